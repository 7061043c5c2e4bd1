/*
 * Shows a list of entries fetched by PublicApi.getHammerAdexList, with each row showing an avatar,
 * nickname, date and text. initView sets up the adapter, loads the list and then hooks
 * pull-to-refresh to load it again. Each load replaces every row with new ListItems, which
 * alternate between a pink and a purple text style by their index.
 */
package com.solvimex.bilinxing.business.headlines;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HammerBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesListActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private SwiRcyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Rows are IMultiItem objects, and each one gives its own layout and binding.
        adapter = new SwiRcyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The list is requested before the refresh listener is attached, and each later pull makes
        // the same full request, with no paging.
        getList();
        initListener();
    }

    private void getList() {
        PublicApi.getHammerAdexList(new ResponseListener() {
            @Override
            public void success(Object data) {
                // The spinner is stopped first so that it ends even if building the rows throws.
                srl.setRefreshing(false);

                List<HammerBean> temp = (List<HammerBean>) data;
                List<IMultiItem> list = new ArrayList<>();
                for (int i = 0; i < temp.size(); i++) {
                    // i % 2 alternates the style: index 0 is pink, 1 is purple, 2 is pink again.
                    list.add(new ListItem(temp.get(i), i % 2));
                }
                adapter.setData(list);
            }

            @Override
            public void error(String message) {
                srl.setRefreshing(false);
                // Failures are shown as a short toast with the server's message, and the rows
                // already on screen stay.
                Toast.makeText(HeadlinesListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListener(){
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
    }

    /**
     * One entry with its colour style: 0 for pink, 1 for purple.
     */
    class ListItem implements IMultiItem {
        HammerBean hammerBean;
        int type;

        public ListItem(HammerBean hammerBean, int type) {
            this.hammerBean = hammerBean;
            this.type = type;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_headlines_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvContent = holder.findText(R.id.tv_content);
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), hammerBean.getImage());
            holder.findText(R.id.tv_name).setText(hammerBean.getNickname());
            // The time string must be numeric: "90" becomes 90000 before being handed to
            // stampToDay, and a non-numeric string throws NumberFormatException.
            holder.findText(R.id.tv_time).setText(TimeUtil.stampToDay((Long.parseLong(hammerBean.getTime()) * 1000) + ""));
            tvContent.setText(hammerBean.getText());

            // Any type other than 0 or 1 leaves the background and colour unchanged, but ListItem
            // only ever gets 0 or 1.
            switch (type) {
                case 0:
                    tvContent.setBackgroundResource(R.drawable.shape_headlines_list_bg_pink);
                    tvContent.setTextColor(getResources().getColor(R.color.color_EE8EB2));
                    break;
                case 1:
                    tvContent.setBackgroundResource(R.drawable.shape_headlines_list_bg_purple);
                    tvContent.setTextColor(getResources().getColor(R.color.color_CBA6E5));
                    break;
            }
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
}
