/*
 * Shows a paged, pull-to-refresh list of selectable targets for one backpack item and returns the
 * tapped target to the caller. The item arrives as a serializable extra under TOOLS_ITEM, and its
 * select type drives every PublicApi.getToolsSelect request. initView wires the refresh gesture
 * and the adapter's load-more callback. initData loads page 0 and replaces the rows. Each row is a
 * ToolsSelectItem whose click sets RESULT_CODE with the chosen bean under "data_se" and finishes
 * the screen. The shared page counter is reset by initData and advanced by load-more.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.ToolsSelectBean;
import com.solvimex.bilinxing.bean.ToolsSelectDataBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import java.util.ArrayList;
import java.util.List;

public class ToolsChoseActivity extends MyActivity {
    /**
     * ToolsItemDialog only accepts a result when the request code equals this value and the result
     * code equals RESULT_CODE.
     */
    public static final int REQUEST_CODE = 0x1234;
    public static final int RESULT_CODE = 0x01;
    public static final String TOOLS_ITEM = "TOOLS_ITEM";
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Zero-based index of the last page requested. Load-more increments it before the call and
     * rolls it back on failure, so a retry asks for the same page.
     */
    private int page=0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Item whose select type scopes the query. It is read from the intent in initView, and
     * initData and load-more dereference it, so it must be set before either of them runs.
     */
    private UserPackBean.UserPackItemBean extra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tools_chose;
    }

    @Override
    protected void mainEven(MessageBean event) {
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }



    @Override
    protected void initView() {
        extra = (UserPackBean.UserPackItemBean) getIntent().getSerializableExtra(TOOLS_ITEM);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The spinner is cleared at once, and a full reload from page 0 follows that replaces the
        // rows rather than appending to them.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts enabled, and initData switches it off when the first page has 10
        // or fewer rows.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 0 loads, the first scroll to the end asks for page 1. If
                // that request errors, page returns to 0 and the next attempt asks for page 1
                // again.
                page++;
                PublicApi.getToolsSelect(extra.getSelect_type() + "", page+"", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ToolsSelectDataBean toolsSelectDataBean= (ToolsSelectDataBean) data;
                        // A null bean counts as a failure: the page counter is rolled back and the
                        // adapter shows its failed state.
                        if (toolsSelectDataBean==null){
                            page--;
                            swiRcyAdapter.loadFailed();
                            return;
                        }
                        ArrayList<ToolsSelectBean> list = toolsSelectDataBean.getList();
                        srl.setRefreshing(false);
                        List<IMultiItem> data_list=new ArrayList<>();
                        for (ToolsSelectBean listBean:list){
                            data_list.add(new ToolsSelectItem(listBean));
                        }
                        // An empty page marks the end of the list; otherwise the new rows are
                        // appended after the existing ones.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(data_list);
                        }
                    }

                    @Override
                    public void error(String error) {
                        page--;
                        swiRcyAdapter.loadFailed();
                    }
                });
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
    }


    @Override
    protected void initData() {

        // Resetting the counter here makes a later load-more continue from page 1.
        page=0;
        PublicApi.getToolsSelect(extra.getSelect_type() + "", page+"", new ResponseListener() {
            @Override
            public void success(Object data) {
                ToolsSelectDataBean toolsSelectDataBean= (ToolsSelectDataBean) data;
                if (toolsSelectDataBean==null){
                    return;
                }
                // The screen title comes from the server's select_msg rather than a fixed string.
                setTitle(toolsSelectDataBean.getSelect_msg());
                ArrayList<ToolsSelectBean> list = toolsSelectDataBean.getList();
                srl.setRefreshing(false);
                List<IMultiItem> data_list=new ArrayList<>();
                for (ToolsSelectBean listBean:list){
                    data_list.add(new ToolsSelectItem(listBean));
                }
                swiRcyAdapter.setData(data_list);
                // Load-more stays on only when the first page holds more than 10 rows. For
                // example, 10 rows turns it off and 11 rows keeps it on.
                if (list.size()>10){
                    swiRcyAdapter.openAutoLoadMore(true);
                }else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String error) {
                swiRcyAdapter.loadFailed();
            }
        });
    }
    /**
     * Row item for one ToolsSelectBean. As an inner class it uses the activity's context,
     * setResult and finish.
     */
    public class ToolsSelectItem implements IMultiItem {
        private ToolsSelectBean toolsSelectBean;

        public ToolsSelectItem(ToolsSelectBean toolsSelectBean) {
            this.toolsSelectBean = toolsSelectBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_tools_chose_item;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The ID line is hidden when show_id is empty and otherwise shown with an "ID: "
            // prefix. Visibility is set in both branches because RecyclerView reuses row views.
            View view = holder.find(R.id.tv_id);
            if (Utlis.isEmp(toolsSelectBean.getShow_id())){
                view.setVisibility(View.GONE);
            }else {
                view.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_id, "ID: " + toolsSelectBean.getShow_id());
            }
            holder.setText(R.id.tv_name, toolsSelectBean.getName());
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv), toolsSelectBean.getImage());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the tapped bean under the "data_se" key with RESULT_CODE and closes
                    // the screen; ToolsItemDialog reads that key in onActivityResult.
                    Intent intent=new Intent();
                    intent.putExtra("data_se",toolsSelectBean);
                    setResult(RESULT_CODE,intent);
                    finish();
                }
            });
        }
    }
}
