package com.solvimex.bilinxing.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

private BottomRightCell bottomRightCell;
private DaojishiCell cellDaojishi;
private RoomBottomCell cellRoomBottom;
private RoomTopCell cellRoomTop;
private CompleteListener completeListener;
private CountDownTimer countDownTimer;
private List<AniLuckyBagPackageBean> finalPackageBeanList;
private List<RoomGiftGivingView> finalReceiveViewList;
private boolean isShowRedPacket;
@BindView(R.id.iv_sy)
ImageView ivSy;
private SwiRcyAdapter messa_adapter;
private List<ChatUserHeadItemView> userHeadItemViews;

@BindView(R.id.ll_xd)
LinearLayout llXd;
@BindView(R.id.iv_zc)
UserHeadImageView ivZc;
@BindView(R.id.iv_host)
ImageView ivHost;

@BindView(R.id.tv_zc_name)
TextView tvZcName;

/**
 * Heart events waiting while is_showXd is true. They are taken from the front, so they play in
 * arrival order.
 */
private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
private boolean is_showXd = false;

/**
 * 福袋从屏幕中央飞向目标位置并缩小消失，结束后继续下一个
 */
private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View itemView, final FrameLayout mContentView) {
    float end_x;
    float end_y;
    end_x = locationView.getTranslationX();
    end_y = locationView.getTranslationY();

    //移动并缩小到一半
    ObjectAnimator hidden_t_f_x = ObjectAnimator.ofFloat(itemView, "translationX", ErBanApp.winWidth / 2 - 250, end_x - 0);
    ObjectAnimator hidden_t_f_y = ObjectAnimator.ofFloat(itemView, "translationY", ErBanApp.winHeight / 2 - 250, end_y + 0);
    ObjectAnimator hidden_t_f_x1 = ObjectAnimator.ofFloat(itemView, "scaleX", 1.0f, 0.5f);
    ObjectAnimator hidden_t_f_y1 = ObjectAnimator.ofFloat(itemView, "scaleY", 1.0f, 0.5f);

    AnimatorSet zz_animator = new AnimatorSet();
    zz_animator.playTogether(hidden_t_f_x, hidden_t_f_y, hidden_t_f_x1, hidden_t_f_y1);

    zz_animator.setDuration(500);
    zz_animator.start();
    zz_animator.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            //缩小动画
            ObjectAnimator hidden_t_small_f_x = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 0.0f);
            ObjectAnimator hidden_t_small_f_y = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 0.0f);

            AnimatorSet zz_small_animator = new AnimatorSet();
            zz_small_animator.playTogether(hidden_t_small_f_x, hidden_t_small_f_y);

            zz_small_animator.setDuration(300);
            zz_small_animator.start();

            zz_small_animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (locationView != null) {
                        locationView.setVisibility(View.GONE);
                        mContentView.removeView(locationView);
                    }
                    if (itemView != null) {
                        itemView.setVisibility(View.GONE);
                        mContentView.removeView(itemView);
                    }
                    // tempAnCount is the index of the next bag. The chain continues only while the
                    // index is valid in both lists, so if the lists differ in length, the shorter
                    // one decides. When the chain finishes, the index returns to 0 for the next
                    // batch.
                    tempAnCount = tempAnCount + 1;

                    if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
                        executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                    } else {
                        tempAnCount = 0;
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

            });

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

    });
}

@Override
public void onShowLoading() {
    // Closing first keeps a second loading indicator from stacking on the first.
    closeLoading();
    showLoading();
}

@Override
public void onCloseLoading() {
    closeLoading();
    // An empty stored value means the first-entry recharge prompt has not been recorded yet.
    String newUserFirstEntryRoom = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
    UserBean ub = UserManager.getInstance().getUserBean();

    if (ub != null) {
        boolean isNewUser = "1".equals(ub.getUser_cat());
        boolean isFirstPay = ub.isIs_first_pay();
        // The recharge timer starts only for a user whose category is "1" with the first-pay flag
        // set, and only before the preference is stored.
        if (isNewUser && isFirstPay && TextUtils.isEmpty(newUserFirstEntryRoom)) {
            newUserFirstRechargetimer.start();
        }
    }
}

