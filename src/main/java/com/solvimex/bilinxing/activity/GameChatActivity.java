/*
 * Runs one voice chat room that embeds a Sud mini-game and layers room chat, seat avatars, gift
 * pop-ups, entry animations, treasure effects and banners over it. RoomManager is the shared room
 * state; it pushes changes into this activity through the RoomManagerListener callbacks, and the
 * chat list is always refilled from the list that RoomManager.addMess returns. The order of calls
 * is: initView wires the views, initData asks for permissions and then starts
 * RoomManager.initChatRoom, and the iniRoom callback loads the game. The game then talks back
 * through ISudFSMMG callbacks, which this class answers with JSON notifications. A main-thread
 * Handler queues the animations that must run one at a time, and the activity lifecycle starts,
 * pauses, stops and destroys the game.
 */
package com.solvimex.bilinxing.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.dialog.ConfirmWithCountDownDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import tech.sud.mgp.core.ISudFSTAPP;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import com.hjq.base.language.MultiLanguage;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.game.GameCommonConfig;
import com.solvimex.bilinxing.business.room.game.GameJoinBean;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudLogger;
import tech.sud.mgp.core.SudMGP;
import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import butterknife.OnClick;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.graphics.drawable.AnimationDrawable;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.widget.BaoXiangView;
import java.util.Iterator;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.NestCallView;
import java.util.HashSet;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.util.ThreadUtils;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import razerdp.basepopup.BasePopupWindow;
import android.content.res.Resources;
import android.util.Log;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import android.text.Html;
import android.webkit.JavascriptInterface;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.bean.PKInitBean;
import java.util.HashMap;
import java.util.Map;

/**
 * RoomManager calls back into this class for every room event. The callbacks near the end of the
 * class that have empty bodies are the events this game room ignores.
 */
