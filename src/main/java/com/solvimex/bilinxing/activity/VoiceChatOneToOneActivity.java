/*
 * Runs a voice room screen with one host seat and one companion seat. It asks for microphone
 * permission, passes the room id to the RoomManager singleton, and then redraws itself from
 * RoomManagerListener callbacks, EventBus events and button taps. Incoming gifts, treasure boxes,
 * entry rides and system events become HTML lines on the public-screen list, whose backing list is
 * RoomManager.mChatMessgs. They also become queued animations, and most queues have a busy flag so
 * one item plays at a time. The main-thread mHandler drives four gift popup slots and the
 * entry-ride queue, and removes web layers. A java.util.Timer counts companion time and posts UI
 * updates through runOnUiThread; dealWithCpProgress starts and stops it.
 */
package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.dialog.OnetoOneExplainDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.ChatUserHeadOnetoOneItemView;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RoomManagerListener. Many of its callbacks have empty bodies, so those room events
 * leave this screen unchanged.
 */
public class VoiceChatOneToOneActivity extends MyActivity implements RoomManagerListener {

    /**
     * Intent extra key for the room id; initView reads it into mRoomId, which later goes to
     * RoomManager.initChatRoom.
     */
    public final static String ROOM_ID = "room_id";

    public final static String ROOM_IMG = "room_Img";

    public final static String ROOM_TYPE = "room_Type";

    /**
     * Boolean intent extra passed on to RoomManager.initChatRoom; it reads as false when absent.
     */
    public final static String IS_OPEN_ROOM = "IS_OPEN_ROOM";

    /**
     * Message codes handled by mHandler. ADD_GIFT, GO_GIFT, ADD_NUM_GIFT and REMO_GIFT work
     * together on the four gift popup slots. ADD_USER steps the entry-ride queue. REMOVE_WEBVIEW
     * and REMOVE_TREASURE both detach the TransBgWebView carried in msg.obj.
     */
    public final static int ADD_GIFT = 10001;

    public final static int REMO_GIFT = 10002;

    public final static int GO_GIFT = 10003;

    public final static int ADD_NUM_GIFT = 10004;

    public final static int ADD_USER = 10005;

    public final static int SHOW_CP = 10006;

    /**
     * Stops cpBaisAniPlayer. refHost sends it when the host seat is empty, and onDestroy
     * dispatches it synchronously.
     */
    public final static int HINT_CP = 10007;

    public final static int REMOVE_WEBVIEW = 10008;

    /**
     * Sent with a three-minute delay from initView; changeSc removes it once a collect toggle
     * succeeds.
     */
    public final static int COLLECT_DIA = 10009;

    //去掉宝箱
    public final static int REMOVE_TREASURE = 10010;


    /**
     * Room id from the intent. It is used in API calls and bullet-chat arguments, and it is
     * appended to inner web URLs as room_id.
     */
    private String mRoomId;

    /**
     * Room background: SVGA when the URL ends in .svga, otherwise loaded with GlideUtil.loadVideo.
     * Tapping it closes the bottom game web layer.
     */
    private SVGAImageView iv_bj;

    private boolean isShowCp = false;

    private RoomTopCell cellRoomTop;

    /**
     * Banner lists after filtering by the user's wealth balance. bannerList is ad slot 5 and
     * bannerListGame is ad slot 10; both are cleared and refilled in place on every response.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();


    private RoomBottomCell cellRoomBottom;

    private BottomRightCell cellBottomRight;

    private ImageView ivWenhao;

    private UserHeadImageView ivZcUser;
    private TextView tvZcNickname;

    /**
     * Companion seat view. Its HostInfoBeans field holds the seat data set in refPTUsers, which
     * the voice-wave, expression and follow-entry code read.
     */
    private ChatUserHeadOnetoOneItemView ivPeibanUser;
    private TextView tvPeibanNickname;

    /**
     * Elapsed companion time, rewritten every second by the timer task.
     */
    private  TextView tvTimeCurrent;
    private  TextView tvTimeTotal;

    /**
     * Elapsed companion time as a percentage of thirty minutes.
     */
    private ProgressBar progressBar;

    /**
     * Three level markers. The icon for the current ten-minute stage pulses, and the labels of
     * stages already passed are dimmed.
     */
    private ImageView ivLevel1;
    private TextView tvLevel1;

    private ImageView ivLevel2;
    private TextView tvLevel2;

    private ImageView ivLevel3;
    private TextView tvLevel3;

    private  TextView tvCpTimeLoad;

    /**
     * Common treasure-box events. play() consumes the head while isTreasurePlay is true;
     * onReceveBaoXiang starts play() only when the flag is false.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    boolean isTreasurePlay = false;

    /**
     * Player shared by gift, ride and treasure animations drawn into fl or fl_car.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * Busy flag of the star SVGA; playTreasureType2 parks events in treasureStar while it is set,
     * and the finish callback starts the next one.
     */
    boolean isHeatPlay = false;
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private FrameLayout fl;
    /**
     * Per-recipient gift clones waiting for goGift, which takes one every 500 ms.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();

    /**
     * Busy flag and waiting list for the big banner rl_nib. Gifts whose at value is 3 or more go
     * here instead of the popup slots.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * Public-screen adapter. After each new item its data is replaced with the list returned by
     * RoomManager.addMess.
     */
    private SwiRcyAdapter messa_adapter;
    private ImageView iv_new_mess;

    private RecyclerView srv_image;

    private LinearLayoutManager linearLayoutManager;

    private LinearLayout ll_lw_tc;

    private RoomItemGIftTangchu tc_1;
    private RoomItemGIftTangchu tc_2;
    private RoomItemGIftTangchu tc_3;
    private RoomItemGIftTangchu tc_4;
    /**
     * Busy flag per popup slot, index-aligned with tc_s and tim_s.
     */
    private boolean[] ov_s = {false, false, false, false,};
    /**
     * The views tc_1 to tc_4 in slot order, filled in initView; the handler indexes this list by
     * slot number.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    /**
     * Per slot, the earliest time in ms at which it may slide out. A combo pushes this forward, so
     * REMO_GIFT messages that arrive earlier skip the slot.
     */
    private long[] tim_s = {0, 0, 0, 0,};
    /**
     * Gifts parked while all four slots are busy. When a slot is freed, its out-animation callback
     * re-posts the oldest one as ADD_GIFT.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();

    private RelativeLayout rl_nib;
    private TextView nb_g_song_n;
    private TextView tv;
    private TextView nb_g_shou_n;
    private ImageView nv_g_iv;
    private TextView nb_num;


    /**
     * User role copied from the room bean in refRoom.
     */
    private int mRoomSFtype = 0;

    /**
     * Text input bar: ed holds the text, tv_fs sends it and iv_jd closes the bar.
     */
    private RelativeLayout rl_fs;
    private ImageView iv_jd;
    private ImageView iv_to_bullet;
    private EditText ed;
    private TextView tv_fs;

    /**
     * Companion-time timer and its current task. dealWithCpProgress replaces both on every start;
     * they are cancelled on a break and in onDestroy.
     */
    Timer mCPTimeTimer;
    TimerTask mCPTimeTimerTask;
    /**
     * Elapsed companion time in ms. The timer thread reads it and the UI thread adds 1000 per
     * tick, hence volatile.
     */
    volatile long mCPTimeKeep = 0;
    /**
     * Set on a break event; both the timer task and the runnable it posts return early while it is
     * set.
     */
    volatile boolean isBreak = false;

    /**
     * Panel showing a seat's gift, filled by showJBGIft.
     */
    private RelativeLayout rl_gift;
    private ImageView iv_gifts;
    private ImageView iv_user;
    private TextView us_name;
    private TextView tv_mes;
    private ConstraintLayout rl_dj2;
    private ImageView iv_add_user;
    private TextView tv_name_add2;
    private TextView tv1;
    private ImageView iv_level_num;
    private RelativeLayout rl_dj;
    private RelativeLayout rl_dj3;
    private TextView tv_name_add;
    /**
     * Guide overlay; either of its two buttons hides it.
     */
    private RelativeLayout rl_yd;
    private ImageView iv_setting_yd;
    private ImageView iv_zdl_yd;

    private Animation animationInFromBottom;

    /**
     * Countdown to the pearl reward, created in iniRoom and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Callback given to public-screen items and user dialogs. Type 100 collects the room; any
     * other type starts an @ reply.
     */
    private CompleteListener completeListener;

    /**
     * Private chat dialog created once in initView. Whether it is added decides if a new private
     * message lights the red dot.
     */
    private IMChatDialog imChatDialog;

    private NewChatMoreDialog newChatMoreDialog;

    /**
     * Values from the latest iniRoom call. initRoomBean supplies the companion start time when
     * someone who is neither host nor companion enters.
     */
    private boolean alreadyInit;

    private RoomBean initRoomBean;

    /**
     * Read in onResume: while false and a room bean exists, the room is re-checked and the
     * activity finishes on failure.
     */
    private boolean isPlaying = false;


    /**
     * Entry-ride queue. The head is the entry being played and is removed only when its animation
     * completes, so a size of one right after adding means playback must be started.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    /**
     * Player used only for entry animations; cpBaisAniPlayer is stopped by HINT_CP.
     */
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    private BaisAniPlayer cpBaisAniPlayer;

    /**
     * Layer for big rides, rank-up overlays and ride animations; iv_svga_car holds the smaller
     * entry animation.
     */
    private FrameLayout fl_car;

    private FrameLayout iv_svga_car;

    /**
     * Makes a viewer who is neither host nor companion seed the timer from initRoomBean at most
     * once.
     */
    private boolean thirdPeopleFirstIn = true;

    //是否可以查看
    private boolean canLook;

    /**
     * Created on the main thread with the default looper, so every case runs on the UI thread.
     * msg.obj is used as the bean when it is a RoomImMessageBean; otherwise a new empty bean is
     * used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                // First pass: offer the gift to each busy slot. When setNUMGift accepts it,
                // ADD_NUM_GIFT is sent with the slot index in arg1 and handling stops there.
                case ADD_GIFT:
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {
                            //是否是同一人，同一礼物，达到同一数量。
                            boolean b = tc_s.get(i).setNUMGift(bean);
                            if (b) {
                                Message m = new Message();
                                m.what = ADD_NUM_GIFT;
                                m.obj = bean;
                                m.arg1 = i;
                                sendMessage(m);
                                return;
                            }
                        }
                    }
                    // Second pass takes the lowest free slot. It runs GO_GIFT at once through
                    // handleMessage instead of posting, so the slot is marked busy before any
                    // other queued message runs.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message m = new Message();
                            m.what = GO_GIFT;
                            m.obj = bean;
                            m.arg1 = i;
                            handleMessage(m);
                            return;
                        }
                    }
                    // No merge and all four slots busy: park the gift until a slot frees.
                    giftTC.add(bean);
                    break;
                // Removes every busy slot whose deadline has passed, not only the one that
                // scheduled this message. Example: a slot shown at t=0 gets deadline 2800; a combo
                // at t=2000 moves it to 3800. The REMO_GIFT at 2800 then skips the slot, and the
                // one at 3800 slides it out.
                case REMO_GIFT:
                    long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] && currentTime >= tim_s[i]) {
                            // Effectively final copy of the index for the callback.
                            int s = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is freed only after the out-animation ends; then
                                    // the oldest parked gift is re-posted as ADD_GIFT.
                                    ov_s[s] = false;
                                    if (giftTC.size() > 0) {
                                        Message msg = new Message();
                                        msg.what = ADD_GIFT;
                                        msg.obj = giftTC.remove(0);
                                        sendMessage(msg);
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Marks slot arg1 busy with a 2800 ms lifetime, fills it and slides it in, then
                // schedules the matching REMO_GIFT.
                case GO_GIFT:
                    long removetime = System.currentTimeMillis() + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = removetime;
                    tc_s.get(msg.arg1).setBean(bean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message m = new Message();
                    m.what = REMO_GIFT;
                    m.obj = bean;
                    sendMessageDelayed(m, 2800);
                    break;

                // Only the slot equal to arg1 is touched. Its deadline becomes now plus 1800 ms,
                // the count animation plays, and another REMO_GIFT is scheduled for that time.
                case ADD_NUM_GIFT:
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            long removetime2 = System.currentTimeMillis() + 1800;
                            tim_s[i] = removetime2;
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message m2 = new Message();
                            m2.what = REMO_GIFT;
                            m2.obj = bean;
                            sendMessageDelayed(m2, 1800);
                        }
                    }
                    break;
                // Plays the head of addUs without removing it; the complete callback removes it
                // and posts the next. An empty queue or a null head ends this message without
                // touching the queue.
                case ADD_USER:
                    if (addUs.size() == 0) return;
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean bean1 = addUs.get(0);
                    String car_sga = bean1.getJoinAni();
                    boolean big = bean1.isBigCar();
                    // An entry whose animation URL was left empty by addUser is skipped at once.
                    if (!Utlis.isEmp(car_sga)) {
                        /*
                         * 更换svga中的图片或者文字
                         * */
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Big rides, and entries that do not use a fans-club animation, get the
                        // 240-unit container height and a 24-size label coloured by
                        // join_animation_color. Fans-club entries get a white 36-size label plus
                        // the club name.
                        if (big || !Objects.equals(bean1.getIs_use_fans(), "1")) {
                            //动画参数配置
                            ((RelativeLayout.LayoutParams) iv_svga_car.getLayoutParams()).height
                                    = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            //昵称文字显示
                            String name = bean1.getNn();
                            // Names longer than three characters are cut to three plus an ellipsis
                            // before R.string.come_in is appended. Example: Alexander becomes
                            // Ale...
                            if ((!Utlis.isEmp(name)) && name.length() > 3) {
                                name = name.substring(0, 3) + "...";
                            }
                            String text = name + getString(R.string.come_in);

                            if (!Utlis.isEmp(bean1.getS_small_image())) {
                                // juxing1 is the image key and juxing2 the text key used in the
                                // SVGA file.
                                dynamicEntity.setDynamicImage(bean1.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            if (!Utlis.isEmp(bean1.getJoin_animation_color())) {
                                // join_animation_color is expected as hex digits without the
                                // leading #, which is added here for Color.parseColor.
                                textPaint.setColor(Color.parseColor("#" + bean1.getJoin_animation_color()));
                            } else {
                                textPaint.setColor(Color.WHITE);
                            }
                            textPaint.setTextSize(24);
                            dynamicEntity.setDynamicText(text, textPaint, "juxing2");
                        } else {
                            if (!Utlis.isEmp(bean1.getS_small_image())) {
                                dynamicEntity.setDynamicImage(bean1.getS_small_image(), "juxing1");
                            }

                            //昵称文字显示
                            String name = bean1.getNn();
                            if ((!Utlis.isEmp(name)) && name.length() > 3) {
                                name = name.substring(0, 3) + "...";
                            }
                            String text = name + getString(R.string.come_in);

                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);

                            dynamicEntity.setDynamicText(text, textPaint, "juxing2");

                            //粉丝团名称
                            String fansClubName = bean1.getFans_name();
                            if (!TextUtils.isEmpty(fansClubName)) {
                                TextPaint textPaint2 = new TextPaint();
                                textPaint2.setColor(Color.WHITE);
                                textPaint2.setTextSize(24);
                                // juxing3 gets the fans-club name only when the name is non-empty.
                                dynamicEntity.setDynamicText(fansClubName, textPaint2, "juxing3");
                            }
                        }
                        // Big rides play in fl_car and the rest in iv_svga_car. The wealth minimum
                        // is passed along with the URL, player and dynamic entity.
                        BaisAniUtil.getInstance().playEntry(getContext(),bean1.getWealth_min(), car_sga, (big ? fl_car : iv_svga_car), entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                //可能界面已销毁，控件为null
                                if (fl_car == null) {
                                    return;
                                }
                                // For another user, a ride with is_new_mount "0" also plays as a
                                // type 3 animation in fl_car when animations are on. For the
                                // current user, showCar plays the rides from their own attires.
                                if (!Objects.equals(UserManager.user_id, bean1.getUid())) {
                                    if (RoomManager.getInstance().isPlayAni) {
                                        String s = "0";
                                        if (s.equals(bean1.getIs_new_mount())) {
                                            BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 3, bean1.getRid(), bean1.getRres(), fl_car, player);
                                        }
                                    }
                                } else {
                                    showCar();
                                }
                            }