@Override
public void finishActi() {
    finish();
}

@Override
public void changeRoomBack(RoomImMessageBean event) {
    if(event==null){
        return;
    }
    if(event.getUrl().endsWith(".svga")){
        BaisAniUtil.getInstance().loadSvgaImage(ivBj, event.getUrl());
    }else{
        GlideUtil.getInstance().loadVideo(this, ivBj, event.getUrl());
   }
}

@Override
public void goToOpenLineRoomActivity(RoomBean roomBean) {
    LauncherActivity.goToOpenLineRoomActivity(EmplyChatActivity.this, roomBean);
}

@Override
public void expressionAnimation(RoomHostInfoBean hostInfoBean, ArrayList<RoomHostInfoBean> allUser, AnimatioListener animatioListener, RoomImMessageBean roomImMessageBean) {
    if(hostInfoBean==null){
        return;
    }
    // The host seat is checked before the mic seats. The first matching seat shows the expression
    // and the search stops.
    if (hostInfoBean.getUser()!=null &&  roomImMessageBean.getUid().equals(hostInfoBean.getUser().getUser_id())) {
        ivZc.setExrp(roomImMessageBean.getEid(), "", animatioListener);
        return;
    }
    for (ChatUserHeadItemView item : userHeadItemViews) {
        if(item.HostInfoBeans==null){
            continue;
        }
        UserBean userBean =  item.HostInfoBeans.getUser();
        if (userBean == null) {
            continue;
        }
        if (roomImMessageBean.getUid().equals(userBean.getUser_id())) {
           if( item.headImageView!=null && item.headImageView!=null){
               item.headImageView.setExrp(roomImMessageBean.getEid(), "", animatioListener);
               break;
           }
        }
    }
}

private int tempAnCount = 0;
private int mRoomSFtype = 0;

