/*
 * Shows a list of users fetched with PublicApi.getMengxinList for a filter code held in type, with
 * pull-to-refresh and a pop-up list of filter choices. Each server response is cached in
 * allItemData and given to the adapter ten rows at a time. requestData replaces the cache and
 * resets currentArriveIndex. fillDataRefUi(false) then sets the first page, and each adapter
 * load-more call appends the next slice until the index reaches allItemSize. Choosing a filter row
 * stores its id in type and fetches again. While a pull-to-refresh is running, mIsRefreshing makes
 * the list swallow touches.
 */
package com.solvimex.bilinxing.business.message;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.solvimex.bilinxing.bean.MengxinListBean;
import com.solvimex.bilinxing.bean.ScreenBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MengxinListActivity extends MyActivity {

    private SwiRcyAdapter adapter;

    private RecyclerView rvContent;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set true only by a pull-to-refresh and cleared when its response arrives; the initial load
     * and filter changes never set it.
     */
    private boolean mIsRefreshing = false;

    private RelativeLayout rlScreen;
    private ImageView ivScreen;
    private RecyclerView rvScreen;
    private SwiRcyAdapter adapterScreen;

    /**
     * Full result of the last non-empty response; currentArriveIndex counts how many of its items
     * are already in the adapter, and allItemSize is its size taken when it was stored.
     */
    private List<IMultiItem> allItemData;
    private int currentArriveIndex;
    private int allItemSize;

    /**
     * Sent to the server as the filter; "0" matches the first filter row, and tapping a row
     * replaces it with that row's id.
     */
    private String type = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_mengxinlist;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        rlScreen = findViewById(R.id.rlScreen);
        ivScreen = findViewById(R.id.ivScreen);
        rvScreen = findViewById(R.id.rvScreen);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwiRcyAdapter();
        // Load-more is driven by the adapter and answered from the local cache further down, not
        // by a new request.
        adapter.openAutoLoadMore(true);
        adapter.setEmptyLayout(R.layout.default_empty);

        rvContent.setAdapter(adapter);


        // The ids "0" to "3" are what a tapped row copies into type.
        List<ScreenBean> screenBeanList = new ArrayList<>();
        screenBeanList.add(new ScreenBean("0",getString(R.string.group_all)));
        screenBeanList.add(new ScreenBean("1",getString(R.string.logon_actionbar_xb1)));
        screenBeanList.add(new ScreenBean("2",getString(R.string.logon_actionbar_xb2)));
        screenBeanList.add(new ScreenBean("3",getString(R.string.zhubo)));
        rvScreen.setLayoutManager(new LinearLayoutManager(this));
        adapterScreen = new SwiRcyAdapter();
        rvScreen.setAdapter(adapterScreen);
        List<IMultiItem> itemList = new ArrayList<>();
        for (ScreenBean screenBean : screenBeanList){
            itemList.add(new ScreeItem(screenBean));
        }
        adapterScreen.setData(itemList);

        // Returning true consumes the event, so the list cannot be scrolled or tapped while a
        // pull-to-refresh is in flight.
        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mIsRefreshing;
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        // SmartRefreshLayout's own load-more is off, which is why its onLoadMore below is empty;
        // paging goes through the adapter instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                // A refresh fetches the whole list again for the current type and restarts paging
                // from the first row.
                requestData(false);
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only reveals the next slice of already fetched items; no network call happens
                // here.
                fillDataRefUi(true);
            }
        });


        ivScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlScreen.getVisibility() == View.VISIBLE){
                    rlScreen.setVisibility(View.GONE);
                }else {
                    rlScreen.setVisibility(View.VISIBLE);
                }
            }
        });

        // A touch on the overlay's backdrop hides it and is consumed; when the overlay is hidden,
        // false lets the touch pass through.
        rlScreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rlScreen.getVisibility() == View.VISIBLE){
                    rlScreen.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Every caller of requestData passes false, and each of its callbacks stops this dialog on
        // that path.
        LoadingDialog.show(this);
        requestData(false);
    }

    /**
     * isLoadMore only selects the error branch; every call in this class passes false, so a
     * failure clears the list and ends the refresh state.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getMengxinList(type, new ResponseListener() {
            @Override
            public void success(Object data) {
                MengxinListBean mengxinListBean = (MengxinListBean)data;
                // A null or empty response clears the shown rows instead of keeping the previous
                // ones; the cached list and index are left untouched.
                if (mengxinListBean != null && CommonUtils.hasList(mengxinListBean.getList())){
                    List<MengxinListBean.ListBean> list = mengxinListBean.getList();
                    List<IMultiItem> itemData = new ArrayList<>();
                    for (MengxinListBean.ListBean listBean : list){
                        itemData.add(new MengxinItem(listBean));
                    }
                    // For example, 25 results give allItemSize 25 and index 0, so the first page
                    // shows items 0 to 9.
                    allItemData = itemData;
                    currentArriveIndex = 0;
                    allItemSize = allItemData.size();
                    fillDataRefUi(false);
                }else {
                    setEmpty();
                }
                mIsRefreshing = false;
                finishRefresh();
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                if (isLoadMore){
                    adapter.loadCompleted();
                }else {
                    mIsRefreshing = false;
                    setEmpty();
                    LoadingDialog.stop();
                    finishRefresh();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                if (isLoadMore){
                    adapter.loadCompleted();
                }else {
                    mIsRefreshing = false;
                    setEmpty();
                    LoadingDialog.stop();
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Copies up to ten cached items starting at currentArriveIndex and advances the index by the
     * number copied. With true they are appended; with false they replace the adapter's contents
     * and the refresh indicator is ended. With 25 items the index goes 0→10 on the first fill,
     * then 10→20 and 20→25 on load-more. The next load-more sees 25 >= 25 and only calls
     * loadCompleted.
     */
    private void fillDataRefUi(boolean isLoadMore) {
        if (isLoadMore) {
            // Once every cached item is shown, the adapter's load-more round is closed without
            // adding rows.
            if (currentArriveIndex >= allItemSize) {
                adapter.loadCompleted();
                return;
            }
            if (CommonUtils.hasList(allItemData)) {
                List<IMultiItem> fillData = new ArrayList<>();
                int count = 0;
                for (int index = currentArriveIndex; index < allItemSize && count < 10; index++) {
                    fillData.add(allItemData.get(index));
                    currentArriveIndex++;
                    count++;
                }
                adapter.addData(fillData);
            } else {
                adapter.loadCompleted();
            }
        }else {
            // requestData only reaches here after a non-empty response and an index reset, so this
            // mainly guards direct calls.
            if (currentArriveIndex >= allItemSize ) {
                finishRefresh();
                return;
            }
            if (CommonUtils.hasList(allItemData)) {
                List<IMultiItem> fillData = new ArrayList<>();
                int count = 0;
                for (int index = currentArriveIndex; index < allItemSize && count < 10; index++) {
                    fillData.add(allItemData.get(index));
                    currentArriveIndex++;
                    count++;
                }
                // Replacing rather than appending makes a refresh or filter change start again
                // from the first page.
                adapter.setData(fillData);
                finishRefresh();
            }
        }
    }

    /**
     * Binds one user row. It shows the in-room animation, avatar, gender icon, id and signature.
     * The private-letter button opens a chat, and tapping the row opens the user's home page.
     */
    private class MengxinItem implements IMultiItem{

        private MengxinListBean.ListBean bean;

        public MengxinItem(MengxinListBean.ListBean bean){
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_message_mengxin;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LottieAnimationView lottieOnline = (LottieAnimationView)holder.find(R.id.lottieOnline);
            ImageView ivHead = holder.find(R.id.ivHead);
            ImageView ivGender = holder.find(R.id.ivGender);
            TextView tvNickName = holder.find(R.id.tvNickName);
            TextView tvID = holder.find(R.id.tvID);
            TextView tvSign = holder.find(R.id.tvSign);
            TextView tvPrivateLetter = holder.find(R.id.tvPrivateLetter);

            // Only the value "1" plays the animation. Any other value pauses it and hides the view
            // as INVISIBLE so the row keeps its layout space, which also stops a recycled row that
            // was playing.
            if ("1".equals(bean.getIs_room())){
                lottieOnline.setAnimation("lottie/userhead_inroom_guanquan.json");
                lottieOnline.playAnimation();
                lottieOnline.setVisibility(View.VISIBLE);
            }else {
                lottieOnline.pauseAnimation();
                lottieOnline.setVisibility(View.INVISIBLE);
            }

            GlideUtil.getInstance().loadCircleImageForHeadPortrait(ivHead.getContext(),ivHead,bean.getAvatar(),bean.getGender());
            tvNickName.setText(bean.getNickname());
            // Gender values above 1 get the girl icon; 0, 1 and negatives get the boy icon.
            if (bean.getGender() > 1) {
                ivGender.setImageResource(R.drawable.gender_girl_trends);
            }else {
                ivGender.setImageResource(R.drawable.gender_boy_trends);
            }
            tvID.setText("ID " + bean.getUser_uid());
            // An empty signature is replaced by a default string resource.
            if(Utlis.isEmp(bean.getSign())){
                tvSign.setText(getString(R.string.common_thmygxqmo));
            }else{
                tvSign.setText(bean.getSign());
            }

            // The listeners are set again on every bind so that a recycled holder acts on the bean
            // it currently shows.
            tvPrivateLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoogYunIMManager.getInstance().startConversation(getContext(),
                            Conversation.ConversationType.PRIVATE, bean.getUser_id(),bean.getNickname(),
                            getSupportFragmentManager());
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(holder.itemView.getContext(), bean.getUser_id());
                }
            });

        }
    }

    /**
     * A filter choice row: tapping it hides the overlay, stores the row's id as type and fetches
     * the list again.
     */
    private class ScreeItem implements IMultiItem{
        private ScreenBean bean;
        public ScreeItem(ScreenBean bean){
            this.bean = bean;
        }
        @Override
        public int getLayoutRes() {
            return R.layout.item_mengxin_screen;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvContent = holder.find(R.id.tvContent);

            tvContent.setText(bean.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlScreen.setVisibility(View.GONE);
                    type = bean.getId();
                    // This fetch shows no loading dialog and leaves mIsRefreshing false, so the
                    // list stays touchable meanwhile.
                    requestData(false);
                }
            });
        }
    }

    private void finishRefresh(){ //结束刷新
        // The initial load and filter changes also end here without a running refresh, so
        // finishRefresh is called only when one is actually in progress.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Clears the adapter's backing list in place and redraws, so the list shows no rows.
     */
    private void setEmpty() {
        if(adapter!=null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

}
