/*
 * Lets the user pick IM friends and group chats and send them one shared item, either a card built
 * from intent extras or a local image file. initData loads the group chat list first, then page 0
 * of friends, and gives the adapter group rows followed by friend rows. Further friend pages
 * arrive through the adapter's load-more callback. Each row's click toggles its id in choseUs or
 * choseQun, and the confirm button reads those two sets to send to each chosen conversation
 * through RoogYunIMManager before closing.
 */
package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.GroupChatListBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.NewAgeMoneyView;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 分享给IM好友
 */
public class ShareFriendImActivity extends MyActivity {
    /**
     * The four bound views are assigned by ShareFriendImActivity_ViewBinding, which looks each one
     * up by these ids and throws if one is missing.
     */
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    /**
     * Number of the last friend page requested. initData resets it to 0, each load-more raises it
     * by one, and a failed load-more lowers it again.
     */
    private int page = 0;
    /**
     * User ids chosen as private-chat targets. As a set it cannot hold one user twice, and it
     * keeps selections while rows are rebound and new pages arrive.
     */
    HashSet<String> choseUs = new HashSet<>();
    /**
     * Group ids chosen as group-chat targets, kept the same way as choseUs.
     */
    HashSet<String> choseQun = new HashSet<>();
    /**
     * Share payload read once from the intent in initView. type picks the card kind or the image
     * path, and id and cts must parse as integers for the kinds that use them.
     */
    private String type, title, img, id, cts, sig;


    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_friend_im;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        img = intent.getStringExtra("img");
        id = intent.getStringExtra("id");
        cts = intent.getStringExtra("cts");
        sig = intent.getStringExtra("sig");

