/*
 * Shows a list of help topics fetched from the server in a vertical list, and tapping a topic
 * opens a web page for it. initView creates the adapter, attaches it with a linear layout manager
 * and then calls getData. getData's success callback wraps each HelpBean in an ItemView and hands
 * the whole list to the adapter in one call. Two buttons lead to the opinion screen and to the
 * customer service screen.
 */
package com.solvimex.bilinxing.business.my.helpandfeedback;

import android.view.View;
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
import com.solvimex.bilinxing.bean.HelpBean;
import com.solvimex.bilinxing.bean.HelpListBean;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and filled by getData's success callback.
     */
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Runs after the adapter is attached, so the success callback's setData call never meets a
        // null adapter.
        getData();
    }

    /**
     * Invoked through the generated binding class; one handler serves both buttons and picks the
     * target screen by view id.
     */
    @OnClick({R.id.tv_goto_feedback, R.id.tv_goto_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_feedback:
                LauncherActivity.goToOpinion(getContext());
                break;
            case R.id.tv_goto_contact:
                LauncherActivity.goToCustomServiceActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private void getData() {
        PublicApi.getHelpList(new ResponseListener() {
            @Override
            public void success(Object object) {
                HelpListBean bean = (HelpListBean) object;
                List<HelpBean> list = bean.getList();
                // Each HelpBean is wrapped in an ItemView so the adapter can ask every entry for
                // its layout and let it bind its own row.
                List entityList = new ArrayList<>();
                for (HelpBean item : list) {
                    entityList.add(new ItemView(item));
                }
                swiRcyAdapter.setData(entityList);
            }

            @Override
            public void error(String error) {
                // On failure only a short toast is shown, and whatever the list already holds
                // stays in place.
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    /**
     * Inner, non-static class, so convert can reach the activity's getContext and getResources for
     * the click target.
     */
    class ItemView implements IMultiItem {

        private HelpBean helpBean;

        public ItemView(HelpBean helpBean) {
            this.helpBean = helpBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_help_and_feedback;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_title).setText(helpBean.getTitle());
            // A tap opens the web view with the help_and_feedback string as its title and this
            // topic's URL as the address; the last argument is passed as null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToWebViewActivity(getContext(), getResources().getString(R.string.help_and_feedback), helpBean.getUrl(), null);
                }
            });
        }
    }

}
