/*
 * Shows the fan clubs returned by requestMyJoinFansClub as a two-column grid of badges and lets
 * the user wear or take off one of them from a bottom bar. initData loads page 0 through
 * requestFansClubList. A non-empty result shows the badge panel, and the badge with status 1 fills
 * the bottom bar. An empty result shows either the anchor panel or, for viewers, a join panel that
 * requestData fills. Event bus messages with codes 81, 82, 86, 88 and 89 change the shared adapter
 * data in place, and clickItemBean holds the badge that the bottom bar's button acts on.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.FansClubDetailsBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FansBadgeFragment extends MyLazyFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvBadge;

    private ConstraintLayout clJoinNo;
    private NiceImageView ivAnchorHeadTop; //主播头像
    private TextView tvBadge;
    private LinearLayout llJoinFanClub;
    private TextView tvDiamondNum;

    private ConstraintLayout clJoinYes;
    private LinearLayout llBottom; //粉丝团 佩戴/卸下
    private ImageView ivAnchorHeadBottom; //粉丝团 佩戴/卸下
    private TextView tvNickname;
    private TextView tvRemove;
    private ConstraintLayout clAnchorAngleBadge; //主播一刀切徽章

    private SwiRcyAdapter adapter;

    private boolean mIsRefreshing = false;// 是否正在刷新
    private int pageIndex = 0;// 分页页数
    private int pageSize = 10;// 分页大小


    private boolean isAnchor; //是否主播  false 观众 true 主播
    private String room_user_id; //主播 id
    private String roomId; //直播间id

    /**
     * The bundle keys written here must match the keys onCreate reads, so that an instance rebuilt
     * through the empty constructor gets the same anchor flag and ids.
     */
    public FansBadgeFragment(boolean isAnchor, String room_user_id, String roomId) {
        this.isAnchor = isAnchor;
        this.room_user_id = room_user_id;
        this.roomId = roomId;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("room_user_id", room_user_id);
        bundle.putString("roomId", roomId);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public FansBadgeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle values replace whatever the constructor set. Without arguments the fields keep
        // their defaults: false and null.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor");
            room_user_id = getArguments().getString("room_user_id");
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radiostation_fansbadge;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        clJoinNo = findViewById(R.id.clJoinNo);
        ivAnchorHeadTop = findViewById(R.id.ivAnchorHeadTop);
        tvBadge = findViewById(R.id.tvBadge);
        llJoinFanClub = findViewById(R.id.llJoinFanClub);
        tvDiamondNum = findViewById(R.id.tvDiamondNum);

        clJoinYes = findViewById(R.id.clJoinYes);
        llBottom = findViewById(R.id.llBottom);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvBadge = findViewById(R.id.rvBadge);
        ivAnchorHeadBottom = findViewById(R.id.ivAnchorHeadBottom);
        tvNickname = findViewById(R.id.tvNickname);
        tvRemove = findViewById(R.id.tvRemove);
        clAnchorAngleBadge = findViewById(R.id.clAnchorAngleBadge);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // This dialog is closed by every first-page callback of requestFansClubList: success,
        // error and onCodeError.
        LoadingDialog.show(mContext);
        requestFansClubList(false);
    }

    @Override
    protected void mainEven(MessageBean bean) {
        super.mainEven(bean);
        if (bean == null) {
            return;
        }
        switch (bean.getMes_code()) {
            // Reloads from page 0. This replaces the grid and can switch the view from the join
            // panel to the badge panel.
            case 86://粉丝团 成为他的粉丝团成员

                requestFansClubList(false);

                break;
            case 81://粉丝团点击龙标

                // Closes every badge except the tapped one, matched by fans_id. The tapped badge's
                // own open flag is left as it was. A null bean changes nothing, though the adapter
                // is still redrawn.
                MyJoinFansClubBean.ListBean clickBean = (MyJoinFansClubBean.ListBean) bean.getBean();
                List<IMultiItem> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    IMultiItem item = data.get(i);
                    if (item instanceof BadgeItem) {
                        BadgeItem badgeItem = ((BadgeItem) item);
                        if (clickBean != null && badgeItem.itemBean != null) {
                            if (!Objects.equals(clickBean.getFans_id(), badgeItem.itemBean.getFans_id())) {
                                badgeItem.itemBean.setOpen(false);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();

                break;
            case 82://卸下一个粉丝单的徽章


                // The removal is not done here. The bean is passed to DeleteWarningDialog, which
                // is shown as a child of this fragment.
                clickBean = (MyJoinFansClubBean.ListBean) bean.getBean();
                DeleteWarningDialog dialog = new DeleteWarningDialog(clickBean);
                dialog.show(getChildFragmentManager());

                break;
            case 88: //点击徽章

                // Only the badge with a matching fans_id is marked clicked, and every badge is
                // closed. The matching bean becomes clickItemBean, so the bottom bar's button acts
                // on it. Every other badge is unmarked.
                MyJoinFansClubBean.ListBean clickBadge = (MyJoinFansClubBean.ListBean) bean.getBean();
                List<IMultiItem> set_data = adapter.getData();
                for (int i = 0; i < set_data.size(); i++) {
                    IMultiItem itemset = set_data.get(i);
                    if (itemset instanceof BadgeItem) {
                        BadgeItem badgeItem = ((BadgeItem) itemset);
                        if (clickBadge != null && badgeItem.itemBean != null
                                && Objects.equals(clickBadge.getFans_id(), badgeItem.itemBean.getFans_id())) {
                            badgeItem.itemBean.setClicked(true);
                            badgeItem.itemBean.setOpen(false);
                            clickItemBean = clickBadge;
                        } else {
                            badgeItem.itemBean.setClicked(false);
                            badgeItem.itemBean.setOpen(false);
                        }
                    }

                }
                adapter.notifyDataSetChanged();


                // The bar is shown even when the bean has no user_info. In that case setBottomData
                // leaves the bar's earlier avatar, name and button text in place.
                setBottomVisible(true);
                setBottomData(clickBadge);

                break;
            case 89: //点击删除徽章

                // Removes the first badge whose fans_id matches. The loop stops right after the
                // removal, so the indexes that shifted are never read.
                MyJoinFansClubBean.ListBean deleteBadge = (MyJoinFansClubBean.ListBean) bean.getBean();
                List<IMultiItem> delete_data = adapter.getData();
                for (int i = 0; i < delete_data.size(); i++) {
                    IMultiItem itemset = delete_data.get(i);
                    if (itemset instanceof BadgeItem) {
                        BadgeItem badgeItem = ((BadgeItem) itemset);
                        if (deleteBadge != null && badgeItem.itemBean != null) {
                            if (Objects.equals(deleteBadge.getFans_id(), badgeItem.itemBean.getFans_id())) {
                                adapter.removeData(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }

                // Once the last badge is gone, a reload of page 0 returns an empty list, and
                // setEmptyData then switches to the anchor or join panel.
                if (adapter.getData().size() == 0) {
                    requestFansClubList(false);
                }

                break;
        }
    }

    /**
     * Pull-to-refresh reloads page 0. Paging comes from the adapter's own auto load-more, not from
     * the refresh layout, whose load-more is disabled and whose onLoadMore is empty.
     */
    private void initRecyclerView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is cleared only in the first-page callbacks of requestFansClubList.
                // Until then the touch listener below keeps swallowing touches on the grid.
                mIsRefreshing = true;
                //刷新
                requestFansClubList(false);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvBadge.setLayoutManager(gridLayoutManager);

        adapter = new SwiRcyAdapter();
        // This is only the starting value. Each successful first-page load turns it on or off,
        // depending on how many items came back.
        adapter.openAutoLoadMore(true);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestFansClubList(true);
            }
        });
        rvBadge.setAdapter(adapter);


        rvBadge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当正在刷新的时候让rv列表不能滑动,也就是屏蔽触摸事件
                return mIsRefreshing;
            }
        });

    }

    /**
     * This is the badge that the bottom bar's button wears or removes. It is set by a code 88
     * message or by the status-1 badge in a first-page load, and it is never cleared.
     */
    private MyJoinFansClubBean.ListBean clickItemBean;

    private void initListener() {
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until some badge has been selected.
                if (clickItemBean != null) {
                    LoadingDialog.show(mContext);
                    String fans_id = clickItemBean.getFans_id();
                    int status = clickItemBean.getStatus();
                    // A status of 1 sends "0", and any other status sends "1". The button text
                    // follows the same split: xiexia for 1, peidaiiiiiiii otherwise.
                    PublicApi.requestFanClubWearOrRemove(fans_id, status == 1 ? "0" : "1", new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            LoadingDialog.stop();

                            List<IMultiItem> data = adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                IMultiItem iMultiItem = data.get(i);
                                if (iMultiItem instanceof BadgeItem) {
                                    BadgeItem badgeItem = (BadgeItem) iMultiItem;
                                    if (badgeItem.itemBean != null) {
                                        // Every badge is first reset to status 0, and then only
                                        // the selected one gets the toggled value, so after a
                                        // success at most one badge has status 1. For example, if
                                        // the selected badge had status 0 it becomes 1, while a
                                        // badge worn before drops to 0.
                                        badgeItem.itemBean.setStatus(0);

                                        if (clickItemBean != null) {
                                            if (Objects.equals(clickItemBean.getFans_id(), badgeItem.itemBean.getFans_id())) {
                                                badgeItem.itemBean.setStatus(status == 1 ? 0 : 1);
                                                if (badgeItem.itemBean.getStatus() == 1) {
                                                    tvRemove.setText(getString(R.string.xiexia));
                                                } else {
                                                    tvRemove.setText(getString(R.string.peidaiiiiiiii));
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            adapter.notifyDataSetChanged();

                            // Reloads the user data through UserManager. Both callbacks are empty,
                            // so the outcome does not change this screen.
                            UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
                                @Override
                                public void success(Object object) {

                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                            ToastUtils.show(error);
                        }

                        @Override
                        public void onCodeError(int code, String msg) {
                            LoadingDialog.stop();
                            ToastUtils.show(msg);
                        }
                    });

                }
            }
        });
    }

    /**
     * Loads one page of clubs. With isLoadMore false it resets to page 0 and rebuilds the grid;
     * with isLoadMore true it advances the page and appends. Pages are zero-based and sent as
     * strings, so the third load-more after a reset asks for page "3" with size "10".
     */
    private void requestFansClubList(boolean isLoadMore) {
        // The level list from the application instance is handed to every BadgeItem built in this
        // request.
        List listBeanList = ErBanApp.instance.fansClubLevelList;

        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        PublicApi.requestMyJoinFansClub("" + pageIndex, "" + pageSize, new ResponseListener() {
            @Override
            public void success(Object object) {
                if (isLoadMore) {
                    MyJoinFansClubBean bean = (MyJoinFansClubBean) object;
                    List<MyJoinFansClubBean.ListBean> list = bean.getList();
                    List<IMultiItem> multiItemList = new ArrayList<>();
                    for (MyJoinFansClubBean.ListBean listBean : list) {
                        // Items from later pages start closed and are added without checking their
                        // status, so only a first-page load picks the worn badge for the bottom
                        // bar.
                        listBean.setOpen(false);
                        multiItemList.add(new BadgeItem(listBean, listBeanList));
                    }

                    // An empty page tells the adapter there is nothing more to load. A non-empty
                    // one is appended after the items already shown.
                    if (list.size() == 0) {
                        adapter.loadCompleted();
                    } else {
                        adapter.addData(multiItemList);
                    }
                } else {
                    LoadingDialog.stop();
                    MyJoinFansClubBean bean = (MyJoinFansClubBean) object;
                    List<MyJoinFansClubBean.ListBean> list = bean.getList();
                    // A null or empty first page goes to setEmptyData instead.
                    if (list != null && list.size() > 0) {

                        // The update is skipped if the views are not bound yet.
                        if (clAnchorAngleBadge == null || clJoinNo == null || clJoinYes == null) {
                            return;
                        }

                        clAnchorAngleBadge.setVisibility(View.GONE);
                        clJoinNo.setVisibility(View.GONE);
                        clJoinYes.setVisibility(View.VISIBLE);

                        finishRefresh();

                        List<IMultiItem> multiItemList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {

                            MyJoinFansClubBean.ListBean listBean = list.get(i);

                            // Status 1 marks the worn badge: it fills the bottom bar and becomes
                            // the selection. If several badges had status 1, the last one in the
                            // list would win.
                            if (listBean.getStatus() == 1) {
                                setBottomVisible(true);
                                setBottomData(listBean);
                                clickItemBean = listBean;
                                listBean.setClicked(true);
                            }
                            listBean.setOpen(false);

                            multiItemList.add(new BadgeItem(listBean, listBeanList));
                        }


                        // A first page of at least ten items turns automatic load-more on. Fewer
                        // items means there is no next page to ask for.
                        if (list.size() >= 10) {
                            adapter.openAutoLoadMore(true);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }

                        adapter.setData(multiItemList);
                    } else {

                        setEmptyData();
                    }

                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String error) {
                // Both paths mark the adapter load as failed; only a first-page request also
                // finishes the refresh, clears the refresh flag and closes the loading dialog. A
                // failed load-more steps the page back.
                if (!isLoadMore) {
                    finishRefresh();
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                } else {
                    pageIndex--;
                    adapter.loadFailed();
                }
            }

            // This runs the listener's own handling first. It then ends the loading state the way
            // error does, except that the refresh layout and the page index are left as they are.
            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                if (!isLoadMore) {
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                } else {
                    adapter.loadFailed();
                }
            }
        });
    }

    /**
     * Loads the club details for room_user_id to fill the join panel: the anchor's avatar, the
     * fans_name, and the getJoin_price value formatted into the jinrufensituan string. It is
     * called only from setEmptyData, for viewers.
     */
    private void requestData() {
        PublicApi.requestFansClubDetails(room_user_id, new ResponseListener() {
            @Override
            public void success(Object object) {
                LoadingDialog.stop();
                FansClubDetailsBean fansClubDetailsBean = (FansClubDetailsBean) object;
                if (fansClubDetailsBean != null) {
                    FansClubDetailsBean.FansInfoBean fans_info = fansClubDetailsBean.getFans_info();
                    if (fans_info != null) {
                        FansClubDetailsBean.UserInfoBean room_user_info = fans_info.getRoom_user_info();
                        if (room_user_info != null) {
                            GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(ivAnchorHeadTop.getContext(), ivAnchorHeadTop, room_user_info.getAvatar(), room_user_info.getGender());
                        }
                    }
                    tvBadge.setText(fansClubDetailsBean.getFans_name());
                    tvDiamondNum.setText(String.format(getString(R.string.jinrufensituan), fansClubDetailsBean.getJoin_price()));

                    // A tap hands the loaded details to the parent FanClubDialog's sendGift, with
                    // "2", the room id, the anchor id and false. Without a parent fragment nothing
                    // happens.
                    llJoinFanClub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FanClubDialog parentFragment = ((FanClubDialog) getParentFragment());
                            if (parentFragment!=null){
                                parentFragment.sendGift("2", roomId, room_user_id, false, fansClubDetailsBean);
                            }
                        }
                    });
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }

            @Override
            public void onCodeError(int code, String msg) {
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Finishes only a refresh that is in progress, so a call after the first load, which starts
     * without a pull, does nothing.
     */
    private void finishRefresh() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void setEmptyData() {
        if (isAnchor) { //主播
            clAnchorAngleBadge.setVisibility(View.VISIBLE);
            clJoinNo.setVisibility(View.GONE);
            clJoinYes.setVisibility(View.GONE);
        } else { //观众
            clAnchorAngleBadge.setVisibility(View.GONE);
            clJoinNo.setVisibility(View.VISIBLE);
            clJoinYes.setVisibility(View.GONE);
            requestData();
        }
    }

    private void setBottomVisible(boolean isVisible) {
        if (isVisible) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the bottom bar from the badge's user_info. A null bean or missing user_info leaves the
     * avatar, nickname and button text unchanged.
     */
    private void setBottomData(MyJoinFansClubBean.ListBean listBean) {
        if (listBean != null) {
            MyJoinFansClubBean.ListBean.UserInfoBean user_info = listBean.getUser_info();
            if (user_info != null) {
                GlideUtil.getInstance().loadCircleImageForHeadPortraitForFansClub(ivAnchorHeadBottom.getContext(), ivAnchorHeadBottom, user_info.getAvatar(), user_info.getGender());
                tvNickname.setText(user_info.getNickname());
                if (listBean.getStatus() == 1) {
                    tvRemove.setText(getString(R.string.xiexia));
                } else {
                    tvRemove.setText(getString(R.string.peidaiiiiiiii));
                }
            }
        }
    }

}
