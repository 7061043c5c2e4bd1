package com.solvimex.bilinxing.activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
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
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.liulishuo.okdownload.core.Util;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class RadioStationActivity extends MyActivity implements RoomManagerListener {
    LinearLayout llXd;
    PKView mPkview;


    private UserHeadImageView ivZc;
    private TextView tvZcName;
    private String hostId;
    private String mRoomId;

    private RelativeLayout rlFs;

    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;
    private DaojishiCell cellDaojishi;

    private SwiRcyAdapter messa_adapter;
    private CompleteListener completeListener;
    private EventBus eventBus;
    private List<ChatUserHeadItemView> userHeadItemViews;

    @BindView(R.id.tv_ht)
    TextView tvHt;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;

    private CountDownTimer countDownTimer;

    private boolean isShowRedStart;
    private boolean isShowRedPacket;

    private boolean canLook;

    private int mRoomSFtype = 0;
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    private void showUserDialog(String uid) {
        RoomManager.getInstance().showUserDialog(uid, null, UserManager.user_id, RoomManager.getInstance().isVoa(uid), this, completeListener);
    }

    @Override
    public void iniRoom(boolean alreadyInRoom , RoomBean bean) {

        if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && bean.getBusiness_type() == 1) {
            isShowRedPacket = true;
            bottomRightCell.setRedPacketVisible(true);
            handleBannerOtherData();
        } else {
            isShowRedPacket = false;
            bottomRightCell.setRedPacketVisible(false);
            handleBannerOtherData();
        }

        getBanner(bean);

        if (!"0".equals(bean.getReceive_pearl()) && !Utlis.isEmp(bean.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);

            long l = Long.parseLong(bean.getReceive_pearl()) - (System.currentTimeMillis() / 1000);
            countDownTimer = new CountDownTimer(l * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));
                }
            }.start();
        } else {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);
        }


        if (alreadyInRoom) {
            if (!TextUtils.isEmpty(RoomManager.getInstance().started_time) && !TextUtils.isEmpty(RoomManager.getInstance().min_time_second) && !"0".equals(RoomManager.getInstance().min_time_second)) {
                // 倒计时未显示时才开始计时
                if (cellDaojishi.getVisibility() != View.VISIBLE) {
                    cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);
                }
            }
        } else {
            if (bean.getTime_limit() != null) {
                String min_time_second = bean.getTime_limit().getMin_time_second();
                String started_time = bean.getTime_limit().getStarted_time();
                if (!TextUtils.isEmpty(min_time_second) && !"0".equals(min_time_second)) {
                    if (!TextUtils.isEmpty(started_time)) {
                        // 倒计时未显示时才开始计时
                        if (cellDaojishi.getVisibility() != View.VISIBLE) {
                            cellDaojishi.startDaojishi(started_time, min_time_second);
                        }
                    }
                }
            }
        }

        if (bean != null && !TextUtils.isEmpty(bean.getUser_finance_role()) && !"0".equals(bean.getUser_finance_role())) {
            canLook = true;
        } else {
            canLook = false;
        }
    }

    @Override
    public void refRoom(RoomBean bean, ArrayList<RoomHostInfoBean> infos, boolean isShangMai, boolean isMute) {
        if (isShangMai) {
            RoomManager.getInstance().changeMKF(!isMute);
            if (isMute) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                ArrayList<RoomHostInfoBean> arrayList = infos;
                for (RoomHostInfoBean info : arrayList) {
                    if (info.getUser() != null && (info.getUser().getUser_id()).equals(UserManager.user_id)) {
                        if (!info.isVolume()) cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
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

        cellRoomTop.setRoomModeTypeForPKActivity(bean.getMode_type());

        if (bean.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }

        if (bean.getScreen_opened() == 0) {
            cellRoomBottom.setIvBqContent(true);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            rlFs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
        }
        if (bean.isIs_block()) {
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }

        if (bean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }

        //关于是否显示了收藏
        if (UserManager.getInstance().isOwnRoom(bean.getHost().getUser_id()) || bean.isIs_collect()) {
            cellRoomTop.setRoomCollectionVisible(false);
        } else {
            cellRoomTop.setRoomCollectionVisible(true);
        }

        if (bean.getHeart_opened() == 1) {
            llXd.setVisibility(View.VISIBLE);
        } else {
            llXd.setVisibility(View.GONE);
        }

        cellRoomTop.setRoomName(bean.getName());
        cellRoomTop.setRoomIdContent(bean.getRoom_uid());
        if (bean.getHot() > 0) {
            cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + bean.getHot(), false));
        }


        if (bean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, bean.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, bean.getBackground_pic());
        }


        if (!Util.isEmpty(bean.getTopic())) {
            tvHt.setText(Html.fromHtml(getString(R.string.huati) + "<font color=#E0FF5A > #" + TextUtils.htmlEncode(bean.getTopic()) + "</font>"));
        } else {
            tvHt.setText(Html.fromHtml(getString(R.string.huati) + "<font color=#E0FF5A > #" + getResources().getString(R.string.no_topic) + "</font>"));
        }

        hostId = bean.getHost().getUser_id();
        bean.getHost();
        cellRoomTop.setRoomCoverContent(bean.getImage());

        if (bean.getBusiness_type() == 1) {
            cellRoomTop.setCountry(bean.getArea_code());
            cellRoomTop.setLanguageData(bean.getLanguage());
        } else {
            cellRoomTop.setCountry("");
            cellRoomTop.setLanguageData("");
        }
        mRoomSFtype = bean.getUser_role();


        /**
         * 关于靓标.
         */
        if (bean.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }

        /**
         * 关于认证
         */
        if (bean.getCertified() == 1) {
            cellRoomTop.setRoomTagName(bean.getTag_name(), true);
        }
    }

    @Override
    public void reUsPM(HashSet<String> hashSet) {
        if (hashSet.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    @Override
    public void changeRoomBack(RoomImMessageBean bean) {
        if (bean.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, bean.getUrl());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, bean.getUrl());
        }
    }

    /**
     * 表情动画
     *
     * @param info
     * @param arrayList
     * @param al
     * @param bean
     */
    @Override
    public void expressionAnimation(RoomHostInfoBean info, ArrayList<RoomHostInfoBean> arrayList, AnimatioListener al,RoomImMessageBean bean) {
        if(info.getUser()!=null&&bean.getUid().equals(info.getUser().getUser_id())){
            ivZc.setExrp(bean.getEid(),"",al);
            return;
        }
        for (ChatUserHeadItemView v : userHeadItemViews) {
            if (v.HostInfoBeans == null) {
                continue;
            }
            UserBean userBean = v.HostInfoBeans.getUser();
            if (userBean != null) {
                // 判断用户id相同
                if (bean.getUid().equals(userBean.getUser_id())) {
                    if (v.headImageView != null && v.headImageView != null) {
                        v.headImageView.setExrp(bean.getEid(),"", al);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 登录进入房间,推送的名单
     * @param bean
     */
    @Override
    public void addUser(RoomImMessageBean bean) {
        //10003表示进入房间的消息
        bean.setK("10003");
        if (Objects.equals(bean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean car = LevelUtil.getFansClubLevelList(bean.getFans_intimate());
            if (car != null) {
                bean.setJoinAni(car.getJoin_animation_svg());
                bean.setS_small_image(car.getImage());
                bean.setBigCar(false);
                bean.setWealth_min("" + car.getMin_value());
                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                        bean.setS_small_image(wealth.getS_small_image());
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres())) {
                        if ("1".equals(bean.getIs_new_mount())) {
                            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                            bean.setJoinAni(bean.getRres());
                            bean.setBigCar(true);
                            bean.setS_small_image(wealth.getS_small_image());
                        }
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
            if (wealth != null) {
                bean.setJoinAni(wealth.getJoin_animation_svg());
                bean.setBigCar(false);
                bean.setS_small_image(wealth.getS_small_image());
                bean.setWealth_min("" + wealth.getMin_value());
                bean.setJoin_animation_color(wealth.getJoin_animation_color());

                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres())) {
                        if ("1".equals(bean.getIs_new_mount())) {
                            bean.setJoinAni(bean.getRres());
                            bean.setBigCar(true);
                        }
                    }
                }
            }
        }
        addUs.add(bean);
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }

        if ("1".equals(bean.getJoin_type()) && bean.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(bean);
        }
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(bean, completeListener, mRoomId,this)));
            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        if (ivZc != null && tvZcName != null) {
            ivZc.setDjs(time);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    /**
     * 刷新
     *
     * @param bean
     */
    @Override
    public void hotChange(RoomImMessageBean bean) {
        cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + bean.getHot(), false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean bean) {
        bean.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(bean.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" + htmlText(bean.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(bean.getT())));
        kongzhiChatRec();
    }

    /**
     * 将 {{#i}} 占位符替换为带颜色的文字后显示在公屏
     *
     * @param imMessageBean
     */
    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean imMessageBean) {
        String a = imMessageBean.getT();
        for (int i = 0; i < imMessageBean.getM().size(); i++) {
            String en = "{{#" + i + "}}";
            String replace = "<font color=#" + imMessageBean.getM().get(i).getColor() + ">" + htmlText(imMessageBean.getM().get(i).getContent()) + "</font>";
            if (imMessageBean.getM().get(i).isBold()) {
                replace = "<b>" + replace + "</b>";
            }
            a = a.replace(en, replace);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(a, "1")));
        kongzhiChatRec();
    }

    @Override
    public void showRedStartMess(RoomImMessageBean bean) {
        String content = htmlText(bean.getNickname()) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(content)));

        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(38);
        eventBus.post(messageBean);

        kongzhiChatRec();

        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    @Override
    public void changgeRoomActionType() {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }



    @Override
    public void shouHuOpen(RoomImMessageBean bean) {
        bean.setT("<font color=#FFFFff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(bean.getNickname()) + "<font color=#FFFFff >" + getResources().getString(R.string.wei) + "</font>" + htmlText(bean.getGuard_nickname()) + "<font color=#FFFFff >" + getResources().getString(R.string.kaitongle) + "</font><font color=#E0FF5A >" + htmlText(bean.getGuard_name()) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {
        tvHt.setText(Html.fromHtml(getString(R.string.huati) + "<font color=#E0FF5A > #" + htmlText(bean.getTopic()) + "</font>"));
    }

    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * 连麦邀请消息
     *
     * @param imBean
     */
    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.sowRoomSpanpkMsg(imBean);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.respondRoomSpanpkMsg(imBean);
    }

    /**
     * 设置连麦倒计时消息
     *
     * @param imBean
     */
    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.countdownRoomSpanpkMsg(imBean);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.cancelRoomSpanpkMsg(imBean);
    }

    /**
     * 处理房主PK开始消息
     *
     * @param imBean
     */
    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.startRoomSpanpkMsg(imBean);
    }

    /**
     * 处理PK 加分 减分
     *
     * @param imBean
     */
    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.hitPointsRoomSpanpkMsg(imBean);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean imBean) {
        mPkview.stopRoomSpanpkMsg(imBean);
    }

    @Override
    public void iniPk(PKInitBean bean) {
        mPkview.iniPK(bean);
    }


    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        String s = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> " + bean.getText_before() + "<font color=#E0FF5A >" + bean.getDistance() + "</font>" + bean.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

}
