/*
 * Shows a centered, paged list of award records for one type, with pull-to-refresh and load-more.
 * page is shared state: refresh resets it to 1 and calls initData, which requests that page as a
 * first load, and load-more increments it and requests the next page as an append. getRoomData
 * handles both cases. A first load replaces the data and turns auto load-more on only for a full
 * page. An append either adds the rows or, once curr_page exceeds total_page, ends loading. Each
 * ZhongJjlItem formats one record's gift, count, price unit and time.
 */
package com.solvimex.bilinxing.business.room.alpha.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.ZanDanBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhongJiangJlDialog extends BaseBottomDialog {

    private RecyclerView list;
    private ImageView ivBg;
    private SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private Context context;
    private int type;
    /**
     * The 1-based page number sent with each request. It must be reset before a fresh load, or the
     * first load would request a later page.
     */
    private int page = 1;
    public ZhongJiangJlDialog(Context context,int type) {
        this.context = context;
        this.type=type;
        setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_zadan_zhongjiangjilu;
    }

    @Override
    public void bindView(View view) {
        list = (RecyclerView)view.findViewById(R.id.list);
        srl = (SwipeRefreshLayout)view.findViewById(R.id.srl);
        ivBg = (ImageView)view.findViewById(R.id.ivBg);
        initView();
    }

    private void initView() {
        GlideUtil.getInstance().loadImage(getContext(), ivBg, R.drawable.current_prize_bg);
        swiRcyAdapter = new SwiRcyAdapter();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData();
            }
        });
        // Auto load-more starts off and is switched on only by a first load that returns enough
        // rows, so an empty or short list never triggers onLoadMore.
        swiRcyAdapter.openAutoLoadMore(false);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is made, so a failed request leaves page
                // pointing at the page that did not load.
                page++;
                getRoomData(false);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(swiRcyAdapter);
        initData();
    }

    /**
     * IsFirs set to true means a first load that replaces the list; false means a page to append.
     */
    private void getRoomData(boolean IsFirs) {
        PublicApi.getZaDanZjJLCurrent(page, type, "", new ResponseListener() {
            @Override
            public void success(Object response) {
                ZanDanBean zanDanBean = (ZanDanBean) response;
                srl.setRefreshing(false);
                final List<IMultiItem> list = new ArrayList<>();
                for (ZanDanBean.ListBean bean : zanDanBean.getList()) {
                    ZhongJjlItem item = new ZhongJjlItem(bean);
                    list.add(item);
                }

                if(IsFirs){
                    swiRcyAdapter.setData(list);
                    // More than 19 rows, meaning 20 or more, counts as a full page and enables
                    // load-more. A first page of 19 rows keeps it off.
                    if (((zanDanBean.getList()).size()>19)) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    }else{
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                }else{
                    // When the returned curr_page is past total_page, for example page 4 of 3, the
                    // adapter is told loading is complete and this response's rows are not added.
                    if(zanDanBean.getCurr_page()> zanDanBean .getTotal_page()){
                        swiRcyAdapter.loadCompleted();
                    }
                    else{
                        swiRcyAdapter.addData(list);
                    }
                }

            }

            @Override
            public void error(String error) {
                srl.setRefreshing(false);
                swiRcyAdapter.loadFailed();
            }

            @Override
            public void onCodeError(int code) {
                // Only the spinner is cleared, and the adapter keeps its current load state.
                srl.setRefreshing(false); // 取消刷新
            }
        });
    }

    protected void initData() {
        getRoomData(true);
    }

    public class ZhongJjlItem implements IMultiItem {


        private ZanDanBean.ListBean blackListBean;


        public ZhongJjlItem(ZanDanBean.ListBean blackListBean) {
            this.blackListBean = blackListBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_zadan_zjjl_list;
        }

        @Override
        public void convert(BaseViewHolder holder) {


            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.img_liwu), blackListBean.getImage());
            TextView title = holder.findText(R.id.tv_title);
            // The title is the name, "x", the number, then the price and its unit in parentheses.
            // Type 3 uses the jindu string and any other type uses read_envelop_zs, so number 2
            // and price 10 give the name followed by "x2(10" plus the unit and ")".
            title.setText(blackListBean.getName()+"x"+blackListBean.getNumber()+"("+blackListBean.getPrice()+(blackListBean.getType()!=3?getString(R.string.read_envelop_zs):getString(R.string.jindu)) +")");
            TextView data = holder.findText(R.id.tv_data);
            data.setText(blackListBean.getCreated_at()+"");
        }


    }

}