                            @Override
                            public void complete() {
                                // Drops the finished head and posts ADD_USER for the next entry.
                                // The mHandler null check covers a completion that arrives after
                                // onDestroy.
                                if (addUs.size() == 0) return;
                                addUs.remove(0);
                                if (addUs.size() == 0) return;
                                Message messag = new Message();
                                messag.what = ADD_USER;
                                messag.arg2 = 2;
                                if (mHandler != null) {
                                    mHandler.sendMessage(messag);
                                }

                            }
                        });
                    } else {
                        // No animation: drop the entry and continue with the next one immediately.
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                    }
                    break;
                case HINT_CP:
                    isShowCp = false;
                    cpBaisAniPlayer.stopAni();
                    break;
                // Both codes come from web-layer complete listeners and remove the layer passed in
                // msg.obj from the content view.
                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    TransBgWebView tv_webView = (TransBgWebView) msg.obj;
                    mContentView.removeView(tv_webView);
                    break;
                /*
                 *  三分钟后公屏提示收藏房间
                 * */
                case COLLECT_DIA:
                    // The collect prompt is added only when a room bean exists and the room is not
                    // yet collected.
                    if(RoomManager.getInstance().getmRoomBean() != null){
                        if(RoomManager.getInstance().getmRoomBean().isIs_collect()){
                            return;
                        }
                        messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                        kongzhiChatRec();
                    }
                    break;
            }
        }
    };

    /**
     * 情侣部分
     */
    RoomHostInfoBean mHostInfoBeans;
    /**
     * Name of the level icon now pulsing. addCounterGiftAnim ignores a repeat of the same name,
     * and this is reset to an empty string when the timer restarts or breaks.
     */
    String flag;
    /**
     * True until the first refPTUsers call that finds the companion seat empty or occupied; only
     * that first empty-seat refresh may auto-request the seat.
     */
    boolean isFirst = true;
    /**
     * Allows one sendCPFinish call per timer run; set back to true whenever a run starts.
     */
    boolean isNotifyServerCPFinish = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voicechat_onetoone;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


    /**
     * Binds views, fills tc_s in slot order, builds the public screen from
     * RoomManager.mChatMessgs, creates the shared completeListener, schedules the collect prompt
     * and loads quick phrases.
     */
    @Override
    protected void initView() {

        mRoomId = getIntent().getStringExtra(ROOM_ID);
        findViewByIdddddd();

        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        // Keeps the screen on while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Gives this activity's fragment manager to the RoomManager singleton.
        RoomManager.getInstance().manager = getSupportFragmentManager();

        tc_s.add(tc_1);
        tc_s.add(tc_2);
        tc_s.add(tc_3);
        tc_s.add(tc_4);

        initRecyclerViewForPublicScreen();

        cpBaisAniPlayer = new BaisAniPlayer();
        cpBaisAniPlayer.yl_num=0;
        imChatDialog = new IMChatDialog();
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object nick) {
                //100 收藏房间，其他为@用户
                if (((int) type) == 100) {
                    // Collect flow: getRoomCollect with "0", then getRoomMsgCollcet. Only after
                    // both succeed is is_collect flipped, the collect button hidden and the first
                    // CollectItem removed. The cast requires type to be a boxed Integer.
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object o2) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();

                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());

                                    cellRoomTop.setRoomCollectionVisible(false);

                                    // The same index is removed from the adapter and from
                                    // RoomManager.mChatMessgs, and the loop stops at the first
                                    // CollectItem.
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if(messa_adapter.getData().get(i) instanceof CollectItem){
                                            messa_adapter.removeData(i);
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void error(String s) {
                                    LoadingDialog.stop();
                                }
                            });
                        }

                        @Override
                        public void error(String s) {
                            LoadingDialog.stop();
                        }
                    });
                    return;
                }
                // Any other type is an @ reply, so nick must be a String. The input bar opens
                // prefilled with "@name " and the cursor at the end.
                String nickName = (String) nick;
                KeyboardChangeListener.openKeybord(ed, getActivity());
                rl_fs.setVisibility(View.VISIBLE);
                iv_jd.setVisibility(View.VISIBLE);
                ed.setFocusable(true);
                ed.setText("@" + nickName + " ");
                //调到末尾
                ed.setSelection(ed.getText().length());
            }
        };
        // 3 * 60 * 1000 = 180000 ms.
        mHandler.sendEmptyMessageDelayed(COLLECT_DIA, 3 * 60 * 1000);
        requestShortcutData();
    }

    /**
     * The room is joined only from the permission result, so denying the microphone finishes the
     * activity before any room callback.
     */
    @Override
    protected void initData() {
        requestPermission();
        initListener();
    }

    /**
     * Code 19 carries a room id and finishes this screen when it equals mRoomId. Code 40 carries a
     * level-up IM message, shown as a tappable overlay in fl_car.
     */
    @Override
    protected void mainEven(MessageBean bean) {
        switch (bean.getMes_code()) {
            case 19:
                if (((String) bean.getBean()).equals(mRoomId)) {
                    finish();
                }
                break;
            case 40:
                //等级提升
                CustomizeMessage customMessage = (CustomizeMessage) bean.getBean();
                IMbean mbean = customMessage.getmContent();
                // A level name equal to R.string.common_lvdengjizero is not announced.
                if(getString(R.string.common_lvdengjizero).equals(mbean.getRn())){
                    return;
                }
                // Type 1 uses the caifudengji label and type 2 the homepage_ranking_meili label;
                // other types leave the label null.
                int rankType = mbean.getType();
                String strRankType = null;
                switch (rankType) {
                    case 1:
                        strRankType = getString(R.string.caifudengji);
                        break;
                    case 2:
                        strRankType = getString(R.string.homepage_ranking_meili);
                        break;
                }
                //拼接文本
                final String rankStr = "<font color=#FFFFFF>" + getString(R.string.yours) + strRankType + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A  >" + mbean.getRn() + "</font>";
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), mbean.getImage(), rankStr);
                //视图点击的时候移除图层
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fl_car.removeView(roomUpRankView);
                    }
                });
                fl_car.addView(roomUpRankView);
                break;
        }
    }


    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        // EventBus subscriber on the main thread for IM messages. Only private conversations are
        // handled: a message not sent by this user lights the private-chat red dot, unless the
        // chat dialog is currently added.
        switch (message.getConversationType()) {
            //单聊
            case PRIVATE:
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue() && !imChatDialog.isAdded()) {
                    cellRoomBottom.setIvSxRedVisible(true);
                }
                break;
        }
    }

    /**
     * Binds every field to its view id; it must run before any listener or cell call.
     */
    private void findViewByIdddddd() {
        this.iv_bj=findViewById(R.id.iv_bj);
        this.cellRoomTop = this.findViewById(R.id.cellRoomTop);
        this.cellRoomBottom = this.findViewById(R.id.cellRoomBottom);
        this.cellBottomRight = this.findViewById(R.id.cellBottomRight);
        this.ivWenhao = this.findViewById(R.id.ivWenhao);
        this.ivZcUser = this.findViewById(R.id.ivZcUser);
        this.tvZcNickname = this.findViewById(R.id.tvZcNickname);
        this.ivPeibanUser = this.findViewById(R.id.ivPeibanUser);
        this.tvPeibanNickname = this.findViewById(R.id.tvPeibanNickname);
        this.tvTimeCurrent = this.findViewById(R.id.tvTimeCurrent);
        this.tvTimeTotal = this.findViewById(R.id.tvTimeTotal);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.ivLevel1 = this.findViewById(R.id.ivLevel1);
        this.tvLevel1 = this.findViewById(R.id.tvLevel1);
        this.ivLevel2 = this.findViewById(R.id.ivLevel2);
        this.tvLevel2 = this.findViewById(R.id.tvLevel2);
        this.ivLevel3 = this.findViewById(R.id.ivLevel3);
        this.tvLevel3 = this.findViewById(R.id.tvLevel3);
        this.tvCpTimeLoad = this.findViewById(R.id.tvCpTimeLoad);
        this.srv_image = this.findViewById(R.id.srv_image);
        this.iv_new_mess = this.findViewById(R.id.iv_new_mess);
        this.ll_lw_tc = this.findViewById(R.id.ll_lw_tc);
        this.tc_1 = this.findViewById(R.id.tc_1);
        this.tc_2 = this.findViewById(R.id.tc_2);
        this.tc_3 = this.findViewById(R.id.tc_3);
        this.tc_4 = this.findViewById(R.id.tc_4);

        this.rl_nib = this.findViewById(R.id.rl_nib);
        this.nb_g_song_n = this.findViewById(R.id.nb_g_song_n);
        this.tv = this.findViewById(R.id.tv);
        this.nb_g_shou_n = this.findViewById(R.id.nb_g_shou_n);
        this.nv_g_iv = this.findViewById(R.id.nv_g_iv);
        this.nb_num = this.findViewById(R.id.nb_num);
        this.rl_fs = this.findViewById(R.id.rl_fs);
        this.iv_jd = this.findViewById(R.id.iv_jd);
        this.iv_to_bullet = this.findViewById(R.id.iv_to_bullet);
        this.ed = this.findViewById(R.id.ed);
        this.tv_fs = this.findViewById(R.id.tv_fs);
        this.rl_gift = this.findViewById(R.id.rl_gift);
        this.iv_gifts = this.findViewById(R.id.iv_gifts);
        this.iv_user = this.findViewById(R.id.iv_user);
        this.us_name = this.findViewById(R.id.us_name);
        this.tv_mes = this.findViewById(R.id.tv_mes);
        this.rl_yd = this.findViewById(R.id.rl_yd);
        this.iv_setting_yd = this.findViewById(R.id.iv_setting_yd);
        this.iv_zdl_yd = this.findViewById(R.id.iv_zdl_yd);
        this.rl_dj2 = this.findViewById(R.id.rl_dj2);
        this.iv_add_user = this.findViewById(R.id.iv_add_user);
        this.iv_level_num = this.findViewById(R.id.iv_level_num);
        this.tv_name_add2 = this.findViewById(R.id.tv_name_add2);
        this.tv1 = this.findViewById(R.id.tv1);
        this.rl_dj = this.findViewById(R.id.rl_dj);
        this.rl_dj3 = this.findViewById(R.id.rl_dj3);
        this.tv_name_add = this.findViewById(R.id.tv_name_add);
        this.fl_car = this.findViewById(R.id.fl_car);
        this.iv_svga_car = this.findViewById(R.id.iv_svga_car);
        this.fl = this.findViewById(R.id.fl);
    }

    /**
     * Requests RECORD_AUDIO through RxPermissions. If granted, RoomManager.initChatRoom gets the
     * room id, IS_OPEN_ROOM (default false), Constant.ROOM_JUMP_TYPE (default -2) and the "bundle"
     * extra. If denied, a toast about the microphone setting is shown and the activity finishes.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            RoomManager.getInstance().initChatRoom(VoiceChatOneToOneActivity.this, mRoomId, getIntent().getBooleanExtra(IS_OPEN_ROOM, false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                        } else {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        }
                    }
                });
    }


    /**
     * Wires taps on the cells and views to RoomManager, PublicApi and dialogs.
     */
    private void initListener() {
        // A background tap removes the bottom game layer stored by the three-argument
        // addTreasureWebView, if one is present.
        try{
            iv_bj.setOnClickListener(v -> {
                if(gameWebview != null){
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception ignored){}

        // Top cell codes: 1 room detail; 2 nest setup with a copy of the room fields when canTiRen
        // allows; 3 collect toggle; 4 ranking with the background image; 5 the more dialog; 6 the
        // detail dialog; 7 music; 8 notice, edited or shown.
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        LauncherActivity.startActivity(VoiceChatOneToOneActivity.this, RoomDetailActivity.class);
                        break;
                    case "2":
                        if (RoomManager.getInstance().canTiRen()) {
                            RoomBean roomBean = new RoomBean();
                            roomBean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            roomBean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            roomBean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            roomBean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            roomBean.setName(RoomManager.getInstance().getmRoomBean().getName());
                            roomBean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 1);
                        }
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean == null) {
                            return;
                        }
                        // The third argument is true whenever certified is not 1.
                        LauncherActivity.goToRoomBangdanActivity(VoiceChatOneToOneActivity.this, roomBean.getBackground_pic(), roomBean.getCertified() == 1 ? false : true, "1");
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatOneToOneActivity.this);
                        break;
                    case "6":
                        RoomDetailDialog roomDetailDialog = new RoomDetailDialog(1);
                        roomDetailDialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());

                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(VoiceChatOneToOneActivity.this);
                        break;
                    case "8":
                        //公告：可编辑时进入编辑，否则展示
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceChatOneToOneActivity.this, 0);
                        } else {
                            if (RoomManager.getInstance().getmRoomBean() == null) {
                                return;
                            }
                            GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            dialog.setGravity(Gravity.CENTER);
                            dialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
                        }
                        break;
                }
            }
        });

        // Bottom cell codes: 1 mic toggle; 2 open the input bar; 3 expression list; 4 private
        // chat, which clears the red dot and ignores double taps or an already added dialog; 5
        // seat queue dialog; 6 more dialog with the host flag and canLook; 7 gift panel.
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, VoiceChatOneToOneActivity.this);
                        rl_fs.setVisibility(View.VISIBLE);
                        iv_jd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        ExpListDialog listDialog = new ExpListDialog();
                        listDialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        if (!NoDoubleClickUtils.isDoubleClick() && imChatDialog != null && !imChatDialog.isAdded()) {
                            imChatDialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
                        break;
                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog();
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
                        break;
                    case "7":
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                }
            }
        });

        // The reward is claimed only once the countdown text equals R.string.linqu, which the
        // timer sets on finish. A successful claim hides the countdown and sets receive_pearl to
        // "0", so a later iniRoom will not restart it. Before that point a tap only shows a toast.
        cellBottomRight.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                if (getString(R.string.linqu).equals(cellBottomRight.getCountDownContent())) {
                    //倒计时结束后领取
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
                                cellBottomRight.setCountDownIVVisibile(false);
                                cellBottomRight.setCountDownVisible(false);
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String msg) {
                                LoadingDialog.stop();
                            }
                        });
                    }
                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });

        ivWenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnetoOneExplainDialog oneExplanDialog = new OnetoOneExplainDialog();
                oneExplanDialog.show(VoiceChatOneToOneActivity.this.getSupportFragmentManager());
            }
        });

        iv_new_mess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the last item and hides the new-message badge.
                srv_image.scrollToPosition(messa_adapter.getItemCount() - 1);
                iv_new_mess.setVisibility(View.GONE);

            }
        });

        iv_zdl_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_yd.setVisibility(View.GONE);
            }
        });

        iv_setting_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_yd.setVisibility(View.GONE);
            }
        });

        ivZcUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomManager.getInstance().clickHost(VoiceChatOneToOneActivity.this, completeListener);
            }
        });

        // Empty input is ignored. Text is sent only after getAccountInit succeeds, and it is read
        // and cleared when that response arrives; an error shows its message as a toast.
        tv_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发言
                if (Utlis.isEmp(ed.getText().toString())) return;
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean shareBindBean = (ShareBindBean) data;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });

        // Closes the input bar and the keyboard.
        iv_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_fs.setVisibility(View.GONE);
                iv_jd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, VoiceChatOneToOneActivity.this);
            }
        });

        iv_to_bullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBulletData();
            }
        });
    }

    /**
     * Starts an endless 1000 ms pulse (scale 1, 0.8, 1) on the given icon. A call whose type
     * equals flag returns at once, so the per-second timer does not restart it. A new type cancels
     * the previous set first, so only one icon pulses at a time.
     */
    private void addCounterGiftAnim(ImageView levelImg, String type) {
        if (type.equals(flag)) return;
        if (giftCounterAnimatorSet != null) {
            giftCounterAnimatorSet.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(levelImg, "scaleX", 1, 0.8f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(levelImg, "scaleY", 1, 0.8f, 1);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        giftCounterAnimatorSet = new AnimatorSet();
        giftCounterAnimatorSet.playTogether(scaleX, scaleY);
        giftCounterAnimatorSet.setDuration(1000);
        giftCounterAnimatorSet.start();
        flag = type;
    }

    /**
     * The current pulse; cancelled on a stage change, reward, break and in onDestroy.
     */
    private AnimatorSet giftCounterAnimatorSet;

    /**
     * Loads bullet-chat options, closes the input bar and opens the chooser tagged
     * "VoiceChatCPActivity". A send callback whose fromType carries the same tag also posts its
     * content as a public-screen text message.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rl_fs.setVisibility(View.GONE);
                iv_jd.setVisibility(View.GONE);
                BulletChatChooseDialog bulletChatChooseDialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceChatCPActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                bulletChatChooseDialog.setArguments(bundle);
                bulletChatChooseDialog.show(getSupportFragmentManager());
                bulletChatChooseDialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bulletBean) {
                        if (bulletBean != null) {
                            if (!Utlis.isEmp(bulletBean.getFromType())
                                    && bulletBean.getFromType().equals("VoiceChatCPActivity")) {
                                RoomManager.getInstance().sendText_message(bulletBean.getContent());
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The adapter starts empty and is then seeded from RoomManager.mChatMessgs, which outlives
     * this activity, scrolling to the last message. When scrolling stops at the last item, the
     * new-message badge is hidden.
     */
    private void initRecyclerViewForPublicScreen() {
        linearLayoutManager = new LinearLayoutManager(this);
        srv_image.setLayoutManager(linearLayoutManager);
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srv_image.setAdapter(messa_adapter);
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srv_image.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        srv_image.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //滑动停止
                        int position = linearLayoutManager.findLastVisibleItemPosition();
                        if (position >= linearLayoutManager.getItemCount() - 1 && iv_new_mess != null) {
                            iv_new_mess.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
    }

    /*
    *   请求快捷语
    * */
    private void requestShortcutData() {
        // The quick-phrase row is shown only for a non-empty list and hidden on null, empty or
        // error. After it is shown, the public screen scrolls to its last item again.
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) data;
                if (roomShortcutBean == null || !Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setLlShortcutVisible(false);
                    return;
                }
                cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());
                cellRoomBottom.setLlShortcutVisible(true);
                if (srv_image != null && messa_adapter != null && messa_adapter.getItemCount() > 0) {
                    srv_image.scrollToPosition(messa_adapter.getItemCount() - 1);
                }
            }

            @Override
            public void error(String msg) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    /**
     * Toggles collection: sends "1" when the room is already collected and "0" otherwise, then
     * calls getRoomMsgCollcet. After both succeed, the pending collect prompt is cancelled,
     * is_collect is flipped and the button shows only if the room ends up not collected. Any error
     * just closes the loading dialog.
     */
    private void changeSc() {
        /**
         * 有房间才能取消或收藏
         */
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, (RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0"), new ResponseListener() {
            @Override
            public void success(Object data) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        LoadingDialog.stop();
                        mHandler.removeMessages(COLLECT_DIA);
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            cellRoomTop.setRoomCollectionVisible(false);
                        } else {
                            cellRoomTop.setRoomCollectionVisible(true);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LoadingDialog.stop();
                    }
                });
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
            }
        });
    }

    /**
     * Shows the seat gift panel with the gift image, giver avatar, name and "name*num". Tapping
     * the giver opens their user dialog unless it is the current user, and always hides the panel;
     * tapping the panel itself also hides it.
     */
    private void showJBGIft(RoomHostInfoBean.JBGiftBean gift, final RoomHostInfoBean roomHostInfoBean) {
        rl_gift.setVisibility(View.VISIBLE);
        final RoomHostInfoBean.JBGiftBean giftBean = gift;
        GlideUtil.getInstance().loadImage(getContext(), iv_gifts, giftBean.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), iv_user, giftBean.getUser_image());
        us_name.setText(giftBean.getUser_nickname());
        tv_mes.setText(String.format(getString(R.string.songde_), giftBean.getGift_jb_name() + "*" + giftBean.getNum()));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.user_id.equals(giftBean.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(giftBean.getUser_id(), roomHostInfoBean.getMicrophone_id() + "", UserManager.user_id, roomHostInfoBean.isVolume(), VoiceChatOneToOneActivity.this, completeListener);
                }
                rl_gift.setVisibility(View.GONE);
            }
        };
        us_name.setOnClickListener(onClickListener);
        iv_user.setOnClickListener(onClickListener);
        rl_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_gift.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays the head of commonTreasureList and re-enters itself when done, so the list drains in
     * order; an empty list clears isTreasurePlay. With animations on, a BaoXiangView is added and
     * removed at its end. With them off, the next item is taken 400 ms later through the
     * getRoomLiangBiao() view. The public-screen lines are posted right away, not at the end.
     */
    private void play() {
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);

                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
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
            // One line per recipient in getTu, built from the event's sender fields. A recipient
            // with is_player_an "1" also plays its gift animation in fl.
            List<RoomImMessageBean.TuBean> tus = next.getTu();
            for (RoomImMessageBean.TuBean t : tus) {
                RoomImMessageBean addBean = new RoomImMessageBean();
                addBean.setK(next.getK());
                addBean.setFid(next.getFid());
                addBean.setUid(next.getFid());
                addBean.setFnn(next.getFnn());
                addBean.setFimg(next.getFimg());
                addBean.setGid(next.getGid());
                addBean.setGc(next.getGc());
                addBean.setWc(next.getWc());
                addBean.setCc(next.getCc());
                addBean.setBt(next.getFbt());
                addBean.setSex(next.getFsex());
                addBean.setAt(next.getAt());
                addBean.setL(next.getL());
                addBean.setNov(next.getNov());
                addBean.setMedal(next.getMedal());
                addBean.setV(next.getV());
                addBean.setTaillight(next.getTaillight());
                String is_player_ani = t.getIs_player_an();
                if ("1".equals(is_player_ani)) {
                    BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 1, t.getGid(), "", fl, player);
                }
                // gt "2" selects the other gift list. The line holds sender, recipient, the gift
                // name with bn in brackets, and gc.
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(t.getGid(), t.getGt().equals("2"));
                String str = String.format(
                        getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + htmlText(addBean.getFnn()) + "</font>",
                        "<font color=#ffffff>" + htmlText(t.getNn()) + "</font>",
                        giftInfo.getName() + "【" + t.getBn() + "】",
                        t.getGc());
                // Extra notes for the current user: the charm increase c_incr when receiving and
                // the wealth increase w_incr when sending; both can apply.
                if (UserManager.user_id.equals(t.getId())) {
                    str = str + "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), t.getC_incr()) + "</font>";
                }
                if (UserManager.user_id.equals(addBean.getFid())) {
                    str = str + "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>";
                }
                addBean.setT(str);
                refChatAdapter(addBean);
            }
        } else {
            isTreasurePlay = false;
        }
    }

    /**
     * 星仔
     */
    private void playTreasureType2(RoomImMessageBean bean) {
        // Plays the bundled svga/xingzai.svga once, bottom-centred in a 360-unit square. While
        // isHeatPlay is set, the event waits in treasureStar. On finish the view is removed, the
        // next parked event starts, and this event's gifts go through dealWithGiftList.
        if (!isHeatPlay) {
            //assets中解析
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    //解析成功后，传入SVGAVideoEntity对象并配置imageView，然后调用start方法即可播放
                    SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
                    ivSvgaTreasure.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivSvgaTreasure.setBackgroundColor(Color.TRANSPARENT);
                    ivSvgaTreasure.setLoops(1);
                    ivSvgaTreasure.setCallback(new SVGACallback() {

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            //播放下一条
                            if (treasureStar.size() > 0) {
                                // The next event starts before it is removed from the list; then
                                // the gifts of the event that just ended are published.
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            //播放完成后显示礼物
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    //添加到主界面
                    mContentView.addView(ivSvgaTreasure);
                    // Layout params exist only after addView, so gravity and size are set after
                    // adding.
                    FrameLayout.LayoutParams ivSvgaTreasureLayoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    ivSvgaTreasureLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    ivSvgaTreasureLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    ivSvgaTreasureLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    ivSvgaTreasure.setImageDrawable(drawable);
                    ivSvgaTreasure.startAnimation();
                    // The busy flag is set only once parsing has finished and playback started.
                    isHeatPlay = true;
                }

                // On a parse error nothing is played or published.
                @Override
                public void onError() {
                }
            });
        } else {
            treasureStar.add(bean);
        }
    }


    /**
     * Splits one gift event into one clone per recipient, each with a one-element tu list and the
     * sender's uid, bt and sex. Every clone joins mHeartMess. Key "20006" also copies the
     * recipient's gid and gc, may play the animation and posts a star line. Key "20004" posts a
     * gift line unless is_box is "1"; other keys always post one. goGift then starts draining.
     */
    private void dealWithGiftList(RoomImMessageBean bean) {
        List<RoomImMessageBean.TuBean> tus = new ArrayList<>(bean.getTu());
        for (RoomImMessageBean.TuBean t : tus) {
            RoomImMessageBean addBean = bean.clone();
            List<RoomImMessageBean.TuBean> list = new ArrayList<>();
            list.add(t);
            addBean.setTu(list);
            addBean.setUid(bean.getFid());
            addBean.setBt(bean.getFbt());
            addBean.setSex(bean.getFsex());

            if (bean.getK().equals("20006")) {
                addBean.setGid(t.getGid());
                addBean.setGc(t.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(addBean);

                }
            }
            mHeartMess.add(addBean);

            if (!bean.getK().equals("20006")) {
                if ("20004".equals(bean.getK())) {
                    if (!Objects.equals(bean.getIs_box(), "1")) {
                        showMesGift(addBean);
                    }
                } else {
                    showMesGift(addBean);
                }
            } else {//显示公屏
                showMesTreasure(addBean);
            }
        }
        goGift();
    }

    /**
     * 礼物公屏
     */
    private void showMesGift(RoomImMessageBean bean) {
        // Finds the gift name by gid in the list chosen by key "20004", adding flag in brackets
        // when set; the last match wins and no match leaves it empty. Only events whose at is 2 or
        // more are posted, and at must parse as an integer. Goods won by both sides and the
        // current user's charm or wealth increase are appended.
        String name = "";
        GiftListBean giftListbean = ErBanApp.instance.getGiftListbean(bean.getK().equals("20004"));
        List<GiftListBean.ListBean> list = giftListbean.getList();
        for (GiftListBean.ListBean g : list) {
            if (("" + g.getGift_id()).equals(bean.getGid())) {
                if (Utlis.isEmp(bean.getFlag())) {
                    name = g.getName();
                } else {
                    name = g.getName() + "(" + bean.getFlag() + ")";
                }
            }
        }
        if (Integer.parseInt(bean.getAt()) >= 2) {
            String str = String.format(getString(R.string.sslsdsglw),
                    "<font color=#ffffff>" + htmlText(bean.getFnn()) + "</font>",
                    "<font color=#ffffff>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                    name, bean.getGc());
            if (bean.getGift_goods() != null) {
                str += "," + htmlText(bean.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>"
                        + bean.getGift_goods().getSend_data().getGoods_name() + ","
                        + htmlText(bean.getTu().get(0).getNn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>"
                        + bean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
                str += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), bean.getTu().get(0).getC_incr()) + "</font>";
            }
            if (UserManager.user_id.equals(bean.getFid())) {
                str += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>";
            }
            bean.setT(str);
            refChatAdapter(bean);
        }
    }

    /**
     * 星仔公屏
     */
    private void showMesTreasure(RoomImMessageBean bean) {
        // A recipient who is the current user gets the charm label and a sender who is the current
        // user gets the wealth label, both as wd. Otherwise the recipient appears in pink with the
        // room_xdz label. h_rate ends the line, which goes in as a StarMesItem and is also stored
        // on the bean.
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));
        String str = "";
        String mge = "";
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            mge = getString(R.string.me_personal_homepage_mlz);
            str = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            mge = getString(R.string.me_personal_homepage_cfz);
            str = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            mge = getString(R.string.room_xdz);
            str = "<font color=#FD27E7>" + htmlText(bean.getTu().get(0).getNn()) + "</font>";
        }
        String mes = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>",
                "<font color=#B3D8FD>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                "<font color=#E0FF5A>" + giftInfo.getName() + "【" + bean.getTu().get(0).getBn() + "】</font>",
                bean.getGc(),
                str,
                "<font color=#ffffff>" + mge,
                bean.getH_rate() + "</font>");

        bean.setT(mes);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(mes)));
        kongzhiChatRec();
    }


    /**
     * Takes one entry per call and re-posts itself every 500 ms until mHeartMess is empty. Entries
     * whose at is 3 or more go to the big banner; the rest become ADD_GIFT. Example: three clones
     * queued together reach the slots at 0, 500 and 1000 ms.
     */
    private void goGift() {
        if (mHeartMess.size() == 0) {
            return;
        }

        RoomImMessageBean bean = mHeartMess.remove(0);
        if (Integer.valueOf(bean.getAt()) >= 3) {
            //显示动画
            add1314GiftAni(bean);
        } else {
            Message msg = new Message();
            msg.what = ADD_GIFT;
            msg.obj = bean;
            // After onDestroy the handler is null and the entry is dropped.
            if (mHandler == null) return;
            mHandler.sendMessage(msg);
        }
        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift();
                }
            }, 500);

        }

    }

    /**
     * Parks the gift behind a running big banner; otherwise shows it now.
     */
    private void add1314GiftAni(RoomImMessageBean bean) {
        if (ani1314) {
            mes1314.add(bean);
        } else {
            show1314GiftAni(bean);
        }
    }

    /**
     * Fills the banner with sender, recipient, count and gift image, then runs niuBiGiftAni. At
     * its end the next parked banner is shown, or ani1314 is cleared when none are left.
     */
    private void show1314GiftAni(RoomImMessageBean bean) {
        ani1314 = true;
        RoomImMessageBean.TuBean tuBean = bean.getTu().get(0);
        if (nb_g_shou_n == null) {
            return;
        }
        nb_g_song_n.setText(bean.getFnn());
        nb_g_shou_n.setText(tuBean.getNn());
        nb_num.setText("" + bean.getGc());
        // Clears the previous gift image with a transparent colour before the new one loads.
        nv_g_iv.setImageResource(R.color.color_00000000);
        for (GiftListBean.ListBean l : ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList()) {
            if (bean.getGid().equals("" + l.getGift_id())) {
                GlideUtil.getInstance().loadImage(VoiceChatOneToOneActivity.this, nv_g_iv, l.getImage());
            }
        }
        rl_nib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rl_nib, nb_num, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size() > 0) {
                    RoomImMessageBean nextBean = mes1314.remove(0);
                    show1314GiftAni(nextBean);
                } else {
                    ani1314 = false;
                }
            }
        });
    }


    /**
     * Requests two ad slots. Slot 10 feeds the game banner. When the room has a type, slot 5 feeds
     * the main banner, with ratio "1" for room type ids 4 and 14 and an empty ratio otherwise.
     * Both keep only banners the user's wealth_balance reaches, and wealth_balance must parse as a
     * long. Example: a balance of 500 keeps a banner needing 300 and drops one needing 800.
     */
    private void getBanner(RoomBean localBean) {
        //底部banner1
        ResponseListener listener = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> list = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean banner : list) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()) {
                        bannerListGame.add(banner);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onCodeError(int code, String data) {
                ToastUtils.show(data);
            }
        };
        PublicApi.getAdCustomerForRoom(10, "", listener);


        if (localBean != null && localBean.getRoom_type() != null) {
            //底部banner2
            int id = localBean.getRoom_type().getId();
            String ratio = "";
            if (id == 4 || id == 14) {
                ratio = "1";
            }
            PublicApi.getAdCustomerForRoom(5, ratio, new ResponseListener() {
                @Override
                public void success(Object data) {
                    List<BannerBean> list = (List<BannerBean>) data;
                    bannerList.clear();
                    for (BannerBean banner : list) {
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()) {
                            bannerList.add(banner);
                        }
                    }
                    dealWithEgg(bannerList);
                }

                @Override
                public void error(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onCodeError(int code, String data) {
                    ToastUtils.show(data);
                }
            });
        }

    }

    /**
     * Gives the game list to the cell and routes a tap at a position into bannerJump with this
     * same list.
     */
    private void dealWithEggGame(List<BannerBean> list1) {
        cellBottomRight.setBannerDataForGame(list1);

        cellBottomRight.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int pos) {
                bannerJump(list1, pos);
            }
        });
    }

    /**
     * Same as above, for the main banner list.
     */
    private void dealWithEgg(List<BannerBean> list) {
        cellBottomRight.setBannerData(list);

        cellBottomRight.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int pos) {
                bannerJump(list, pos);
            }
        });
    }

    /**
     * Actions containing innerWeb open in place as web layers. Any other action goes to
     * Utlis.dealWithAction, after the room id and the banner's is_full flag are stored in
     * Constant.
     */
    private void bannerJump(List<BannerBean> list, int pos) {
        if (list.get(pos).getAction().contains("innerWeb")) {
            // The first kkaudio in the action is replaced by http so Uri can parse host and query.
            // Only non-empty query parameters are kept.
            Uri uri = Uri.parse(list.get(pos).getAction().replaceFirst("kkaudio", "http"));
            Map<String, String> params = new HashMap<>();
            Set<String> arguments = uri.getQueryParameterNames();
            for (String temp : arguments) {
                if (!Utlis.isEmp(uri.getQueryParameter(temp))) {
                    params.put(temp, uri.getQueryParameter(temp));
                }
            }

            try {
                switch (uri.getHost()) {
                    case "innerWeb":
                        //拼接参数传递房间id以及用户id
                        String url = params.get("url");
                        // user_id and room_id are appended after ? or &, depending on whether url
                        // already has a query. Example: x?a=1 becomes x?a=1&user_id=U&room_id=R,
                        // and x becomes x?user_id=U&room_id=R. A missing url parameter throws and
                        // reaches the catch below.
                        if (url.contains("?")) {
                            url += "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                        } else {
                            url += "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                        }
                        if ("0".equals(params.get("type"))) {//道具图层
                            LoadingDialog.show(this);
                            TransBgWebView treasureWebView = new TransBgWebView(getContext());
                            treasureWebView.setCompleteListener(new CompleteListener() {
                                @Override
                                public void complete() {
                                    if (mHandler == null) return;
                                    Message msg = new Message();
                                    msg.obj = treasureWebView;
                                    msg.what = REMOVE_TREASURE;
                                    mHandler.sendMessage(msg);
                                }
                            });
                            //网页高度为 ratio/100 * 屏幕高度，0 时使用默认高度
                            double ratio = 0;
                            if (params.get("ratio") != null) {
                                // Example: ratio=60 gives 0.6, so the layer is 60% of the screen
                                // height.
                                ratio = Double.parseDouble(params.get("ratio")) / 100.0;
                            }
                            addTreasureWebView(treasureWebView, url, ratio);
                        } else {//全屏图层
                            LoadingDialog.show(this);
                            TransBgWebView tal = new TransBgWebView(getContext());
                            tal.setCompleteListener(new CompleteListener() {
                                @Override
                                public void complete() {
                                    if (mHandler == null) return;
                                    Message msg = new Message();
                                    msg.obj = tal;
                                    msg.what = REMOVE_TREASURE;
                                    mHandler.sendMessage(msg);
                                }
                            });
                            addWebView(tal, url);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any failure while parsing or adding only closes the loading dialog shown above.
                LoadingDialog.stop();
            }
        } else {
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = list.get(pos).getIs_full();
            Utlis.dealWithAction(VoiceChatOneToOneActivity.this, list.get(pos).getAction(), VoiceChatOneToOneActivity.this.getSupportFragmentManager());
        }
    }

    /**
     * Bottom-anchored layer, 1.04 times the screen width tall, or ratio times the screen height
     * when ratio is not 0; a 1080 px wide screen gives 1123 px. The added view is kept in
     * gameWebview so a background tap can remove it.
     */
    private void addTreasureWebView(TransBgWebView treasureWebView, String url, double ratio) {
        FrameLayout.LayoutParams mTreasureWebViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenWidth() * 1.04)
        );

        if (ratio != 0) {
            mTreasureWebViewLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (DensityUtil.getScreenHeight() * ratio)
            );
        }

        mTreasureWebViewLayoutParams.gravity = Gravity.BOTTOM;
        mTreasureWebViewLayoutParams.setMargins(0, 0, 0, 0);
        this.gameWebview = treasureWebView.setUrl(url);
        mContentView.addView(gameWebview, mTreasureWebViewLayoutParams);

    }

    /**
     * Last layer added by the three-argument addTreasureWebView; cleared when the background tap
     * removes it.
     */
    TransBgWebView gameWebview;
    /**
     * Same bottom layout at the default height, but the view is not stored in gameWebview.
     */
    private void addTreasureWebView(TransBgWebView treasureWebView, String url) {
        FrameLayout.LayoutParams mTreasureWebViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DensityUtil.getScreenWidth() * 1.04)
        );
        mTreasureWebViewLayoutParams.gravity = Gravity.BOTTOM;
        mTreasureWebViewLayoutParams.setMargins(0, 0, 0, 0);
        TransBgWebView transBgWebView = treasureWebView.setUrl(url);
        mContentView.addView(transBgWebView, mTreasureWebViewLayoutParams);
    }

    /**
     * Full-screen layer anchored to the top of the content view.
     */
    private void addWebView(TransBgWebView treasureWebView, String url) {
        FrameLayout.LayoutParams mTreasureWebViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mTreasureWebViewLayoutParams.gravity = Gravity.TOP;
        mTreasureWebViewLayoutParams.setMargins(0, 0, 0, 0);
        TransBgWebView transBgWebView = treasureWebView.setUrl(url);
        mContentView.addView(transBgWebView, mTreasureWebViewLayoutParams);
    }

    /**
     * Opens a user dialog with no mic id, taking the voice flag from RoomManager.isVoa.
     */
    private void showUserDialog(String userId) {
        RoomManager.getInstance().showUserDialog(userId, null, UserManager.user_id, RoomManager.getInstance().isVoa(userId), this, completeListener);
    }

    /**
     * Escapes user text with TextUtils.htmlEncode before it goes into the font-tag HTML of
     * public-screen lines, so characters such as < or & show as text. null passes through
     * unchanged.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * 跟随进房动画位置
     */
    private void followEnterRoomLocation(RoomImMessageBean bean) {
        // For an entry aimed at target_user_id, checks whether that user holds the host seat (type
        // "1") or the companion seat (type "2"). A FollowEnterRoomCell is placed in fl at the
        // avatar's screen x and 58 dp above its y, and removes itself through its callback. Both
        // types use the same offset.
        List<GiftGivingImgPackageBean> isIdList = new ArrayList<>();
        String user_id = bean.getTarget_user_id();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null) {
            UserBean zcUserBean = roomHostInfoBean.getUser();
            if (zcUserBean != null) {
                String host_userId = zcUserBean.getUser_id();
                if (user_id.equals(host_userId)) {

                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUserHeadImageView(ivZcUser);
                    isIdList.add(giftGivingImgPackageBean);
                }
            }
        }

        RoomHostInfoBean PeiBanRoomHostInfoBean = ivPeibanUser.HostInfoBeans;
        if (PeiBanRoomHostInfoBean != null) {
            UserBean PeibanUserBean = PeiBanRoomHostInfoBean.getUser();
            if (PeibanUserBean != null) {
                String PeiBanUserId = PeibanUserBean.getUser_id();
                if (user_id.equals(PeiBanUserId)) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();

                    giftGivingImgPackageBean.setType("2");
                    giftGivingImgPackageBean.setUserHeadImageView(ivPeibanUser.headImageView);
                    isIdList.add(giftGivingImgPackageBean);
                }
            }
        }

        //根据id集合添加一样的动画
        if (isIdList.size() > 0) {
            for (int i = 0; i < isIdList.size(); i++) {
                String type = isIdList.get(i).getType();
                ImageView imageView = isIdList.get(i).getUserHeadImageView().getUser_imag();
                //获取控件的x和y
                int[] location = new int[2];
                // Screen coordinates of the avatar image; they are meaningful only after the seat
                // has been laid out.
                imageView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);
                if (type.equals("1")) {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                } else {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                }
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (fl != null) {
                            fl.removeView(followEnterRoomCell);
                        }
                    }
                });
                if (fl != null) {
                    fl.addView(followEnterRoomCell);
                }
            }
        }

    }

    /**
     * On each resume, while isPlaying is false and a room bean exists, RoomManager.isPlayIngRoom
     * checks the room with its token. The fail callback finishes the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null) {
            RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                @Override
                public void fail() {
                    finish();
                }

                @Override
                public void dos() {

                }

                @Override
                public void succes() {

                }
            });
        }
    }

    /**
     * Banner auto-scroll runs only while the activity is visible, paired with onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (cellBottomRight != null)
            cellBottomRight.setBannerStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cellBottomRight != null)
            cellBottomRight.setBannerStop();
    }

    /**
     * Stops the companion timer, pearl countdown, pulse and more dialog before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        //情侣部分，关闭定时器
        if (mCPTimeTimer != null) {
            mCPTimeTimer.cancel();
        }
        if (mCPTimeTimerTask != null) {
            mCPTimeTimerTask.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (giftCounterAnimatorSet != null) {
            giftCounterAnimatorSet.cancel();
        }
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();
        // HINT_CP is dispatched directly so the CP player stops now. Then all pending messages are
        // dropped and mHandler is set to null, which the mHandler null checks in late callbacks
        // test for.
        if (mHandler != null) {
            mHandler.dispatchMessage(mHandler.obtainMessage(HINT_CP));
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Stops the SVGA animations on both seat avatars and releases the shared video gift
        // player.
        UserHeadImageView userHeadImageView = (UserHeadImageView) ivPeibanUser.findView(R.id.ushiv);
        if (userHeadImageView.getIvSvga() != null) {
            userHeadImageView.getIvSvga().stopAnimation();
            userHeadImageView.getIvSvga().clearAnimation();
        }
        if (ivZcUser != null) {
            if (ivZcUser.getIvSvga() != null) {
                ivZcUser.getIvSvga().stopAnimation();
                ivZcUser.getIvSvga().clearAnimation();
            }
        }
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }
    }

    /**
     * Closes any loading view first so repeated calls do not stack them.
     */
    @Override
    public void onShowLoading() {
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();

    }

    @Override
    public void finishActi() {
        finish();

    }

    /**
     * Business type 0 opens the nest setup screen. It opens directly when jumpType is -2, the same
     * default read for ROOM_JUMP_TYPE; otherwise it goes through NestJumpTypeActivity with the
     * bean and jump type in a bundle. Other business types open the line room screen.
     */
    @Override
    public void goToOpenLineRoomActivity(RoomBean roomBean) {
        if (roomBean.getBusiness_type() == 0) {
            if(roomBean.getJumpType() == -2){
                LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 0);
            }else{
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ROOM_BEAN, roomBean);
                bundle.putSerializable(Constant.ROOM_BEAN_TYPE,roomBean.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, bundle);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this,roomBean);
        }
    }

    @Override
    public void addGpMessage(IMultiItem message) {

    }

    /**
     * Stores the init state, resumes a saved companion timer when the room was already
     * initialised, loads banners, sets up the pearl countdown and decides canLook.
     */
    @Override
    public void iniRoom(boolean alreadyInit, RoomBean roomBean) {
        this.alreadyInit = alreadyInit;
        this.initRoomBean = roomBean;
        //重新打开直接进去就是一对一房间，这时拿到存起来的cp聊天时长的值及进行处理
        RoomImMessageBean roomImMessageBean = RoomManager.getInstance().oneToneChatKeepTime;
        // dealWithCpProgress saves oneToneChatKeepTime on every start, so reopening restarts the
        // timer from the stored start time as an "ini" run.
        if (alreadyInit && roomImMessageBean != null) {
            dealWithCpProgress(roomImMessageBean, "ini");
        }
        getBanner(roomBean);
        getIntent().getBooleanExtra(IS_OPEN_ROOM, false);
        // receive_pearl holds a Unix time in seconds. Any value other than empty or "0" starts a
        // countdown of value minus now in seconds, ticking once a second. Example: a value 300 s
        // ahead gives a 300000 ms timer. When it finishes, the text becomes R.string.linqu.
        if (!"0".equals(roomBean.getReceive_pearl()) && !Utlis.isEmp(roomBean.getReceive_pearl())) {
            cellBottomRight.setCountDownIVVisibile(true);
            cellBottomRight.setCountDownVisible(true);
            long second = Long.parseLong(roomBean.getReceive_pearl()) - (System.currentTimeMillis() / 1000);
            countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long leftTimes) {
                    cellBottomRight.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(leftTimes));
                }

                @Override
                public void onFinish() {
                    cellBottomRight.setCountDownContent(getString(R.string.linqu));
                }
            };
            countDownTimer.start();
        } else {
            cellBottomRight.setCountDownIVVisibile(false);
            cellBottomRight.setCountDownVisible(false);
        }
        // canLook is true only for a non-empty user_finance_role other than "0".
        if(roomBean!=null && !TextUtils.isEmpty(roomBean.getUser_finance_role()) && !"0".equals(roomBean.getUser_finance_role())){
            canLook = true;
        }else{
            canLook = false;
        }
    }

    /**
     * When on is true, the mic follows voa and its icon shows open or closed. It shows
     * zhubo_close_damkf when this user's own seat has isVolume false. When on is false, animations
     * are enabled and the mic button is hidden.
     */
    @Override
    public void refRoom(RoomBean roombean, ArrayList<RoomHostInfoBean> pm, boolean on, boolean voa) {
        if (on) {
            RoomManager.getInstance().changeMKF(!voa);
            if (voa) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean roomHostInfoBean : pm) {
                    if(roomHostInfoBean.getUser() != null && roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)){
                        if(!roomHostInfoBean.isVolume()){
                            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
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
        cellRoomTop.setRoomModeTypeForPKActivity(roombean.getMode_type());
        if (roombean.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }
        // screen_opened 0 and is_block each switch the send and emoji buttons to their disabled
        // content and hide the input bar.
        if (roombean.getScreen_opened() == 0) {
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            cellRoomBottom.setIvBqContent(true);
            rl_fs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
            cellRoomBottom.setIvBqContent(false);
        }
        if (roombean.isIs_block()) {
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            cellRoomBottom.setIvBqContent(true);
            rl_fs.setVisibility(View.GONE);
        }

        // free_micro 1 hides the xsf button.
        if (roombean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }

        // The collect button shows only for a room the user does not own and has not collected.
        if (!UserManager.getInstance().isOwnRoom(roombean.getHost().getUser_id()) && !roombean.isIs_collect()) {
            cellRoomTop.setRoomCollectionVisible(true);
        } else {
            cellRoomTop.setRoomCollectionVisible(false);
        }
        cellRoomTop.setRoomName(roombean.getName());
        cellRoomTop.setRoomIdContent(roombean.getRoom_uid());
        if(roombean.getHot() > 0.0){
            cellRoomTop.setRoomHot(""+ NumUtil.formatNum(""+roombean.getHot(),false));
        }
        // Same background rule as changeRoomBack: .svga goes to the SVGA loader, anything else to
        // loadVideo.
        if (roombean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(iv_bj, roombean.getBackground_pic());

        } else {
            GlideUtil.getInstance().loadVideo(this, iv_bj, roombean.getBackground_pic());

        }
        roombean.getHost();
        cellRoomTop.setRoomCoverContent(roombean.getImage());
        cellRoomTop.setCountry("");
        cellRoomTop.setLanguageData("");
        mRoomSFtype = roombean.getUser_role();
        if (roombean.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }
        if (roombean.getCertified() == 1) {
            cellRoomTop.setRoomTagName(roombean.getTag_name(), true);
        }
        // For business type 0, the cut label shows the room type name, and its image is hidden
        // unless canTiRen.
        if (roombean.getBusiness_type() == 0) {
            cellRoomTop.setRoomCutVisible(true);
            cellRoomTop.setRoomCutText(RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name());
            if (!RoomManager.getInstance().canTiRen()) {
                cellRoomTop.setRoomCutImageVisible(false);
            }
        }
    }

    /**
     * Plays each attire with goods_type 2 and is_new_mount "0" as a type 3 animation in fl_car,
     * one call per match.
     */
    @Override
    public void showCar() {
        for (DiyMallBean.DiyItemBean l : UserManager.getInstance().getUserBean().getAttires()) {
            if (l.getGoods_type() == 2 && "0".equals(l.getIs_new_mount())) {//骑乘
                BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 3, "" + l.getGoods_id(), l.getAnimate_resource(), fl_car, player);
            }
        }
    }

    /**
     * The queue badge shows whenever the set is non-empty.
     */
    @Override
    public void reUsPM(HashSet<String> sqnus) {
        if (sqnus.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    /**
     * Shows the speaking wave of user us on the host or companion avatar. A seat that is empty or
     * muted has its wave turned off first. Then the seat whose user id equals us follows showAni;
     * the companion seat also needs isVolume.
     */
    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean user, String us, boolean showAni) {
        if (user.getUser() == null || !user.isVolume()) {
            ivZcUser.waveVis(false);
        }
        if (user.getUser() != null && us.equals(user.getUser().getUser_id())) {
            ivZcUser.waveVis(showAni);
        }
        if (ivPeibanUser.HostInfoBeans.getUser() == null || !ivPeibanUser.HostInfoBeans.isVolume() || !ivPeibanUser.HostInfoBeans.isVolume_self()) {
            ivPeibanUser.headImageView.waveVis(false);
        }
        if (ivPeibanUser.HostInfoBeans.getUser() != null && us.equals(ivPeibanUser.HostInfoBeans.getUser().getUser_id())) {
            if (ivPeibanUser.HostInfoBeans.isVolume()) {
                ivPeibanUser.headImageView.waveVis(showAni);
            }
        }
    }

    /**
     * Redraws the companion seat from entry 0 of RoomManager.getPtMinfos().
     */
    @Override
    public void refPTUsers(List<RoomHostInfoBean> users) {
        RoomHostInfoBean HostInfoBeans = (RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(0);
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        UserHeadImageView userHeadImageView = (UserHeadImageView) ivPeibanUser.findView(R.id.ushiv);
        if (HostInfoBeans.getUser() == null) {
            userHeadImageView.iv_wave.stopImmediately();
            userHeadImageView.player.stopAni();
        }
        // Mic badge is open when the seat is empty or both volume flags are on; otherwise it is
        // closed with !isVolume passed in. A room-level volume_closed of 1 then forces it closed.
        if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
            userHeadImageView.openMKF();
        } else {
            userHeadImageView.closeMKF(!HostInfoBeans.isVolume());
        }
        //房间禁麦
        if(RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1){
            userHeadImageView.closeMKF(true);
        }
        // The gift badge is cleared before an occupied seat sets it again.
        userHeadImageView.setGiftJb(null, null);

        if (HostInfoBeans.getUser() != null) {
            ivPeibanUser.setHostInfoBeans(HostInfoBeans);
            isFirst = false;
            userHeadImageView.setUser_imag(HostInfoBeans.getUser());
            tvPeibanNickname.setText(HostInfoBeans.getUser().getNick_name());
            RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
            userHeadImageView.setGiftJb(gift, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showJBGIft(gift, HostInfoBeans);
                }
            });
            if(HostInfoBeans.isBoss()){
                // Boss seats colour the nickname 0xB3FFD400, an ARGB value with alpha 0xB3.
                tvPeibanNickname.setTextColor(0xB3FFD400);
            }
            ivPeibanUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(), VoiceChatOneToOneActivity.this, completeListener);
                }
            });

            // A viewer who is neither host nor companion sees the busy text. On their first
            // refresh whose started_time is neither empty nor "0", the timer is seeded from
            // initRoomBean.getSmall_award() as an "ini" run with is_reward 0.
            if (!RoomManager.getInstance().isZB() && !Objects.equals(HostInfoBeans.getUser().getUser_id(), UserManager.user_id)) {
                tvCpTimeLoad.setText(getResources().getString(R.string.maixuyonghupeibanzhong));
                //其他人进入房间的时候，房主正在配伴，应该获取已配伴的时长
                if (thirdPeopleFirstIn) {
                    if (initRoomBean.getSmall_award() != null) {
                        if (!TextUtils.isEmpty(initRoomBean.getSmall_award().getStarted_time()) && !"0".equals(initRoomBean.getSmall_award().getStarted_time())) {
                            thirdPeopleFirstIn = false;
                            RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
                            roomImMessageBean.setK("");
                            roomImMessageBean.setStarted_time(initRoomBean.getSmall_award().getStarted_time());
                            roomImMessageBean.setis_reward(0);
                            dealWithCpProgress(roomImMessageBean, "ini");
                        }
                    }
                }
            }
        } else {
            // Empty-seat picture by boss value: 0 keeps room_jhs, 1 uses room_dsf, 2 and 3 the
            // male and female boss icons. A locked seat shows room_sss instead.
            tvPeibanNickname.setText("");
            userHeadImageView.setUser_imag(R.drawable.room_jhs);
            switch (HostInfoBeans.getBoss()) {
                case 0:
                    break;
                case 1:
                    userHeadImageView.setUser_imag(R.drawable.room_dsf);
                    break;
                case 2:
                    userHeadImageView.setUser_imag(R.drawable.room_boss_male_icon);
                    break;
                case 3:
                    userHeadImageView.setUser_imag(R.drawable.room_boss_female_icon);
                    break;
            }
            if (HostInfoBeans.isLock()) {
                userHeadImageView.setUser_imag(R.drawable.room_sss);
            }
            //房间禁麦
            if(RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1){
                userHeadImageView.closeMKF(true);
            }else{
                userHeadImageView.openMKF();
            }

            // Gifts are cleared on the empty seat, which is kept in mHostInfoBeans for the
            // seat-taking flows.
            HostInfoBeans.setGift(null);
            HostInfoBeans.setPeal_gift(null);
            mHostInfoBeans = HostInfoBeans;
            ivPeibanUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPeiBanOnline();
                }
            });

            //是否房主
            RoomHostInfoBean HostInfoBeans1 = RoomManager.getInstance().getRoomHostInfoBean();
            boolean isZB = RoomManager.getInstance().isZB();
            getIntent().getBooleanExtra(IS_OPEN_ROOM, false);
            // Only on the very first refresh, and only when the host seat is occupied and the
            // viewer is not the host, is the seat requested automatically.
            if (isFirst) {
                isFirst = false;
                if (HostInfoBeans1 != null && HostInfoBeans1.getUser() != null && !isZB) {
                    startPeiBanOnlineAuto();
                }
            }
            tvCpTimeLoad.setText(getString(R.string.common_smpbkhdjlo));
        }
    }

    /**
     * Requests the empty companion seat held in mHostInfoBeans. A user already on a mic moves with
     * getPTJUMP. Otherwise, in free-mic rooms the user joins directly after getAccountInit. In
     * other rooms, a confirm dialog leads to getPTMaiApply with the user's guard_type.
     */
    private void startPeiBanOnlineAuto() {
        RoomHostInfoBean HostInfoBeans = mHostInfoBeans;
        ivPeibanUser.findView(R.id.iv_zx);

        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                @Override
                public void success(Object data) {

                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            if (RoomManager.getInstance().getmRoomBean() == null) {
                return;
            }
            if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                // Boss seat rule: boss 1 accepts anyone; otherwise boss must equal gender + 1.
                // Example: boss 2 with gender 1 passes, while boss 3 with gender 1 shows room_xbbf
                // and stops.
                if (HostInfoBeans.isBoss()) {
                    if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                        toast(getString(R.string.room_xbbf));
                        return;
                    }
                }
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean shareBindBean = (ShareBindBean) data;
                        PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                // Marks the seat as newly taken once the server accepts.
                                HostInfoBeans.setNewMic(true);
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
            } else {
                // The zklx button only dismisses. The logon_button_qd button applies the boss
                // rule, then getAccountInit, then the mic application.
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getString(R.string.sfqdsm));
                baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        if (HostInfoBeans.isBoss()) {
                            if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                toast(getString(R.string.room_xbbf));
                                baisTitleDialog.dismiss();
                                return;
                            }
                        }
                        PublicApi.getAccountInit(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                ShareBindBean shareBindBean = (ShareBindBean) data;
                                baisTitleDialog.dismiss();
                                PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                    }

                                    @Override
                                    public void error(String msg) {
                                    }
                                });
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });

                    }
                });
                baisTitleDialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Tap on the empty companion seat. Users allowed by canTiRen get a popup with take-seat
     * (absent when isZB is true), queue, lock toggle and boss toggle actions. Everyone else
     * follows the same flow as startPeiBanOnlineAuto.
     */
    private void startPeiBanOnline() {
        RoomHostInfoBean HostInfoBeans = mHostInfoBeans;
        View view = ivPeibanUser.findView(R.id.iv_zx);

        if (RoomManager.getInstance().canTiRen()) {
            boolean isZB = RoomManager.getInstance().isZB();
            View.OnClickListener listener;
            if (isZB) {
                listener = null;
            } else {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HostInfoBeans.isBoss()) {
                            if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                toast(getString(R.string.room_xbbf));
                                ivPeibanUser.roomItemPopWin.dismiss();
                                return;
                            }
                        }
                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {

                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        } else {
                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    HostInfoBeans.setNewMic(true);
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }

                        ivPeibanUser.roomItemPopWin.dismiss();
                    }
                };
            }
            View.OnClickListener onClickListener1 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                    ivPeibanUser.roomItemPopWin.dismiss();
                }
            };
            View.OnClickListener onClickListener2 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the opposite of the current lock state; the popup closes only on
                    // success.
                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isLock() ? false : true, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            ivPeibanUser.roomItemPopWin.dismiss();
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            };
            // Boss type from the tapped option: tv_set_boss_male 2, tv_set_boss_female 3, tv_szlbw
            // 1, anything else 0. The request sends the opposite of the current boss state.
            View.OnClickListener onClickListener3 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int bossType = 0;

                    switch (view.getId()) {
                        case R.id.tv_set_boss_male:
                            bossType = 2;
                            break;
                        case R.id.tv_set_boss_female:
                            bossType = 3;
                            break;
                        case R.id.tv_szlbw:
                            bossType = 1;
                            break;
                    }
                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isBoss() ? false : true, bossType, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            ivPeibanUser.roomItemPopWin.dismiss();
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            };


            // The popup is kept on ivPeibanUser so each action can dismiss it; it opens anchored
            // at iv_zx with bottom-right gravity.
            RoomItemPopWinle roomItemPopWinle = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), listener, onClickListener1, onClickListener2, onClickListener3);
            ivPeibanUser.roomItemPopWin = roomItemPopWinle;
            roomItemPopWinle.setBackgroundColor(Color.TRANSPARENT);
            roomItemPopWinle.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
            roomItemPopWinle.showPopupWindow(view);
        } else {
            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                    @Override
                    public void success(Object data) {

                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            } else {
                if (RoomManager.getInstance().getmRoomBean() == null) {
                    return;
                }
                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                    if (HostInfoBeans.isBoss()) {
                        if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                            toast(getString(R.string.room_xbbf));
                            return;
                        }
                    }
                    PublicApi.getAccountInit(new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            ShareBindBean shareBindBean = (ShareBindBean) data;
                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    HostInfoBeans.setNewMic(true);
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }

                        @Override
                        public void error(String msg) {
                            toast(msg);
                        }
                    });
                } else {
                    BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                    baisTitleDialog.setTvContent(getString(R.string.sfqdsm));
                    baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            baisTitleDialog.dismiss();
                        }
                    });
                    baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (HostInfoBeans.isBoss()) {
                                if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                    toast(getString(R.string.room_xbbf));
                                    baisTitleDialog.dismiss();
                                    return;
                                }
                            }

                            PublicApi.getAccountInit(new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    ShareBindBean shareBindBean = (ShareBindBean) data;
                                    baisTitleDialog.dismiss();
                                    PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                }

                                @Override
                                public void error(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });

                        }
                    });
                    baisTitleDialog.show(getSupportFragmentManager());
                }
            }
        }
    }


    @Override
    public void refXinDonMess(long timeme) {

    }

    /**
     * Redraws the host seat. An empty seat shows the placeholder and drops gifts; when
     * close_timestamp is not 0 it starts the close countdown with beginDJS. It also stops the CP
     * player and wave. The mic badge is closed only for an occupied seat with isVolume false.
     */
    @Override
    public void refHost(RoomHostInfoBean bean, RoomBean location) {
        if(ivZcUser == null) return;
        if (bean.getUser() == null) {
            ivZcUser.setUser_imag(R.drawable.room_jhs);
            tvZcNickname.setText("");
            bean.setGift(null);
            bean.setPeal_gift(null);
            if (location.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
        } else {
            ivZcUser.setUser_imag(bean.getUser());
            tvZcNickname.setText(bean.getUser().getNick_name());
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        RoomHostInfoBean.JBGiftBean gift = bean.getGift();
        ivZcUser.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, bean);
            }
        });
        if (bean.getUser() == null) {
            mHandler.sendEmptyMessage(HINT_CP);
            ivZcUser.iv_wave.stop();
        }
        if (!bean.isVolume() && bean.getUser() != null) {
            ivZcUser.closeMKF(false);
        } else {
            ivZcUser.openMKF();
        }

    }

    /**
     * Quality "0" hides the indicator. "1" and "2" use net_good in green, "3" net_yiban in orange,
     * and "4" to "6" net_bad in red. Any other value leaves it visible with the previous image and
     * colour.
     */
    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean bean) {
        String quality = (String) bean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (quality) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }

    /**
     * Shows the reported delay with an ms suffix.
     */
    @Override
    public void voiceEventnetAudioStats(RoomMessageBean bean) {
        cellRoomTop.setRoomNetQualityText((String) bean.getO() + "ms");
    }

    /**
     * Mic icon: open, self-closed (room_mkfgb), or zhubo_close_damkf when closed but not by self.
     */
    @Override
    public void ptmivMkfChange(boolean open, boolean selfClose) {
        if (open) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else if (selfClose) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean open) {
        if (open) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * Hot value as formatted by NumUtil.formatNum.
     */
    @Override
    public void hotChange(RoomImMessageBean bean) {
        cellRoomTop.setRoomHot(""+NumUtil.formatNum(""+bean.getHot(),false));
    }

    /**
     * Posts the egg win line as a system item. The nickname is escaped; content is inserted as
     * given.
     */
    @Override
    public void zaDanMess(RoomImMessageBean bean) {
        bean.setT("<font color=#ffffff >"+ getResources().getString(R.string.gongxi)+ "</font>"
                + htmlText(bean.getNickname()) + "<font color=#ffffff >" +getResources().getString(R.string.zaicifangjianzhong)+
                "</font> <font color=#6BF8FB >" + bean.getContent() +
                "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Replaces each {{#i}} in t with entry i of m as a coloured font tag, bolded when isBold.
     * Example: t "{{#0}} won" with colour FF0000 and content Ann gives "<font
     * color=#FF0000>Ann</font> won".
     */
    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean bean) {
        String text = bean.getT();
        for (int i = 0; i < bean.getM().size(); i++) {
            RoomImMessageBean.MBean mBean = (RoomImMessageBean.MBean) bean.getM().get(i);
            String placeholder = "{{#" + i + "}}";
            String content = "<font color=#" + mBean.getColor() + ">" + mBean.getContent() + "</font>";
            if (mBean.isBold()) {
                content = "<b>" + content + "</b>";
            }
            text = text.replace(placeholder, content);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(text, "1")));
        kongzhiChatRec();
    }

    /**
     * Empties the shared message list, then posts a single cleared notice.
     */
    @Override
    public void clearScreen(RoomImMessageBean bean) {
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    /**
     * When another user's music event arrives and a song is playing here, playBackgroundMusic(0)
     * is called.
     */
    @Override
    public void musicCallBack(RoomImMessageBean bean) {
        if(!UserManager.user_id.equals(bean.getUser_id())){
            if(ErBanApp.instance.isPlaingSong){
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        }
    }

    /**
     * Resolves the entry animation and label fields, queues the entry and posts a join line. The
     * key is always overwritten with "10003".
     */
    @Override
    public void addUser(RoomImMessageBean bean) {
        bean.setK("10003");
        if (Objects.equals(bean.getIs_use_fans(), "1")) {
            //使用了粉丝团亲密度座驾动画
            LevelListBean.ListBean listBean = LevelUtil.getFansClubLevelList(bean.getFans_intimate());
            if (listBean != null) {
                bean.setJoinAni(listBean.getJoin_animation_svg());
                bean.setS_small_image(listBean.getImage());
                bean.setBigCar(false);
                bean.setWealth_min(listBean.getMin_value() + "");
                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {//已使用衣橱里的座驾
                        WealthRankListBean.ListBean userCharmListBean = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                        if (userCharmListBean != null)
                            bean.setS_small_image(userCharmListBean.getS_small_image());
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres())
                            && "1".equals(bean.getIs_new_mount())) {//其他未使用衣橱里的座驾
                        WealthRankListBean.ListBean userCharmListBean = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(bean.getRres());
                        bean.setBigCar(true);
                        if (userCharmListBean != null)
                            bean.setS_small_image(userCharmListBean.getS_small_image());
                    }
                }
            }
        } else {
            // Other entries use the wealth level for wc, including its label colour, with the same
            // ride override.
            WealthRankListBean.ListBean userCharmListBean = LevelUtil.getWealth(bean.getWc());
            if (userCharmListBean != null) {
                bean.setJoinAni(userCharmListBean.getJoin_animation_svg());
                bean.setBigCar(false);
                bean.setS_small_image(userCharmListBean.getS_small_image());
                bean.setWealth_min(userCharmListBean.getMin_value() + "");
                bean.setJoin_animation_color(userCharmListBean.getJoin_animation_color());
                if (Objects.equals(bean.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {//已使用衣橱里的座驾
                        bean.setJoinAni(LevelUtil.getCar());
                        bean.setBigCar(true);
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres())
                            && "1".equals(bean.getIs_new_mount())) {//其他未使用衣橱里的座驾
                        bean.setJoinAni(bean.getRres());
                        bean.setBigCar(true);
                    }
                }
            }
        }
        addUs.add(bean);

        // Playback starts only when this is the sole entry; otherwise the running chain reaches
        // it.
        if (addUs.size() == 1) {

            Message m = new Message();
            m.what = ADD_USER;
            mHandler.sendMessage(m);
        }

        //处理进房位置点
        String blank1 = "1";
        // join_type "1" on the current user's own entry shows the follow animation over the seat
        // of target_user_id.
        if (blank1.equals(bean.getJoin_type())) {
            //自己的
            if (bean.getUid().equals(UserManager.user_id)) {
                followEnterRoomLocation(bean);
            }
        }

        // A join line is posted only for entries with no tid or a tid equal to the current user.
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(bean, completeListener, mRoomId, VoiceChatOneToOneActivity.this)));
            kongzhiChatRec();
        }
    }



    /**
     * This and the following callbacks up to backgroundEven have empty bodies, so those room
     * events change nothing here.
     */
    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {

    }

    @Override
    public void refPKLeReNum(String leftPKspace, String rightPKspace) {

    }

    @Override
    public void setPKcfContent(String cf) {

    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> t_gift, ArrayList<RoomHostInfoBean> count_gift) {

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> giftBeans) {

    }

    @Override
    public void iniPk(PKInitBean pkBean) {

    }

    @Override
    public void refRoomIsSeclect() {

    }

    @Override
    public void refXinDon(int xindongzhi) {

    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void showZp(boolean isShow) {

    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> list) {

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> list) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean bean) {

    }

    /**
     * Companion-time events arrive here and run through dealWithCpProgress as normal runs.
     */
    @Override
    public void anonyAction(RoomImMessageBean bean) {
        dealWithCpProgress(bean, "normal");
    }
    /**
     * 情侣部分代码
     */
    private void dealWithCpProgress(RoomImMessageBean bean, String type) {
        // Drives the thirty-minute companion timer. Key "30800", or type "ini" for a restore,
        // starts a run from started_time in Unix seconds. "30802" marks the reward as earned and
        // posts its text. "30801" breaks the run and resets every label. Other keys do nothing.
        String k = bean.getK();
        int is_reward = bean.getis_reward();
        if ("30800".equals(k) || "ini".equals(type)) {
            // A new run re-arms the finish notice, clears the pulse guard and stores the bean so
            // iniRoom can resume it.
            isNotifyServerCPFinish = true;
            flag = "";
            //保存数据
            RoomManager.getInstance().oneToneChatKeepTime = bean;
            isBreak = false;
            // Elapsed ms is now minus the start. Example: a start 125 s ago gives 125000, shown as
            // 02:05 with progress 6 (125000 / 1800000 * 100 = 6.9, cast to int).
            long started_time = Long.parseLong(bean.getStarted_time());
            started_time = 1000 * started_time;
            mCPTimeKeep = System.currentTimeMillis() - started_time;
            // The previous timer is cancelled before a new one is made.
            if (mCPTimeTimer != null) {
                mCPTimeTimer.cancel();
            }
            if (mCPTimeTimer != null) {
                mCPTimeTimerTask.cancel();
            }
            // One-element arrays let the task and its UI runnable change these values. typeIn
            // stays "ini" until the first tick inside a stage clears it.
            final String[] typeIn = {type};
            final String[] timeText = {"00:00"};
            RoomHostInfoBean finalPtUserInfo = null;
            // The companion seat is entry 0 of getPtMinfos when that list is non-empty.
            if (CommonUtils.hasList(RoomManager.getInstance().getPtMinfos()) && RoomManager.getInstance().getPtMinfos().get(0) != null) {
                finalPtUserInfo = (RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(0);
            }
            RoomHostInfoBean finalPtUserInfo1 = finalPtUserInfo;
            // A reward run shows progress only to the host or the companion; any other viewer sees
            // 0.
            if (is_reward == 1) {
                //进度条更新
                if (!RoomManager.getInstance().isZB() && finalPtUserInfo != null && finalPtUserInfo.getUser() != null && !Objects.equals(finalPtUserInfo.getUser().getUser_id(), UserManager.user_id)) {
                    progressBar.setProgress(0);
                } else {
                    int totalM = (int) (mCPTimeKeep / (float) (1000 * 60 * 30) * 100);
                    //显示当前的进度
                    progressBar.setProgress(totalM);
                }
            } else {
                tvTimeTotal.setText(getResources().getString(R.string.cp_get_finish));
            }
            mCPTimeTimer = new Timer();
            mCPTimeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // The timer thread only formats text: under an hour as mm:ss, from one
                        // hour as hours and minutes, from 24 hours as days and hours. Example: 3 h
                        // 5 min gives hour 3 and minute 185, shown as 185 % 60 = 5 minutes.
                        if (isBreak) return;
                        long hour = (long) (mCPTimeKeep / (60 * 60 * 1000));
                        long minute = mCPTimeKeep / (60 * 1000);
                        long second = (mCPTimeKeep / 1000) % 60;

                        if (hour >= 24L) {
                            String day = String.valueOf(hour / 24L);
                            String hourCp = String.valueOf(hour % 24L);
                            timeText[0] = getString(R.string.cp_time_format_day, day, hourCp);
                        } else if (hour >= 1L) {
                            String hourCp = String.valueOf(hour);
                            String minuteCp = String.valueOf(minute % 60L);
                            timeText[0] = getString(R.string.cp_time_format_hour, hourCp, minuteCp);
                        } else {
                            String minuteCp = ((minute < 10) ? "0" : "") + minute + ":";
                            String secondCp = ((second < 10) ? "0" : "") + second + "";
                            timeText[0] = minuteCp + secondCp;
                        }
                        runOnUiThread(() -> {
                            // Inside this lambda, this is the TimerTask, so updates from a task
                            // that has been replaced, or that arrive after a break, are dropped.
                            if (isBreak || mCPTimeTimerTask != this) return;
                            if (is_reward == 1 && (RoomManager.getInstance().isZB() || (finalPtUserInfo1 != null && finalPtUserInfo1.getUser() != null && Objects.equals(finalPtUserInfo1.getUser().getUser_id(), UserManager.user_id)))) {
                                int currentProgress = (int) (mCPTimeKeep / (float) (1000 * 60 * 30) * 100);
                                progressBar.setProgress(currentProgress);
                                // Stages by whole minutes: under 10 pulses level 1; 10 to 19
                                // pulses level 2 and dims label 1; 20 to 29 pulses level 3 and
                                // dims labels 1 and 2. At 30 or more, notifyServerCPFinish is
                                // called unless the run began as "ini" and never ticked inside a
                                // stage.
                                if ((int) (mCPTimeKeep / (1000 * 60)) >= 0 && (int) (mCPTimeKeep / (1000 * 60)) < 10) {
                                    addCounterGiftAnim(ivLevel1, "ivLevel1");
                                    typeIn[0] = "";
                                } else if ((int) (mCPTimeKeep / (1000 * 60)) >= 10 && (int) (mCPTimeKeep / (1000 * 60)) < 20) {
                                    addCounterGiftAnim(ivLevel2, "ivLevel2");
                                    tvLevel1.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
                                    typeIn[0] = "";
                                } else if ((int) (mCPTimeKeep / (1000 * 60)) >= 20 && (int) (mCPTimeKeep / (1000 * 60)) < 30) {
                                    addCounterGiftAnim(ivLevel3, "ivLevel3");
                                    tvLevel1.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
                                    tvLevel2.setTextColor(getResources().getColor(R.color.color_50FFFFFF));
                                    typeIn[0] = "";
                                } else {
                                    if (!"ini".equals(typeIn[0])) {
                                        //通知服务器一对一倒计时结束
                                        notifyServerCPFinish(bean);
                                    }
                                }
                            }
                            tvTimeCurrent.setText(timeText[0]);
                            // Below 30 minutes, a reward run shows the remaining-time hint to host
                            // and companion. A finished reward shows the busy text to other
                            // viewers and the finished texts to host and companion. From 30
                            // minutes on, the same busy or finished texts are shown.
                            if (mCPTimeKeep / (1000 * 60f) < 30) {
                                if (is_reward == 1) {
                                    if (RoomManager.getInstance().isZB() || (finalPtUserInfo1 != null && finalPtUserInfo1.getUser() != null && Objects.equals(finalPtUserInfo1.getUser().getUser_id(), UserManager.user_id))) {
                                        String formatter = getString(R.string.common_smpbkhdjlofor, String.valueOf(31 - 2 - minute), String.valueOf(60 - second));
                                        tvCpTimeLoad.setText(formatter);
                                    }
                                } else {
                                    if (!RoomManager.getInstance().isZB() && finalPtUserInfo1 != null && finalPtUserInfo1.getUser() != null && !Objects.equals(finalPtUserInfo1.getUser().getUser_id(), UserManager.user_id)) {
                                        tvCpTimeLoad.setText(getResources().getString(R.string.maixuyonghupeibanzhong));
                                        tvTimeTotal.setText("30:00");
                                    } else {
                                        tvCpTimeLoad.setText(getResources().getString(R.string.cp_get_finish_all));
                                        tvTimeTotal.setText(getResources().getString(R.string.cp_get_finish));
                                    }
                                }
                            } else {
                                if (!RoomManager.getInstance().isZB() && finalPtUserInfo1 != null && finalPtUserInfo1.getUser() != null && !Objects.equals(finalPtUserInfo1.getUser().getUser_id(), UserManager.user_id)) {
                                    tvCpTimeLoad.setText(getResources().getString(R.string.maixuyonghupeibanzhong));
                                    tvTimeTotal.setText("30:00");
                                } else {
                                    tvCpTimeLoad.setText(getResources().getString(R.string.cp_get_finish_all));
                                    tvTimeTotal.setText(getResources().getString(R.string.cp_get_finish));
                                }
                            }
                            // Elapsed time advances one second per tick on the UI thread, after
                            // this tick's text was formatted.
                            mCPTimeKeep = mCPTimeKeep + 1000;
                        });
                    } catch (Exception e) {
                    }
                }
            };
            // First tick runs at once, then every 1000 ms.
            mCPTimeTimer.schedule(mCPTimeTimerTask, 0, 1000);
            tvTimeTotal.setText("30:00");
        } else if ("30802".equals(k)) {
            final String str = bean.getContent();
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(str, "1")));
            kongzhiChatRec();
            tvTimeTotal.setText(getResources().getString(R.string.cp_get_finish));
            tvCpTimeLoad.setText(getResources().getString(R.string.cp_get_finish_all));
            // Stops the pulse and restores white labels.
            if (giftCounterAnimatorSet != null) {
                giftCounterAnimatorSet.cancel();
            }
            tvLevel1.setTextColor(getResources().getColor(R.color.color_ffffffff));
            tvLevel2.setTextColor(getResources().getColor(R.color.color_ffffffff));
            tvLevel3.setTextColor(getResources().getColor(R.color.color_ffffffff));
        } else if ("30801".equals(k)) {
            // isBreak is set first so any tick already posted to the UI thread returns early.
            isBreak = true;
            if (mCPTimeTimer != null) {
                mCPTimeTimer.cancel();
            }
            if (mCPTimeTimerTask != null) {
                mCPTimeTimerTask.cancel();
            }
            mCPTimeKeep = 0;
            tvTimeCurrent.setText("00:00");
            tvTimeTotal.setText("30:00");
            progressBar.setProgress(0);
            tvCpTimeLoad.setText(getString(R.string.common_smpbkhdjlo));
            if (giftCounterAnimatorSet != null) {
                giftCounterAnimatorSet.cancel();
            }
            tvLevel1.setTextColor(getResources().getColor(R.color.color_ffffffff));
            tvLevel2.setTextColor(getResources().getColor(R.color.color_ffffffff));
            tvLevel3.setTextColor(getResources().getColor(R.color.color_ffffffff));
            flag = "";
        }
    }
    /**
     * Only the host reports the end, and only once per run; the response is ignored.
     */
    private void notifyServerCPFinish(RoomImMessageBean roomImMessageBean) {
        if (!RoomManager.getInstance().isZB()) return;
        if (isNotifyServerCPFinish) {
            isNotifyServerCPFinish = false;
            PublicApi.sendCPFinish(mRoomId, new ResponseListener() {
                @Override
                public void success(Object data) {
                }

                @Override
                public void error(String msg) {
                }
            });
        }
    }

    /**
     * These callbacks, through showXDChose, have empty bodies here.
     */
    @Override
    public void anonyAddUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean bean) {

    }

    @Override
    public void remUser(RoomImMessageBean bean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean bean) {

    }

    @Override
    public void dZPRefush(RoomImMessageBean bean) {

    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void showPkAni() {

    }

    @Override
    public void setPKPublis(RoomImMessageBean bean) {

    }

    @Override
    public void setPKState(RoomImMessageBean bean) {

    }

    @Override
    public void dZPPublish(RoomImMessageBean bean) {

    }

    @Override
    public void dZPState(RoomImMessageBean bean) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean bean) {

    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {

    }

    @Override
    public void showRedStartMess(RoomImMessageBean bean) {

    }

    @Override
    public void showXingDongPublic(RoomImMessageBean roomImMessageBean, ArrayList<RoomHostInfoBean> ptMinfo) {

    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> xindongpkdata, ArrayList<RoomHostInfoBean> ptMinfo) {

    }

    /**
     * Handles key "20004", or key "20006" with bid "2"; && binds tighter than ||, so bid is
     * checked only for "20006".
     */
    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> tBeans) {
        if ("2".equals(bean.getBid()) && bean.getK().equals("20006") ||
                bean.getK().equals("20004")) {
            dealWithGiftList(bean);
        }
    }

    /**
     * A system line is posted only when tid is empty or equals the current user.
     */
    @Override
    public void onSystemMessage(RoomImMessageBean bean) {
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void radioStationWish(RoomImMessageBean bean) {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean tallyDataBean) {

    }

    /**
     * Plays only when at is above 1: "20004" as type 1 unless it is a box, "20006" as type 1, any
     * other key as type 4, all in fl.
     */
    @Override
    public void showPlayAni(RoomImMessageBean bean) {

        if (new Integer(bean.getAt()) > 1) {//华丽动画
            if (bean.getK().equals("20004")) {//娱乐礼物
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 1, bean.getGid(), "", fl, player);
                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(VoiceChatOneToOneActivity.this, 4, bean.getGid(), "", fl, player);
            }
        }
    }

    /**
     * When the line comes from the current user and analytics is available, an event_public_screen
     * event is reported through BuryingPointManager. Then the chat item is added and the list
     * scrolled.
     */
    @Override
    public void refChatAdapter(RoomImMessageBean bean) {
        //发送公屏监听
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, bean.getUid())) {
            Bundle snsParam = new Bundle();
            String key = "event_public_screen";
            snsParam.putString(key, getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData(key, snsParam);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), key, getString(R.string.analytics_fjngp), snsParam);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * A null bean is ignored; otherwise the bullet animation runs over the content view.
     */
    @Override
    public void bulletChatCallBack(RoomImMessageBean bean) {
        //播放动画
        if (bean == null) {
            return;
        }
        AniUtil.bulletChatForRoom(this, bean, mContentView);
    }

    /**
     * Plays the power card animation when animations are allowed, and always posts a line coloured
     * tcolor, or F97AA0 when tcolor is empty.
     */
    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
        //是否允许动画播放
        if (RoomManager.getInstance().isPlayAni) {
            PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(bean, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }
        String content;
        if (Utlis.isEmp(bean.getTcolor())) {
            content = "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            content = "<font color=#" + bean.getTcolor() + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(bean)));
        kongzhiChatRec();
    }

    /**
     * Posts the text followed by the new type name in brackets.
     */
    @Override
    public void nestChangeType(RoomImMessageBean redpackageBean) {
        //公屏
        String content = "<font color=#F3F4F8 >" + redpackageBean.getText() + "【" + redpackageBean.getType_name() + "】</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(content)));
        kongzhiChatRec();

    }

    /**
     * Opens the game URL, after Utlis.dealWithUrl, as a full-screen layer that removes itself
     * through REMOVE_WEBVIEW.
     */
    @Override
    public void startGameMsg(RoomImMessageBean bean) {
        TransBgWebView tal = new TransBgWebView(getContext());
        tal.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) return;
                Message msg = new Message();
                msg.obj = tal;
                msg.what = REMOVE_WEBVIEW;
                mHandler.sendMessage(msg);
            }
        });
        addWebView(tal, Utlis.dealWithUrl(bean.getUrl()));
    }

    //用户收藏了房间，公屏提示
    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        String content = "<font color=#0AC896 >" + htmlText(roomImMessageBean.getNickname()) + "</font><font color=#FFFFFF > "
                + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(content)));
        kongzhiChatRec();
    }

    /**
     * Rewrites the welcome as a chat line from from_user with an @ mention of to_user.
     */
    @Override
    public void roomWelcome(RoomImMessageBean bean) {
        bean.setT("<font color=#0AC896 >@" + htmlText(bean.getTo_user().getNickname()) + "</font><font color=#FFFFFF > "
                + bean.getText() + "</font>");
        bean.setFnn(bean.getFrom_user().getNickname());
        bean.setFimg(bean.getFrom_user().getImage());
        bean.setUid(bean.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Applies the free_micro value parsed from type, clears the queue badge with an empty set, and
     * shows the xsf button only when free_micro is not 1.
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean roomImMessageBean) {
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(roomImMessageBean.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * Posts the creation line with gift name, consume amount and player count.
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean roomImMessageBean) {
        String content = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + roomImMessageBean.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + roomImMessageBean.getConsume() + getString(R.string.read_envelop_zs) + "</font>"
                + getString(R.string.fight_treasure_2) + "<font color=#E0FF5A >" + roomImMessageBean.getNum() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_3);
        RoomTextItem roomTextItem = new RoomTextItem(content);
        messa_adapter.setData(RoomManager.getInstance().addMess(roomTextItem));
        kongzhiChatRec();
    }

    /**
     * Posts the join line with the joiner, remaining count and gift name.
     */
    @Override
    public void fightTreasureJoin(RoomImMessageBean roomImMessageBean) {
        String content = "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>"
                + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + roomImMessageBean.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5)
                + "<font color=#E0FF5A >" + roomImMessageBean.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_7);
        RoomTextItem roomTextItem = new RoomTextItem(content);
        messa_adapter.setData(RoomManager.getInstance().addMess(roomTextItem));
        kongzhiChatRec();
    }

    /**
     * Posts the winner line with the user and gift name.
     */
    @Override
    public void fightTreasureSuccess(RoomImMessageBean roomImMessageBean) {
        String content = getString(R.string.fight_treasure_8)
                + "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>"
                + getString(R.string.fight_treasure_6)
                + "<font color=#E0FF5A >" + roomImMessageBean.getGift_name() + "</font>";
        RoomTextItem roomTextItem = new RoomTextItem(content);
        messa_adapter.setData(RoomManager.getInstance().addMess(roomTextItem));
        kongzhiChatRec();
    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean roomImMessageBean) {
        //服务器数据is_show_room为true且本地设置允许时才显示
        if (roomImMessageBean != null) {
            // The local switch is read from SharedPreferences and defaults to true.
            boolean isshowPublicScreen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (roomImMessageBean.isIs_show_room() && isshowPublicScreen) {
                RoomManager manager = RoomManager.getInstance();
                FullServerScreenItem item = new FullServerScreenItem(roomImMessageBean);
                messa_adapter.setData(manager.addMess(item));
                kongzhiChatRec();
            }
        }
    }

    /**
     * Only ad type "5" is handled: the main banner list is rebuilt with the same wealth filter as
     * getBanner.
     */
    @Override
    public void roomAdChange(RoomImMessageBean roomImMessageBean) {
        String type = roomImMessageBean.getType();
        if (type.equals("5")) {
            bannerList.clear();
            for (BannerBean bean : roomImMessageBean.getAd_content()) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                    bannerList.add(bean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    /**
     * A null bean is ignored; otherwise the banner with this id gets its new notice count.
     */
    @Override
    public void roomAdNoticeNum(RoomImMessageBean roomImMessageBean) {
        if (roomImMessageBean == null) return;
        cellBottomRight.refreshBannerLuckyNum(roomImMessageBean.getId(), roomImMessageBean.getNotice_num());
    }

    /**
     * Posts the room reminder and the notice item. When the cached init bean has no reminder, it
     * is fetched and cached in ErBanApp.initBean first; an error posts nothing.
     */
    @Override
    public void showGongGao() {
        //公告信息
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = ((InitBean) data);
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    /**
     * Posts the game record with the name escaped and the distance highlighted.
     */
    @Override
    public void roomGameRecord(RoomImMessageBean roomImMessageBean) {
        String content = "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getName()) + "</font> " +
                roomImMessageBean.getText_before() + "<font color=#E0FF5A >" +
                roomImMessageBean.getDistance() + "</font>" + roomImMessageBean.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));
        kongzhiChatRec();
    }

    /**
     * When the host seat is empty or held by someone else, opens the change-chat screen for this
     * room; the activity finishes in every case.
     */
    @Override
    public void changgeRoomActionType() {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    /*
     *   公屏滚动到底部，不在底部时显示新消息提示
     * */
    @Override
    public void kongzhiChatRec() {
        // Auto-scroll happens when the last visible item is within the last four. With 20 items,
        // position 16 or later scrolls, while 15 or earlier shows the badge. Scrolling first
        // appends a RoomNullItem, then jumps to the end.
        if (srv_image == null) return;
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            messa_adapter.addData(new RoomNullItem());
            srv_image.scrollToPosition(messa_adapter.getItemCount() - 1);
            iv_new_mess.setVisibility(View.GONE);
        } else {
            iv_new_mess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-applies the current main banner list.
     */
    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }


    /**
     * Same background rule as refRoom: .svga goes to the SVGA loader, anything else to loadVideo.
     */
    @Override
    public void changeRoomBack(RoomImMessageBean bean) {
        if (bean.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(iv_bj, bean.getUrl());

        } else {
            GlideUtil.getInstance().loadVideo(this, iv_bj, bean.getUrl());
        }
    }

    /**
     * Plays expression eid on the host avatar when the sender holds the host seat, and stops
     * there. Otherwise it plays on the companion avatar when the sender holds that seat. A sender
     * on neither seat plays nothing.
     */
    @Override
    public void expressionAnimation(RoomHostInfoBean pm, ArrayList<RoomHostInfoBean> ptMinfo, AnimatioListener listener, RoomImMessageBean roomImMessageBean) {
        UserBean zcUserBean = pm.getUser();
        if (zcUserBean != null) {
            String host_userId = zcUserBean.getUser_id();
            if (roomImMessageBean.getUid().equals(host_userId)) {

                this.ivZcUser.setExrp(roomImMessageBean.getEid(), "", listener);
                return;
            }
        }
        RoomHostInfoBean PeiBanRoomHostInfoBean = this.ivPeibanUser.HostInfoBeans;
        if (PeiBanRoomHostInfoBean != null) {
            UserBean PeibanUserBean = PeiBanRoomHostInfoBean.getUser();
            if (PeibanUserBean != null) {
                String PeiBanUserId = PeibanUserBean.getUser_id();
                if (roomImMessageBean.getUid().equals(PeiBanUserId) && this.ivPeibanUser.headImageView != null) {
                    if (this.ivPeibanUser.headImageView != null) {
                        this.ivPeibanUser.headImageView.setExrp(roomImMessageBean.getEid(), "", listener);
                    }
                }
            }
        }
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean roomImMessageBean) {

    }

    /**
     * Shows the close countdown on the host avatar and replaces the host name with the closing
     * text.
     */
    @Override
    public void setDaoJiTime(long time) {
        if (ivZcUser == null || tvZcNickname == null) return;
        ivZcUser.setDjs(time);
        tvZcNickname.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
    }

    /**
     * Treasure events with bid "2" use the star SVGA queue. All others join the common queue,
     * which starts only when idle.
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        if ("2".equals(bean.getBid())) {
            //播放svga
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

}
