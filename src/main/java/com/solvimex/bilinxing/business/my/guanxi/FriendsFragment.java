/*
 * Shows a paged friends list fetched through PublicApi.getFriendsUserlist. Pull-to-refresh reloads
 * page 0, and the adapter's own auto load-more fetches the next page. initView binds the views,
 * installs the listeners through addListener and requests the first page. getData turns each
 * returned UserBean into a FriendItem and then either replaces or appends the adapter data. The
 * refresh listener, the load-more listener and the response callbacks all share the page counter
 * and mIsRefreshing. Each FriendItem binds one row and sends taps to the chat, profile, voice
 * room, intimacy or couple screens.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *    desc   : 好友列表
 */
public class FriendsFragment extends MyLazyFragment {

    /**
     * Holds the FriendItem rows. Paging is driven by this adapter's auto load-more, not by the
     * refresh layout's.
     */
    private SwiRcyAdapter swiRcyAdapter;


    private RecyclerView recyclerView;



    private SmartRefreshLayout srl;

    /**
     * Zero-based page index sent to the server. It starts at 0 and is reset to 0 on
     * pull-to-refresh. It is incremented before each load-more request and decremented again if
     * that request fails.
     */
    private int page;
    /**
     * True from the start of a pull-to-refresh until its response arrives. While it is true, the
     * list's touch listener consumes every touch, so rows cannot be scrolled or tapped during the
     * refresh.
     */
    private boolean mIsRefreshing = false;
    /**
     * Notice bar hidden by the close button. Nothing in this class shows it again.
     */
    private RelativeLayout rlNotice;


