/*
 * Shows a paged history of star-picking periods; each period is a row containing a nested
 * two-column grid of its users. bindView attaches the outer adapter, loads the first page and then
 * wires pull-to-refresh and load-more. Both listeners share page: refresh resets it to 0, and
 * load-more increments it before requesting. getData replaces or appends rows depending on
 * nextPage. When a next-page request fails, getData steps page back so the same page is asked for
 * again.
 */
package com.solvimex.bilinxing.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.PickStarListUserItemBean;
import com.solvimex.bilinxing.bean.PickStarRecordBean;
import com.solvimex.bilinxing.bean.SearchListBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PickStarsRecordDialog extends BaseBottomDialog {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;
    /**
     * Index of the page last requested; it starts at 0 from the field default and is sent with
     * each request.
     */
    private int page;

    public PickStarsRecordDialog() {
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pick_stars_record;
    }

    @Override
    public void bindView(View v) {
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // The first load replaces the data; the listeners are attached only afterwards.
        getData(false);
        addListener();
    }
    @OnClick({R.id.iv_close, R.id.recyclerview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Clicks on the list itself are bound but have no effect.
            case R.id.recyclerview:
                break;
        }
    }

    /**
     * One row per period; its users are shown in a nested grid.
     */
    class IssueItem implements IMultiItem {
        PickStarRecordBean pickStarRecordBean;

        public IssueItem(PickStarRecordBean pickStarRecordBean) {
            this.pickStarRecordBean = pickStarRecordBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_pick_stars_record;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_num).setText("第" + pickStarRecordBean.getPeriods_num() + "期");
            RecyclerView findRv = (RecyclerView) holder.find(R.id.recyclerview);
            // A fresh inner adapter and layout manager are made on each bind, so a recycled row
            // never keeps another period's users.
            SwiRcyAdapter adapter = new SwiRcyAdapter();
            findRv.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            findRv.setAdapter(adapter);
            List<IMultiItem> list = new ArrayList<>();
            for (PickStarListUserItemBean info : pickStarRecordBean.getStage_list()) {
                list.add(new UserItem(info));
            }
            adapter.setData(list);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    class UserItem implements IMultiItem {
        PickStarListUserItemBean pickStarListUserItemBean;

        public UserItem(PickStarListUserItemBean pickStarListUserItemBean) {
            this.pickStarListUserItemBean = pickStarListUserItemBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_item_pick_star_record;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.findText(R.id.tv_name).setText(pickStarListUserItemBean.getNickname());
            holder.findText(R.id.tv_num).setText("x" + pickStarListUserItemBean.getOutput_stars());
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, holder.findImage(R.id.iv_head), pickStarListUserItemBean.getImages());
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Requests the page held in page; nextPage selects append (true) or replace (false).
     */
    private void getData(boolean nextPage) {
        PublicApi.postPickStarLogs(page, new ResponseListener() {
            @Override
            public void success(Object o) {
                SearchListBean pickStarRecordBeanSearchListBean = (SearchListBean) o;
                List<IMultiItem> list = new ArrayList<>();
                for (PickStarRecordBean pickStarRecordBean : (List<PickStarRecordBean>) pickStarRecordBeanSearchListBean.getData_list()) {
                    list.add(new IssueItem(pickStarRecordBean));
                }
                if (nextPage) {
                    adapter.addData(list);
                } else {
                    adapter.setData(list);
                }
                // An empty page marks loading complete so load-more stops; a non-empty page
                // re-enables automatic load-more.
                if (pickStarRecordBeanSearchListBean.getData_list().size() == 0) {
                    adapter.loadCompleted();
                } else {
                    adapter.openAutoLoadMore(true);

                }
            }

            @Override
            public void error(String msg) {
                // Only a failed next page rolls back: page goes from 2 to 3 on load-more, the
                // request fails, and page returns to 2.
                if (nextPage) {
                    page--;
                    adapter.loadFailed();
                }
                Toast.makeText(ErBanApp.instance, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of after the reply arrives.
                srl.setRefreshing(false);
                page = 0;
                getData(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so getData sends the new page number.
                page++;
                getData(true);
            }
        });
    }
}
