/*
 * Shows a bottom-sheet list of online friends, paged through PublicApi.requestFriendsPlayingList
 * ten rows at a time. bindView wires the views, shows a loading dialog and loads page 1.
 * Pull-to-refresh reloads page 1, and the adapter's auto load-more asks for the next page.
 * pageIndex and mIsRefreshing are shared across these requests: the index is reset on page 1 and
 * advanced on load-more, and the flag blocks touches on the list until a refresh completes. Each
 * row offers either a private chat or a jump to the friend's room, and tapping the root view
 * closes the dialog.
 */
package com.solvimex.bilinxing.main.friendsplaying;

import android.animation.Animator;
import android.text.TextUtils;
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
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.FriendsPlayingBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友在玩-弹层
 */
public class FriendsPlayingDialog extends BaseBottomDialog {


    private RelativeLayout rootView;
    private SmartRefreshLayout smartRefreshLayout;//刷新
    private RecyclerView rvFriendsList;
    /**
     * True from the start of a pull-to-refresh until its first-page result arrives or it fails;
     * while it is true, the list's touch listener swallows events.
     */
    private boolean mIsRefreshing = false;
    private SwiRcyAdapter adapter;
    /**
     * One-based page number of the latest request; it is advanced before a load-more is sent.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void bindView(View v) {
        rootView = v.findViewById(R.id.rootView);
        smartRefreshLayout = v.findViewById(R.id.smartRefreshLayout);
        rvFriendsList = v.findViewById(R.id.rvFriendsList);
        initRecyclerView();
        // This loading dialog is stopped in the first-page success, error and code-error paths.
        LoadingDialog.show(mContext);
        requestFriendsPlayingList(false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManagerDefault = new LinearLayoutManager(mContext);
        rvFriendsList.setLayoutManager(layoutManagerDefault);
        adapter = new SwiRcyAdapter();
        // Auto load-more starts on and is set again from the size of each first page.
        adapter.openAutoLoadMore(true);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestFriendsPlayingList(true);
            }
        });
        rvFriendsList.setAdapter(adapter);
        rvFriendsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a refresh runs.
                return mIsRefreshing;
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is off because paging goes through the adapter's
        // listener, which is why onLoadMore below does nothing.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefreshing = true;
                requestFriendsPlayingList(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * 请求列表数据
     *
     * @param isLoadMore true表示加载更多
     */
    private void requestFriendsPlayingList(final boolean isLoadMore) {
        // Load-more advances the page before sending the request, so a failed load-more must step
        // it back; any other call starts over at page 1.
        if (isLoadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        // Page number and size are sent to the API as strings.
        PublicApi.requestFriendsPlayingList(pageIndex + "", pageSize + "", new ResponseListener() {
            @Override
            public void success(Object data) {
                // A load-more page is appended to the list; a null or empty page tells the adapter
                // there is nothing more to load.
                if (isLoadMore) {
                    List<FriendsPlayingBean.OnlineDataBean> lists = ((FriendsPlayingBean) data).getOnlineData();
                    if (lists == null || lists.size() == 0) {
                        adapter.loadCompleted();
                    } else {
                        List<IMultiItem> items = new ArrayList<>();
                        for (FriendsPlayingBean.OnlineDataBean onlineDataBean : lists) {
                            items.add(new FriendsPlayingItem(onlineDataBean));
                        }
                        if (items.size() == 0) {
                            adapter.loadCompleted();
                        } else {
                            adapter.addData(items);
                        }
                    }
                } else {
                    LoadingDialog.stop();
                    // The first page replaces the adapter data rather than appending to it, so a
                    // refresh discards all earlier pages.
                    List<FriendsPlayingBean.OnlineDataBean> lists = ((FriendsPlayingBean) data).getOnlineData();
                    if (lists != null && lists.size() > 0) {
                        List<IMultiItem> items = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            FriendsPlayingBean.OnlineDataBean onlineDataBean = lists.get(i);
                            items.add(new FriendsPlayingItem(onlineDataBean));
                        }
                        // A full page of 10, equal to pageSize, keeps auto load-more on; a shorter
                        // page, say 7 rows, is taken as the last one and turns it off.
                        if (lists.size() >= 10) {
                            adapter.openAutoLoadMore(true);
                        } else {
                            adapter.openAutoLoadMore(false);
                        }
                        adapter.setData(items);
                    } else {
                        // An empty first page turns off auto load-more and clears the list.
                        adapter.openAutoLoadMore(false);
                        adapter.setData(new ArrayList<IMultiItem>());
                    }
                    // The flag is cleared only after the refresh finishes, so touches stay blocked
                    // until then.
                    finishRefresh();
                    mIsRefreshing = false;
                }

            }

            @Override
            public void error(String msg) {
                // A failed first page also finishes the refresh and clears the refresh flag and the
                // loading dialog. A failed load-more steps the page back and marks the adapter as
                // failed.
                if (!isLoadMore) {
                    finishRefresh();
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                } else {
                    pageIndex--;
                    adapter.loadFailed();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                // The base handling runs first, then the same cleanup as error(). Through super,
                // error() runs as well and steps the page back, so it is not stepped back here.
                super.onCodeError(code, msg);
                if (!isLoadMore) {
                    finishRefresh();
                    mIsRefreshing = false;
                    LoadingDialog.stop();
                    adapter.loadFailed();
                } else {
                    adapter.loadFailed();
                }
            }
        });
    }

    /**
     * Stops the refresh indicator only when one is running and the layout exists, so it can be
     * called from every first-page path.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_friends_playing;
    }


    /**
     * One list row bound to a single friend's data; the adapter calls convert to fill the row's
     * views from it.
     */
    private class FriendsPlayingItem implements IMultiItem {

        public FriendsPlayingItem(FriendsPlayingBean.OnlineDataBean onlineDataBean) {
            this.onlineDataBean = onlineDataBean;
        }

        private FriendsPlayingBean.OnlineDataBean onlineDataBean;

        @Override
        public int getLayoutRes() {
            return R.layout.item_friends_playing;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LottieAnimationView lottiePlaying = (LottieAnimationView) holder.find(R.id.lottiePlaying);
            ImageView iv_head = (ImageView) holder.find(R.id.iv_head);
            RelativeLayout llLottie = (RelativeLayout) holder.find(R.id.llLottie);
            LottieAnimationView lottie2 = (LottieAnimationView) holder.find(R.id.lottie2);
            TextView tvTag = (TextView) holder.find(R.id.tv_tag);
            TextView tvName = (TextView) holder.find(R.id.tv_name);
            ImageView ivGender = (ImageView) holder.find(R.id.ivGender);
            TextView tvMes = (TextView) holder.find(R.id.tv_mes);
            TextView tvStatus = (TextView) holder.find(R.id.tvStatus);

            // A room id of "0" or the empty string means the friend is in no room: the room
            // animations are hidden, and the status button opens a private chat through
            // RoogYunIMManager. A null id takes the else branch.
            if ("0".equals(onlineDataBean.getRoom_id())
                    || "".equals(onlineDataBean.getRoom_id())) {
                lottiePlaying.setVisibility(View.INVISIBLE);
                llLottie.setVisibility(View.INVISIBLE);
                tvStatus.setText(getString(R.string.sixing));
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoogYunIMManager.getInstance().startConversation(getContext(), Conversation.ConversationType.PRIVATE, onlineDataBean.getUser_id(),
                                onlineDataBean.getNickname(), getChildFragmentManager());
                    }
                });
            } else {
                lottiePlaying.setVisibility(View.VISIBLE);
                llLottie.setVisibility(View.VISIBLE);
                // When the friend is in a room, both animations play and the status button opens
                // that room's voice chat.
                playLottie(lottiePlaying, "lottie/mob_on_line_animate.json");
                playLottie(lottie2, "lottie/mob_at_party.json");
                String strModel = onlineDataBean.getModel_str();
                if (!TextUtils.isEmpty(strModel)) {
                    // Tags shorter than three characters get four trailing spaces, so "ab" is
                    // shown as "ab    "; a null or empty tag clears any earlier text.
                    if (strModel.length() < 3) {
                        tvTag.setText(strModel + "    ");
                    } else {
                        tvTag.setText(strModel);
                    }
                } else {
                    tvTag.setText("");
                }
                tvStatus.setText(getString(R.string.zhaota));
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LauncherActivity.goToVoiceChatActivity(getContext(), onlineDataBean.getRoom_id(), "", null);
                    }
                });
            }
            // The avatar is loaded as a circle, with the gender also passed to the loader, and
            // tapping it opens the friend's home page.
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(iv_head.getContext(), iv_head,
                    onlineDataBean.getImages(), onlineDataBean.getGender());
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(iv_head.getContext(), onlineDataBean.getUser_id());
                }
            });
            tvName.setText(onlineDataBean.getNickname());
            // Gender values above 1 show the girl icon; values of 1 or less show the boy icon.
            if (onlineDataBean.getGender() > 1) {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_girl_trends));
            } else {
                ivGender.setImageDrawable(getResources().getDrawable(R.drawable.gender_boy_trends));
            }
            tvMes.setText(onlineDataBean.getSign());
        }

        /**
         * Loads the named animation from the app's assets, adds a listener that clears the view's
         * animation when it ends, then starts playback.
         */
        private void playLottie(final LottieAnimationView lottieAnimationView, String animationName) {
            lottieAnimationView.setAnimation(animationName);
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    lottieAnimationView.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            lottieAnimationView.playAnimation();
        }
    }
}
