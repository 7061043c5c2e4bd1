/*
 * Shows a paged list of rooms for one fixed category. It first fetches the full list of room ids
 * for that category, then fetches room details ten ids at a time and wraps each room in a HomeItem
 * for the adapter. hotRoomIds holds the ids and mRoomNum is the cursor into them. Both are shared
 * by the first-page load, which comes from initData or pull-to-refresh, and by the adapter's auto
 * load-more. A new id list resets the cursor and replaces the adapter data, while load-more
 * appends to it.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.CommonIdsListBean;
import com.solvimex.bilinxing.main.cell.HomeItem;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeEntertainmentFragment extends MyLazyFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private SwiRcyAdapter adapter;
    /**
     * Ids from the last non-empty id-list answer; replaced wholesale each time.
     */
    private List<String> hotRoomIds = new ArrayList<>();
    /**
     * Index of the next id to fetch; equals hotRoomIds.size() once every id has been requested.
     */
    private int mRoomNum = 0;
    /**
     * Sent to the id-list request and passed into every HomeItem built here.
     */
    private String type = "3";
    private RecyclerView rvContentGame;

    public static HomeEntertainmentFragment newInstance() {
        return new HomeEntertainmentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_entertainment;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvContentGame = (RecyclerView) findViewById(R.id.rvContentGame);
        // initRecyclerView uses both views found above, so it must run after these lookups.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        LoadingDialog.show(getActivity());
        requestRoomList(type);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvContentGame.setLayoutManager(manager);
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty_center);
        rvContentGame.setAdapter(adapter);
      // Swallow touches on the list while a refresh is in progress
      rvContentGame.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Returning true consumes the event, so scrolls and taps do nothing while mIsRefreshing
          // is set.
          return mIsRefreshing;
        }
      });
        // Paging comes from the adapter's auto load-more. The refresh layout's own load-more is
        // switched off below and its handler is left empty.
        adapter.openAutoLoadMore(true);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRoomData(true);
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
              // Set before the request so that touches stay blocked until requestRoomList answers;
              // each of its callbacks clears the flag.
              mIsRefreshing = true;
                requestRoomList(type);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void stopRefresh() {
        // Skipped before initView and when no pull is in progress, as on the initial load.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }
  /**
   * True from a pull-to-refresh until the id list answers, which happens before the first page of
   * rooms arrives.
   */
  private boolean mIsRefreshing = false;
    private void setEmpty() {
        if (adapter != null) {
            // Clears the adapter's list in place and then redraws.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void requestRoomList(String type) {
        PublicApi.requestHomeRoomList(type, new ResponseListener() {
            @Override
            public void success(Object o) {
                CommonIdsListBean listBean = (CommonIdsListBean) o;
                // An absent or empty id list ends the load here with an empty list. Otherwise
                // requestRoomData stops the dialog and the refresh later.
                if (listBean == null || listBean.getList() == null || listBean.getList().size() <= 0) {
                    LoadingDialog.stop();
                    stopRefresh();
                    setEmpty();
                } else {
                    hotRoomIds.clear();
                    hotRoomIds.addAll(listBean.getList());
                    // Resetting the cursor makes the first page start at the first id of the new
                    // list.
                    mRoomNum = 0;
                    requestRoomData(false);
                }
              mIsRefreshing = false;
            }

            @Override
            public void error(String errorMsg) {
                LoadingDialog.stop();
                stopRefresh();
                setEmpty();
              mIsRefreshing = false;
            }

            @Override
            public void onCodeError(int errorCode) {
                LoadingDialog.stop();
                stopRefresh();
                setEmpty();
              mIsRefreshing = false;
            }
        });
    }


    private void requestRoomData(boolean addMore) {
        // When every id has already been requested, loading is ended here. The loop below then
        // adds nothing, so the empty-id branch ends it again.
        if (addMore && mRoomNum >= hotRoomIds.size()) {
            adapter.loadCompleted();
        }
        // Join the next page of up to 10 room ids into a comma separated string
        String roomIds = "";
        int i = 0;
        // Example: with 25 ids, the first call takes ids 0 to 9 and leaves mRoomNum at 10.
        // Load-more then takes ids 10 to 19, and after that ids 20 to 24. The joined string keeps
        // a trailing comma, as in "a,b,".
        while (mRoomNum < hotRoomIds.size() && i < 10) {
            String roomId = hotRoomIds.get(mRoomNum);
            roomIds = roomIds + roomId + ",";
            mRoomNum++;
            i++;
        }
        if (addMore) {
            if (!Utlis.isEmp(roomIds)) {
                PublicApi.getRoomRooms(roomIds, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        List<RoomBean> rooms = (List<RoomBean>) o;
                        if (CommonUtils.hasList(rooms)) {
                            if (rooms.size() != 0) {
                                List<HomeItem> items = new ArrayList<>();
                                for (int i = 0; i < rooms.size(); i++) {
                                    HomeItem item = new HomeItem(rooms.get(i), type);
                                    items.add(item);
                                }
                                adapter.addData(items);
                            }

                            // A reply of fewer than ten rooms is treated as the last page, as with
                            // the 5-room page in the example. A full page of ten keeps auto
                            // load-more on.
                            if (rooms.size() < 10) {
                                adapter.loadCompleted();
                            } else {
                                adapter.openAutoLoadMore(true);
                            }
                        } else {
                            adapter.loadCompleted();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        // A failure ends the load-more state and keeps the rows already shown.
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
            } else if (adapter != null) {
                // No ids are left to request, so load-more ends without a network call.
                adapter.loadCompleted();
            }
        } else {
            if (!Utlis.isEmp(roomIds)) {
                PublicApi.getRoomRooms(roomIds, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // The first page ends the initial load, so the dialog and the refresh
                        // indicator stop before the rows are checked.
                        LoadingDialog.stop();
                        stopRefresh();
                        List<RoomBean> rooms = (List<RoomBean>) o;
                        if (CommonUtils.hasList(rooms)) {
                            List<HomeItem> items = new ArrayList<>();
                            for (int i = 0; i < rooms.size(); i++) {
                                HomeItem item = new HomeItem(rooms.get(i), type);
                                items.add(item);
                            }
                            // setData replaces the previous rows, unlike addData in the load-more
                            // path.
                            adapter.setData(items);
                        } else {
                            setEmpty();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        LoadingDialog.stop();
                        stopRefresh();
                        setEmpty();
                    }

                    @Override
                    public void onCodeError(int errorCode) {
                        LoadingDialog.stop();
                        stopRefresh();
                        setEmpty();
                    }
                });
            } else {
                // With no ids to request, the first load still ends, leaving an empty list.
                LoadingDialog.stop();
                stopRefresh();
                setEmpty();
            }
        }
    }


}
