/*
 * Shows a paged gift ranking in a three-column vertical staggered grid. initView wires
 * pull-to-refresh to initData and the adapter's auto load-more to fetching the next page. initData
 * resets the page to 0 and replaces the adapter's data, and load-more appends to it, so the two
 * share the page counter. Each entry becomes a GiftWallItem that draws the recipient's avatar, the
 * gift image and a line naming the sender. Tapping the avatar opens the recipient's home page.
 */
package com.solvimex.bilinxing.business.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftWallActivity extends MyActivity {
    /**
     * Zero-based index of the last requested page. initData sets it back to 0, and each load-more
     * increments it before sending the request.
     */
    private int page = 0;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter swiRcyAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void initView() {
        // Three columns stacked vertically, so the reordered first three entries from initData
        // fill the first row.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the request is sent rather than when it
                // returns. initData's success handler clears it again.
                initData();
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts enabled, but initData's success handler turns it on or off based
        // on the first page's size.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so the request asks for the next
                // page after the one last loaded.
                page += 1;
                PublicApi.getRankGift(page + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        List<RankGiftBean.ListBean> list = ((RankGiftBean) data).getList();
                        List<IMultiItem> iMultiItems = new ArrayList<>();
                        for (RankGiftBean.ListBean listBean : list) {
                            GiftWallItem giftWallItem = new GiftWallItem(listBean);
                            iMultiItems.add(giftWallItem);
                        }
                        // An empty page marks loading as complete and adds nothing. Items from
                        // later pages never get the highlight flag.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(iMultiItems);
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
        list.setLayoutManager(staggeredGridLayoutManager);
    }

    @Override
    protected void initData() {
        page = 0;
        PublicApi.getRankGift(page + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<RankGiftBean.ListBean> listBeanList = ((RankGiftBean) data).getList();
                List<IMultiItem> iMultiItems = new ArrayList<>();
                // Indices 1 and 2 are flagged, and index 1 moves to the front. For entries A,B,C,D
                // the list becomes B,A,C,D, so the first row shows B on the left, A in the middle
                // and C on the right, with only B and C flagged.
                for (int i = 0; i < listBeanList.size(); i++) {
                    GiftWallItem giftWallItem = new GiftWallItem(listBeanList.get(i));
                    if (i == 2) {
                        giftWallItem.setShow(true);
                        iMultiItems.add(giftWallItem);
                    } else if (i == 1) {
                        giftWallItem.setShow(true);
                        iMultiItems.add(0, giftWallItem);
                    } else {
                        iMultiItems.add(giftWallItem);

                    }
                }

                for (RankGiftBean.ListBean listBean : listBeanList) {

                }
                // The first page replaces everything already shown, including appended pages.
                srl.setRefreshing(false);
                swiRcyAdapter.setData(iMultiItems);
                // More than 10 entries on the first page enables automatic loading of later pages.
                // Ten or fewer disables it, so a short ranking never triggers page 1.
                if (listBeanList.size() > 10) {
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
    protected void backgroundEven(MessageBean responseBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_wall;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void mainEven(MessageBean responseBean) {

    }

    /**
     * Inner, non-static class, so convert can reach the activity's getContext and getString.
     */
    public class GiftWallItem implements IMultiItem {
        private RankGiftBean.ListBean listBean;
        /**
         * Controls the R.id.iv view. It is set only for first-page indices 1 and 2.
         */
        private boolean isShow;

        public GiftWallItem(RankGiftBean.ListBean listBean) {
            this.listBean = listBean;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_gift_wall;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Visibility is written in both branches because recycled holders may keep the state
            // of a previous item.
            View ivShow = holder.find(R.id.iv);

            if (isShow) {
                ivShow.setVisibility(View.VISIBLE);
            } else {
                // GONE also removes the view's space from the layout, not just its drawing.
                ivShow.setVisibility(View.GONE);
            }


            ImageView iv_us = holder.findImage(R.id.iv_us);
            ImageView iv_gif = holder.findImage(R.id.iv_gif);
            TextView tv_mes = holder.findText(R.id.tv_mes);
            // The avatar is the recipient's head image, drawn as a circle. The gift image below is
            // drawn unclipped.
            GlideUtil.getInstance().loadCircleImage(getContext(), iv_us, listBean.getTo_user().gethead());
            GlideUtil.getInstance().loadImage(getContext(), iv_gif, listBean.getGift().getImage());
            // The sender's nickname fills the placeholder in the R.string.sszs format string.
            tv_mes.setText(String.format(getString(R.string.sszs), listBean.getFrom_user().getNick_name()));
            iv_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the home page of the recipient, the same user whose avatar was tapped.
                    LauncherActivity.goToUserHomeActivity(getContext(),listBean.getTo_user().getUser_id());
                }
            });
        }
    }
}
