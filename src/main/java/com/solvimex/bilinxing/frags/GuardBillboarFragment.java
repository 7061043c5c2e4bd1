/*
 * Shows a ranked list of guard users for the current room host, with a background image and a
 * button to open a guard. initView wires the list, pull-to-refresh and load-more, and initData
 * loads the first page. Both refresh and load-more go through getData, which fetches one page of
 * rank data using the host's user id from RoomManager and the shared page counter. Each entry
 * becomes an ItemGuardBillBoard that holds its rank number, and the adapter renders it through
 * convert. setImageUrl must run before initView, because initView loads imageUrl into the
 * background once.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GuardListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.dialog.OpenGuardDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GuardBillboarFragment extends MyLazyFragment {
    private RecyclerView recyclerView;
    private SwiRcyAdapter swiRcyAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button btOpen;
    private String imageUrl;
    private String hostId;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(String hostId) {
        this.hostId = hostId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guard_billboar;
    }

    /**
     * Zero-based index of the last requested page. Refresh resets it to 0, load-more increases it
     * before fetching, and a failed load-more steps it back.
     */
    private int page;
    private ImageView bgIv;

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        btOpen = (Button) findViewById(R.id.bt_open);
        bgIv = (ImageView) findViewById(R.id.iv_bg);
        // The background is loaded only here, so a later setImageUrl call does not change what is
        // shown.
        GlideUtil.getInstance().loadVideo(getContext(), bgIv, imageUrl);
        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and replaces the whole list (auto is false), so the
                // ranks start over at 1.
                page = 0;
                getData(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Auto-load starts on, and getData turns it off once a page returns fewer than 10 entries.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the fetch so that getData asks for the next page. The
                // error callback undoes this, so the next load-more asks for the same page again.
                page++;
                getData(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    protected void initData() {
        // Without a room host and its user there is no id to query, so nothing is loaded and the
        // list stays empty.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null ||
                RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        getData(false);
    }

    /**
     * auto is true for load-more, which appends rows numbered from the page offset. It is false
     * for the first load and for refresh, which replace the list and number the rows from 1.
     */
    private void getData(boolean auto) {
        if (RoomManager.getInstance().getRoomHostInfoBean() == null ||
                RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        PublicApi.getGuardRank(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), page, new ResponseListener() {
            @Override
            public void error(String msg) {
                // Only a failed load-more is undone. A failed first load or refresh leaves the
                // current list as it is, with page at 0.
                if (auto) {
                    page--;
                    swiRcyAdapter.loadFailed();
                }
            }

            @Override
            public void success(Object data) {
                swipeRefreshLayout.setRefreshing(false);
                GuardListBean bean = (GuardListBean) data;
                // A full page of 10 or more entries keeps auto-load on. A short page, say 7
                // entries, is taken as the last one and turns auto-load off.
                if (bean.getList().size() >= 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
                List<IMultiItem> items = new ArrayList<>();

                if (auto) {
                    // An empty load-more page tells the adapter there is no more data, and nothing
                    // is added.
                    if (bean.getList().size() == 0) {
                        swiRcyAdapter.loadCompleted();
                    } else {
                        for (int i = 0; i < bean.getList().size(); i++) {
                            // The rank continues from earlier pages at 10 per page. On page 2, the
                            // first entry gets 2 * 10 + 1 = 21.
                            int position = page * 10 + (i + 1);
                            items.add(new ItemGuardBillBoard(bean.getList().get(i), position));
                        }
                        swiRcyAdapter.addData(items);
                    }
                } else {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        items.add(new ItemGuardBillBoard(bean.getList().get(i), (i + 1)));
                    }
                    // setData replaces the list, so a refresh drops any pages appended earlier.
                    swiRcyAdapter.setData(items);
                }
            }
        });
    }

    @OnClick({R.id.bt_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_open:
                if (RoomManager.getInstance().getRoomHostInfoBean() == null ||
                        RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                    break;
                }
                // The host cannot open a guard on themself. If the signed-in user's id equals the
                // room host's id, only a toast is shown; otherwise the open-guard dialog is shown
                // in the child fragment manager.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.getInstance().getUserBean().getUser_id())) {
                    ToastUtils.show(getResources().getString(R.string.guard_not_for_me));
                } else {
                    new OpenGuardDialog(3).show(getChildFragmentManager());
                }
        }
    }


    /**
     * One row of the rank list. As an inner class it reads the outer fragment's adapter, context
     * and resources while binding.
     */
    class ItemGuardBillBoard implements IMultiItem {
        private UserBean userBean;
        private int position;

        public ItemGuardBillBoard(UserBean userBean, int position) {
            this.userBean = userBean;
            this.position = position;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_guard_billboard;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView name = holder.findText(R.id.tv_name);
            TextView tv_desc = holder.findText(R.id.tv_desc);
            LinearLayout llBadge = (LinearLayout) holder.find(R.id.ll_badge);
            View bottom_empty = holder.find(R.id.bottom_empty);
            TextView tv_pos = holder.findText(R.id.tv_pos);
            // position is the 1-based rank number and is shown as text.
            tv_pos.setText("" + position);
            int size = swiRcyAdapter.getData().size();
            // The bottom spacer is shown only when this rank equals the adapter's item count. With
            // ranks 1..n that is the last row: for 25 items, only rank 25 shows it.
            if (position == size) {
                bottom_empty.setVisibility(View.VISIBLE);
            } else {
                bottom_empty.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.iv_head), userBean.gethead());
            name.setText(userBean.getNick_name());
            // Rows are recycled, so the badges and description from a previous user are cleared
            // before the row is rebuilt.
            llBadge.removeAllViews();
            tv_desc.setText("");
            // Each guard attribute adds one fixed-size badge image, in list order.
            for (int i = 0; i < userBean.getGuard_attribute().size(); i++) {
                ImageView ivGuard = new ImageView(getContext());
                ivGuard.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.qb_px_24), (int) getResources().getDimension(R.dimen.qb_px_18)));
                GlideUtil.getInstance().loadImage(getContext(), ivGuard, userBean.getGuard_attribute().get(i).getGuard_img());
                llBadge.addView(ivGuard);
                if (i == 0) {
                    // expire_time is in seconds and is turned into milliseconds, then the time
                    // left is cut down to whole days. For example, 36 hours left gives s = 1, and
                    // the text shows s+1 = 2. Only the first badge sets the description, so a user
                    // with no badges keeps the empty text set above.
                    int s = (int) ((userBean.getGuard_attribute().get(0).getExpire_time() * 1000L - System.currentTimeMillis()) / (1000L * 60 * 60 * 24));
                    tv_desc.setText(getResources().getString(R.string.surplus_days, userBean.getGuard_attribute().get(i).getName(), "" + (s + 1)));
                }
            }

        }
    }
}
