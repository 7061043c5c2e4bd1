/*
 * Shows the details of the red envelope passed in the intent. The header shows the sender's avatar
 * and name, or the app icon and packet name when the type is 0. initView fills the header and
 * prepares the list. initData then requests the envelope's claim records through PublicApi and
 * renders each one in the RecyclerView through RedEnvelopeDetailsItem. Tapping the header avatar
 * or name, or a row's photo or name, opens that user's home page, and canale closes the screen.
 */
package com.solvimex.bilinxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDetailsActivity extends MyActivity {
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.canale)
    TextView canale;
    @BindView(R.id.image_nickname)
    ImageView imageNickname;
    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The envelope passed in the RedEnvelopBean extra. Both the header and the details request
     * read it.
     */
    private RedEnvelopBean bean;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_details;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean message) {

    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    @Override
    protected void initView() {
        // Without the extra, the screen closes at once and bean stays null.
        if (getIntent().getSerializableExtra("RedEnvelopBean") == null) {
            finish();
            return;
        }
        bean = (RedEnvelopBean) getIntent().getSerializableExtra("RedEnvelopBean");
        // Type 0 shows the app launcher icon and the packet name in the header. Any other type
        // shows the sender's portrait and nickname.
        if (bean.getType() == 0) {
            GlideUtil.getInstance().loadCircleImage(getContext(), imageNickname, getResources().getDrawable(R.drawable.ic_launcher));
            textNickname.setText(bean.getPacket_name());
        } else {
            GlideUtil.getInstance().loadCircleImage(getContext(), imageNickname, bean.getPortrait());
            textNickname.setText(bean.getNickname());

        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter is created here but is only attached to the list in initData.
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // Requests the claim records for this envelope's id. The list is filled asynchronously
        // when success runs.
        PublicApi.getReadEnvelopDetails(bean.getId(), new ResponseListener() {
            @Override
            public void success(Object data) {
                // Expects the listener to deliver an ArrayList of RedEnvelopBean; any other type
                // fails with ClassCastException. The loop variable shadows the field, so each row
                // wraps its own record.
                List<RedEnvelopBean> list = (ArrayList<RedEnvelopBean>) data;
                List<IMultiItem> multiItems = new ArrayList<>();
                for (RedEnvelopBean bean : list ) {
                    multiItems.add(new RedEnvelopeDetailsItem(bean));
                }
                swiRcyAdapter.setData(multiItems);
            }

            @Override
            public void error(String error) {
                // On failure, the message is shown as a toast and the list stays empty.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        recyclerview.setAdapter(swiRcyAdapter);
    }

    /**
     * Row model for one claim record. As an inner class, it uses the activity's getContext and
     * getString.
     */
    class RedEnvelopeDetailsItem implements IMultiItem {
        private RedEnvelopBean listBean;

        public RedEnvelopeDetailsItem(RedEnvelopBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.read_envelop_details;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_photo), listBean.getPortrait());
            holder.findText(R.id.tv_name).setText(listBean.getNickname());
            holder.findText(R.id.tv_price).setText(listBean.getPrice() + "");
            TextView tv_unit = holder.findText(R.id.tv_unit);
            TextView tv_lucky = holder.findText(R.id.tv_lucky);
            // Rows are recycled, so the lucky badge is hidden first and shown only when is_lucky
            // is 1. Otherwise a reused row could keep a previous row's badge.
            tv_lucky.setVisibility(View.GONE);
            if(listBean.getIs_lucky()==1){
                tv_lucky.setVisibility(View.VISIBLE);
            }
            // coin_type 1 picks the read_envelop_zs unit, and every other value picks
            // read_envelop_jd.
            if (listBean.getCoin_type() == 1) {
                tv_unit.setText(getString(R.string.read_envelop_zs));
            } else {
                tv_unit.setText(getString(R.string.read_envelop_jd));
            }
            // Listeners are set anew on each bind and capture this item's listBean, so a recycled
            // row opens the profile of the user it now shows.
            holder.findText(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), listBean.getUser_id() + "");
                }
            });
            holder.findImage(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), listBean.getUser_id() + "");
                }
            });

        }
    }

    @OnClick({R.id.canale, R.id.image_nickname, R.id.text_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canale:
                finish();
                break;
            case R.id.image_nickname:
            case R.id.text_nickname:
                // Both header views open the profile for the envelope's user_id, even when the
                // type is 0 and the header shows the packet name.
                LauncherActivity.goToUserHomeActivity(getContext(), bean.getUser_id() + "");
                break;
        }
    }

}
