/*
 * Lets the user search unions by text and open a chosen one. initView sets up the list, shrinks
 * the hint for English, loads a default list with the query "search-new", and re-searches on every
 * non-empty edit. Clearing the text only switches the header and shows the iv_hyp button, which
 * reloads the "search-new" list when tapped. getD records each query in lastQuery so that late
 * responses are ignored. Each GhItem row opens that union's signing page by id.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GonghuiBean;
import com.solvimex.bilinxing.bean.GonghuiLIstBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.Objects;

public class SigningActivity extends MyActivity {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.iv_hyp)
    ImageView ivHyp;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.srv)
    RecyclerView srv;

    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Holds the query of the most recent request. It is written before each request and compared
     * in both callbacks.
     */
    private String lastQuery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signing;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean m) {

    }

    @Override
    protected void backgroundEven(MessageBean m) {

    }

    @Override
    protected void initView() {
        srv.setLayoutManager(new LinearLayoutManager(getContext()));
        swiRcyAdapter = new SwiRcyAdapter();
        srv.setAdapter(swiRcyAdapter);
        if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
            SpannableString ss = new SpannableString(getString(R.string.main_my_qsrnxqydghmchid));
            // The span sets the whole English hint to 9 dip; other languages keep the layout's
            // default hint.
            ss.setSpan(new AbsoluteSizeSpan(9, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ed.setHint(ss);
        }
        getD("search-new");
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text does not reload the list, so the last results stay on screen under
                // the default header.
                if (Utlis.isEmp(s + "")) {
                    ivHyp.setVisibility(View.VISIBLE);
                    tvType.setText(getString(R.string.main_my_rmgh));
                } else {
                    ivHyp.setVisibility(View.GONE);
                    tvType.setText(getString(R.string.main_my_ssjg));
                    // Every edit sends its own request. Only the response for the latest query
                    // fills the list.
                    getD(ed.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * For example, typing "ab" sends "a" and then "ab". If the "a" response arrives last,
     * lastQuery is already "ab", so that response is dropped.
     */
    private void getD(String s) {
        lastQuery = s;

        PublicApi.getGongHuiList(s, new ResponseListener() {
            @Override
            public void success(Object o) {
                if (!s.equals(lastQuery)) return;

                GonghuiLIstBean gonghuiLIstBean = (GonghuiLIstBean) o;

                // A null body leaves the current list untouched.
                if (gonghuiLIstBean != null) {
                    ArrayList<IMultiItem> items = new ArrayList<>();
                    for (GonghuiBean gonghuiBean : gonghuiLIstBean.getData()) {
                        items.add(new GhItem(gonghuiBean));
                    }
                    swiRcyAdapter.setData(items);
                }

            }

            @Override
            public void error(String error) {
                if (!s.equals(lastQuery)) return;
                // A failure for the current query empties the list and shows the error text as a
                // toast.
                swiRcyAdapter.setData(new ArrayList<IMultiItem>());
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({2131300319, R.id.iv_hyp})
    public void onViewClicked(View view) {
        // Only iv_hyp has an action here; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_hyp:
                getD("search-new");
                break;
        }
    }

    public class GhItem implements IMultiItem {

        private GonghuiBean gonghuiBean;

        public GhItem(GonghuiBean gonghuiBean) {
            this.gonghuiBean = gonghuiBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sig_gonghui;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv), gonghuiBean.getPortrait());
            holder.setText(R.id.tv_name, gonghuiBean.getName());
            holder.setText(R.id.tv_id, "ID:" + gonghuiBean.getUuid());
            holder.setText(R.id.tv_level, "LV." + gonghuiBean.getLevel());
            // The badge shows only when liang is exactly "1"; a null or any other value hides it.
            if ("1".equals(gonghuiBean.getLiang()))
                holder.findImage(R.id.iv_gh_lb).setVisibility(View.VISIBLE);
            else holder.findImage(R.id.iv_gh_lb).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens the signing page for this union's id.
                    LauncherActivity.goToSigningGonghuiActivity(getContext(), gonghuiBean.getId());
                }
            });
        }
    }
}
