/*
 * Shows a user's gift wall as a three-column grid. requestData fetches the whole list in one call
 * to PublicApi.getMyGiftWallList for the user id from the "bundle" extra and copies it into mData.
 * setData then hands that list to the adapter 15 items at a time as the adapter asks for more.
 * Pull-to-refresh calls requestData again, which resets the counters and shows the first page, and
 * the explain text from the same reply goes to GiftWallExplainActivity when ivMore is tapped.
 * initRecyclerView must run before any reply arrives, because it creates mData and the adapter
 * used by the reply handler.
 */
package com.solvimex.bilinxing.business.my.giftwall;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GiftWallActivity extends MyActivity {
    private ImageView ivMore;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;


    private SwiRcyAdapter adapter;
    /**
     * Full list from the last non-empty reply; created in initRecyclerView and cleared and
     * refilled on each such reply.
     */
    private List<MyGiftWallBean.ListBean> mData;

    /**
     * Text from the last non-null reply, forwarded under the key "explain" when ivMore is tapped.
     */
    private String explain = "";
    /**
     * Count of mData items already handed to the adapter, which is also the start index of the
     * next page.
     */
    private int currentNum = 0;
    /**
     * Start index of the slice being built in setData; on a load-more it marks where the appended
     * rows begin.
     */
    private int currentNumTemp = 0;

    /**
     * True during a pull-to-refresh and cleared by requestData's reply or error; the grid's touch
     * listener consumes touches while it is set.
     */
    private boolean mIsRefreshing = false;

    /**
     * Stays at its empty default when the activity was started without a bundle.
     */
    private String mUserCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_giftwall;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        //先获取用户code
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            mUserCode = bundle.getString("user_id");
        }
        ivMore = (ImageView)findViewById(R.id.ivMore);
        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        rvContent = (RecyclerView)findViewById(R.id.rvContent);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        LoadingDialog.show(this);
        requestData();
    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    /**
     * A non-empty list resets the paging counters, replaces mData and shows the first 15 items; a
     * null reply, an empty list or a failure clears the grid.
     */
    private void requestData(){
        PublicApi.getMyGiftWallList(mUserCode, new ResponseListener() {
            @Override
            public void success(Object o) {
                List<MyGiftWallBean.ListBean> list = new ArrayList<>();
                MyGiftWallBean myGiftWallBean = (MyGiftWallBean)o;
                if(myGiftWallBean!=null){
                    explain = myGiftWallBean.getExplain();

                    list = myGiftWallBean.getList();
                    if (CommonUtils.hasList(list)) {
                        // Counters return to 0 so setData(false) starts again from the first item.
                        currentNum = 0;
                        currentNumTemp = 0;

                        if(mData.size() > 0){
                            mData.clear();
                        }

                        mData.addAll(list);
                        setData(false);
                    } else {
                        setEmpty();
                    }
                } else {
                    setEmpty();
                }

                // Runs after every branch, so the loading dialog and the touch block end whatever
                // the reply held.
                LoadingDialog.stop();
                mIsRefreshing = false;
            }

            @Override
            public void error(String message) {
                // A failed request also empties the grid, so items from an earlier load are not
                // left on screen.
                LoadingDialog.stop();
                setEmpty();
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Ends any running pull-to-refresh and removes every row from the adapter; mData and the
     * counters keep their values.
     */
    private void setEmpty() {
        stopRefresh();
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void stopRefresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvContent.setLayoutManager(manager);

        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty);
        rvContent.setAdapter(adapter);
        // Switched on once and never switched off; setData signals the end of the list with
        // loadCompleted instead.
        adapter.openAutoLoadMore(true);

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more takes the next slice of mData already in memory; no network call is
                // made.
                setData(true);
            }
        });

        // Block touches on the grid while a refresh is running
        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
    }

    private void initListener() {
        ivMore.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("explain", explain);
            LauncherActivity.startActivity(GiftWallActivity.this, GiftWallExplainActivity.class, bundle);
        });

        smartRefreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off, so paging runs only through the adapter callback.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    // Shows the locally held gifts in pages of 15
    private void setData(boolean isLoadMore) {
        // Once every item has been handed over, further load-more calls only end loading and
        // change nothing.
        if (isLoadMore && currentNum >= mData.size()) {
            adapter.loadCompleted();
            return;
        }

        currentNumTemp = currentNum;
        // Advances currentNum by at most 15 without passing mData.size(). Example: with 40 items
        // the first page ends at 15, then load-more calls reach 30 and 40, and a fourth call stops
        // at the check above.
        for (int i = 0; currentNum < mData.size() && i < 15; i++) {
            currentNum++;
        }

        // The first page rebuilds rows 0 up to currentNum and replaces the adapter data.
        if(!isLoadMore){
            stopRefresh();
            List<IMultiItem> newData = new ArrayList<>();
            for (int i = 0; i < currentNum; i++) {
                newData.add(new GiftWallItem(mData.get(i)));
            }
            currentNumTemp = currentNum;
            adapter.setData(newData);
        } else {
            // A load-more appends only the new slice, e.g. indexes 15 to 29 on the second page.
            List<IMultiItem> newData = new ArrayList<>();
            for (int i = currentNumTemp; i < currentNum; i++) {
                newData.add(new GiftWallItem(mData.get(i)));
            }
            adapter.addData(newData);
        }
    }

    /**
     * One grid cell: gift image, name, count, and the avatar of max_user when the reply includes
     * one.
     */
    private class GiftWallItem implements IMultiItem {
        private MyGiftWallBean.ListBean listBean;

        public GiftWallItem(MyGiftWallBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_giftwall;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rlRoot = (RelativeLayout) holder.find(R.id.rlRoot);

            ImageView ivContent = (ImageView) holder.find(R.id.ivContent);
            TextView tvName = (TextView) holder.find(R.id.tvName);
            TextView tvNumber = (TextView) holder.find(R.id.tvNumber);
            ImageView ivHead = (ImageView) holder.find(R.id.ivHead);

            // The avatar is hidden when there is no max_user, so a reused cell never keeps an
            // avatar from an earlier gift.
            MyGiftWallBean.ListBean.MaxUserBean maxUserBean = listBean.getMax_user();
            if(maxUserBean != null){
                ivHead.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, maxUserBean.getAvatar());
            } else {
                ivHead.setVisibility(View.GONE);
            }

            // The obtained look is applied first: black name, visible "x" count and full color.
            tvName.setText(listBean.getName());

            tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.main_black));
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText("x"+listBean.getTotal_num());
            GlideUtil.getInstance().loadImage(getContext(), ivContent, listBean.getImage());
            changColor(1.0F, ivContent);


            // "1" keeps the full-color look; any other non-empty value greys the image to
            // saturation 0, fades the name and hides the count. A null or empty value keeps the
            // defaults set above.
            String is_obtain = listBean.getIs_obtain();
            if(!TextUtils.isEmpty(is_obtain)){
                switch (is_obtain){
                    case "1":
                        tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.main_black));
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText("x"+listBean.getTotal_num());
                        GlideUtil.getInstance().loadImage(getContext(), ivContent, listBean.getImage());
                        changColor(1.0F, ivContent);
                        break;
                    default:
                        tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.color_332F3137));
                        tvNumber.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadImage(getContext(), ivContent, listBean.getImage());
                        changColor(0.0F, ivContent);
                        break;
                }
            }
        }
    }

    /**
     * Saturation 1.0 leaves the image's colors unchanged and 0.0 makes it grayscale; the new
     * filter replaces any earlier one on the view.
     */
    private void changColor(float f, ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
}