    @Override
    protected void initView() {

        srl = (SmartRefreshLayout)findViewById(R.id.srl);
        recyclerView = (RecyclerView)findViewById(R.id.list);
        rlNotice = (RelativeLayout) findViewById(R.id.rl_notice);

        swiRcyAdapter = new SwiRcyAdapter();
        recyclerView.setAdapter(swiRcyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 重写 onTouch 方法解决刷新时滑动问题
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果正在刷新，拦截触摸事件
                return mIsRefreshing;
            }
        });
        // Enabled up front so the first page can be followed by more. getData decides this again
        // after every successful response.
        swiRcyAdapter.openAutoLoadMore(true);
        addListener();
        // Initial load: page is still 0 and isLoadMore is false, so the result replaces the
        // adapter data.
        getData(false);




    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_friends;
    }

    @Override
    protected void initData() {



    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * iv_close taps reach this method through FriendsFragment_ViewBinding.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlNotice.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        // The refresh layout handles only pull-to-refresh. Its load-more is switched off, so its
        // empty onLoadMore never fires, and paging comes from the adapter listener instead.
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so touches stay blocked until success or error clears the
                // flag.
                mIsRefreshing = true;
                page = 0;
                getData(false);
            }
        });
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so it asks for the next page. The error callback
                // rolls this back.
                page++;
                getData(true);
            }
        });

    }
    /**
     * isLoadMore decides append versus replace, and whether a failure undoes the page increment.
     * The callback reads it, so it must stay effectively final.
     */
    private void getData(boolean isLoadMore) {
        PublicApi.getFriendsUserlist("0", page+"",new ResponseListener() {
            @Override
            public void success(Object o) {
                // Stops the pull-to-refresh spinner if one is showing. A load-more response leaves
                // the layout alone.
                finishRefresh();
                FollowUserBean bean = ((FollowUserBean) o);
                List<IMultiItem> friendsList = new ArrayList<>();
                // Wraps each user so the adapter can bind it through FriendItem.convert. An empty
                // list produces an empty page.
                for (UserBean userBean: bean.getList()) {
                    friendsList.add(new FriendItem(userBean));
                }
                if (isLoadMore){
                    swiRcyAdapter.addData(friendsList);

                }else {
                    swiRcyAdapter.setData(friendsList);
                    // Only the replace path clears mIsRefreshing, because only refresh and the
                    // initial load pass isLoadMore false.
                    mIsRefreshing = false;

                }
                // A page shorter than 20 is treated as the last one. For example, 12 users turns
                // auto load-more off, while exactly 20 keeps it on, and the next scroll requests
                // page + 1.
                if (bean.getList().size() < 20) {
                    swiRcyAdapter.openAutoLoadMore(false);
                } else {
                    swiRcyAdapter.openAutoLoadMore(true);
                }
            }





            @Override
            public void error(String s) {
                finishRefresh();
                swiRcyAdapter.loadFailed();
                mIsRefreshing = false;
                // Undoes the increment from onLoadMore so the retry asks for the same page. For
                // example, a failed page 3 leaves page at 2, and the next load-more requests 3
                // again.
                if (isLoadMore) {
                    page--;
                }
            }
        });

    }

    /**
     * The guard keeps a load-more response from calling finishRefresh on a layout that is not
     * refreshing.
     */
    private void finishRefresh() {
        if (srl.isRefreshing()){
            srl.finishRefresh();
        }
    }

    /**
     * One list row. It keeps the user it shows and binds item_my_friend from that user in convert.
     */
    class FriendItem implements IMultiItem {
        UserBean userBean;
        public FriendItem (UserBean userBean){
            this.userBean = userBean;
        }

        /**
         * Binds the row from userBean. Rows are recycled, so each visibility choice below sets
         * both the shown and the hidden views to avoid carrying state over from the previous user.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void convert(final BaseViewHolder holder) {
            ((NewAgeMoneyView)holder.find(R.id.amv)).setOnlySex(userBean);
            final LottieAnimationView lottiePlaying = (LottieAnimationView) holder.find(R.id.lottiePlaying);
            final RelativeLayout llLottie = (RelativeLayout) holder.find(R.id.llLottie);
            final LottieAnimationView lottie2View = (LottieAnimationView) holder.find(R.id.lottie2);
            final TextView stateTv = holder.findText(R.id.tv_tag);
            final ImageView iv_head = holder.findImage(R.id.iv_head);
            ImageView ivGender = (ImageView) holder.find(R.id.ivGender);
            holder.setText(R.id.tv_mes,userBean.getSign());
            holder.setText(R.id.tv_name,userBean.getNick_name());
            final ConstraintLayout llClose = (ConstraintLayout) holder.find(R.id.ll_close);
            final TextView tvCloseValue = holder.findText(R.id.tv_close_value);
            final TextView tvCloseTx = holder.findText(R.id.tv_close_tx);

            final ConstraintLayout llCp = (ConstraintLayout) holder.find(R.id.ll_cp);
            TextView Ambition = (TextView) holder.find(R.id.tv_aaa);

            // For the en-US language setting, the tag label and the intimacy texts use smaller
            // sizes: 6 and 8.
            if (Objects.equals(ErBanApp.instance.getLanguageType(), "en-US")) {
                Ambition.setTextSize(6);
                tvCloseValue.setTextSize(8);
                tvCloseTx.setTextSize(8);
            }

            // Gender values above 1 get the girl icon. Any other value, including 0 and 1, gets
            // the boy icon.
            if (userBean.getGender() > 1) {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy_trends));
            }

            // Only the first image is loaded, as a circular head portrait. An empty image list
            // skips the load.
            if (userBean.getImages().size() > 0) {
                GlideUtil.getInstance().loadCircleImageForHeadPortrait(ErBanApp.instance, iv_head, (String) userBean.getImages().get(0),userBean.getGender());
            }

            holder.findImage(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });


            // An is_cp of 1 shows the couple panel in place of the intimacy panel. Any other value
            // shows the intimacy number as text.
            if (userBean.getIs_cp()==1){
                llClose.setVisibility(View.GONE);
                llCp.setVisibility(View.VISIBLE);
            }else {
                llCp.setVisibility(View.GONE);
                llClose.setVisibility(View.VISIBLE);
                tvCloseValue.setVisibility(View.VISIBLE);
                tvCloseValue.setText(""+userBean.getIntimate());
            }

            // A user counts as being in a room when room_id is non-zero and enable_follow_room
            // equals the enable_follow_room_int string. The head tap below uses the same test.
            if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room()) ) {
                lottiePlaying.setVisibility(View.VISIBLE);
                llLottie.setVisibility(View.VISIBLE);
                playLottie(lottiePlaying, "lottie/mob_on_line_animate.json");
                playLottie(lottie2View, "lottie/mob_at_party.json");

                String model_str = userBean.getModel_str();
                if (!TextUtils.isEmpty(model_str)) {
                    // Tags shorter than 3 characters get four trailing spaces, so "ab" is shown as
                    // "ab    ".
                    if (model_str.length()<3){
                        stateTv.setText(model_str+"    ");
                    }else {
                        stateTv.setText(model_str);
                    }
                }
            }else{
                // INVISIBLE rather than GONE keeps the space these views occupy, so the row layout
                // does not shift.
                lottiePlaying.setVisibility(View.INVISIBLE);
                llLottie.setVisibility(View.INVISIBLE);
            }

            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LauncherActivity.goToCloseDetailActivity(getActivity(),userBean.getUser_id());



                }
            });

            llCp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 上报  点击我的密友按钮
                    if (null != getFirebaseAnalytics()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("message_intimate",getString(R.string.analytics_dianjiwodemiyouanniu));
                        BuryingPointManager.getInstance().firebaseReport(getActivity(),getFirebaseAnalytics(),
                                "message_intimate_bundle",getString(R.string.analytics_dianjiwodemiyouanniu),bundle);
                    }
                    LauncherActivity.goToCpLevel(getContext(), userBean.getCp_intimate());
                }
            });


            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a user in a followable room, the head tap joins that room with join_type
                    // 1 and the user as target_id. Otherwise it opens the user's home page.
                    if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("join_type", 1 + "");
                        bundle.putString("target_id", userBean.getUser_id());
                        LauncherActivity.goToVoiceChatActivity(getContext(), userBean.getRoom_id() + "", "", bundle);
                    } else {
                        LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                    }
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping elsewhere on the row opens a private conversation with this user.
                    RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNick_name(), getFragmentManager());
                }
            });
        }

        /**
         * Loads the animation from the given asset path and starts it. Earlier listeners are
         * removed first so a recycled view that is bound again does not gather one listener per
         * bind.
         */
        private void playLottie(LottieAnimationView lottiePlaying,String path) {
            lottiePlaying.setAnimation(path);

            lottiePlaying.removeAllAnimatorListeners();
            lottiePlaying.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // 动画播放完成，清除动画
                    lottiePlaying.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            lottiePlaying.playAnimation();
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_my_friend;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
