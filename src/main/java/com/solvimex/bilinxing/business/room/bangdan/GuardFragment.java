/*
 * Shows the guard ranking of the current room host as a paged list with pull-to-refresh and
 * automatic load-more, plus a button that opens a guard dialog. The page field is shared by both
 * paths: a refresh resets it to 0 and replaces the list, while load-more increments it and
 * appends. Every request needs the host info and its user, and without them nothing is fetched.
 * After each response, auto load-more stays on only if the page held at least 10 entries.
 */
package com.solvimex.bilinxing.business.room.bangdan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.base.BaseLazyFragment;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GuardListBean;
import com.solvimex.bilinxing.business.room.bangdan.items.GuardItem;
import com.solvimex.bilinxing.dialog.OpenGuardDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：守护榜
 */

public class GuardFragment extends BaseLazyFragment {
    /**
     * The index of the page to request next. It starts at 0 and goes back to 0 on every refresh.
     */
    private int page;
    private RecyclerView recyclerView;
    private SwiRcyAdapter swiRcyAdapter;
    private TextView btOpen;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_guard_list;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        btOpen = findViewById(R.id.bt_open);
        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        // When the host is not known yet, the list stays empty until a refresh or load-more
        // succeeds.
        if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            getData(false);
        }
    }

    private void initRecyclerView() {
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getData(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Load-more is on before the first response, and every successful response then sets it
        // again from the page size.
        swiRcyAdapter.openAutoLoadMore(true);

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request, and getData(true) appends whatever
                // that page returns.
                page++;
                getData(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initListener() {
        btOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host cannot open a guard for themselves. The tap does nothing until the host
                // and the host user are loaded.
                if (RoomManager.getInstance().getRoomHostInfoBean() == null || RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                    return;
                }
                // Compares the host's user id with the logged-in user's id. Only a different user
                // gets the guard dialog.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.getInstance().getUserBean().getUser_id())) {
                    ToastUtils.show(getResources().getString(R.string.guard_not_for_me));
                } else {
                    OpenGuardDialog dialog = new OpenGuardDialog(3);
                    // The dialog is shown through the child fragment manager, so it belongs to
                    // this fragment.
                    dialog.show(getChildFragmentManager());
                }
            }
        });
    }

    /**
     * isAdd chooses between appending to the list and replacing it, and the request uses the
     * current page value.
     */
    private void getData(boolean isAdd) {
        if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            PublicApi.getGuardRank(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), page, new ResponseListener() {
                @Override
                public void success(Object o) {
                    swipeRefreshLayout.setRefreshing(false);
                    GuardListBean bean = (GuardListBean) o;
                    // Example: a page with 10 entries keeps auto load-more on, while a page with 7
                    // entries turns it off, since a short page is treated as the last one.
                    if (bean.getList().size() >= 10) {
                        swiRcyAdapter.openAutoLoadMore(true);
                    } else {
                        swiRcyAdapter.openAutoLoadMore(false);
                    }
                    List itemList = new ArrayList();
                    if (isAdd) {
                        // On load-more, an empty page marks loading as complete and adds no rows.
                        if (bean.getList().size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            for (int i = 0; i < bean.getList().size(); i++) {
                                itemList.add(new GuardItem(bean.getList().get(i)));
                            }
                            swiRcyAdapter.addData(itemList);
                        }
                    } else {
                        // On the replace path, an empty response clears the list.
                        for (int i = 0; i < bean.getList().size(); i++) {
                            itemList.add(new GuardItem(bean.getList().get(i)));
                        }
                        swiRcyAdapter.setData(itemList);
                    }
                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }
}