@Override
public void iniRoom(boolean isOrm, RoomBean roomBean) {
    // The red packet entry shows only when the global status is "1" and the room's business_type
    // is 1. handleBannerOtherData runs after each flag change so the banner reflects the new
    // value.
    if ("1".equals(ErBanApp.initBean.getRed_packet_status())) {
        if (roomBean.getBusiness_type() == 1) {
            isShowRedPacket = true;
            handleBannerOtherData();
            bottomRightCell.setRedPacketVisible(isShowRedPacket);
        }else{
            isShowRedPacket = false;
            handleBannerOtherData();
            bottomRightCell.setRedPacketVisible(isShowRedPacket);
        }
    } else {
        isShowRedPacket = false;
        handleBannerOtherData();
        bottomRightCell.setRedPacketVisible(isShowRedPacket);
    }
    if (roomBean.getTurntable_opened() == 1) {
        RoomManager.getInstance().is_show_zp = true;
        bzp.setIs_ref();
        isShowZhuanpan = true;
        handleBannerOtherData();
    } else {
        RoomManager.getInstance().is_show_zp = false;
        isShowZhuanpan = false;
        handleBannerOtherData();
    }
    getBanner(roomBean);

    GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, roomBean.getHost().gethead());
    // "0" or an empty value means there is nothing to claim, so both countdown views are hidden
    // and no timer is created.
    if ("0".equals(roomBean.getReceive_pearl()) || Utlis.isEmp(roomBean.getReceive_pearl())) {
        bottomRightCell.setCountDownIVVisibile(false);
        bottomRightCell.setCountDownVisible(false);
    } else {
        bottomRightCell.setCountDownIVVisibile(true);
        bottomRightCell.setCountDownVisible(true);
        // receive_pearl holds an end time in epoch seconds. The remaining seconds are turned into
        // milliseconds, so an end time 90 s ahead gives a 90000 ms timer that ticks every second.
        // If the end time has already passed, the duration is not positive and the timer finishes
        // at once, showing the claim text.
        long endtime = Long.parseLong(roomBean.getReceive_pearl());
        long newTimeSeconds = System.currentTimeMillis() / 1000;
        endtime = endtime - newTimeSeconds;
        countDownTimer = new CountDownTimer(endtime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                bottomRightCell.setCountDownContent(getString(R.string.linqu));
            }
        }.start();
    }

    //倒计时
    if (roomBean.getTime_limit() != null) {
        String min_time_second = roomBean.getTime_limit().getMin_time_second();
        String started_time = roomBean.getTime_limit().getStarted_time();
        if (!TextUtils.isEmpty(min_time_second) && !"0".equals(min_time_second) && !TextUtils.isEmpty(started_time)) {
            // A visible countdown cell means a countdown is already running, so it is not
            // restarted. The same check guards both later start calls.
            if (cellDaojishi.getVisibility() == View.VISIBLE) {
            } else {
                //开始计时
                cellDaojishi.startDaojishi(started_time, min_time_second);
            }
        }
    }

    if (roomBean.getBusiness_type() == 1) {
        // For business_type 1 with isOrm set, the countdown uses the start time and minimum
        // seconds kept in RoomManager instead of the values in roomBean.
        if (isOrm) {
            if (TextUtils.isEmpty(RoomManager.getInstance().started_time) || TextUtils.isEmpty(RoomManager.getInstance().min_time_second) || "0".equals(RoomManager.getInstance().min_time_second)) {
            } else {
                if (cellDaojishi.getVisibility() == View.VISIBLE) {
                } else {
                    //开始计时
                    cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);
                }
            }
        } else {
            if (roomBean.getTime_limit() != null) {
                String min_time_second = roomBean.getTime_limit().getMin_time_second();
                String started_time = roomBean.getTime_limit().getStarted_time();
                if (!TextUtils.isEmpty(min_time_second) && !"0".equals(min_time_second) && !TextUtils.isEmpty(started_time)) {
                    if (cellDaojishi.getVisibility() == View.VISIBLE) {
                    } else {
                        //开始计时
                        cellDaojishi.startDaojishi(started_time, min_time_second);
                    }
                }
            }
        }
    }

}