public class GameChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * Holds the entry banner for every entry that is not a big car. ADD_USER resets its height to
     * qb_px_240 when the entry is a car entry or has no fan-club flag.
     */
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    /**
     * Parent for gift animations started through BaisAniUtil.playAni, and for the open-room
     * animation that iniRoom adds once a day.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Room background. refRoom and mainEven code 42 fill it with either an SVGA image or a video,
     * and tapping it removes the treasure web view stored in gameWebview.
     */
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.loading_image)
    ImageView loadingImage;
    /**
     * Loading overlay for the web game. It is hidden when H5LoadingSuccess in the JavaScript
     * bridge posts LOADING_MISS.
     */
    @BindView(R.id.loading_ll)
    LinearLayout loadingll;
    /**
     * ivXd, ivXdY, ivXdZ and iv_xd_bg are the views that showXDpaim animates between two seats.
     * ivXd2 to ivXd4 are the progress marks that refXinDon fills in.
     */
    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    /**
     * Heart-mode panel. refRoom shows it only when the room's heart_opened flag is 1.
     */
    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    @BindView(R.id.shrinkage_image)
    ImageView shrinkageImage;
    /**
     * The three heart-mode stage buttons share one highlight rule, set in refXinDon. tvXdKsdjs
     * also shows the remaining time through refXinDonMess.
     */
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.nb_num)
    TextView nbNum;
    /**
     * Container for the full-width banner that show1314GiftAni plays. nbNum shows the gift count,
     * and nbGSongN and nbGShouN show the sender and the receiver.
     */
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    /**
     * Panel that showJBGIft fills with the top gift on a seat. Tapping the panel hides it again.
     */
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    /**
     * chatAn expands the chat area and shrinkageImage collapses it. Each one hides itself and
     * shows the other.
     */
    @BindView(R.id.chat_an)
    ImageView chatAn;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    /**
     * The eight seat views. initView collects them into userHeadItemViews in this order, and that
     * index is the seat index used by refPTUsers, refGiftNum and showXDpaim.
     */
    @BindView(R.id.chat_user_1)
    ChatGameUserHeadItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatGameUserHeadItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatGameUserHeadItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatGameUserHeadItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatGameUserHeadItemView chatUser5;
    @BindView(R.id.chat_user_6)
    ChatGameUserHeadItemView chatUser6;
    @BindView(R.id.chat_user_7)
    ChatGameUserHeadItemView chatUser7;
    @BindView(R.id.chat_user_8)
    ChatGameUserHeadItemView chatUser8;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    /**
     * Screenshot button. queueXD shows it while a heart animation is running, and saving a
     * screenshot hides it again.
     */
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    /**
     * The four gift pop-up slots. initView puts them into tc_s in this order, so slot i in tc_s,
     * ov_s and tim_s always means the same view.
     */
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    @BindView(R.id.recycler_rl)
    RelativeLayout recyclerRl;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    /**
     * Parent for mount (car) animations and for the level-up views added by mainEven code 40.
     */
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    /**
     * Root layout. The screenshot copies it, and showPkAni adds a temporary child to it.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    /**
     * Keys for the intent extras. initView and initData read the same keys as string literals
     * ("room_id", "IS_OPEN_ROOM"), so renaming a constant does not change what is read.
     */
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";
    /**
     * The codes below are the message codes that mHandler handles. Several senders use the numbers
     * themselves instead of these names (10001, 10005, 10007, 10008, 10009, 10010, 10011), so if a
     * value changes, those literals must change too.
     */
    public static final int REMO_GIFT = 10002;//移除gift
    public static final int ADD_GIFT = 10001;//添加gift
    public static final int GO_GIFT = 10003;//开始执行gift动画
    public static final int ADD_NUM_GIFT = 10004;//开始执行gift 数字动画
    public static final int ADD_USER = 10005;//进场动画
    /**
     * The handler accepts this code and does nothing with it.
     */
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int LOADING_MISS = 10009;//加载页面消失
    public static final int INVITE_USER = 10011;//游戏邀请上麦
    public static final int REMOVE_TREASURE = 10010;//移除宝箱中奖动画
    /**
     * Host avatar. It is looked up in findViewById rather than bound by ButterKnife, and refHost
     * and onlineUserVoiceOn_Off return early while it is null.
     */
    UserHeadImageView ivZc;
    private EventBus eventBus;
    private TextView tvFs;
    private RelativeLayout rlFs;
    /**
     * Latest treasure web view added by the ratio overload of addTreasureWebView. It is kept so
     * that a tap on the background can remove it and clear the field.
     */
    TransBgWebView gameWebview;
    /**
     * Passed to NewChatMoreDialog. iniRoom sets it to true only when the room's user_finance_role
     * is non-empty and not "0".
     */
    private boolean canLook;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True from the moment a star SVGA is attached until it finishes. While it is true,
     * playTreasureType2 queues new messages in treasureStar.
     */
    boolean isHeatPlay = false;
    /**
     * True while play() is working through commonTreasureList. When the list is empty, play()
     * resets it to false.
     */
    boolean isTreasurePlay = false;
    private SwiRcyAdapter messa_adapter;
    /**
     * onResume checks the room through RoomManager.isPlayIngRoom only while this is false.
     */
    private boolean isPlaying = false;
    private ObjectAnimator animator;
    private Animation animationInFromBottom;
    private CompleteListener completeListener;
    /**
     * Countdown to the pearl claim, created in iniRoom. onDestroy cancels it so that onTick no
     * longer writes to the views.
     */
    private CountDownTimer countDownTimer;

    /**
     * sud
     */
    private ISudFSTAPP mISudFSTAPP;
    /**
     * Copy of the room's user_role, written in refRoom.
     */
    private int mRoomSFtype = 0;
    /**
     * Game id as a string. It comes from the room bean, can be overridden by the id stored in
     * ErBanApp, and is replaced in nestChangeType. loadGame converts it to a long and uses 0 when
     * it is empty.
     */
    private String gameId;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    /**
     * Waiting list for playTreasureType2. Its head is started when the current star animation
     * finishes.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * Banners from ad position 5 that pass the wealth filter. zDBanner and roomAdChange show this
     * list again.
     */
    private List<BannerBean> bannerList = new ArrayList<>();

    /**
     * An entry plays only while it is at index 0. addUser starts playback only when its add makes
     * the size 1; if entries are already queued, the running one sends the next ADD_USER when it
     * ends.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();//进场动画队列

    /**
     * Banners from ad position 10 that pass the same wealth filter; dealWithEggGame shows them.
     */
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Single-recipient gift messages built by dealWithGiftList. goGift takes one from the front
     * every 500 ms.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Waiting list of non-"2" treasure messages. play() removes an item only after its animation
     * ends, so the head is the one playing.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    /**
     * entryPlayer is used only by entry animations. player is shared by gift, car and treasure
     * animations, so the two kinds do not share playback state.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    /**
     * Set when leaving the game first needs an un-ready step. handleMgCommonPlayerReady checks it
     * and sends the actual leave.
     */
    private boolean bExitAfterUnReady = false;


    /**
     * Read from the "room_id" intent extra in initView. It is used for every room API call and to
     * match the close-room event.
     */
    private String mRoomId;
    private List<ChatGameUserHeadItemView> userHeadItemViews;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;


    /**
     * App code passed to SudMGP.loadMG. It is empty until iniRoom copies the room's game code into
     * it.
     */
    private String appCode = "";
    /**
     * Created once in initView and reused. It is shown only when it is not already added, so a
     * second tap does not show it twice.
     */
    private IMChatDialog imChatDialog;
    private NewChatMoreDialog newChatMoreDialog;
    private EditText ed;
    private ImageView ivJd;
    /**
     * Counts seats that are taken or locked during joinGameCallBack. It is reset to 0 at the start
     * of every call.
     */
    int content = 0;

    /**
     * Gifts that arrived while all four slots were busy. The exit callback of a slot takes the
     * first one.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * ov_s[i] is true while slot i shows a gift. tim_s[i] is the earliest time in milliseconds at
     * which REMO_GIFT may remove it; counter updates push this time later.
     */
    private boolean[] ov_s = new boolean[]{false, false, false, false};
    private long[] tim_s = new long[]{0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();


    /**
     * Created while the activity is being built, so its messages run on the main thread. onDestroy
     * sets it to null, which is why async callbacks check mHandler before they send.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message whose obj is a web view, or which has no obj, still gets an empty bean
            // here, so the cases that read bean never see null.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                case REMO_GIFT://移除gift
                    // A slot is removed only when its deadline has passed. This lets one scheduled
                    // removal skip a slot whose counter was raised later: shown at 0 (deadline
                    // 2800) and counted again at 2000 (deadline 3800), the removal at 2800 skips
                    // it and the one at 3800 removes it.
                    long curr = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] && curr >= tim_s[i]) {
                            // Copy of i that the animation callback can capture. The loop variable
                            // itself cannot be captured.
                            int s = i;
                            //执行出场动画
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot counts as free only after its exit animation ends.
                                    // Then the oldest waiting gift goes through ADD_GIFT again and
                                    // may take this slot.
                                    ov_s[s] = false;
                                    if (giftTC.size() > 0) {
                                        Message message = new Message();
                                        message.what = ADD_GIFT;
                                        message.obj = giftTC.remove(0);
                                        sendMessage(message);
                                    }

                                }
                            });
                        }
                    }
                    break;
                case ADD_GIFT://添加gift
                    // First pass: a slot that is already shown gets the gift when its setNUMGift
                    // returns true. The second pass is reached only if no shown slot accepted it.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {//当前gt是否显示
                            //数字累加动画
                            if (tc_s.get(i).setNUMGift(bean)) {
                                //添加gift 数字动画
                                Message message = new Message();
                                message.what = ADD_NUM_GIFT;
                                message.obj = bean;
                                message.arg1 = i;
                                sendMessage(message);
                                // Return rather than break, so the same gift is not also put into
                                // a free slot or queued.
                                return;
                            }
                        }
                    }
                    // Second pass: the lowest free slot starts a new pop-up. If none is free, the
                    // gift waits in giftTC.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {//当前gt是否显示
                            //添加gift动画
                            //开始执行gift动画
                            Message message = new Message();
                            message.what = GO_GIFT;
                            message.obj = bean;
                            message.arg1 = i;
                            // Calls handleMessage directly, so GO_GIFT runs at once inside this
                            // call and the slot is marked busy before any other message is
                            // handled.
                            handleMessage(message);
                            return;
                        }
                    }
                    //都在使用，加入等待队列
                    giftTC.add(bean);
                    break;
                case ADD_NUM_GIFT://添加gift 数字动画
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            // The counter restarts a 1800 ms window and schedules its own removal
                            // check. If more counts arrive, the slot stays up 1800 ms after the
                            // last one.
                            tim_s[i] = System.currentTimeMillis() + 1800;
                            //数字累加动画
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            //移除gift动画
                            Message message = new Message();
                            message.what = REMO_GIFT;
                            message.obj = bean;
                            sendMessageDelayed(message, 1800);
                        }
                    }
                    break;
                case GO_GIFT://开始执行gift动画
                    // A new pop-up gets 2800 ms. ov_s and tim_s are set before the enter
                    // animation, so ADD_GIFT treats the slot as busy right away.
                    long l = System.currentTimeMillis() + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = l;
                    tc_s.get(msg.arg1).setBean(bean);
                    //执行进入动画
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    //移除gift动画
                    Message message = new Message();
                    message.what = REMO_GIFT;
                    message.obj = bean;
                    sendMessageDelayed(message, 2800);
                    break;
                // Both codes carry the web view to remove in obj. The cast relies on every sender
                // of these two codes putting a TransBgWebView there.
                case REMOVE_TREASURE:
                case REMOVE_WEBVIEW://移除动画 WebView
                    TransBgWebView o = (TransBgWebView) msg.obj;
                    mContentView.removeView(o);
                    break;
                case LOADING_MISS:
                    loadingll.setVisibility(View.GONE);
                    break;
                case INVITE_USER://游戏邀请上麦
                    // Looks for the current user on every seat and on the host seat. The invite
                    // dialog appears only for a user who is on neither.
                    boolean isHave = false;
                    for (RoomHostInfoBean b : RoomManager.getInstance().getPtMinfos()) {
                        if (b != null) {
                            if (b.getUser() != null) {
                                if (UserManager.user_id.equals(b.getUser().getUser_id())) {
                                    isHave = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                        if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                            isHave = true;
                        }
                    }
                    if (!isHave) {
                        ConfirmWithCountDownDialog dialog = new ConfirmWithCountDownDialog();
                        dialog.setCon(getString(R.string.game_invite_content));
                        dialog.setTit(getString(R.string.game_invite_title));
                        dialog.setzTi(getString(R.string.not_answer_m));
                        dialog.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                // Accepting takes the first seat whose user is null through
                                // getRoomMicroInto. The loop breaks after the first request, so at
                                // most one seat is asked for.
                                for (RoomHostInfoBean bean : RoomManager.getInstance().getPtMinfos()) {
                                    if (bean.getUser() == null) {
                                        PublicApi.getRoomMicroInto(mRoomId, bean.getMicrophone_id() + "", new ResponseListener() {
                                            @Override
                                            public void error(String msg) {
                                            }

                                            @Override
                                            public void success(Object o) {
                                                //上麦成功
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        });
                        // The button label comes from this call together with the value 5. Its own
                        // click listener does nothing, so the complete callback above carries the
                        // acceptance.
                        dialog.setyClick(R.string.accept_invitation, 5, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }
                    break;
                case ADD_USER://display进场动画
                    // The head of addUs is the entry now playing. It is removed in complete(), or
                    // at once when it has no entry animation.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean troomImMessageBean = addUs.get(0);
                    String joinAni = troomImMessageBean.getJoinAni();
                    boolean qiang = troomImMessageBean.isBigCar();
                    // An entry without an animation is dropped at once, and the next one is
                    // posted, so an entry without an animation never blocks the queue.
                    if (Utlis.isEmp(joinAni)) {
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                        return;
                    }
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // Car entries, and entries without the fan-club flag "1", use the wealth
                    // layout: taller container, custom text colour, 24 px text. Fan-club entries
                    // use white 36 px text and an extra fan-name line.
                    if (qiang || !Objects.equals(troomImMessageBean.getIs_use_fans(), "1")) {
                        ViewGroup.LayoutParams layoutParams = ivSvgaCar.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                        layoutParams1.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                        String substring1 = troomImMessageBean.getNn();
                        // Nicknames longer than three characters are cut to three plus an
                        // ellipsis; for example, "Alexander" becomes "Ale...". Then the localised
                        // come_in text is appended.
                        if (!Utlis.isEmp(substring1) && substring1.length() > 3) {
                            substring1 = substring1.substring(0, 3) + "...";
                        }
                        String str = substring1 + getString(R.string.come_in);
                        if (!Utlis.isEmp(troomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(troomImMessageBean.getS_small_image(), "juxing1");
                        }
                        TextPaint textPaint = new TextPaint();
                        // The colour string is stored without its hash, so "#" is prepended before
                        // Color.parseColor. With no colour, the text is white.
                        if (!Utlis.isEmp(troomImMessageBean.getJoin_animation_color())) {
                            textPaint.setColor(Color.parseColor("#" + troomImMessageBean.getJoin_animation_color()));
                        } else {
                            textPaint.setColor(Color.WHITE);
                        }
                        textPaint.setTextSize(24);
                        // "juxing1", "juxing2" and "juxing3" are the keys inside the SVGA file
                        // whose image or text slots are replaced by these values.
                        dynamicEntity.setDynamicText(str, textPaint, "juxing2");
                    } else {
                        if (!Utlis.isEmp(troomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(troomImMessageBean.getS_small_image(), "juxing1");
                        }
                        String substring = troomImMessageBean.getNn();
                        if (!Utlis.isEmp(substring) && substring.length() > 3) {
                            substring = substring.substring(0, 3) + "...";
                        }
                        String str = substring + getString(R.string.come_in);
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTextSize(24 * 1.5f);
                        dynamicEntity.setDynamicText(str, textPaint, "juxing2");

                        String substring2 = troomImMessageBean.getFans_name();
                        if (!TextUtils.isEmpty(substring2)) {
                            TextPaint textPaint2 = new TextPaint();
                            textPaint2.setColor(Color.WHITE);
                            textPaint2.setTextSize(24 * 1.0f);
                            dynamicEntity.setDynamicText(substring2, textPaint2, "juxing3");
                        }
                    }

                    // Car entries play in flCar and all others in ivSvgaCar. The dedicated
                    // entryPlayer keeps entry playback apart from gift animations on player.
                    BaisAniUtil.getInstance().playEntry(getContext(), troomImMessageBean.getWealth_min(), joinAni, qiang ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                        @Override
                        public void start() {
                            if (flCar == null) {
                                return;
                            }
                            // When the entry belongs to another user, that user's car also plays,
                            // but only if animations are on and is_new_mount is "0". When it is
                            // the current user's own entry, showCar plays their own car.
                            if (!Objects.equals(UserManager.user_id, troomImMessageBean.getUid())) {
                                if (RoomManager.getInstance().isPlayAni && "0".equals(troomImMessageBean.getIs_new_mount())) {
                                    BaisAniUtil.getInstance().playAni(GameChatActivity.this, 3, troomImMessageBean.getRid(), troomImMessageBean.getRres(), flCar, player);
                                }
                            } else {
                                showCar();
                            }
                        }

                        @Override
                        public void complete() {
                            // Removes the finished head and then posts the next entry only if one
                            // is left. With no entries left, the queue is idle, and addUser will
                            // start it again.
                            if (addUs.size() == 0) {
                                return;
                            }
                            addUs.remove(0);
                            if (addUs.size() == 0) {
                                return;
                            }
                            Message message = new Message();
                            message.what = ADD_USER;
                            message.arg2 = 2;
                            if (mHandler != null) {
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    break;
                case RED_ROTATION:
                    break;
                // Posted three minutes after initView. It adds the collect prompt to chat only
                // while the room is not collected yet; changeSc removes this message once the user
                // collects.
                case COLLECT_DIA:
                    if (RoomManager.getInstance().getmRoomBean() != null) {
                        if (!RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                            kongzhiChatRec();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * True while a 1314 banner is playing. Later banners wait in mes1314.
     */
    private boolean ani1314 = false;

    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    /**
     * A single two-minute countdown with no per-tick work. onCloseLoading starts it for qualifying
     * new users.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String type) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            // Storing "1" under this key keeps onCloseLoading from starting the timer again on
            // later visits.
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    /**
     * Heart animations waiting while is_showXd is true; queueXD takes them in order.
     */
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();

    private boolean is_showXd = false;

    /**
     * Runs before initData. It must build tc_s and userHeadItemViews and the chat adapter before
     * any RoomManager callback arrives, because those callbacks index into them.
     */
    @Override
    protected void initView() {

        findViewById();

        // fillAfter keeps the view at the animation's end position instead of snapping back.
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);

        // Keeps the screen on while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Gives RoomManager this activity's fragment manager, so dialogs that RoomManager opens
        // attach here.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);


        mRoomId = getIntent().getStringExtra("room_id");

        userHeadItemViews = new ArrayList<>();
        userHeadItemViews.add(chatUser1);
        userHeadItemViews.add(chatUser2);
        userHeadItemViews.add(chatUser3);
        userHeadItemViews.add(chatUser4);
        userHeadItemViews.add(chatUser5);
        userHeadItemViews.add(chatUser6);
        userHeadItemViews.add(chatUser7);
        userHeadItemViews.add(chatUser8);

        linearLayoutManager = new LinearLayoutManager(this);
        srvImage.setLayoutManager(linearLayoutManager);
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);

        // Chat that was kept in RoomManager (for example from an earlier visit to the room) is
        // shown again and scrolled to the last item.
        if(RoomManager.getInstance().mChatMessgs.size()>0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }

        imChatDialog = new IMChatDialog();

        // When scrolling stops at the last item, the new-message indicator shown by kongzhiChatRec
        // is hidden.
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        //到达底部
                        if(ivNewMess!=null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        if(mHandler!=null) {
            // 3 * 60 * 1000 = 180000 ms. The literal 10008 is COLLECT_DIA.
            mHandler.sendEmptyMessageDelayed(10008, 3 * 60 * 1000);
        }

        // Loads the room's top contributors for the three avatars in the top bar.
        getRankList();

        completeListener=new CompleteListener() {

            @Override
            public void complete(Object type, Object data) {
                int datat=(int)type;
                // Type 100 comes from the collect prompt: it first asks the collect API, then the
                // collect-message API, and the room flag changes only after both succeed. Any
                // other type is an @mention request whose data is a nickname.
                if(datat==100){
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {

                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    //更新收藏按钮
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes the first CollectItem from the adapter and from
                                    // RoomManager.mChatMessgs at the same index. This relies on
                                    // the adapter showing that same list in the same order.
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if(messa_adapter.getData().get(i)instanceof CollectItem){
                                            messa_adapter.removeData(i);
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            return;
                                        }
                                    }

                                }

                                @Override
                                public void error(String e) {
                                    LoadingDialog.stop();
                                }
                            });




                        }

                        @Override
                        public void error(String e) {
                            LoadingDialog.stop();
                        }
                    });
                }else{
                    String name=(String) data;
                    // The mention opens the input bar and pre-fills "@name " with the cursor at
                    // the end, for example "@Ann ".
                    if(ed==null){
                        return;
                    }
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    ed.setText("@" + name + " ");
                    ed.setSelection(ed.getText().length());
                }
            }
            @Override
            public void complete(Object data) {
                super.complete(data);
                Bundle bundle = (Bundle) data;
                boolean isZhuChi = bundle.getBoolean("isZhuChi");
                handleAppCommonSelfInCancelJoinGame();
            }
        };
    }

    /**
     * Despite the parameter names, iniRoom passes the room's user id and room id, and
     * nestChangeType passes the current user id and room id. These go to SudMGP.loadMG with
     * appCode, the numeric game id and the language tag.
     */
    private void loadGame(String code, String config) {
        // Sets log level 7 and a logger whose methods all do nothing, so game SDK logs are
        // dropped.
        SudMGP.setLogLevel(7);
        SudMGP.setLogger(new ISudLogger() {
            @Override
            public void log(int i, String s, String s1, Throwable throwable) {
            }

            @Override
            public void log(int i, String s, String s1) {
            }

            @Override
            public void setLogLevel(int i) {

            }
        });

        Locale locale = MultiLanguage.getLocale(this);
        // Builds a tag such as "en-US" from the app's chosen locale, not the system one.
        String appLanguage = locale.getLanguage() + "-" + locale.getCountry();

        long game_id = 0;
        if(!TextUtils.isEmpty(gameId)){
            game_id =  CovertUtil.stringToLong(gameId);
        }
        mISudFSTAPP = SudMGP.loadMG(this,
                code + "",
                config,
                appCode,
                game_id,
                appLanguage,
                new ISudFSMMG() {

            @Override
            public void onGetGameViewInfo(ISudFSMStateHandle handle, String roomID) {
                // The game needs the container's pixel size. If the container is not laid out yet
                // (size 0), the answer waits for one global layout pass and the listener removes
                // itself after that pass.
                FrameLayout frameLayoutGame = findViewById(R.id.game_container);

                int w = frameLayoutGame.getMeasuredWidth();
                int h = frameLayoutGame.getMeasuredHeight();
                if (w > 0 && h > 0) {
                    notifyGameViewInfo(handle, w, h);
                } else {
                    frameLayoutGame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            frameLayoutGame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int w = frameLayoutGame.getMeasuredWidth();
                            int h = frameLayoutGame.getMeasuredHeight();
                            notifyGameViewInfo(handle, w, h);
                        }
                    });
                }
            }

            @Override
            public void onGameStarted() {
                // Once the game runs, the keyboard starts hidden and the window resizes for it.
                // The host seat's user becomes captain, and the current user is sent in with seat
                // -1.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
                notifyAppCommonSelfCaptain(roomHostInfoBean.getUser().getUser_id() + "");
                notifyAppCommonSelfIn(true, -1);
            }

            @Override
            public void onGameStateChange(ISudFSMStateHandle handle, String key, String data) {
                // Join and quit first go to the server, and the game is told only after the server
                // agrees. Ready and un-ready go straight to the game.
                if (Objects.equals(key, "mg_common_self_click_join_btn")) {
                    // 加入游戏
                    PublicApi.postGameJoin(RoomManager.getInstance().getmRoomBean().getRoom_id(), gameId, new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            GameJoinBean gameJoinBean = (GameJoinBean) result;
                            handleMgCommonSelfClickJoinBtn(data);
                        }

                        @Override
                        public void error(String e) {
                            ToastUtils.show(e);
                        }
                    });

                } else if (Objects.equals(key, "mg_common_self_click_ready_btn")) {
                    notifyAppCommonSelfReady(true);
                } else if (Objects.equals(key, "mg_common_self_click_cancel_ready_btn")) {
                    notifyAppCommonSelfReady(false);
                } else if (Objects.equals(key, "mg_common_self_click_cancel_join_btn")) {
                    // 退出游戏
                    PublicApi.postGameQuit(RoomManager.getInstance().getmRoomBean().getRoom_id(), gameId, new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            handleAppCommonSelfInCancelJoinGame();
                        }

                        @Override
                        public void error(String e) {
                            ToastUtils.show(e);
                        }

                        @Override
                        public void onCodeError(int errorCode, String msg) {
                            ToastUtils.show(errorCode + msg);
                        }
                    });
                }

                // The state is acknowledged at once with ret_code 0 for every key. The server
                // calls above finish later.
                handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
            }

            @Override
            public void onGameLog(String s) {

            }

            @Override
            public void onExpireCode(ISudFSMStateHandle iSudFSMStateHandle, String s) {

            }

            @Override
            public void onPlayerStateChange(ISudFSMStateHandle handle, String userID, String key, String data) {
                if (Objects.equals(key, "mg_common_player_ready")) {
                    handleMgCommonPlayerReady(userID, data);
                } else if (Objects.equals(key, "mg_common_player_in")) {
                    handleMgCommonPlayerIn(userID, data);
                } else if (Objects.equals(key, "mg_common_player_playing")) {
                    handleMgCommonPlayerPlaying(userID, data);
                }

                handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
            }

            @Override
            public void onGetGameCfg(ISudFSMStateHandle handle, String userID) {
                // Returns the shared game configuration JSON from GameCommonConfig.
                handle.success(GameCommonConfig.kSudMGCfg.getJsonString());
            }

            @Override
            public void onGameLoadingProgress(int stage, int completedUnitCount, int totalUnitCount) {

            }

            @Override
            public void onGameDestroyed() {

            }

            private void notifyGameViewInfo(ISudFSMStateHandle handle, int w, int h) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret_code", 0);
                    json.put("ret_msg", "success");

                    // view_size is the full container. view_game_rect insets the game by 160 dp at
                    // the top and 130 dp at the bottom, leaving room for the top bar and bottom
                    // controls.
                    JSONObject size = new JSONObject();
                    size.put("width", w);
                    size.put("height", h);
                    json.put("view_size", size);

                    JSONObject rect = new JSONObject();
                    rect.put("left", 0);
                    rect.put("top", DensityUtil.dip2px(GameChatActivity.this, 160.0F));
                    rect.put("right", 0);
                    rect.put("bottom", DensityUtil.dip2px(GameChatActivity.this, 130.0F));

                    json.put("view_game_rect", rect);

                    handle.success(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The game view exists only after loadMG returns, so it is attached here. destroyMG on a
        // reload does not remove the old view in this code.
        FrameLayout frameLayoutGame = findViewById(R.id.game_container);
        if (frameLayoutGame != null && mISudFSTAPP != null) {
            View gameView = mISudFSTAPP.getGameView(); // 获取到游戏的view后添加到容器
            if (gameView != null) {
                frameLayoutGame.addView(gameView);
            }
        }
    }

    private boolean getLatestMgCommonPlayerInState() {
        try {
            // Reads the "isIn" field from the game's player state for the room owner's user id. A
            // missing field, an unparseable state or any exception returns false.
            String playerState = mISudFSTAPP.getPlayerState(RoomManager.getInstance().getmRoomBean().getUser_id() + "", "mg_common_player_in");
            JSONObject json = new JSONObject(playerState);
            if (json.has("isIn")) {
                return json.getBoolean("isIn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    boolean getLatestMgCommonPlayerReadyState() {
        try {
            // Same as above for "isReady" of the current user. Any failure returns false.
            String playerState = mISudFSTAPP.getPlayerState(UserManager.user_id, "mg_common_player_ready");
            JSONObject json = new JSONObject(playerState);
            if (json.has("isReady")) {
                return json.getBoolean("isReady");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void handleMgCommonSelfClickJoinBtn(String data) {

        // An empty or unparsable payload keeps seat -1, which refHost uses when it calls this
        // method with "".
        int seatIdx = -1;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                seatIdx = json.getInt("seatIndex");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 通知加入游戏
        notifyAppCommonSelfIn(true, seatIdx);
    }

    private void handleAppCommonSelfInCancelJoinGame() {
        try {
            // A player who is ready cannot leave in one step, so it un-readies first and sets
            // bExitAfterUnReady. The leave is then sent from handleMgCommonPlayerReady. If reading
            // the state fails, the player leaves at once.
            String playerState = mISudFSTAPP.getPlayerState(UserManager.getInstance().getUserBean().getUser_id(), "mg_common_player_ready");
            if (playerState != null && playerState.length() > 0) {
                JSONObject json = new JSONObject(playerState);
                boolean isReady = json.getBoolean("isReady");
                if (isReady) {
                    // 退出游戏之前，如果已经是准备状态，则通知关闭准备状态
                    notifyAppCommonSelfReady(false);
                    bExitAfterUnReady = true;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //让玩家离开
        notifyAppCommonSelfIn(false, -1);
    }

    private void notifyAppCommonSelfIn(boolean isIn, int seatIndex) {
        try {
            JSONObject json = new JSONObject();
            json.put("isIn", isIn);
            json.put("seatIndex", seatIndex);
            // The seat is always random and the team is always 1, so the seatIndex sent here is
            // only a preference.
            json.put("isSeatRandom", true);
            json.put("teamId", 1);

            String data = json.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_in", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAppCommonSelfReady(boolean isReady) {
        try {
            JSONObject json = new JSONObject();
            json.put("isReady", isReady);
            String data = json.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_ready", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notifyAppCommonSelfCaptain(String captainId) {
        try {
            JSONObject json = new JSONObject();
            json.put("curCaptainUID", captainId);
            String data = json.toString();
            // 设置房主
            mISudFSTAPP.notifyStateChange("app_common_self_captain", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAppCommonSelfKick(String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("kickedUID", userId);
            String data = json.toString();
            // 踢人出游戏
            mISudFSTAPP.notifyStateChange("app_common_self_kick", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 玩家进入/退出游戏，被踢出游戏时提示
     *
     * @param playerId 游戏玩家uid
     * @param data     进入游戏结果
     */
    private void handleMgCommonPlayerIn(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getBoolean("isIn")) {
                if(jsonObject.has("teamId")){
                    jsonObject.getInt("teamId");
                }
            } else {
                // A missing reason counts as 0, and only reason 1 (which carries kickUID) shows a
                // toast.
                int reason = 0;
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getInt("reason");
                }
                switch (reason) {
                    case 1:
                        String kickUID = jsonObject.getString("kickUID");
                        // The kick text depends on who the current user is: the kicker, the player
                        // kicked, or neither.
                        if (UserManager.getInstance().getUserBean().getUser_id().equals(kickUID)) {
                            ToastUtils.show(getResources().getString(R.string.common_game_wojiang) + playerId + getString(R.string.common_game_tichuyouxi));
                        } else if (UserManager.getInstance().getUserBean().getUser_id().equals(playerId)) {
                            ToastUtils.show(kickUID + getString(R.string.common_game_jiangwotichuyouxi));
                        } else {
                            ToastUtils.show(kickUID + getString(R.string.zego_game_jiang) + playerId + getString(R.string.common_game_tichuyouxi));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 玩家准备状态改变
     *
     * @param playerId 游戏玩家uid
     * @param data     用户是否准备
     */
    private void handleMgCommonPlayerReady(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isReady = jsonObject.getBoolean("isReady");
            // The leave is sent on the next ready-state event that arrives while the flag is set,
            // whatever the player or the value of isReady. The flag is then cleared so it fires
            // once.
            if (bExitAfterUnReady) {
                notifyAppCommonSelfIn(false, -1);
                bExitAfterUnReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏状态改变
     *
     * @param playerId 游戏玩家uid
     * @param data     改变游戏状态
     */
    private void handleMgCommonPlayerPlaying(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isPlaying = jsonObject.getBoolean("isPlaying");
            if (!isPlaying) {
                if (jsonObject.has("reason")) {
                    jsonObject.getInt("reason");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        String[] permission;
        // On Android 13 and later only the microphone is requested. Earlier versions also request
        // both storage permissions.
        if (VersionUtil.isAndroid13()) {
            permission = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            };
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions reports a single result for the whole request, so refusing
                        // any one permission closes the room.
                        if (!aBoolean) {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        } else {
                            // The room is joined only after permissions are granted. The jump type
                            // falls back to -2 when the extra is missing.
                            RoomManager.getInstance().initChatRoom(GameChatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                        }
                    }
                });
        eventBus = EventBus.getDefault();
        initListener();
    }

    /**
     * Views that are not bound by ButterKnife. This private overload hides the framework method
     * name only inside this class.
     */
    private void findViewById() {
        bottomRightCell = (BottomRightCell) findViewById(R.id.cellBottomRight);
        cellRoomBottom = (RoomBottomCell) findViewById(R.id.cellRoomBottom);
        cellRoomTop = (RoomTopCell) findViewById(R.id.cellRoomTop);
        rlFs = (RelativeLayout) findViewById(R.id.rl_fs);
        ivJd = (ImageView) findViewById(R.id.iv_jd);
        ed = (EditText) findViewById(R.id.ed);
        tvFs = (TextView) findViewById(R.id.tv_fs);
        ivZc = (UserHeadImageView) findViewById(R.id.iv_zc);
    }

    private void initListener() {
        try {
            // Any exception while setting this listener is ignored.
            ivBj.setOnClickListener(v -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){}

        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The cell is claimable only when its text equals the linqu string, which the
                // pearl countdown writes when it ends. While time remains, a tap shows a wait
                // message.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    //领取
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object v) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));

                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);

                                // Writing "0" marks the pearl as claimed, and iniRoom reads "0" as
                                // nothing to claim.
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

        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String tag) {
                // Tags are the string codes that RoomBottomCell sends for each button.
                switch (tag) {
                    case "1": //麦克风
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2": //键盘
                        KeyboardChangeListener.openKeybord(ed, GameChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;

                    case "3": //表情
                        new ExpListDialog()
                                .show(getSupportFragmentManager());
                        break;
                    case "4": //私信
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The double-tap guard runs after the red dot is cleared, so a fast second
                        // tap still clears it.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (imChatDialog == null) {
                        } else if (imChatDialog.isAdded()) {
                        } else {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog();
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        RoomManager.getInstance().showGift(null, "1");
                        break;

                }
            }
        });

        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String tag) {
                switch (tag) {
                    case "1": //详情
                        LauncherActivity.startActivity(GameChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "2":
                        // Editing the room is allowed only when canTiRen is true. A trimmed copy
                        // of the room bean is passed with mode 1.
                        if (RoomManager.getInstance().canTiRen()) {
                            RoomBean mRoomBean = new RoomBean();

                            mRoomBean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            mRoomBean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            mRoomBean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            mRoomBean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            mRoomBean.setName(RoomManager.getInstance().getmRoomBean().getName());

                            mRoomBean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            mRoomBean.setGame_area(RoomManager.getInstance().getmRoomBean().getGame_area());
                            mRoomBean.setGame_level(RoomManager.getInstance().getmRoomBean().getGame_level());


                            LauncherActivity.goToOpenNestActivity(getContext(), mRoomBean, 1);
                        }
                        break;
                    case "3": //切换
                        changeSc();
                        break;
                    case "4": //榜单
                        LauncherActivity.goToRoomBangdanActivity(GameChatActivity.this,
                                RoomManager.getInstance().getmRoomBean().getBackground_pic(),
                                RoomManager.getInstance().getmRoomBean().getCertified() != 1, "1");
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(GameChatActivity.this);
                        break;
                    case "6":
                        new RoomDetailDialog(1)
                                .show(getSupportFragmentManager());
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(GameChatActivity.this);
                        break;
                    case "8": //公告

                        // Members with canTiRen edit the notice, and everyone else sees it in a
                        // read-only dialog.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(GameChatActivity.this, 0);
                            return;
                        }

                        if (RoomManager.getInstance().getmRoomBean() == null) {
                            return;
                        }

                        GongGaoShowDialog gongGaoShowDialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        gongGaoShowDialog.setGravity(Gravity.CENTER);
                        gongGaoShowDialog.show(getSupportFragmentManager());


                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE: //私信

                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (imChatDialog.isAdded()) {
                    } else {
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
            default:
        }

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        switch (messageBean.getMes_code()) {
            // Code 42 reloads the background. Code 40 shows a level-up view that is removed when
            // tapped. Code 19 closes this activity when it names this room.
            case 42: //切换背景
                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                if (roomBean == null) {
                    return;
                }
                if (roomBean.getBackground_pic().endsWith(".svga")) {
                    BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getType_background_pic());
                } else {
                    GlideUtil.getInstance().loadVideo(this, ivBj, roomBean.getType_background_pic());
                }
                break;
            case 40: //升级消息
                IMbean imbean = ((CustomizeMessage) messageBean.getBean()).getmContent();
                // A level name equal to the lvdengjizero string is skipped.
                if (getString(R.string.common_lvdengjizero).equals(imbean.getRn())) {
                    return;
                }
                String image = null;
                switch (imbean.getType()) {
                    case 1: //财富等级
                        image = getString(R.string.caifudengji);
                        break;
                    case 2: //魅力等级
                        image = getString(R.string.homepage_ranking_meili);
                        break;
                }
                String value = "<font color=" + "#FFFFFF" + ">" + getString(R.string.yours) + image + getString(R.string.rank_up_to) + "</font>" + "<font color=" + "#E0FF5A  " + ">" + imbean.getRn() + "</font>";

                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), imbean.getImage(), value);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
            case 19: //关闭当前房间
                String roomId = (String) messageBean.getBean();
                if (roomId.equals(mRoomId)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only for this pair of request and result codes.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }

    }

    @Override
    protected boolean isOnclickAllGIft(String homeId) {
        // Returns false when the all-gift event is for the room already open, so the base class
        // does not act on it.
        if (RoomManager.getInstance().getmRoomBean() != null
                && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(homeId)) {
            return false;
        }
        return super.isOnclickAllGIft(homeId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle mapping for the game: onStart calls startMG, onResume playMG, onPause pauseMG,
        // onStop stopMG and onDestroy destroyMG.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.startMG();
        }
        if (bottomRightCell != null) {
            // The bottom banners run between onStart and onStop.
            bottomRightCell.setBannerStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the room check fails, the activity closes.
        if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null) {
            RoomManager.getInstance().isPlayIngRoom(mRoomId,
                    RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                        @Override
                        public void fail() {
                            finish();
                        }

                        @Override
                        public void succes() {

                        }

                        @Override
                        public void dos() {

                        }
                    });
        }

        if (mISudFSTAPP != null) {
            mISudFSTAPP.playMG();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.pauseMG();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.stopMG();
        }
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The timers are cancelled and the dialog closed before super.onDestroy, while the activity
        // can still dismiss its own fragments. The dialog is dismissed only if it is visible.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        newUserFirstRechargetimer.cancel();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();

        // Removes all pending gift, entry and prompt messages before the handler is set to null.
        // Posted callbacks then see null and stop.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Unregisters only if a subscription exists.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The game is destroyed after the handler is gone, so no game callback can post into a
        // dead handler.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.destroyMG();
        }
        // Frees the shared video gift player held by BaisAniUtil.
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }

    }

    /*
     *   赠送1314 礼物处理
     * */
    private void add1314GiftAni(RoomImMessageBean imbean) {

        // One banner plays at a time, and later ones wait in arrival order.
        if (ani1314) { //正在播放

            mes1314.add(imbean);


        } else { //未播放
            show1314GiftAni(imbean);
        }


    }

    private void show1314GiftAni(RoomImMessageBean messageBean) {
        // The flag is set first, so a banner that arrives during setup is queued.
        ani1314 = true;
        RoomImMessageBean.TuBean tuBean = messageBean.getTu().get(0);

        if (nbGShouN == null) {
            return;
        }
        nbGSongN.setText(messageBean.getFnn());//赠送名称
        nbGShouN.setText(tuBean.getNn());//接收名称
        nbNum.setText(messageBean.getGc() + "");//数量
        nvGIv.setImageResource(R.color.color_00000000);//初始化设置
        // Kind "20004" uses the second gift list from ErBanApp. The gift image is chosen by
        // matching gid against that list's gift ids.
        boolean IS_XINGYUN = messageBean.getK().equals("20004");
        GiftListBean giftListbean = ErBanApp.instance.getGiftListbean(IS_XINGYUN);
        for (GiftListBean.ListBean listBean : giftListbean.getList()) {
            if (messageBean.getGid().equals(listBean.getGift_id() + ""))
                GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
        }


        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                // When a banner ends, the next one starts directly from the end callback. The flag
                // is cleared only when nothing is waiting.
                if (mes1314.size() > 0) {
                    RoomImMessageBean remove = mes1314.remove(0);
                    show1314GiftAni(remove);
                } else {
                    ani1314 = false;
                }

            }
        });

    }

    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131297569, 2131298874, 2131297750,
            2131297888, 2131297886, 2131299866, 2131297614, 2131299037, 2131296605, 2131297802})
    public void onViewClicked(View view) {
        // All buttons do nothing until RoomManager has host seat data.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null)
            return;
        switch (view.getId()) {
            case R.id.iv_baoc://截屏
                // The save button is hidden while the drawing cache is copied, so it does not
                // appear in the image.
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                // The file is named with the current time in milliseconds, so two saves in a row
                // get different names. If the file cannot be created, saving stops without a
                // toast.
                File baoc_file = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    baoc_file.getParentFile().mkdirs();
                    baoc_file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                ImageUtil.saveBitmapFile(bitmap, baoc_file);
                try {
                    // The image is inserted into the media store, and a scan broadcast is sent so
                    // that galleries pick up the file.
                    MediaStore.Images.Media.insertImage(getContentResolver(), baoc_file.getAbsolutePath(), baoc_file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(baoc_file);
                intent.setData(uri);
                sendBroadcast(intent);

                toast(getString(R.string.yibaocunzaixiangcenei));
                iv_baoc.setVisibility(View.GONE);
                break;
            // Expanding sets the chat area to qb_px_353 and gives it a backdrop. Collapsing uses
            // qb_px_70, a transparent backdrop, and jumps to the newest message.
            case R.id.chat_an:
                shrinkageImage.setVisibility(View.VISIBLE);
                chatAn.setVisibility(View.GONE);
                backLl.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = recyclerRl.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_353);
                backLl.setBackgroundResource(R.drawable.room_chat_bg);

                recyclerRl.setLayoutParams(layoutParams);
                break;
            case R.id.tv_xd_gbxd://点击星动
                // Only the user on the host seat can run these heart-mode actions.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                            @Override
                            public void success(Object result) {}

                            @Override
                            public void error(String message) {}
                        });
                        // The picker is shown only while RoomManager.is_Xd_Pub is true, and it
                        // uses the choices stored in RoomManager.
                        if (RoomManager.getInstance().is_Xd_Pub) {
                            RoomXingDongSelectPopWin bg = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                            bg.setBackgroundColor(Color.TRANSPARENT);
                            bg.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            bg.showPopupWindow(iv_xd_d);
                        }
                    }
                }
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            //发送，随后同样收起输入栏
            case R.id.tv_fs:
                // Empty input does nothing. Otherwise the text is sent only after the account
                // check succeeds. There is no break, so control continues into the iv_jd case,
                // which closes the bar before the async send finishes.
                if (Utlis.isEmp(ed.getText().toString()))
                    break;
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        ShareBindBean data = (ShareBindBean) result;
                        // Reads the text when the account check returns, so the text sent is what
                        // is in the field at that moment.
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.show(message);
                    }
                });
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_gift_all:
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    // Rooms with spanpk 1 show AllHistDialog, and all other rooms show
                    // RoomAllGiftDialog.
                    if (RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                        AllHistDialog haoguang = new AllHistDialog();
                        haoguang.show(getSupportFragmentManager());
                        return;
                    }
                }
                RoomAllGiftDialog allGiftDialog = new RoomAllGiftDialog();
                allGiftDialog.setRoomId(mRoomId);
                allGiftDialog.show(getSupportFragmentManager());
                break;
            case R.id.shrinkage_image://收起
                shrinkageImage.setVisibility(View.GONE);
                chatAn.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = recyclerRl.getLayoutParams();
                layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.qb_px_70);
                backLl.setVisibility(View.VISIBLE);
                backLl.setBackgroundColor(0);
                recyclerRl.setLayoutParams(layoutParams1);
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                break;
            case R.id.iv_new_mess:
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.tv_xd_ksdjs:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void success(Object result) {
                            }

                            @Override
                            public void error(String message) {
                            }
                        });
                    }
                }
                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc://点击主播头像
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_to_bullet://底部发送弹幕
                getBulletData();
                break;
        }
    }

    /**
     * Loads the bullet-chat data first. The dialog opens only on success, and the input bar closes
     * before it opens.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object result) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialogRoomBulletChat = new BulletChatChooseDialog();
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "GameChatActivity");
                mBundle.putString("roomId", mRoomId);
                mBundle.putString("jsonData", GsonUtil.toJson(result));
                dialogRoomBulletChat.setArguments(mBundle);
                dialogRoomBulletChat.show(getSupportFragmentManager());

                dialogRoomBulletChat.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean eventBulletPackageBean) {
                        if (eventBulletPackageBean != null) {
                            // The dialog is tagged "GameChatActivity", and a sent result is posted
                            // to chat only when it carries this tag back.
                            if (!Utlis.isEmp(eventBulletPackageBean.getFromType()) && eventBulletPackageBean.getFromType().equals("GameChatActivity")) {
                                //发送消息
                                RoomManager.getInstance().sendText_message(eventBulletPackageBean.getContent());
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Sends "1" when the room is already collected and "0" when it is not. The flag changes only
     * after both collect calls succeed.
     */
    private void changeSc() {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean == null) return;
        LoadingDialog.show(getActivity());
        final boolean is_collect = RoomManager.getInstance().getmRoomBean().isIs_collect();
        PublicApi.getRoomCollect(mRoomId, is_collect ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object result) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        LoadingDialog.stop();
                        // Cancels the pending collect prompt from initView, because the user has
                        // now acted.
                        mHandler.removeMessages(10008);
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect())
                            cellRoomTop.setRoomCollectionVisible(false);
                        else
                            cellRoomTop.setRoomCollectionVisible(true);
                    }

                    @Override
                    public void error(String message) {
                        LoadingDialog.stop();
                    }
                });
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
            }
        });
    }

    @Override
    public void refHost(final RoomHostInfoBean roomHostInfoBean, RoomBean roomBean) {
        if (ivZc == null)
            return;
        // An empty host seat shows the placeholder and drops gift badges. Its countdown starts
        // when the room has a close timestamp.
        if (roomHostInfoBean.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            roomHostInfoBean.setGift(null);
            roomHostInfoBean.setPeal_gift(null);
            if (roomBean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();//主播下阵状态改变
            }
        } else {
            ivZc.setUser_imag(roomHostInfoBean.getUser());
            // A host on the seat joins the current user into the game with seat -1 through the
            // empty-payload path.
            handleMgCommonSelfClickJoinBtn("");
        }

        if (RoomManager.getInstance().isMeOnMicForMusicPermission())
            cellRoomTop.setRoomMusicTagVisible(true);
        else
            cellRoomTop.setRoomMusicTagVisible(false);

        final RoomHostInfoBean.JBGiftBean gift = roomHostInfoBean.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, roomHostInfoBean);
            }
        });
        // The host wave stops when the seat is empty. The host mic shows closed only when a host
        // is seated and has volume off.
        if (roomHostInfoBean.getUser() == null)
            ivZc.iv_wave.stop();
        if (!roomHostInfoBean.isVolume() && roomHostInfoBean.getUser() != null)
            ivZc.closeMKF(false);
        else
            ivZc.openMKF();

    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean bean) {
        String o = (String) bean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        // Quality code "0" hides both indicators. Codes "1" and "2" are green, "3" orange and "4"
        // to "6" red. Any other code leaves them visible with the last image and colour.
        switch (o) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "2":
            case "1":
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

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean bean) {
        // The payload is a string with the delay value, and "ms" is appended, so "120" is shown as
        // "120ms".
        cellRoomTop.setRoomNetQualityText((((String) bean.getO()) + "ms"));
    }

    @Override
    public void showXDChose(final ArrayList<HeartMoShiBean.SelectDataBean> select_data, ArrayList<RoomHostInfoBean> roomHostInfoBeans) {
        // Only the user on the host seat sees the picker, and an empty list shows nothing.
        if (select_data == null || select_data.size() == 0) {
            return;
        }
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
                RoomXingDongSelectPopWin bg = new RoomXingDongSelectPopWin(getContext(), select_data);
                bg.setBackgroundColor(Color.TRANSPARENT);
                bg.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                bg.showPopupWindow(iv_xd_d);
            }
        }

    }

    @Override
    public void ptmivMkfChange(boolean kfm, boolean kfmgb) {
        // Mic on shows room_mkf. Mic off shows room_mkfgb when kfmgb is true and zhubo_close_damkf
        // otherwise.
        if (kfm)
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        else {
            if (kfmgb)
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            else
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }

    }

    @Override
    public void zcmivMkfChange(boolean kfm) {
        if (kfm)
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        else
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean hostInfoBean, String userID, boolean isOn) {
        if (ivZc == null)
            return;
        // Every voice event first clears the waves of silent or empty seats. Then the wave of the
        // seat whose user id matches is set from isOn.
        if (hostInfoBean.getUser() == null || (!hostInfoBean.isVolume()))
            ivZc.waveVis(false);

        if (hostInfoBean.getUser() != null) {
            if (userID.equals(hostInfoBean.getUser().getUser_id())) {
                ivZc.waveVis(isOn);
            }
        }

        for (ChatGameUserHeadItemView itemView : userHeadItemViews) {
            if (itemView.HostInfoBeans == null) {
                continue;
            }
            // A seat with no data is skipped. A seat is reset when it is empty or either of its
            // volume flags is off, and it shows the wave only while isVolume is true.
            if (itemView.HostInfoBeans.getUser() == null || (!itemView.HostInfoBeans.isVolume()) || (!itemView.HostInfoBeans.isVolume_self())) {
                itemView.headImageView.waveVis(false);
            }
            if (itemView.HostInfoBeans.getUser() != null) {
                if (userID.equals(itemView.HostInfoBeans.getUser().getUser_id())) {
                    if (itemView.HostInfoBeans.isVolume())
                        itemView.headImageView.waveVis(isOn);
                }
            }
        }
    }

    public void showXDpaim(int from, int to, ArrayList<RoomHostInfoBean> roomHostInfoBeans, AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {
        // from and to index both userHeadItemViews and roomHostInfoBeans, so both seats must be
        // filled. The three listeners are passed to AniUtil.showXdUser unchanged.
        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(from).headImageView.getUser_imag(),
                userHeadItemViews.get(to).headImageView.getUser_imag(),
                rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
                roomHostInfoBeans.get(from).getUser().gethead(),
                roomHostInfoBeans.get(to).getUser().gethead(), onAniUtilLister1, onAniUtilLister2, onAniUtilLister3);
    }

    private void showJBGIft(RoomHostInfoBean.JBGiftBean giftBean,RoomHostInfoBean roomHostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,giftBean.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,giftBean.getUser_image());
        usName.setText(giftBean.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_),giftBean.getGift_jb_name()+"*"+giftBean.getNum()));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the giver opens their profile, unless the giver is the current user. The
                // panel closes either way.
                if (!UserManager.user_id.equals(giftBean.getUser_id())){
                    RoomManager.getInstance().showUserDialog(giftBean.getUser_id(),roomHostInfoBean.getMicrophone_id()+"", UserManager.user_id,roomHostInfoBean.isVolume(),GameChatActivity.this,completeListener);
                }
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(onClickListener);
        ivUser.setOnClickListener(onClickListener);

        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCar() {
        // Plays every owned attire with goods type 2 and is_new_mount "0" in flCar.
        for(DiyMallBean.DiyItemBean diyItemBean: UserManager.getInstance().getUserBean().getAttires()){
            if(diyItemBean.getGoods_type()==2 && "0".equals(diyItemBean.getIs_new_mount())){
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,3,diyItemBean.getGoods_id()+"",diyItemBean.getAnimate_resource(),flCar,player);
            }
        }
    }

    @Override
    public void refXinDon(int xdlx) {
        // Resets every mark and button, then highlights by stage: 0 lights the first button, 1 the
        // second and one mark, 2 the third and all three marks. Any other value leaves everything
        // reset.
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);

        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (xdlx){
            case 2:
                ivXd2.setImageResource(R.color.white);
                ivXd3.setImageResource(R.color.white);
                ivXd4.setImageResource(R.color.white);

                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);

                break;
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
        }
    }

    @Override
    public void refXinDonMess(long sy) {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds in the
        // xindongxuanzhe_ format.
        long totalSeconds = sy / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);

        if (tvXdKsdjs == null){
            return;
        }

        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_),minutes,seconds));
    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        // Clears badges and counts on all eight seats. It indexes the list passed in by seat, so
        // that list needs at least as many entries as there are views.
        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            chatGameUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatGameUserHeadItemView.headImageView.setCharmIcon(0);
            chatGameUserHeadItemView.setHeart(0,roomHostInfoBeanList.get(i).getUser() != null );
        }
    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        // Like clearGiftNum, but every seat counts as empty, which hides the counts.
        for (int i =0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            chatGameUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatGameUserHeadItemView.setHeart(0,false);
        }
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> result, ArrayList<RoomHostInfoBean> roomHostInfoBeanList) {
        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatGameUserHeadItemView chatGameUserHeadItemView = userHeadItemViews.get(i);
            // While the tally is not open (opened 0), every seat shows 0. Otherwise each filled
            // seat shows the value of the tally entry with its user id, or 0 when no entry
            // matches.
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0){
                /**
                 *  "opened": 0,  //统计中 ，展示0钻
                 */
                chatGameUserHeadItemView.setHeart( 0,false );
            }else {
                if (roomHostInfoBeanList.get(i).getUser() != null){
                    boolean isFound = false;
                    for (RoomTallyInfo.TallyDataBean tallyDataBean : result){
                        if (tallyDataBean.getUser_id().equals(roomHostInfoBeanList.get(i).getUser().getUser_id())){
                            isFound = true;

                            chatGameUserHeadItemView.setHeart( tallyDataBean.getVal(),roomHostInfoBeanList.get(i).getUser() != null );

                            break;
                        }
                    }
                    if (!isFound){
                        chatGameUserHeadItemView.setHeart( 0,roomHostInfoBeanList.get(i).getUser() != null );
                    }

                }else {
                    chatGameUserHeadItemView.setHeart( 0,roomHostInfoBeanList.get(i).getUser() != null );
                }
            }
        }
        // Finds the highest microBean in each group of seats: indexes 0, 1, 4 and 5 form one
        // group, and 2, 3, 6 and 7 the other. The max starts at 0, so only positive values can
        // win.
        long maxCharm1 = 0;
        long maxCharm2 = 0;
        int sex1Index = -1;
        int sex2Index = -1;
        boolean canSet1 = false;
        boolean canSet2 = false;
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatGameUserHeadItemView headItemView = userHeadItemViews.get(i);
            headItemView.headImageView.setiv_xd_live(-1);
            if(i%4<2){//男
                // A value equal to the current max cancels the badge, and a later larger value
                // enables it again. Example: 500, 1200, 1200, 1300 picks index 5 with 1300; 500,
                // 1200, 1200, 0 shows no badge.
                if(maxCharm1==headItemView.microBean){
                    canSet1 = false;
                }else if(maxCharm1<headItemView.microBean){
                    maxCharm1 = headItemView.microBean;
                    sex1Index = i;
                    canSet1 = true;
                }

            }else{//女
                if(maxCharm2==headItemView.microBean){
                    canSet2 = false;
                }else if(maxCharm2<headItemView.microBean){
                    maxCharm2 = headItemView.microBean;
                    sex2Index = i;
                    canSet2 = true;
                }

            }
        }

        if (RoomManager.getInstance().getmRoomBean()!=null && RoomManager.getInstance().getmRoomBean().getHeart_opened()==1){
            //男
            if(sex1Index!=-1 && canSet1){
                // Badge tiers by value: at least 52000 is level 3, at least 10000 level 2, at
                // least 1000 level 1. Values under 1000 get no badge.
                if(maxCharm1>=52000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                }else if(maxCharm1>=10000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                }else if(maxCharm1>=1000){
                    userHeadItemViews.get(sex1Index).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }
            }
            //女
            if(sex2Index!=-1 && canSet2){
                if(maxCharm2>=52000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                }else if(maxCharm2>=10000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                }else if(maxCharm2>=1000){
                    userHeadItemViews.get(sex2Index).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }

        }
    }

    @Override
    public void onSystemMessage(RoomImMessageBean messageBean) {
        // Shown when the message has no target, or when the target is the current user.
        if (Utlis.isEmp(messageBean.getTid()) || messageBean.getTid().equals(UserManager.user_id)){
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messageBean,completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean messageBean,List<RoomImMessageBean.TuBean> tuBeans) {
        //收到礼物
        if (("2".equals(messageBean.getBid()) && messageBean.getK().equals("20006")) || messageBean.getK().equals("20004") ) {
            //映射礼物列表
            dealWithGiftList(messageBean);
        }

    }

    @Override
    public void showPlayAni(RoomImMessageBean messageBean) {
        // Plays only when at exceeds 1. Kinds "20004" (unless it is a box) and "20006" use
        // animation type 1, and all other kinds use type 4.
        if(new Integer(messageBean.getAt())>1){
            //直接播放动画
            //20004 20006  20010
            if(messageBean.getK().equals("20004")){
                if(!"1".equals(messageBean.getIs_box())){
                    BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,messageBean.getGid(),"",fl,player);
                }
            }else if(messageBean.getK().equals("20006")){
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,messageBean.getGid(),"",fl,player);
            }else{
                BaisAniUtil.getInstance().playAni(GameChatActivity.this,4,messageBean.getGid(),"",fl,player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean messageBean) {
        // Messages from the current user are also sent to the analytics managers.
        if (getFirebaseAnalytics()!=null && Objects.equals(UserManager.user_id, messageBean.getUid())){
            //上报事件-房间内弹幕
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen",getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen",bundle);
            BuryingPointManager.getInstance().firebaseReport(GameChatActivity.this,getFirebaseAnalytics(),"event_public_screen",getString(R.string.analytics_fjngp),bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(messageBean,completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {
        // When the cached init data has no room reminder, it is fetched first. Then the reminder
        // and the announcement are added in that order.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())){
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = (InitBean) data;
                    messa_adapter.setData( RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData( RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String error) {

                }
            });
        }else {
            messa_adapter.setData( RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData( RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void addGpMessage(IMultiItem messageItem) {
        // Every chat addition goes through RoomManager.addMess, so chat kept in RoomManager and
        // the list shown here stay the same.
        messa_adapter.setData( RoomManager.getInstance().addMess(messageItem));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null){
            return;
        }
        // Auto-scrolls only when the view is within three items of the end. For example, with 20
        // items, a last visible position of 16 scrolls and 15 shows the new-message indicator.
        if(linearLayoutManager.findLastVisibleItemPosition()>=linearLayoutManager.getItemCount()-4){
            // Adds a blank spacer item to the adapter before scrolling to the end.
            messa_adapter.addData(new RoomNullItem());
            //滚到最底下
            srvImage.scrollToPosition(messa_adapter.getItemCount()-1);
            ivNewMess.setVisibility(View.GONE);
        }else{
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        ImageView pk_ani = new ImageView(getContext());
        // The view is added once to get RelativeLayout params, then removed and added again with a
        // centre rule.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani,layoutParams);

        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable animationDrawable = (AnimationDrawable) pk_ani.getDrawable();
        // Plays the frame animation once. The view is removed after 1400 ms if the root still
        // exists.
        animationDrawable.setOneShot(true);
        animationDrawable.start();

        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main!=null){
                    rl_main.removeView(pk_ani);
                }
            }
        },1400);
    }

    @Override
    public void onReceveBaoXiang(RoomImMessageBean messageBean) {
        //普通宝箱和高级宝箱

        if ("2".equals(messageBean.getBid())){
            //高级宝箱
            playTreasureType2(messageBean);
        }else {
            //普通宝箱
            commonTreasureList.add(messageBean);
            if (!isTreasurePlay){
                play();
            }
        }
    }

    private void play() {
        // Reads the head without removing it. It is removed when its animation ends, or after 400
        // ms when animations are off, and then play() calls itself for the next one.
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()){
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni){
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
            }else {
                // With animations off, the 400 ms delay is posted on a top-bar view, so the list
                // advances only while that view exists.
                if (cellRoomTop.getRoomLiangBiao()!=null){
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(next);
                            play();
                        }
                    },400);
                }
            }
            //聊天栏动效
            for (RoomImMessageBean.TuBean tuBean : next.getTu()) {
                RoomImMessageBean messageBean = new RoomImMessageBean();
                messageBean.setK(next.getK());
                messageBean.setFid(next.getFid());
                messageBean.setUid(next.getFid());
                messageBean.setFnn(next.getFnn());
                messageBean.setFimg(next.getFimg());
                messageBean.setGid(next.getGid());
                messageBean.setGc(next.getGc());
                messageBean.setWc(next.getWc());
                messageBean.setCc(next.getCc());

                messageBean.setBt(next.getFbt());
                messageBean.setSex(next.getFsex());
                messageBean.setAt(next.getAt());
                messageBean.setL(next.getL());
                messageBean.setNov(next.getNov());
                messageBean.setMedal(next.getMedal());
                messageBean.setV(next.getV());
                messageBean.setTaillight(next.getTaillight());
                if ("1".equals(tuBean.getIs_player_an())){
                    BaisAniUtil.getInstance().playAni(GameChatActivity.this,1,tuBean.getGid(),"",fl,player);
                }
                GiftListBean.ListBean bean = ErBanApp.instance.getGiftInfo(tuBean.getGid(),tuBean.getGt().equals("2"));
                String format = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>"+messageBean.getFnn()+"</font>","<font color=#ffffff>"+tuBean.getNn()+"</font>", bean.getName()+"【"+tuBean.getBn()+"】",tuBean.getGc());
                if(UserManager.user_id.equals(tuBean.getId())){
                    format = format+",<font color=#ffffff>"+ String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),tuBean.getC_incr())+"</font>";
                }
                if(UserManager.user_id.equals(messageBean.getFid())){
                    format = format+",<font color=#ffffff>"+ String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),next.getW_incr())+"</font>";
                }
                messageBean.setT(format);
                refChatAdapter(messageBean);
            }
        }else {
            isTreasurePlay = false;
        }
    }

    @Override
    public void onShowLoading() {
        // Closes any loading view that is already open before showing a new one.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();

        String new_user_first_entry_room = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        // The two-minute first-recharge timer starts only for users with user_cat "1" who have not
        // paid yet and have not seen the prompt.
        if (userBean!=null && "1".equals(userBean.getUser_cat()) && userBean.isIs_first_pay() && TextUtils.isEmpty(new_user_first_entry_room)){
            newUserFirstRechargetimer.start();
        }
    }

    @Override
    public void finishActi() {
        finish();
    }
    // 心动动画依次播放，正在播放时新消息进入队列
    private void queueXD(RoomImMessageBean myMess, ArrayList<RoomHostInfoBean> ptMinfos, boolean addQueue) {
        // A busy queue stores the message, but a dequeued call (addQueue false) always runs. The
        // flag stays true from start to the last callback, or is cleared at once when a seat is
        // not found.
        if (!is_showXd || !addQueue) {
            is_showXd = true;
            int uStartPostion = -1;
            int sStartPostion = -1;
            // Finds the seat of the message's uid and of its sid. If either user is not seated, no
            // animation plays and the next queued message is tried.
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean info = ptMinfos.get(i);
                if (info.getUser() != null && info.getUser().getUser_id().equals(myMess.getUid())) {
                    sStartPostion = i;
                }
                if (info.getUser() != null && info.getUser().getUser_id().equals(myMess.getSid())) {
                    uStartPostion = i;
                }
            }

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
                        is_showXd = false;
                        if (xdList.size() > 0) {
                            RoomImMessageBean remove = xdList.remove(0);
                            // Queued messages reuse the seat list from the call that started the
                            // chain.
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
        // Shows the queue count only while someone is in the mic queue.
        if (paimaiUids.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    @Override
    public void addUser(RoomImMessageBean user) {
        // Kind "10003" marks the message as an entry. Fan-club entries take their animation from
        // the fan level, and all others from the wealth level.
        user.setK("10003");
        if (Objects.equals(user.getIs_use_fans(), "1")) { //粉丝团等级
            LevelListBean.ListBean fansClubInfo = LevelUtil.getFansClubLevelList(user.getFans_intimate());
            if (fansClubInfo != null) {
                user.setJoinAni(fansClubInfo.getJoin_animation_svg());
                user.setS_small_image(fansClubInfo.getImage());
                user.setBigCar(false);
                user.setWealth_min(fansClubInfo.getMin_value() + "");
                // The current user's own mount comes from LevelUtil.getCar. For other users, the
                // mount in rres wins only when is_new_mount is "1". A mount makes the entry a big
                // car.
                if (Objects.equals(user.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean info = LevelUtil.getWealth(user.getWc());
                        user.setJoinAni(LevelUtil.getCar());
                        user.setBigCar(true);
                        if (info != null) {
                            user.setS_small_image(info.getS_small_image());
                        }
                    }
                } else { //有座驾优先使用座驾
                    if (!Utlis.isEmp(user.getRres()) && "1".equals(user.getIs_new_mount())) {
                        WealthRankListBean.ListBean info = LevelUtil.getWealth(user.getWc());
                        user.setJoinAni(user.getRres());
                        user.setBigCar(true);
                        if (info != null) {
                            user.setS_small_image(info.getS_small_image());
                        }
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
        // Starts playback only when this add makes the queue size 1. Otherwise the entry playing
        // now posts ADD_USER when it ends.
        if (addUs.size() == 1) { //队列中只有这一条时开始播放入场动画
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }
        // Entries with nov "1" get a welcome item. All others go through onSystemMessage, which
        // can filter them by target.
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
        if (ivZc != null) {
            ivZc.setDjs(time);
        }
    }

    @Override
    public void hotChange(RoomImMessageBean myMess) {
        // Formats the heat number through NumUtil before showing it.
        cellRoomTop.setRoomHot(NumUtil.formatNum(myMess.getHot() + "", false) + "");
    }

    @Override
    public void zaDanMess(RoomImMessageBean myMess) {
        // User text is escaped with htmlText before being added to the coloured HTML, so a
        // nickname cannot add its own tags.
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
            roomText = roomText.replace(content, str);
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(roomText, "1")));
        kongzhiChatRec();
    }

    @Override
    public void showXingDongPublic(RoomImMessageBean mMess, ArrayList<RoomHostInfoBean> ptMminfos) {
        // is_heart "1" gives a success line and queues the animation. Any other value gives a
        // plain heart line. Gender "1" is shown blue and any other value pink.
        if (mMess.getIs_heart().equals("1")) {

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
        // Rooms with business type 0 and jump type -2 open the nest screen. Any other jump type
        // opens NestJumpTypeActivity with the room and the type. All other business types open the
        // line room.
        if (roomBean.getBusiness_type() == 0) {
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
            // A game id already set in ErBanApp replaces the room's own id. The game loads only
            // once ErBanApp reports the game SDK ready.
            appCode = roomBean.getGame().getCode(); //游戏类型
            gameId = roomBean.getGame().getGame_id();

            String user_id = "" + roomBean.getUser_id();
            String room_id = roomBean.getRoom_id();
            // 如果首页设置了游戏得到游戏id, 以首页设置为准
            if (!TextUtils.isEmpty(ErBanApp.instance.getGameID()) && !gameId.equals(ErBanApp.instance.getGameID()))
                gameId = ErBanApp.instance.getGameID();
            if (ErBanApp.instance.isInitSuccessGame())
                loadGame(user_id, room_id);
        }
        getBanner(roomBean);
        // 开房进入时，每天首次显示开房动画
        if (getIntent().getBooleanExtra("IS_OPEN_ROOM", false)) {
            // The open-room animation plays at most once per day. The stored time is checked with
            // TimeUtil.isToday and rewritten each time it plays.
            long openNestTime = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0L);
            boolean todayOpen = false;
            if (openNestTime != 0) {
                todayOpen = TimeUtil.isToday(openNestTime); // 是否今天播放过
            }
            if (openNestTime == 0 || !todayOpen) {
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
                    return;
                }
                fl.addView(nestCallView);
            }
        }

        // Free-mic rooms post the seat invite after 5 s, except when isshu is true.
        if (!isshu && mHandler != null && roomBean.getFree_micro() == 1) {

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
        if (roomBean != null && !TextUtils.isEmpty(roomBean.getUser_finance_role()) && !"0".equals(roomBean.getUser_finance_role())) {
            canLook = true;
        } else {
            canLook = false;
        }
    }

    @Override
    public void refRoom(RoomBean roomBean, ArrayList<RoomHostInfoBean> rl_root_rb, boolean isCanChangeMK, boolean isOpenMK) {
        // Users who may use the mic get the mic icon for their state. When muted while seated,
        // they get the stronger closed icon. Others get no mic button, and their animations are
        // turned on.
        if (isCanChangeMK) {
            RoomManager.getInstance().changeMKF(!isOpenMK);
            if (isOpenMK) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean bean : rl_root_rb) {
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

        // Screen_opened 0 and is_block each turn off emoji and public chat and hide the input bar.
        // Being blocked applies even when the screen is open.
        if (roomBean.getScreen_opened() == 0) {//是否禁止
            cellRoomBottom.setIvBqContent(true);//表情开禁止
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);//公屏发言禁止
            rlFs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setIvBqContent(false);//表情开启
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);//公屏发言开启
        }

        if (roomBean.isIs_block()) {//被禁止时
            cellRoomBottom.setIvBqContent(true);//表情开禁止
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);//公屏发言禁止
        }

        // Free-mic rooms hide the mic-queue icon.
        if (roomBean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }

        // The collect button shows only to users who are neither the owner nor collectors.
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
        if (roomBean.getHot() > 0) {
            cellRoomTop.setRoomHot(NumUtil.formatNum(roomBean.getHot() + "", false) + "");
        }

        // The file suffix of background_pic chooses between the SVGA loader and the video loader.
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
            cellRoomTop.setRoomCutText(RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name());
            boolean re = RoomManager.getInstance().canTiRen();
            if (!re)
                cellRoomTop.setRoomCutImageVisible(false);
        }
    }

    @Override
    public void refRoomIsSeclect() {
        // Runs only for the user on the host seat. Each seat is marked 1 when its user is in
        // xdUserIds, -1 when it is empty and 0 otherwise.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))) {
            for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getPtMinfos().get(i);
                boolean isRes = false;
                if (hostInfoBean.getUser() != null) {
                    for (String userid : RoomManager.getInstance().xdUserIds) {
                        if (userid.equals(hostInfoBean.getUser().getUser_id())) {
                            userHeadItemViews.get(i).headImageView.setXdIs(1);
                            isRes = true;

                            break;
                        }
                    }
                }

                if (!isRes && RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) { // 无人不显示
                    userHeadItemViews.get(i).headImageView.setXdIs(-1);
                } else if (!isRes) {
                    userHeadItemViews.get(i).headImageView.setXdIs(0);
                }
            }
        }

    }

    @Override
    public void showRedStartMess(RoomImMessageBean roomImMessageBean) {
        MessageBean mesBean = new MessageBean();
        // Posts event code 38 on EventBus before adding the chat line.
        mesBean.setMes_code(38);
        eventBus.post(mesBean);
        String finalMess = htmlText(roomImMessageBean.getNickname()) + "<font color=" + "#FFFFFF" + " >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(finalMess)));
        kongzhiChatRec();
    }

    @Override
    public void changgeRoomActionType() {
        // A user who is not on the host seat is sent to the new chat screen. The host just closes
        // this one.
        if(RoomManager.getInstance().getRoomHostInfoBean().getUser()==null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)){
            LauncherActivity.gotoChangeChatActivity(getContext(),mRoomId,"",null);
        }
        finish();
    }

    @Override
    public void dZPPublish(RoomImMessageBean roomImMessageBean) {
        RoomManager.getInstance().is_show_zp = true;
    }

    /**
     * 房间类型变更通知
     * @param changeTypeBean
     */
    @Override
    public void nestChangeType(RoomImMessageBean changeTypeBean) {
        // The chat line is added first. The game is reloaded only when the message names a game id
        // that is non-empty and different from the current one.
        String text="<font color=#F3F4F8 >"+htmlText(changeTypeBean.getText())+"【"+htmlText(changeTypeBean.getType_name())+"】</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(text)));
        kongzhiChatRec();

        //游戏变更时，重新加载游戏
        if (null==changeTypeBean || TextUtils.isEmpty(changeTypeBean.getGame_id()) || changeTypeBean.getGame_id().equals(gameId)){
            return;
        }
        gameId=changeTypeBean.getGame_id();
        ErBanApp.instance.setGameID(gameId) ;
        // The old game is destroyed and the new one loaded on the UI thread. The new id is also
        // stored in ErBanApp, so iniRoom will prefer it.
        ThreadUtils.postUITask(() -> {
            if (null!=mISudFSTAPP){
                mISudFSTAPP.destroyMG();
            }
            loadGame(UserManager.user_id,RoomManager.getInstance().getmRoomBean().getRoom_id()+"");
        });


    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> currentRoomHostInfoBeen) {
        // Assigns seat data by index to the first N views, where N is the list size.
        for (int g = 0; g < currentRoomHostInfoBeen.size(); g++) {
            userHeadItemViews.get(g).HostInfoBeans = currentRoomHostInfoBeen.get(g);
        }
        if(RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }
        else{
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int g = 0; g < userHeadItemViews.size(); g++) {
            ChatGameUserHeadItemView iv_head = userHeadItemViews.get(g);
            RoomHostInfoBean HostInfoBeans = iv_head.HostInfoBeans;
            // Caches the avatar view on the seat item, because other methods use
            // iv_head.headImageView.
            UserHeadImageView headImageView = iv_head.findView(R.id.ushiv);
            iv_head.headImageView = headImageView;
            View zxView = iv_head.findView(R.id.iv_zx);
            //头像处理开始
            if (HostInfoBeans.getUser() == null) {
                iv_head.headImageView.iv_wave.stopImmediately();
                iv_head.headImageView.player.stopAni();
            }
            // True for seats 2, 3, 6 and 7. For example, g=2 gives (3)%4 == 3. These seats use the
            // popup that opens to the left.
            boolean isRightSide = ((g + 1) % 4 == 3 || (g + 1) % 4 == 0);

            //麦克风状态
            if (HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self() || HostInfoBeans.getUser() == null) {
                headImageView.openMKF();
            } else {
                headImageView.closeMKF(!HostInfoBeans.isVolume() );
            }

            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                //直接 全部设置为静麦
                headImageView.closeMKF(true);
            }

            headImageView.setGiftJb(null, null);
            iv_head.findText(R.id.tv_name).setTextColor(0xb3ffffff);
            //头像处理结束


            if (HostInfoBeans.getUser() != null) {
                //麦序处理
                if(HostInfoBeans.getUser().getV()==1){
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                }
                else{
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    // A seat number (g+1) shows only when melee_opened is not 0. Seats with g%4 <
                    // 2 get a blue badge and the others a pink one.
                    if(RoomManager.getInstance().getmRoomBean().getMelee_opened()!=0){
                        iv_head.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        iv_head.findText(R.id.tv_num_mai).setText(""+(g+1));
                        iv_head.findText(R.id.tv_num_mai).setBackgroundResource(g%4<2?R.drawable.shape_1d7fff_23:R.drawable.shape_ff49b9_23);
                    }
                }
                iv_head.findText(R.id.tv_name).setBackgroundColor(0xffffff);
                //用户名称显示
                iv_head.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());
                final RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                if (HostInfoBeans.isBoss()) {
                    iv_head.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(),
                                GameChatActivity.this, completeListener);
                    }
                });
            } else {
                //空麦位显示
                iv_head.setText(R.id.tv_name, "");
                iv_head.findView(R.id.ll_name).setBackgroundColor(0xffffff);
                iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if(RoomManager.getInstance().getmRoomBean().getMelee_opened()!=0){
                    iv_head.findView(R.id.ll_name).setBackgroundResource(  g%4<2?R.drawable.xd_ns_fix:R.drawable.xd_nvs_fix );
                    iv_head.findText(R.id.tv_name).setText( g%4<2? getString(R.string.nanshengwei) :getString(R.string.nvshengwei));
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    iv_head.findText(R.id.tv_num_mai).setText(""+(g+1));
                    iv_head.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                }
                iv_head.findView(R.id.iv_v).setVisibility(View.GONE);
                headImageView.setUser_imag(R.drawable.room_jhs);
                // Empty seats show the boss-type placeholder for types 1 to 3. The lock icon
                // replaces any of them.
                switch (HostInfoBeans.getBoss()) {
                    case 1:
                        headImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        headImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        headImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (HostInfoBeans.isLock()) {
                    headImageView.setUser_imag(R.drawable.room_sss);
                }
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    //直接 全部设置为静麦
                    headImageView.closeMKF(true);
                } else {
                    headImageView.openMKF();
                }
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                boolean is_you = isRightSide;
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Room managers get a popup with seat actions. Hosts (isZB) get no invite
                        // action, because the invite listener is null for them.
                        if (RoomManager.getInstance().canTiRen()) {
                            View.OnClickListener qrRenOnClickListener = RoomManager.getInstance().isZB()?null:new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A boss seat other than type 1 accepts only users whose
                                    // gender plus one equals the boss type. For example, type 2
                                    // accepts a user with gender 1 and refuses one with gender 0.
                                    if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                        toast(getString(R.string.room_xbbf));
                                        iv_head.roomItemPopWin.dismiss();
                                        return;
                                    }
                                    // A user already on a mic moves seats. Anyone else is put on
                                    // this seat.
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        //跳麦请求
                                        PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                            }

                                            @Override
                                            public void error(String msg) {

                                            }
                                        });
                                    } else {
                                        //拉人上麦
                                        PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String msg) {
                                            }
                                        });
                                    }
                                    iv_head.roomItemPopWin.dismiss();
                                }
                            };
                            int gravity = is_you ? (Gravity.LEFT | Gravity.BOTTOM) : (Gravity.RIGHT | Gravity.BOTTOM);
                            View.OnClickListener tipRenOnclickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    iv_head.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener suoMaiOnclickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublicApi.getPTSetLOCK(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            iv_head.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                }
                            };
                            View.OnClickListener bossOnClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int type = 0;
                                    // The button pressed sets the boss type: 1, 2 or 3 (0 if the
                                    // id is none of these). The call switches the seat's boss
                                    // state to the opposite of what it is now.
                                    switch (v.getId()) {
                                        case R.id.tv_szlbw:
                                            type = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            type = 2;
                                            break;
                                        case R.id.tv_set_boss_female:
                                            type = 3;
                                            break;
                                    }
                                    PublicApi.getPTSetBoss(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isBoss(), type, new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            iv_head.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                }
                            };
                            BasePopupWindow popupWindow = null;
                            if (is_you) {
                                popupWindow = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id),
                                        qrRenOnClickListener, tipRenOnclickListener, suoMaiOnclickListener, bossOnClickListener);
                            } else {
                                popupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id),
                                        qrRenOnClickListener, tipRenOnclickListener, suoMaiOnclickListener, bossOnClickListener);
                            }
                            iv_head.roomItemPopWin = popupWindow;
                            iv_head.roomItemPopWin.setBackgroundColor(0);
                            iv_head.roomItemPopWin.setPopupGravity(gravity);
                            iv_head.roomItemPopWin.showPopupWindow(zxView);
                        } else {
                            // Ordinary users move seats when already on a mic. In free-mic rooms
                            // they take the seat after an account check and then join the game.
                            // Otherwise they confirm and join the mic queue.
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                //跳麦请求
                                PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                    }

                                    @Override
                                    public void error(String msg) {

                                    }
                                });
                            } else {
                                if (RoomManager.getInstance().getmRoomBean() != null) {
                                    if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                        if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            return;
                                        }
                                        PublicApi.getAccountInit(new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                ShareBindBean bindBean = (ShareBindBean) data;
                                                PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                                    @Override
                                                    public void success(Object data1) {
                                                        HostInfoBeans.setNewMic(true);
                                                        // Taking a free seat also puts the user into the
                                                        // game with seat -1.
                                                        notifyAppCommonSelfIn(true, -1);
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
                                        BaisTitleDialog dialog=new BaisTitleDialog();
                                        dialog.setTvContent(getString(R.string.sfqdsm));
                                        // The listener on the "yes" side only closes the dialog.
                                        // The one on the "no" side submits the queue application
                                        // after the boss and account checks.
                                        dialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                            @Override
                                            public void onNoClick() {
                                                if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    toast(getString(R.string.room_xbbf));
                                                    dialog.dismiss();
                                                    return;
                                                }

                                                PublicApi.getAccountInit(new ResponseListener() {
                                                    @Override
                                                    public void success(Object data) {
                                                        ShareBindBean bindBean = (ShareBindBean) data;
                                                        dialog.dismiss();
                                                        PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(), new ResponseListener() {
                                                            @Override
                                                            public void success(Object data1) {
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
                                        dialog.show(getSupportFragmentManager());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void zDBanner() {
        // Shows the stored room banners again.
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean mRoombeanMes) {
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // When the page reports completion, REMOVE_WEBVIEW (10007) removes it on the main
                // thread, unless the handler has already been released.
                if (mHandler == null) return;
                Message message = new Message();
                message.obj = webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        addWebView(webView, Utlis.dealWithUrl(mRoombeanMes.getUrl()));
    }

    private void showUserDialog(String user_id) {
        // Opens the profile dialog for a user who may not be on a mic. Their voice state comes
        // from RoomManager.isVoa.
        RoomManager.getInstance().showUserDialog(user_id, null, UserManager.user_id, RoomManager.getInstance().isVoa(user_id),
                this, completeListener);
    }

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        String finalMess = "<font color=" + "#0AC896" + " >" + htmlText(roomImMessageBean.getNickname()) + "</font><font color=" + "#FFFFFF" + " > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(finalMess)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {
        // Rewrites the welcome as a chat message from from_user, with an escaped @ to to_user in
        // front of the text.
        roomImMessageBean.setT("<font color=" + "#0AC896" + " >@" + htmlText(roomImMessageBean.getTo_user().getNickname()) + "</font><font color=" + "#FFFFFF" + " > " + htmlText(roomImMessageBean.getText()) + "</font>");
        roomImMessageBean.setFnn(roomImMessageBean.getFrom_user().getNickname());
        roomImMessageBean.setFimg(roomImMessageBean.getFrom_user().getImage());
        roomImMessageBean.setUid(roomImMessageBean.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(roomImMessageBean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Escapes HTML special characters. A null value becomes the text "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean bean_mes) {
        // Stores the new mic mode, clears the queue indicator, and shows the mic-queue icon only
        // when not in free-mic mode.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt( bean_mes.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    private void getRankList(){
        //获取房间贡献排行
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object o) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) o;
                List<UserBean> list = followRoomBanDanBean.getList();
                // Only the first three entries with a portrait fill the three rank avatars. An
                // entry without a portrait leaves its slot unchanged.
                for (int i = 0; i < list.size(); i++) {
                    if (i==0&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                    }else if (i==1&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                    }else if (i==2&&!Utlis.isEmp(list.get(i).getPortrait())){
                        cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                    }
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean message) {
        // Builds the treasure-start line from the gift name, cost, people needed and the
        // fight_treasure text pieces.
        String s = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + message.getGift_name() + "x1" + "</font>" + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + message.getConsume() +getString(R.string.read_envelop_zs)+ "</font>" +getString(R.string.fight_treasure_2)+ "<font color=#E0FF5A >"  + message.getNum() + getString(R.string.renzaixian)+"</font>" +getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    //另一个用户参与夺宝
    @Override
    public void fightTreasureJoin(RoomImMessageBean message) {
        String s = "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4) + "<font color=#E0FF5A >" + message.getRemain_num() + getString(R.string.renzaixian)+ "</font>" + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + message.getGift_name() + "x1" + "</font>"+ getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    //领取成功
    @Override
    public void fightTreasureSuccess(RoomImMessageBean message) {
        String s = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + message.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        // The full-server line shows only when the message allows it and the user has not turned
        // it off. The setting defaults to on.
        boolean isShowFullRoom = (Boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);

        if (result.isIs_show_room()&&isShowFullRoom) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(result)));
            kongzhiChatRec();
        }
    }

    @Override
    public void roomAdChange(RoomImMessageBean result) {
        // Type "5" replaces the room banners with the ones the user's wealth balance reaches,
        // where the balance must be a whole number in text form.
        if (result.getType().equals("5")) {
            bannerList.clear();
            for (BannerBean bb : result.getAd_content()) {
                long currentValue = Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance());
                if (currentValue >= bb.getWealth_value()) {
                    bannerList.add(bb);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        // Updates the lucky count on the banner whose id matches.
        bottomRightCell.refreshBannerLuckyNum(result.getId(), result.getNotice_num());

    }

    @Override
    public void roomGameRecord(RoomImMessageBean result) {
        String s = "<font color=#13E0A6 >" + htmlText(result.getName()) + "</font> " + result.getText_before() + "<font color=#E0FF5A >" + result.getDistance() + "</font>" + result.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean result) {
        // Clears the shared chat list, then adds a single notice that the screen was cleared.
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    @Override
    public void musicCallBack(RoomImMessageBean result) {
        // A music event from another user stops local song playback when a song is playing.
        if (!UserManager.user_id.equals(result.getUser_id()) && ErBanApp.instance.isPlaingSong) {
            RoomManager.getInstance().playBackgroundMusic(0);
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean result) {
        if (result == null) {
            return;
        }
        AniUtil.bulletChatForRoom(GameChatActivity.this, result, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean result) {
        // The card animation plays only when animations are on, but the chat line is always added.
        // The text colour is F97AA0 unless the message carries its own.
        if (RoomManager.getInstance().isPlayAni) {
            PowerCardView cardView = new PowerCardView(getContext());
            mContentView.addView(cardView);
            cardView.startAni(result, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(cardView);
                }
            });
        }
        String s;
        if (Utlis.isEmp(result.getTcolor())) {
            s = "<font color=#F97AA0 >" + htmlText(result.getUser_name()) + getString(R.string.room_syyz) + result.getPower_card_name() + "</font>";
        } else {
            s = "<font color=#" + result.getTcolor() + " >" + htmlText(result.getUser_name()) + getString(R.string.room_syyz) + result.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean result) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(result)));
        kongzhiChatRec();
    }

    private int getStatusBarHeight() {
        // Looks up the system status_bar_height dimension by name and logs it.
        Resources resources = this.getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }

    private void dealWithGiftList(RoomImMessageBean result) {
        // Splits a multi-recipient gift into one copy per recipient. For example, three recipients
        // give three single-recipient messages, each queued in mHeartMess, followed by one goGift
        // call.
        ArrayList<RoomImMessageBean.TuBean> tus=new ArrayList<>(result.getTu());
        for (RoomImMessageBean.TuBean tu : tus) {
            RoomImMessageBean roomImMessageBean = result.clone();
            List<RoomImMessageBean.TuBean> arrayList = new ArrayList<>();
            arrayList.add(tu);
            roomImMessageBean.setTu(arrayList);
            roomImMessageBean.setUid(result.getFid());
            roomImMessageBean.setBt(result.getFbt());
            roomImMessageBean.setSex(result.getFsex());
            // For kind "20006", the gift id and count come from the recipient entry, and the
            // animation plays here when animations are on.
            if (result.getK().equals("20006")){
                roomImMessageBean.setGid(tu.getGid());
                roomImMessageBean.setGc(tu.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(roomImMessageBean);
                }
            }
            mHeartMess.add(roomImMessageBean);
            // Kind "20006" writes a treasure line, "20004" a gift line unless it is a box, and all
            // other kinds a gift line.
            if (result.getK().equals("20006")) {
                showMesTreasure(roomImMessageBean);
            } else if ("20004".equals(result.getK())) {
                if (!Objects.equals(result.getIs_box(), "1")){
                    showMesGift(roomImMessageBean);
                }
            } else {
                showMesGift(roomImMessageBean);
            }

        }
        goGift();
    }

    private void goGift() {
        if (mHeartMess.size() == 0) {
            return;
        }
        // Takes one queued gift per call and re-posts itself every 500 ms while more remain. For
        // example, three queued gifts are shown at about 0, 500 and 1000 ms.
        RoomImMessageBean giftMessageBean = mHeartMess.remove(0);

        // at of 3 or more shows the 1314 banner, and lower values use a pop-up slot through
        // ADD_GIFT (10001).
        if (Integer.valueOf(giftMessageBean.getAt())>=3){
            add1314GiftAni(giftMessageBean);
        }else {
            Message message = new Message();
            message.what = 10001;
            message.obj = giftMessageBean;
            if (mHandler == null) return;
            mHandler.sendMessage(message);
        }
        if (mHeartMess.size()>0){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift();
                }
            },500);
        }
    }

    private void showMesGift(RoomImMessageBean heartMessageBean) {
        String keshi="";
        // Resolves the gift name from the list for the message kind. A non-empty flag is added in
        // brackets, as in "Rose(x)".
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(heartMessageBean.getK().equals("20004")).getList();
        for (GiftListBean.ListBean gift : list) {
            if (("" + gift.getGift_id()).equals(heartMessageBean.getGid())) {
                if (Utlis.isEmp(heartMessageBean.getFlag())) {
                    keshi=gift.getName();
                } else {
                    keshi=gift.getName() + "(" + heartMessageBean.getFlag() + ")";
                }
            }
        }

        // Only at of 2 or more writes a chat line. Goods rewards and the current user's charm or
        // wealth increase are added to it.
        if (Integer.parseInt(heartMessageBean.getAt())>=2){
            String sslsdsglw = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(heartMessageBean.getFnn()) + "</font>", "<font color=#ffffff>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>", keshi, heartMessageBean.getGc());
            String showMsg="";
            showMsg=sslsdsglw;
            if (heartMessageBean.getGift_goods()!=null){
                showMsg=showMsg+","+htmlText(heartMessageBean.getFnn())+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+heartMessageBean.getGift_goods().getSend_data().getGoods_name()+",";
                showMsg=showMsg+htmlText(heartMessageBean.getTu().get(0).getNn())+"<font color=#ffffff>"+getString(R.string.str_huode)+"</font>"+heartMessageBean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(heartMessageBean.getTu().get(0).getId())) {
                showMsg=showMsg+",<font color=#ffffff>"+String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_mlz),heartMessageBean.getTu().get(0).getC_incr())+"</font>";
            }
            if (UserManager.user_id.equals(heartMessageBean.getFid())) {
                showMsg=showMsg+",<font color=#ffffff>"+String.format(getString(R.string.my_degree_up),getString(R.string.me_personal_homepage_cfz),heartMessageBean.getW_incr())+"</font>";
            }
            heartMessageBean.setT(showMsg);
            refChatAdapter(heartMessageBean);
        }
    }

    private void showMesTreasure(RoomImMessageBean heartMessageBean) {
        // The third text and colour say whose value changed: the recipient (current user), the
        // sender (current user), or the recipient's name for anyone else.
        GiftListBean.ListBean list = ErBanApp.instance.getGiftInfo(heartMessageBean.getTu().get(0).getGid(), heartMessageBean.getTu().get(0).getGt().equals("2"));

        String du;
        String dv;
        if (UserManager.user_id.equals(heartMessageBean.getTu().get(0).getId())) {
            du = getString(R.string.me_personal_homepage_mlz);
            dv = "<font color=#ffffff>" +getString(R.string.wd)+ "</font>";
        } else if (UserManager.user_id.equals(heartMessageBean.getFid())) {
            du = getString(R.string.me_personal_homepage_cfz);
            dv = "<font color=#ffffff>" +getString(R.string.wd)+ "</font>";
        } else {
            du = "心动值";
            dv = "<font color=#FD27E7>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>";
        }
        String sslsdsglwB = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + htmlText(heartMessageBean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(heartMessageBean.getTu().get(0).getNn()) + "</font>",
                "<font color=#E0FF5A>" + list.getName() + "【" + heartMessageBean.getTu().get(0).getBn() + "】" + "</font>", heartMessageBean.getGc(), dv, "<font color=#ffffff>" +du, heartMessageBean.getH_rate() + "</font>");
        heartMessageBean.setT(sslsdsglwB);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(sslsdsglwB)));
        kongzhiChatRec();
    }

    // Plays one star animation at a time; later ones wait in treasureStar
    private void playTreasureType2(RoomImMessageBean heartMessageBean) {
        if (!isHeatPlay) {
            // The star SVGA is decoded from assets on every call and played once in a 360 qb_px
            // square at the bottom centre.
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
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
                            // The view is removed and the flag cleared. The next waiting star
                            // starts, and then this message's gifts go through dealWithGiftList.
                            mContentView.removeView(ivSvgaTreasure);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(heartMessageBean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int p0, double p1) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    FrameLayout.LayoutParams to = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    to.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    to.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    to.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    ivSvgaTreasure.setImageDrawable(new SVGADrawable(videoItem));
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(heartMessageBean);
        }
    }

    private void addTreasureWebView(TransBgWebView webview, String url, double rate) {
        // The default height is 1.04 times the screen width. A non-zero rate sets the height to
        // that share of the screen height; for example, ratio "60" gives 0.6.
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        if (rate != 0) {
            webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * rate));
        }
        webParam.gravity = Gravity.BOTTOM;
        webParam.setMargins(0, 0, 0, 0);
        // Stores the view so a background tap can remove it.
        gameWebview = webview.setUrl(url);
        mContentView.addView(gameWebview, webParam);
    }

    private void addTreasureWebView(TransBgWebView webview, String url) {
        // Same bottom layout as above, but the view is not stored in gameWebview.
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        webParam.gravity = Gravity.BOTTOM;
        webParam.setMargins(0, 0, 0, 0);
        mContentView.addView(webview.setUrl(url), webParam);
    }

    private void addWebView(TransBgWebView webview, String url) {
        // Full-screen page anchored at the top.
        FrameLayout.LayoutParams webParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webParam.gravity = Gravity.TOP;
        webParam.setMargins(0, 0, 0, 0);
        mContentView.addView(webview.setUrl(url), webParam);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_game_room;
    }

    @Override
    protected int getBarHeightIdView() {
        // The base activity pads this view for the status bar.
        return R.id.view;
    }

    @Override
    protected int getTitleBarId() {
        // 0 means there is no title bar id.
        return 0;
    }

    /**
     * Same click handling as dealWithEgg, but for the game banner row and its own listener.
     */
    private void dealWithEggGame(List<BannerBean> eggList) {
        bottomRightCell.setBannerDataForGame(eggList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int pos) {
                // innerWeb actions have their first "kkaudio" replaced by "http" so that Uri can
                // parse them, and only non-empty query values are kept.
                if (eggList.get(pos).getAction().contains("innerWeb")) {
                    Uri uri = Uri.parse(eggList.get(pos).getAction().replaceFirst("kkaudio", "http"));
                    Map<String, String> params = new HashMap<>();
                    for (String name : uri.getQueryParameterNames()) {
                        if (!Utlis.isEmp(uri.getQueryParameter(name))) {
                            params.put(name, uri.getQueryParameter(name));
                        }
                    }
                    try {
                        if ("innerWeb".equals(uri.getHost())) {
                            String url="";
                            String paramUrl=params.get("url");
                            // The user id and room id are added with "&" when the url already has
                            // a query and with "?" otherwise.
                            if(paramUrl.contains("?")){
                                url=paramUrl+"&user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            } else {
                                url=paramUrl+"?user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            }

                            // Type "0" opens a bottom treasure page sized by ratio, and any other
                            // type opens a full-screen page. Both are removed through
                            // REMOVE_TREASURE (10010).
                            if ("0".equals(params.get("type"))) {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView treasureWebView = new TransBgWebView(getContext());
                                treasureWebView.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = treasureWebView;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                double ratio=0;
                                if(params.get("ratio")!=null){
                                    ratio= Double.parseDouble(params.get("ratio"))/100;
                                }
                                addTreasureWebView(treasureWebView, url,ratio);
                            } else {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView tal = new TransBgWebView(getContext());
                                tal.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = tal;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                addWebView(tal, url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoadingDialog.stop();
                    }
                } else {
                    // Other actions go to Utlis.dealWithAction after this room and the banner's
                    // full-screen flag are stored in Constant.
                    Constant.CLICK_ROOM_ID = mRoomId;
                    Constant.WEBVIEW_IS_FULL = eggList.get(pos).getIs_full();
                    String params = eggList.get(pos).getAction();
                    Utlis.dealWithAction(GameChatActivity.this, params, getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Shows the room banner row and handles taps the same way as dealWithEggGame.
     */
    private void dealWithEgg(List<BannerBean> eggList) {
        bottomRightCell.setBannerData(eggList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int pos) {
                if (eggList.get(pos).getAction().contains("innerWeb")) {
                    Uri uri = Uri.parse(eggList.get(pos).getAction().replaceFirst("kkaudio", "http"));
                    Map<String, String> params = new HashMap<>();
                    for (String name : uri.getQueryParameterNames()) {
                        if (!Utlis.isEmp(uri.getQueryParameter(name))) {
                            params.put(name, uri.getQueryParameter(name));
                        }
                    }
                    try {
                        if ("innerWeb".equals(uri.getHost())) {
                            String url="";
                            String paramUrl=params.get("url");
                            if(paramUrl.contains("?")){
                                url=paramUrl+"&user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            } else {
                                url=paramUrl+"?user_id="+ UserManager.user_id+"&room_id="+mRoomId;
                            }

                            if ("0".equals(params.get("type"))) {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView treasureWebView = new TransBgWebView(getContext());
                                treasureWebView.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = treasureWebView;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                double ratio=0;
                                if(params.get("ratio")!=null){
                                    ratio= Double.parseDouble(params.get("ratio"))/100;
                                }
                                addTreasureWebView(treasureWebView, url,ratio);
                            } else {
                                LoadingDialog.show(GameChatActivity.this);
                                final TransBgWebView tal = new TransBgWebView(getContext());
                                tal.setCompleteListener(new CompleteListener() {
                                    @Override
                                    public void complete() {
                                        if (mHandler == null) {
                                            return;
                                        }
                                        Message message = new Message();
                                        message.obj = tal;
                                        message.what = 10010;
                                        mHandler.sendMessage(message);
                                    }
                                });
                                addWebView(tal, url);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoadingDialog.stop();
                    }
                } else {
                    Constant.CLICK_ROOM_ID = mRoomId;
                    Constant.WEBVIEW_IS_FULL = eggList.get(pos).getIs_full();
                    String params = eggList.get(pos).getAction();
                    Utlis.dealWithAction(GameChatActivity.this, params, getSupportFragmentManager());
                }
            }
        });
    }

    private void getBanner(RoomBean roomBean) {
        // Makes two requests: position 10 fills the game banner row, and position 5 fills the room
        // row. Position 5 passes spring type "1" for room type ids 4 and 14 and "" otherwise.
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> data) {
                bannerListGame.clear();
                for (BannerBean bean : data) {
                    // Keeps only banners whose wealth_value the user's balance reaches.
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                        bannerListGame.add(bean);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        if (roomBean != null && roomBean.getRoom_type() != null) {
            int room_type_id = roomBean.getRoom_type().getId();
            String springType = "";
            if (room_type_id == 4 || room_type_id == 14) {
                springType = "1";
            }
            PublicApi.getAdCustomerForRoom(5, springType, new ResponseListener<List<BannerBean>>() {
                @Override
                public void success(List<BannerBean> data) {
                    bannerList.clear();
                    for (BannerBean bean : data) {
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                            bannerList.add(bean);
                        }
                    }
                    dealWithEgg(bannerList);
                }

                @Override
                public void error(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }

                @Override
                public void onCodeError(int errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }
    }

    /**
     * Chat item for a newcomer's entry line, with a welcome button. It is an inner class so it can
     * open dialogs and reach completeListener and mRoomId.
     */
    public class RoomNewUserInItem implements IMultiItem {
        RoomImMessageBean bean;
        int pos;

        public RoomNewUserInItem(RoomImMessageBean bean) {
            this.bean = bean;
        }

        public RoomNewUserInItem(RoomImMessageBean bean, int pos) {
            this.bean = bean;
            this.pos = pos;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_room_new_user_in;
        }

        @Override
        public int getSpanSize() {
            // Always returns span size 0.
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The welcome button is hidden for the user's own entry and after a welcome was sent.
            if (bean.getUid().equals(UserManager.user_id)) {
                holder.find(R.id.tv_wel).setVisibility(View.GONE);
            } else {
                if (bean.isWel()) {
                    holder.find(R.id.tv_wel).setVisibility(View.GONE);
                } else {
                    holder.find(R.id.tv_wel).setVisibility(View.VISIBLE);
                }
            }
            holder.findText(R.id.tv_content).setText(Html.fromHtml(bean.getT()));
            holder.findText(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utlis.isEmp(bean.getUid())) {
                        return;
                    }
                    showUserDialog(bean.getUid());
                }
            });

            holder.findText(R.id.tv_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (Utlis.isEmp(bean.getNn())) {
                        return false;
                    }
                    // Long-press mentions the newcomer through completeListener type 1. When
                    // public chat is closed or the user is blocked, a toast shows instead, and the
                    // press still counts as handled.
                    if (RoomManager.getInstance().getmRoomBean().getScreen_opened() == 0 || RoomManager.getInstance().getmRoomBean().isIs_block()) {
                        ToastUtils.show(getString(R.string.room_dqwffy));
                        return true;
                    }

                    completeListener.complete(1, bean.getNn());
                    return true;
                }
            });

            holder.find(R.id.tv_wel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(NoDoubleClickUtils.isDoubleClick()){
                        return;
                    }
                    // The button is disabled before the request and hidden after success, so one
                    // tap sends only one welcome.
                    holder.find(R.id.tv_wel).setClickable(false);
                    PublicApi.getRoomMsgWelcome(mRoomId, bean.getUid(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            bean.setWel(true);
                            holder.find(R.id.tv_wel).setVisibility(View.GONE);
                        }

                        @Override
                        public void error(String errorMsg) {
                        }
                    });
                }
            });
        }
    }

    /**
     * The callbacks from here to respondRoomSpanpkMsg have empty bodies, so these room events
     * change nothing in this game room.
     */
    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void radioStationWish(RoomImMessageBean messageBean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean messageBean) {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void showZp(boolean showOrHide) {

    }

    @Override
    public void expressionAnimation(RoomHostInfoBean infoBean, ArrayList<RoomHostInfoBean> authList, AnimatioListener mAnimatioListener,RoomImMessageBean imBean) {

    }

    @Override
    public void refPKLeReNum(String blueScore, String redScore) {

    }

    @Override
    public void dZPState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void dZPRefush(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean messageBean) {

    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {

    }

    @Override
    public void setPKcfContent(String roomTopic) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomRecieveImg(RoomImMessageBean messageBean) {

    }

    @Override
    public void setPKState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAction(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void remUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void changeRoomBack(RoomImMessageBean messageBean) {

    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public boolean statusBarDarkFont() {
        // false asks the base activity for light status-bar icons.
        return false;
    }

    @Override
    protected void backgroundEven(MessageBean message) {

    }

    /**
     * Methods the web game page calls from JavaScript. They run off the main thread, so view work
     * is sent through mHandler.
     */
    public class AndroidAndJSInterface {

        @JavascriptInterface
        public void joinGameCallBack(String userId) {
            content = 0;
            // Acts only for the current user who is not already on a mic. It requests the first
            // seat that is free and unlocked, then stops.
            if (UserManager.getInstance().getUserBean().getUser_id().equals(userId)) {
                if(RoomManager.getInstance().isOnLine(userId)){
                    return;
                }
                // Take the first free, unlocked mic; count seats that are taken or locked
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    if (RoomManager.getInstance().getPtMinfos().get(i).getUser() == null) {
                        if (!RoomManager.getInstance().getPtMinfos().get(i).isLock()) {
                            int finalI = i;
                            PublicApi.getRoomMicroInto(mRoomId, "" + RoomManager.getInstance().getPtMinfos().get(i).getMicrophone_id(), new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    RoomManager.getInstance().getPtMinfos().get(finalI).setNewMic(true);
                                }

                                @Override
                                public void error(String errorMsg) {

                                }
                            });
                            break;
                        } else {
                            content++;
                            continue;
                        }
                        
                    }else{
                        content++;
                    }
                }
            }
            // A toast says every seat is taken when at least 8 seats were counted as taken or
            // locked. For example, with eight seats all taken, content reaches 8.
            if (content >= 8) {
                ToastUtils.show(getString(R.string.room_mwym));
            }
        }

        @JavascriptInterface
        public void H5LoadingSuccess() {
            // Posts LOADING_MISS (10009) so the overlay is hidden on the main thread.
            Message message = new Message();
            message.what = 10009;
            mHandler.sendMessage(message);

        }

    }
}
