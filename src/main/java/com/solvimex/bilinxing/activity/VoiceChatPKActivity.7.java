package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.RoomPkResultDialog;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Voice-room screen with PK. It forwards PK IM messages to mPkview, plays queued treasure-box
 * messages one at a time, and flies lucky-bag gift icons to the heads of the users who received
 * them.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * True while play() is working through commonTreasureList. It stops a new message from
     * starting a second chain while one is already running.
     */
    boolean isTreasurePlay = false;
    /**
     * FIFO of treasure messages. The head entry is the one playing, and it is removed only when
     * its animation or delay ends.
     */
    ArrayList <RoomImMessageBean> commonTreasureList = new ArrayList <>();
    @BindView(R.id.pk_view)
    PKView mPkview;

    /**
     * Seat head views. Entries whose HostInfoBeans or user is null are skipped when lucky-bag
     * targets are matched.
     */
    private List <ChatUserHeadItemView> userHeadItemViews;

    private CompleteListener completeListener;
    private boolean isShowZhuanpan;
    private RoomTopCell cellRoomTop;
    private BaisAniPlayer player = new BaisAniPlayer();

    @BindView(R.id.iv_host)
    ImageView ivHost;
    /**
     * Head target for type "1" lucky-bag entries, meaning the user from RoomHostInfoBean.
     */
    UserHeadImageView ivZc;


    @Override
    public void setPKPublis(RoomImMessageBean bean) {
        new RoomPkResultDialog().setUs(true, bean.getRes(), bean.getPk_user()).show(getSupportFragmentManager());
    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.sowRoomSpanpkMsg(message);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.respondRoomSpanpkMsg(message);
    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.countdownRoomSpanpkMsg(message);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.cancelRoomSpanpkMsg(message);
    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.startRoomSpanpkMsg(message);
    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.hitPointsRoomSpanpkMsg(message);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean message) {
        mPkview.stopRoomSpanpkMsg(message);
    }

    @Override
    public void iniPk(PKInitBean bean) {
        mPkview.iniPK(bean);
    }

    /**
     * With show true, the flag comes from the room's turntable_opened == 1. With show false, it
     * comes from RoomManager.is_show_zp. Both paths then refresh the banner.
     */
    @Override
    public void showZp(boolean show) {
        if (show) {
            if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }
        } else {
            if (RoomManager.getInstance().is_show_zp) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }
        }
    }

    /**
     * Messages with bid "2" bypass the queue and play at once. All others are queued and start a
     * chain only when none is running.
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        if ("2".equals(bean.getBid())) {
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    /**
     * Plays the head of the queue, then calls itself again from the end callback until the queue
     * is empty, which clears isTreasurePlay.
     */
    private void play() {
        Iterator <RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            // With animations off, each entry is still held for 400 ms before the next one, so
            // entries keep their order and spacing.
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView;
                baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        // Removed by identity, not by index, because new messages may have been
                        // appended while this one played.
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                // Tapping the box sends its message on to the lucky-bag flight.
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean upBean) {
                        giftGiveLuckyBag(upBean);
                    }
                });
            } else {
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(next);
                            play();
                        }
                    }, 400);
                }
            }

            // The chat lines are posted right away for every recipient, whether or not the
            // animation plays. Each line is a copy carrying the sender's fields, with uid set to
            // the sender fid.
            for (RoomImMessageBean.TuBean tuBean : next.getTu()) {
                RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
                roomImMessageBean.setK(next.getK());
                roomImMessageBean.setFid(next.getFid());
                roomImMessageBean.setUid(next.getFid());
                roomImMessageBean.setFnn(next.getFnn());
                roomImMessageBean.setFimg(next.getFimg());
                roomImMessageBean.setGid(next.getGid());
                roomImMessageBean.setGc(next.getGc());
                roomImMessageBean.setWc(next.getWc());
                roomImMessageBean.setCc(next.getCc());
                roomImMessageBean.setBt(next.getFbt());
                roomImMessageBean.setSex(next.getFsex());
                roomImMessageBean.setAt(next.getAt());
                roomImMessageBean.setL(next.getL());
                roomImMessageBean.setNov(next.getNov());
                roomImMessageBean.setMedal(next.getMedal());
                roomImMessageBean.setV(next.getV());
                roomImMessageBean.setTaillight(next.getTaillight());
                // The gift animation is played into fl only for entries whose is_player_an is "1".
                if ("1".equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tuBean.getGid(), "", fl, player);
                }

                // Nicknames are HTML-encoded before they are wrapped in font tags, because the
                // text is rendered as HTML.
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                String test = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(roomImMessageBean.getFnn())) + "</font>", "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(tuBean.getNn())) + "</font>", giftInfo.getName() + "【" + tuBean.getBn() + "】", tuBean.getGc());
                // An extra clause is added when the current user is this recipient.
                if (UserManager.user_id.equals(tuBean.getId())) {
                    test += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>";
                }
                // An extra clause is added when the current user is the sender.
                if (UserManager.user_id.equals(roomImMessageBean.getFid())) {
                    test += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>";
                }

                roomImMessageBean.setT(test);
                refChatAdapter(roomImMessageBean);
            }
        } else {
            isTreasurePlay = false;
        }
    }

    /**
     * Builds target heads for each recipient in tu. The room host is type "4", the
     * RoomHostInfoBean user is type "1", and seated users are type "2". List order is host, then
     * that user, then seats in seat order.
     */
    private void giftGiveLuckyBag(RoomImMessageBean giftUserBean) {

        List <RoomImMessageBean.TuBean> tu = giftUserBean.getTu();
        List <GiftGivingImgPackageBean> packageBeanList = new ArrayList <>();
        List <String> listUserId = new ArrayList <>();
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean infoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (mRoomBean != null) {
            UserBean host = mRoomBean.getHost();

            if (host != null) {
                for (int i = 0; i < tu.size(); i++) {
                    RoomImMessageBean.TuBean tuBean = tu.get(i);
                    if (tuBean.getId().equals(host.getUser_id())) {
                        for (int j = 0; j < userHeadItemViews.size(); j++) {
                            RoomHostInfoBean headItemViewBean = userHeadItemViews.get(j).HostInfoBeans;
                            if (headItemViewBean != null) {
                                if (headItemViewBean.getUser() != null) {
                                    listUserId.add(headItemViewBean.getUser().getUser_id());
                                }
                            }

                        }
                        // The host gets its own type "4" target only when no seat already shows
                        // the host. Otherwise the seat entry covers it.
                        boolean contains = listUserId.contains(host.getUser_id());

                        if (infoBean.getUser() == null) {

                            if (!contains) {
                                GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                packageBean.setType("4");
                                packageBean.setUser_id(host.getUser_id());
                                UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                                userHeadImageView.setUser_imag(ivHost);
                                packageBean.setUserHeadImageView(userHeadImageView);
                                packageBeanList.add(packageBean);
                            }
                        } else {
                            // It is also skipped when the host is the RoomHostInfoBean user,
                            // because the type "1" entry covers it.
                            if (!host.getUser_id().equals(infoBean.getUser().getUser_id())) {
                                if (!contains) {
                                    GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                    packageBean.setType("4");
                                    packageBean.setUser_id(host.getUser_id());
                                    UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                                    userHeadImageView.setUser_imag(ivHost);
                                    packageBean.setUserHeadImageView(userHeadImageView);
                                    packageBeanList.add(packageBean);
                                }
                            }

                        }
                    }
                }

            }
        }
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (null != roomHostInfoBean) {
            if (roomHostInfoBean.getUser() != null) {
                UserBean zhuchiBean = roomHostInfoBean.getUser();
                for (int i = 0; i < tu.size(); i++) {
                    RoomImMessageBean.TuBean tuBean = tu.get(i);
                    if (tuBean.getId().equals(zhuchiBean.getUser_id())) {
                        GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                        packageBean.setType("1");
                        packageBean.setUser_id(zhuchiBean.getUser_id());
                        packageBean.setUserHeadImageView(ivZc);
                        packageBeanList.add(packageBean);
                    }
                }

            }
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView headItemView = userHeadItemViews.get(i);
            RoomHostInfoBean headerBean = headItemView.HostInfoBeans;
            for (int j = 0; j < tu.size(); j++) {
                RoomImMessageBean.TuBean tuBean = tu.get(j);
                if (headerBean != null) {
                    UserBean userBean = headerBean.getUser();
                    if (userBean != null) {
                        if (tuBean.getId().equals(userBean.getUser_id())) {
                            GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                            packageBean.setType("2");
                            packageBean.setUser_id(userBean.getUser_id());
                            packageBean.setUserHeadImageView(headItemView.headImageView);
                            packageBeanList.add(packageBean);
                        }

                    }
                }

            }
        }

        rootAddViewForLuckyBag(tu, packageBeanList);

    }

    /**
     * Makes one invisible 500x500 RoomGiftGivingView per target, centred on the target's head.
     * Only its position and user id are used.
     */
    private void rootAddViewForLuckyBag(List <RoomImMessageBean.TuBean> tu, List <GiftGivingImgPackageBean> packageBeanList) {
        List <RoomGiftGivingView> receiveViewList = new ArrayList <>();
        if (packageBeanList != null && packageBeanList.size() > 0) {
            for (int i = 0; i < packageBeanList.size(); i++) {
                GiftGivingImgPackageBean packageBean = packageBeanList.get(i);
                String type = packageBean.getType();
                UserHeadImageView receiveHeadImageView = packageBean.getUserHeadImageView();
                if (receiveHeadImageView != null) {
                    ImageView user_imag = receiveHeadImageView.getUser_imag();
                    if (user_imag != null) {
                        int[] receiverLocation = new int[2];
                        user_imag.getLocationOnScreen(receiverLocation);
                        int receiverX = receiverLocation[0];
                        int receiverY = receiverLocation[1];
                        RoomGiftGivingView receiveView = new RoomGiftGivingView(this);
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The size is fixed at 500 here, so 250 below is half of it.
                        layoutParams2.width = 500;
                        layoutParams2.height = 500;
                        if (type.equals("1")) {
                            // Centring example: a head at screen x 100 with width 80 gives 100 +
                            // 40 - 250 = -110.
                            receiveView.setX(receiverX + Constant.WIDTH_ZCHEADWIDTH / 2 - 250);
                            receiveView.setY(receiverY + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 250);

                        } else if (type.equals("4")) {
                            receiveView.setX(receiverX + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 250);
                            receiveView.setY(receiverY + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 250);
                        } else {
                            receiveView.setX(receiverX + Constant.WIDTH_PTHEADWIDTH / 2 - 250);
                            receiveView.setY(receiverY + Constant.HEIGHT_PTHEADHEIGHT / 2 - 250);
                        }
                        receiveView.setUser_id(packageBeanList.get(i).getUser_id());
                        receiveView.setLayoutParams(layoutParams2);
                        receiveView.setVisibility(View.INVISIBLE);
                        receiveViewList.add(receiveView);
                    }
                }
            }

        }
        giftGivingLuckyBag(receiveViewList, tu);
    }

    /**
     * These fields are replaced on every call, even while a sequence is running. The end callback
     * reads them, so it carries on at tempAnCount in whichever lists were stored last.
     */
    private List <AniLuckyBagPackageBean> finalPackageBeanList;
    private List <RoomGiftGivingView> finalReceiveViewList;

    /**
     * Builds one icon entry per recipient, in tu order. Recipients with an empty gid or unknown
     * gift info are dropped.
     */
    private void giftGivingLuckyBag(List <RoomGiftGivingView> receiveViewList, List <RoomImMessageBean.TuBean> tu) {
        this.finalReceiveViewList = receiveViewList;
        if (finalReceiveViewList != null && finalReceiveViewList.size() > 0) {
            if (tu != null && tu.size() > 0) {
                finalPackageBeanList = new ArrayList <>();
                for (int i = 0; i < tu.size(); i++) {
                    RoomImMessageBean.TuBean tuBean = tu.get(i);
                    if (tuBean != null) {
                        String gid = tuBean.getGid();
                        if (!Utlis.isEmp(gid)) {
                            GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                            if (giftInfo != null) {
                                AniLuckyBagPackageBean packageBean = new AniLuckyBagPackageBean();
                                packageBean.setListBean(giftInfo);
                                packageBean.setUser_id(tuBean.getId());
                                packageBean.setNumber(tuBean.getGc());
                                finalPackageBeanList.add(packageBean);
                            }

                        }
                    }
                }

                // only start when no lucky-bag animation sequence is running
                if (tempAnCount == 0) {
                    executeXunHuanForLuckBagAnimal(this.finalReceiveViewList, finalPackageBeanList, tempAnCount);
                }
            }
        }


    }

    /**
     * Index of the entry now flying. 0 means idle, and the counter is reset to 0 after the last
     * entry.
     */
    private int tempAnCount = 0;

    /**
     * Flies entry i only. Receive views and icon entries are paired by index, so both lists must
     * have the same length and the same user id at each index.
     */
    private void executeXunHuanForLuckBagAnimal(List <RoomGiftGivingView> finalReceiveViewList,
                                                List <AniLuckyBagPackageBean> finalPackageBeanList, int i) {
        if (finalReceiveViewList.size() == finalPackageBeanList.size()) {
            if (i < finalPackageBeanList.size() && i < finalReceiveViewList.size()) {
                AniLuckyBagPackageBean packageBean = finalPackageBeanList.get(i);
                String user_id = packageBean.getUser_id();
                GiftListBean.ListBean listBean = packageBean.getListBean();
                String number = packageBean.getNumber();
                // Icon with a gift image and "x" + count. It is sized to 500x500 to match the 250
                // offsets.
                View view = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
                TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
                layoutParams.width = 500;
                layoutParams.height = 500;
                ll.setLayoutParams(layoutParams);
                GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, listBean.getImage());
                tvNum.setText("x" + number);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The translation animators overwrite this start position as soon as they run.
                view.setX(ErBanApp.winWidth - 250);
                view.setY(ErBanApp.winHeight - 250);
                view.setLayoutParams(layoutParams2);
                mContentView.addView(view);
                view.setVisibility(View.VISIBLE);
                RoomGiftGivingView receiveView = finalReceiveViewList.get(i);
                // The flight starts only when the entry and the receive view at index i name the
                // same user.
                if (!Utlis.isEmp(user_id)) {
                    if (receiveView != null) {
                        if (!Utlis.isEmp(receiveView.getUser_id())) {
                            if (user_id.equals(receiveView.getUser_id())) {
                                executeLuckyBagAnimal(receiveView, view, mContentView);
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * Two stages. First 500 ms from screen centre to the receiver while scaling from 1 to 0.5,
     * then 300 ms scaling from 0.5 to 0. After that both views are removed and the next index is
     * started.
     */
    private void executeLuckyBagAnimal(RoomGiftGivingView receiveView, View itemView, FrameLayout mContentView) {
        // A view that has never been laid out has getLeft() 0, so its translation equals the value
        // given to setX.
        float receiveViewX = receiveView.getTranslationX();
        float receiveViewY = receiveView.getTranslationY();
        // Subtracting 250 centres the 500-wide icon on the screen middle. Example: winWidth 1080
        // gives a start of 290.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(itemView, "translationX", ErBanApp.winWidth / 2 - 250, receiveViewX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(itemView, "translationY", ErBanApp.winHeight / 2 - 250, receiveViewY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 0.5f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY

                );
                animatorSet.setDuration(300);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (receiveView != null) {
                            receiveView.setVisibility(View.GONE);
                            mContentView.removeView(receiveView);
                        }
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                            mContentView.removeView(itemView);

                        }
                        // With three entries, the counter goes 1, then 2, then 3, and then resets
                        // to 0, which lets the next batch start.
                        tempAnCount++;
                        if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
                            executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                        } else {
                            tempAnCount = 0;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }



    private void showUserDialog(String uid) {
        RoomManager.getInstance().showUserDialog(uid, null, UserManager.user_id, RoomManager.getInstance().isVoa(uid), this, completeListener);
    }

}
