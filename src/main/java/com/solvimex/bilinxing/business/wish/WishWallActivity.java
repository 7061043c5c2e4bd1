/*
 * Wishes are fetched page by page from PublicApi.postWishList and shown as WishItem rows in a
 * SwiRcyAdapter. initData loads page 1, which replaces all rows. The adapter's auto load-more asks
 * for page + 1, which is appended, and an empty later page marks loading as complete. A wish that
 * comes back from the send screen is inserted at the top without a reload.
 */
package com.solvimex.bilinxing.business.wish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.WishWallBean;
import com.solvimex.bilinxing.dialog.WishDetailDialog;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish wall: everyone's wishes page by page; a tap shows a wish's details, and "send" opens
 * SendWishActivity for request 1320, whose new wish then stands first.
 */
public class WishWallActivity extends MyActivity {
    private SwiRcyAdapter adapter;
    /**
     * Number of the last page that got a response. It changes only in success, so after a failure
     * the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_wall;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        RecyclerView list = findViewById(R.id.rv_wish);
        adapter = new SwiRcyAdapter();
        adapter.openAutoLoadMore(true);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads page at the moment load-more fires: after page 2 has loaded, this requests
                // 3.
                load(page + 1);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        findViewById(R.id.tv_send_wish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.goToSendWishActivity(WishWallActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(final int index) {
        // The page goes to the API as a String, so index 3 is sent as "3".
        PublicApi.postWishList(index + "", new ResponseListener() {
            @Override
            public void success(Object o) {
                // Unchecked cast: the listener's Object has to be a List of WishWallBean,
                // otherwise this throws ClassCastException.
                List<WishWallBean> wishes = (List<WishWallBean>) o;
                List<IMultiItem> items = new ArrayList<>();
                // A null list leaves items empty. On page 1 that clears the adapter, and on a
                // later page it ends loading.
                if (wishes != null) {
                    for (WishWallBean bean : wishes) {
                        items.add(new WishItem(bean));
                    }
                }
                page = index;
                // Trace: load(1) with 10 wishes calls setData and sets page to 1. load(2) with 10
                // calls addData and sets page to 2. load(3) with none calls loadCompleted, and
                // page still becomes 3.
                if (index == 1) {
                    adapter.setData(items);
                } else if (items.isEmpty()) {
                    adapter.loadCompleted();
                } else {
                    adapter.addData(items);
                }
            }

            @Override
            public void error(String msg) {
                // loadFailed leaves page as it was, so a retry repeats the same index.
                adapter.loadFailed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled send, another request code or a missing Intent all leave the list unchanged.
        if (requestCode == 1320 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            // The new wish arrives inside a Bundle stored under the extra "bundle", keyed
            // "WishWallBean".
            if (bundle != null && bundle.getSerializable("WishWallBean") != null) {
                // Inserting at position 0 shows the new wish first without touching page, so
                // paging continues from where it was.
                adapter.addData(0, new WishItem((WishWallBean) bundle.getSerializable("WishWallBean")));
            }
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /** One wish: who, what, and the gift wished for. */
    public class WishItem implements IMultiItem {
        /**
         * The row's data. It is final, so a row always shows the wish it was created with.
         */
        private final WishWallBean bean;

        public WishItem(WishWallBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_wish_wall;
        }

        @Override
        public int getSpanSize() {
            // Span size has no effect here, because a LinearLayoutManager lays rows out in one
            // column and has no spans.
            return 0;
        }

        /**
         * Runs on every bind, including for recycled views, so every field and the click listener
         * are set again each time.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_nickname, bean.getNickname());
            holder.setText(R.id.tv_title, bean.getTitle());
            holder.setText(R.id.tv_content, bean.getContent());
            // The count gets an "x" prefix, so 3 shows as "x3".
            holder.setText(R.id.tv_gift_num, "x" + bean.getGift_num());
            GlideUtil.getInstance().loadImage(getContext(), holder.findImage(R.id.iv_gift), bean.getGift_image());
            // Setting the listener on every bind means a recycled view opens the wish of the row
            // it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WishItem is an inner class, so it uses the activity's getContext and
                    // getSupportFragmentManager.
                    new WishDetailDialog(bean).show(getSupportFragmentManager());
                }
            });
        }
    }
}
