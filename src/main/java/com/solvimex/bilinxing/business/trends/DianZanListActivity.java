/*
 * Shows the users who liked one piece of content, named by the "content_id" intent extra, as a
 * list that can be refreshed and paged. initData fetches page 0 and replaces the adapter's rows,
 * while the adapter's load-more callback fetches the next page and appends to them. Both paths
 * call PublicApi.getTrendsLikeList and wrap each DTdzanBean in a DianZanItem row. The page field
 * is the state the two paths share: initData resets it and each load-more raises it before its
 * request. Each row shows an avatar, nickname and formatted time, and tapping it opens that user's
 * home screen.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.DTdzanBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;

import java.util.ArrayList;

public class DianZanListActivity extends MyActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Read once in initView and passed unchanged to every request; it is null if the extra was not
     * supplied.
     */
    private String content_id;
    /**
     * Index of the last page requested, starting at 0 for the first page; it is sent as a string,
     * so page 1 goes out as "1".
     */
    private int page = 0;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dian_zan_list;
    }

    @Override
    protected void initView() {
        content_id = getIntent().getStringExtra("content_id");
        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, not when the reload finishes.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Turned on here, but a successful initData overrides it based on the size of the first
        // page.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so after a refresh (page 0) the first load-more asks
                // for page 1 and the next for page 2.
                page = page + 1;
                PublicApi.getTrendsLikeList(content_id, page + "", new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // Unchecked cast: the listener must hand back an ArrayList of DTdzanBean,
                        // or this throws ClassCastException.
                        ArrayList<DTdzanBean> list = (ArrayList<DTdzanBean>) object;
                        ArrayList<IMultiItem> objects = new ArrayList<>();
                        for (DTdzanBean dTdzanBean : list) {
                            objects.add(new DianZanItem(dTdzanBean));

                        }
                        // An empty page marks the end of the list; a non-empty one is appended
                        // after the rows already shown.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(objects);
                        }
                    }

                    @Override
                    public void error(String error) {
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
        // Restarting at 0 makes later load-more calls count up from the first page again.
        page = 0;
        PublicApi.getTrendsLikeList(content_id, page + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                srl.setRefreshing(false);
                ArrayList<DTdzanBean> list = (ArrayList<DTdzanBean>) object;
                ArrayList<IMultiItem> objects = new ArrayList<>();
                for (DTdzanBean dTdzanBean : list) {
                    objects.add(new DianZanItem(dTdzanBean));

                }
                // setData replaces all rows, unlike addData in the load-more path.
                swiRcyAdapter.setData(objects);
                // More than 10 rows turns automatic load-more on and anything else turns it off:
                // 11 rows enables it, while 10 or 0 rows disables it.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String error) {
                swiRcyAdapter.loadFailed();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }



    public class DianZanItem implements IMultiItem {
        DTdzanBean dTdzanBean;

        public DianZanItem(DTdzanBean dTdzanBean) {
            this.dTdzanBean = dTdzanBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_dz_list;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Binds one row; each call also replaces the row's click listener so that it opens the
         * home screen of this item's user_id.
         */
        @Override
        public void convert(BaseViewHolder helper) {
            GlideUtil.getInstance().loadCircleImage(getContext(), helper.findImage(R.id.iv_us), dTdzanBean.getThumbnails());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), dTdzanBean.getUser_id());
                }
            });
            helper.setText(R.id.tv_name, dTdzanBean.getNickname());
            helper.setText(R.id.tv_time, TimeUtil.formatSecondsRq(true, dTdzanBean.getCreate_timestamp()));
        }
    }
}