        linearLayoutManager = new LinearLayoutManager(getContext());
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, not when the reload ends; initData then rebuilds
                // the whole list from page 0.
                srl.setRefreshing(false);
                initData();
            }
        });
        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts switched on, and initData later turns it off when the first friend
        // page has ten or fewer entries.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so that the request asks for the next
                // page, and the error branch lowers it again so the next load-more retries the
                // same page. Example: page 0 is loaded, a scroll asks for page 1, a failure leaves
                // page back at 0.
                ShareFriendImActivity.this.page++;
                ResponseListener responseListener = new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        FollowUserBean userBean = (FollowUserBean) data;
                        List<UserBean> list = userBean.getList();
                        List<IMultiItem> items = new ArrayList<>();
                        for (UserBean bean : list) {
                            items.add(new ShareUserItem(bean));
                        }
                        // An empty page marks the end of the list, and the empty item list is not
                        // added.
                        if (list.size() == 0) {
                            swiRcyAdapter.loadCompleted();
                        } else {
                            swiRcyAdapter.addData(items);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ShareFriendImActivity.this.page--;
                        swiRcyAdapter.loadFailed();
                    }
                };
                // The first argument is always the fixed string "0", both here and in initData.
                PublicApi.getFriendsUserlist("0", page + "", responseListener);
            }
        });
        list.setAdapter(swiRcyAdapter);
        list.setLayoutManager(linearLayoutManager);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until at least one user or group is chosen.
                if (choseUs.size() < 1 && choseQun.size() < 1) {
                    return;
                }
                IMbean bean = new IMbean();
                // k holds the numeric type code. For the "image" type the parse throws
                // NumberFormatException, which is swallowed and leaves k unset; that branch sends
                // a picture, not a card.
                try {
                    bean.setK(new Integer(type));
                } catch (NumberFormatException it) {
                }
                // Each card type copies title, img and id into different IMbean fields. An
                // unlisted type matches no case, keeps only k, and is still sent as a card below.
                switch (ShareFriendImActivity.this.type) {
                    case "90001"://房间
                        bean.setRid(new Integer(id));
                        bean.setRn(title);
                        bean.setRimg(img);
                        break;
                    case "90002"://用户
                        bean.setUid(new Integer(id));
                        bean.setN(title);
                        bean.setImg(img);
                        bean.setSign(sig);
                        break;
                    case "90003"://社区
                        bean.setCid(new Integer(id));
                        bean.setCont(title);
                        bean.setCv(img);
                        bean.setCt(new Integer(cts));
                        break;
                    case "image"://图片
                        // The image type sends the local file at path img as a picture to each
                        // chosen user and group, then returns early so no card is sent.
                        for (String pn : choseUs) {
                            RoogYunIMManager.getInstance().sendShareIma(Conversation.ConversationType.PRIVATE, pn, Uri.fromFile(new File(img)));
                        }
                        for (String pn : choseQun) {
                            RoogYunIMManager.getInstance().sendShareIma(Conversation.ConversationType.GROUP, pn, Uri.fromFile(new File(img)));
                        }
                        finish();
                        return;
                }
                // Card types send the same bean to every chosen private chat, then every chosen
                // group chat, and close the screen.
                for (String pn : choseUs) {
                    RoogYunIMManager.getInstance().sendShareMess(Conversation.ConversationType.PRIVATE, pn, bean);
                }
                for (String pn : choseQun) {
                    RoogYunIMManager.getInstance().sendShareMess(Conversation.ConversationType.GROUP, pn, bean);
                }
                finish();
            }
        });
    }

    /**
     * Two chained requests fill the list. If the group request fails, only a toast is shown, the
     * friend request is never made, and the adapter is not touched.
     */
    @Override
    protected void initData() {
        // Groups are fetched first and their rows go ahead of the friends. Friend page 0 is
        // requested only after the group list succeeds.
        PublicApi.getGroupChatlist(new ResponseListener() {
            @Override
            public void success(Object data) {
                GroupChatListBean bean = (GroupChatListBean) data;
                // items is captured by the inner friend callback, which appends friend rows after
                // these group rows before passing the whole list to setData.
                List<IMultiItem> items = new ArrayList<>();
                for (int i = 0; i < bean.getList().size(); i++) {
                    items.add(new ShareQunItem(bean.getList().get(i)));
                }
                // Paging restarts here so that the next load-more asks for page 1.
                page = 0;
                ResponseListener responseListener = new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        FollowUserBean userBean = (FollowUserBean) data;
                        List<UserBean> list = userBean.getList();
                        srl.setRefreshing(false);
                        for (UserBean bean : list) {
                            items.add(new ShareUserItem(bean));
                        }
                        swiRcyAdapter.setData(items);

                        // More than ten friends on the first page is taken to mean more pages
                        // exist. For example, 11 enables load-more and 10 disables it.
                        if (list.size() > 10) {

                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // If friends fail after groups loaded, the adapter shows its failed state
                        // and the group rows built above are never handed to it.
                        swiRcyAdapter.loadFailed();
                    }
                };
                PublicApi.getFriendsUserlist("0", page + "", responseListener);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void mainEven(MessageBean event) {

    }

    @Override
    protected void backgroundEven(MessageBean event) {

    }


    /**
     * Row for one friend. isCo mirrors whether the user's id is in choseUs, so a tap knows whether
     * to add or remove it.
     */
    public class ShareUserItem implements IMultiItem {
        UserBean userBean;
        boolean isCo = false;

        public ShareUserItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_firend;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            LottieAnimationView lottiePlaying = (LottieAnimationView) holder.find(R.id.lottiePlaying);
            RelativeLayout llLottie = (RelativeLayout) holder.find(R.id.llLottie);
            LottieAnimationView lottieOnWheat = (LottieAnimationView) holder.find(R.id.lottie2);
            TextView tvTag = holder.findText(R.id.tv_tag);
            final ImageView iv = holder.findImage(R.id.iv_suer);
            //加载房间动画
            if (userBean.getRoom_id() != 0 && getString(R.string.enable_follow_room_int).equals(userBean.getEnable_follow_room())) {
                // The two animations play only when the user has a nonzero room id and their
                // follow-room flag equals the enable_follow_room_int string resource. Otherwise
                // the animation area is set INVISIBLE, which hides it but keeps its space in the
                // layout.
                lottiePlaying.setVisibility(View.VISIBLE);
                llLottie.setVisibility(View.VISIBLE);
                playLottie(lottiePlaying, "lottie/mob_on_line_animate.json");
                playLottie(lottieOnWheat, "lottie/mob_at_party.json");
                tvTag.setText(userBean.getModel_str());
            } else {
                lottiePlaying.setVisibility(View.INVISIBLE);
                llLottie.setVisibility(View.INVISIBLE);
            }
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, userBean.gethead());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar has its own listener, so tapping it opens the user's home page
                    // instead of toggling the selection.
                    LauncherActivity.goToUserHomeActivity(getContext(), userBean.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, userBean.getNick_name());
            holder.setText(R.id.tv_mes, userBean.getSign());
            ((NewAgeMoneyView) holder.find(R.id.amv)).setUserSmar(userBean);
            ImageView iv_is_chose = holder.findImage(R.id.iv_is_chose);
            // The mark is reset before checking choseUs because the holder may have shown another
            // row. The loop then restores the chosen state, so ticks stay correct after scrolling
            // or paging.
            iv_is_chose.setImageResource(R.drawable.share_friend_no);
            for (String st : choseUs) {
                if (st.equals(userBean.getUser_id())) {
                    iv_is_chose.setImageResource(R.drawable.share_friend_yes);
                    isCo = true;
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap updates the shared set and the icon directly, without asking the
                    // adapter to rebind.
                    if (isCo) {
                        isCo = false;
                        choseUs.remove(userBean.getUser_id());
                        iv_is_chose.setImageResource(R.drawable.share_friend_no);
                    } else {
                        isCo = true;
                        choseUs.add(userBean.getUser_id());
                        iv_is_chose.setImageResource(R.drawable.share_friend_yes);
                    }
                }
            });
        }
    }

    /**
     * Row for one group chat. It uses the same selection scheme as ShareUserItem, but against
     * choseQun and the group id.
     */
    public class ShareQunItem implements IMultiItem {
        GroupChatListBean.GroupChatBean qunBean;
        boolean isCo = false;

        public ShareQunItem(GroupChatListBean.GroupChatBean qunBean) {
            this.qunBean = qunBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_qun;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView iv = holder.findImage(R.id.iv_suer);
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, qunBean.getGroup_chat_image());

            holder.setText(R.id.tv_name, qunBean.getGroup_chat_name());
            holder.setText(R.id.tv_mes, qunBean.getNotice_content());
            ImageView iv_is_chose = holder.findImage(R.id.iv_is_chose);
            // The mark is reset and then restored from choseQun, for the same recycling reason as
            // in ShareUserItem.
            iv_is_chose.setImageResource(R.drawable.share_friend_no);
            for (String st : choseQun) {
                if (st.equals(qunBean.getGroup_id())) {
                    iv_is_chose.setImageResource(R.drawable.share_friend_yes);
                    isCo = true;
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCo) {
                        isCo = false;
                        choseQun.remove(qunBean.getGroup_id());
                        iv_is_chose.setImageResource(R.drawable.share_friend_no);
                    } else {
                        isCo = true;
                        choseQun.add(qunBean.getGroup_id());
                        iv_is_chose.setImageResource(R.drawable.share_friend_yes);
                    }
                }
            });
        }

    }


    /**
     * Description:播放动画
     */
    private void playLottie(final LottieAnimationView lottieAnimationView, String animationName) {
        // Each call loads the named asset animation into the view again.
        lottieAnimationView.setAnimation(animationName);
        // Old listeners are removed first because the same view is rebound many times and would
        // otherwise collect one more listener on every bind.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When a run ends, the view's animation is cleared; playAnimation below starts one
                // run per call.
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
