package com.solvimex.bilinxing.activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.NestCallView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class GameChatActivity extends MyActivity implements RoomManagerListener {



    private List<RoomImMessageBean> addUs = new ArrayList<>(); //入场消息

    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;

    /**
     * String.valueOf turns a null name into the text "null". Escaping keeps user names and content
     * from adding their own markup to the font-tagged screen text.
     */
    private static String htmlText(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;

    // 心动动画依次播放，正在播放时新消息进入队列
    private void queueXD(RoomImMessageBean myMess, ArrayList<RoomHostInfoBean> ptMinfos, boolean addQueue) {
        // addQueue false comes only from the drain path below. It plays right away even if
        // is_showXd is still set, so a dequeued message is never pushed back onto xdList.
        if (!is_showXd || !addQueue) {
            is_showXd = true;
            int uStartPostion = -1;
            int sStartPostion = -1;
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean info = ptMinfos.get(i);
                // The seat holding getUid() is stored in sStartPostion and the seat holding
                // getSid() in uStartPostion. If a user id matches several seats, the last match
                // wins.
                if (info.getUser() != null && info.getUser().getUser_id().equals(myMess.getUid())) {
                    sStartPostion = i;
                }
                if (info.getUser() != null && info.getUser().getUser_id().equals(myMess.getSid())) {
                    uStartPostion = i;
                }
            }

            // Both users must be seated for the animation. Otherwise the flag is released and the
            // next queued message is tried at once. That recursion is as deep as the run of
            // unplayable messages in xdList.
            if (sStartPostion != -1 && uStartPostion != -1) {
                showXDpaim(uStartPostion, sStartPostion, ptMinfos, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.VISIBLE);

                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.GONE);
                    }
                }, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        // The flag is cleared only after the last animation stage ends, so
                        // messages arriving during the whole sequence stay queued in order.
                        is_showXd = false;
                        if (xdList.size() > 0) {
                            RoomImMessageBean remove = xdList.remove(0);
                            queueXD(remove, ptMinfos, false);
                        }
                    }
                });
            } else {
                is_showXd = false;
                if (xdList.size() > 0) {
                    RoomImMessageBean remove = xdList.remove(0);
                    queueXD(remove, ptMinfos, false);
                }
            }
        } else {
            xdList.add(myMess);
        }
    }


    @Override
    public void reUsPM(HashSet<String> paimaiUids) {
        // The pending-count indicator shows whenever at least one uid is waiting.
        if (paimaiUids.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    @Override
    public void addUser(RoomImMessageBean user) {
        user.setK("10003");
        if (Objects.equals(user.getIs_use_fans(), "1")) { //粉丝团等级
            LevelListBean.ListBean fansClubInfo = LevelUtil.getFansClubLevelList(user.getFans_intimate());
            // If no fan-club level matches getFans_intimate(), none of the join animation fields
            // are filled in.
            if (fansClubInfo != null) {
                user.setJoinAni(fansClubInfo.getJoin_animation_svg());
                user.setS_small_image(fansClubInfo.getImage());
                user.setBigCar(false);
                user.setWealth_min(fansClubInfo.getMin_value() + "");
                // The own entry uses the locally stored car. Other users need a non-empty
                // getRres() and getIs_new_mount() equal to "1". A car also switches the badge to
                // the wealth-level image.
                if (Objects.equals(user.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean info = LevelUtil.getWealth(user.getWc());
                        user.setJoinAni(LevelUtil.getCar());
                        user.setBigCar(true);
                        user.setS_small_image(info.getS_small_image());
                    }
                } else { //有座驾优先使用座驾
                    if (!Utlis.isEmp(user.getRres()) && "1".equals(user.getIs_new_mount())) {
                        WealthRankListBean.ListBean info = LevelUtil.getWealth(user.getWc());
                        user.setJoinAni(user.getRres());
                        user.setBigCar(true);
                        user.setS_small_image(info.getS_small_image());
                    }
                }
            }
        } else { //土豪等级
            WealthRankListBean.ListBean wealthInfo = LevelUtil.getWealth(user.getWc());
            if (wealthInfo != null) {
                user.setJoinAni(wealthInfo.getJoin_animation_svg());
                user.setBigCar(false);
                user.setS_small_image(wealthInfo.getS_small_image());
                user.setWealth_min(wealthInfo.getMin_value() + "");
                user.setJoin_animation_color(wealthInfo.getJoin_animation_color());

                if (Objects.equals(user.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        user.setJoinAni(LevelUtil.getCar());
                        user.setBigCar(true);
                    }
                } else { //有座驾优先使用座驾
                    if (!Utlis.isEmp(user.getRres()) && "1".equals(user.getIs_new_mount())) {
                        user.setJoinAni(user.getRres());
                        user.setBigCar(true);
                    }
                }
            }
        }

        addUs.add(user);
        // Only the change from an empty to a one-item queue posts 10005. Later arrivals just join
        // addUs while that entry is pending.
        if (addUs.size() == 1) { //队列中只有这一条时开始播放入场动画
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }
        if (user.getNov() != null&&"1".equals(user.getNov())) {//萌新
            user.setT("<font color=#13E0A6       >" + htmlText(user.getNn()) + "</font> <font color=#36FF81      > (" + getString(R.string.mengxin)
                    + ")</font> <font color=#ffffff        >" + getString(R.string.room_fanjian) + "</font>");

            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomNewUserInItem(user)));
            kongzhiChatRec();
        } else {
            onSystemMessage(user);
        }

    }

    @Override
    public void setDaoJiTime(final long time) {
        // ivZc may not exist yet when a countdown update arrives.
        if (ivZc != null) {
            ivZc.setDjs(time);
        }
    }

    @Override
    public void hotChange(RoomImMessageBean myMess) {
        cellRoomTop.setRoomHot(NumUtil.formatNum(myMess.getHot() + "", false) + "");
    }

    @Override
    public void zaDanMess(RoomImMessageBean myMess) {
        myMess.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi)
                + "</font>" + htmlText(myMess.getNickname())
                + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong)
                + "</font> " + "<font color=#6BF8FB >" + htmlText(myMess.getContent()) + "</font>"
                + "<font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba)
                + "</font>");

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(myMess, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean myMess) {
        String roomText = myMess.getT();

        // Each {{#i}} token is replaced by item i of getM(), escaped and coloured. The closing
        // braces keep {{#1}} from matching inside {{#10}}. For example, "{{#0}} won" with color
        // FF0000 and content "A&B" becomes "<font color=#FF0000>A&amp;B</font> won". The template
        // text from getT() itself is not escaped.
        for (int i = 0; i < myMess.getM().size(); i++) {
            String content = "{{#" + i + "}}";
            String str = "<font color=#" + myMess.getM().get(i).getColor() + ">" + htmlText(myMess.getM().get(i).getContent()) + "</font>";
            if (myMess.getM().get(i).isBold()) {
                str = "<b>" + str + "</b>";
            }
            // replace() swaps every occurrence, so a token used twice is filled twice.
            roomText = roomText.replace(content, str);
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(roomText, "1")));
        kongzhiChatRec();
    }


    @Override
    public void showXingDongPublic(RoomImMessageBean mMess, ArrayList<RoomHostInfoBean> ptMminfos) {
        // Only a mutual heart ("1") queues the seat animation. Both branches still post the text
        // to the public screen.
        if (mMess.getIs_heart().equals("1")) {

            String us = "61C4FF";
            // Sex "1" gets blue 61C4FF. Any other value gets pink F75FA5.
            if (mMess.getUsex().equals("1")) {
                us = "61C4FF";
            } else {
                us = "F75FA5";
            }

            String ss = "F75FA5";
            if (mMess.getSsex().equals("1")) {
                ss = "61C4FF";
            }
            mMess.setT("<font color=#FFFFff >" + getString(R.string.gongxi) + "</font><font color=#" + us + ">" + htmlText(mMess.getUnn()) + "</font>" +
                    "<font color=#FFFFff >" + getString(R.string.heeeeeeeeeeefdsf) + "</font><font color=#" + ss + " >" + htmlText(mMess.getSnn()) +
                    "</font><font color=#FFFFff >" + getString(R.string.qianshouchengg) + "</font>");


            queueXD(mMess, ptMminfos, true);
        } else {

            String us = "61C4FF";
            if (mMess.getUsex().equals("1")) {
                us = "61C4FF";
            } else {
                us = "F75FA5";
            }

            String ss = "F75FA5";
            if (mMess.getSsex().equals("1")) {
                ss = "61C4FF";
            }


            mMess.setT(" <font color=#" + us + " >" + htmlText(mMess.getUnn()) + "</font>" +
                    "<font color=#FFFFff >" + getString(R.string.xindongduix) + "</font><font color=#" + ss + " >"
                    + htmlText(mMess.getSnn()) + "</font>");

        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(mMess, completeListener)));
        kongzhiChatRec();
    }


    @Override
    public void goToOpenLineRoomActivity(RoomBean roomBean) {
        if (roomBean.getBusiness_type() == 0) {
            // jumpType -2 opens the room directly. Every other jump type goes through
            // NestJumpTypeActivity, which receives that type in the bundle.
            if (roomBean.getJumpType() == -2) {
                LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ROOM_BEAN, roomBean);
                bundle.putSerializable(Constant.ROOM_BEAN_TYPE, roomBean.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, bundle);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this, roomBean);
        }
    }


    @Override
    public void iniRoom(boolean isshu, RoomBean roomBean) {
        if (roomBean != null && roomBean.getGame() != null) {
            appCode = roomBean.getGame().getCode(); //游戏类型
            gameId = roomBean.getGame().getGame_id();

            String user_id = "" + roomBean.getUser_id();
            String room_id = roomBean.getRoom_id();
            // 如果首页设置了游戏得到游戏id, 以首页设置为准
            if (!TextUtils.isEmpty(ErBanApp.instance.getGameID()) && !gameId.equals(ErBanApp.instance.getGameID()))
                gameId = ErBanApp.instance.getGameID();
            // The game loads only after app-level game init has succeeded.
            if (ErBanApp.instance.isInitSuccessGame())
                loadGame(user_id, room_id);
        }
        getBanner(roomBean);
        // 开房进入时，每天首次显示开房动画
        if (getIntent().getBooleanExtra("IS_OPEN_ROOM", false)) {
            long openNestTime = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0L);
            boolean todayOpen = false;
            if (openNestTime != 0) {
                todayOpen = TimeUtil.isToday(openNestTime); // 是否今天播放过
            }
            if (openNestTime == 0 || !todayOpen) {
                // The timestamp is saved before the view is added, so the day counts as played
                // even if fl turns out to be null and nothing is shown.
                SharedPreferenceUtil.put(getContext(), "todayOpenNestKey", System.currentTimeMillis()); //记录本次播放时间
                NestCallView nestCallView = new NestCallView(getContext());
                nestCallView.setCompleteListener(new CompleteListener() {
                    @Override
                    public void complete() {
                        if (fl == null) {
                            return;
                        }
                        fl.removeView(nestCallView);
                    }
                });
                if (fl == null) {
                    // This return leaves iniRoom entirely, so a missing fl also skips the free-mic
                    // message, the pearl countdown and the canLook update below.
                    return;
                }
                fl.addView(nestCallView);
            }
        }

        if (!isshu && mHandler != null && roomBean.getFree_micro() == 1) {

            // The free-mic step fires once, 5 s after a non-isshu entry.
            mHandler.sendEmptyMessageDelayed(10011, 5000);
        }
        if ("0".equals(roomBean.getReceive_pearl()) || Utlis.isEmp(roomBean.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);
        } else {
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);
            // 领取秒数
            long lastTimes = Long.parseLong(roomBean.getReceive_pearl()) - (System.currentTimeMillis() / 1000);
            countDownTimer = new CountDownTimer(lastTimes * 1000, 1000) {
                @Override
                public void onTick(long millisim) {
                    bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisim));
                }

                @Override
                public void onFinish() {
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));

                }
            }.start();
        }
        // A non-empty finance role other than "0" grants canLook.
        if (roomBean != null && !TextUtils.isEmpty(roomBean.getUser_finance_role()) && !"0".equals(roomBean.getUser_finance_role())) {
            canLook = true;
        } else {
            canLook = false;
        }
    }


    private boolean canLook;
    UserHeadImageView ivZc;
    private CountDownTimer countDownTimer;

    private String gameId;
    private String appCode = "";
    private CompleteListener completeListener;

    @Override
    public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> rl_root_rb, boolean isCanChangeMK, boolean isOpenMK) {
        if (isCanChangeMK) {
            // The manager receives the inverse of isOpenMK, while the icon below follows isOpenMK
            // itself.
            RoomManager.getInstance().changeMKF(!isOpenMK);
            if (isOpenMK) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean bean : rl_root_rb) {
                    // My own muted seat overrides the closed-mic icon with the full-mute one.
                    if (bean.getUser() != null && bean.getUser().getUser_id().equals(UserManager.user_id)) { //调用了mkf广播方法再次重新刷新静音
                        if (!bean.isVolume()) { //我是麦上主播且打开了静音
                            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf); //麦克风关闭获取静音全闭ui显示ui
                        }
                    }
                }

            }
            cellRoomBottom.setIvMkfVisible(true);
            cellRoomBottom.setIvBqVisible(true);
            cellRoomBottom.setIvDgdVisible(true);
        } else {
            RoomManager.getInstance().isPlayAni = true;
            cellRoomBottom.setIvMkfVisible(false);
            cellRoomBottom.setIvBqVisible(true);
        }

        //是否打开模式
        cellRoomTop.setRoomModeType(roomBean.getBusiness_type(), roomBean.getMode_type());


        // 1 为上锁房间
        if (roomBean.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }

        if (roomBean.getScreen_opened() == 0) {//是否禁止
            cellRoomBottom.setIvBqContent(true);//表情开禁止
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);//公屏发言禁止
            rlFs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setIvBqContent(false);//表情开启
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);//公屏发言开启
        }

        // A block is applied after the screen switch, so it disables input even when the screen is
        // open. rlFs is only hidden here and is never shown again by this method.
        if (roomBean.isIs_block()) {//被禁止时
            cellRoomBottom.setIvBqContent(true);//表情开禁止
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);//公屏发言禁止
        }

        if (roomBean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }

        // Only a room you do not own and have not collected offers the collect button.
        if (!UserManager.getInstance().isOwnRoom(roomBean.getHost().getUser_id()) && !roomBean.isIs_collect()) { //未收藏过
            cellRoomTop.setRoomCollectionVisible(true);
        } else { //只有派普通用户且未关注时显示
            cellRoomTop.setRoomCollectionVisible(false);
        }

        if (roomBean.getHeart_opened() == 1) { //开启心动时显示
            llXd.setVisibility(View.VISIBLE);
        } else {
            llXd.setVisibility(View.GONE);
        }

        cellRoomTop.setRoomName(roomBean.getName());

        cellRoomTop.setRoomIdContent(roomBean.getRoom_uid());
        // A hot value of 0 or less leaves the previously shown heat in place.
        if (roomBean.getHot() > 0) {
            cellRoomTop.setRoomHot(NumUtil.formatNum(roomBean.getHot() + "", false) + "");
        }

        if (roomBean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getType_background_pic());
        } else {
            GlideUtil.getInstance().loadVideo(GameChatActivity.this, ivBj, roomBean.getType_background_pic());
        }


        roomBean.getHost();

        cellRoomTop.setRoomCoverContent(roomBean.getImage());// 房间封面
        cellRoomTop.setCountry("");

        cellRoomTop.setLanguageData("");

        mRoomSFtype = roomBean.getUser_role();


        //处理亮标
        if (roomBean.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }
        //处理认证标签
        if (roomBean.getCertified() == 1) {
            cellRoomTop.setRoomTagName(roomBean.getTag_name(), true);
        }


        //处理模式

        if (roomBean.getBusiness_type() == 0) {
            cellRoomTop.setRoomCutVisible(true);
            // The label comes from the manager's current room bean, not from the roomBean
            // argument.
            cellRoomTop.setRoomCutText(RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name());
            boolean re = RoomManager.getInstance().canTiRen();
            if (!re)
                cellRoomTop.setRoomCutImageVisible(false);
        }
    }


    @Override
    public void refRoomIsSeclect() {
        // Seat markers are refreshed only when the host seat belongs to the current user.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))) {
            for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getPtMinfos().get(i);
                boolean isRes = false;
                if (hostInfoBean.getUser() != null) {
                    for (String userid : RoomManager.getInstance().xdUserIds) {
                        if (userid.equals(hostInfoBean.getUser().getUser_id())) {
                            // userHeadItemViews is indexed in step with getPtMinfos(), so it needs
                            // at least as many views as there are seats.
                            userHeadItemViews.get(i).headImageView.setXdIs(1);
                            isRes = true;

                            break;
                        }
                    }
                }

                // The markers are 1 for a hearted user, -1 for an empty seat and 0 for a seated
                // user without a heart.
                if (!isRes && RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) { // 无人不显示
                    userHeadItemViews.get(i).headImageView.setXdIs(-1);
                } else if (!isRes) {
                    userHeadItemViews.get(i).headImageView.setXdIs(0);
                }
            }
        }

    }

    private BottomRightCell bottomRightCell;
    private SwiRcyAdapter messa_adapter;
    //聊天弹幕
    private RelativeLayout rlFs;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    private List<ChatGameUserHeadItemView> userHeadItemViews;
    private int mRoomSFtype = 0;
}
