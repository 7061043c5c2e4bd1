/*
 * Runs the screen of a voice room in PK layout: a host seat, eight guest seats, a chat list, gift
 * and entry animations, PK scores, a turntable, red packets and banners. As a RoomManagerListener
 * it is driven by the RoomManager singleton, and most callbacks read room, host and seat state
 * back from RoomManager instead of keeping copies here. Chat lines go through RoomManager.addMess
 * into messa_adapter, and kongzhiChatRec then decides whether to scroll. The mHandler state
 * machine owns the four gift popup slots, the entry-animation queue, web view removal and the
 * repeating PK icon shake. Other animations are serialized by their own busy flag and list: the
 * big combo banner, heart-match pairings, treasures and lucky bags. initData asks for microphone
 * permission, and only a grant lets RoomManager join the room.
 */
package com.solvimex.bilinxing.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.giftani.AniLuckyBagPackageBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewParent;
import butterknife.OnClick;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.dialog.BasePhoneDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.TuanzInfoDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import java.util.HashSet;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.RoomPkResultDialog;
import java.util.Iterator;
import android.view.View.OnClickListener;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import razerdp.basepopup.BasePopupWindow;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.PowerCardView;
import android.view.ViewGroup;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Room state is read from RoomManager on demand (getmRoomBean, getRoomHostInfoBean, getPtMinfos)
 * rather than cached, so each callback sees whatever RoomManager holds at that moment. Several
 * listener callbacks near the end have empty bodies and do nothing on this screen.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    /**
     * What codes for mHandler. Several callers send the same values as bare literals (10001,
     * 10005, 10007, 10008, 10009, 10010), so changing one of these values also means changing
     * those literals, or the messages stop matching their case.
     */
    public static final int ADD_GIFT = 10001;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int COLLECT_DIA = 10009;
    public static final int GO_GIFT = 10003;
    public static final int PK_ROTATION = 10007;
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_TREASURE = 10010;
    public static final int REMOVE_WEBVIEW = 10008;
    public static final int REMO_GIFT = 10002;

    /**
     * Intent extra keys. initView reads the room id through the literal "room_id" and initData
     * reads "IS_OPEN_ROOM" the same way, so these strings must stay equal to those literals.
     */
    public static final String ROOM_ID = "room_id";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";

    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;
    @BindView(R.id.chat_user_1)
    ChatUserHeadItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatUserHeadItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatUserHeadItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatUserHeadItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatUserHeadItemView chatUser5;
    @BindView(R.id.chat_user_6)
    ChatUserHeadItemView chatUser6;
    @BindView(R.id.chat_user_7)
    ChatUserHeadItemView chatUser7;
    @BindView(R.id.chat_user_8)
    ChatUserHeadItemView chatUser8;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.pk_view)
    PKView mPkview;
    @BindView(R.id.bzp)
    BaisZPan bzp;

    /**
     * Busy flags for the two treasure paths. isHeatPlay is on while the SVGA of playTreasureType2
     * is on screen, so later bid "2" treasures wait in treasureStar. isTreasurePlay is on while
     * play() works through commonTreasureList, so onReceveBaoXiang does not start a second chain.
     */
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    private ObjectAnimator animator;

    /**
     * Pearl-claim countdown created in iniRoom. onDestroy cancels it so that onTick no longer
     * writes to bottomRightCell once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    private boolean isPlaying = false;
    /**
     * Web view added by the three-argument addTreasureWebView. Tapping the background ivBj removes
     * it and clears this field; views added by the other add methods are not tracked here.
     */
    TransBgWebView gameWebview;
    private int mRoomSFtype = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The first element is removed each time transBgWebView reports completion.
     */
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    /**
     * Bid "2" treasure messages waiting for the current SVGA in playTreasureType2 to finish; they
     * are consumed from the front.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * Per-recipient copies made by dealWithGiftList; goGift drains this list from the front, one
     * entry per call.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Treasures whose bid is not "2". play() shows the head entry and removes it only when its
     * animation (or the 400 ms delay) ends, so the head is always the one on screen.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    /**
     * Chat adapter. Each new line is handed to RoomManager.addMess and the list it returns goes to
     * setData. completeListener removes a CollectItem at the same index from this adapter and from
     * RoomManager.mChatMessgs.
     */
    private SwiRcyAdapter messa_adapter;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;


    /**
     * Banner sources for bottomRightCell. bannerList (from the second request in getBanner and
     * from roomAdChange) feeds dealWithEgg; bannerListGame feeds dealWithEggGame. Both keep only
     * banners whose wealth_value the user's wealth_balance reaches.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Read from the intent in initView. It is the room key for API calls, for the user_id/room_id
     * URL parameters and for the close event in mainEven.
     */
    private String mRoomId;
    /**
     * 主播头像
     */
    TextView tvZcName;
    /**
     * Host seat avatar, looked up in findViewById rather than bound by ButterKnife. refHost,
     * setDaoJiTime, expressionAnimation and the gift-flight code all draw on it.
     */
    UserHeadImageView ivZc;
    /**
     * Sub-panels found in findViewById. Many listeners and callbacks call into them without null
     * checks, so findViewById has to run before any of them fires.
     */
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private DaojishiCell cellDaojishi;
    /**
     * Kept so that onDestroy can dismiss it while it is still visible; every "6" tap replaces it
     * with a new instance.
     */
    private NewChatMoreDialog newChatMoreDialog;
    /**
     * Created once in initView and reused for each "4" tap. The isAdded guard keeps it from being
     * shown twice, and imRongEven reads isAdded to decide on the unread dot.
     */
    private IMChatDialog imChatDialog;
    /**
     * Chat input. The send bar rlFs, the close button ivJd and the soft keyboard are shown and
     * hidden together by several handlers.
     */
    private EditText ed;
    private RelativeLayout rlFs;
    private TextView tvFs;
    /**
     * Shared callback built in initView and handed to chat items and user dialogs; see its
     * complete(type, nick) for the action codes.
     */
    private CompleteListener completeListener;
    private EventBus eventBus;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;

    /**
     * player runs gift, mount and treasure animations into fl or flCar. entryPlayer is used only
     * by the entry banner of the ADD_USER queue, so an entry effect and a gift effect can run at
     * the same time.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;

    private Animation animationInFromBottom;
    /**
     * True when the room bean's user_finance_role is set and is not "0"; it is passed to
     * NewChatMoreDialog.
     */
    private boolean canLook;
    /**
     * State of the lucky-bag sequence. giftGivingLuckyBag replaces both lists, and
     * executeLuckyBagAnimal walks them with tempAnCount, so a bag that arrives mid-sequence
     * changes the lists the running sequence reads.
     */
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    /**
     * Flags read by handleBannerOtherData to decide which extra entries (first charge, red packet
     * with its started marker, turntable) appear in the bottom-right banner. Each place that
     * changes one calls handleBannerOtherData afterwards to rebuild the banner.
     */
    private boolean isFirstPay;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private boolean isShowZhuanpan;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    private ImageView ivJd;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.iv_pk_fu)
    ImageView ivPkFu;
    @BindView(R.id.iv_pk_jian)
    ImageView ivPkJian;
    @BindView(R.id.iv_rank_ag)
    ImageView ivRankAg;
    @BindView(R.id.iv_rank_au)
    ImageView ivRankAu;
    @BindView(R.id.iv_rank_cu)
    ImageView ivRankCu;
    private ImageView ivSendImage;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    @BindView(R.id.iv_v)
    ImageView ivhostV;
    @BindView(R.id.ll_name)
    RelativeLayout llHost;
    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.tv_le_pk_num)
    TextView tvLePkNum;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;
    @BindView(R.id.tv_pk_cf)
    TextView tvPkCf;
    @BindView(R.id.tv_ri_pk_num)
    TextView tvRiPkNum;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.us_name)
    TextView usName;
    /**
     * The eight guest seats in the order chatUser1 to chatUser8. Index i matches index i of
     * RoomManager's seat list in refPTUsers, refGiftNum and queueXD, and i % 4 < 2 separates the
     * two teams.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;

    /**
     * Gifts waiting for a free popup slot. The exit callback of REMO_GIFT resends the head of this
     * list as ADD_GIFT when a slot frees up.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Busy flag for each of the four gift popups; index order matches tc_s and tim_s.
     */
    private boolean ov_s[] = new boolean[]{false, false, false, false};
    /**
     * Per-slot deadline in System.currentTimeMillis terms. REMO_GIFT retires a slot only once its
     * deadline has passed, so a combo that moves the deadline forward keeps the popup on screen.
     */
    private long tim_s[] = new long[]{0, 0, 0, 0};
    /**
     * The four popup views, filled in initView in the order tc1, tc2, tc3, tc4.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    /**
     * Message loop for the timed UI work. It is built without an explicit Looper, so it runs on
     * the thread that creates the activity. onDestroy clears its queue and sets it to null, which
     * is why many callbacks check mHandler before posting.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            //礼物
            RoomImMessageBean bean = new RoomImMessageBean();
            // A message without a RoomImMessageBean payload still gets an empty bean, so the gift
            // cases never work on null.
            if(msg.obj instanceof  RoomImMessageBean){
                bean = (RoomImMessageBean) msg.obj;
            }

            switch (msg.what){
                // First try to merge into a popup that is already showing. setNUMGift returning
                // true means slot i took the gift, and ADD_NUM_GIFT then refreshes that slot's
                // timer.
                case ADD_GIFT:
                    for(int i = 0; i < ov_s.length;i++){
                        if(ov_s[i]){
                            if(tc_s.get(i).setNUMGift(bean)){
                                Message message = new Message();
                                message.what = ADD_NUM_GIFT;
                                message.obj = bean;
                                message.arg1 = i;
                                mHandler.sendMessage(message);
                                return;
                            }
                        }
                    }

                    // No showing popup took the gift, so the first free slot gets it. If all four
                    // are busy, the gift is queued in giftTC.
                    for(int i = 0;i < ov_s.length;i++){
                        if(!ov_s[i]){
                            Message message = new Message();
                            message.what = GO_GIFT;
                            message.obj = bean;
                            message.arg1 = i;
                            // Handled synchronously instead of being sent. ov_s is marked before
                            // this call returns, so an ADD_GIFT processed right after cannot claim
                            // the same slot.
                            handleMessage(message);
                            return;
                        }
                    }

                    //添加到队列
                    giftTC.add(bean);

                    break;

                // Combo on a popup that is showing: the slot's deadline becomes now + 1800 ms and
                // a REMO_GIFT is posted for that moment. Only the slot whose index equals arg1 is
                // touched.
                case ADD_NUM_GIFT:

                    //倒计时长
                    long daojishi = 1800;
                    for(int i = 0;i < tc_s.size();i++){
                        if(i == msg.arg1){
                            tim_s[i] = System.currentTimeMillis() + daojishi;
                            AniUtil.showNumTangchuGift(tc_s.get(i));

                            Message message = new Message();
                            message.what = REMO_GIFT;
                            message.obj = bean;
                            sendMessageDelayed(message,daojishi);
                        }
                    }
                    break;

                // New popup in slot arg1: it is marked busy, bound to the bean and animated in,
                // and a REMO_GIFT is posted 2800 ms later.
                case GO_GIFT:
                    //倒计时长
                    long daojishi1 = 2800;
                    long endTime = System.currentTimeMillis() + daojishi1;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = endTime;
                    tc_s.get(msg.arg1).setBean(bean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message message = new Message();
                    message.what = REMO_GIFT;
                    message.obj = bean;
                    sendMessageDelayed(message,daojishi1);
                    break;

                // Retires every busy slot whose deadline has passed, not only the one that posted
                // this message. Example: shown at 0 ms (deadline 2800), combo at 2000 ms (deadline
                // 3800). The REMO_GIFT at 2800 sees 2800 < 3800 and leaves the slot alone; the one
                // at 3800 removes it.
                case REMO_GIFT:

                    long endTime1 = System.currentTimeMillis() ;

                    for(int i = 0;i < ov_s.length;i++){
                        if(ov_s[i] && endTime1 >= tim_s[i]){
                            final int index = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    //移走
                                    ov_s[index] = false;
                                    //排队
                                    if(giftTC.size() > 0){
                                        // The slot is freed only after the exit animation ends.
                                        // The next queued gift then goes back through ADD_GIFT, so
                                        // it can merge into a showing popup or take the freed
                                        // slot.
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

                // Fires once, three minutes after initView posts it. It adds a collect prompt to
                // the chat unless there is no room bean yet or the room is already collected;
                // changeSc removes this pending message.
                case COLLECT_DIA:
                    if(RoomManager.getInstance().getmRoomBean() == null) return;
                    if(RoomManager.getInstance().getmRoomBean().isIs_collect()){
                        return;
                    }
                    CollectItem collectItem = new CollectItem(completeListener);
                    messa_adapter.setData(RoomManager.getInstance().addMess(collectItem));
                    kongzhiChatRec();
                    break;

                // Plays the entry effect for the head of addUs. The head stays in the list while
                // it plays; complete() removes it and posts the next ADD_USER, so entries play one
                // at a time.
                case ADD_USER:

                    if(addUs.size() == 0) return;
                    if(addUs.get(0) == null) return;
                    RoomImMessageBean data = addUs.get(0);
                    String joinAni = data.getJoinAni();
                    boolean bigCar = data.isBigCar();
                    // Users without a join animation are dropped at once and the queue moves on.
                    if(!Utlis.isEmp(joinAni)){

                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Fan-club entry with the small animation: the badge image, the come-in
                        // text and the fan club name are bound to the SVGA layers keyed juxing1,
                        // juxing2 and juxing3.
                        if(!bigCar && Objects.equals(data.getIs_use_fans(),"1")){

                            if(!Utlis.isEmp(data.getS_small_image())){
                                dynamicEntity.setDynamicImage(data.getS_small_image(), "juxing1");
                            }

                            // Names longer than three characters are cut to three plus an
                            // ellipsis, so "Alexander" becomes "Ale..." before the come-in text is
                            // appended.
                            String nn1 = data.getNn();
                            if(!Utlis.isEmp(nn1)){
                                if(nn1.length() > 3){
                                    nn1 = nn1.substring(0, 3) + "...";
                                }
                            }

                            String str = nn1 + getString(R.string.come_in);
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);
                            dynamicEntity.setDynamicText(str, textPaint, "juxing2");

                            String fans_name = data.getFans_name();
                            if(!TextUtils.isEmpty(fans_name))
                            {
                                TextPaint textPaint1 = new TextPaint();
                                textPaint1.setColor(Color.WHITE);
                                textPaint1.setTextSize(24);
                                dynamicEntity.setDynamicText(fans_name, textPaint1, "juxing3");
                            }
                        }else {
                            // Big mount or wealth entry: the small container gets a fixed
                            // qb_px_240 height, and the text color is join_animation_color with
                            // "#" put in front (for example "FFCC00" becomes "#FFCC00"), or white
                            // when that value is empty.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            String nn1 =  data.getNn();
                            if(!Utlis.isEmp(nn1)){
                                if(nn1.length() > 3){
                                    nn1 = nn1.substring(0, 3) + "...";
                                }
                            }

                            String str = nn1 + getString(R.string.come_in);

                            if(!Utlis.isEmp(data.getS_small_image()))
                                dynamicEntity.setDynamicImage(data.getS_small_image(), "juxing1");

                            TextPaint textPaint = new TextPaint();
                            if(!Utlis.isEmp(data.getJoin_animation_color()))
                                textPaint.setColor(Color.parseColor("#" + data.getJoin_animation_color()));
                            else textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(24);
                            dynamicEntity.setDynamicText(str, textPaint, "juxing2");
                        }
                        // Big mounts play in flCar and everything else in ivSvgaCar; wealth_min
                        // and the dynamic layers go along with the animation resource.
                        BaisAniUtil.getInstance().playEntry(getContext(), data.getWealth_min(),  joinAni, bigCar? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                // Runs when the entry starts. For another user, a mount animation
                                // follows only when RoomManager.isPlayAni is on and is_new_mount
                                // is "0". For the current user, showCar plays the mounts from
                                // their own attires.
                                if(flCar == null)
                                {
                                    return;
                                }
                                if(!Objects.equals(UserManager.user_id, data.getUid()))
                                {
                                    if(!RoomManager.getInstance().isPlayAni)
                                        return;
                                    if("0".equals(data.getIs_new_mount())){
                                        BaisAniUtil.getInstance().playAni(VoiceChatPKActivity.this, 3, data.getRid(), data.getRres() ,flCar,player);
                                    }
                                }else {
                                    // 自己的车才加
                                    showCar();
                                }

                            }

                            // Drops the finished head and, if more users are waiting, posts the
                            // next ADD_USER.
                            @Override
                            public void complete() {
                                if(addUs.size() == 0) return;
                                addUs.remove(0);
                                if(addUs.size() == 0) return;
                                Message msg = new Message();
                                msg.what = ADD_USER;
                                msg.arg2 = 2;
                                if (mHandler != null)
                                    mHandler.sendMessage(msg);
                            }
                        });
                    } else {
                        addUs.remove(0);
                        if(addUs.size() > 0) sendEmptyMessage(ADD_USER);
                    }
                    break;

                // Both codes remove the TransBgWebView carried in obj from the content view.
                case REMOVE_TREASURE:
                case REMOVE_WEBVIEW:
                    TransBgWebView treasureWebView = (TransBgWebView)msg.obj;
                    mContentView.removeView(treasureWebView);
                    break;
                // Any other pending rotation is cleared first, so only one shake cycle is ever
                // scheduled; pkAni posts the next one 2800 ms after its animation ends.
                case PK_ROTATION:

                    removeMessages(PK_ROTATION);

                    pkAni();
                    break;
            }
        }
    };

    /**
     * Entry messages waiting for the ADD_USER chain. addUser starts the chain only when the list
     * grows from empty to one element.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    /**
     * True while the big combo banner of show1314GiftAni is on screen; further banners wait in
     * mes1314.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    // 新用户进房两分钟后弹出首充弹窗
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The popup's callback opens the recharge screen with "1".
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String s) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };
    /**
     * Heart-match messages waiting while is_showXd is true; queueXD plays them in arrival order.
     */
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;
    /**
     * Index of the lucky-bag item now animating. 0 also means idle, and giftGivingLuckyBag starts
     * a sequence only at 0.
     */
    private int tempAnCount = 0;


    /**
     * Order matters here. findViewById assigns the cells and input views that the listeners below
     * use, and tc_s and userHeadItemViews must be filled before any handler message or seat
     * refresh reads them by index.
     */
    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomManager.getInstance().manager = getSupportFragmentManager();

        // Added in slot order, so tc_s index i pairs with ov_s[i] and tim_s[i].
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        mRoomId = getIntent().getStringExtra("room_id");

        // Seat views in display order; index i must match the position of the same seat in
        // RoomManager's seat list.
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
        // Restores the chat lines RoomManager already holds, for example when the screen is opened
        // again, and jumps to the last one.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on the last item, the new-message badge set by
                // kongzhiChatRec is cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= linearLayoutManager.getItemCount() - 1) {
                        if (ivNewMess != null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                    }
                }
            }


        });
        if (mHandler != null) {
            // Schedules the collect prompt (COLLECT_DIA) for 1000 * 60 * 3 = 180000 ms later and
            // starts the PK shake loop (PK_ROTATION) at once.
            mHandler.sendEmptyMessageDelayed(10009, 1000 * 60 * 3);
            mHandler.sendEmptyMessage(10007);
        }

        // Web view whose completion pops the head of roomImMessageBeans and sends REMOVE_WEBVIEW
        // without an obj.
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                mHandler.sendEmptyMessage(10008);
            }
        });

        // Shared web view for the looting page and the ratio-sized game pages; on completion it
        // asks mHandler to remove it through REMOVE_TREASURE.
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {

            @Override
            public void complete() {
                if (mHandler == null)
                    return;
                Message message = new Message();
                message.obj = treasureWebView;
                message.what = 10010;
                mHandler.sendMessage(message);
            }
        });


        // Fills the podium avatars asynchronously; the call does not block the rest of initView.
        getRankList();
        // Handles the two actions that chat items and user dialogs report back through
        // complete(type, nick).
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object nick) {
                // type is an action code. 100 means collect the room; any other code means mention the
                // user named by nick.
                int action = (int) type;
                if (action == 100) {
                    LoadingDialog.show(getActivity());
                    // Two requests in sequence: the collect call, then the collect-message call.
                    // Only when both succeed is the local is_collect flag flipped and the prompt
                    // removed; a failure at either step just closes the loading dialog.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes the first CollectItem from the chat, and the same
                                    // index from RoomManager.mChatMessgs, then stops looking.
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if (messa_adapter.getData().get(i) instanceof CollectItem) {
                                            messa_adapter.removeData(i);
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            break;
                                        }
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
                } else {
                    // Mention: opens the input bar with "@nick " already typed and the cursor at
                    // the end.
                    String who = (String) nick;
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    ed.setText("@" + who + " ");
                    ed.setSelection(ed.getText().length());
                }
            }
        };

        // Requests whose callbacks fill the UI later. Red packets are queried only when a room id
        // came with the intent.
        requestShortcutData();

        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }
        // The countdown cell needs the room id before any countdown can start.
        cellDaojishi.setRoomId(mRoomId);
        // Starting value for the first-charge banner entry; mainEven code 92 reads it again.
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    /**
     * Fills the three podium avatars (ivRankAu, ivRankAg, ivRankCu) from the first three entries
     * of the room wealth chart. An entry without a portrait leaves its avatar as it was, and a
     * list shorter than three leaves the rest untouched; errors are ignored.
     */
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0,
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        List<UserBean> mList = ((FollowRoomBanDanBean) data).getList();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == 0 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankAu, mList.get(i).getPortrait());
                            } else if (i == 1 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankAg, mList.get(i).getPortrait());
                            } else if (i == 2 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankCu, mList.get(i).getPortrait());
                            }

                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }

    /**
     * Shows the quick-phrase row only when the server returns a non-empty list, and then scrolls
     * the chat to its last item. An empty result or an error hides the row.
     */
    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) data;
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null) {
                        if (messa_adapter.getItemCount() > 0) {
                            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                        }
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String msg) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    /**
     * 请求红包接口，判断是否隐藏红包
     */
    private void requestRedData() {

        // One envelope with is_rob other than 1 is enough: it turns on the red-packet-started
        // marker, rebuilds the banner and stops the loop. If every envelope is robbed, or the call
        // fails, the marker stays as it was.
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object data) {
                List<RedEnvelopBean> redEnvelopBeans = (List<RedEnvelopBean>) data;
                for (RedEnvelopBean redEnvelopBean : redEnvelopBeans) {
                    if (redEnvelopBean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void onCodeError(int code, String msg) {

            }
        });
    }

    /**
     * Joins the room only after microphone access is granted. The grant path hands the room id,
     * the IS_OPEN_ROOM flag and the "bundle" extra to RoomManager.initChatRoom; a refusal shows a
     * toast and closes the screen.
     */
    @SuppressWarnings("all")
    @Override
    protected void initData() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for each requested permission, here one for
        // RECORD_AUDIO.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            RoomManager.getInstance().initChatRoom(VoiceChatPKActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
                        } else {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        }
                    }
                });
        // Kept so onDestroy can check the registration and unregister; listeners are attached
        // right after.
        eventBus = EventBus.getDefault();
        initListener();
    }

    private void findViewById() {
        cellRoomTop = findViewById(R.id.cellRoomTop);
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        ed = findViewById(R.id.ed);
        rlFs = findViewById(R.id.rl_fs);
        tvFs = findViewById(R.id.tv_fs);
        ivJd = findViewById(R.id.iv_jd);
        ivSendImage = findViewById(R.id.iv_send_image);
        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);
    }

    /**
     * An open turntable panel is closed first; back leaves the screen only when the panel is
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wires the clickable panels. The bottom and top cells report taps as string codes, each
     * handled by a case below.
     */
    private void initListener() {
        try {
            // Tapping the background closes the game web view opened by the ratio variant of
            // addTreasureWebView.
            ivBj.setOnClickListener(view -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){

        }
        // Opening the grab dialog also clears the red-packet-started marker and rebuilds the
        // banner entries.
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                }
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });
        // The pearl can be claimed only when the countdown text equals the linqu string, which the
        // iniRoom timer writes in onFinish; any other text means time is still running, and a
        // toast says so. A successful claim hides the countdown and stores receive_pearl "0", so
        // iniRoom will not show it again.
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                //领取共享珍珠
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                LoadingDialog.stop();
                                VoiceChatPKActivity.this.toast(getString(R.string.common_lqcgbdyjffdndqb));
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String error) {
                                LoadingDialog.stop();
                            }
                        });
                    }

                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });
        // Bottom bar taps arrive as codes "1" to "7"; other codes do nothing.
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, VoiceChatPKActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The unread dot is cleared before the double-tap check, so a quick second
                        // tap still clears it but opens nothing.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            break;
                        }
                        //显示聊天
                        if (imChatDialog != null && !imChatDialog.isAdded()) {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    // A fresh more-actions dialog is built each time. Its complete() opens the
                    // looting page, and when the cached init data has no looting URL, init is
                    // fetched again first and stored in ErBanApp.initBean.
                    case "6":
                        //显示房间更多
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    PublicApi.getInit(new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            ErBanApp.initBean = (InitBean) o;
                                            String url=ErBanApp.initBean.getLooting_url();
                                            // Appends user_id and room_id with "&" when the URL
                                            // already has a query and with "?" otherwise: page?a=1
                                            // becomes page?a=1&user_id=…&room_id=…, and page
                                            // becomes page?user_id=…&room_id=….
                                            if (url.contains("?")) {
                                                url =url+ "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            } else {
                                                url=url+"?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            }
                                            addTreasureWebView(treasureWebView, url);
                                        }
                                        @Override
                                        public void error(String error) {
                                        }
                                    });
                                }else{
                                    String url=ErBanApp.initBean.getLooting_url();
                                    if (url.contains("?")) {
                                        url =url+ "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        url=url+"?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    }
                                    addTreasureWebView(treasureWebView, url);
                                }
                            }
                        });
                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String type) {
                                switch (type) {
                                    case "1":
                                        // Option "1" turns the host countdown off on the server
                                        // (second argument "0"). The local countdown is cancelled
                                        // only on success; errors are shown as a toast.
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                cellDaojishi.cancelTime();
                                            }

                                            @Override
                                            public void error(String error) {
                                                ToastUtils.show(error);
                                            }
                                        });

                                        break;
                                }
                            }

                        });
                        // Before it is shown, the dialog learns whether the user is the anchor,
                        // whether the host countdown is visible and whether finance data may be
                        // viewed.
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        RoomManager.getInstance().showGift(null, "1");
                        break;

                    default:
                        break;
                }
            }
        });
        // Top bar taps arrive as codes "1" and "3" to "9"; "2" has no case.
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String type) {
                switch (type) {
                    case "1":
                        LauncherActivity.startActivity(VoiceChatPKActivity.this, RoomDetailActivity.class);
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(VoiceChatPKActivity.this);
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "6":
                        new RoomDetailDialog(1)
                                .show(getSupportFragmentManager());
                        break;

                    case "4":
                        // Passes the background picture and whether the room is uncertified
                        // (certified != 1) to the ranking screen.
                        LauncherActivity.goToRoomBangdanActivity(VoiceChatPKActivity.this, RoomManager.getInstance().getmRoomBean().getBackground_pic(),
                                RoomManager.getInstance().getmRoomBean().getCertified() != 1, "1");
                        break;
                    case "8":
                        // Users who may manage the room edit the notice; everyone else sees it in
                        // a dialog, and nothing happens until the room bean exists.
                        if (RoomManager.getInstance().canTiRen()) {//房主编辑公告
                            LauncherActivity.goToNoticeEditActivity(VoiceChatPKActivity.this, 0);
                        } else {//观众显示公告
                            if (RoomManager.getInstance().getmRoomBean() == null) {
                                return;
                            }
                            GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            // 17 is Gravity.CENTER.
                            dialog.setGravity(17);
                            dialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatPKActivity.this);
                        break;
                    case "9":

                        // The fan club needs a user in the host seat; without one the tap is
                        // ignored.
                        if (RoomManager.getInstance().getRoomHostInfoBean() == null ||
                                RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                            return;
                        }
                        String zid = RoomManager.getInstance().getRoomHostInfoBean().getUser()
                                .getUser_id();
                        // Whether the current user gets host rights in the fan club dialog is
                        // taken from RoomManager's music-permission check.
                        boolean isHost = RoomManager.getInstance().isMeOnMicForMusicPermission();
                        FanClubDialog fanClubDialog = new FanClubDialog(isHost, zid, mRoomId);
                        fanClubDialog.show(getSupportFragmentManager());
                        break;
                }
            }

        });
    }

    /**
     * 显示主播需要切换的内容
     *
     * @param roomHostInfoBean
     * @param bean
     */
    @Override
    public void refHost(final RoomHostInfoBean roomHostInfoBean, RoomBean bean) {
        // Redraws the host seat. With a user: avatar, name and verified badge, and when the
        // current user is the host of a room with the turntable open, the turntable banner entry
        // is hidden. Without a user: placeholder image and cleared gifts, and RoomManager's
        // countdown starts when the room has a close timestamp.
        if (ivZc == null) {
            return;
        }
        ivZc.setHostInfoBeans(roomHostInfoBean);
        if (roomHostInfoBean.getUser() != null) {
            ivZc.setUser_imag(roomHostInfoBean.getUser());
            tvZcName.setText(roomHostInfoBean.getUser().getNick_name());

            if (roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)&&RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
                isShowZhuanpan=false;
                handleBannerOtherData();
            }
            if (roomHostInfoBean.getUser().getV() == 1) {
                ivhostV.setVisibility(View.VISIBLE);
                llHost.setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
            } else {
                ivhostV.setVisibility(View.GONE);
                // 0xffffff as an int has a zero alpha byte, so the background becomes fully
                // transparent, not white.
                llHost.setBackgroundColor(0xffffff);
            }
        } else {
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            roomHostInfoBean.setGift(null);
            roomHostInfoBean.setPeal_gift(null);
            if (bean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
            llHost.setBackgroundColor(0xffffff);
        }

        //如果有音乐权限
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        //礼物头像框展示
        final RoomHostInfoBean.JBGiftBean gift = roomHostInfoBean.getGift();
        // Frame gift on the host avatar; tapping it opens the static gift card for that gift.
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, roomHostInfoBean);

            }
        });

        // An empty host seat stops its voice wave at once.
        if (roomHostInfoBean.getUser() == null) {
            ivZc.iv_wave.stop();
        }

        // An empty seat, or a host with volume on, shows the open-mic state; otherwise the
        // closed-mic state.
        if (roomHostInfoBean.isVolume() || roomHostInfoBean.getUser() == null) {
            ivZc.openMKF();
        } else {
            ivZc.closeMKF(false);
        }
        // The send-image button is offered only to users who can manage the room, and only when
        // business_type is 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            ivSendImage.setVisibility(View.VISIBLE);
        } else {
            ivSendImage.setVisibility(View.GONE);
        }


    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean messageEvent) {
        // Quality arrives as a string code: "0" hides the indicator, "1" and "2" use net_good, "3"
        // uses net_yiban and "4" to "6" use net_bad. Any other value leaves both parts visible
        // with their previous image and color. The negative ints are opaque ARGB colors, e.g.
        // -23512 is 0xFFFFA428.
        String msg = (String) messageEvent.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (msg) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(-11862154);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(-23512);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(-61938);
                break;
            default:

                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean messageEvent) {
        // The delay arrives as a string and is shown with an "ms" suffix.
        cellRoomTop.setRoomNetQualityText((String) messageEvent.getO() + "ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeans, ArrayList<RoomHostInfoBean> upDate) {
        // Offers the heart-match choice popup only to the user in the host seat. An empty choice
        // list or an empty host seat does nothing.
        if (selectDataBeans == null || selectDataBeans.size() == 0) {
            return;
        }
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        if (!RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            return;
        }
        RoomXingDongSelectPopWin popupWindow = new RoomXingDongSelectPopWin(getContext(), selectDataBeans);
        popupWindow.setBackgroundColor(0);
        // 81 equals Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), the same gravity
        // onViewClicked uses for this popup.
        popupWindow.setPopupGravity(81);
        popupWindow.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean bean) {
        // Top-gift slot. With no bean, the empty icon and a transparent avatar are shown;
        // otherwise the filled icon and the sender's avatar. Both branches install a click
        // listener with an empty body, replacing any earlier one.
        if (bean == null) {
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, bean.getImage());
        }

    }

    @Override
    public void ptmivMkfChange(boolean isCanSpeaker, boolean spkEable) {
        // Mic icon for a seat user: open when speaking is allowed, otherwise room_mkfgb, or
        // zhubo_close_damkf when spkEable is false.
        if (isCanSpeaker) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            if (spkEable) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }

        }
    }

    @Override
    public void zcmivMkfChange(boolean chooseCancel) {
        // Mic icon for the host seat: chooseCancel true shows it open, false shows it closed.
        if (chooseCancel) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * Raw IM messages delivered by EventBus on the main thread; only private conversations matter
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message messageEvent) {
        switch (messageEvent.getConversationType()) {
            //主播收到的私信处理
            case PRIVATE:
                // A received (not sent) private message lights the unread dot on the chat button,
                // unless the chat dialog is already open.
                if (messageEvent.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue() &&
                        !imChatDialog.isAdded()) {
                    cellRoomBottom.setIvSxRedVisible(true);
                }
                break;
        }
    }

    /**
     * App-wide events by numeric code; codes not listed are ignored.
     */
    @Override
    protected void mainEven(MessageBean event) {
        switch (event.getMes_code()) {
            // Closes this screen when the event names this room id.
            case 19:
                String i = (String) event.getBean();
                if (i.equals(mRoomId)) {
                    finish();
                }
                break;
            // Clears the red-packet-started marker if it was on.
            case 80:
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            // Re-reads the first-pay flag and rebuilds the banner entries.
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            // Rank-up banner. It is skipped when the rank name equals the common_lvdengjizero
            // string; type 1 uses the wealth label and type 2 the charm label. The banner is added
            // to flCar and removed again when tapped.
            case 40:
                CustomizeMessage tdMessage = (CustomizeMessage) event.getBean();
                final IMbean iMbean = tdMessage.getmContent();
                if (getString(R.string.common_lvdengjizero).equals(iMbean.getRn())) {
                    return;
                }
                String userType;
                switch (iMbean.getType()) {
                    case 1:
                        userType = getString(R.string.caifudengji);
                        break;
                    case 2:
                        userType = getString(R.string.homepage_ranking_meili);
                        break;
                    default:
                        userType = null;
                }
                final String text = "<font color=#FFFFFF>" +
                        getString(R.string.yours) + userType + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A  >"
                        + iMbean.getRn() + "</font>";
                final RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), iMbean.getImage(), text);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
            // Shows the red-packet entry only when init data has red packets on ("1") and the
            // room's business_type is 1; otherwise hides it. Both paths rebuild the banner.
            case 39:
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
                    isShowRedPacket = true;
                    bottomRightCell.setRedPacketVisible(true);
                    handleBannerOtherData();
                } else {
                    isShowRedPacket = false;
                    bottomRightCell.setRedPacketVisible(false);
                    handleBannerOtherData();
                }
                break;
            // Opens the grab dialog and clears the started marker, like the red-packet button
            // does.
            case 76:
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            // Opens the turntable panel.
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
        }
    }

	/**
	 * Updates the talking wave for user uid. An empty or muted host seat loses its wave, and a
	 * matching host seat follows voiceOn. Each guest seat loses its wave when empty, volume-off or
	 * self-muted, and a matching seat with volume on follows voiceOn.
	 */
	@Override
	public void onlineUserVoiceOn_Off(RoomHostInfoBean item, String uid, boolean voiceOn) {


		if (item.getUser() == null || !item.isVolume()) {
			ivZc.waveVis(false);
		}
		if (item.getUser() != null && uid.equals(item.getUser().getUser_id())) {
			ivZc.waveVis(voiceOn);
		}

		for (ChatUserHeadItemView itemView : userHeadItemViews) {   //内容item刷新
			if (itemView.HostInfoBeans == null) {
				continue;
			}

			if (itemView.HostInfoBeans.getUser() == null || !itemView.HostInfoBeans.isVolume() || !itemView.HostInfoBeans.isVolume_self()) {
				itemView.headImageView.waveVis(false);
			}

			if (itemView.HostInfoBeans.getUser() != null && uid.equals(itemView.HostInfoBeans.getUser().getUser_id())) {

				if (itemView.HostInfoBeans.isVolume()) {
					itemView.headImageView.waveVis(voiceOn);
				}

			}
		}
	}

	/**
	 * 显示鑫动选择谁人
	 *
	 * @param firstIndex
	 * @param secondIndex
	 */
	public void showXDpaim(final int firstIndex, int secondIndex, ArrayList<RoomHostInfoBean> hostInfoBeans, AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {
		// Both indexes must point to occupied seats in hostInfoBeans and userHeadItemViews, since
		// each user's head is read without a null check; queueXD calls this only after finding
		// both users. The three listeners go to AniUtil.showXdUser in this order.
		AniUtil.showXdUser(getContext(),
				userHeadItemViews.get(firstIndex).headImageView.getUser_imag(),
				userHeadItemViews.get(secondIndex).headImageView.getUser_imag(), rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
				hostInfoBeans.get(firstIndex).getUser().gethead(),
				hostInfoBeans.get(secondIndex).getUser().gethead(), onAniUtilLister1, onAniUtilLister2, onAniUtilLister3);

	}

	/**
	 * 显示静态礼物
	 *
	 * @param JBGiftBean
	 */
	private void showJBGIft(RoomHostInfoBean.JBGiftBean JBGiftBean, RoomHostInfoBean roomHostInfoBean) {

		// The card shows the gift image, the sender avatar, the nickname and "name*num". Tapping
		// the card hides it. Tapping the sender opens their user dialog for the seat's microphone,
		// unless the sender is the current user, and hides the card either way.
		rlGift.setVisibility(View.VISIBLE);

		GlideUtil.getInstance().loadImage(getContext(), ivGifts, JBGiftBean.getGift_jb_image());
		GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, JBGiftBean.getUser_image());
		usName.setText(JBGiftBean.getUser_nickname());
		// The songde_ format gets one argument, for example "Rose*3" for gift name Rose and count
		// 3.
		tvMes.setText(String.format(getString(R.string.songde_), JBGiftBean.getGift_jb_name() + "*" + JBGiftBean.getNum()));
		rlGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rlGift.setVisibility(View.GONE);
			}
		});

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!UserManager.user_id.equals(JBGiftBean.getUser_id())) {   //自己不能点自己
					RoomManager.getInstance().showUserDialog(
							JBGiftBean.getUser_id(),
							roomHostInfoBean.getMicrophone_id() + "",
							UserManager.user_id,
							roomHostInfoBean.isVolume(),
							VoiceChatPKActivity.this,
							completeListener
					);
				}
				rlGift.setVisibility(View.GONE);
			}
		};

		usName.setOnClickListener(onClickListener);
		ivUser.setOnClickListener(onClickListener);
	}

	@Override
	public void showCar() {
		// Every owned attire with goods_type 2 and is_new_mount "0" is handed to the same player
		// in turn.
		for (DiyMallBean.DiyItemBean diyItemBean : UserManager.getInstance().getUserBean().getAttires()) {  //播放坐骑动画
			if (diyItemBean.getGoods_type() == 2 && "0".equals(diyItemBean.getIs_new_mount())) {
				BaisAniUtil.getInstance().playAni(this, 3, diyItemBean.getGoods_id() + "", diyItemBean.getAnimate_resource(), flCar, player);
			}
		}
	}

	/**
	 * On return to the screen, RoomManager checks with the room's token whether this room is still
	 * playing, and a fail callback closes the screen. Nothing is checked while there is no room
	 * bean.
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
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setConvenientBannerStart();
		}
	}

	/**
	 * onStart and onStop drive setBannerStart and setBannerStop, onResume and onPause drive the
	 * convenient banner; each start has its stop in the mirrored callback, so rotation pauses
	 * while the screen is hidden.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (bottomRightCell != null) {
			bottomRightCell.setBannerStart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setConvenientBannerStop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bottomRightCell != null) {   //轮播
			bottomRightCell.setBannerStop();
		}
	}

	/**
	 * Only one big combo banner at a time: while one runs, the message waits in mes1314.
	 */
	private void add1314GiftAni(RoomImMessageBean bean) {
		if (ani1314) {
			mes1314.add(bean);
		} else {
			show1314GiftAni(bean);
		}
	}

	/**
	 * Fills the banner with the sender, the first recipient, the count and the gift image, then
	 * plays it. When it ends, the next queued message is shown, or the busy flag is cleared when
	 * none is left.
	 */
	private void show1314GiftAni(RoomImMessageBean im) {
		ani1314 = true;
		RoomImMessageBean.TuBean tuBean = im.getTu().get(0);

		if (nbGShouN == null) {
			return;
		}
		nbGSongN.setText(im.getFnn());
		nbGShouN.setText(tuBean.getNn());
		nbNum.setText(im.getGc() + "");
		nvGIv.setImageResource(R.color.color_00000000);
		// The gift image comes from the gift list chosen by k == "20004"; every matching gift_id
		// loads into the same image view.
		for (GiftListBean.ListBean listBean : ErBanApp.instance.getGiftListbean(im.getK().equals("20004")).getList()) {
			if (im.getGid().equals(listBean.getGift_id() + "")) {
				GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
			}
		}

		rlNib.setVisibility(View.VISIBLE);
		AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
			@Override
			public void onAniEnd() {
				if (mes1314.size() > 0) {
					RoomImMessageBean bean = mes1314.remove(0);
					show1314GiftAni(bean);
				} else {
					ani1314 = false;
				}
			}
		});

	}

	/**
	 * Stops the timers, the countdown cell, the turntable and the more dialog before
	 * super.onDestroy. Then it tears down mHandler, the EventBus registration, the SVGA on every
	 * guest seat and the host seat, and the video gift player.
	 */
	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		newUserFirstRechargetimer.cancel();
		if (cellDaojishi != null) {
			cellDaojishi.cancelTime();
		}
		bzp.onDis();


		if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
			newChatMoreDialog.dismiss();
		}

		super.onDestroy();
		// Clearing every pending message and nulling the handler ends the gift, entry and PK
		// loops; code that posts later checks mHandler for null first.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		// Unregisters only when EventBus reports this subscriber as registered.
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
			eventBus = null;
		}


		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		// Each seat's head view is found again by its ushiv id and its SVGA stopped.
		for (ChatUserHeadItemView itemView : userHeadItemViews) {
			UserHeadImageView userHeadImageView = (UserHeadImageView) itemView.findView(R.id.ushiv);
			if (userHeadImageView.getIvSvga() != null) {
				userHeadImageView.getIvSvga().stopAnimation();
				userHeadImageView.getIvSvga().clearAnimation();
			}
		}
		if (ivZc != null) {
			if (ivZc.getIvSvga() != null) {
				ivZc.getIvSvga().stopAnimation();
				ivZc.getIvSvga().clearAnimation();
			}
		}

		VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
		if (videoGiftView != null) {
			videoGiftView.releasePlayerController();
		}
	}

	/**
	 * 刷新心动
	 *
	 * @param i
	 */
	@Override
	public void refXinDon(int i) {
		// Heart-mode stage indicator. The three step images and three buttons are reset first;
		// then stage 0 lights tvXdZb, stage 1 lights the first step and tvXdKsdjs, and stage 2
		// lights all three steps and tvXdGbxd. Other values leave everything reset.
		ivXd2.setImageResource(R.drawable.xd_c);
		ivXd3.setImageResource(R.drawable.xd_c);
		ivXd4.setImageResource(R.drawable.xd_c);


		tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
		tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
		tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

		switch (i) {
			case 1:
				ivXd2.setImageResource(R.color.white);
				tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
			case 2:
				ivXd2.setImageResource(R.color.white);
				ivXd3.setImageResource(R.color.white);
				ivXd4.setImageResource(R.color.white);
				tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
			case 0:
				tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);
				break;
		}
	}

	/**
	 * 心动消息
	 *
	 * @param xinDonMess
	 */
	@Override
	public void refXinDonMess(long xinDonMess) {
		// Milliseconds to minutes and seconds: 125000 ms becomes 125 s, shown as 2 minutes 5
		// seconds.
		xinDonMess = xinDonMess / 1000;
		int minutes = (int) (xinDonMess / 60);
		int seconds = (int) (xinDonMess % 60);
		if (tvXdKsdjs == null) {
			return;
		}
		tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), minutes, seconds));
	}

	/**
	 * Resets every seat's heat, charm icon and heart badge to zero, keeping the heat label visible
	 * only for occupied seats, and does the same for the host seat and the owner heat.
	 */
	@Override
	public void clearGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {


		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);

			itemView.headImageView.setiv_xd_live(-1);
			itemView.headImageView.setCharmIcon(0);
			itemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);    //礼物值

		}
		//房主头像
		ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
		//房主热度
		setHeart(0, true, llHotOwner, tvHotOwner);
	}

	/**
	 * Like clearGiftNum, but hides the heat display on every seat, the host seat and the owner
	 * heat.
	 */
	@Override
	public void closeGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {

		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);

			itemView.headImageView.setiv_xd_live(-1);
			itemView.headImageView.setHeart(0, false);    //礼物值

		}
		//房主头像
		ivZc.setHeartForHost(0, false);
		//房主热度
		setHeart(0, false, llHotOwner, tvHotOwner);
	}

	/**
	 * 房主头像
	 *
	 * @param list
	 */
	@Override
	public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
		// Host seat heat: hidden when the seat is empty or tallying is off (opened == 0);
		// otherwise the tally value for the host seat user, or 0 when that user has no entry.
		UserBean user = RoomManager.getInstance().getRoomHostInfoBean().getUser();
		if (user == null) {
			ivZc.setHeartForHost(0, false);
			return;
		}
		if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {   //关闭
			ivZc.setHeartForHost(0, false);
			return;
		}
		for (RoomTallyInfo.TallyDataBean data : list) {
			if (data.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {

				ivZc.setHeartForHost(data.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);    //礼物值
				return;
			}
		}
		ivZc.setHeartForHost(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);    //礼物值
	}

	/**
	 * 房主热度
	 *
	 * @param list
	 */
	@Override
	public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
		// Owner heat: the tally value for the room owner's user_id, or 0 when no entry matches. It
		// is always visible.
		boolean hasUser = false;   // 是否有这个用户
		for (RoomTallyInfo.TallyDataBean data : list) {
			if (data.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {

				setHeart(data.getVal(), true, llHotOwner, tvHotOwner);
				hasUser = true;
				break;
			}
		}
		if (!hasUser) {
			setHeart(0, true, llHotOwner, tvHotOwner);
		}
	}

	/**
	 * 开始刷新热度值
	 *
	 * @param list
	 */
	@Override
	public void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> hostInfoBeans) {


		// First pass: each seat's heat from the tally list, 0 when tallying is off, the seat is
		// empty or the user has no entry. Then charm icons are cleared when fewer than two users
		// sit on seats. Last, each team's single top seat gets a heart badge.
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);


			if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {   //关闭
				itemView.headImageView.setHeart(0, false);
				continue;
			}
			if (hostInfoBeans.get(i).getUser() == null) {
				itemView.headImageView.setHeart(0, false);
				continue;
			}
			boolean hasUser = false;   // 是否有这个用户
			for (RoomTallyInfo.TallyDataBean data : list) {
				if (data.getUser_id().equals(hostInfoBeans.get(i).getUser().getUser_id())) {

					itemView.headImageView.setHeart(data.getVal(), hostInfoBeans.get(i).getUser() != null);    //礼物值
					hasUser = true;
					break;
				}
			}
			if (!hasUser) {
				itemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);    //礼物值
			}
		}
		//麦上少于2人时不显示魅力值
		if (RoomManager.getInstance().onlineNum() < 2) {
			// RoomManager.onlineNum() below 2 clears every charm icon.
			for (int i = 0; i < userHeadItemViews.size(); i++) {
				ChatUserHeadItemView itemView = userHeadItemViews.get(i);
				//0魅力值为0不显示
				itemView.headImageView.setCharmIcon(0);
			}
		}
		//心动效果
		int nIv = -1;     //男生 礼物总数最高的位置
		boolean m = false;      //考虑如果是并列的  不显示展示
		long nNum = 0;      //男生 礼物总数最高
		int vIv = -1;     //女生 礼物总数最高的位置
		boolean v = false;      //考虑如果是并列的  不显示展示
		long vNum = 0;      //女生 礼物总数最高
		// Finds the highest microBean in each team (i % 4 < 2 covers seats 0, 1, 4, 5; the rest
		// are 2, 3, 6, 7) and flags a tie with the current best. Example for the first team, 3000,
		// 3000, 0, 0: seat 0 sets best 3000, seat 1 equals it and clears m, so no badge. With
		// 3000, 5000, 3000 the last 3000 differs from 5000 and m stays true for seat 1.
		for (int i = 0; i < userHeadItemViews.size(); i++) {
			ChatUserHeadItemView itemView = userHeadItemViews.get(i);
			itemView.headImageView.setiv_xd_live(-1);

			if (i % 4 < 2) {  //男生
				if (nNum == itemView.headImageView.microBean) {
					m = false;
				} else {
					if (nNum < itemView.headImageView.microBean) {
						nNum = itemView.headImageView.microBean;
						nIv = i;
						m = true;
					}
				}
			} else {
				if (vNum == itemView.headImageView.microBean) {
					v = false;
				} else {

					if (vNum < itemView.headImageView.microBean) {
						vNum = itemView.headImageView.microBean;
						vIv = i;
						v = true;
					}
				}
			}
		}


		//男生
		if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
			// Badges need heart mode on and a single leader: 52000 or more gives level 3, 10000 or
			// more level 2, 1000 or more level 1, below 1000 nothing. Example: 12000 gets level 2.
			if (nIv != -1 && m) {
				if (nNum >= 52000L) {   //3
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
				} else if (nNum >= 10000L) {     //2
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
				} else if (nNum >= 1000L) {         //1
					userHeadItemViews.get(nIv).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
				}
			}
			//女生
			if (vIv != -1 && v) {
				if (vNum >= 52000L) {   //3
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
				} else if (vNum >= 10000L) {     //2
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
				} else if (vNum >= 1000L) {         //1
					userHeadItemViews.get(vIv).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
				}
			}

		}

	}

    /**
     * ButterKnife binds these numeric ids. The switch compares against R.id names, so a case runs
     * only when its resource id is among the listed values.
     */
    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297845, 2131297748, 2131297594, 2131298066, 2131297802})
    public void onViewClicked(View view) {
        // Every tap is ignored until RoomManager has host seat info.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            // 页面数据未初始化完成，阻断所有操作
            return;
        }
        switch (view.getId()) {
            // Screenshot of rl_main. The save button is made invisible during capture so it is not
            // in the picture, and the bitmap is written to a .jpg named by the current time under
            // IMAGER_PATH_OTHER. If the file cannot be created the case stops here; otherwise the
            // file goes into MediaStore, a media scan is broadcast, a toast confirms and the
            // button is hidden.
            case R.id.iv_baoc:
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                // createBitmap copies the cache bitmap, so the copy is still valid after caching
                // is turned off on the next line.
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                File file = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                ImageUtil.saveBitmapFile(bitmap, file);
                try {
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                this.sendBroadcast(intent);
                toast(getString(R.string.yibaocunzaixiangcenei));
                iv_baoc.setVisibility(View.GONE);
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;
            // No break: after the guide is hidden, the tap goes on into the host seat handling
            // below.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.ll_zc:
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_vs:
                new TuanzInfoDialog().show(getSupportFragmentManager());
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_to_bullet:
                getBulletData();
                break;
            // Empty input is ignored. Otherwise the account is checked asynchronously: no phone,
            // or a phone starting with "2", opens the bind-phone dialog; otherwise the text is
            // sent and the field cleared. There is no break, so the input bar and keyboard close
            // at once, before the check answers.
            case R.id.tv_fs:
                if (Utlis.isEmp((ed.getText().toString()))) return;
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean bean = (ShareBindBean) o;
                        if (Utlis.isEmp(bean.getPhone())) {
                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                        } else {
                            if (bean.getPhone().startsWith("2")) {
                                BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                            } else {
                                RoomManager.getInstance().sendText_message(ed.getText().toString());
                                ed.setText("");
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            // Closes the input bar and keyboard before opening the room album screen.
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            // Jumps to the newest chat line and hides the badge.
            case R.id.iv_new_mess:
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            // Only the host seat user may publish the heart-match result. The request's outcome is
            // ignored, and when RoomManager already marks the result as published, the choice
            // popup is shown right away.
            case R.id.tv_xd_gbxd:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                    if (RoomManager.getInstance().is_Xd_Pub) {
                        RoomXingDongSelectPopWin win = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                        win.setBackgroundColor(0x00);

                        win.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        win.showPopupWindow(iv_xd_d);
                    }
                }
                break;
            // Host seat user only: asks the server to start heart selection; the response is
            // ignored.
            case R.id.tv_xd_ksdjs:

                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;

            // Clearing the owner heat needs an owner id and manage rights. A confirm dialog sends
            // the reset and closes itself only on success.
            case R.id.ll_hot_owner:
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()) && RoomManager.getInstance().canTiRen()) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                    baseSystemTitleDialog.dismiss();
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
        }
    }

    /**
     * Fetches the bullet-chat options, then closes the input bar and opens the chooser with this
     * screen's name, the room id and the data as JSON. A send reported back with fromType
     * "VoiceChatPKActivity" is also posted as a public-screen text.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object o) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceChatPKActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(o));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if (bean != null && !Utlis.isEmp(bean.getFromType()) && bean.getFromType().equals("VoiceChatPKActivity"))
                            RoomManager.getInstance().sendText_message(bean.getContent());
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
     * Toggles collection: it sends "1" when the room is already collected and "0" when it is not,
     * then the collect-message call. Only after both succeed is the flag flipped and the pending
     * three-minute collect prompt cancelled; the top collect button shows only while the room is
     * not collected.
     */
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object o) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        LoadingDialog.stop();
                        mHandler.removeMessages(10009);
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
     * Shown only when the message has no target (tid) or targets the current user.
     */
    @Override
    public void onSystemMessage(final com.solvimex.bilinxing.manager.room.RoomImMessageBean bean) {
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
            kongzhiChatRec();
        }
    }

    /**
     * Only "20004" gifts, or "20006" gifts with bid "2", reach dealWithGiftList; other gift
     * messages are not handled here.
     */
    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> gs) {
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {

            dealWithGiftList(bean);
        }
    }

    /**
     * 功能：1.礼物动画播放
     *
     * @param bean
     */
    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // Only messages whose at value is above 1 animate. "20004" skips box gifts (is_box "1"),
        // "20006" uses type 1, and any other k uses type 4.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
                }

            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(VoiceChatPKActivity.this, 4, bean.getGid(), "", fl, player);
            }

        }
    }

    /**
     * When the line was sent by the current user and analytics is available, a public-screen event
     * is first reported through BuryingPointManager and to Firebase.
     */
    @Override
    public void refChatAdapter(RoomImMessageBean bean) { //更新聊天列表里面的数据UI
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, bean.getUid())) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Adds the room reminder and the notice item to the chat. If init data has no reminder text,
     * init is fetched first and both items are added when it arrives; an error adds nothing.
     */
    @Override
    public void showGongGao() {
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.initBean = (InitBean) o;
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
     * Lets RoomManager append any ready-made chat item.
     */
    @Override
    public void addGpMessage(IMultiItem item) {
        messa_adapter.setData(RoomManager.getInstance().addMess(item));
        kongzhiChatRec();
    }

    // 接近底部时滚到最新消息，否则显示新消息提示
    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) {
            return;
        }

        // Example: with 50 items and the last visible at 46, 46 >= 50 - 4, so a RoomNullItem is
        // appended and the list scrolls to the end. At 45 the badge is shown instead and the
        // position is kept.
        if ((linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4)) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PK start animation: hides the PK bar, plays the ani_pk frame animation once in the middle of
     * rl_main, and after 1400 ms removes the image and shows the bar again.
     */
    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        // The first addView lets RelativeLayout create its LayoutParams. These are then given
        // CENTER_IN_PARENT (-1 is RelativeLayout.TRUE) and wrap-content size, and the view is
        // removed and added again with them.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ViewParent viewParent = pk_ani.getParent();
        ((RelativeLayout) viewParent).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable ad = (AnimationDrawable) pk_ani.getDrawable();
        ad.setOneShot(true);
        ad.start();
        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }
            }
        }, 1400);
    }

    /**
     * Closes any loading dialog before showing a new one, so only one is up.
     */
    @Override
    public void onShowLoading() {
        closeLoading();
        showLoading();
    }

    /**
     * After loading, a user whose user_cat is "1" and who still has is_first_pay starts the
     * two-minute first-charge timer, unless the popup is already recorded in preferences.
     */
    @Override
    public void onCloseLoading() {
        closeLoading();
        String s = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean bean = UserManager.getInstance().getUserBean();
        if (bean != null && "1".equals(bean.getUser_cat()) && bean.isIs_first_pay()) {
            if (TextUtils.isEmpty(s)) {
                newUserFirstRechargetimer.start();
            }
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    /**
     * 功能：1.这只是个跳转，打开房间
     *
     * @param bean
     */
    @Override
    public void goToOpenLineRoomActivity(RoomBean bean) {
        LauncherActivity.goToOpenLineRoomActivity(VoiceChatPKActivity.this, bean);
    }

    /**
     * Applies room data on entry: host avatar, red-packet and turntable entries, banners, pearl
     * countdown, room countdown and canLook. b selects the countdown source: RoomManager's fields
     * when true, the bean's time_limit when false.
     */
    @Override
    public void iniRoom(boolean b, RoomBean bean) {
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, bean.getHost().gethead());
        //转盘，红包
        if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && bean.getBusiness_type() == 1) {
            // Same rule as mainEven code 39.
            isShowRedPacket = true;
            bottomRightCell.setRedPacketVisible(true);
            handleBannerOtherData();
        } else {
            isShowRedPacket = false;
            bottomRightCell.setRedPacketVisible(false);
            handleBannerOtherData();
        }
        // The turntable state is copied into RoomManager.is_show_zp, which showZp(false) reads
        // back later.
        if (bean.getTurntable_opened() == 1) {
            RoomManager.getInstance().is_show_zp = true;
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            RoomManager.getInstance().is_show_zp = false;

            isShowZhuanpan = false;
            handleBannerOtherData();
        }
        getBanner(bean);


        //珍珠
        if (!"0".equals(bean.getReceive_pearl()) && !Utlis.isEmp(bean.getReceive_pearl())) {
            // receive_pearl holds a claim time in Unix seconds; "0" or empty hides the countdown.
            // Example: a time 90 s ahead gives a 90000 ms timer that ticks every second, and then
            // the text becomes linqu and claiming is allowed. CountDownTimer calls onFinish at
            // once for a time that has already passed.
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);
            long second = Long.parseLong(bean.getReceive_pearl()) - System.currentTimeMillis() / 1000;
            countDownTimer = new CountDownTimer(1000 * second, 1000) {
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

        //计时器
        if (b) {
            // The countdown starts only when the start time and min_time_second are present and
            // min_time_second is not "0", and only if the cell is not already visible.
            if (!TextUtils.isEmpty(RoomManager.getInstance().started_time) && !TextUtils.isEmpty(RoomManager.getInstance().min_time_second) && !"0".equals(RoomManager.getInstance().min_time_second)) {
                if (cellDaojishi.getVisibility() != View.VISIBLE) {
                    cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);
                }
            }
        } else {
            if (bean.getTime_limit() != null) {
                String min_time_second = bean.getTime_limit().getMin_time_second();
                String started_time = bean.getTime_limit().getStarted_time();
                if (!TextUtils.isEmpty(min_time_second) && !("0").equals(min_time_second) && !TextUtils.isEmpty(started_time)) {
                    if (cellDaojishi.getVisibility() != View.VISIBLE) {
                        cellDaojishi.startDaojishi(started_time, min_time_second);
                    }
                }
            }
        }
        if (bean != null && !TextUtils.isEmpty(bean.getUser_finance_role()) && !"0".equals(bean.getUser_finance_role())) {
            canLook = true;
        } else canLook = false;
    }

    /**
     * When the host seat is empty or held by someone else, the room-change screen opens for this
     * room id; this screen always closes.
     */
    @Override
    public void changgeRoomActionType() {
        // 自动更换房间(没有房主的麦上有主持撤麦)
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id) ) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    /**
     * Applies room settings. On a room change the local mic is set from isMkfOpen and the mic,
     * emoji and song buttons are shown. Otherwise RoomManager.isPlayAni is turned on and the mic
     * button hidden.
     */
    @Override
    public void refRoom(RoomBean data, ArrayList<RoomHostInfoBean> ptMinfos,boolean isRoomChanged,boolean isMkfOpen) {
        if (isRoomChanged) {
            // changeMKF gets the inverse of isMkfOpen. When the mic ends up closed and the current
            // user sits on a seat whose volume is off, the icon becomes zhubo_close_damkf.
            RoomManager.getInstance().changeMKF(!isMkfOpen);
            if (isMkfOpen) {//现在是开麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else{//现在是闭麦
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean hostInfoBean : ptMinfos) {
                    if (hostInfoBean.getUser()!=null && hostInfoBean.getUser().getUser_id().equals(UserManager.user_id)) {
                        if (!hostInfoBean.isVolume()){
                            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
                        }
                    }
                }
            }
            cellRoomBottom.setIvMkfVisible(true);
            cellRoomBottom.setIvBqVisible(true);
            cellRoomBottom.setIvDgdVisible(true);

        }else {//不拉起本地语音
            RoomManager.getInstance().isPlayAni=true;
                cellRoomBottom.setIvMkfVisible(false);
                cellRoomBottom.setIvBqVisible(true);
        }

        cellRoomTop.setRoomModeTypeForPKActivity(data.getMode_type());

        if (data.getPassword() == 1) {//有密码
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }
        // A closed public screen (screen_opened 0) or a blocked user hides the input bar and
        // switches the emoji and send buttons to their disabled content. The block check can only
        // disable, never enable again.
        if (data.getScreen_opened()==0){
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }else{
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
        }
        if (data.isIs_block()){
            cellRoomBottom.setIvBqContent(true);

            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }
        // Free mic (1) hides the queue button; any other value shows it.
        if (data.getFree_micro()==1){
            cellRoomBottom.setIvXsfVisible(false);
        }else{
            cellRoomBottom.setIvXsfVisible(true);
        }
        // The collect button is hidden for the user's own room and for collected rooms.
        if (UserManager.getInstance().isOwnRoom(data.getHost().getUser_id()) || data.isIs_collect()){

            cellRoomTop.setRoomCollectionVisible(false);
        }else{

            cellRoomTop.setRoomCollectionVisible(true);
        }
        // Heart mode on shows the heart panel and the top-gift slot.
        if (data.getHeart_opened()==1){
            llXd.setVisibility(View.VISIBLE);
            rlGbx.setVisibility(View.VISIBLE);
        }else{
            llXd.setVisibility(View.GONE);
            rlGbx.setVisibility(View.GONE);
        }
        cellRoomTop.setRoomName(data.getName());
        //设置房间获取内容
        cellRoomTop.setRoomIdContent(data.getRoom_uid());
        // Hot is shown only when above zero, so a zero value leaves the previous text in place.
        if (data.getHot()>0.00){
            cellRoomTop.setRoomHot(""+NumUtil.formatNum(""+data.getHot(), false));
        }
        // Background: .svga files play as SVGA, anything else goes through GlideUtil.loadVideo.
        if (data.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj,data.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(VoiceChatPKActivity.this, ivBj,data.getBackground_pic());
        }

        data.getHost();
        cellRoomTop.setRoomCoverContent(data.getImage());
        //设置国家国旗
        //设置房间语言
        if (data.getBusiness_type() == 1) {
            // Country and language only for business_type 1; otherwise both get empty strings.
            cellRoomTop.setCountry(data.getArea_code());
            cellRoomTop.setLanguageData(data.getLanguage());
        }else{
            cellRoomTop.setCountry("");
            cellRoomTop.setLanguageData("");
        }
        // Stores the user's role in this room from the bean.
        mRoomSFtype=data.getUser_role();
        if (data.getLiang()==1){
            cellRoomTop.setRoomLiangbiaoVisible(true);
        }else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }
        //标签
        if (data.getCertified()==1) {
            // The tag appears only for certified rooms; an uncertified room keeps whatever tag was
            // set before.
            cellRoomTop.setRoomTagName(data.getTag_name(),true);
        }
    }

    /**
     * Shows the mic-queue marker when anyone is queued.
     */
    @Override
    public void reUsPM(HashSet<String> set) {
        if (set.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    /**
     * Same .svga-or-other rule as the room background in refRoom.
     */
    @Override
    public void changeRoomBack(RoomImMessageBean messeg) {
        if (messeg.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj,messeg.getUrl());
        } else {
            GlideUtil.getInstance().loadVideo(VoiceChatPKActivity.this, ivBj,messeg.getUrl());
        }
    }

    /**
     * Plays an emoji on the sender's avatar: the host seat is checked first, then the first guest
     * seat whose user matches. A null host info bean stops it.
     */
    @Override
    public void expressionAnimation(RoomHostInfoBean hostInfoBean, ArrayList<RoomHostInfoBean> ptMinfos, AnimatioListener animatioListener, RoomImMessageBean messeg) {
        if (hostInfoBean ==null) {
            return;
        }
        if (hostInfoBean.getUser() != null && messeg.getUid().equals(hostInfoBean.getUser().getUser_id())) {
            ivZc.setExrp(messeg.getEid(),"",animatioListener);
            return;
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null) {
                continue;
            }
            UserBean shangCtUserBean = userHeadItemView.HostInfoBeans.getUser();
            if (shangCtUserBean != null && messeg.getUid().equals(shangCtUserBean.getUser_id())
                    && userHeadItemView.headImageView !=null &&userHeadItemView.headImageView!=null) {
                userHeadItemView.headImageView.setExrp(messeg.getEid(),"",animatioListener);
                return ;
            }
        }
    }

    /**
     * 添加用户
     */
    @Override
    public void addUser(RoomImMessageBean messeg) {
        // Chooses the entry animation. Fan-club users take the animation and badge of their fan
        // level; everyone else gets k "10003" and the wealth level's animation, badge, minimum and
        // color. In both paths a mount can make it a big-car entry: the current user's own car
        // from LevelUtil.getCar, or another user's rres when is_new_mount is "1".
        if (Objects.equals(messeg.getIs_use_fans(),"1")) {
            // When no fan level is found, the message keeps the joinAni it came with.
            LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(messeg.getFans_intimate());
            if (fansClubLevelList != null) {
                messeg.setJoinAni(fansClubLevelList.getJoin_animation_svg());
                messeg.setS_small_image(fansClubLevelList.getImage());
                messeg.setBigCar(false);
                messeg.setWealth_min(""+fansClubLevelList.getMin_value());
                if (Objects.equals(messeg.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
                        messeg.setJoinAni(LevelUtil.getCar());
                        messeg.setBigCar(true);
                        if (wealth != null) {
                            messeg.setS_small_image(wealth.getS_small_image());
                        }
                    }
                }else{
                    if (!Utlis.isEmp(messeg.getRres()) && "1".equals(messeg.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
                        messeg.setJoinAni(messeg.getRres());
                        messeg.setBigCar(true);
                        if (wealth != null) {
                            messeg.setS_small_image(wealth.getS_small_image());
                        }
                    }
                }
            }
        }else{
            // When no wealth level is found, the message still gets k "10003" but keeps its own
            // animation fields.
            messeg.setK("10003");
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(messeg.getWc());
            if (wealth != null) {
                messeg.setJoinAni(wealth.getJoin_animation_svg());
                messeg.setBigCar(false);
                messeg.setS_small_image(wealth.getS_small_image());
                messeg.setWealth_min(""+wealth.getMin_value());
                messeg.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(messeg.getUid(), UserManager.user_id)) {
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        messeg.setJoinAni(LevelUtil.getCar());
                        messeg.setBigCar(true);
                    }
                }else{
                    if (!Utlis.isEmp(messeg.getRres()) && "1".equals(messeg.getIs_new_mount())) {
                        messeg.setJoinAni(messeg.getRres());
                        messeg.setBigCar(true);
                    }
                }
            }
        }
        // Appending to a list that is already playing is enough, since the running ADD_USER chain
        // will reach it; only the first element starts the chain.
        addUs.add(messeg);
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }

        // The current user's follow-entry (join_type "1") puts a marker above the followed user's
        // seat.
        if ("1".equals(messeg.getJoin_type()) && messeg.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(messeg);
        }

        // Same target rule as onSystemMessage: no tid or a tid equal to the current user.
        if (Utlis.isEmp(messeg.getTid()) || messeg.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(messeg, completeListener,mRoomId, VoiceChatPKActivity.this)));
            kongzhiChatRec();
        }
    }

    /**
     * Host countdown: the time goes to the host avatar and the host name is replaced by the
     * closing-soon text.
     */
    @Override
    public void setDaoJiTime(long TimeS) {
        if (ivZc != null && tvZcName != null) {
            ivZc.setDjs(TimeS);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    /**
     * Formats the hot value through NumUtil before showing it.
     */
    @Override
    public void hotChange(RoomImMessageBean messeg) {
        cellRoomTop.setRoomHot(""+NumUtil.formatNum(""+messeg.getHot(), false));
    }

    /**
     * Nickname and content are escaped by htmlText, so their characters cannot add markup to the
     * line.
     */
    @Override
    public void zaDanMess(RoomImMessageBean messeg) {
        messeg.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + htmlText(messeg.getNickname()) + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong) + "</font> <font color=#6BF8FB >" +
                htmlText(messeg.getContent()) + "</font><font color=#ffffff >" + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messeg, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean messeg) {
        // Replaces each {{#i}} in the template with part i as a colored, optionally bold font tag.
        // Example: t "A {{#0}}" with content "x", color "FF0000" and bold gives "A <b><font
        // color=#FF0000>x</font></b>".
        String t = messeg.getT();
        for (int i = 0; i < messeg.getM().size(); i++) {
            String s = "{{#" + i + "}}";
            String content = htmlText(messeg.getM().get(i).getContent());
            String color = messeg.getM().get(i).getColor();
            String f = "<font color=#" + color + ">" + content + "</font>";
            if (messeg.getM().get(i).isBold()) {
                f = "<b>" + f + "</b>";
            }
            t = t.replace(s, f);
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t,"1")));
        kongzhiChatRec();
    }

    /**
     * Escapes text for HTML chat lines; null becomes the literal text "null". String arguments use
     * this overload; any other type uses the Object one further down.
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * is_heart "1" is a successful match: a congratulation line plus the pairing animation through
     * queueXD. Otherwise a plain heart-choice line. Names are colored by sex: usex or ssex "1"
     * gets 61C4FF, anything else F75FA5.
     */
    @Override
    public void showXingDongPublic(RoomImMessageBean messeg, ArrayList<RoomHostInfoBean> ptMinfos) {

        if (messeg.getIs_heart().equals("1")) {
            messeg.setT("<font color=#FFFFff >"+getString(R.string.gongxi)+"</font>" + "<font color=#" + (messeg.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(messeg.getUnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.heeeeeeeeeeefdsf)+"</font>" + "<font color=#" + (messeg.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getSnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.qianshouchengg)+"</font>");
            queueXD(messeg, ptMinfos,true);
        }else{
            messeg.setT(" <font color=#" + (messeg.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getUnn()) + "</font>" + "<font color=#FFFFff >"
                    +getString(R.string.xindongduix)+"</font>" + "<font color=#" + (messeg.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(messeg.getSnn()) + "</font>");

        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(messeg, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Serializes pairing animations. A new message that arrives while one plays is queued; a
     * queued one is passed with newAni false so it skips the busy check.
     */
    private void queueXD(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos,boolean newAni) {
        if (is_showXd && newAni) {
            xdList.add(bean);
        } else {
            is_showXd = true;
            int uid_index=-1;
            int sid_index=-1;
            // Finds the seat indexes of the choosing user (uid) and the chosen user (sid). When
            // either is not on a seat, the animation is skipped and the queue moves on.
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean ptMinfo = ptMinfos.get(i);
                if ( ptMinfo.getUser() != null) {
                    if ( ptMinfo.getUser().getUser_id().equals(bean.getUid())) {
                        uid_index=i;
                    }
                    if ( ptMinfo.getUser().getUser_id().equals(bean.getSid())) {
                        sid_index=i;
                    }
                }
            }
            if (sid_index!=-1 && uid_index!=-1) {
                // The first two listeners show and then hide the save-screenshot button during the
                // animation; the third clears the busy flag and plays the next queued match.
                showXDpaim(sid_index, uid_index,ptMinfos,new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.VISIBLE);
                    }
                },new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        iv_baoc.setVisibility(View.GONE);
                    }
                },new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        is_showXd=false;
                        if (xdList.size()>0){
                            //播放下一个
                            RoomImMessageBean remove = xdList.remove(0);

                            queueXD(remove,ptMinfos,false);
                        }
                    }
                });
            } else {
                is_showXd=false;
                if (xdList.size()>0){
                    //播放下一个
                    RoomImMessageBean remove = xdList.remove(0);

                    queueXD(remove,ptMinfos,false);
                }
            }
        }
    }

    /**
     * Heart-choice marks, for the host seat user only: a seat whose user is in
     * RoomManager.xdUserIds gets 1, an empty seat -1, any other occupied seat 0.
     */
    @Override
    public void refRoomIsSeclect() {
        //判断显示
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser()!=null && RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)){
            for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getPtMinfos().get(i);
                if (roomHostInfoBean.getUser()!=null){
                    boolean is_xd=false;
                    for (String xdUserId : RoomManager.getInstance().xdUserIds) {
                            if (xdUserId.equals(roomHostInfoBean.getUser().getUser_id())){
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
                                is_xd=true;
                                break;
                            }
                        }
                        if (is_xd){
                            continue;
                        }
                }

                if (RoomManager.getInstance().getPtMinfos().get(i).getUser()==null){
                    userHeadItemViews.get(i).headImageView.setXdIs(-1);
                }else{
                    userHeadItemViews.get(i).headImageView.setXdIs(0);
                }
            }
        }
    }

    /**
     * Posts event code 38 on EventBus, adds the red-packet chat line and turns on the started
     * marker in the banner.
     */
    @Override
    public void showRedStartMess(RoomImMessageBean messeg) {
        MessageBean bean = new MessageBean();
        bean.setMes_code(38);
        eventBus.post(bean);
        String t = htmlText(messeg.getNickname()) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(t)));
        kongzhiChatRec();
        isShowRedStart=true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    /**
     * State "1" opens the turntable: the panel itself is shown only to the anchor, but every
     * viewer gets the banner entry and a refresh. Any other state closes it for everyone.
     */
    @Override
    public void dZPState(RoomImMessageBean messeg) {
        //1是开启转盘

        if (messeg.getState().equals("1")) {
            if (RoomManager.getInstance().isZB()) {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only while the room has the turntable open; this variant also sets bzp.is_ref
     * before calling setIs_ref.
     */
    @Override
    public void dZPRefush(RoomImMessageBean messeg) {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
            bzp.is_ref = true;

            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
            bzp.setIs_ref();
        }
    }

    /**
     * A published result always shows the panel and starts its spin with the message.
     */
    @Override
    public void dZPPublish(RoomImMessageBean messeg) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(messeg);
    }

    /**
     * Sets both PK scores and triggers a shake; returns early until the score views exist.
     */
    @Override
    public void refPKLeReNum(String LeNum, String ReNum) {
        if (tvRiPkNum==null){
            return;
        }
        tvLePkNum.setText(LeNum);
        tvRiPkNum.setText(ReNum);
        pkAni();

    }

    /**
     * Shakes one side's icon while a PK runs: ivPkFu when the left score is lower, ivPkJian when
     * the right one is, nothing on a tie. Each shake lasts 300 ms and repeats 5 more times (1800
     * ms in all), and 2800 ms after it ends PK_ROTATION calls this again. A tie, or isPking false,
     * ends the loop until refPKLeReNum calls it again.
     */
    private void pkAni() {
        if (!RoomManager.getInstance().isPking){
            return;
        }
        ObjectAnimator animator;
        // The scores are read back from the TextViews, so those must hold plain integers.
        long LeNum = new Long(tvLePkNum.getText().toString());
        long ReNum = new Long(tvRiPkNum.getText().toString());
        if (LeNum < ReNum) {
            animator = ObjectAnimator.ofFloat(ivPkFu, "rotation", 0f, 25f, 15f, 0f, -15f, -25f, 0f);
            animator.setDuration(300);
            animator.setRepeatCount(5);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mHandler !=null){
                        mHandler.sendEmptyMessageDelayed(10007,2800);
                    }
                }
            });
            animator.start();
        }  else if (ReNum < LeNum) {
            animator = ObjectAnimator.ofFloat(ivPkJian, "rotation", 0f, 25f, 15f, 0f, -15f, -25f, 0f);
            animator.setDuration(300);
            animator.setRepeatCount(5);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mHandler !=null){
                        mHandler.sendEmptyMessageDelayed(10007,2800);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Penalty text; empty content shows the wu string in its place.
     */
    @Override
    public void setPKcfContent(String content) {
        if (Utlis.isEmp(content)) {
            tvPkCf.setText(String.format(getString(R.string.chengfa__),getString(R.string.wu)));
        } else {
            tvPkCf.setText(String.format(getString(R.string.chengfa__),content));
        }
    }

    /**
     * Shows the PK result dialog with the result and the PK users from the message.
     */
    @Override
    public void setPKPublis(RoomImMessageBean bean) {
        new RoomPkResultDialog().setUs(true, bean.getRes(), bean.getPk_user()).show(getSupportFragmentManager());
    }

    /**
     * The cross-room PK messages are passed unchanged to PKView, which owns that state.
     */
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
     * show true follows the room's turntable_opened; show false follows RoomManager.is_show_zp.
     * Either way the banner is rebuilt.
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
     * Bid "2" treasures take the SVGA path; the rest join commonTreasureList and start play() when
     * no chain is running.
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
     * Shows the oldest treasure; the busy flag stays on until the list is empty. With animations
     * on, a BaoXiangView plays, and its end removes the entry and continues. With animations off,
     * the entry is removed after 400 ms, posted on the room tag view.
     */
    private void play() {
        Iterator <RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView;
                baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean upBean) {
                        // Opening the box starts the lucky-bag flight to its recipients.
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

            // One chat line per recipient, built on a new bean that carries the sender's fields.
            // Recipients with is_player_an "1" also get their gift animation; the current user
            // sees their charm gain as recipient and their wealth gain as sender.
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
                if ("1".equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tuBean.getGid(), "", fl, player);
                }

                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                String test = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(roomImMessageBean.getFnn())) + "</font>", "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(tuBean.getNn())) + "</font>", giftInfo.getName() + "【" + tuBean.getBn() + "】", tuBean.getGc());
                if (UserManager.user_id.equals(tuBean.getId())) {
                    test += "," + "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>";
                }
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
     * Collects avatar targets for a lucky bag: the owner's top avatar (type "4") when the owner
     * received it but sits neither on a guest seat nor in the host seat, the host seat (type "1"),
     * and each guest seat (type "2") whose user received it.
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
                    // For each recipient who is the owner, the guest seat user ids are collected
                    // into listUserId again.
                    if (tuBean.getId().equals(host.getUser_id())) {
                        for (int j = 0; j < userHeadItemViews.size(); j++) {
                            RoomHostInfoBean headItemViewBean = userHeadItemViews.get(j).HostInfoBeans;
                            if (headItemViewBean != null) {
                                if (headItemViewBean.getUser() != null) {
                                    listUserId.add(headItemViewBean.getUser().getUser_id());
                                }
                            }

                        }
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
     * Creates one hidden 500 x 500 view per target, centered on its avatar: x = screen x + head
     * width / 2 - 250, and y the same way with the head height. Targets without an avatar image
     * are skipped; the views then go to giftGivingLuckyBag.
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
                        layoutParams2.width = 500;
                        layoutParams2.height = 500;
                        if (type.equals("1")) {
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
     * Pairs each recipient with its gift info; recipients without a gift id or a known gift are
     * dropped.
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
     * Plays item i only when there are as many target views as gift items. It inflates the
     * icon-and-count view and animates it to receive view i when that view belongs to the same
     * user id; otherwise nothing advances the chain, since only executeLuckyBagAnimal moves
     * tempAnCount on.
     */
    private void executeXunHuanForLuckBagAnimal(List <RoomGiftGivingView> finalReceiveViewList,
                                                List <AniLuckyBagPackageBean> finalPackageBeanList, int i) {
        if (finalReceiveViewList.size() == finalPackageBeanList.size()) {
            if (i < finalPackageBeanList.size() && i < finalReceiveViewList.size()) {
                AniLuckyBagPackageBean packageBean = finalPackageBeanList.get(i);
                String user_id = packageBean.getUser_id();
                GiftListBean.ListBean listBean = packageBean.getListBean();
                String number = packageBean.getNumber();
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
                view.setX(ErBanApp.winWidth - 250);
                view.setY(ErBanApp.winHeight - 250);
                view.setLayoutParams(layoutParams2);
                mContentView.addView(view);
                view.setVisibility(View.VISIBLE);
                RoomGiftGivingView receiveView = finalReceiveViewList.get(i);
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
     * Moves the item from the screen center to the receiver's translation while scaling it to half
     * in 500 ms, then shrinks it to nothing in 300 ms, removes both views and advances
     * tempAnCount, which goes back to 0 after the last item.
     */
    private void executeLuckyBagAnimal(RoomGiftGivingView receiveView, View itemView, FrameLayout mContentView) {
        float receiveViewX = receiveView.getTranslationX();
        float receiveViewY = receiveView.getTranslationY();
        // The start point (winWidth / 2 - 250, winHeight / 2 - 250) centers a 500 px item on
        // screen; for a 1080 px wide screen x starts at 290.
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

    /**
     * Opens a user dialog without a microphone id; the voice state comes from RoomManager.isVoa.
     */
    private void showUserDialog(String uid) {
        RoomManager.getInstance().showUserDialog(uid, null, UserManager.user_id, RoomManager.getInstance().isVoa(uid), this, completeListener);
    }

    /**
     * Binds each seat to its info, then redraws it. info_contents must not have more entries than
     * there are seats, and every seat must have info after the first loop, since the second loop
     * reads it without a check.
     */
    @Override
    public void refPTUsers(List<RoomHostInfoBean> info_contents) {
        for (int i = 0; i < info_contents.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(info_contents.get(i));
        }

        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
            // The head view is looked up again by id on each refresh.
            userHeadItemView.headImageView = (UserHeadImageView) userHeadItemView.findView(R.id.ushiv);
            View view_ri= userHeadItemView.findView(R.id.iv_zx);

            if(HostInfoBeans.getUser()==null){
                userHeadItemView.headImageView.iv_wave.stopImmediately();
                userHeadItemView.headImageView.player.stopAni();
            }


            // Seats 2, 3, 6 and 7 ((i + 1) % 4 equal to 3 or 0) sit on the right, so their menu
            // opens leftwards with RoomItemPopWinRe; for example i = 2 gives 3 % 4 = 3.
            boolean isYou = ((i + 1) % 4 == 3 || (i + 1) % 4 == 0);
            // Open mic for an empty seat or a user with both volume flags on; otherwise closed,
            // with !isVolume passed to closeMKF. A room-wide mic ban then forces the closed state.
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                userHeadItemView.headImageView.openMKF();
            } else {
                userHeadItemView.headImageView.closeMKF(!HostInfoBeans.isVolume());
            }
            //房间禁麦
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                userHeadItemView.headImageView.closeMKF(true);
            }
            userHeadItemView.headImageView.setGiftJb(null, null);
            // 0xB3FFFFFF is white with alpha 0xB3 (179 of 255); bosses get 0xB3FFD400 below.
            userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFFFFF);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    userHeadItemView.findView(R.id.ll_name).setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                } else {
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    userHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    // In melee mode, unverified users show their seat number (i + 1) on a red
                    // badge for the first team and a blue one for the second.
                    if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0){
                        userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        userHeadItemView.findText(R.id.tv_num_mai).setText("" + (i + 1));
                        userHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(i%4<2 ? R.drawable.shape_jb_ea6374_c13341_23 : R.drawable.shape_jb_1d9aff_2dbeff_23);
                    }
                }
                userHeadItemView.findText(R.id.tv_name).setBackgroundColor(0x00FFFFFF);
                userHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                userHeadItemView.headImageView.setUser_imag(HostInfoBeans.getUser());
                RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                userHeadItemView.headImageView.setGiftJb(gift, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                if (HostInfoBeans.isBoss()) {
                    userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                // Tapping an occupied seat opens that user's dialog with the seat's microphone id
                // and volume.
                userHeadItemView.headImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id()
                                , (HostInfoBeans.getMicrophone_id()) + ""
                                , UserManager.user_id
                                , HostInfoBeans.isVolume(), VoiceChatPKActivity.this, completeListener);
                    }
                });
            } else {
                // Empty seat: the team placeholder image, replaced by a boss image when the boss
                // type is 1, 2 or 3, and by the lock image when locked; lock is applied last, so
                // it wins.
                userHeadItemView.setText(R.id.tv_name, "");
                userHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0){
                    userHeadItemView.findView(R.id.ll_name).setBackgroundResource(i%4<2 ? R.drawable.room_pk_hong :R.drawable.room_pk_lan);
                    userHeadItemView.findText(R.id.tv_name).setText(getString(i%4<2?R.string.hongdui :R.string.landui));
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    userHeadItemView.findText(R.id.tv_num_mai).setText("" + (i + 1));
                    userHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(R.color.color_00000000);
                }
                userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                userHeadItemView.headImageView.setUser_imag(i%4<2 ? R.drawable.room_pk_hong_zw :R.drawable.room_pk_lan_zw);
                switch (HostInfoBeans.getBoss()) {
                    case 1:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                    default:
                }

                if (HostInfoBeans.isLock()) {
                    userHeadItemView.headImageView.setUser_imag(R.drawable.room_sss);
                }

                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    userHeadItemView.headImageView.closeMKF(true);
                } else {
                    userHeadItemView.headImageView.openMKF();
                }
                // Gift data of an empty seat is cleared.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                // Effectively final copy for the listeners below.
                ChatUserHeadItemView finalUserHeadItemView = userHeadItemView;
                userHeadItemView.headImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Managers get a popup menu. A user already on a seat jumps to this one;
                        // anyone else takes the seat directly in free-mic rooms, or applies after
                        // a confirm dialog.
                        if (RoomManager.getInstance().canTiRen()) {
                            OnClickListener szLbwClickListener = null;
                            // The take-or-jump entry exists only when the user is not the anchor.
                            if(!RoomManager.getInstance().isZB()){
                                szLbwClickListener = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Boss seats have a gender rule: type 1 is open to all,
                                        // otherwise the seat's boss value must equal gender + 1.
                                        // Example: gender 1 may only take boss 2; boss 3 shows
                                        // room_xbbf and closes the menu.
                                        if(HostInfoBeans.isBoss()
                                                &&HostInfoBeans.getBoss()!=1
                                                &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                            toast(getString(R.string.room_xbbf));
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                            return;
                                        }
                                        // Already on a seat: jump. Otherwise take this seat and
                                        // mark it with setNewMic on success.
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                                @Override
                                                public void success(Object o) {

                                                }

                                                @Override
                                                public void error(String e) {

                                                }
                                            });
                                        } else {
                                            PublicApi.getRoomMicroInto(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                                @Override
                                                public void success(Object o) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String e) {

                                                }
                                            });
                                        }
                                        finalUserHeadItemView.roomItemPopWin.dismiss();
                                    }
                                };
                            }

                            int gravity = isYou ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;

                            // Queue management for this seat.
                            OnClickListener mListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    finalUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            // Toggles the lock flag of the seat; the menu closes on success.
                            OnClickListener lockListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublicApi.getPTSetLOCK(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String e) {

                                        }
                                    });

                                }
                            };
                            // Boss setting: the clicked view selects 1, 2 or 3 (0 for any other
                            // id), and the boss flag is toggled from its current value.
                            OnClickListener bossListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int boss = 0;
                                    switch (v.getId()) {
                                        case R.id.tv_szlbw:
                                            boss = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            boss = 2;
                                            break;
                                        case R.id.tv_set_boss_female:
                                            boss = 3;
                                            break;
                                    }

                                    PublicApi.getPTSetBoss(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", !HostInfoBeans.isBoss(), boss, new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String e) {

                                        }
                                    });

                                }
                            };
                            BasePopupWindow basePopupWindow = null;
                            if (isYou) {
                                basePopupWindow = new RoomItemPopWinRe(getContext()
                                        , HostInfoBeans.isBoss()
                                        , HostInfoBeans.isLock()
                                        , RoomManager.getInstance().isOnLine(UserManager.user_id)
                                        , szLbwClickListener
                                        , mListener
                                        , lockListener
                                        , bossListener);
                            } else {
                                basePopupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss()
                                        , HostInfoBeans.isLock()
                                        , RoomManager.getInstance().isOnLine(UserManager.user_id)
                                        , szLbwClickListener
                                        , mListener
                                        , lockListener
                                        , bossListener);
                            }
                            // Stored on the seat view so the listeners above can dismiss it.
                            finalUserHeadItemView.roomItemPopWin = basePopupWindow;
                            finalUserHeadItemView.roomItemPopWin.setBackgroundColor(0);
                            finalUserHeadItemView.roomItemPopWin.setPopupGravity(gravity);

                            basePopupWindow.showPopupWindow(view_ri);
                        } else if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                            PublicApi.getPTJUMP(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                @Override
                                public void success(Object o) {

                                }

                                @Override
                                public void error(String e) {

                                }
                            });
                        }else{
                            // Without a room bean nothing happens.
                            if(RoomManager.getInstance().getmRoomBean()==null){
                                return;
                            }

                            if(RoomManager.getInstance().getmRoomBean().getFree_micro()==1){
                                if(HostInfoBeans.isBoss()
                                        &&HostInfoBeans.getBoss()!=1
                                        &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                    toast(getString(R.string.room_xbbf));
                                    return;
                                }

                                // Taking a seat needs a bound phone; no phone, or one starting
                                // with "2", opens the bind dialog instead.
                                PublicApi.getAccountInit(new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        ShareBindBean bindBean = (ShareBindBean) data;
                                        if (Utlis.isEmp(bindBean.getPhone())) {
                                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                            return;
                                        }
                                        if (bindBean.getPhone().startsWith("2")) {
                                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                            return;
                                        }
                                        PublicApi.getRoomMicroInto(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String e) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String error) {
                                        toast(error);
                                    }
                                });
                            }else{
                                //打开dialog
                                BaisTitleDialog baisTitleDialog=new BaisTitleDialog();
                                // Queue application. The confirm action sits on the dialog's
                                // no-listener, labelled logon_button_qd; it checks the boss rule
                                // and the phone, then applies with the user's guard type.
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
                                        if(HostInfoBeans.isBoss()
                                                &&HostInfoBeans.getBoss()!=1
                                                &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                            toast(getString(R.string.room_xbbf));
                                            baisTitleDialog.dismiss();
                                            return;
                                        }
                                        PublicApi.getAccountInit(new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                ShareBindBean bindBean = (ShareBindBean) data;
                                                if (Utlis.isEmp(bindBean.getPhone())) {
                                                    BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                                    return;
                                                }
                                                if (bindBean.getPhone().startsWith("2")) {
                                                    BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                                    return;
                                                }
                                                baisTitleDialog.dismiss();
                                                PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(), new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {

                                                    }

                                                    @Override
                                                    public void error(String e) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void error(String error) {
                                                ToastUtils.show(error);
                                            }
                                        });

                                    }
                                });
                                baisTitleDialog.show(getSupportFragmentManager());
                            }

                        }
                    }
                });
            }
        }


    }

    /**
     * Refreshes the room only for request 178 with result 10213.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }
    }

    /**
     * Returns false when the gift event's room id is this room; otherwise defers to the base
     * class.
     */
    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        if (RoomManager.getInstance().getmRoomBean() == null)
            return super.isOnclickAllGIft(room_id);
        if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id)) return false;
        return super.isOnclickAllGIft(room_id);
    }

    /**
     * Applies the current bannerList again.
     */
    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    /**
     * Each game message gets its own full-screen web view; on completion it is removed through
     * REMOVE_WEBVIEW with itself as obj.
     */
    @Override
    public void startGameMsg(RoomImMessageBean message) {
        TransBgWebView player = new TransBgWebView(getContext());
        player.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) return;
                Message anm = new Message();
                anm.obj = player;
                anm.what = 10008;
                mHandler.sendMessage(anm);
            }
        });
        addWebView(player, Utlis.dealWithUrl(message.getUrl()));

    }

    /**
     * 房间收藏
     */
    @Override
    public void roomCollect(RoomImMessageBean message) {
        // Chat reminder that a user collected the room; the nickname is escaped.
        String s = "<font color=#0AC896 >" + htmlText(message.getNickname()) + "</font><font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(s)));
        kongzhiChatRec();
    }

    /**
     * 房间欢迎
     */
    @Override
    public void roomWelcome(RoomImMessageBean message) {
        // Welcome line: rewritten as an @to_user chat line sent by from_user, with nickname, image
        // and id copied from from_user.
        message.setT("<font color=#0AC896 >@" + htmlText(message.getTo_user().getNickname()) + "</font><font color=#FFFFFF > " + htmlText(message.getText()) + "</font>");
        message.setFnn(message.getFrom_user().getNickname());
        message.setFimg(message.getFrom_user().getImage());
        message.setUid(message.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(message, completeListener)));
        kongzhiChatRec();
    }

    /**
     * 排麦模式切换
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean message) {
        // Applies the new mic mode from the message type, which must be numeric, resets the queue
        // marker with an empty set, then shows the queue button only when free mic is off.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(message.getType()));
        reUsPM(new HashSet<String>());
        if(RoomManager.getInstance().getmRoomBean().getFree_micro()==1){
            //自由麦 关闭
            cellRoomBottom.setIvXsfVisible(false);
        }else{
            //显示排麦
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * 夺宝开启
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean message) {
        // Line for a new treasure hunt: gift name x1, cost and number of people needed.
        String s = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + message.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + message.getConsume() + getString(R.string.read_envelop_zs) + "</font>"
                + getString(R.string.fight_treasure_2) + "<font color=#E0FF5A >" + message.getNum() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    /**
     * 夺宝参与
     */
    @Override
    public void fightTreasureJoin(RoomImMessageBean message) {
        // Line for a user joining the hunt, with the remaining number of people; the user name is
        // escaped.
        String s = "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + message.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >"
                + message.getGift_name() + "x1</font>" + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    /**
     * 夺宝成功
     */
    @Override
    public void fightTreasureSuccess(RoomImMessageBean message) {
        // Line for the hunt winner and the gift won.
        String s = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>"
                + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >"
                + message.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();

    }

    /**
     * 房间全服浮屏
     */
    @Override
    public void roomFullFloatScreen(RoomImMessageBean o) {
        // Shows the server-wide float line only when the message is meant for rooms and the user
        // has not turned the option off (it is on by default).
        if (o != null) {
            boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (o.isIs_show_room() && isshow_full_server_public_screen) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(o)));
                kongzhiChatRec();
            }
        }
    }

    /**
     * 房间广告切换
     */
    @Override
    public void roomAdChange(RoomImMessageBean message) {
        // Type "3" replaces bannerList with those of the message's ads the user's wealth_balance
        // reaches; other types do nothing.
        if (message.getType().equals("3")) {
            bannerList.clear();
            for (BannerBean bean : message.getAd_content()) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                    bannerList.add(bean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean bean) {
        // Updates the lucky-number badge of one banner by its id.
        if (bean == null) return;

        bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num()
        );
    }

    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        String t;
        // Game record line: escaped name, raw before and after text, and the distance in color.
        t = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> " + bean.getText_before() + "<font color=#E0FF5A >" + bean.getDistance() + "</font>" + bean.getText_after();

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t)));
        kongzhiChatRec();
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean bean) {
        // Image messages use their own chat item type.
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean bean) {
        // Clears RoomManager's stored chat and adds one cleared-screen notice.
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    @Override
    public void musicCallBack(RoomImMessageBean bean) {
        // Another user's music event makes this client call playBackgroundMusic(0) while a song is
        // playing.
        if (!UserManager.user_id.equals(bean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong)
                RoomManager.getInstance().playBackgroundMusic(0);
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bean) {
        // Bullet chats fly across the content view.
        if (bean == null) return;
        AniUtil.bulletChatForRoom(this, bean, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
        // The card animation plays only when animations are on; the chat line is added either way,
        // in tcolor when set, otherwise F97AA0.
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
        String t;
        if (Utlis.isEmp(bean.getTcolor())) {
            t = "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            t = "<font color=#" + bean.getTcolor() + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(t)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean bean) {
        // VIP arrivals get their own chat item type.
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(bean)));
        kongzhiChatRec();
    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean bean) {
        // A null message cancels the countdown, and so does an empty or "0" min_time_second;
        // otherwise the countdown restarts from the message. Any msg text is also added as a
        // system line.
        if (bean == null || cellDaojishi == null) {
            if (cellDaojishi != null)
                cellDaojishi.cancelTime();
            return;
        }
        if (TextUtils.isEmpty(bean.getMin_time_second()) || "0".equals(bean.getMin_time_second()))
            cellDaojishi.cancelTime();
        else {
            cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
            roomImMessageBean.setT(bean.getMsg());
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }

    /**
     * 动效飞翔效果
     */
    private void followEnterRoomLocation(RoomImMessageBean bean) {


        // Marks the followed user: a FollowEnterRoomCell goes at the avatar's screen x and 58 dp
        // above its screen y, for the host seat and for any guest seat holding target_user_id.
        // Both target types use the same offset, and each cell removes itself from fl through its
        // callback.
        List<GiftGivingImgPackageBean> imgBeans = new ArrayList<>();
        String target_user_id = bean.getTarget_user_id();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            if (target_user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                imgBeans.add(giftGivingImgPackageBean);
            }
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBean = userHeadItemView.HostInfoBeans;

            if (HostInfoBean == null) continue;

            if (HostInfoBean.getUser() == null) continue;
            UserBean user = HostInfoBean.getUser();

            if (target_user_id.equals(user.getUser_id())) {
                GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                b.setType("2");
                b.setUserHeadImageView(userHeadItemView.headImageView);
                imgBeans.add(b);
            }
        }
        if (imgBeans.size() > 0) {
            for (int i = 0; i < imgBeans.size(); i++) {
                String type = imgBeans.get(i).getType();
                ImageView image = imgBeans.get(i).getUserHeadImageView().getUser_imag();
                int[] location = new int[2];
                image.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);
                if (type.equals("1")) {
                    followEnterRoomCell.setX(
                            x);
                    followEnterRoomCell.setY(
                            y -
                                    DensityUtil.dip2px(followEnterRoomCell.getContext(),
                                            58));
                } else {
                    followEnterRoomCell.setX(
                            x);
                    followEnterRoomCell.setY(
                            y -
                                    DensityUtil.dip2px(followEnterRoomCell.getContext(),
                                            58));
                }

                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (fl != null)
                            fl.removeView(followEnterRoomCell);
                    }
                });
                if (fl != null)
                    fl.addView(followEnterRoomCell);
            }
        }
    }

    /**
     * Splits a multi-recipient gift into one copy per recipient, copying the sender's id, badge
     * and sex onto uid, bt and sex. "20006" copies carry the recipient's gift id and count, may
     * animate and post a treasure line; other copies post a gift line except box "20004" gifts.
     * goGift then drains the copies.
     */
    private void dealWithGiftList(RoomImMessageBean bean) {
        ArrayList<RoomImMessageBean.TuBean> tus = new ArrayList<>(bean.getTu());

        for (RoomImMessageBean.TuBean bb : tus) {
            RoomImMessageBean b = bean.clone();
            List<RoomImMessageBean.TuBean> list = new ArrayList<>();
            list.add(bb);
            b.setTu(list);

            b.setUid(bean.getFid());
            b.setBt(bean.getFbt());
            b.setSex(bean.getFsex());

            if (bean.getK().equals("20006")) {

                b.setGid(bb.getGid());
                b.setGc(bb.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(b);
                }
            }
            mHeartMess.add(b);
            if (!bean.getK().equals("20006")){
            if ("20004".equals(bean.getK())){
                if (!Objects.equals(bean.getIs_box(), "1")) {
                    showMesGift(b);
                }
            }else{
                showMesGift(b);
            }
            }else{//神秘宝物
                showMesTreasure(b);
            }
        }
        goGift(true, bean);
    }

    /**
     * 逐条处理连击礼物消息，每隔500毫秒处理下一条
     */
    private void goGift(boolean first, RoomImMessageBean bean) {

        // Drains one copy per call. at below 3 goes to the popup slots through ADD_GIFT, and the
        // first call also starts the flying gift effect for gifts other than "20006"; at 3 or more
        // goes to the big combo banner.
        if (mHeartMess.size() == 0) {
            return;
        }

        RoomImMessageBean r = mHeartMess.remove(0);

        // Example: at "2" uses a popup slot, at "3" the banner.
        if (Integer.valueOf(r.getAt()) < 3)
        {
            Message message = new Message();
            message.what = 10001;
            message.obj = r;
            if (mHandler == null) {
                return;
            }
            mHandler.sendMessage(message);

            if (first) {
                if (bean != null) {
                    if (!Utlis.isEmp(bean.getK())) {
                        if (!bean.getK().equals("20006")) { //除神秘宝物外 执行飞翔动效
                            giftGivingFix(bean);
                        }
                    }
                }
            }
        } else {
            add1314GiftAni(r);
        }
        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false, bean);
                }
            }, 500);
        }
    }

    /**
     * 送礼流程： 星耀-->房主-->嘉宾-->观众
     */
    private void giftGivingFix(RoomImMessageBean bean) {
        // Finds the sender's role. Later checks overwrite earlier ones: a sender who is the owner
        // ("4") and also in the host seat ends as "1", and one on a guest seat ends as "2". With
        // no match the sender counts as audience ("3").
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
        String myId = bean.getFid();

        //房主星耀 房主
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null && roomBean.getHost() != null) {
            UserBean user = roomBean.getHost();
            if (myId.equals(user.getUser_id())) {
                //赋值
                giftGivingPackageBean.setType("4");
                RoomHostInfoBean newHostInfo = new RoomHostInfoBean();
                newHostInfo.setUser(user);
                giftGivingPackageBean.setSendBean(newHostInfo);
                giftGivingPackageBean.setReceiveList(bean.getTu());
            }
        }
        //房主判断
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            if (myId.equals(user.getUser_id())) {
                //赋值
                giftGivingPackageBean.setType("1");
                giftGivingPackageBean.setSendBean(roomHostInfoBean);
                giftGivingPackageBean.setReceiveList(bean.getTu());
            }
        }
        //判断是否是PT
        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean ptInfoBean = ptMinfos.get(i);
                if (ptInfoBean != null && ptInfoBean.getUser() != null && myId.equals(ptInfoBean.getUser().getUser_id())) {
                    //赋值
                    giftGivingPackageBean.setType("2");
                    giftGivingPackageBean.setSendBean(ptInfoBean);
                    giftGivingPackageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //观众
        if (Utlis.isEmp(giftGivingPackageBean.getType())) {
            //否则是其他了
            giftGivingPackageBean.setType("3");
            RoomHostInfoBean newHostInfo = new RoomHostInfoBean();
            UserBean newUser = new UserBean();
            newUser.setUser_id(myId);
            newHostInfo.setUser(newUser);
            giftGivingPackageBean.setSendBean(newHostInfo);
            giftGivingPackageBean.setReceiveList(bean.getTu());
        }

        // Collects avatar targets among the recipients, with the same owner, host seat and guest
        // seat rules as giftGiveLuckyBag.
        List<RoomImMessageBean.TuBean> receiveList = giftGivingPackageBean.getReceiveList();
        List<GiftGivingImgPackageBean> imgBeans = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        //房主对象
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean currentHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (mRoomBean != null && mRoomBean.getHost() != null) {
            UserBean user = mRoomBean.getHost();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    boolean rb = false;
                    for (int j = 0; j < userHeadItemViews.size(); j++) {
                        ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(j);
                        RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
                        if (itemHostInfoBean.getUser() != null) {
                            userIds.add(itemHostInfoBean.getUser().getUser_id());
                        }
                    }
                    rb = userIds.contains(user.getUser_id());
                    if (currentHostInfoBean.getUser() == null) {
                        if (!rb) {
                            GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                            b.setType("4");
                            UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                            userHeadImageView.setUser_imag(ivHost);
                            b.setUserHeadImageView(userHeadImageView);
                            imgBeans.add(b);
                        }

                    } else {
                        if (!user.getUser_id().equals(currentHostInfoBean.getUser().getUser_id())) {
                            if (!rb) {
                                GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                                b.setType("4");
                                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                userHeadImageView.setUser_imag(ivHost);
                                b.setUserHeadImageView(userHeadImageView);
                                imgBeans.add(b);
                            }
                        }
                    }
                }
            }
        }
        //房主判断
        RoomHostInfoBean hostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (hostInfoBean != null && hostInfoBean.getUser() != null) {
            UserBean user = hostInfoBean.getUser();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                    b.setType("1");
                    b.setUserHeadImageView(ivZc);
                    imgBeans.add(b);
                }
            }
        }
