/*
 * Shows the current user's joined fan clubs as a paged list of badge rows. Page 0 is loaded on
 * first show and on pull-to-refresh, and the next page is loaded when the adapter asks for more.
 * Each row is a MyBadgeItem built with the app-wide level table. Rows report taps as MessageBeans
 * that arrive in mainEven, which calls the server to wear or remove a badge, opens the delete
 * warning, closes other rows' menus, or drops a row. The page counter is shared between the
 * request and its failure path.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.solvimex.bilinxing.business.room.radiostationfanclub.DeleteWarningDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyJoinFansClubBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyBadgeFragment extends MyLazyFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvBadge;
    private SwiRcyAdapter adapter;
    /*标记刷新中*/
    private boolean mIsRefreshing = false;
    /**
     * Zero-based page number sent to the server. It is reset to 0 for a first-page load and raised
     * by one before a load-more request. A failed load-more steps it back, so a retry asks for the
     * same page.
     */
    private int pageIndex = 0;
    /**
     * Sent as the page size, but the full-page check in requestFansClubList compares against a
     * literal 10, so the two must change together.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fanclub_my_badge;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvBadge = findViewById(R.id.rvBadge);
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // The first-page success and error paths of requestFansClubList stop this dialog.
        LoadingDialog.show(mContext);
        requestLevelList(false);
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        super.mainEven(messageBean);
        if (messageBean == null) {
            return;
        }
        int mes_code = messageBean.getMes_code();
        // Removes the first row whose fans_id equals the bean's, then redraws the whole list.
        if (mes_code == 89) {
            /*我加入粉丝团的数据变更了*/
            MyJoinFansClubBean.ListBean item = (MyJoinFansClubBean.ListBean) messageBean.getBean();
            List<IMultiItem> itemList = adapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                IMultiItem iMultiItem = itemList.get(i);
                if (iMultiItem instanceof MyBadgeItem) {
                    MyBadgeItem myBadgeItem = (MyBadgeItem) iMultiItem;
                    if (item != null && myBadgeItem.itemBean != null
                            && Objects.equals(item.getFans_id(), myBadgeItem.itemBean.getFans_id())) {
                        adapter.removeData(i);
                        adapter.notifyDataSetChanged();
                        // The loop stops at the first match, so it never keeps going over indexes
                        // that removeData has shifted.
                        break;
                    }
                }
            }
            // Once the last row is gone, page 0 is fetched again, without a loading dialog.
            if (adapter.getData().size() == 0) {
                requestLevelList(false);
            }
        } else if (mes_code == 88) {
            /*穿戴或者卸下*/
            MyJoinFansClubBean.ListBean item = (MyJoinFansClubBean.ListBean) messageBean.getBean();
            // Code 88 comes from a row's action button. A status of 1 is drawn as worn, so the
            // request sends "0" for a worn badge and "1" otherwise; for example, status 1 sends
            // "0".
            if (item != null) {
                LoadingDialog.show(mContext);
                String fans_id = item.getFans_id();
                int status = item.getStatus();
                PublicApi.requestFanClubWearOrRemove(fans_id, status == 1 ? "0" : "1", new ResponseListener() {
                    @Override
                    public void success(Object obj) {
                        LoadingDialog.stop();
                        List<IMultiItem> itemList = adapter.getData();
                        for (int i = 0; i < itemList.size(); i++) {
                            IMultiItem iMultiItem = itemList.get(i);
                            if (iMultiItem instanceof MyBadgeItem) {
                                MyBadgeItem myBadgeItem = (MyBadgeItem) iMultiItem;
                                // Every row's status is cleared to 0 and only the tapped club gets
                                // the new value, so at most one row shows as worn. For example, a
                                // tapped row at 0 becomes 1 and all others become 0. Every row's
                                // menu is closed as well.
                                myBadgeItem.itemBean.setStatus(0);
                                if (item != null && myBadgeItem.itemBean != null
                                        && Objects.equals(item.getFans_id(), myBadgeItem.itemBean.getFans_id())) {
                                    myBadgeItem.itemBean.setStatus(status == 1 ? 0 : 1);
                                }
                                myBadgeItem.itemBean.setOpen(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Reloads the cached user from UserManager after the change; both
                        // callbacks ignore the outcome.
                        UserManager.getInstance().initUserBean(false, new UserManager.UserLoginListener() {
                            @Override
                            public void success(Object o) {

                            }

                            @Override
                            public void error(String message) {

                            }
                        });
                    }

                    @Override
                    public void error(String message) {
                        LoadingDialog.stop();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onCodeError(int code, String text) {
                        LoadingDialog.stop();
                        ToastUtils.show(text);
                    }

                });
            }

        } else if (mes_code == 84) {
            /*选择解散*/
            MyJoinFansClubBean.ListBean item = (MyJoinFansClubBean.ListBean) messageBean.getBean();
            // Code 84 comes from a row's delete button; the warning dialog is built from that
            // row's bean and shown as a child fragment.
            new DeleteWarningDialog(item).show(getChildFragmentManager());

        } else if (mes_code == 83) {
            /*选择更多*/
            MyJoinFansClubBean.ListBean item = (MyJoinFansClubBean.ListBean) messageBean.getBean();
            // Code 83 comes from a row's more icon after that row has already flipped its own open
            // flag. Here every other row is closed, so at most the tapped one stays open.
            List<IMultiItem> itemList = adapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                IMultiItem iMultiItem = itemList.get(i);
                if (iMultiItem instanceof MyBadgeItem) {
                    MyBadgeItem myBadgeItem = (MyBadgeItem) iMultiItem;
                    if (item != null && myBadgeItem.itemBean != null
                            && !Objects.equals(item.getFans_id(), myBadgeItem.itemBean.getFans_id())) {
                        myBadgeItem.itemBean.setOpen(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBadge.setLayoutManager(linearLayoutManager);
        adapter = new SwiRcyAdapter();
        rvBadge.setAdapter(adapter);
        // The layout handles pull-to-refresh only; paging runs through the adapter's
        // OnLoadMoreListener instead of SmartRefreshLayout's load-more.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                requestLevelList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLevelList(true);
            }
        });
    }

    private void requestLevelList(boolean isLoadMore) {
        // The level table is read from the application object on each request and handed by
        // reference to every row built from the reply.
        List<LevelListBean.ListBean> listBeanList = ErBanApp.instance.fansClubLevelList;
        requestFansClubList(isLoadMore, listBeanList);
    }

    private void requestFansClubList(boolean isLoadMore, List<LevelListBean.ListBean> listBeanList) {
        // pageIndex is updated before the request, so the error path can undo a load-more step.
        if (isLoadMore) {
            pageIndex += 1;
        } else {
            pageIndex = 0;
        }
        PublicApi.requestMyJoinFansClub("" + pageIndex, "" + pageSize, new ResponseListener() {
            @Override
            public void success(Object obj) {
                // A load-more page is appended. An empty page calls loadCompleted, which tells the
                // adapter paging has ended.
                if (isLoadMore) {
                    List<MyJoinFansClubBean.ListBean> list = ((MyJoinFansClubBean) obj).getList();
                    List<IMultiItem> itemList = new ArrayList<>();
                    for (MyJoinFansClubBean.ListBean listBean : list) {
                        listBean.setOpen(false);
                        itemList.add(new MyBadgeItem(listBean, listBeanList));
                    }
                    if (list.size() == 0) {
                        adapter.loadCompleted();
                    } else {
                        adapter.addData(itemList);
                    }
                } else {
                    LoadingDialog.stop();
                    List<MyJoinFansClubBean.ListBean> list = ((MyJoinFansClubBean) obj).getList();
                    finishRefresh();
                    // A null or empty first page does not replace adapter data, so rows already
                    // shown stay in place.
                    if (list != null && list.size() > 0) {
                        List<IMultiItem> itemList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            MyJoinFansClubBean.ListBean listBean = list.get(i);
                            listBean.setOpen(false);
                            itemList.add(new MyBadgeItem(listBean, listBeanList));
                        }
                        // A full first page of 10 or more turns on auto load-more. A page of 7,
                        // for example, turns it off, and no second page is requested.
                        if (list.size() >= 10) {
                            adapter.openAutoLoadMore(true);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }
                        adapter.setData(itemList);
                    }
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String message) {
                // The first-page failure clears the refresh state, stops the dialog and spinner,
                // and marks the adapter as failed. The load-more failure rolls the page number
                // back first.
                if (!isLoadMore) {
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    finishRefresh();
                    adapter.loadFailed();
                } else {
                    pageIndex -= 1;
                    adapter.loadFailed();
                }
            }

            @Override
            public void onCodeError(int code, String text) {
                super.onCodeError(code, text);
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

    private void finishRefresh() {
        // First-page loads also start from initData and message 89 without a pull, so the spinner
        // is only finished when it is actually running.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initListener() {
    }
}
