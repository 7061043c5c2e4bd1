/*
 * Lists red packet records for one room over a time window. It takes the room bean and the window
 * from RoomBillDetailActivity when its view is built and loads page 0 in initData. Pull-to-refresh
 * replaces the list, and the adapter's load-more appends to it. mIsRefreshing is set by the
 * refresh listener and cleared when a replacing load ends either way, and while it is set the list
 * swallows touches. Each RedItem row shows the user's avatar and nickname, a sentence built from
 * the packet's total value, the creation time and the value again in the diamond block.
 */
package com.solvimex.bilinxing.business.my.union.unionconsume;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.bean.RedBillBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RedDetailsFragment extends MyLazyFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private boolean mIsRefreshing = false;
    private RecyclerView recyclerview;
    private SwiRcyAdapter adapter;
    /**
     * Zero-based page sent with each request. It is reset to 0 by refresh and incremented before
     * each load-more.
     */
    private int page;
    private RoomBillDetailActivity roomBillDetailActivity;
    private GuildBillBean.GuildRoomBillBean guildRoomBillBean;
    private long start;
    private long end;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a RoomBillDetailActivity host is accepted; the cast throws ClassCastException for
        // any other context.
        roomBillDetailActivity = (RoomBillDetailActivity) context;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        // The room bean and window are read once from the activity; the request below dereferences
        // guildRoomBillBean.
        if (roomBillDetailActivity != null) {
            guildRoomBillBean = roomBillDetailActivity.getGuildRoomBillBean();
            start = roomBillDetailActivity.getStart();
            end = roomBillDetailActivity.getEnd();
        }
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyLayout(R.layout.default_empty_top_fix);
        recyclerview.setAdapter(adapter);
        // While a refresh is pending, returning true swallows all touches on the list; the flag is
        // reset in both callbacks of a non-append load.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        initListener();
    }

    @Override
    protected void initData() {

        getRedDetail(false);
    }

    /**
     * Called with false for the first load and for refresh, and with true for load-more. Times go
     * out in seconds, and the page field is used as it stands at call time.
     */
    private void getRedDetail(boolean isAdd) {
        //获取红包详情
        PublicApi.getRedBill(guildRoomBillBean.getRoom_id(), start / 1000, end / 1000, page, new ResponseListener() {
            @Override
            public void success(Object response) {
                // This cast assumes the API returns a List of RedBillBean for this call.
                List<RedBillBean> roomGiftBillBeans = (List<RedBillBean>) response;
                List<IMultiItem> list = new ArrayList<>();
                for (RedBillBean gift : roomGiftBillBeans) {
                    list.add(new RedItem(gift));
                }
                if (isAdd) {
                    adapter.addData(list);
                } else {
                    // The check keeps the first load, which runs with no pull, from finishing an
                    // animation that never started.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    adapter.setData(list);
                    mIsRefreshing = false;
                }
                if (roomGiftBillBeans.size() == 0) { //如果有加载更多并且加载的数量为0 则禁止加载更多
                    adapter.loadCompleted();
                } else {//有数据但不一定到底
                    // Records arrived, so auto load-more is switched on again and the next scroll
                    // to the end asks for the following page.
                    adapter.openAutoLoadMore(true);
                }
            }

            @Override
            public void error(String error) {
                if (!isAdd) {
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    mIsRefreshing = false;
                } else {
                    // A failed append undoes its increment, so a failed page 2 sets page back to 1
                    // and the next load-more asks for page 2 again.
                    page--;
                    adapter.loadCompleted();
                }
            }
        });
    }

    private void initListener() {

        smartRefreshLayout.setEnableRefresh(true);
        // The footer load-more of the layout is disabled because the adapter drives paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                page = 0;
                getRedDetail(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment must come first, because getRedDetail reads page when it issues
                // the call.
                page++;
                getRedDetail(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This reuses the gift fragment's layout, so both tabs look up the same smartRefreshLayout
        // and recyclerview ids.
        return R.layout.fragment_union_giftdetails;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Row wrapper for one red packet record, bound through convert into the shared bill row
     * layout.
     */
    private static class RedItem implements IMultiItem {
        RedBillBean redBillBean;

        public RedItem(RedBillBean roomGiftBillBean) {
            this.redBillBean = roomGiftBillBean;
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
            ImageView iv = helper.findImage(R.id.iv_head);
            TextView tvName = (TextView) helper.find(R.id.tv_name);
            TextView tvContent = (TextView) helper.find(R.id.tv_content);
            // Unlike GiftItem, the image is loaded with the image view's own context.
            GlideUtil.getInstance().loadCircleImage(iv.getContext(), iv, redBillBean.getUser_images());
            tvName.setText(redBillBean.getUser_nickname());
            // The sentence is the nickname, a resource string, the packet's total value and a
            // second resource string, in that order.
            String content = redBillBean.getUser_nickname() + tvContent.getContext().getString(R.string.union_red_fafangle) +
                    redBillBean.getTotal_value() + tvContent.getContext().getString(R.string.union_red_zuashihongbao);
            tvContent.setText(content);
            try {
                // created_at is a date string. dateToStamp turns it into milliseconds, and
                // dividing by 1000 gives seconds as a string, so 86,400,000 ms becomes "86400".
                long l = TimeUtil.dateToStamp(redBillBean.getCreated_at());
                helper.findText(R.id.tv_time).setText(TimeUtil.formatSecondsRq(true, String.valueOf(l / 1000)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The same total_value is used both in the sentence and in the diamond count.
            helper.findText(R.id.tv_diamond_num).setText(redBillBean.getTotal_value());
            helper.find(R.id.llDiamondNum).setVisibility(View.VISIBLE);
        }
    }
}
