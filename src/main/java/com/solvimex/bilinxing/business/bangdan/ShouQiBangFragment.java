/*
 * Builds a paged list of gift records and a header showing the signed-in user's avatar, name and
 * rank, all from one PublicApi.getBangdanShouqi call keyed by the type argument. initData loads
 * page 0 behind a loading dialog. Pull-to-refresh on the SmartRefreshLayout reloads page 0, and
 * the adapter's auto load-more fetches the pages after it. requestData takes a flag that picks
 * whether a response replaces the rows and header or appends rows. pageIndex is shared by all of
 * these paths, and each ShouqiItem binds one record into item_bangdan_shouqi.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.bangdan.bean.ShouQiListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.AgeUtils;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShouQiBangFragment extends MyLazyFragment {
    private TextView tvNameSelf;
    private TextView tvNameRankSelf;
    private ImageView ivHeadSelf;
    private RecyclerView rvContent;
    private SmartRefreshLayout smartRefreshLayout;
    private SwiRcyAdapter swiRcyAdapter;
    private long tempValue;

    /**
     * Zero-based page sent to the server: reset to 0 for the first page and raised by one before
     * each load-more request.
     */
    private int pageIndex = 0;
    /**
     * Rows asked for per request.
     */
    private int pageSize = 10;
    // Margins the row layout is inflated with, read once before any row is changed.
    private int[] rowMargins;

    private boolean is_Type_bg;

    private int data_type;
    private int type;

    /**
     * The values are also copied into the arguments Bundle, so a copy rebuilt through the
     * no-argument constructor gets them back in onCreate.
     */
    public ShouQiBangFragment(boolean is_type_bg, int data_type, int type) {
        this.is_Type_bg = is_type_bg;
        this.data_type = data_type;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_Type_bg", is_type_bg);
        bundle.putInt("data_type", data_type);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public ShouQiBangFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their Java defaults, so type is sent as 0.
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);

        ivHeadSelf = findViewById(R.id.ivHeadSelf);
        tvNameSelf = findViewById(R.id.tvNameSelf);
        tvNameRankSelf = findViewById(R.id.tvNameRankSelf);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);

        swiRcyAdapter = new SwiRcyAdapter();
        // Paging runs through the adapter's own load-more callback, not through the refresh
        // layout.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_center);
        rvContent.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout only handles pull-to-refresh, because its own load-more is turned off
        // here.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 0 makes the response replace the list and header instead of
                // adding to them.
                pageIndex = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and a failure lowers it again in
                // requestData's error handlers.
                pageIndex++;
                requestData(true);
            }
        });
    }

    @Override
    protected void initData() {
        pageIndex = 0;
        // The first load shows a dialog rather than the refresh spinner, so finishRefresh does
        // nothing for it because the layout is not refreshing.
        LoadingDialog.show(getContext());

        requestData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_shouqi;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * isLoadMore is captured by the callback and decides there whether the rows are appended, or
     * whether the header and rows are replaced and the progress indicators stopped.
     */
    private void requestData(boolean isLoadMore) {
        // type goes to the server as a string, so type 2 is sent as "2".
        PublicApi.getBangdanShouqi(type + "", pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object data) {
                ShouQiListBean shouQiListBean = (ShouQiListBean) data;
                // A load-more response only touches the rows: the header and the loading
                // indicators are left as they are.
                if (isLoadMore) {
                    if (shouQiListBean != null && shouQiListBean.getList() != null && shouQiListBean.getList().size() > 0) {
                        List<ShouQiListBean.ListBean> list = shouQiListBean.getList();

                        List<IMultiItem> temps = new ArrayList<>();
                        for (ShouQiListBean.ListBean temp : list) {
                            temps.add(new ShouqiItem(temp));
                        }
                        swiRcyAdapter.addData(temps);
                    } else {
                        // An empty or missing page tells the adapter loading is done; pageIndex
                        // stays at the page that came back empty.
                        swiRcyAdapter.loadCompleted();
                    }
                } else {
                    //顶部用户信息
                    ShouQiListBean.CurUserInfoBean currentUserInfoBean = shouQiListBean != null ? shouQiListBean.getCur_user_info() : null;
                    // A missing cur_user_info leaves the header showing whatever it showed before.
                    if (currentUserInfoBean != null) {
                        GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHeadSelf.getContext(), ivHeadSelf, currentUserInfoBean.getAvatar(), currentUserInfoBean.getGender());
                        tvNameSelf.setText(currentUserInfoBean.getNickname());
                        tvNameRankSelf.setText(String.format(tvNameRankSelf.getContext().getString(R.string.common_jrsb), currentUserInfoBean.getToday_rank()));
                    }

                    if (shouQiListBean != null && shouQiListBean.getList() != null && shouQiListBean.getList().size() > 0) {
                        List<IMultiItem> temps = new ArrayList<>();
                        List<ShouQiListBean.ListBean> list = shouQiListBean.getList();

                        for (ShouQiListBean.ListBean temp : list) {
                            temps.add(new ShouqiItem(temp));
                        }
                        // setData replaces every row, which drops pages loaded before the refresh.
                        swiRcyAdapter.setData(temps);
                    } else {
                        setEmpty();
                    }

                    // Runs for both a filled and an empty first page, so the spinner and dialog
                    // stop either way.
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String message) {
                // A first-page failure needs its indicators stopped. A failed load-more steps the
                // page back and marks the adapter's load as failed.
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    // Worked case: a load-more raised pageIndex from 1 to 2 and failed, so it
                    // drops back to 1 and the next load-more asks for page 2 again.
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                // Server error codes are handled the same way as the failure in error().
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }
            }
        });
    }

    /**
     * Binds one record: the receiving user, their room state and the gift's image, name, count and
     * time.
     */
    private class ShouqiItem implements IMultiItem {
        private ShouQiListBean.ListBean bean;

        public ShouqiItem(ShouQiListBean.ListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_bangdan_shouqi;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivUser = holder.find(R.id.iv_user);
            TextView tvInRoom = holder.find(R.id.tvInRoom);
            ImageView ivInRoom = holder.find(R.id.ivInRoom);
            TextView tv_name_1 = holder.find(R.id.tvName1);
            TextView tv_name_2 = holder.find(R.id.tvName2);
            TextView tvNickName = holder.find(R.id.tvNickName);
            TextView tvTime = holder.find(R.id.tvTime);
            ImageView ivGift = holder.find(R.id.ivGift);

            //第一个item
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Rows are reused, so the inflated margins are kept to undo the first row's special
            // margins on any other row.
            if (rowMargins == null) {
                rowMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            }
            // Position 0 gets a 14 dp top margin and no side or bottom margins; every other
            // position gets the kept margins back.
            if (holder.getAdapterPosition() == 0) {
                lp.setMargins(0, DensityUtil.dip2px(holder.itemView.getContext(), 14), 0, 0);
            } else {
                lp.setMargins(rowMargins[0], rowMargins[1], rowMargins[2], rowMargins[3]);
            }
            // Setting the params again makes the view lay out with the changed margins.
            holder.itemView.setLayoutParams(lp);

            //赠送对象信息
            ShouQiListBean.ListBean.ToUserInfoBean toUserInfoBean = bean.getTo_user_info();
            if (toUserInfoBean != null) {
                tv_name_1.setText(toUserInfoBean.getNickname());
                tv_name_2.setText(String.format(tv_name_2.getContext().getString(R.string.common_jrsb), toUserInfoBean.getToday_rank()));

                // A gender string is turned into an int for the head-portrait loader; without one
                // the avatar is loaded as a plain circle.
                if (!TextUtils.isEmpty(toUserInfoBean.getGender())) {
                    GlideUtil.getInstance().loadCircleImageForHeadPortrait(getContext(), ivUser, toUserInfoBean.getAvatar(), CovertUtil.stringToInt(toUserInfoBean.getGender()));
                } else {
                    GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, toUserInfoBean.getAvatar());
                }

                // Only "1" marks the user as in a room. That shows the indicators and lets the row
                // open the voice chat for room_id; any other value takes the tap away again.
                if ("1".equals(toUserInfoBean.getIs_room())) {
                    ivInRoom.setVisibility(View.VISIBLE);
                    tvInRoom.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LauncherActivity.goToVoiceChatActivity(holder.itemView.getContext(),
                                    toUserInfoBean.getRoom_id(),
                                    "", null);
                        }
                    });
                } else {
                    ivInRoom.setVisibility(View.GONE);
                    tvInRoom.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                }
            }

            //拼数字
            String giftName = bean.getNum() > 1 ? bean.getName() + "x" + bean.getNum() : bean.getName();
            // The count is added only above 1: name "Rose" with num 3 shows "Rosex3", and num 1 or
            // 0 shows "Rose".
            tvNickName.setText(giftName);

            GlideUtil.getInstance().loadImage(ivGift.getContext(), ivGift, bean.getImage());
            long time = bean.getCreate_time();
            // create_time is multiplied by 1000 before formatting, so a value of 90 is passed as
            // 90000.
            tvTime.setText(AgeUtils.formatTime2(getContext(), time * 1000L));
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private void finishRefresh() {
        // Only stops the spinner when a pull-to-refresh is running.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void setEmpty() {
        if (swiRcyAdapter != null) {
            // The adapter's own list is cleared in place and then the view is redrawn with no
            // rows.
            swiRcyAdapter.getData().clear();
            swiRcyAdapter.notifyDataSetChanged();
        }
    }
}