//判断是否是PT
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
            for (int o = 0; o < receiveList.size(); o++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(o);
                if (itemHostInfoBean == null) continue;
                if (itemHostInfoBean.getUser() == null) continue;
                UserBean user = itemHostInfoBean.getUser();
                if (tuBean.getId().equals(user.getUser_id())) {
                    //赋值
                    GiftGivingImgPackageBean b = new GiftGivingImgPackageBean();
                    b.setType("2");
                    b.setUserHeadImageView(userHeadItemView.headImageView);
                    imgBeans.add(b);
                }
            }
        }

        rootAddView(bean, imgBeans, giftGivingPackageBean);
    }

    /**
     * One hidden 400 x 400 gift image per target, centered on its avatar (x + head width / 2 -
     * 200), taken from the package gift list for "20004" and "20006" and from the other list
     * otherwise. AniUtil.giftGivingAniFix then flies them from the sender's avatar, chosen by
     * sender type.
     */
    private void rootAddView(RoomImMessageBean imBean, List<GiftGivingImgPackageBean> imgBeans, GiftGivingPackageBean giftGivingPackageBean) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            String type = imgBeans.get(i).getType();
            ImageView image = imgBeans.get(i).getUserHeadImageView().getUser_imag();
            int[] location = new int[2];
            image.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            RoomGiftGivingView cll = new RoomGiftGivingView(this);
            boolean b = false;
            if (imBean.getK().equals("20004") || imBean.getK().equals("20006")) {
                b = true;
            }
            List<GiftListBean.ListBean> list2 = ErBanApp.instance.getGiftListbean(b).getList();
            for (GiftListBean.ListBean listBean : list2) {
                if (imBean != null && listBean != null) {
                    String gid = imBean.getGid();
                    String gift_id = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid) && !Utlis.isEmp(gift_id)) {
                        if (gid.equals(gift_id)) {
                            GlideUtil.getInstance().loadImage(cll.getContext(), cll, listBean.getImage());
                        }

                    }
                }
            }

            FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(-2, -2);
            laParams.width = 400;
            laParams.height = 400;
            if (type.equals("1")) {
                cll.setX(
                        x +
                                Constant.WIDTH_ZCHEADWIDTH / 2 - 200);
                cll.setY(
                        y +
                                Constant.HEIGHT_ZCHEADHEIGHT / 2 - 200);
            } else if (type.equals("4")) {
                cll.setX(
                        x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 200);
                cll.setY(
                        y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 200);
            } else {
                cll.setX(
                        x + Constant.WIDTH_PTHEADWIDTH / 2 - 200);
                cll.setY(
                        y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 200);
            }
            cll.setLayoutParams(laParams);
            cll.setVisibility(View.INVISIBLE);
            list.add(cll);
        }
        switch (giftGivingPackageBean.getType()) {
            case "1":
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
            // Guest sender: the start avatar is the seat whose user matches the sender; if several
            // match, the last one wins.
            case "2":
                GiftGivingImgPackageBean giftGivingImgPackageBean2 = null;
                RoomHostInfoBean sendBean = giftGivingPackageBean.getSendBean();
                for (int i = 0; i < userHeadItemViews.size(); i++) {
                    ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
                    RoomHostInfoBean itemHostInfoBean = userHeadItemView.HostInfoBeans;
                    if (sendBean.getUser() != null && itemHostInfoBean.getUser() != null) {
                        UserBean sendBeanUser = sendBean.getUser();
                        UserBean itemUserBean = itemHostInfoBean.getUser();
                        if (sendBeanUser.getUser_id().equals(itemUserBean.getUser_id())) {
                            giftGivingImgPackageBean2 = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean2.setType("2");
                            giftGivingImgPackageBean2.setUserHeadImageView(userHeadItemView.headImageView);
                        }
                    }
                }
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean2,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
            case "3":
                //观众没有实际的View操作
                AniUtil.giftGivingAniFix(this, null, list, mContentView, giftGivingPackageBean, imBean);
                break;
            // Owner sender: a temporary head view wrapping ivHost stands in for the owner's
            // avatar.
            case "4":
                GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                imgPackageBean.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                userHeadImageView.setUser_imag(ivHost);
                imgPackageBean.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(this, imgPackageBean,
                        list, mContentView, giftGivingPackageBean, imBean);
                break;
        }
    }

    /**
     * 连击数达到2及以上时在公屏显示送礼消息
     */
    private void showMesGift(RoomImMessageBean imBean) {
        // Looks up the gift name and adds the flag in parentheses. The line also names the goods
        // each side received and, for the current user, the charm or wealth gain.
        String gr = "";
        boolean is_pt = imBean.getK().equals("20004");
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(is_pt).getList();
        for (GiftListBean.ListBean gg : list) {
            if (("" + gg.getGift_id()).equals(imBean.getGid())) {
                gr = gg.getName();
                if (!Utlis.isEmp(imBean.getFlag())) {
                    gr = gr + "(" + imBean.getFlag() + ")";
                }
            }
        }

        if (Integer.parseInt(imBean.getAt()) >= 2) {
            String t2 = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(imBean.getFnn()) + "</font>", "<font color=#ffffff>" + htmlText(imBean.getTu().get(0).getNn()) + "</font>", gr, imBean.getGc());
            if (imBean.getGift_goods() != null) {
                t2 = t2 + "," + htmlText(imBean.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + imBean.getGift_goods().getSend_data().getGoods_name()
                        + "," + htmlText(imBean.getTu().get(0).getNn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + imBean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(imBean.getTu().get(0).getId()))
                t2 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), imBean.getTu().get(0).getC_incr()) + "</font>";
            if (UserManager.user_id.equals(imBean.getFid())) {
                t2 += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), imBean.getW_incr()) + "</font>";
            }
            imBean.setT(t2);
            refChatAdapter(imBean);
        }

    }

    /**
     * Light status bar icons.
     */
    @Override
    public boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_pk;
    }

    /**
     * Returns 0 instead of a title bar view id.
     */
    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * View whose height the base class adjusts for the bar.
     */
    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    /**
     * Treasure line from the current user's view: as recipient it shows charm, as sender wealth,
     * otherwise the recipient's name and heart value; h_rate fills the last slot.
     */
    private void showMesTreasure(RoomImMessageBean bean) {
        boolean isPackage = ((RoomImMessageBean.TuBean) bean.getTu().get(0)).getGt().equals("2");
        GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getGid(), isPackage);

        String to;
        String will;
        if (UserManager.user_id.equals(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getId())) {
            to = getString(R.string.me_personal_homepage_mlz);
            will = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            to = getString(R.string.me_personal_homepage_cfz);
            will = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            to = getString(R.string.room_xdz);
            will = "<font color=#FD27E7>" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getNn()) + "</font>";

        }

        String format = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getNn()) + "</font>", "<font color=#E0FF5A>" + listBean.getName() + "【" + htmlText(((RoomImMessageBean.TuBean) bean.getTu().get(0)).getBn()) + "】" + "</font>", bean.getGc(), will, "<font color=#ffffff>" + to, bean.getH_rate() + "</font>");
        bean.setT(format);

        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(format)));

        kongzhiChatRec();

    }

    /**
     * Catch-all overload: the value becomes text through String.valueOf, so null prints "null",
     * and is then escaped.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * 播放宝箱动画，正在播放时先排队
     */
    private void playTreasureType2(RoomImMessageBean bean) {
        // Uses the xingzai SVGA from assets. When it finishes, the next queued treasure starts and
        // this treasure's gift goes through dealWithGiftList.
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView svgaImageView = new SVGAImageView(getContext());
                    svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                    svgaImageView.setLoops(1);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            mContentView.removeView(svgaImageView);
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    mContentView.addView(svgaImageView);
                    // Placed bottom center as a qb_px_360 square and played once.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgaImageView.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
                    svgaImageView.startAnimation();
                    // The busy flag is set only once decoding has succeeded and the view is
                    // playing.
                    isHeatPlay = true;
                }

                @Override
                public void onError() {
                }
            });
        } else {
            treasureStar.add(bean);
        }
    }

    /**
     * Empty callbacks: these RoomManagerListener events need no reaction on this screen.
     */
    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void radioStationWish(RoomImMessageBean bean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean bean) {
    }

    @Override
    public void changeTopic(RoomImMessageBean bean) {


    }

    /**
     * 加入房间成功
     */
    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void setPKState(RoomImMessageBean bean) {


    }

    @Override
    public void remUser(RoomImMessageBean bean) {

    }

    /**
     * 位置改变
     */
    @Override
    public void nestChangeType(RoomImMessageBean bean) {

    }

    /**
     * 设置后台后返回的通知
     */
    @Override
    protected void backgroundEven(MessageBean messageEvent) {
    }

    @Override
    public void reOnlin() {
    }

    /**
     * 匿名表白事件
     */
    @Override
    public void anonyAction(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean bean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean bean) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean bean) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean bean) {

    }

    /**
     * 点赞更改音量
     */
    private void setHeart(long heart, boolean isShowVoleImg, LinearLayout lav_volumes, TextView lab_gift_heat) {
        // Heat below 1,000,000 is shown as is; at or above it, the value is divided by 10000 for
        // NumUtil.getVole, so 2,500,000 passes 250.0.
        if (isShowVoleImg) {
            lav_volumes.setVisibility(View.VISIBLE);
            String rongStr = "";
            if (heart < 1000000) {
                rongStr = heart + "";
            } else {
                rongStr = NumUtil.getVole((float) heart / 10000);
            }
            lab_gift_heat.setText(rongStr);
        } else {
            lav_volumes.setVisibility(View.GONE);
        }

    }

    /**
     * 添加网页
     */
    private void addWebView(TransBgWebView webView, String linkWeb) {

        // Full-size web view pinned to the top of the content view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.TOP;

        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(webView.setUrl(linkWeb), layoutParams);

    }

    /**
     * 房间内  加载游戏网页
     */
    private void addTreasureWebView(TransBgWebView webView, String linkWeb, double ratio) {
        // Game page at the bottom: the default height is screen width × 1.04 (a 1080 px wide
        // screen gives 1123), or screen height × ratio when ratio is not 0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        if (ratio!=0){
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * ratio));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = webView.setUrl(linkWeb);
        mContentView.addView(gameWebview,layoutParams);

    }

    /**
     * 房间内  加载宝箱网页
     */
    private void addTreasureWebView(TransBgWebView webView, String linkWeb) {

        // Same default height, but the view is not stored in gameWebview, so a background tap does
        // not close it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));

        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.setMargins(0, 0, 0, 0);

        mContentView.addView(webView.setUrl(linkWeb), layoutParams);

    }

    /**
     * Rebuilds the extra banner entries in a fixed order: red packet ("2", marked when a packet
     * started), turntable ("0"), first charge ("3"). The click listener is bound again to this new
     * list, so indexes always match the current build.
     */
    private void handleBannerOtherData() {
        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("2");
            if (isShowRedStart) {
                bean.setShowRedStartType("1");
            } else {
                bean.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bean);

        }
        if (isShowZhuanpan) {
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("0");
            bean.setShowRedStartType("");
            bannerOtherBeanList.add(bean);
        }

        if (isFirstPay){
            BannerOtherBean bean = new BannerOtherBean();
            bean.setType("3");
            bean.setShowRedStartType("");
            bannerOtherBeanList.add(bean);
        }


        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int index) {
                // Type "1" opens the gift dialog; the other types open the turntable, the grab
                // dialog (clearing the marker) or the first-charge dialog.
                BannerOtherBean banerBean = bannerOtherBeanList.get(index);
                if (null == banerBean) {
                    return;
                }
                String type = banerBean.getType();
                switch (type) {
                    case "0": // 转盘
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1; //礼物弹窗
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        if (isShowRedStart) {
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String type) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Game banners; a tap goes through bannerJump with the same list.
     */
    private void dealWithEggGame(List<BannerBean> bannerList) {
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);


            }
        });
    }

    /**
     * Main banners; a tap goes through bannerJump with the same list.
     */
    private void dealWithEgg(List<BannerBean> bannerList) {
        bottomRightCell.setBannerData(bannerList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);
            }
        });
    }

    /**
     * For innerWeb actions, the first "kkaudio" is replaced by "http" so the action parses as a
     * URI, and query parameters with non-empty values are collected. For host innerWeb the url
     * parameter gets user_id and room_id appended with "?" or "&". Type "0" opens it in
     * treasureWebView sized by ratio as a percentage (ratio=60 gives 0.6); other types open a new
     * web view removed through REMOVE_TREASURE.
     */
    private void bannerJump(List<BannerBean> bannerList, int position) {
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            String bannerUrl = bannerList.get(position).getAction();
            Uri uri = Uri.parse(bannerUrl.replaceFirst("kkaudio", "http"));
            Map<String, String> map = new HashMap<>();
            Set<String> names = uri.getQueryParameterNames();
            for (String name:names) {
                if (!Utlis.isEmp(uri.getQueryParameter(name))){
                    map.put(name, uri.getQueryParameter(name));
                }
            }
            try{
                if ("innerWeb".equals(uri.getHost())) {
                    String mUrl = "";
                    if (map.get("url").contains("?")) {
                        mUrl = map.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        mUrl = map.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }

                    if ("0".equals(map.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (map.get("ratio") != null){
                            ratio =  Double.parseDouble(map.get("ratio"))/100;
                        }

                        addTreasureWebView(treasureWebView, mUrl,ratio);
                    } else {
                        LoadingDialog.show(this);
                        TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                Message message = new Message();
                                message.obj = tal;
                                message.what = 10010;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(tal, mUrl);
                    }

                }
            }catch (Exception e){
                // Any exception, for example when there is no url parameter, only closes the
                // loading dialog.
                LoadingDialog.stop();
            }

        } else {
            // Other actions store the room id and the full-screen flag in Constant before
            // Utlis.dealWithAction handles them.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL =  bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction(),getSupportFragmentManager());
        }
    }

    /*
       获取 banner
     */
    private void getBanner(RoomBean data) {

        // Two ad requests. The first (argument 10) fills the game banners. The second (argument 3)
        // fills the main banners and runs only when the room has a room type, with plug "1" for
        // type ids 4 and 14. Both keep only banners within the user's wealth_balance, and errors
        // are shown as toasts.
        ResponseListener listener = new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> dataEntity) {
                bannerListGame.clear();
                for (BannerBean banner:dataEntity){
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()){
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
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        };

        PublicApi.getAdCustomerForRoom(10, "", listener);




        if(data != null && data.getRoom_type() != null){
            int room_type = data.getRoom_type().getId();
            String plug = "";
            if (room_type == 4 || room_type == 14) {
                plug = "1";
            }
            PublicApi.getAdCustomerForRoom(3, plug, new ResponseListener<List<BannerBean>>() {
                @Override
                public void success(List<BannerBean> dataEntity) {
                    bannerList.clear();
                    for (BannerBean banner:dataEntity){
                        if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= banner.getWealth_value()){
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
                public void onCodeError(int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }

    }
}
