/*
 * Loads the server's room music list page by page into a vertical list, with pull-to-refresh and
 * load-more. initView creates the adapter before addListener, which needs it. initData shows a
 * loading dialog and fetches the first page. Both gestures first check MusicManager.refreshEnable
 * and back off with a toast when it returns false. getData shares the page counter with the
 * listeners: refresh resets it to 0 and replaces the list, while load-more increments it and
 * appends.
 */
package com.solvimex.bilinxing.business.room.music;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.room.music.item.OnLineMusicItem;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.MusicManager;

import java.util.ArrayList;
import java.util.List;

public class OnlineMusicFragment extends MyLazyFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private SwiRcyAdapter adapter;
    /**
     * Sent as the item count with every request. page starts at 0 and is passed as-is to
     * PublicApi.getRoomMusicGetList.
     */
    private int pageSize = 20;
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_with_refresh;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        addListener();
    }

    @Override
    protected void initData() {
        LoadingDialog.show(getActivity());
        getData(false);
    }

    private void addListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so the gesture never waits on the network; the
                // list is replaced when the reply arrives.
                srl.setRefreshing(false);
                if (!MusicManager.getInstance(getContext()).refreshEnable()) {
                    ToastUtils.show(getString(R.string.common_yinyuezhengzaixiazaizhongo));
                    return;
                }
                page = 0;
                getData(false);
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!MusicManager.getInstance(getContext()).refreshEnable()) {
                    ToastUtils.show(getString(R.string.common_yinyuezhengzaixiazaizhongo));
                    // A refused load-more calls openAutoLoadMore(true), as a non-empty page does,
                    // without changing page.
                    adapter.openAutoLoadMore(true);
                    return;
                }
                // Example: after the first page (page 0), the first load-more requests page 1 with
                // pageSize 20.
                page++;
                getData(true);
            }
        });
    }

    private void getData(boolean isAdd) {
        PublicApi.getRoomMusicGetList(page, pageSize, "", new ResponseListener() {
            @Override
            public void success(Object result) {
                MusicBean response = (MusicBean) result;
                List items = new ArrayList<>();
                for (MusicBean.MusicItemBean musicItemBean : response.getMusics()) {
                    items.add(new OnLineMusicItem(getFragmentActivity(), musicItemBean));
                }
                // isAdd true (load-more) appends the new items; false (first load or refresh)
                // replaces the whole list. Each item wraps one MusicItemBean together with the
                // host activity.
                if (isAdd) {
                    adapter.addData(items);
                } else {
                    adapter.setData(items);
                    LoadingDialog.stop();
                }

                // Only an empty page marks loading as completed. Any non-empty page keeps
                // load-more open, even one shorter than pageSize.
                if (response.getMusics().size() == 0) {
                    adapter.loadCompleted();
                } else {
                    adapter.openAutoLoadMore(true);
                }

                LoadingDialog.stop();
            }

            @Override
            public void error(String message) {
                // On error, only the dialog is closed and the adapter is not touched.
                LoadingDialog.stop();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean event) {
        super.mainEven(event);
        // Code 18 redraws every row from its current data. The null check covers events that
        // arrive before initView has created the adapter.
        if (event.getMes_code() == 18) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
