package com.solvimex.bilinxing.activity;

import android.os.CountDownTimer;
import android.os.Message;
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
import com.solvimex.bilinxing.base.MyActivity;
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
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.NestCallView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Voice chat room screen. It receives RoomManagerListener callbacks and pushes room state into the
 * top, bottom and countdown cells, the seat head views and the message list.
 */
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    private String mRoomId;
    @BindView(R.id.fl)
    FrameLayout fl;
    private boolean canLook;
    private boolean is_showXd = false;
    private boolean isShowZhuanpan;
    private boolean isShowRedPacket;
    ImageView ivHost;
    TextView  tvZcName;
    BaisZPan bzp;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    LinearLayout llXd;
    RelativeLayout rlGbx;
    private RelativeLayout rlFs;
    private CountDownTimer countDownTimer;
    private CompleteListener completeListener;
    private List<ChatUserHeadItemView> userHeadItemViews;
    private UserHeadImageView ivZc;
    private SwiRcyAdapter messa_adapter;
    private BottomRightCell bottomRightCell;
    private DaojishiCell cellDaojishi;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private int mRoomSFtype = 0;
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    @Override
    public void iniRoom(boolean mf, RoomBean bean) {
        // The red packet is shown only when the global status is "1" and the room has
        // business_type 1.
        if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && bean.getBusiness_type() == 1) {
            isShowRedPacket = true;
            handleBannerOtherData();
            bottomRightCell.setRedPacketVisible(true);
        }
        else {
            isShowRedPacket = false;
            handleBannerOtherData();
            bottomRightCell.setRedPacketVisible(false);
        }


        if (bean.getTurntable_opened()==1){
            // RoomManager.is_show_zp is kept equal to isShowZhuanpan.
            RoomManager.getInstance().is_show_zp=true;
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        }else {
            RoomManager.getInstance().is_show_zp=false;

            isShowZhuanpan = false;
            handleBannerOtherData();
        }
        getBanner(bean);
        if (getIntent().getBooleanExtra("IS_OPEN_ROOM", false) && bean.getBusiness_type() == 0) {
            // 0 means no open has been recorded yet, so isToday is only asked about a real
            // timestamp.
            long integer = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0L);
            boolean today;
            if (integer != 0) {
                today = TimeUtil.isToday(integer);
            } else {
                today = false;
            }
            if (integer == 0 || !today) {
                // The timestamp is stored before the view is added. The day counts as used even if
                // fl turns out to be null below.
                SharedPreferenceUtil.put(getContext(), "todayOpenNestKey", System.currentTimeMillis());
                //今日还没有打开过
                NestCallView nestCallView = new NestCallView(getContext());
                nestCallView.setCompleteListener(new CompleteListener() {
                    @Override
                    public void complete() {
                        // fl is a bound view and can be null by the time the callback fires.
                        if (fl == null) {
                            return;
                        }
                        fl.removeView(nestCallView);
                    }
                });
                if (fl == null) {
                    return;
                }
                fl.addView(nestCallView);
            }
        }

        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, bean.getHost().gethead());

        //倒计时不是0时
        if (!"0".equals(bean.getReceive_pearl()) && !Utlis.isEmp(bean.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);
            //真实的倒计时时长
            long timeRealCount = Long.parseLong(bean.getReceive_pearl()) - System.currentTimeMillis() / 1000;
            countDownTimer = new CountDownTimer(timeRealCount * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    //表现最后的时候,显示请领取
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));
                }
            }.start();
        } else {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);

        }

        boolean RongLianIsFinish = mf;
        String needSec = RoomManager.getInstance().started_time;
        String timeAllSec = RoomManager.getInstance().min_time_second;
        // The room countdown applies only to business_type 1. If mf is true, the values come from
        // RoomManager; otherwise they come from the room's time_limit. Total seconds of "0" means
        // no countdown.
        if (bean.getBusiness_type() == 1) {
            if (RongLianIsFinish) {
                if (!TextUtils.isEmpty(needSec) && !TextUtils.isEmpty(timeAllSec) &&
                        !"0".equals(timeAllSec) && cellDaojishi.getVisibility() != View.VISIBLE) {
                    cellDaojishi.startDaojishi(needSec, timeAllSec);
                }
            } else {
                //取房间数据中的倒计时
                if (bean.getTime_limit() != null) {
                    String serUseTimeSec = bean.getTime_limit().getMin_time_second();
                    String serNeedtime = bean.getTime_limit().getStarted_time();
                    if (!TextUtils.isEmpty(serUseTimeSec) && !"0".equals(serUseTimeSec) && !TextUtils.isEmpty(serNeedtime) && cellDaojishi.getVisibility() != View.VISIBLE) {
                        cellDaojishi.startDaojishi(serNeedtime, serUseTimeSec);
                    }
                }
            }
        }

        // Any non-empty finance role other than "0" grants canLook.
        if (bean != null && !TextUtils.isEmpty(bean.getUser_finance_role()) && !"0".equals(bean.getUser_finance_role())) {
            canLook = true;
        } else {
            canLook = false;
        }
    }

     private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    // 房间更新
    @Override
    public void refRoom(RoomBean bean, ArrayList<RoomHostInfoBean> ptMinfos, boolean isMething, boolean isMKF) {
        //如果上麦了
        if (isMething) {
            //记录状态
            RoomManager.getInstance().changeMKF(!isMKF);
            if (isMKF) {
                //不禁麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                //禁麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                //反复确认是否被子权限关闭麦
                for (RoomHostInfoBean hostInfoBean : ptMinfos) {
                    if (hostInfoBean.getUser() != null && hostInfoBean.getUser().getUser_id().equals(UserManager.user_id) && !hostInfoBean.isVolume()) {
                        cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
                    }
                }
            }
            cellRoomBottom.setIvMkfVisible(true);
            cellRoomBottom.setIvBqVisible(true);
            cellRoomBottom.setIvDgdVisible(true);
        } else {
            //没有上麦
            RoomManager.getInstance().isPlayAni = true;
            cellRoomBottom.setIvMkfVisible(false);
            cellRoomBottom.setIvBqVisible(true);

        }
        cellRoomTop.setRoomModeType(bean.getBusiness_type(), bean.getMode_type());
        if (bean.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }
        if (bean.getScreen_opened() == 0) {
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);

        } else {
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);

        }
        // A blocked user gets the same closed public screen as screen_opened 0. This check comes
        // after, so it overrides an open screen.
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
        // Collect is offered only for rooms that are neither your own nor already collected.
        if (UserManager.getInstance().isOwnRoom(bean.getHost().getUser_id()) || (bean.isIs_collect())) {
            cellRoomTop.setRoomCollectionVisible(false);
        } else {
            cellRoomTop.setRoomCollectionVisible(true);
        }
        if (bean.getHeart_opened() == 1) {
            llXd.setVisibility(View.VISIBLE);
            rlGbx.setVisibility(View.VISIBLE);
        } else {
            llXd.setVisibility(View.GONE);
            rlGbx.setVisibility(View.GONE);
        }
        cellRoomTop.setRoomName(bean.getName());
        cellRoomTop.setRoomIdContent(bean.getRoom_uid());
        // A hot value of 0 leaves the previous hot text in place.
        if (bean.getHot() > 0) {
            cellRoomTop.setRoomHot("" + NumUtil.formatNum(bean.getHot() + "", false));
        }

        // Backgrounds ending in .svga go to the SVGA player; anything else goes through Glide's
        // loadVideo.
        if (bean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, bean.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, bean.getBackground_pic());
        }



        cellRoomTop.setRoomCoverContent(bean.getImage());
        if (bean.getBusiness_type() == 1) {
            cellRoomTop.setCountry(bean.getArea_code());
            cellRoomTop.setLanguageData(bean.getLanguage());
        } else {
            cellRoomTop.setCountry("");
            cellRoomTop.setLanguageData("");
        }
        mRoomSFtype = bean.getUser_role();
        bean.getCertified();
        if (bean.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }

        if (bean.getCertified() == 1) {
            cellRoomTop.setRoomTagName(bean.getTag_name(), true);
        }
        if (bean.getBusiness_type() == 0) {
            cellRoomTop.setRoomCutVisible(true);
            RoomBean roomBean1 = RoomManager.getInstance().getmRoomBean();
            if (roomBean1 != null && roomBean1.getRoom_type() != null) {
                cellRoomTop.setRoomCutText(roomBean1.getRoom_type().getType_name());
            }

            if (!RoomManager.getInstance().canTiRen()) {
                cellRoomTop.setRoomCutImageVisible(false);
            }
        }
    }
    //观察者更新排麦人数
    @Override
    public void reUsPM(HashSet<String> ptMinfos) {
        if (ptMinfos.size() > 0) {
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
     * 播放表情
     */
    @Override
    public void expressionAnimation(RoomHostInfoBean userBean, ArrayList<RoomHostInfoBean> ptMinfos, AnimatioListener lister, RoomImMessageBean msgb) {
        //1.判断当前上麦用户中是否包含该用户
        LogUtilAll.i("hehe","表情资源--VoiceChatActivity--11--"+ GsonUtil.toJson(msgb));
        if (userBean == null) return;
        // The host seat (ivZc) is checked first. After that, the first seat view with a head image
        // that matches the uid plays the expression.
        if (userBean.getUser() != null && msgb.getUid().equals(userBean.getUser().getUser_id())) {
            ivZc.setExrp(msgb.getEid(),"",lister);
            return;
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null)
                continue;
            UserBean user = userHeadItemView.HostInfoBeans.getUser();
            if (user != null && msgb.getUid().equals(user.getUser_id())) {
                if (userHeadItemView.headImageView != null) {
                    userHeadItemView.headImageView.setExrp(msgb.getEid(),"",lister);
                    break;
                }
            }
        }
    }
    //进场
    @Override
    public void addUser(RoomImMessageBean bean) {
        // Every entry message is stamped with k "10003" before it is queued.
        bean.setK("10003");
        // Fans club members take their entry style from their fans level. Everyone else takes it
        // from their wealth level.
        if (Objects.equals(bean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(bean.getFans_intimate());
            if (fansClubLevelList != null) {
                bean.setJoinAni(fansClubLevelList.getJoin_animation_svg());
                bean.setS_small_image(fansClubLevelList.getImage());
                bean.setBigCar(false);
                bean.setWealth_min(fansClubLevelList.getMin_value() + "");
                // Your own entry uses the locally stored car. Other users get a car only when rres
                // is set and is_new_mount is "1".
                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                        bean.setS_small_image(wealth.getS_small_image());
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres()) && "1".equals(bean.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(bean.getRres());
                        bean.setBigCar(true);
                        bean.setS_small_image(wealth.getS_small_image());
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
            // If no wealth level matches, the bean keeps its incoming entry fields.
            if (wealth != null) {
                bean.setS_small_image(wealth.getS_small_image());
                bean.setWealth_min(wealth.getMin_value() + "");
                bean.setJoin_animation_color(wealth.getJoin_animation_color());
                bean.setJoinAni(wealth.getJoin_animation_svg());
                bean.setBigCar(false);
                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres()) && "1".equals(bean.getIs_new_mount())) {
                        bean.setJoinAni(bean.getRres());
                        bean.setBigCar(true);
                    }
                }
            }
        }
        addUs.add(bean);
        // Message 10005 is posted only when the queue goes from empty to one entry. Entries added
        // while it is non-empty are reached only if the 10005 handling keeps draining addUs.
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }
        //如果是跟随入会的判断是本人就进行定位
        if ("1".equals(bean.getJoin_type())) {
            if (bean.getUid().equals(UserManager.user_id)) {
                followEnterRoomLocation(bean);
            }
        }

        // The entry line is listed only when it has no tid or its tid is the current user.
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(bean, completeListener, mRoomId, VoiceChatActivity.this)));
            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        // The countdown is shown only when both host views are present.
        if (ivZc != null&&tvZcName!=null) {
            ivZc.setDjs(time);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    @Override
    public void hotChange(RoomImMessageBean rc) {
        cellRoomTop.setRoomHot("" + NumUtil.formatNum(rc.getHot() + "", false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean bean) {

        // User text is HTML-escaped before it goes between the font tags, so names cannot add
        // markup.
        String old1 = htmlText(bean.getNickname());
        String content = "<font color=#6BF8FB >" + htmlText(bean.getContent()) + "</font>";
        bean.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + old1 + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> "
                + content + "<font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        bean.setNn(bean.getNickname());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean bean) {
        String s = bean.getT();
        // Each "{{#i}}" in t is replaced with the i-th part of m. For example, t "{{#0}} won" with
        // m[0] color "FFAA00" and content "Ann" gives "<font color=#FFAA00>Ann</font> won".
        // replace changes every occurrence of the placeholder.
        for (int i = 0; i < bean.getM().size(); i++) {
            String old = "{{#" + i + "}}";
            String neww = "<font color=#" + bean.getM().get(i).getColor() + ">" + htmlText(bean.getM().get(i).getContent()) + "</font>";

            //判断是否加粗
            if (bean.getM().get(i).isBold()) {
                neww = "<b>" + neww + "</b>";
            }
            s = s.replace(old, neww);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s, "1")));
        kongzhiChatRec();
    }

    @Override
    public void showXingDongPublic(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos) {
        // For a heart match ("1"), the success line is built and the animation is queued. Any
        // other value only shows the heart-target line.
        boolean is_fs = bean.getIs_heart().equals("1");
        if (is_fs) {
            String s = "<font color=#FFFFff >" + getString(R.string.gongxi) + "</font>";
            String s2;
            // A sex of "1" picks the blue colour; any other value, including empty, picks pink.
            if (bean.getUsex().equals("1")) {
                 s2 = "<font color=#61C4FF>";
            } else {
                 s2 = "<font color=#F75FA5>";
            }

            String s21 = htmlText(bean.getUnn());
            String s3 = "</font>";
            String s4 = "<font color=#FFFFff >";
            String s6 = "</font>";
            String s7;
            if (bean.getSsex().equals("1")) {
                 s7 = "<font color=#61C4FF >";
            } else {
                 s7 = "<font color=#F75FA5 >";
            }
            String s8 = htmlText(bean.getSnn());
            String s9 = "</font>";
            String s10 = "<font color=#FFFFff >";
            String s12 = "</font>";
            bean.setT(s + s2 + s21 + s3 + s4 + getString(R.string.heeeeeeeeeeefdsf) + s6 + s7 + s8 + s9 + s10 + getString(R.string.qianshouchengg) + s12);
            //送心动麦位上的人
            queueXD(bean, ptMinfos, true);
        } else {
            String s1;
            String s2 ;
            if (bean.getUsex().equals("1")) {
                 s1 = "<font color=#61C4FF >";
            } else {
                 s1 = "<font color=#F75FA5 >";
            }
            String s3 = htmlText(bean.getUnn());
            String s4 = "</font>";
            String s5 = "<font color=#FFFFff >";
            String s7 = "</font>";
            if (bean.getSsex().equals("1")) {
                 s2 = "<font color=#61C4FF >";
            } else {
                s2 = "<font color=#F75FA5 >";
            }
            String s8 = htmlText(bean.getSnn());
            String s9 = "</font>";
            bean.setT(" " + s1 + s3 + s4 + s5 + getString(R.string.xindongduix) + s7 + s2 + s8 + s9);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Null stays null. When concatenated into the markup, it then appears as the text "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }
    // 排队播放心动动画
    private void queueXD(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos, boolean isLine) {
        if (is_showXd && isLine) {
            xdList.add(bean);
        } else {
            is_showXd = true;
            int index = -1;
            int rr = -1;
            // rr is the seat of the sender (uid) and index is the seat of the receiver (sid). If
            // an id sits on several seats, the last match wins.
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean in = ptMinfos.get(i);
                if (in.getUser() != null) {
                    String i_id = in.getUser().getUser_id();
                    if (i_id.equals(bean.getUid())) {
                        rr = i;
                    }
                    if (i_id.equals(bean.getSid())) {
                        index = i;
                    }
                }
            }
            // Both users must be seated. Otherwise the item is dropped and the next queued one is
            // tried straight away. This recurses once per consecutive unplayable item.
            if (index != -1 && rr != -1) {
                showXDpaim(index, rr, ptMinfos, new AniUtil.OnAniUtilLister() {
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
                    // Only this last listener releases is_showXd and pulls the next item. The
                    // other two just show and hide iv_baoc around the animation.
                    @Override
                    public void onAniEnd() {
                        is_showXd = false;
                        if (xdList.size() > 0) {
                            RoomImMessageBean msg = xdList.remove(0);
                            queueXD(msg, ptMinfos, false);
                        }
                    }
                });

            } else {
                is_showXd = false;
                if (xdList.size() > 0) {
                    RoomImMessageBean msg = xdList.remove(0);
                    queueXD(msg, ptMinfos, false);
                }
            }
        }
    }

    @Override
    public void refRoomIsSeclect() {
        //被选中
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
                seatLoop:
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    RoomHostInfoBean mmp = RoomManager.getInstance().getPtMinfos().get(i);
                    if (mmp.getUser() != null) {
                        for (String id : RoomManager.getInstance().xdUserIds) {
                            if (id.equals(mmp.getUser().getUser_id())) {
                                //调用被选中
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
                                // A selected seat skips the fallback below. Otherwise an empty
                                // seat gets -1 and an occupied, unselected seat gets 0.
                                continue seatLoop;
                            }
                        }
                    }
                    if (RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) {
                        userHeadItemViews.get(i).headImageView.setXdIs(-1);
                    } else {
                        userHeadItemViews.get(i).headImageView.setXdIs(0);
                    }

                }
            }
        }
    }
}
