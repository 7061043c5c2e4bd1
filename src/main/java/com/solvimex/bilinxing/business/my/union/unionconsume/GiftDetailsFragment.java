/*
 * Shows a paged list of gift records for one room over a time window taken from the hosting
 * RoomBillDetailActivity. On attach it keeps a reference to the activity. initView copies the room
 * bean and the start and end values from it, builds the adapter and wires the listeners, and
 * initData then fetches page 0. Pull-to-refresh resets page to 0 and replaces the list, while the
 * adapter's own load-more raises page and appends, which is why SmartRefreshLayout's footer
 * load-more stays off. The mIsRefreshing flag is shared by the refresh listener, the response
 * callbacks and the touch listener, and it blocks touches on the list while a replacing load is
 * pending.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.bean.RoomGiftBillBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailsFragment extends MyLazyFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private boolean mIsRefreshing = false;
    private RecyclerView recyclerview;
    private SwiRcyAdapter adapter;
    /**
     * Zero-based page index sent with each request. It starts at 0, is reset to 0 on refresh and
     * goes up by one for each load-more.
     */
    private int page;
    private RoomBillDetailActivity roomBillDetailActivity;
    private GuildBillBean.GuildRoomBillBean guildRoomBillBean;
    /**
     * Window bounds copied from the activity. They are divided by 1000 when sent, so 86,400,000
     * becomes 86400.
     */
    private long start;
    private long end;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be RoomBillDetailActivity; any other host throws
        // ClassCastException here.
        roomBillDetailActivity = (RoomBillDetailActivity) context;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        // These values are copied once when the view is built, so later changes in the activity
        // are not seen by this fragment.
        if (roomBillDetailActivity != null) {
            guildRoomBillBean = roomBillDetailActivity.getGuildRoomBillBean();
            start = roomBillDetailActivity.getStart();
            end = roomBillDetailActivity.getEnd();
        }
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyLayout(R.layout.default_empty_top_fix);
        recyclerview.setAdapter(adapter);
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch on the list while mIsRefreshing is set, so rows
            // cannot be scrolled or tapped during a refresh. The flag is cleared in both success
            // and error of a replacing load.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        initListener();
    }

    @Override
    protected void initData() {
        getGiftDetail(false);
    }

    /**
     * isAdd picks the mode: false replaces the adapter data and ends the header animation, and
     * true appends to the list. The current page field is read when the call is built, so callers
     * must set it first.
     */
    private void getGiftDetail(boolean isAdd) {
        PublicApi.getGuildRoomBill(guildRoomBillBean.getRoom_id(), start / 1000, end / 1000, page, new ResponseListener() {
            @Override
            public void success(Object response) {
                // The listener hands back an untyped Object, and this cast assumes the API
                // delivers a List of RoomGiftBillBean for this call.
                List<RoomGiftBillBean> roomGiftBillBeans = (List<RoomGiftBillBean>) response;
                List<IMultiItem> list = new ArrayList<>();
                for (RoomGiftBillBean gift : roomGiftBillBeans) {
                    list.add(new GiftItem(gift));
                }
                if (isAdd) {
                    adapter.addData(list);
                } else {
                    // The header animation is finished only when one is running, because the first
                    // load from initData also takes this branch without any pull.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    adapter.setData(list);
                    mIsRefreshing = false;
                }
                if (roomGiftBillBeans.size() == 0) { //如果有加载更多并且加载的数量为0 则禁止加载更多
                    adapter.loadCompleted();
                } else {//有数据但不一定到底
                    // A non-empty page re-arms auto load-more, so reaching the end of the list
                    // fires the adapter listener again with the next page.
                    adapter.openAutoLoadMore(true);
                }
            }

            @Override
            public void error(String error) {
                // A replacing load resets refresh state; an appending load steps the page back so
                // the same page is requested again.
                if (!isAdd) {
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    mIsRefreshing = false;
                } else {
                    // For example, if loading page 3 fails, page drops back to 2, so the next
                    // load-more raises it to 3 and retries that page.
                    page--;
                    adapter.loadCompleted();
                }
            }
        });
    }

    private void initListener() {

        smartRefreshLayout.setEnableRefresh(true);
        // Paging is left to the adapter's load-more listener, so the layout's own footer load-more
        // is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                page = 0;
                getGiftDetail(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request because getGiftDetail reads the field
                // when it builds the call.
                page++;
                getGiftDetail(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_giftdetails;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * Wraps one gift record as a list row; convert fills the row's views from that record each
     * time the adapter binds it.
     */
    private static class GiftItem implements IMultiItem {
        RoomGiftBillBean roomGiftBillBean;

        public GiftItem(RoomGiftBillBean roomGiftBillBean) {
            this.roomGiftBillBean = roomGiftBillBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_bill_detail;
        }

        @Override
        public void convert(BaseViewHolder helper) {
            // The avatar is loaded with the application instance as context rather than the row's
            // own context.
            GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, helper.findImage(R.id.iv_head), roomGiftBillBean.getFrom_user_images());
            helper.findText(R.id.tv_name).setText(roomGiftBillBean.getFrom_user_nickname());
            String from_user_nickname = roomGiftBillBean.getFrom_user_nickname();
            String user_nickname = roomGiftBillBean.getUser_nickname();
            // Both names are cut to their first four characters, but only for the content line, so
            // "Alexander" becomes "Alex". tv_name above keeps the sender's full nickname.
            if (!TextUtils.isEmpty(from_user_nickname)) {
                if (from_user_nickname.length() > 4) {
                    from_user_nickname = from_user_nickname.substring(0, 4);
                }
            }

            if (!TextUtils.isEmpty(user_nickname)) {
                if (user_nickname.length() > 4) {
                    user_nickname = user_nickname.substring(0, 4);
                }
            }
            //某某 送给 某某   gift_name x  gift_num

            String content = from_user_nickname + helper.findText(R.id.tv_content).getContext().getString(R.string.sg) + user_nickname + "  "
                    + roomGiftBillBean.getGift_name() + "x" + roomGiftBillBean.getGift_num();
            helper.findText(R.id.tv_content).setText(content);
            // The record's timestamp is passed through unchanged, while RedItem converts its date
            // to a seconds string first.
            helper.findText(R.id.tv_time).setText(TimeUtil.formatSecondsRq(true, roomGiftBillBean.getTimestamp()));
            // The row layout is shared with RedDetailsFragment, and the diamond block is made
            // visible here explicitly.
            helper.find(R.id.llDiamondNum).setVisibility(View.VISIBLE);
            helper.findText(R.id.tv_diamond_num).setText(roomGiftBillBean.getGift_price());
        }
    }

}