@Override
public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> allUser, boolean isOnMic, boolean isMicOpen) {
    if (isOnMic) {
        // changeMKF receives the inverse of isMicOpen.
        RoomManager.getInstance().changeMKF(!isMicOpen);
        if (isMicOpen) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            // When the mic is closed and the current user's own seat has volume turned off, this
            // icon replaces the plain closed-mic icon.
            for (RoomHostInfoBean hostInfoBean : allUser) {
                if (hostInfoBean.getUser() != null && hostInfoBean.getUser().getUser_id().equals(UserManager.user_id) && !hostInfoBean.isVolume()) {
                    cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
                }
            }
        }
        cellRoomBottom.setIvMkfVisible(true);
        cellRoomBottom.setIvBqVisible(true);
        cellRoomBottom.setIvDgdVisible(true);
    } else {
        RoomManager.getInstance().isPlayAni = true;
        cellRoomBottom.setIvBqVisible(true);
        cellRoomBottom.setIvBqVisible(true);
    }
    cellRoomTop.setRoomModeTypeForPKActivity(roomBean.getMode_type());
    ivSy.setImageResource(R.drawable.room_sy);
    // A room volume of 0 switches the speaker icon to its muted form. Otherwise it stays on the
    // default set just above.
    if (RoomManager.getInstance().getVolume() == 0) {
        ivSy.setImageResource(R.drawable.room_gbsy);
    }
    if (roomBean.getPassword() == 1) {
        cellRoomTop.setRoomLockVisible(true);
    } else {
        cellRoomTop.setRoomLockVisible(false);
    }
    if (roomBean.getScreen_opened() == 0) {
        cellRoomBottom.setIvBqContent(true);
        rlFs.setVisibility(View.GONE);
        cellRoomBottom.setTvSendPublicScreenMsgContent(true);
    } else {
        cellRoomBottom.setIvBqContent(false);
        cellRoomBottom.setTvSendPublicScreenMsgContent(false);
    }
    // A block applies after the screen_opened check, so it hides public-screen sending even when
    // the screen is open.
    if (roomBean.isIs_block()) {
        cellRoomBottom.setIvBqContent(true);
        rlFs.setVisibility(View.GONE);
        cellRoomBottom.setTvSendPublicScreenMsgContent(true);
    }
    if (roomBean.getFree_micro() == 1) {
        cellRoomBottom.setIvXsfVisible(false);
    } else {
        cellRoomBottom.setIvXsfVisible(true);
    }
    // The collect button shows only in rooms the user does not own and has not collected yet.
    if (!UserManager.getInstance().isOwnRoom(roomBean.getHost().getUser_id()) && !roomBean.isIs_collect()) {
        cellRoomTop.setRoomCollectionVisible(true);
    } else {
        cellRoomTop.setRoomCollectionVisible(false);
    }
    if (roomBean.getHeart_opened() == 1) {
        llXd.setVisibility(View.VISIBLE);
        rlGbx.setVisibility(View.VISIBLE);
    } else {
        llXd.setVisibility(View.GONE);
        rlGbx.setVisibility(View.GONE);
    }
    cellRoomTop.setRoomName(roomBean.getName());
    cellRoomTop.setRoomIdContent(roomBean.getRoom_uid());
    // A hot value of 0 or less leaves the previous hot text in place.
    if (roomBean.getHot() > 0) {
        cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + roomBean.getHot(), false));
    }
    // .svga backgrounds go through the SVGA loader. Any other URL is handed to Glide. Both target
    // the same view.
    if (roomBean.getBackground_pic().endsWith(".svga")) {
        BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getBackground_pic());
    } else {
        GlideUtil.getInstance().loadVideo(this, ivBj, roomBean.getBackground_pic());
    }
    roomBean.getHost();
    cellRoomTop.setRoomCoverContent(roomBean.getImage());
    cellRoomTop.setCountry("");
    cellRoomTop.setLanguageData("");
    mRoomSFtype = roomBean.getUser_role();
    if (roomBean.getLiang() == 1) {
        cellRoomTop.setRoomLiangbiaoVisible(true);
    } else {
        cellRoomTop.setRoomLiangbiaoVisible(false);
    }
    // The tag is set only for certified rooms. An uncertified room leaves any earlier tag as it
    // was.
    if (roomBean.getCertified() == 1) {
        cellRoomTop.setRoomTagName(roomBean.getTag_name(), true);
    }
    cellRoomTop.setRoomOnlineTagVisible(false);
}

@Override
public void reUsPM(HashSet<String> set) {
    // An empty set hides the count badge.
    if (set.size() > 0) {
        cellRoomBottom.setTvPaiNumVisible(true);
    } else {
        cellRoomBottom.setTvPaiNumVisible(false);
    }
}

@Override
public void setDaoJiTime(long time) {
    // Reads the bound view once, so the null check and the later use see the same reference.
    UserHeadImageView ivZc = this.ivZc;
    if (ivZc == null) {
        return;
    }
    ivZc.setDjs(time);
    tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
}

@Override
public void hotChange(RoomImMessageBean event) {
    cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + event.getHot(), false));
}

