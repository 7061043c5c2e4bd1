/*
 * Shows a paged guard list inside MyBadgeForAnchorActivity, with a header cell above it whose edit
 * action opens EditBadgeNameDialog. The constructor's fromType picks the source. For "1",
 * PublicApi.requestMyGuardList is called and the header is filled from the reply plus the
 * signed-in user from UserManager. For "3" and "4", PublicApi.requestGuardList is called for the
 * host activity's room user id and the header is filled from the activity's getters. initData
 * loads page 0, pull-to-refresh reloads it and the adapter's load-more callback fetches the next
 * page, all sharing pageIndex and mIsRefreshing.
 */
package com.solvimex.bilinxing.business.my.fanclub;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.radiostationfanclub.EditBadgeNameDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.MyGuardListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyGuardFragment extends MyLazyFragment {
    private SwiRcyAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvFans;
    private AnchorInfoCell cellAnchorInfo;
    /**
     * Host activity, cast in onAttach; the "3"/"4" path reads the room user id and every header
     * value from it.
     */
    private MyBadgeForAnchorActivity myBadgeForAnchorActivity;
    /**
     * Kept so mainEven can dismiss the last dialog opened; null until the edit button is first
     * pressed and replaced on each press.
     */
    private EditBadgeNameDialog editBadgeNameDialog;


    /**
     * Zero-based page number sent to the API: reset to 0 for a first-page load, raised by one
     * before a load-more request and lowered again if that request ends in error.
     */
    private int pageIndex = 0;
    /**
     * The first-page handlers open auto load-more only when a page returns at least 10 items, a
     * literal that matches this value, so both must change together.
     */
    private int pageSize = 10;

    /**
     * True from the start of a pull-to-refresh until its first-page reply or failure; the list's
     * touch listener consumes touches while it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * Starting text for EditBadgeNameDialog and the header's badge name; set from the host
     * activity for "3"/"4" and from getFans_name of each first-page reply for "1".
     */
    private String badgeName;

    /**
     * Only "1", "3" and "4" are handled; any other value loads nothing and ignores both refresh
     * and load-more.
     */
    private String fromType;

    public MyGuardFragment(String fromType){
        this.fromType = fromType;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        this.myBadgeForAnchorActivity = (MyBadgeForAnchorActivity)activity;
    }


    @Override
    protected void initView() {
        cellAnchorInfo = (AnchorInfoCell)findViewById(R.id.cellAnchorInfo);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        rvFans = (RecyclerView)findViewById(R.id.rvFans);
        initRecyclerView();
        // A new dialog is built on every click with the badgeName current at that moment.
        cellAnchorInfo.setOnEditClickListener(new AnchorInfoCell.OnEditClickListener() {
            @Override
            public void callback() {
                editBadgeNameDialog = new EditBadgeNameDialog(getActivity(),badgeName);
                editBadgeNameDialog.show();
            }
        });
        // Gives the header the source type before any data exists; the real values arrive later
        // through setAnchorDataReal.
        cellAnchorInfo.setAnchorData(fromType);
    }

    @Override
    protected void initData() {
        // For "1" a loading dialog is shown and the header waits for the reply; for "3"/"4" no
        // loading dialog is shown and the header is filled at once from the host activity while
        // the list request is still running.
        switch (fromType){
            case "1":
                LoadingDialog.show(mContext);
                requestMyFansList(false);
                break;
            case "3":
            case "4":
                requestFansList(false);
                badgeName = myBadgeForAnchorActivity.getBadgeName();
                cellAnchorInfo.setAnchorDataReal(myBadgeForAnchorActivity.getAvatar(),myBadgeForAnchorActivity.getGender(),
                        myBadgeForAnchorActivity.getNickName(),myBadgeForAnchorActivity.getBadgeImage(),badgeName,myBadgeForAnchorActivity.getCount());
                break;
                default:
                    break;
        }

    }

    @Override
    protected void mainEven(MessageBean bean) {
        // A null event is ignored.
        if(bean == null){
            return;
        }
        switch (bean.getMes_code()){
            // Code 66 closes the edit dialog, but only if one has been opened.
            case 66:
                if(editBadgeNameDialog != null){
                    editBadgeNameDialog.dismiss();
                }
                break;
            // Code 87 reloads page 0 with the loading dialog, only when fromType is "1"; other
            // types ignore it.
            case 87:
                switch (fromType){
                    case "1":
                        LoadingDialog.show(mContext);
                        requestMyFansList(false);
                        break;
                }
                break;
                default:
                    break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fanclub_my_guard;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvFans.setLayoutManager(linearLayoutManager);
        adapter = new SwiRcyAdapter();
        rvFans.setAdapter(adapter);

        // The layout's own load-more is switched off, so paging runs only through the adapter's
        // load-more callback below.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so the list blocks touches until the first-page handler
                // clears it.
                mIsRefreshing = true;
                switch (fromType){
                    case "1":
                        requestMyFansList(false);
                        break;
                    case "3":
                    case "4":
                        requestFansList(false);
                        break;
                }

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Asks for the next page; auto load-more is opened only by a first-page reply of 10 or
        // more items.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                switch (fromType){
                    case "1":
                        requestMyFansList(true);
                        break;
                    case "3":
                    case "4":
                        requestFansList(true);
                        break;
                }
            }
        });

        // Block touches on the list while a refresh is running
        rvFans.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
    }


    /**
     * Loads one page of the caller's own guard list. With isLoadMore true the page is appended;
     * with false the page index resets to 0, the adapter data is replaced, the header is refreshed
     * and mIsRefreshing is cleared. Example: page 0 returns 10 items, so auto load-more opens and
     * the next call sends pageIndex 1; a 4-item reply is appended, while an empty or missing list
     * calls loadCompleted.
     */
    private void requestMyFansList(boolean isLoadMore){
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        // Both numbers go as strings, e.g. "0" and "10" for the first page.
        PublicApi.requestMyGuardList(pageIndex+ "", pageSize + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                if(isLoadMore){
                    if(o != null) {
                        // The reply object is cast to MyGuardListBean, so the API call must
                        // deliver that type.
                        MyGuardListBean myGuardListBean = (MyGuardListBean) o;
                        if (myGuardListBean.getList() != null) {
                            if (myGuardListBean.getList().size() > 0) {
                                List<MyGuardListBean.ListBean> list = myGuardListBean.getList();
                                List<IMultiItem> newData = new ArrayList<>();
                                for (MyGuardListBean.ListBean listBean : list) {
                                    newData.add(new GuardItem(listBean));
                                }
                                if (list.size() == 0) {
                                    adapter.loadCompleted();
                                } else {
                                    adapter.addData(newData);
                                }
                            } else {
                                adapter.loadCompleted();
                            }
                        } else {
                            adapter.loadCompleted();
                        }
                    } else {
                        adapter.loadCompleted();
                    }
                } else {
                    LoadingDialog.stop();
                    // The pull-to-refresh indicator is stopped too, whether a body came or not.
                    finishRefresh();
                    if(o != null) {
                        MyGuardListBean myGuardListBean = (MyGuardListBean) o;

                        if(myGuardListBean != null) {
                            // Refreshed on every first-page reply, so a dialog opened later starts
                            // from the name in the latest reply.
                            badgeName = myGuardListBean.getFans_name();
                            //更新用戶基本信息,头像用户信息(不带勋章)
                            int myLevel = myGuardListBean.getCount();
                            UserBean userBean = UserManager.getInstance().getUserBean();
                            // Without a signed-in user bean the header stays as it was, but the
                            // list below is still filled.
                            if(userBean != null){
                                String headPhoto          = userBean.getAvatar();
                                int sex                   = userBean.getGender();
                                String nickname           = userBean.getNickname();
                                // The reply's count fills the last header slot, the slot the
                                // "3"/"4" path fills from the host activity's getCount.
                                cellAnchorInfo.setAnchorDataReal(headPhoto,sex,nickname,"",badgeName,myLevel+"");
                            }


                            if (myGuardListBean.getList() != null) {
                                if (myGuardListBean.getList().size() > 0) {
                                    List<MyGuardListBean.ListBean> list = myGuardListBean.getList();
                                    List<IMultiItem> listBEANs = new ArrayList<>();

                                    for (MyGuardListBean.ListBean listBean : list) {
                                        listBEANs.add(new GuardItem(listBean));
                                    }

                                    // Auto load-more opens only when the first page is full: 10
                                    // items opens it, 9 or fewer close it so no second request is
                                    // made.
                                    if (list.size() >= 10) {
                                        adapter.openAutoLoadMore(true);
                                    } else {
                                        adapter.openAutoLoadMore(false);
                                    }

                                    // Replaces all rows; an empty or missing list never reaches
                                    // this line, so the previous rows and load-more state stay.
                                    adapter.setData(listBEANs);
                                }
                            }
                        }
                    }
                    // Clearing the flag here unblocks touches after a successful first page.
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String message) {
                // A failed first page clears the refresh state and indicators; a failed load-more
                // steps pageIndex back so the same page is asked for again. Example: the load-more
                // for page 2 fails, pageIndex returns to 1, and the next load-more sends 2 again.
                if(!isLoadMore){
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    finishRefresh();
                } else {
                    pageIndex--;
                }
                // Both kinds of failure are reported to the adapter.
                adapter.loadFailed();
            }

            @Override
            public void onCodeError(int code, String message) {
                // The base ResponseListener handling runs first, then the first-page state is
                // cleared as in error.
                super.onCodeError(code, message);
                if(!isLoadMore){
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                }
                adapter.loadFailed();
            }
        });
    }

    /**
     * Same flow as requestMyFansList but for the room user's guard list; the first-page reply
     * fills only the list, because initData already filled the header from the host activity.
     */
    private void requestFansList(boolean isLoadMore) {
        // Read on every call, so a refresh uses the host activity's current value.
        String queryUserId = myBadgeForAnchorActivity.getRoom_user_id();
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 0;
        }
        PublicApi.requestGuardList(queryUserId ,pageIndex+ "", pageSize + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                if(isLoadMore){
                    if(o != null) {
                        MyGuardListBean myGuardListBean = (MyGuardListBean) o;
                        if (myGuardListBean.getList() != null) {
                            if (myGuardListBean.getList().size() > 0) {
                                List<MyGuardListBean.ListBean> list = myGuardListBean.getList();
                                List<IMultiItem> newData = new ArrayList<>();
                                for (MyGuardListBean.ListBean listBean : list) {
                                    newData.add(new GuardItem(listBean));
                                }
                                if (list.size() == 0) {
                                    adapter.loadCompleted();
                                } else {
                                    adapter.addData(newData);
                                }
                            } else {
                                adapter.loadCompleted();
                            }
                        } else {
                            adapter.loadCompleted();
                        }
                    } else {
                        adapter.loadCompleted();
                    }
                } else {
                    LoadingDialog.stop();
                    finishRefresh();
                    if(o != null) {
                        MyGuardListBean myGuardListBean = (MyGuardListBean) o;
                        if (myGuardListBean.getList() != null) {
                            if (myGuardListBean.getList().size() > 0) {
                                List<MyGuardListBean.ListBean> list = myGuardListBean.getList();

                                List<IMultiItem> listBEANs = new ArrayList<>();

                                for (MyGuardListBean.ListBean listBean : list) {
                                    listBEANs.add(new GuardItem(listBean));
                                }

                                // Same rule as the other path: 10 or more items on page 0 open
                                // auto load-more.
                                if (list.size() >= 10) {
                                    adapter.openAutoLoadMore(true);
                                } else {
                                    adapter.openAutoLoadMore(false);
                                }

                                adapter.setData(listBEANs);
                            }
                        }
                    }
                    mIsRefreshing = false;
                }
            }

            @Override
            public void error(String message) {
                if(!isLoadMore){
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    finishRefresh();
                } else {
                    pageIndex--;
                }
                adapter.loadFailed();
            }

            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
                if(!isLoadMore){
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                }
                adapter.loadFailed();
            }
        });
    }


    /**
     * Ends the indicator only while a pull-to-refresh is running; the initial load never starts
     * one, so it leaves the layout alone.
     */
    private void finishRefresh() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
