/*
 * Shows a paged list of rooms for one category inside a parent recommend fragment. Loading runs in
 * two stages: requestRoomList fetches every room id for type and stores it in hotRoomIds, then
 * requestRoomData joins the next batch of up to ten ids with commas and renders the rooms returned
 * for them. The first batch replaces the adapter data, and later batches come from the adapter's
 * load-more callback and are appended. mRoomNum is the shared cursor into the id list. The
 * parent's SmartRefreshLayout is borrowed so that refreshes started there can be finished here.
 */
package com.solvimex.bilinxing.main.homefix;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.CommonIdsListBean;
import com.solvimex.bilinxing.main.cell.HomeItem;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEntertainmentItemFragment extends MyLazyFragment {
    /**
     * Borrowed from the parent in initView; stays null when there is no parent, which stopRefresh
     * tolerates.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;
    //適配器
    private SwiRcyAdapter adapter;
    //親の推薦フラグメント
    private HomeRecommendFragment homeRecommendFragment;
    //类型
    private String type;
    //部屋IDリスト
    private List<String> hotRoomIds = new ArrayList<>();
    //今までに取得した部屋数
    private int mRoomNum = 0;

    /**
     * Should be called before the fragment's first load, because initData sends whatever type
     * holds at that moment, and every HomeItem built afterwards carries it too.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 初始化一些view
     */
    @Override
    protected void initView() {
        // rvContent must be found first because initRecyclerView configures it, and initListener
        // then needs the adapter that initRecyclerView creates.
        rvContent = findViewById(R.id.rvContent);
        initRecyclerView();
        initListener();
        // The parent is cast to HomeRecommendFragment and its refresh layout is reused, so this
        // fragment has no pull-to-refresh view of its own.
        homeRecommendFragment = (HomeRecommendFragment) getParentFragment();
        if (homeRecommendFragment != null) {
            smartRefreshLayout = homeRecommendFragment.getSmartRefreshLayout();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_entertainment_item;
    }

    /**
     * 初始加载数据
     */
    @Override
    protected void initData() {
        // The dialog opened here is closed by LoadingDialog.stop whether the id-list stage or the
        // room stage succeeds or fails.
        LoadingDialog.show(getActivity());
        requestRoomList();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(layoutManager);

        adapter = new SwiRcyAdapter();
        // Lets the adapter call onLoadMore for the next batch; the load-more success path turns it
        // back on after each full page of ten.
        adapter.openAutoLoadMore(true);
        adapter.setEmptyLayout(R.layout.default_empty_center);
        rvContent.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRoomData(true);
            }
        });
        //滚动监听器 监听滚动事件
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change (idle, dragging or settling) is broadcast on the
                // EventBus under message code 93, with the RecyclerView state as the payload.
                MessageBean bean = new MessageBean();
                bean.setMes_code(93);
                bean.setBean(newState);
                EventBus.getDefault().post(bean);
            }
        });


    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (smartRefreshLayout != null) {
            // Ends the parent's pull-to-refresh animation; it is called on both success and
            // failure of a first-page load, so the spinner closes whichever way the first page
            // ends.
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 清空数据 显示空白
     */
    private void setEmpty() {
        if (adapter != null) {
            // Empties the adapter's list in place and notifies it, so the first page shows nothing
            // after a failure instead of stale rooms.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据 再次请求数据
     */
    public void refreshData() {
        // Starts over from the id list, which also resets the paging cursor when new ids arrive;
        // unlike initData, no loading dialog is shown here.
        requestRoomList();
    }

    /**
     * 请求该类型的房间id列表
     */
    private void requestRoomList() {
        PublicApi.requestHomeRoomList(type, new ResponseListener() {
            @Override
            public void success(Object data) {
                CommonIdsListBean bean = (CommonIdsListBean) data;
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    // A non-empty id list replaces the old one and resets mRoomNum to 0, so paging
                    // restarts from the first id; an empty or missing list clears the screen
                    // instead.
                    hotRoomIds.clear();
                    hotRoomIds.addAll(bean.getList());
                    mRoomNum = 0;
                    requestRoomData(false);
                } else {
                    setDataForIdsError();
                }
            }

            @Override
            public void error(String desc) {
                setDataForIdsError();
            }

            @Override
            public void onCodeError(int errorCode) {
                setDataForIdsError();
            }
        });
    }

    /**
     * id接口加载失败，需要执行的操作
     */
    private void setDataForIdsError() {
        // Shared failure path for both stages of a first-page load: it closes the dialog and the
        // parent's refresh spinner, then empties the list.
        LoadingDialog.stop();
        stopRefresh();
        setEmpty();
    }

    /**
     * 从id中拿到房间数据
     *
     * @param isLoadMore 是否是分页加载
     */
    private void requestRoomData(boolean isLoadMore) {
        //如果获取到了数量，加载更多停止
        if (isLoadMore) {
            // When the cursor has already passed the last id, paging is marked complete here; the
            // loop below then adds nothing, and the empty-batch branch marks it complete again.
            if (mRoomNum >= hotRoomIds.size()) {
                adapter.loadCompleted();
            }
        }

        // Builds a batch of at most ten ids starting at mRoomNum, each followed by a comma, and
        // moves the cursor past them. With 23 ids, the first call takes indices 0 to 9, load-more
        // calls take 10 to 19 and then 20 to 22, and a fourth call finds none left.
        String roomIds = "";
        for (int i = 0; mRoomNum < hotRoomIds.size(); i++) {
            if (i >= 10) {
                break;
            }
            roomIds = roomIds + hotRoomIds.get(mRoomNum) + ",";
            mRoomNum++;
        }
        if (isLoadMore) {
            if (!Utlis.isEmp(roomIds)) {
                PublicApi.getRoomRooms(roomIds, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // A null, empty or missing room list ends paging and leaves the rows
                        // already shown unchanged.
                        if (data == null) {
                            adapter.loadCompleted();
                            return;
                        }

                        List<RoomBean> roomBeans = (List<RoomBean>) data;
                        if (!CommonUtils.hasList(roomBeans)) {
                            adapter.loadCompleted();
                            return;
                        }
                        if (roomBeans.size() != 0) {
                            List<HomeItem> homeItemList = new ArrayList<>();
                            for (int i = 0; i < roomBeans.size(); i++) {
                                HomeItem item = new HomeItem(roomBeans.get(i), type);
                                homeItemList.add(item);
                            }
                            adapter.addData(homeItemList);
                        }
                        // If fewer than ten rooms come back, paging stops even when ids remain;
                        // exactly ten keeps automatic load-more on for the next batch.
                        if (roomBeans.size() < 10) {
                            adapter.loadCompleted();
                        } else {
                            adapter.openAutoLoadMore(true);
                        }
                    }

                    @Override
                    public void error(String desc) {
                        // A failed batch ends paging, and because the cursor has already moved
                        // past its ids, they are not requested again until a refresh reloads the
                        // id list.
                        if (adapter != null) {
                            adapter.loadCompleted();
                        }
                    }

                    @Override
                    public void onCodeError(int errorCode) {
                        if (adapter != null) {
                            adapter.loadCompleted();
                        }
                    }
                });
            } else {
                //没有更多的id了，数据已经加载完成
                if (adapter != null) {
                    adapter.loadCompleted();
                }
            }
        } else {
            if (!Utlis.isEmp(roomIds)) {
                PublicApi.getRoomRooms(roomIds, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // The dialog and spinner are closed before the empty check, so both
                        // outcomes of a successful response release them.
                        LoadingDialog.stop();
                        stopRefresh();
                        List<RoomBean> roomBeans = (List<RoomBean>) data;
                        if (!CommonUtils.hasList(roomBeans)) {
                            setEmpty();
                            return;
                        }
                        List<HomeItem> homeItemList = new ArrayList<>();
                        for (int i = 0; i < roomBeans.size(); i++) {
                            HomeItem item = new HomeItem(roomBeans.get(i), type);
                            homeItemList.add(item);
                        }

                        // The first page replaces whatever the adapter held, unlike load-more
                        // batches, which are appended with addData.
                        adapter.setData(homeItemList);
                    }

                    @Override
                    public void error(String desc) {
                        setDataForIdsError();
                    }

                    @Override
                    public void onCodeError(int errorCode) {
                        setDataForIdsError();
                    }
                });
            } else {
                // Reached when the first batch came out empty, so the first load ends the same way
                // as an id-list failure.
                setDataForIdsError();
            }
        }
    }


}