@Override
public void zaDanMess(RoomImMessageBean event) {
    // User-supplied nickname and content are escaped before they go inside the font markup. The
    // fixed strings are not escaped.
    event.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(event.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" + htmlText(event.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(event, completeListener)));
    kongzhiChatRec();
}

@Override
public void alphaAndApollowPublicScreen(RoomImMessageBean event) {
    String text = event.getT();
    //将 {{#i}} 占位符替换为带颜色的内容
    for (int i = 0; i < event.getM().size(); i++) {
        String placeholder = "{{#" + i + "}}";
        RoomImMessageBean.MBean mBean = event.getM().get(i);
        String content = "<font color=#" + htmlText(mBean.getColor()) + ">" + htmlText(mBean.getContent()) + "</font>";
        if (mBean.isBold()) {
            content = "<b>" + content + "</b>";
        }
        text = text.replace(placeholder, content);
    }
    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(text, "1")));
    kongzhiChatRec();
}

private RelativeLayout rlFs;


private boolean isShowZhuanpan;//是否显示转盘
@BindView(R.id.bzp)
BaisZPan bzp;
@BindView(R.id.iv_bj)
SVGAImageView ivBj;

@BindView(R.id.rl_gbx)
RelativeLayout rlGbx;
@BindView(R.id.iv_baoc)
ImageView iv_baoc;

@Override
public void showXingDongPublic(RoomImMessageBean event, ArrayList<RoomHostInfoBean> allUser) {

    //判断是否是心动
    if (event.getIs_heart().equals("1")) {

        // Sex "1" is shown in blue and any other value in pink, for both the sender and the
        // receiver names.
        event.setT("<font color=#FFFFff >" + getString(R.string.gongxi) + "</font><font color=#" + (event.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(event.getUnn()) + "</font><font color=#FFFFff >" + getString(R.string.heeeeeeeeeeefdsf) + "</font><font color=#" + (event.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getSnn()) + "</font><font color=#FFFFff >" + getString(R.string.qianshouchengg) + "</font>");


        queueXD(event, allUser, true);

    } else {

        event.setT(" <font color=#" + (event.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getUnn()) + "</font><font color=#FFFFff >" + getString(R.string.xindongduix) + "</font><font color=#" + (event.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getSnn()) + "</font>");
    }
    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(event, completeListener)));
    kongzhiChatRec();

}

/**
 * Escapes text for HTML. Null is returned unchanged, and string concatenation then renders it as
 * "null".
 */
private static String htmlText(String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
}

/**
 * Runs one heart-match animation at a time. A new event (isFirst true) that arrives while one is
 * playing waits in xdList. Calls from the queue pass isFirst false so they skip that busy check.
 * Queued events are replayed against the allUser list of the call that dequeues them, not the list
 * they arrived with.
 */
private void queueXD(RoomImMessageBean event, ArrayList<RoomHostInfoBean> allUser, boolean isFirst) {
        if (is_showXd && isFirst) {
            xdList.add(event);
        } else {
            is_showXd = true;
            int send = -1;
            int rec = -1;
            for (int i = 0; i < allUser.size(); i++) {
                RoomHostInfoBean sfm = allUser.get(i);
                if (sfm.getUser() == null) {
                    continue;
                }
                if (sfm.getUser().getUser_id().equals(event.getUid())) {
                    rec = i;
                }
                if (sfm.getUser().getUser_id().equals(event.getSid())) {
                    send = i;
                }
            }

            // If either the sender (sid) or the receiver (uid) has no seat in allUser, no
            // animation plays. The busy flag is released and the next queued event is tried, so
            // one unmatched event does not stall the queue.
            if (send == -1 || rec == -1) {
                is_showXd = false;
                if (xdList.size() > 0) {
                    queueXD(xdList.remove(0), allUser, false);
                }
                return;
            }
            showXDpaim(send, rec, allUser, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    iv_baoc.setVisibility(View.VISIBLE);

                }
            },new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    iv_baoc.setVisibility(View.GONE);

                }
            }, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    // Only this final callback frees the queue. The first two callbacks only show
                    // and hide iv_baoc during the animation.
                    is_showXd = false;
                    if (xdList.size() > 0) {
                        RoomImMessageBean d = xdList.remove(0);
                        queueXD(d, allUser, false);
                    }

                }
            });
        }

    }


}
