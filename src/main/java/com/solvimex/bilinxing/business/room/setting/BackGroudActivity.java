/*
 * Shows the current room's selectable backgrounds in a two-column grid, loaded through
 * `PublicApi.getUserBackGroundList`. Each cell loads its picture only when its view is attached,
 * using the SVGA loader for ".svga" URLs and Glide for the rest. Each cell has a preview button
 * that opens a `BackGroudDialog`. It also has a set button that calls
 * `PublicApi.getRoomBackground`; on success it broadcasts the choice over the room IM manager and
 * reloads the list. Pull-to-refresh also reloads.
 */
package com.solvimex.bilinxing.business.room.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BackGroundBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BackGroudDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class BackGroudActivity extends MyActivity {
    /**
     * Looked up with `findViewById` in `initView`, not bound by annotations, so they are null
     * until `initView` runs.
     */
    SwipeRefreshLayout srl;
    RecyclerView list;
    private SwiRcyAdapter swiRcyAdapter;

    @Override
    protected void backgroundEven(MessageBean event) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_groud;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        list = (RecyclerView) findViewById(R.id.list);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is cleared right away, before the request returns; the success path
                // clears it again.
                srl.setRefreshing(false);
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(false);
        list.addItemDecoration(new SpaceItemDecoration(5));
        // Two cells per row, each spaced by `SpaceItemDecoration`.
        list.setLayoutManager(new GridLayoutManager(getContext(),2));
        list.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void initData() {
        PublicApi.getUserBackGroundList(RoomManager.getInstance().getmRoomBean().getRoom_id(), new ResponseListener() {
            @Override
            public void success(Object response) {
                // The response is cast straight to a list of `BackGroundBean`, one grid cell per
                // entry.
                List<BackGroundBean> list = (ArrayList<BackGroundBean>) response;
                srl.setRefreshing(false);
                List<IMultiItem> iMultiItems = new ArrayList<>();
                for (BackGroundBean bean : list) {
                    iMultiItems.add(new BackGroudItem(bean));
                }
                swiRcyAdapter.setData(iMultiItems);
                // Same threshold as the other room lists: more than 10 entries turns auto
                // load-more on.
                if (list.size() > 10) {
                    swiRcyAdapter.openAutoLoadMore(true);
                } else {
                    swiRcyAdapter.openAutoLoadMore(false);
                }
            }

            @Override
            public void error(String msg) {
                // A failed request marks the adapter's load as failed but leaves the refresh
                // spinner untouched.
                swiRcyAdapter.loadFailed();
            }
        });
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item, at odd or even position, ends with 10 px top and bottom and 15 px left
            // and right. The even-position branches assign the values already set.
            outRect.top = 10;
            outRect.bottom = 10;
            outRect.right = 15;
            outRect.left = 15;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.top = 10;
            }
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.bottom = 10;
            }
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = 15;
            }
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 15;
            }
        }
    }

    @Override
    protected void mainEven(MessageBean event) {
    }

    /**
     * One grid cell backed by a `BackGroundBean`, drawn with the `item_background` layout.
     */
    public class BackGroudItem implements IMultiItem {
        private BackGroundBean backGroundBean;

        public BackGroudItem(BackGroundBean backGroundBean) {
            this.backGroundBean = backGroundBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_background;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            SVGAImageView ivSvga = (SVGAImageView) holder.find(R.id.img_bj);
            // drop the listener left by a previous bind of this recycled view
            if (holder.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
                holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
            }
            // The load waits until the cell's view is attached to the window, and it runs again on
            // every reattach. Both loaders target the same `img_bj` view. Detaching does nothing.
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (backGroundBean.getPic_url().endsWith(".svga"))
                        BaisAniUtil.getInstance().loadSvgaImage(ivSvga, backGroundBean.getPic_url());
                    else {
                        GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.img_bj), backGroundBean.getPic_url());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            holder.find(R.id.tv_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a preview dialog with both the background URL and its preview URL.
                    new BackGroudDialog(backGroundBean.getPic_url(),backGroundBean.getPreview_url()).show(getSupportFragmentManager());
                }
            });
            holder.find(R.id.tv_sz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order on success: show the toast, broadcast the new background URL with the
                    // room id through the room IM manager, then reload the list. Errors are
                    // shown as a toast.
                    PublicApi.getRoomBackground(RoomManager.getInstance().getmRoomBean().getRoom_id(), backGroundBean.getPic_url(), new ResponseListener() {
                        @Override
                        public void success(Object response) {
                            ToastUtils.show(getString(R.string.szcg));
                            RoomManager.getInstance().getmRoomBean().getRoomImManager().sendME_30043(backGroundBean.getPic_url(),RoomManager.getInstance().getmRoomBean().getRoom_id());
                            initData();
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
            // The listener is also stored as the view's tag so the next bind of this recycled view
            // can find and remove it. Without that, listeners would pile up and one attach would
            // load several backgrounds.
            holder.itemView.addOnAttachStateChangeListener(listener);
            holder.itemView.setTag(listener);
        }
    }
}
