/*
 * Shows one room ranking page, with the first three users in a top cell and everyone after them as
 * list rows numbered from 4. fromType chooses which of two ranking requests is sent for the
 * current room, and type is passed to that request unchanged. Both values go into the argument
 * bundle as well as the fields, so the page gets them back in onCreate after the system recreates
 * it. initData shows the loading dialog and makes the first request, and pull-to-refresh repeats
 * it. Both response handlers split and display the data the same way, and each outcome stops the
 * loading dialog.
 */
package com.solvimex.bilinxing.business.room.bangdan;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.base.BaseLazyFragment;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bangdan.items.BangdanRoomBottomItem;
import com.solvimex.bilinxing.business.room.bangdan.items.BangdanRoomTopCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public class BangdanDayAndWeekFragment extends BaseLazyFragment {
    private BangdanRoomTopCell cellRoomTop;
    private RecyclerView list;
    private SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * All three lists are replaced on every successful response. listBeanTop and listBeanBotton
     * are split from listBean.
     */
    List<UserBean> listBean, listBeanTop, listBeanBotton;
    /**
     * Reset to 0 before every request, so only the first page is ever asked for.
     */
    private int page = 0;
    private int type;//分类 1-日榜 2-周榜
    private int fromType;//0-财富榜 1-魅力榜

    /**
     * The values go into the fields for immediate use and into the bundle so that a page rebuilt
     * through the no-argument constructor still has them.
     */
    public BangdanDayAndWeekFragment(int fromType, int type) {
        this.type = type;
        this.fromType = fromType;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("fromType", fromType);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public BangdanDayAndWeekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page created without arguments keeps both fields at 0, so it sends the first ranking
        // request with type 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            fromType = getArguments().getInt("fromType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_day;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        cellRoomTop = findViewById(R.id.cellRoomTop);
        list = findViewById(R.id.list);
        srl = findViewById(R.id.srl);
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // A refresh makes a request without the loading dialog. The spinner is hidden at once and
        // again in every callback.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
                srl.setRefreshing(false);
            }
        });
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        // The dialog is shown only for the first load. Each path in requestData stops it,
        // including the early return when there is no room.
        LoadingDialog.show(getActivity());
        requestData();
    }

    private void requestData() {
        //0-财富榜 1-魅力榜
        switch (fromType) {
            case 0:
                page = 0;
                // Without a current room bean there is no room id to ask for, so the request is
                // skipped and the top cell and list keep what they already show.
                if (RoomManager.getInstance().getmRoomBean() == null) {
                    LoadingDialog.stop();
                    return;
                }
                PublicApi.getRoomSelfWealthCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(),
                        new Integer(type), page,
                        new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                FollowRoomBanDanBean bean = (FollowRoomBanDanBean) o;
                                listBean = bean.getList();
                                srl.setRefreshing(false);
                                List itemList = new ArrayList();
                                listBeanTop = new ArrayList<>();
                                listBeanBotton = new ArrayList<>();

                                // Example: with 5 users, indexes 0 to 2 go to the top cell and
                                // indexes 3 and 4 become rows ranked 4 and 5. With 2 users, both
                                // go to the top cell and the list gets no rows. With 0 users,
                                // empty lists are still passed on below, which clears the old
                                // content.
                                if (listBean.size() != 0) {
                                    if (listBean.size() <= 3) {
                                        for (int i = 0; i < listBean.size(); i++) {
                                            listBeanTop.add(listBean.get(i));
                                        }
                                    } else if (listBean.size() > 3) {
                                        for (int i = 0; i <= 2; i++) {
                                            listBeanTop.add(listBean.get(i));
                                        }
                                        for (int i = 3; i <= listBean.size() - 1; i++) {
                                            listBeanBotton.add(listBean.get(i));
                                        }
                                    }
                                    for (int i = 0; i < listBeanBotton.size(); i++) {
                                        UserBean bangdanBean = listBeanBotton.get(i);
                                        // The rank shown is the position in the full response:
                                        // bottom index 0 is the 4th user, so i + 1 + 3 gives 4.
                                        itemList.add(new BangdanRoomBottomItem(bangdanBean, i + 1 + 3, fromType));
                                    }
                                }
                                // The top cell gets between 0 and 3 users, depending on the
                                // response size.
                                cellRoomTop.setData(listBeanTop, fromType);
                                swiRcyAdapter.setData(itemList);
                                LoadingDialog.stop();
                            }

                            @Override
                            public void error(String msg) {
                                // On failure the top cell keeps its previous users, and only the
                                // list is told that loading failed.
                                srl.setRefreshing(false);
                                swiRcyAdapter.loadFailed();
                                LoadingDialog.stop();
                            }

                            @Override
                            public void onCodeError(int code) {
                                srl.setRefreshing(false);
                                swiRcyAdapter.loadFailed();
                                LoadingDialog.stop();
                            }
                        });
                break;
            case 1:
                page = 0;
                if (RoomManager.getInstance().getmRoomBean() == null) {
                    LoadingDialog.stop();
                    return;
                }
                // The same flow as case 0 with a different request. Both branches repeat the same
                // splitting code, so any change to it has to be made in both.
                PublicApi.getRoomBlackCharmCharts(RoomManager.getInstance().getmRoomBean().getRoom_id(), type, page,
                        new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                // The handling matches the case 0 success handler, including the
                                // 3-user split and ranks starting at 4.
                                FollowRoomBanDanBean bean = (FollowRoomBanDanBean) o;
                                listBean = bean.getList();
                                srl.setRefreshing(false);
                                List itemList = new ArrayList();
                                listBeanTop = new ArrayList<>();
                                listBeanBotton = new ArrayList<>();

                                if (listBean.size() != 0) {
                                    if (listBean.size() <= 3) {
                                        for (int i = 0; i < listBean.size(); i++) {
                                            listBeanTop.add(listBean.get(i));
                                        }
                                    } else if (listBean.size() > 3) {
                                        for (int i = 0; i <= 2; i++) {
                                            listBeanTop.add(listBean.get(i));
                                        }
                                        for (int i = 3; i <= listBean.size() - 1; i++) {
                                            listBeanBotton.add(listBean.get(i));
                                        }
                                    }
                                    for (int i = 0; i < listBeanBotton.size(); i++) {
                                        UserBean bangdanBean = listBeanBotton.get(i);
                                        itemList.add(new BangdanRoomBottomItem(bangdanBean, i + 1 + 3, fromType));
                                    }
                                }
                                cellRoomTop.setData(listBeanTop, fromType);
                                swiRcyAdapter.setData(itemList);
                                LoadingDialog.stop();
                            }

                            @Override
                            public void error(String msg) {
                                // The failure handling matches case 0. The top cell is left
                                // unchanged.
                                swiRcyAdapter.loadFailed();
                                srl.setRefreshing(false);
                                LoadingDialog.stop();
                            }

                            @Override
                            public void onCodeError(int code) {
                                srl.setRefreshing(false);
                                swiRcyAdapter.loadFailed();
                                LoadingDialog.stop();
                            }
                        });
                break;

        }
    }
}
