/*
 * Runs the radio-station voice room screen. It binds its views, asks for microphone permission and
 * has RoomManager join the room. Then, as the RoomManagerListener, it turns each room event into
 * UI on the host avatar, the eight seat views, the chat list, the banners and the overlay
 * animations. Chat lines go through RoomManager.addMess into messa_adapter, and kongzhiChatRec
 * then decides whether to auto-scroll. Timed work goes through mHandler: gift pop-ups share four
 * slots plus an overflow queue, and entry animations play one at a time from addUs. Treasure
 * boxes, big gifts, lucky bags and star treasures each keep their own queue and busy flag, which
 * hold later items back while one plays.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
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
import com.solvimex.bilinxing.widget.ChatRadioStationHeadItemView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomCounterCell;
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
import androidx.annotation.NonNull;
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
import android.os.Bundle;
import android.view.Gravity;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.bean.RadioStationWishGiftListBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationwish.WishHolderView;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.ExpListDialog;
import android.text.Html;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.GuardListBean;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.liulishuo.okdownload.core.Util;
import java.util.HashSet;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import butterknife.OnClick;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.dialog.RadioStationTopicShowEditDialog;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.widget.BaoXiangView;
import java.util.Iterator;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import android.content.Intent;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.dialog.OpenGuardDialog;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.widget.PowerCardView;
import android.net.Uri;
import android.webkit.WebView;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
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
 * Most public void methods below are RoomManagerListener callbacks, which RoomManager calls once
 * initData has started the room with this activity as its listener. Each callback reads
 * RoomManager state and updates only this screen's views, so room state itself lives in
 * RoomManager and not in the activity.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {
    /**
     * Intent extra keys for starting this screen. initView and initData read the room id and the
     * open-room flag through the literal strings "room_id" and "IS_OPEN_ROOM". Changing a
     * constant's value alone therefore does not change what is read.
     */
    public static final String ROOM_ID = "room_id";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";
    /**
     * True while a star-treasure SVGA (bid "2") is on screen. playTreasureType2 queues new ones
     * into treasureStar instead of starting them, and the SVGA's onFinished resets it and pulls
     * the next one.
     */
    boolean isHeatPlay = false;
    /**
     * Message codes for mHandler. Other code also posts some of them as plain numbers (10001,
     * 10005, 10007, 10008, 10009), so every value must stay unique and unchanged, or those posts
     * land on the wrong case.
     */
    public static final int REMO_GIFT = 10002;
    public static final int GO_GIFT = 10003;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int REMOVE_TREASURE = 10009;
    /**
     * The web view most recently opened by the three-argument addTreasureWebView. Tapping the
     * background ivBj removes it from mContentView and clears this field. The two-argument variant
     * does not set it.
     */
    TransBgWebView gameWebview;
    /**
     * Overlay web view created in initView. When it completes it drops the head of
     * roomImMessageBeans and posts REMOVE_WEBVIEW.
     */
    TransBgWebView transBgWebView;
    /**
     * Shared web view for the looting page opened from the more-dialog and for banner actions with
     * type "0". When it completes it posts REMOVE_TREASURE carrying itself, and the handler then
     * removes it from mContentView.
     */
    TransBgWebView treasureWebView;
    /**
     * PK panel. Every span-PK callback further down forwards its message here unchanged, and
     * showPkAni hides it while the intro animation plays.
     */
    PKView mPkview;
    /**
     * 聊天表
     */

    private SwiRcyAdapter messa_adapter;
    /**
     * Room id from the intent extra "room_id". It is used in API calls, built URLs and the
     * wish-activity bundle, and is compared against the id carried by mes_code 19 to decide
     * whether to close this screen.
     */
    private String mRoomId;
    /**
     * Host user id, refreshed from the room bean each time refRoom runs.
     */
    private String hostId;
    /**
     * Single private-chat dialog instance. Before showing it, the bottom-bar handler checks
     * isAdded, and imRongEven uses the same check to decide whether to light the unread dot.
     */
    private IMChatDialog imChatDialog;
    /**
     * Layout manager of the chat list. kongzhiChatRec and the scroll listener compare its last
     * visible position with its item count to tell whether the user is at the bottom.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Room background view. refRoom and changeRoomBack load an SVGA into it when the URL ends in
     * ".svga" and a video otherwise. Tapping it closes gameWebview.
     */
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    // 礼物动画
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;

    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;

    /**
     * Pearl-receive countdown that iniRoom creates when the room bean has a receive_pearl time.
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    /**
     * Panel that showJBGIft fills with the gold-coin gift shown beside a host or seat avatar.
     * Tapping it hides it again.
     */
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    @BindView(R.id.iv_gifts)
    ImageView ivGifts;

    /**
     * Host header views looked up in findViewById rather than bound by ButterKnife. refHost,
     * setDaoJiTime and the gift-flight code use them. ivZc is also the target view for gifts sent
     * to or by the host.
     */
    private ImageView iv_v;
    private TextView tvFs;
    private UserHeadImageView ivZc;
    private TextView tvZcName;
    private TextView tv_zc_title;
    /**
     * Three rank avatars. getRankList fills them from the room wealth chart and refHost from the
     * host's guard ranking. Both write the same three views, so whichever response arrives last is
     * what shows.
     */
    ImageView ivPhb1;
    ImageView ivPhb2;
    ImageView ivPhb3;

    /**
     * Views of the big-gift banner. show1314GiftAni fills them for gifts whose at value is 3 or
     * more.
     */
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    /**
     * onResume re-checks the room connection only while this is false.
     */
    private boolean isPlaying = false;
    /**
     * State of the lucky-bag sequence that tempAnCount walks through. Entry i of the gift list is
     * flown to view i of the receiver list, and both lists must be the same length.
     */
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    /**
     * Counter shown next to the host. setHeart sets its text or hides it.
     */
    private RoomCounterCell cellCounter;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;
    /**
     * Slide-in animation that initView loads with fillAfter set, so a view it animates keeps the
     * final position.
     */
    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    private DaojishiCell cellDaojishi;
    /**
     * Whether the red-packet entry is offered (isShowRedPacket) and whether it carries the
     * "started" badge (isShowRedStart). handleBannerOtherData rebuilds the extra banner pages from
     * these two flags plus isFirstPay, so each change to them is followed by a call to it.
     */
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private NewChatMoreDialog newChatMoreDialog;
    private CompleteListener completeListener;
    private LinearLayout llIndicator;

    @BindView(R.id.tv_ht)
    TextView tvHt;
    /**
     * Default EventBus, assigned in initData. onDestroy unregisters this activity only if it is
     * registered and only then nulls the field. showRedStartMess posts through it, so it must not
     * be called before initData.
     */
    private EventBus eventBus;
    /**
     * Whether the user still has the first-pay offer. It is read in initView and on mes_code 92,
     * and decides whether handleBannerOtherData adds a first-charge page.
     */
    private boolean isFirstPay;

    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    /**
     * Image-send button. refHost shows it only when RoomManager.canTiRen() is true and the room's
     * business_type is 1.
     */
    private ImageView ivSendImage;

    /**
     * Set in iniRoom to true when user_finance_role is present and not "0". It is passed to
     * NewChatMoreDialog.
     */
    private boolean canLook;

    /**
     * Wish carousel container. setWishData shows or hides it by role and data, and refHost hides
     * it when the host seat is empty.
     */
    private LinearLayout llRadioStationWish;

    /**
     * Carousel for the wish pages. onResume starts turning it every 3000 ms and onPause stops it.
     */
    private ConvenientBanner convenientBanner;
    /**
     * User role copied from the room bean in refRoom.
     */
    private int mRoomSFtype = 0;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;

    /**
     * The eight seat views. initView sets a seat style value on each (2 for seat 1, 1 for seats 2
     * to 4, 0 for seats 5 to 8) and stores them in userHeadItemViews in this order.
     */
    @BindView(R.id.chat_user_1)
    ChatRadioStationHeadItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatRadioStationHeadItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatRadioStationHeadItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatRadioStationHeadItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatRadioStationHeadItemView chatUser5;
    @BindView(R.id.chat_user_6)
    ChatRadioStationHeadItemView chatUser6;
    @BindView(R.id.chat_user_7)
    ChatRadioStationHeadItemView chatUser7;
    @BindView(R.id.chat_user_8)
    ChatRadioStationHeadItemView chatUser8;
    /**
     * Heart-mode indicators. refXinDon first resets all of them and then lights some according to
     * teamId.
     */
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    /**
     * Heart-mode bar. refRoom shows it only when the room's heart_opened is 1.
     */
    LinearLayout llXd;
    /**
     * Chat list RecyclerView. kongzhiChatRec returns early while it is null.
     */
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    private ImageView ivJd;

    private RelativeLayout rlFs;
    /**
     * Seat views in seat order. refPTUsers, clearGiftNum and refGiftNum index it in parallel with
     * the seat-info list they receive, so those lists need at least eight entries.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;

    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    /**
     * Star treasures (bid "2") waiting while isHeatPlay is set. onFinished takes the first entry
     * and plays it.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * Per-recipient gift copies that dealWithGiftList builds and goGift drains one every 500 ms.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Plain treasure-box queue for play(). isTreasurePlay is true while its first entry is
     * playing, and onReceveBaoXiang only calls play() when the flag is false.
     */
    boolean isTreasurePlay = false;
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    /**
     * Banner sources filtered by the user's wealth balance. getBanner and roomAdChange fill
     * bannerList for the main banner, and getBanner fills bannerListGame for the game banner.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Animation players: player is shared by gift, mount and treasure animations, and entryPlayer
     * is used only by entry animations.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    private EditText ed;


    public static final int ADD_GIFT = 10001;

    /**
     * Gift pop-ups that arrived while all four slots were busy. Each time a slot finishes sliding
     * out, one entry is taken from the front.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * ov_s[i] is true while slot i is showing. tim_s[i] is the earliest wall-clock time in ms at
     * which slot i may slide out. REMO_GIFT compares it with the current time so that an extended
     * slot outlives older removal messages.
     */
    private boolean ov_s[] = new boolean[]{false, false, false, false};
    private long tim_s[] = new long[]{0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, which is
     * the main thread. onDestroy clears it and sets it to null, and several callbacks check for
     * null before posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages posted without an object, such as COLLECT_DIA or the timed ADD_USER, get an
            // empty bean so that the cases below never see null.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                // Three attempts in order. First it tries to add to the count of a slot already
                // showing, when that slot's setNUMGift accepts the bean. Then it takes the first
                // free slot. Otherwise the bean waits in giftTC.
                case ADD_GIFT: {
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {
                            boolean b = tc_s.get(i).setNUMGift(bean);
                            if (b) {
                                Message message = new Message();
                                message.what = ADD_NUM_GIFT;
                                message.obj = bean;
                                message.arg1 = i;
                                // The count bump goes through the queue. ADD_NUM_GIFT then pushes
                                // that slot's removal time back.
                                sendMessage(message);
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message m = new Message();
                            m.what = GO_GIFT;
                            m.obj = bean;
                            m.arg1 = i;
                            // Calling handleMessage directly marks the slot busy in the same pass,
                            // so a second ADD_GIFT handled right after cannot pick the same free
                            // slot.
                            handleMessage(m);
                            return;
                        }
                    }
                    giftTC.add(bean);
                }
                break;
                // Slides out every busy slot whose removal time has come. Example: a gift shown at
                // t=0 sets tim to 2800 and posts REMO at 2800. A bump at t=2000 sets tim to 3800
                // and posts another REMO. The REMO at 2800 sees 2800 < 3800 and leaves the slot,
                // and the one at 3800 removes it.
                case REMO_GIFT: {
                    long ct = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] && ct >= tim_s[i]) {
                            final int s = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is freed only after the slide-out animation ends.
                                    // Then one queued gift is re-posted as ADD_GIFT, which may
                                    // land in this slot or merge into another.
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
                }
                break;
                // arg1 is the slot index. The pop-up stays for 2800 ms: the removal time and the
                // delayed REMO_GIFT both use that value.
                case GO_GIFT: {
                    long ct = System.currentTimeMillis();
                    long ml = ct + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = ml;
                    tc_s.get(msg.arg1).setBean(bean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message message = new Message();
                    message.what = REMO_GIFT;
                    message.obj = bean;
                    sendMessageDelayed(message, 2800);
                }
                break;
                // Extends only the slot given in arg1, to 1800 ms from now, replays its count
                // animation and posts a matching REMO_GIFT.
                case ADD_NUM_GIFT: {
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            tim_s[i] = System.currentTimeMillis() + 1800;
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message message = new Message();
                            message.what = REMO_GIFT;
                            message.obj = bean;
                            sendMessageDelayed(message, 1800);
                        }
                    }
                }
                break;
                case ADD_USER: {
                    // addUs is played strictly one at a time. The head is removed in complete(),
                    // which posts the next ADD_USER, or at once when it has no entry animation.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean roomImMessageBean = addUs.get(0);
                    String joinAni = roomImMessageBean.getJoinAni();
                    boolean isBigCar = roomImMessageBean.isBigCar();
                    // With no entry animation the head is dropped at once (else branch below) so
                    // the queue does not stall.
                    if (!Utlis.isEmp(joinAni)) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Big mounts and non-fan entries use the tall car layout with a coloured
                        // caption. Fan entries keep the layout and add the fan name as a third
                        // text.
                        if (isBigCar || !Objects.equals(roomImMessageBean.getIs_use_fans(), "1")) {
                            ((RelativeLayout.LayoutParams)ivSvgaCar.getLayoutParams()).height=getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            String nn = roomImMessageBean.getNn();
                            // Nicknames longer than three characters are cut to three plus "...",
                            // so "abcdef" shows as "abc..." before the come-in text is appended.
                            if (!Utlis.isEmp(nn) && nn.length() > 3) {
                                nn = nn.substring(0, 3) + "...";
                            }
                            String text = nn + getString(R.string.come_in);
                            // Keys "juxing1", "juxing2" and "juxing3" name replaceable image and
                            // text items inside the SVGA file.
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            if (!Utlis.isEmp(roomImMessageBean.getJoin_animation_color())) {
                                // The colour is stored without "#", so "FFD400" becomes "#FFD400".
                                // Color.parseColor throws IllegalArgumentException on text it
                                // cannot parse.
                                textPaint.setColor(Color.parseColor("#" + roomImMessageBean.getJoin_animation_color()));
                            } else {
                                textPaint.setColor(Color.WHITE);
                            }
                            textPaint.setTextSize(24);
                            dynamicEntity.setDynamicText(text, textPaint, "juxing2");
                        } else {
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            String nn = roomImMessageBean.getNn();
                            if (!Utlis.isEmp(nn) && nn.length() > 3) {
                                nn = nn.substring(0, 3) + "...";
                            }
                            String text = nn + getString(R.string.come_in);
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);
                            dynamicEntity.setDynamicText(text, textPaint, "juxing2");

                            String fans_name = roomImMessageBean.getFans_name();
                            if (!TextUtils.isEmpty(fans_name)) {
                                TextPaint textPaint1 = new TextPaint();
                                textPaint1.setColor(Color.WHITE);
                                textPaint1.setTextSize(24);
                                dynamicEntity.setDynamicText(fans_name, textPaint1, "juxing3");
                            }
                        }
                        // Big mounts play in flCar and the rest in ivSvgaCar, always through
                        // entryPlayer. The start callback adds mount animations and complete
                        // advances the queue.
                        BaisAniUtil.getInstance().playEntry(getContext(),roomImMessageBean.getWealth_min(), joinAni, isBigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                // Returns when the bound view is no longer available.
                                if (flCar == null) {
                                    return;
                                }
                                // For other users, the mount animation also plays when room
                                // animations are on and is_new_mount is "0". For the current user,
                                // showCar plays the user's own mounts instead.
                                if (!Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
                                    if (RoomManager.getInstance().isPlayAni && "0".equals(roomImMessageBean.getIs_new_mount())) {
                                        BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 3, roomImMessageBean.getRid(), roomImMessageBean.getRres(),
                                                flCar, player);
                                    }
                                } else {
                                    showCar();
                                }
                            }

                            @Override
                            public void complete() {
                                // complete can arrive after the queue was emptied, so the removal
                                // is guarded.
                                if (addUs.size() == 0) {
                                    return;
                                }

                                addUs.remove(0);
                                if (addUs.size() == 0) {
                                    return;
                                }
                                // Posts the next entry instead of calling handleMessage directly,
                                // so each entry starts from a fresh handler pass.
                                Message message = new Message();
                                message.what = ADD_USER;
                                message.arg2 = 2;
                                if (mHandler != null) mHandler.sendMessage(message);
                            }
                        });
                    } else {
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                    }
                }
                break;
                case REMOVE_TREASURE:
                // Both codes remove the web view carried in msg.obj from mContentView.
                case REMOVE_WEBVIEW: {
                    TransBgWebView transBgWebView = (TransBgWebView) msg.obj;
                    mContentView.removeView(transBgWebView);
                }
                break;
                // Posted 180 s after initView. It adds the collect-room prompt to the chat only if
                // the room is still not collected. changeSc cancels it once the user toggles
                // collection.
                case COLLECT_DIA: {
                    if (RoomManager.getInstance().getmRoomBean() != null && !RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                        kongzhiChatRec();
                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Index of the lucky-bag gift now flying. 0 means no run is active, and giftGivingLuckyBag
     * starts a new run only then. Each finished or skipped step increments it, and it resets to 0
     * after the last.
     */
    private int tempAnCount = 0;


    /**
     * Entry queue. Its head is the entry currently animating, and only the head is removed, either
     * in complete() or at once when there is no animation.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();


    /**
     * Big-gift banner state: ani1314 is true while a banner animates, and mes1314 holds banners
     * that arrived meanwhile.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * Runs 2 minutes (60000 * 2 ms) and ignores ticks. On finish it shows the first-charge dialog
     * and stores "new_user_first_entry_room" = "1", which stops onCloseLoading from starting it on
     * later visits.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(60000 * 2, 1000) {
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
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };


  /**
   * Builds the screen before the room is joined: view lookup, slot and seat lists, the chat list
   * restored from RoomManager, overlay web views and the shared completeListener. It also starts
   * the rank, shortcut and red-envelope requests. completeListener must be built here because
   * later chat items and dialogs receive it by reference.
   */
  @Override
  protected void initView() {
    // Must run first: the manual view lookups below, such as cellDaojishi and bottomRightCell, are
    // used later in this method.
    findViewById();
    animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
    animationInFromBottom.setFillAfter(true);
    // Keeps the screen on while in the room.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // RoomManager gets this activity's fragment manager so it can show its own dialogs over this
    // screen.
    RoomManager.getInstance().manager = getSupportFragmentManager();
    tc_s.add(tc1);
    tc_s.add(tc2);
    tc_s.add(tc3);
    tc_s.add(tc4);


    mRoomId = getIntent().getStringExtra("room_id");



    chatUser1.setDiantaiUser(2);
    chatUser2.setDiantaiUser(1);
    chatUser3.setDiantaiUser(1);
    chatUser4.setDiantaiUser(1);
    chatUser5.setDiantaiUser(0);
    chatUser6.setDiantaiUser(0);
    chatUser7.setDiantaiUser(0);
    chatUser8.setDiantaiUser(0);
    userHeadItemViews = new ArrayList<>();
    userHeadItemViews.add(chatUser1);
    userHeadItemViews.add(chatUser2);
    userHeadItemViews.add(chatUser3);
    userHeadItemViews.add(chatUser4);
    userHeadItemViews.add(chatUser5);
    userHeadItemViews.add(chatUser6);
    userHeadItemViews.add(chatUser7);
    userHeadItemViews.add(chatUser8);


    //弹幕initRcy
    linearLayoutManager = new LinearLayoutManager(this);
    // Restores the messages RoomManager already holds, for example when the room is reopened, and
    // scrolls to the last one.
    srvImage.setLayoutManager(linearLayoutManager);
    messa_adapter = new SwiRcyAdapter();
    messa_adapter.setEmpty();
    srvImage.setAdapter(messa_adapter);
    if (RoomManager.getInstance().mChatMessgs.size() > 0) {
      messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
      srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
    }

    imChatDialog = new IMChatDialog();


    srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When scrolling stops at the last item, the new-message arrow is hidden. kongzhiChatRec
        // shows it when new lines arrive while the user is scrolled up.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // 如果是最后一个，就隐藏按钮
          if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
            if (ivNewMess != null)
              ivNewMess.setVisibility(View.GONE);
          }
        }
      }
    });


    if (mHandler != null) {
      // 180 * 1000 = 180000 ms, three minutes after opening, before the collect prompt
      // (COLLECT_DIA) is offered.
      mHandler.sendEmptyMessageDelayed(10008, 180 * 1000);
    }
    //特效
    transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
      @Override
      public void complete() {
        if (roomImMessageBeans.size() > 0) {
          roomImMessageBeans.remove(0);
        }
        // 10007 is REMOVE_WEBVIEW.
        mHandler.sendEmptyMessage(10007);
      }
    });
    //宝物
    treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
      @Override
      public void complete() {
        // After onDestroy the handler is null, so a late completion is ignored.
        if (mHandler == null) {
          return;
        }
        Message message = new Message();
        message.obj = treasureWebView;
        message.what = 10009;
        mHandler.sendMessage(message);
      }
    });

    // Fills the three rank avatars from the room wealth chart.
    getRankList();
    completeListener = new CompleteListener() {
      @Override
      public void complete(Object type, Object nick) {
        // type must be a non-null Integer, because it is unboxed here. The value 100 means "collect
        // the room". Any other value starts an @mention of the name in nick.
        if ((Integer) type != 100) {
          String name = (String) nick;
          // Example: nick "Lee" opens the keyboard with "@Lee " in the box and the cursor placed
          // after the space, ready to type.
          KeyboardChangeListener.openKeybord(ed, getActivity());
          if (rlFs != null) {
            rlFs.setVisibility(View.VISIBLE);
          }
          if (ivJd != null) {
            ivJd.setVisibility(View.VISIBLE);

          }
          ed.setFocusable(true);
          ed.setText("@" + name + " ");
          ed.setSelection(ed.getText().length());
        }
        //此处为定制弹出dialog ; 收藏房间
        else {
          // Collect path: the first call sets collection and the second refreshes it. Only when
          // both succeed is the local is_collect flag flipped, the collect button hidden and the
          // first CollectItem prompt removed.
          LoadingDialog.show(getActivity());
          PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(),
            "0", new ResponseListener() {
              @Override
              public void success(Object data) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(),
                  UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                      LoadingDialog.stop();
                      RoomManager.getInstance().getmRoomBean().setIs_collect(
                        !RoomManager.getInstance().getmRoomBean().isIs_collect());
                      cellRoomTop.setRoomCollectionVisible(false);
                      for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                        // The same index is removed from both the adapter and RoomManager's list,
                        // which relies on the two holding the same items in the same order.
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
        }
      }
    };
    // Red-envelope data is requested only when a room id is present.
    requestShortcutData();
    if (!TextUtils.isEmpty(mRoomId)) {
      requestRedData();
    }

    cellDaojishi.setRoomId(mRoomId);
    isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
  }

  /**
   * Loads portraits for the first three entries of the room wealth chart into the rank images.
   * Entries with an empty portrait leave their image as it was, and entries past the third are
   * ignored. Errors are silent.
   */
  private void getRankList() {
    PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
      @Override
      public void success(Object data) {
        List<UserBean> userBeans = ((FollowRoomBanDanBean) data).getList();
        for (int i = 0; i < userBeans.size(); i++) {
          if (i == 0 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb1, userBeans.get(i).getPortrait());
          } else if (i == 1 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb2, userBeans.get(i).getPortrait());
          } else if (i == 2 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb3, userBeans.get(i).getPortrait());
          }
        }
      }

      @Override
      public void error(String msg) {
      }
    });
  }

  /**
   * Shows the quick-phrase row when the server returns phrases and hides it otherwise.
   */
  private void requestShortcutData() {
    //获取快捷文字数据
    PublicApi.requestRoomShortcut(new ResponseListener() {
      @Override
      public void success(Object data) {
        RoomShortcutBean bean = (RoomShortcutBean) data;
        if (bean != null && Utlis.hasList(bean.getList())) {
          cellRoomBottom.setLlShortcutVisible(true);
          cellRoomBottom.setRvShortcutData(bean.getList());
          // After the row appears, the list is scrolled back to its last item so the newest line
          // stays in view.
          if (srvImage != null && messa_adapter != null
            && messa_adapter.getItemCount() > 0) {
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
          }
        } else {
          cellRoomBottom.setLlShortcutVisible(false);
        }
      }

      @Override
      public void error(String msg) {
      }
    });
  }

  /**
   * If any envelope in the room has is_rob other than 1, it sets the red-packet start badge once,
   * rebuilds the extra banner pages and stops scanning.
   */
  private void requestRedData() {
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
   * Asks for RECORD_AUDIO first. requestEach emits one result for that permission. The room is
   * joined only when it is granted, with the open flag and extra bundle from the intent. Otherwise
   * a toast is shown and the screen closes.
   */
  @Override
  protected void initData() {
    RxPermissions rxPermission = new RxPermissions(this);
    rxPermission
      .requestEach(Manifest.permission.RECORD_AUDIO)
      .subscribe(new Consumer<Permission>() {
        @Override
        public void accept(Permission permission) throws Exception {
          if (permission.granted) {
            RoomManager.getInstance().initChatRoom(RadioStationActivity.this, mRoomId,
              getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
          } else {
            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
            finish();
          }
        }
      });
    // The bus is assigned here, after the subscription above, and showRedStartMess and onDestroy
    // use it later.
    eventBus = EventBus.getDefault();
    initListener();
  }

  private void findViewById() {
    ed = findViewById(R.id.ed);
    ivJd = (ImageView) findViewById(R.id.iv_jd);
    tvFs = (TextView) findViewById(R.id.tv_fs);
    rlFs = (RelativeLayout) findViewById(R.id.rl_fs);
    ivSendImage = (ImageView) findViewById(R.id.iv_send_image);
    bottomRightCell = findViewById(R.id.cellBottomRight);
    cellRoomBottom = findViewById(R.id.cellRoomBottom);
    cellRoomTop = findViewById(R.id.cellRoomTop);
    cellDaojishi = findViewById(R.id.cellDaojishi);
    cellCounter = (RoomCounterCell) findViewById(R.id.cellCounterForPage);
    llRadioStationWish = (LinearLayout) findViewById(R.id.llRadioStationWish);

    convenientBanner = findViewById(R.id.convenientBanner);
    llIndicator = (LinearLayout) findViewById(R.id.llIndicator);
    ivPhb1 = (ImageView) findViewById(R.id.iv_rank_au);
    ivPhb2 = (ImageView) findViewById(R.id.iv_rank_ag);
    ivPhb3 = (ImageView) findViewById(R.id.iv_rank_cu);
    mPkview = (PKView) findViewById(R.id.pk_view);
    llXd = (LinearLayout) findViewById(R.id.ll_xd);
    ivZc = (UserHeadImageView) findViewById(R.id.iv_zc);
    tv_zc_title = (TextView) findViewById(R.id.tv_zc_title);
    iv_v = (ImageView) findViewById(R.id.iv_v);
    tvZcName = (TextView) findViewById(R.id.tv_zc_name);
  }

    /**
     * Wires the background, red packet, countdown, bottom bar and top bar listeners. It runs from
     * initData, after initView has set up the views and fields these listeners use.
     */
    private void initListener() {
        try {
            this.ivBj.setOnClickListener(v -> {
                if (gameWebview != null) {
                    RadioStationActivity.this.mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){}
        // Opening the grab dialog also clears the start badge and rebuilds the extra banner pages
        // so the badge disappears from them.
        bottomRightCell.setOnClickRedPacketListener(() -> {
            new GrabRedEnvelope().show(getSupportFragmentManager());

            if (isShowRedStart)
                isShowRedStart = false;
            bottomRightCell.setRedpackageStart(isShowRedStart);

            handleBannerOtherData();
        });

        bottomRightCell.setOnCountDownClickListener(() -> {
            // Claiming is allowed only once the countdown text equals the R.string.linqu string,
            // which the countdown's onFinish writes. Before that, tapping shows a wait toast.
            if (getString(R.string.linqu).equals(RadioStationActivity.this.bottomRightCell.getCountDownContent())) {

                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                if (roomBean != null) {
                    String room_id = roomBean.getRoom_id();
                    LoadingDialog.show(getActivity());
                    PublicApi.getRecieveRoomPearl(room_id, new ResponseListener() {
                        @Override
                        public void success(Object succeedModel) {
                            LoadingDialog.stop();
                            toast(getString(R.string.common_lqcgbdyjffdndqb));
                            bottomRightCell.setCountDownIVVisibile(false);
                            bottomRightCell.setCountDownVisible(false);
                            // Marks the pearl as received on the cached room bean, so a later
                            // iniRoom on that bean does not show the countdown again.
                            RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                        }

                        @Override
                        public void error(String code) {
                            LoadingDialog.stop();
                        }
                    });
                }
            } else {
                toast(getString(R.string.room_sjhmdbyzjo));
            }
        });


        // type "1" toggles the microphone, "2" opens the text input, "3" expressions, "4" private
        // chat, "5" the mic queue, "6" the more-dialog and "7" the gift panel.
        cellRoomBottom.setRoomBottomListener(type -> {
            switch (type) {
                case "1":
                    RoomManager.getInstance().changeMKF();
                    break;
                case "2":
                    KeyboardChangeListener.openKeybord(ed, this);
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    break;
                case "3":
                    new ExpListDialog().show(getSupportFragmentManager());
                    break;
                case "4":
                    cellRoomBottom.setIvSxRedVisible(false);
                    // The double-click check and isAdded together keep the single dialog instance
                    // from being shown twice.
                    if (!NoDoubleClickUtils.isDoubleClick() && imChatDialog != null && !imChatDialog.isAdded()) {
                        imChatDialog.show(getSupportFragmentManager());
                    }
                    break;
                case "5":
                    RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                    break;
                case "6":
                    newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                        @Override
                        public void complete() {
                            // Looting URL: if it is not cached in the init bean, init is fetched
                            // first. user_id and room_id are appended with "&" when the URL
                            // already has a "?", so "base" becomes "base?user_id=…&room_id=…" and
                            // "base?a=1" becomes "base?a=1&user_id=…".
                            if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                PublicApi.getInit(new ResponseListener() {
                                    @Override
                                    public void success(Object succeedModel) {
                                        ErBanApp.initBean = (InitBean) succeedModel;

                                         String url = ErBanApp.initBean.getLooting_url().contains("?") ?
                                                ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId :
                                                ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;

                                         addTreasureWebView(treasureWebView, url);
                                    }

                                    @Override
                                    public void error(String code) {

                                    }
                                });
                            } else {

                                String url = ErBanApp.initBean.getLooting_url().contains("?") ?
                                        ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId :
                                        ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                 RadioStationActivity.this.addTreasureWebView(treasureWebView, url);
                            }
                        }
                    });
                    newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                        @Override
                        public void callback(String type) {
                            switch (type) {
                                case "1":
                                    // Option "1" switches the host countdown off on the server and
                                    // cancels the local one once that succeeds. On failure the
                                    // returned text is shown as a toast.
                                    PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                        @Override
                                        public void success(Object succeedModel) {
                                            cellDaojishi.cancelTime();
                                        }

                                        @Override
                                        public void error(String code) {
                                            ToastUtils.show(code);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    // The dialog is told the user's host status, whether the countdown is showing
                    // and the canLook flag, so it can decide which options to offer.
                    newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                    newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);

                    newChatMoreDialog.setCanLook(canLook);
                    newChatMoreDialog.show(getSupportFragmentManager());
                    break;
                case "7":
                    RoomManager.getInstance().showGift(null, "1");
                    break;
            }
        });

        cellRoomTop.setOnRoomTopCellListener(type -> {
            switch (type) {
                case "8":
                    // 点击公告
                    if (RoomManager.getInstance().canTiRen()) {
                        LauncherActivity.goToNoticeEditActivity(this, 0);
                        return;
                    }

                    RoomBean roomBean1 = RoomManager.getInstance().getmRoomBean();

                    if (roomBean1 == null) return;

                    GongGaoShowDialog gs = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    gs.setGravity(Gravity.CENTER);
                    gs.show(getSupportFragmentManager());
                    break;
                case "6":
                    new RoomDetailDialog(1).show(getSupportFragmentManager());
                    break;
                case "5":
                    //展开更多
                    RoomManager.getInstance().showChatMoreDialog(this);
                    break;
                case "1":
                    LauncherActivity.startActivity(this, RoomDetailActivity.class);
                    break;
                case "3":
                    changeSc();
                    break;
                case "4":
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean == null) return;
                    // The flag passed is true for uncertified rooms (certified != 1).
                    LauncherActivity.goToRoomBangdanActivity(this, roomBean.getBackground_pic(), roomBean.getCertified() != 1, "2");
                    break;
                case "7":
                    LauncherActivity.goToMyMusicActivity(this);
                    break;
                case "9":
                    //粉丝团
                    RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
                    // The fan-club dialog needs the host user. With an empty host seat the tap
                    // does nothing.
                    if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
                        String zhibo = roomHostInfoBean.getUser().getUser_id();
                        boolean me_on_mic_for_music_permission = RoomManager.getInstance().isMeOnMicForMusicPermission();
                        FanClubDialog ds = new FanClubDialog(me_on_mic_for_music_permission, zhibo, mRoomId);
                        ds.show(getSupportFragmentManager());
                    }
                    break;
            }
        });
    }

    /**
     * 设置电台心愿数据
     */
    private void setWishData(RadioStationWishGiftListBean data) {
        // Builds the wish pages. Example: a host with two wishes gets pages "2","2","3", which
        // shows the indicator and loops. A host with none gets "1","3". A viewer with one wish
        // gets a single page with no indicator and no loop. A viewer with none, or an empty host
        // seat, hides the carousel.
        List<RadioStationWishGiftListBean.ListBean> tempList = new ArrayList<>();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            boolean isRoomHostUser = Objects.equals(roomHostInfoBean.getUser().getUser_id(), UserManager.user_id);
            if (isRoomHostUser) {//房主身份
                if (data != null && CommonUtils.hasList(data.getList())) {
                    for (RadioStationWishGiftListBean.ListBean listBean : data.getList()) {
                        listBean.setCustomType("2");
                        tempList.add(listBean);
                    }
                } else {
                    RadioStationWishGiftListBean.ListBean wishEmptyBean = new RadioStationWishGiftListBean.ListBean();
                    wishEmptyBean.setCustomType("1");
                    tempList.add(wishEmptyBean);
                }
                RadioStationWishGiftListBean.ListBean wishWeekBean = new RadioStationWishGiftListBean.ListBean();
                wishWeekBean.setCustomType("3");
                tempList.add(wishWeekBean);
                llRadioStationWish.setVisibility(View.VISIBLE);
                MessageBean messageBean = new MessageBean();
                // Only the host branch posts mes_code 74 on the default bus.
                messageBean.setMes_code(74);
                EventBus.getDefault().post(messageBean);
            } else {//普通观众身份
                if (data != null && CommonUtils.hasList(data.getList())) {
                    for (RadioStationWishGiftListBean.ListBean listBean : data.getList()) {
                        listBean.setCustomType("2");
                        tempList.add(listBean);
                    }
                    llRadioStationWish.setVisibility(View.VISIBLE);
                } else {
                    llRadioStationWish.setVisibility(View.GONE);
                }
            }
        } else {
            llRadioStationWish.setVisibility(View.GONE);
        }
        //指示器数组
        ImageView[] ivPointArray = new ImageView[tempList.size()];
        llIndicator.removeAllViews();//将所有视图都 先移除
        for (int i = 0; i < tempList.size(); i++) {
            ImageView mImageView = new ImageView(getContext());
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 3));
            mLayoutParams.setMarginStart(DensityUtil.dip2px(this, 3));
            mImageView.setLayoutParams(mLayoutParams);
            ivPointArray[i] = mImageView;
            if (i == 0) {//第一个小圆点设置背景
                mImageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
            } else {
                mImageView.setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
            }
            llIndicator.addView(ivPointArray[i]);//装载小圆点
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new WishHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_holderview_radiostationwish;
            }
        }, tempList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Page clicks only act for the host: a "3" page opens the weekly challenge, and
                // any other page opens the wish screen for this room.
                if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null &&
                        Objects.equals(roomHostInfoBean.getUser().getUser_id(), UserManager.user_id) && CommonUtils.hasList(tempList)) {
                    //房主身份
                    if (position < tempList.size()) {
                        RadioStationWishGiftListBean.ListBean listBean = tempList.get(position);
                        if (listBean == null) return;
                        if ("3".equals(listBean.getCustomType())) {
                            LauncherActivity.gotoWeekChallengeActivity(getActivity());
                        } else {
                            Bundle bn = new Bundle();
                            bn.putString("roomId", mRoomId);
                            LauncherActivity.gotoRadioStationWishActivity(getActivity(), bn);
                        }
                    }
                }
            }
        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        try {
                            for (int i = 0; i < tempList.size(); i++) {

                                if (i == position) {

                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_ffffff_cors_2));
                                } else {

                                    ivPointArray[i].setBackground(getResources().getDrawable(R.drawable.shape_solid_26d8d8d8_cors_2));
                                }
                            }
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                });
        // With one page or none the indicator is hidden and looping is turned off.
        if (tempList.size() <= 1) {
            llIndicator.setVisibility(View.GONE);
            convenientBanner.setCanLoop(false);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
            convenientBanner.setCanLoop(true);
        }
    }

    /**
     * Applies the host seat: an empty seat gets a placeholder and most host features are cleared.
     * An occupied seat shows the host and loads guard ranks, wishes and the fan tag. Both cases
     * then update the music tag, the gift badge, the microphone icon and the image-send button.
     */
    @Override
    public void refHost(RoomHostInfoBean HostInfoBean,RoomBean bean) {

        // Returns until findViewById has set the host views.
        if (ivZc ==null)return;

        if (HostInfoBean.getUser() == null){
            ivZc.setUser_imag(R.drawable.room_jhs);
            tv_zc_title.setVisibility(View.GONE);
            iv_v.setVisibility(View.GONE);
            tvZcName.setText("");
            HostInfoBean.setGift(null);
            HostInfoBean.setPeal_gift(null);

            // With no host, a non-zero close_timestamp starts RoomManager's closing countdown, and
            // the mic-queue set is reset to empty.
            if (bean.getClose_timestamp()!=0){
                RoomManager.getInstance().beginDJS();
            }
            RoomManager.getInstance().usPM = new HashSet<>();
            cellRoomBottom.setTvPaiNumVisible(false);
            llRadioStationWish.setVisibility(View.GONE);

            cellRoomTop.setRoomFanClubTagVisible(false);
        }else{
            ivZc.setUser_imag(HostInfoBean.getUser());
            // Both branches set the same title and name. Only the verified badge differs, shown
            // when V == 1.
            if (HostInfoBean.getUser().getV() == 1){
                tv_zc_title.setVisibility(View.VISIBLE);
                tv_zc_title.setText(String.format(getString(R.string.zc_),""));
                iv_v.setVisibility(View.VISIBLE);
                tvZcName.setText(HostInfoBean.getUser().getNick_name());
            }else{
                tv_zc_title.setVisibility(View.VISIBLE);
                tv_zc_title.setText(String.format(getString(R.string.zc_),""));
                iv_v.setVisibility(View.GONE);
                tvZcName.setText(HostInfoBean.getUser().getNick_name());
            }
            // Fills the same three rank images as getRankList with the host's top guards and makes
            // each one visible.
            PublicApi.getGuardRank(HostInfoBean.getUser().getUser_id(), 0, new ResponseListener() {
                @Override
                public void success(Object o) {
                    GuardListBean bean = (GuardListBean) o;
                    bean.getList();
                    List<UserBean> list1 = bean.getList();
                    for (int i = 0; i < list1.size(); i++) {
                        if (i == 0){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb1, list1.get(i).gethead());
                            ivPhb1.setVisibility(View.VISIBLE);
                        }else if (i == 1){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb2, list1.get(i).gethead());
                            ivPhb2.setVisibility(View.VISIBLE);
                        }else if (i == 2){
                            GlideUtil.getInstance().loadCircleImage(getContext(), ivPhb3, list1.get(i).gethead());
                            ivPhb3.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void error(String error) {

                }
            });


            if (HostInfoBean.getUser()!= null && !TextUtils.isEmpty(HostInfoBean.getUser().getUser_id())) {
                PublicApi.getRadioStationWishGiftList(HostInfoBean.getUser().getUser_id(), new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        RadioStationWishGiftListBean bean = (RadioStationWishGiftListBean) o;
                        setWishData(bean);
                    }

                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void onCodeError(int code, String error) {

                    }
                });
            }


            // The fan-club tag shows only when union_signing is "1".
            if ("1".equals(HostInfoBean.getUnion_signing())){
                cellRoomTop.setRoomFanClubTagVisible(true);
            }else {
                cellRoomTop.setRoomFanClubTagVisible(false);
            }
        }

        //判断音乐权限
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        //展示金币礼物在主持头像旁
        RoomHostInfoBean.JBGiftBean gift = HostInfoBean.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift,HostInfoBean) ;
            }
        });



        // With no host, the talking wave stops at once. An empty seat or an unmuted host shows the
        // open microphone icon.
        if (HostInfoBean.getUser()==null)ivZc.iv_wave.stop();
        if (HostInfoBean.isVolume() || HostInfoBean.getUser()==null){
            ivZc.openMKF() ;
        }else {
            ivZc.closeMKF(false) ;
        }
        //判断是否可以踢人
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1 ) {
            ivSendImage.setVisibility(View.VISIBLE);
        }else {
            ivSendImage.setVisibility(View.GONE);
        }


    }

    /**
     * Network quality comes in as a string score. "0" hides the indicator, "1"–"2" show it green,
     * "3" yellow and "4"–"6" red. Other values leave it visible with whatever image and colour it
     * last had.
     */
    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean topicEvent) {
        String netScore = (String)topicEvent.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (netScore) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#4AFF76"));
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#FFA428"));
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(Color.parseColor("#FF0E0E"));
                break;
            default:
        }


    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean topicEvent) {
        // Appends "ms" to the delay text, so "85" shows as "85ms".
        cellRoomTop.setRoomNetQualityText((String) topicEvent.getO() + "ms");
    }

    /**
     * Microphone icon: on shows room_mkf. Off shows room_mkfgb when this user turned it off, and
     * zhubo_close_damkf otherwise.
     */
    @Override
    public void ptmivMkfChange(boolean isMkf, boolean isMe) {

        if (isMkf){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else {
            if (isMe){
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            }else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
        }

    }

    @Override
    public void zcmivMkfChange(boolean isMkf) {
        if (isMkf){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * EventBus handler on the main thread for IM library messages. Only private messages received
     * from others light the unread dot, and only while the private chat dialog is not open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE:
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()){
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles app-wide bus codes: 40 level-up, 39 red-packet status, 76 open grab, 92 first-pay
     * refresh, 80 hide start badge and 19 close this room.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {



        switch (messageBean.getMes_code()) {

            //等级提升
            case 40:
                IMbean imBean = ((CustomizeMessage)messageBean.getBean()).getmContent() ;
                // Nothing is shown when the rank name equals the R.string.common_lvdengjizero
                // string.
                if (getString(R.string.common_lvdengjizero).equals(imBean.getRn()))return;
                String text = null;
                if (imBean.getType() == 1){
                    text = getString(R.string.caifudengji) ;//财富等级
                }  else if (imBean.getType() == 2){
                    text = getString(R.string.homepage_ranking_meili);//魅力等级
                }
                // Type 1 uses the wealth label and type 2 the charm label. The view is added to
                // flCar and removed when tapped.
                String tt = "<font color=#FFFFFF>"+getString(R.string.yours)+text+getString(R.string.rank_up_to)+"</font><font color=#E0FF5A  >"+imBean.getRn()+"</font>";
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(),imBean.getImage(),tt);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
            case 39://红包状态
                // The packet entry follows the cached init bean's red_packet_status, and the extra
                // banner pages are rebuilt either way.
                if ( "1".equals(ErBanApp.initBean.getRed_packet_status())){
                    isShowRedPacket = true ;
                    bottomRightCell.setRedPacketVisible(true);
                    handleBannerOtherData();
                }else {
                    isShowRedPacket = false ;
                    bottomRightCell.setRedPacketVisible(false);
                    handleBannerOtherData();
                }

                break;
            case 76://抢红包
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if ( isShowRedStart ){
                    isShowRedStart  = false ;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;

            case 92://首充
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 80://隐藏红包开始按钮
                if ( isShowRedStart ){
                    isShowRedStart  = false ;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            //当前房间需要退出
            case 19:
                String id = (String) messageBean.getBean() ;
                // The bus object must be a non-null String room id. Only a match with this
                // screen's room closes it.
                if (id.equals(mRoomId)){
                    finish();
                }
                break;



        }


    }

    /**
     * Fills the gift panel with image, sender, gift name and count. Tapping the sender's name or
     * avatar opens their user card unless they are the current user, and any of these taps hides
     * the panel.
     */
    private void showJBGIft( RoomHostInfoBean.JBGiftBean gift,RoomHostInfoBean HostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,gift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,gift.getUser_image());
        usName.setText(gift.getUser_nickname());
        // The count is joined to the name with "*", so gift "Rose" times 3 reads "Rose*3" inside
        // the format string.
        tvMes.setText(String.format(getString(R.string.songde_),gift.getGift_jb_name()+"*"+gift.getNum()));
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.user_id.equals(gift.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(gift.getUser_id(), "" + HostInfoBean.getMicrophone_id(), UserManager.user_id, HostInfoBean.isVolume(), RadioStationActivity.this, completeListener);
                }
                RadioStationActivity.this.rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(o);
        ivUser.setOnClickListener(o);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Plays every mount (goods_type 2) the user owns whose is_new_mount is "0" on flCar, through
     * the shared player, one playAni call per match.
     */
    @Override
    public void showCar() {
        List<DiyMallBean.DiyItemBean> attires = UserManager.getInstance().getUserBean().getAttires();
        for (DiyMallBean.DiyItemBean attire : attires) {
            if (attire.getGoods_type() == 2 && "0".equals(attire.getIs_new_mount())) {
                BaisAniUtil.getInstance().playAni(this,3,""+attire.getGoods_id(),attire.getAnimate_resource(),flCar,player);
            }
        }

    }

    /**
     * Refreshes the topic line and asks RoomManager whether this room is still live with the room
     * token, closing the screen if it is not. Then it restarts the carousels that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume() ;

        if (!isPlaying && mRoomId !=null  && RoomManager.getInstance().getmRoomBean() != null){
            if (!Util.isEmpty(RoomManager.getInstance().getmRoomBean().getTopic())){
                tvHt.setText(Html.fromHtml(getString(R.string.huati)+"<font color=#E0FF5A > #"+RoomManager.getInstance().getmRoomBean().getTopic()+"</font>"));
            }else {
                tvHt.setText(Html.fromHtml(getString(R.string.huati)+"<font color=#E0FF5A > #"+getResources().getString(R.string.no_topic)+"</font>"));
            }
            RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(),new DoingThingsListener() {
                @Override
                public void succes() {

                }
                @Override
                public void fail() {
                    finish();
                }
                @Override
                public void dos() {

                }
            });
        }

        if (convenientBanner !=null){
            convenientBanner.startTurning(3000);
        }

        if (bottomRightCell != null) {
            bottomRightCell.setConvenientBannerStart();
        }


    }

    /**
     * onStart/onStop and onResume/onPause pair the two banner start/stop calls of bottomRightCell.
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
        if (convenientBanner !=null){
            convenientBanner.stopTurning();
        }

        if (bottomRightCell != null) {
            bottomRightCell.setConvenientBannerStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStop();
        }
    }

    /**
     * Speaking waves. The host wave is first turned off when there is no host or the host is
     * muted, then set from isShow when the event's user is the host. Each seat follows the same
     * rule, and a seat also needs volume_self for its wave.
     */
    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean HostInfoBean, String UserId, boolean isShow) {
        if (HostInfoBean.getUser() == null || !HostInfoBean.isVolume()){
            ivZc.waveVis(false);
        }
        if (HostInfoBean.getUser() != null && UserId.equals(HostInfoBean.getUser().getUser_id())){
            ivZc.waveVis(isShow);
        }

        for (ChatUserHeadItemView headItemView : userHeadItemViews){
            if (headItemView.HostInfoBeans == null)continue;
            if (headItemView.HostInfoBeans.getUser() == null || !headItemView.HostInfoBeans.isVolume() || !headItemView.HostInfoBeans.isVolume_self()){
                headItemView.headImageView.waveVis(false);
            }
            if (headItemView.HostInfoBeans.getUser() != null && UserId.equals(headItemView.HostInfoBeans.getUser().getUser_id()) && headItemView.HostInfoBeans.isVolume()){
                headItemView.headImageView.waveVis(isShow);
            }
        }
    }

    /**
     * Big-gift banners play one at a time: while one is showing, new ones wait in mes1314.
     */
    private void add1314GiftAni(RoomImMessageBean bean){
        if (ani1314){
            mes1314.add(bean) ;
        }else {
            show1314GiftAni(bean);
        }
    }

    /**
     * Fills sender, receiver and count from the first recipient. Then it looks up the gift image
     * in the list chosen by K "20004". When the animation ends it chains the next queued banner or
     * clears ani1314.
     */
    private void show1314GiftAni(RoomImMessageBean bean){
        ani1314 = true ;
        RoomImMessageBean.TuBean tuBean = bean.getTu().get(0);
        if (nbGShouN == null)return;
        nbGSongN.setText(bean.getFnn());
        nbGShouN.setText(tuBean.getNn());
        nbNum.setText(""+bean.getGc());
        // The image is cleared first so a previous gift's picture is not left showing if no id
        // matches.
        nvGIv.setImageResource(R.color.color_00000000);
        for (GiftListBean.ListBean s : ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList()) {
            if (bean.getGid().equals(""+s.getGift_id())){
                GlideUtil.getInstance().loadImage(this,nvGIv,s.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum,new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size()>0){
                    RoomImMessageBean remove = mes1314.remove(0);
                    show1314GiftAni(remove);
                }else {
                    ani1314 = false ;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        newUserFirstRechargetimer.cancel();
        if (cellDaojishi != null) {
            cellDaojishi.cancelTime();
        }
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();
        UserManager.getInstance().setGuardCacheclust();

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (ivZc != null && ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }

        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }
    }

    /**
     * Resets all heart indicators and both buttons to their off look, then lights them by teamId:
     * 1 lights one, 2 lights three plus the second button. Any other id leaves everything off.
     */
    @Override
    public void refXinDon(int teamId) {
        //先清掉
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);

        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (teamId) {
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 2:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);

                ivXd3.setImageResource(R.color.white);

                ivXd4.setImageResource(R.color.white);
                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
        }


    }

    @Override
    public void refXinDonMess(long time) {
        long diff = time / 1000;
        int minutes = (int) (diff / 60);
        int seconds = (int) (diff % 60);
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), minutes, seconds));


    }

    /**
     * Clears each seat's heart mark and charm icon and resets its counter to 0, showing the
     * counter only for occupied seats. bean must hold at least one entry per seat (eight), or
     * get(i) throws.
     */
    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> bean) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            view.headImageView.setiv_xd_live(-1);
            view.headImageView.setCharmIcon(0);
            view.headImageView.setHeart(0, bean.get(i).getUser() != null);
        }
        setHeart(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }

    /**
     * Hides all seat counters and the host counter when the charm tally is switched off.
     */
    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> bean) {
        //关闭魅力值
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            view.headImageView.setiv_xd_live(-1);
            view.headImageView.setHeart(0, false);
        }
        setHeart(0, false);
    }

    /**
     * For each seat: the counter is hidden when the room tally is closed (opened == 0). Otherwise
     * it takes the tally value matching the seat user, or 0. With fewer than two users online, all
     * charm icons are cleared afterwards.
     */
    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> bean) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
            if (null == mRoomBean) {
                continue;
            }
            RoomTallyInfo roomTallyInfo = mRoomBean.getRoomTallyInfo();
            if ((roomTallyInfo != null) && (roomTallyInfo.getOpened() == 0)) {
                view.headImageView.setHeart(0, false);
                continue;
            }
            if (bean.get(i).getUser() != null) {
                boolean hasData = false;
                for (RoomTallyInfo.TallyDataBean item : list) {
                    if (item.getUser_id().equals(bean.get(i).getUser().getUser_id())) {
                        view.headImageView.setHeart(item.getVal(), bean.get(i).getUser() != null);
                        hasData = true;
                        break;
                    }
                }
                if (!hasData) {
                    view.headImageView.setHeart(0, bean.get(i).getUser() != null);
                }
            } else {
                view.headImageView.setHeart(0, bean.get(i).getUser() != null);
            }
        }
        if(RoomManager.getInstance().onlineNum() < 2 ){
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                ChatUserHeadItemView view = userHeadItemViews.get(i);
                view.headImageView.setCharmIcon(0);

            }
        }
    }

    /**
     * The host counter shows the host's tally value, or 0 when the host has none. It is hidden
     * when the host seat is empty or the tally is closed.
     */
    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            setHeart(0, false);
            return;
        }
        if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo() != null && RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
            setHeart(0, false);
            return;
        }
        for (RoomTallyInfo.TallyDataBean tallyDataBean : list) {
            if (tallyDataBean.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                setHeart(tallyDataBean.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }
        setHeart(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);

    }

    /**
     * Click handler for several bound views. It ignores taps until host info has loaded.
     */
    @OnClick({2131299932, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297748, 2131297802
    })
    public void onViewClicked(View view) {
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fs:

                // The account check runs before sending. An empty box sends nothing. When the
                // guard cache is empty and there is a host, the cache is fetched first, and
                // GuardCache sends the text whether that fetch succeeds or fails.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean bean = (ShareBindBean) data;
                        if (Utlis.isEmp(ed.getText().toString())) {
                            return;
                        } else {
                            if (UserManager.getInstance().getGuardCacheBean() == null || UserManager.getInstance().getGuardCacheBean().size() == 0) {
                                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                                    RoomManager.getInstance().sendText_message(ed.getText().toString());
                                    ed.setText("");
                                } else {
                                    GuardCache(UserManager.getInstance().getUserBean().getUser_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id());
                                }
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
                // after sending, also close the input panel
            case R.id.iv_jd:
                // The panel closes at once, but ed is cleared only inside the send callbacks, so
                // the text is still there when the asynchronous send reads it.
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, RadioStationActivity.this);
                break;
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.ll_zc:
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_new_mess: //新消息
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);

                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.tv_ht:
                // Managers edit the topic. Others get a read-only dialog with the current topic,
                // or the "no topic" text when there is none or room data is missing.
                if (RoomManager.getInstance().canTiRen()) {
                    LauncherActivity.goToNoticeEditActivity(this, 1);
                } else {
                    String oldTopic;
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        oldTopic = getResources().getString(R.string.no_topic);
                    } else {
                        if (!Util.isEmpty(RoomManager.getInstance().getmRoomBean().getTopic()))
                            oldTopic = RoomManager.getInstance().getmRoomBean().getTopic();
                        else
                            oldTopic = getResources().getString(R.string.no_topic);
                    }
                    RadioStationTopicShowEditDialog dialog = new RadioStationTopicShowEditDialog(false, true, oldTopic, mRoomId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setGravity(Gravity.CENTER);
                    dialog.show(getSupportFragmentManager());
                }

                break;

            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;

            case R.id.iv_to_bullet://发送子弹
                getBulletData();
                break;

            case R.id.tv_xd_gbxd:
                // Both heart-mode buttons act only for the current host.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;
            case R.id.tv_xd_ksdjs:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;
        }

    }

    /**
     * Fetches bullet-chat data, closes the input panel and opens the chooser with the data as
     * JSON. A successful send from the chooser is posted to chat only when its fromType is
     * "RadioStationActivity", the same tag put in the bundle.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "RadioStationActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (!Utlis.isEmp(bean.getFromType()) && bean.getFromType().equals("RadioStationActivity")) {
                            RoomManager.getInstance().sendText_message(bean.getContent());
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
     * Stores the guardian cache for user and host, then sends the typed text and clears the box.
     * On error the text is sent anyway, so a failed cache fetch never blocks the message.
     */
    public void GuardCache(String id, String hostId) {
        PublicApi.getGuardianCache(id, hostId, new ResponseListener() {
            @Override
            public void success(Object data) {
                ArrayList bean = (ArrayList) data;
                UserManager.getInstance().SetGuardCacheBean(bean);
                RoomManager.getInstance().sendText_message(ed.getText().toString());
                ed.setText("");
            }

            @Override
            public void error(String msg) {
                RoomManager.getInstance().sendText_message(ed.getText().toString());
                ed.setText("");
            }
        });
    }

    /**
     * Sends "1" when the room is already collected and "0" otherwise, then refreshes. On success
     * it cancels the pending COLLECT_DIA prompt, flips is_collect and shows the collect button
     * only while the room is not collected.
     */
    private void changeSc() {
        if(RoomManager.getInstance().getmRoomBean() == null){
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object data) {
                //刷新数据
                //通过用户id和房间id获取收藏按钮状态
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        LoadingDialog.stop();
                        mHandler.removeMessages(10008);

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

    @Override
    public void onSystemMessage(RoomImMessageBean bean) {
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            //两个都是 null 就是广播 都是就是给自己发的 自己的不是自己本身就不是给自己的
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
            kongzhiChatRec();
        }
    }

    /**
     * Only K "20004", or K "20006" with bid "2", reaches dealWithGiftList. Other gift messages are
     * not shown here.
     */
    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> tuBeans) {
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {
            dealWithGiftList(bean);
        }
    }

    /**
     * Plays only when at is above 1, and at must parse as an integer or this throws. K "20004" box
     * gifts are skipped. "20004" and "20006" use animation kind 1 and everything else kind 4.
     */
    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, bean.getGid(), "", fl, player);
                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 4, bean.getGid(), "", fl, player);
            }
        }
    }

    /**
     * When the sender is the current user, a public-screen event is reported before the line is
     * added.
     */
    @Override
    public void refChatAdapter(RoomImMessageBean bean) {
        if (getFirebaseAnalytics() != null) {
            if (Objects.equals(UserManager.user_id, bean.getUid())) {
                Bundle bundle = new Bundle();
                bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
                BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
                BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
            }
        }

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Adds the room reminder line and the notice item. If the cached init bean has no reminder
     * text, init is fetched first and the result replaces the cached bean.
     */
    @Override
    public void showGongGao() {
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object respones) {
                    ErBanApp.initBean = (InitBean) respones;
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String message) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    /**
     * Auto-scrolls only when the user is within the last four items. Example: with 50 items, a
     * last visible position of 47 passes 47 >= 46, so a spacer is appended and the list scrolls.
     * At 40 the new-message arrow shows instead.
     */
    @Override
    public void kongzhiChatRec() {
        if (null == srvImage) return;
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            // The spacer goes to the adapter directly and not into RoomManager's list.
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the PK panel and plays the one-shot PK frame animation centred in rl_main. After 1400
     * ms it removes the image and shows the panel again.
     */
    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        final ImageView pk_ani;
        pk_ani = new ImageView(getContext());
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        // ~0 equals -1, which is RelativeLayout.TRUE. The view is removed and re-added with these
        // params so that the centring rule takes effect.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, ~0);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable animationDrawable = (AnimationDrawable) pk_ani.getDrawable();
        animationDrawable.setOneShot(true);
        animationDrawable.start();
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

    //接受到宝箱消息   手气袋和普通宝箱分开顺序显示
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        if ("2".equals(bean.getBid())) {
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) play();//没有正在播放的宝箱
        }
    }

    //播放宝箱
    private void play() {
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            // The flag stays true across the recursion and only clears when the queue is found
            // empty.
            isTreasurePlay = true;
            final RoomImMessageBean next = iterator.next();
            if (RoomManager.getInstance().isPlayAni) {
                final BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(next, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(next);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                // Tapping a box view starts the lucky-bag flight for that message.
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean messageBean) {
                        giftGiveLuckyBag(messageBean);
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

            List<RoomImMessageBean.TuBean> tus = next.getTu();
            // One chat line per recipient. Sender fields are copied onto a fresh bean whose uid is
            // the sender id.
            for (final RoomImMessageBean.TuBean tu : tus) {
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

                // A recipient marked is_player_an "1" also plays its gift animation.
                if ("1".equals(tu.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, tu.getGid(), "", fl, player);
                }

                // gt "2" picks the other gift list for the lookup.
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tu.getGid(), tu.getGt().equals("2"));
                StringBuilder builder = new StringBuilder();
                builder.append("");
                builder.append(
                        String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(messageBean.getFnn())) + "</font>", "<font color=#ffffff>" + TextUtils.htmlEncode(String.valueOf(tu.getNn())) + "</font>", giftInfo.getName() + "【" + tu.getBn() + "】", tu.getGc())
                );

                // The current user sees an extra charm-increase note as recipient and a
                // wealth-increase note as sender.
                if (UserManager.user_id.equals(tu.getId())) {
                    builder.append(",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), tu.getC_incr()) + "</font>");
                }
                if (UserManager.user_id.equals(messageBean.getFid())) {
                    builder.append(",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), next.getW_incr()) + "</font>");
                }
                messageBean.setT(builder.toString());
                refChatAdapter(messageBean);
            }

        } else {
            isTreasurePlay = false;
        }
    }

    /**
     * Collects target avatars: the host first (type "1") if the host is a recipient, then every
     * seat whose user is a recipient, in seat order (type "2"). This order can differ from the
     * recipient order, and executeXunHuanForLuckBagAnimal then skips pairs whose user ids do not
     * match.
     */
    private void giftGiveLuckyBag(RoomImMessageBean messageBean) {
        List<RoomImMessageBean.TuBean> tuBeans = messageBean.getTu();
        List<GiftGivingImgPackageBean> giftGivingImgPackageBeans = new ArrayList<>();
        //找中间头像
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            UserBean user = roomHostInfoBean.getUser();
            for (int j = 0; j < tuBeans.size(); j++) {
                RoomImMessageBean.TuBean curBean = tuBeans.get(j);
                if (curBean.getId().equals(user.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUser_id(user.getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    giftGivingImgPackageBeans.add(giftGivingImgPackageBean);
                }
            }
        }
        //找四周头像
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean roomHostInfoBean1 = chatUserHeadItemView.HostInfoBeans;
            for (int j = 0; j < tuBeans.size(); j++) {
                RoomImMessageBean.TuBean curBean = tuBeans.get(j);
                if (roomHostInfoBean1 != null) {
                    UserBean user = roomHostInfoBean1.getUser();
                    if (user != null) {
                        if (curBean.getId().equals(user.getUser_id())) {
                            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean.setType("2");
                            giftGivingImgPackageBean.setUser_id(user.getUser_id());
                            giftGivingImgPackageBean.setUserHeadImageView(chatUserHeadItemView.headImageView);
                            giftGivingImgPackageBeans.add(giftGivingImgPackageBean);
                        }
                    }
                }
            }
        }
        rootAddViewForLuckyBag(tuBeans, giftGivingImgPackageBeans);
    }

    /**
     * Makes one invisible 500x500 marker per target, centred over its avatar. Example: avatar at
     * x=100 with a head width of 120 gives 100 + 60 - 250 = -90.
     */
    private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> receiveGiftPackageBeans, List<GiftGivingImgPackageBean> giftGivingImgPackageBeans) {
        List<RoomGiftGivingView> finalReceiveViewList = new ArrayList<>();
        if (null != giftGivingImgPackageBeans) {
            for (int i = 0; i < giftGivingImgPackageBeans.size(); i++) {
                String type = giftGivingImgPackageBeans.get(i).getType();
                UserHeadImageView userHeadImageView = giftGivingImgPackageBeans.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView user_imag = userHeadImageView.getUser_imag();
                    if (user_imag != null) {
                        int[] location = new int[2];
                        user_imag.getLocationOnScreen(location);
                        //View绝对地址
                        int x = location[0];
                        int y = location[1];
                        RoomGiftGivingView locationView = new RoomGiftGivingView(this);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.width = 500;
                        params.height = 500;
                        if (type.equals("1")) {
                            // Type "1" centres with host head sizes, "4" with owner sizes and
                            // anything else with seat sizes.
                            locationView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 500 / 2);
                        } else if (type.equals("4")) {
                            locationView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 500 / 2);
                        } else {
                            locationView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 500 / 2);
                            locationView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 500 / 2);
                        }
                        // The marker keeps the target user id so each flight can be matched to the
                        // right recipient.
                        locationView.setUser_id(giftGivingImgPackageBeans.get(i).getUser_id());
                        locationView.setLayoutParams(params);
                        locationView.setVisibility(View.INVISIBLE);
                        finalReceiveViewList.add(locationView);
                    }
                }
            }
        }
        giftGivingLuckyBag(finalReceiveViewList, receiveGiftPackageBeans);
    }

    /**
     * Turns recipients into (gift info, user id, count) entries, skipping those with an empty gid
     * or unknown gift. A skip can make this list shorter than the marker list, and
     * executeXunHuanForLuckBagAnimal then does nothing.
     */
    private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViewList, List<RoomImMessageBean.TuBean> receiveGiftPackageBeans) {
        this.finalReceiveViewList = receiveViewList;
        if (receiveViewList != null && receiveViewList.size() > 0) {

            if (null != receiveGiftPackageBeans && receiveGiftPackageBeans.size() > 0) {
                finalPackageBeanList = new ArrayList<>();
                for (int i = 0; i < receiveGiftPackageBeans.size(); i++) {
                    RoomImMessageBean.TuBean receiveGiftPackageBean = receiveGiftPackageBeans.get(i);
                    if (null != receiveGiftPackageBean && !Utlis.isEmp(receiveGiftPackageBean.getGid())) {
                        GiftListBean.ListBean listBean = ErBanApp.instance.getGiftInfo(receiveGiftPackageBean.getGid(), receiveGiftPackageBean.getGt().equals("2"));
                        if (null != listBean) {
                            AniLuckyBagPackageBean aniLuckyBagPackageBean = new AniLuckyBagPackageBean();
                            aniLuckyBagPackageBean.setListBean(listBean);
                            aniLuckyBagPackageBean.setUser_id(receiveGiftPackageBean.getId());
                            aniLuckyBagPackageBean.setNumber(receiveGiftPackageBean.getGc());
                            finalPackageBeanList.add(aniLuckyBagPackageBean);
                        }
                    }
                }
                if (tempAnCount == 0) {
                    executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                }
            }
        }
    }

    /**
     * Runs step i of the lucky-bag sequence. A gift view is created and added. When the recipient
     * at i matches marker i, it flies there. Otherwise it is removed and the next step runs at
     * once. After the last step tempAnCount returns to 0.
     */
    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int i) {
        // Steps pair the two lists by index, so lists of different length are not played at all.
        if (finalReceiveViewList.size() != finalPackageBeanList.size()) {
            return;
        }
        if (i < finalPackageBeanList.size() && i < finalReceiveViewList.size()) {
            AniLuckyBagPackageBean aniLuckyBagPackageBean = finalPackageBeanList.get(i);
            String user_id = aniLuckyBagPackageBean.getUser_id();
            GiftListBean.ListBean listBean = aniLuckyBagPackageBean.getListBean();
            String number = aniLuckyBagPackageBean.getNumber();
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
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The view starts near the bottom-right corner. The flight then animates its
            // translation from the screen centre: with winWidth 1080 the start translationX is
            // 1080/2 - 250 = 290.
            view.setX(ErBanApp.winWidth - 500 / 2);
            view.setY(ErBanApp.winHeight - 500 / 2);
            view.setLayoutParams(params);
            mContentView.addView(view);
            view.setVisibility(View.VISIBLE);
            RoomGiftGivingView locationView = finalReceiveViewList.get(i);
            if (!Utlis.isEmp(user_id) && locationView != null && !Utlis.isEmp(locationView.getUser_id()) && user_id.equals(locationView.getUser_id())) {
                executeLuckyBagAnimal(locationView, view, mContentView);
            } else {
                mContentView.removeView(view);
                tempAnCount++;
                if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
                    executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                } else {
                    tempAnCount = 0;
                }
            }
        }
    }

    /**
     * Two stages: 500 ms flying to the marker while shrinking to half size, then 300 ms shrinking
     * to zero. After that the marker and the view are removed and the next step starts.
     */
    private void executeLuckyBagAnimal(RoomGiftGivingView locationView2, View view, FrameLayout mContentView) {
        // The marker was positioned with setX/setY while not laid out (left and top 0), so its
        // translation equals the screen position set in rootAddViewForLuckyBag.
        float translationX = locationView2.getTranslationX();
        float translationY = locationView2.getTranslationY();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", new float[]{(ErBanApp.winWidth) / 2 - 500 / 2, translationX});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", new float[]{(ErBanApp.winHeight) / 2 - 500 / 2, translationY});
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0.5f});
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0.5f});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{animator1, animator2, animator3, animator4});
        set.setDuration(500);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.5f, 0f});
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.5f, 0f});
                AnimatorSet set = new AnimatorSet();
                set.playTogether(new Animator[]{animator3, animator4});
                set.setDuration(300);
                set.start();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (null != locationView2) {
                            locationView2.setVisibility(View.GONE);
                            mContentView.removeView(locationView2);
                        }
                        if (null != view) {
                            view.setVisibility(View.GONE);
                            mContentView.removeView(view);
                        }
                        tempAnCount++;
                        if (tempAnCount < finalPackageBeanList.size() && tempAnCount < finalReceiveViewList.size()) {
                            executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
                        } else {
                            tempAnCount = 0;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Closes any open loading indicator before showing one, so two are never stacked.
     */
    @Override
    public void onShowLoading() {
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        String isFirstRecharge = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null && "1".equals(userBean.getUser_cat())) {
            if (userBean.isIs_first_pay() && TextUtils.isEmpty(isFirstRecharge)) {
                newUserFirstRechargetimer.start();
            }
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean s) {
        LauncherActivity.goToOpenLineRoomActivity(this, s);
    }

    private void showUserDialog(String uid) {
        RoomManager.getInstance().showUserDialog(uid, null, UserManager.user_id, RoomManager.getInstance().isVoa(uid), this, completeListener);
    }

    /**
     * Applies the joined room's data: red-packet entry, banners, pearl countdown, host countdown
     * and the canLook flag. alreadyInRoom picks the countdown source, either RoomManager's stored
     * times or the bean's time_limit.
     */
    @Override
    public void iniRoom(boolean alreadyInRoom , RoomBean bean) {

        // The packet entry needs both the global status "1" and a room business_type of 1.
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

            // receive_pearl is read as epoch seconds. Example: a target 1000 s ahead runs a
            // 1000000 ms timer that ticks each second. A target in the past gives a duration of 0
            // or less, which finishes at once and shows the claim text.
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

    /**
     * Applies the room bean and seat list: microphone controls depend on whether the user is on a
     * seat. Lock, public-screen, queue, collection, heart, name, hot, background, topic, region
     * and badges follow the bean's flags.
     */
    @Override
    public void refRoom(RoomBean bean, ArrayList<RoomHostInfoBean> infos, boolean isShangMai, boolean isMute) {
        if (isShangMai) {
            // RoomManager gets !isMute. isMute true shows room_mkf. False shows room_mkfgb,
            // replaced by zhubo_close_damkf when the user's own seat has volume off.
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
            // Off seat, room animations are forced on and the microphone button is hidden.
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

        // A closed public screen (screen_opened 0) and a blocked user both switch the input to its
        // disabled look and hide the input panel. The block check runs second, so it applies even
        // when the screen is open.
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
        // Hot is shown only when above 0, so a 0 leaves the previous value on screen.
        if (bean.getHot() > 0) {
            cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + bean.getHot(), false));
        }


        // The same SVGA/video choice by file suffix is used by changeRoomBack.
        if (bean.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, bean.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, bean.getBackground_pic());
        }


        if (!Util.isEmpty(bean.getTopic())) {
            // The topic is HTML-encoded before going into the font markup, so a topic containing
            // "<" shows as text.
            tvHt.setText(Html.fromHtml(getString(R.string.huati) + "<font color=#E0FF5A > #" + TextUtils.htmlEncode(bean.getTopic()) + "</font>"));
        } else {
            tvHt.setText(Html.fromHtml(getString(R.string.huati) + "<font color=#E0FF5A > #" + getResources().getString(R.string.no_topic) + "</font>"));
        }

        hostId = bean.getHost().getUser_id();
        bean.getHost();
        cellRoomTop.setRoomCoverContent(bean.getImage());

        // Country and language show only for business_type 1 and are cleared for other rooms.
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

    /**
     * The queue badge shows while the set of queued users is not empty.
     */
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
        // A fan entry with no matching fan level, or a non-fan entry with no wealth level, gets no
        // joinAni, and the ADD_USER handler then drops it without animating.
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
                        if (wealth != null) {
                            bean.setS_small_image(wealth.getS_small_image());
                        }
                    }
                } else {
                    if (!Utlis.isEmp(bean.getRres())) {
                        if ("1".equals(bean.getIs_new_mount())) {
                            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                            bean.setJoinAni(bean.getRres());
                            bean.setBigCar(true);
                            if (wealth != null) {
                                bean.setS_small_image(wealth.getS_small_image());
                            }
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
        // Only the entry that makes the queue non-empty posts ADD_USER. Later ones are started by
        // complete(), so three quick arrivals post once and then chain.
        if (addUs.size() == 1) {
            Message message = new Message();
            message.what = 10005;
            mHandler.sendMessage(message);
        }

        // Only the current user's own follow entries (join_type "1") get the marker over the
        // followed user.
        if ("1".equals(bean.getJoin_type()) && bean.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(bean);
        }
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(bean, completeListener, mRoomId,this)));
            kongzhiChatRec();
        }
    }

    /**
     * Shows the closing countdown on the host avatar and replaces the host name with the closing
     * notice.
     */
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

    /**
     * Builds the announcement with the nickname and content HTML-encoded inside fixed colours.
     */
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

    /**
     * Adds the red-packet line and posts mes_code 38 on the bus. It also sets the start badge and
     * rebuilds the extra banner pages so the packet entry shows it.
     */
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

    /**
     * Users other than the host reopen this room through the change-chat screen. Everyone, the
     * host included, then closes this screen.
     */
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

    /**
     * Null becomes the literal text "null". Otherwise HTML special characters are escaped, so "Tom
     * & Jerry" becomes "Tom &amp; Jerry".
     */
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

    /**
     * The name is HTML-encoded. text_before, distance and text_after go into the markup as
     * received.
     */
    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        String s = "<font color=#13E0A6 >" + htmlText(bean.getName()) + "</font> " + bean.getText_before() + "<font color=#E0FF5A >" + bean.getDistance() + "</font>" + bean.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    /**
     * First gives each seat view its seat info in order, which needs no more than eight entries.
     * It then redraws all eight seats and wires their click handlers. Every seat must hold
     * non-null info by the time the second loop reads it.
     */
    @Override
    public void refPTUsers(List<RoomHostInfoBean> PTUsers) {
        for (int i = 0; i < PTUsers.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(PTUsers.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView headItemView = userHeadItemViews.get(i);
            RoomHostInfoBean hostInfoBean = headItemView.HostInfoBeans;
            UserHeadImageView userHeadImageView = (UserHeadImageView) headItemView.findView(R.id.ushiv);
            // The seat's headImageView is looked up and stored here, and other methods use it
            // afterwards.
            headItemView.headImageView = userHeadImageView;
            View zx = headItemView.findView(R.id.iv_zx);
            if (hostInfoBean.getUser() == null) {
                headItemView.headImageView.iv_wave.stopImmediately();
                headItemView.headImageView.player.stopAni();
            }
            // seats in the 3rd and 4th column open their popup to the left
            int cul = (i + 1) % 4;
            boolean is_you = cul == 3 || cul == 0;
            // The seat icon shows the microphone open when the seat is empty or both volume flags
            // are on. It is closed otherwise, and always closed when the room-wide volume_closed
            // is 1.
            if ((hostInfoBean.isVolume() && hostInfoBean.isVolume_self()) || hostInfoBean.getUser() == null) {
                userHeadImageView.openMKF();
            } else {
                userHeadImageView.closeMKF(!hostInfoBean.isVolume());
            }
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                userHeadImageView.closeMKF(true);
            }
            // The gift badge is cleared first so a previous occupant's gift does not carry over.
            userHeadImageView.setGiftJb(null, null);
            headItemView.findText(R.id.tv_name).setTextColor(0xb3ffffff);
            if (hostInfoBean.getUser() != null) {
                if (hostInfoBean.getUser().getV() == 1) {
                    headItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                } else {
                    headItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                }
                headItemView.setText(R.id.tv_name, hostInfoBean.getUser().getNick_name());
                userHeadImageView.setUser_imag(hostInfoBean.getUser());
                RoomHostInfoBean.JBGiftBean gift = hostInfoBean.getGift();
                userHeadImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showJBGIft(gift, hostInfoBean);
                    }
                });
                // Boss seats get a gold-tinted name (0xb3ffd400) instead of the default
                // 0xb3ffffff.
                if (hostInfoBean.isBoss()) {
                    headItemView.findText(R.id.tv_name).setTextColor(0xb3ffd400);
                }

                userHeadImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomManager.getInstance().showUserDialog(hostInfoBean.getUser().getUser_id(), "" + hostInfoBean.getMicrophone_id(), UserManager.user_id,
                                hostInfoBean.isVolume(), RadioStationActivity.this, completeListener);

                    }
                });
            } else {
                headItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
                    // In heart mode, the first two columns (i % 4 < 2) of an empty seat get one
                    // name background and the last two get the other.
                    headItemView.findText(R.id.tv_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    headItemView.findText(R.id.tv_name).setText("");
                }

                headItemView.setText(R.id.tv_name, "");
                userHeadImageView.setUser_imag(R.drawable.room_jhs);
                // An empty seat shows the plain placeholder, a boss icon for boss values 1, 2 or
                // 3, and the lock icon over any of these when locked.
                switch (hostInfoBean.getBoss()) {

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
                if (hostInfoBean.isLock()) {
                    userHeadImageView.setUser_imag(R.drawable.room_sss);
                }

                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    userHeadImageView.closeMKF(true);
                } else {
                    userHeadImageView.openMKF();
                }
                hostInfoBean.setGift(null);
                hostInfoBean.setPeal_gift(null);
                userHeadImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Managers get a popup with mic, guard and lock actions, and the mic
                        // action is absent for the host. Other users move seats if already on one.
                        // Otherwise they take the seat directly in free-mic rooms or choose
                        // between guard and a seat application.
                        if (RoomManager.getInstance().canTiRen()) {
                            View.OnClickListener micListener = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Boss seats other than boss 1 require boss == gender + 1, so
                                    // a user with gender 1 can only take a boss-2 seat.
                                    if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                        toast("性别不符");
                                        headItemView.roomItemPopWin.dismiss();
                                        return;
                                    }
                                    headItemView.roomItemPopWin.dismiss();
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {

                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        } else {

                                            PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    hostInfoBean.setNewMic(true);
                                                }

                                                @Override
                                                public void onCodeError(int code) {

                                                    // Error code 1024 opens the guard dialog for this
                                                    // seat's type and 1010 shows the already-on-mic
                                                    // toast.
                                                    if (code == 1024) {
                                                        new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                    } else if (code == 1010) {
                                                        toast(getResources().getString(R.string.have_lineto_mic));
                                                    }

                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        }
                                    } else {
                                        BaisTitleDialog dialog = new BaisTitleDialog();
                                        dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
                                        dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                dialog.dismiss();
                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                            }
                                        });
                                        dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
                                            @Override
                                            public void onNoClick() {
                                                dialog.dismiss();
                                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                                    PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {

                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });

                                                } else {

                                                    PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            hostInfoBean.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void onCodeError(int code) {

                                                            if (code == 1024) {
                                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                            } else if (code == 1010) {
                                                                toast(getResources().getString(R.string.have_lineto_mic));
                                                            }

                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager());
                                    }

                                }
                            };
                            // Left-column seats anchor the popup bottom-right and right-column
                            // seats bottom-left, paired with the popup class chosen below.
                            int grativy = is_you ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;
                            View.OnClickListener guardListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showGuardDialog(headItemView.headImageView.getmDTtype() + 1, "" + hostInfoBean.getMicrophone_id());
                                    headItemView.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener lockListener = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Requests the opposite of the seat's current lock state. The
                                    // popup closes when the request succeeds.
                                    PublicApi.getPTSetLOCK(mRoomId, hostInfoBean.getMicrophone_id() + "", (!hostInfoBean.isLock()), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            headItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {

                                        }
                                    });
                                }
                            };

                            if (is_you) {
                                headItemView.roomItemPopWin = new RoomItemPopWinRe(getContext(), hostInfoBean.isBoss(), hostInfoBean.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), micListener, guardListener, lockListener, null);
                            } else {
                                headItemView.roomItemPopWin = new RoomItemPopWinle(getContext(), hostInfoBean.isBoss(), hostInfoBean.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), micListener, guardListener, lockListener, null);
                            }
                            headItemView.roomItemPopWin.setBackgroundColor(0x00000000);
                            headItemView.roomItemPopWin.setPopupGravity(grativy);
                            headItemView.roomItemPopWin.showPopupWindow(zx);
                        } else {
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {

                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            } else if (RoomManager.getInstance().getmRoomBean() != null) {
                                // In free-mic rooms the gender rule is checked and the seat is
                                // taken directly. Otherwise a dialog offers opening a guard or
                                // applying for the seat.
                                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                    if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                        toast(getString(R.string.room_xbbf));
                                        return;
                                    }
                                    PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            hostInfoBean.setNewMic(true);
                                        }

                                        @Override
                                        public void error(String error) {
                                        }
                                    });
                                } else {
                                    BaisTitleDialog dialog = new BaisTitleDialog();
                                    dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
                                    dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            dialog.dismiss();
                                            new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                        }
                                    });
                                    dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                toast(getString(R.string.room_xbbf));
                                                dialog.dismiss();
                                                return;
                                            }
                                            PublicApi.getAccountInit(new ResponseListener<ShareBindBean>() {
                                                @Override
                                                public void success(ShareBindBean data) {
                                                    dialog.dismiss();
                                                    // The application is sent with seat type
                                                    // getmDTtype() + 1, the same value the guard dialog
                                                    // is opened with.
                                                    PublicApi.getPTMaiApply(mRoomId, "" + (headItemView.getmDTtype() + 1), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            toast(getResources().getString(R.string.line_mic_ing));
                                                        }

                                                        @Override
                                                        public void onCodeError(int code) {
                                                            super.onCodeError(code);
                                                            if (code == 1024) {
                                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                            } else if (code == 1010) {
                                                                toast(getResources().getString(R.string.have_lineto_mic));
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String error) {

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
                });

            }
        }
    }

    /**
     * Shows the seat-or-guard dialog whose two buttons both only dismiss it.
     */
    private void showNoticeDialog() {
        BaisTitleDialog dialog = new BaisTitleDialog();
        dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
        dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Reloads the room when a child screen finishes with request 178 and result 10213.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }
    }

    /**
     * Returns false when the given id is the room currently open here. Other ids get the parent's
     * answer.
     */
    @Override
    protected boolean isOnclickAllGIft(String mRoomId) {
        if (RoomManager.getInstance().getmRoomBean() != null &&
                RoomManager.getInstance().getmRoomBean().getRoom_id().equals(mRoomId)) {
            return false;
        }
        return super.isOnclickAllGIft(mRoomId);
    }

    /**
     * Re-applies the stored main banner list.
     */
    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    /**
     * Each game message gets its own web view. On completion it posts REMOVE_WEBVIEW carrying
     * itself, so only that view is removed.
     */
    @Override
    public void startGameMsg(RoomImMessageBean roomImMessageBean) {
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message message = new Message();
                message.obj = webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        addWebView(webView, Utlis.dealWithUrl(roomImMessageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        // Names are HTML-encoded before they go into the font markup, so "a<b" becomes "a&lt;b"
        // and shows as text. A null name is concatenated as "null".
        String nickName = htmlText(roomImMessageBean.getNickname());
        String collect = "<font color=" + "#0AC896" + " >" + nickName + "</font>" + "<font color=" + "#FFFFFF" + " >" + " "
                + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(collect)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {
        String nickName = htmlText(roomImMessageBean.getTo_user().getNickname());
        String t = "<font color=" + "#0AC896" + " >" + "@" + nickName + "</font>" + "<font color=" + "#FFFFFF" + " >" + " "
                + htmlText(roomImMessageBean.getText()) + "</font>";
        roomImMessageBean.setT(t);
        roomImMessageBean.setFnn(roomImMessageBean.getFrom_user().getNickname());
        roomImMessageBean.setFimg(roomImMessageBean.getFrom_user().getImage());
        roomImMessageBean.setUid(roomImMessageBean.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(roomImMessageBean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * type must parse as an integer. The mic-queue badge is cleared and the queue button follows
     * the new free_micro value.
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean roomImMessageBean) {
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(roomImMessageBean.getType()));
        reUsPM(new HashSet<String>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * Builds the fight-treasure line from string pieces, with the gift name, consume and count
     * inserted as received.
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.fight_treasure_1));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("x1").append("</font>");
        sb.append(getString(R.string.fight_treasure_9));
        sb.append("<font color=#E0FF5A >").append(bean.getConsume()).append(getString(R.string.read_envelop_zs)).append("</font>");
        sb.append(getString(R.string.fight_treasure_2));
        sb.append("<font color=#E0FF5A >").append(bean.getNum()).append(getString(R.string.renzaixian)).append("</font>");
        sb.append(getString(R.string.fight_treasure_3));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        // The user name is encoded. The remaining count and gift name go in as received.
        sb.append("<font color=#13E0A6 >").append(htmlText(bean.getUser_name())).append("</font>");
        sb.append(getString(R.string.fight_treasure_4));
        sb.append("<font color=#E0FF5A >").append(bean.getRemain_num()).append(getString(R.string.renzaixian)).append("</font>");
        sb.append(getString(R.string.fight_treasure_5));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("x1").append("</font>");
        sb.append(getString(R.string.fight_treasure_7));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.fight_treasure_8));
        sb.append("<font color=#13E0A6 >").append(htmlText(bean.getUser_name())).append("</font>");
        sb.append(getString(R.string.fight_treasure_6));
        sb.append("<font color=#E0FF5A >").append(bean.getGift_name()).append("</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(sb.toString())));
        kongzhiChatRec();
    }

    /**
     * Shown only when the message is marked for rooms and the user has not switched off the
     * full-server public screen, a preference that defaults to on.
     */
    @Override
    public void roomFullFloatScreen(RoomImMessageBean bean) {
        if (bean != null) {
            Boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (bean.isIs_show_room() && isshow_full_server_public_screen) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(bean)));
                kongzhiChatRec();
            }
        }
    }

    /**
     * Only type "3" updates the main banner. Example: with a balance of "500", a banner with
     * wealth_value 300 is kept and one with 800 is dropped. parseLong throws if the balance is not
     * numeric.
     */
    @Override
    public void roomAdChange(RoomImMessageBean bean) {
        if (bean.getType().equals("3")) {
            //彩蛋信息

            bannerList.clear();
            for (BannerBean bb : bean.getAd_content()) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bb.getWealth_value()) {
                    bannerList.add(bb);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean bean) {
        if (bean != null) {
            bottomRightCell.refreshBannerLuckyNum(bean.getId(), bean.getNotice_num());
        }
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(bean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Clears RoomManager's list, then adds the cleared notice, so the adapter receives a one-item
     * list.
     */
    @Override
    public void clearScreen(RoomImMessageBean bean) {
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    /**
     * When someone else requested a song and this app is playing one, playBackgroundMusic(0) is
     * called on RoomManager.
     */
    @Override
    public void musicCallBack(RoomImMessageBean bean) {
        //点播广播
        if (!UserManager.user_id.equals(bean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong) {
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        }
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bean) {
        if (bean == null) {
            return;
        }
        AniUtil.bulletChatForRoom(this, bean, mContentView);
    }

    /**
     * The card animation plays only when room animations are on, but the chat line is always
     * added. It uses tcolor, or F97AA0 when tcolor is empty.
     */
    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean bean) {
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
        //处理IM
        String message = "";
        if (Utlis.isEmp(bean.getTcolor())) {
            message = "<font color=#F97AA0 >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        } else {
            message = "<font color=#" + bean.getTcolor() + " >" + htmlText(bean.getUser_name()) + getString(R.string.room_syyz) + bean.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean bean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(bean)));
        kongzhiChatRec();
    }

    /**
     * Wraps the pushed wish list in a list bean so setWishData can rebuild the carousel as if it
     * had been fetched.
     */
    @Override
    public void radioStationWish(RoomImMessageBean bean) {
        RadioStationWishGiftListBean radioStationWishGiftListBean1 = new RadioStationWishGiftListBean();
        radioStationWishGiftListBean1.setList(bean.getList());
        setWishData(radioStationWishGiftListBean1);
    }

    /**
     * A null message, or a cellDaojishi that is not available, cancels the countdown and returns.
     * Otherwise a non-empty min_time_second other than "0" starts the countdown and anything else
     * cancels it. An optional msg is added as a system line.
     */
    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean bean) {
        if (bean == null || cellDaojishi == null) {//允许传入空，进行倒计时状态释放
            if (cellDaojishi != null) {
                cellDaojishi.cancelTime();
            }
            return;
        }
        if (!TextUtils.isEmpty(bean.getMin_time_second()) && !"0".equals(bean.getMin_time_second())) {
            cellDaojishi.startDaojishi(bean.getStarted_time(), bean.getMin_time_second());
        } else {
            cellDaojishi.cancelTime();
        }
        if (!TextUtils.isEmpty(bean.getMsg())) {
            RoomImMessageBean roomImMessageBean = new RoomImMessageBean();
            roomImMessageBean.setT(bean.getMsg());
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(roomImMessageBean, completeListener)));
            kongzhiChatRec();
        }
    }

    /**
     * Places a marker 58 dp above the avatar of the followed user, host or seated. Each marker
     * removes itself from fl when its callback fires. target_user_id must be non-null.
     */
    private void followEnterRoomLocation(RoomImMessageBean bean) {
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        String target_user_id = bean.getTarget_user_id();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null && target_user_id.equals(roomHostInfoBean.getUser().getUser_id())) {
            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
            giftGivingImgPackageBean.setType("1");
            giftGivingImgPackageBean.setUserHeadImageView(ivZc);
            list.add(giftGivingImgPackageBean);
        }
        for (int j = 0; j < userHeadItemViews.size(); j++) {
            ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
            RoomHostInfoBean roomHostInfoBean1 = userHeadImageView.HostInfoBeans;
            if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null && target_user_id.equals(roomHostInfoBean1.getUser().getUser_id())) {
                //目标用户在麦位列表中找到
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("2");
                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                list.add(giftGivingImgPackageBean);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i).getType();
                ImageView userHeadImageView = list.get(i).getUserHeadImageView().getUser_imag();
                int[] array = new int[2];
                userHeadImageView.getLocationOnScreen(array);
                int x = array[0];
                int y = array[1];

                FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);

                if (type.equals("1")) {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                } else {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                }
                // 动画结束后从布局中移除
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
     * 处理礼物
     */
    private void dealWithGiftList(RoomImMessageBean roomImMessageBean) {
        // The list is copied so the loop is unaffected by changes to the message's own tu list.
        List<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>(roomImMessageBean.getTu());
        for (RoomImMessageBean.TuBean tuBean : tuBeans) {//对方人数 循环展示
            //对方信息替换
            RoomImMessageBean roomImMessageBean1 = roomImMessageBean.clone();
            List<RoomImMessageBean.TuBean> tuBeans1 = new ArrayList<>();
            tuBeans1.add(tuBean);
            roomImMessageBean1.setTu(tuBeans1);
            roomImMessageBean1.setUid(roomImMessageBean.getFid());
            roomImMessageBean1.setBt(roomImMessageBean.getFbt());
            roomImMessageBean1.setSex(roomImMessageBean.getFsex());
            if (roomImMessageBean.getK().equals("20006")) {//宝箱礼物 临时替换礼物数据
                roomImMessageBean1.setGid(tuBean.getGid());
                roomImMessageBean1.setGc(tuBean.getGc());
                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(roomImMessageBean1);
                }
            }

            mHeartMess.add(roomImMessageBean1);
            if (!roomImMessageBean.getK().equals("20006")) {
                if ("20004".equals(roomImMessageBean.getK())) {
                    if (!Objects.equals(roomImMessageBean.getIs_box(), "1"))
                        showMesGift(roomImMessageBean1);
                } else {
                    showMesGift(roomImMessageBean1);
                }
            } else {
                showMesTreasure(roomImMessageBean1);
            }
        }
        goGift(true, roomImMessageBean);
    }

    //依次取出待展示的礼物消息并通知展示
    private void goGift(boolean is, RoomImMessageBean roomImMessageBean) {

        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean i = mHeartMess.remove(0);

        if (Integer.valueOf(i.getAt()) >= 3) {
            add1314GiftAni(i);
        } else {
            Message msg = new Message();
            msg.what = 10001;
            msg.obj = i;
            if (mHandler == null) {
                return;
            }
            mHandler.sendMessage(msg);
            if (is && roomImMessageBean != null && !Utlis.isEmp(roomImMessageBean.getK()) && !roomImMessageBean.getK().equals("20006")) {

                giftGivingFix(roomImMessageBean);
            }
        }
        // Remaining copies follow every 500 ms: with three recipients they go out at 0, 500 and
        // 1000 ms.
        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false, roomImMessageBean);
                }
            }, 500);//延迟发起下一条
        }
    }

    /**
     * 处理礼物动画（核心） 拿到消息解析后处理
     */
    private void giftGivingFix(RoomImMessageBean roomImMessageBean) {
        /**
         * 需要赠送礼物的礼物动画前置信息
         *
         */
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
        String fid = roomImMessageBean.getFid();
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null && roomBean.getHost() != null && fid.equals(roomBean.getHost().getUser_id())) {
            //房主送礼
            giftGivingPackageBean.setType("4");
            RoomHostInfoBean roomHostInfoBean = new RoomHostInfoBean();
            roomHostInfoBean.setUser(roomBean.getHost());
            giftGivingPackageBean.setSendBean(roomHostInfoBean);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());
        }
        //主持人送礼
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null && fid.equals(roomHostInfoBean.getUser().getUser_id())) {
            giftGivingPackageBean.setType("1");
            giftGivingPackageBean.setSendBean(roomHostInfoBean);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());

        }
        //在麦普通用户送礼
        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean roomHost1 = ptMinfos.get(i);
                if (roomHost1 != null && roomHost1.getUser() != null && fid.equals(roomHost1.getUser().getUser_id())) {
                    giftGivingPackageBean.setType("2");
                    giftGivingPackageBean.setSendBean(roomHost1);
                    giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());

                }
            }
        }
        if (Utlis.isEmp(giftGivingPackageBean.getType())) {
            //还是没有找到，属于不在麦或者不在房间内的用户
            giftGivingPackageBean.setType("3");
            RoomHostInfoBean roomHostInfoBean2 = new RoomHostInfoBean();
            UserBean userBean1 = new UserBean();
            userBean1.setUser_id(fid);
            roomHostInfoBean2.setUser(userBean1);
            giftGivingPackageBean.setSendBean(roomHostInfoBean2);
            giftGivingPackageBean.setReceiveList(roomImMessageBean.getTu());
        }

        //先处理收礼人是哪些，
        List<RoomImMessageBean.TuBean> receiveList = giftGivingPackageBean.getReceiveList();

        //第一步确认在麦用户信息
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        //先找主持人身份找头像处理
        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        // Receivers are collected with the host first, then seats in seat order, with one entry
        // per matching recipient.
        if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null) {
            //有主持人就找主持人，没有跳过
            UserBean user = roomHostInfoBean1.getUser();
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (tuBean.getId().equals(user.getUser_id())) {
                    // 主持人
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    list.add(giftGivingImgPackageBean);
                }
            }
        }

        for (int j = 0; j < userHeadItemViews.size(); j++) {
            ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
            RoomHostInfoBean roomHostInfoBean2 = userHeadImageView.HostInfoBeans;
            for (int i = 0; i < receiveList.size(); i++) {
                RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                if (roomHostInfoBean2 != null && roomHostInfoBean2.getUser() != null && tuBean.getId().equals(roomHostInfoBean2.getUser().getUser_id())) {
                    //收礼用户在麦位列表中找到
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("2");
                    giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                    list.add(giftGivingImgPackageBean);
                }
            }
        }
        rootAddView(roomImMessageBean, list, giftGivingPackageBean);


    }

    /**
     * Creates one invisible 400x400 gift view per receiver, centred over the avatar. Example:
     * avatar x 100 with a head width of 120 gives 100 + 60 - 200 = -40. The gift image comes from
     * the list chosen by K "20004" or "20006". Then the sender's view is chosen by type and the
     * flight starts.
     */
    private void rootAddView(RoomImMessageBean roomImMessageBean, List<GiftGivingImgPackageBean> list, GiftGivingPackageBean giftGivingPackageBean) {
        List<View> list1 = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {//选出收礼人位置
            String type = list.get(j).getType();
            ImageView userHeadImageView = list.get(j).getUserHeadImageView().getUser_imag();
            int[] array = new int[2];
            userHeadImageView.getLocationOnScreen(array);
            int x = array[0];
            int y = array[1];
            //创建一个view
            RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(this);
            List<GiftListBean.ListBean> giftListbean = ErBanApp.instance.getGiftListbean(roomImMessageBean.getK().equals("20004") || roomImMessageBean.getK().equals("20006")).getList();
            for (GiftListBean.ListBean listBean : giftListbean) {
                if (roomImMessageBean != null && listBean != null) {
                    String gid = roomImMessageBean.getGid();
                    String s = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid) && !Utlis.isEmp(s) && gid.equals(s)) {
                        GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, listBean.getImage());
                    }
                }
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = 400;
            params.height = 400;
            //居中计算方式
            if (type.equals("1")) {//主持人身份加上居中值
                roomGiftGivingView.setX(x + (Constant.WIDTH_ZCHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_ZCHEADHEIGHT / 2) - 200);
            } else if (type.equals("4")) {
                roomGiftGivingView.setX(x + (Constant.WIDTH_FANGZHUHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_FANGZHUHEADHEIGHT / 2) - 200);
            } else {//普通对象的居中值
                roomGiftGivingView.setX(x + (Constant.WIDTH_PTHEADWIDTH / 2) - 200);
                roomGiftGivingView.setY(y + (Constant.HEIGHT_PTHEADHEIGHT / 2) - 200);
            }
            roomGiftGivingView.setLayoutParams(params);
            roomGiftGivingView.setVisibility(View.INVISIBLE);
            list1.add(roomGiftGivingView);
        }
        String type1 = giftGivingPackageBean.getType();
        switch (type1) {
            case "1": {
                //主持人送礼
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(RadioStationActivity.this, giftGivingImgPackageBean, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            case "2": {
                //在麦普通用户
                GiftGivingImgPackageBean giftGivingImgPackageBean = null;
                RoomHostInfoBean sendBean = giftGivingPackageBean.getSendBean();
                // Picks the seat whose user is the sender. If several match, the last one wins. If
                // none matches, null is passed as the sender view.
                for (int j = 0; j < userHeadItemViews.size(); j++) {
                    ChatUserHeadItemView userHeadImageView = userHeadItemViews.get(j);
                    RoomHostInfoBean roomHostInfoBean2 = userHeadImageView.HostInfoBeans;
                    if (sendBean.getUser() != null && roomHostInfoBean2.getUser() != null && sendBean.getUser().getUser_id().equals(roomHostInfoBean2.getUser().getUser_id())) {
                        giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean.setType("2");
                        giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView.headImageView);
                    }
                }
                AniUtil.giftGivingAniFix(RadioStationActivity.this, giftGivingImgPackageBean, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            // Senders not on a seat pass null, so the flight has no source avatar.
            case "3": {
                //不在麦上送礼
                AniUtil.giftGivingAniFix(RadioStationActivity.this, null, list1, mContentView, giftGivingPackageBean, roomImMessageBean);
            }
            break;
            default:
                break;
        }

    }

    /**
     * 显示礼物消息
     */
    private void showMesGift(RoomImMessageBean data) {
        String giftname="";
        for (GiftListBean.ListBean bean:ErBanApp.instance.getGiftListbean(data.getK().equals("20004")).getList()){
            if((bean.getGift_id()+"").equals(data.getGid())){
                if (!Utlis.isEmp(data.getFlag())){
                    giftname=bean.getName()+"("+data.getFlag()+")";
                }else {
                   giftname=bean.getName();
                }
            }
        }
        // at must parse as an integer or this throws.
        int degree = Integer.parseInt(data.getAt());
        if (degree >= 2) {//0/1不显示
            String b1 = "<font color=#ffffff>" + htmlText(data.getFnn()) + "</font>";
            String b2 = "<font color=#ffffff>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
            String number =data.getGc();
            //消息组装
            String messageContennt = String.format(getString(R.string.sslsdsglw), b1, b2, giftname, number);
            if (data.getGift_goods() != null) {
                messageContennt += "," + htmlText(data.getFnn()) + "<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + data.getGift_goods().getSend_data().getGoods_name() + "," +
                        htmlText(data.getTu().get(0).getNn()) + "<font color=#ffffff>"+getString(R.string.str_huode)+"</font>" + data.getGift_goods().getRecv_data().getGoods_name();
            }

            if (UserManager.user_id.equals(data.getTu().get(0).getId())) {
                String mlz = "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), data.getTu().get(0).getC_incr()) + "</font>";
                messageContennt += "," + mlz;
            }
            if (UserManager.user_id.equals(data.getFid())) {
                String cfz = "<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), data.getW_incr()) + "</font>";
                messageContennt += "," + cfz;
            }
            data.setT(messageContennt);
            refChatAdapter(data);
        }
    }

    /**
     * Builds the star-treasure line from the first recipient. The recipient-side slot shows "my"
     * with the charm label when the current user received, "my" with the wealth label when the
     * current user sent, and otherwise the recipient name with the R.string.room_xdz label.
     */
    private void showMesTreasure(RoomImMessageBean data){
        GiftListBean.ListBean list= ErBanApp.instance.
                getGiftInfo(data.getTu().get(0).getGid(),
                        data.getTu().get(0).getGt().equals("2"));

            //消息组装
                String sendName = "<font color=#B3D8FD>" + htmlText(data.getFnn()) + "</font>";
                String recievName = "<font color=#B3D8FD>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
                String treasureName = "<font color=#E0FF5A>"+ list.getName() +
                        "【"+data.getTu().get(0).getBn()+"】"+"</font>";

                String number = data.getGc();
                String treasure;
                String neme;
                if(UserManager.user_id.equals(data.getTu().get(0).getId())){
                    //我中
                    neme=getString(R.string.me_personal_homepage_mlz);
                    treasure="<font color=#ffffff>"+getString(R.string.wd)+"</font>";
                }else if(UserManager.user_id.equals(data.getFid())){
                    //打赏了别人
                    neme=getString(R.string.me_personal_homepage_cfz);
                    treasure="<font color=#ffffff>"+getString(R.string.wd)+"</font>";
                }else {
                    neme=getString(R.string.room_xdz);
                    treasure = "<font color=#FD27E7>" + htmlText(data.getTu().get(0).getNn()) + "</font>";
                }

                String messageContennt = String.format(getString(R.string.sslsdsglw_b), sendName,
                        recievName, treasureName, number, treasure, "<font color=#ffffff>" + neme,
                        data.getH_rate() + "</font>");

                data.setT(messageContennt);


                    StarMesItem starMesItem=new StarMesItem(messageContennt);

                    messa_adapter.setData(RoomManager.getInstance().addMess(starMesItem));
                kongzhiChatRec();

    }

    /**
     * Adds the page full-screen at the top of mContentView.
     */
    private void addWebView(TransBgWebView transBgWebView, String url) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sp.gravity = Gravity.TOP;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        mContentView.addView(webView, sp);
    }

    /**
     * The default height is screen width × 1.04 (1080 gives 1123). A non-zero type instead sets a
     * fraction of screen height: ratio 60 arrives as 0.6, giving 1404 on a 2340 px screen. The
     * page is pinned to the bottom and recorded in gameWebview so a background tap can close it.
     */
    private void addTreasureWebView(TransBgWebView transBgWebView, String url, double type) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int)(DensityUtil.getScreenWidth() * 1.04) );

        if(type!=0.0) {
            sp =new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int)(DensityUtil.getScreenHeight() * type));

        }
        sp.gravity = Gravity.BOTTOM;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        gameWebview= (TransBgWebView) webView;
        mContentView.addView(webView, sp);
    }

    /**
     * Same bottom placement with the width-based height, but gameWebview is not set, so a
     * background tap does not close this page.
     */
    private void addTreasureWebView(TransBgWebView transBgWebView, String url) {
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int)(DensityUtil.getScreenWidth() * 1.04));

        sp.gravity = Gravity.BOTTOM;
        sp.setMargins(0, 0, 0, 0);
        WebView webView = transBgWebView.setUrl(url);
        mContentView.addView(webView, sp);
    }

    /**
     * Decodes and plays the star SVGA once, 360 px square at the bottom centre. When it finishes
     * it clears the busy flag, starts the next queued star and only then shows this message's
     * gifts through dealWithGiftList. While one is playing, new ones wait in treasureStar.
     */
    private void playTreasureType2(RoomImMessageBean data) {

        if (!isHeatPlay) {
            SVGAParser.Companion.
                    shareParser().
                    decodeFromAssets("svga/xingzai.svga",new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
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

                                    if (treasureStar.size() > 0) {
                                        playTreasureType2(treasureStar.get(0));
                                        treasureStar.remove(0);
                                    }
                                    dealWithGiftList(data);

                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onStep(int p0, double p1) {

                                }
                            });
                            mContentView.addView(ivSvgaTreasure);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                            ivSvgaTreasure.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                            ivSvgaTreasure.startAnimation();
                            isHeatPlay = true;
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            treasureStar.add(data);
        }

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * 设置当前房主提升后的热度
     */
    private void setHeart(long newheart,boolean ishowHeart) {
        if (ishowHeart){
            cellCounter.setVisibility(View.VISIBLE);
            String value;
            if (newheart<1000000){
                value=""+newheart;
            }else {
                value = NumUtil.getVole(newheart / 10000.0f);
            }
            cellCounter.setTvCouterContent(value);
        }else {
            cellCounter.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the extra banner pages from the flags: a red-packet page "2", marked with "1" while
     * the start badge is set, and a first-charge page "3" while isFirstPay is true. The click
     * handler indexes this freshly built list, so it must be reset on every rebuild.
     */
    private void handleBannerOtherData(){

        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();

        if (isShowRedPacket){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");//红包

            if (isShowRedStart){
                bannerOtherBean.setShowRedStartType("1");
            }else {
                bannerOtherBean.setShowRedStartType("");
            }

            bannerOtherBeanList.add(bannerOtherBean);
        }

        if (isFirstPay){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");//首冲
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }

        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(position);

                if (bannerOtherBean == null) return;

                switch (bannerOtherBean.getType()){
                    case "1"://礼物
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null,"1");
                        break;
                    case "2"://红包
                        GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                        grabRedEnvelope.show(getSupportFragmentManager());

                        // Opening the packet from the banner clears the badge once and rebuilds
                        // the pages without it.
                        if (isShowRedStart){//点过一次就不显示了
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3"://首冲
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String s) {
                                //默认弹充值
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }

            }
        });

    }

    /**
     * Shows the game banner and sends its clicks to bannerJump with the same list.
     */
    private void dealWithEggGame(List<BannerBean> bannerList){
        bottomRightCell.setBannerDataForGame(bannerList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);
            }
        });
    }

    private void dealWithEgg(List<BannerBean> bannerList){
        bottomRightCell.setBannerData(bannerList);

        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {

            @Override
            public void callback(int position) {

                bannerJump(bannerList,position);
            }
        });
    }

    /**
     * An action containing "innerWeb" is parsed as a URI after swapping its first "kkaudio" for
     * "http", and empty query values are dropped. A host of innerWeb opens the query url, with
     * user_id and room_id appended: type "0" in the bottom web view sized by ratio/100, anything
     * else in a new full-screen one. Other actions go to the shared action handler.
     */
    private void bannerJump(List<BannerBean> bannerList,int position){

        if (bannerList.get(position).getAction().contains("innerWeb")){
            Uri uri = Uri.parse(bannerList.get(position).getAction().replaceFirst("kkaudio","http"));
            Map<String, String> params = new HashMap<>();
            Set<String> paramsName = uri.getQueryParameterNames();
            for (String name : paramsName) {
                String value = uri.getQueryParameter(name);
                if(Utlis.isEmp(value)){
                    continue;
                }
                params.put(name, value);
            }

            try {

                String uriHost = uri.getHost();
                if ("innerWeb".equals(uriHost)) {
                    String innerUrl = "";
                    if(params.get("url").contains("?")){
                        innerUrl = params.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }else{
                        innerUrl = params.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }


                    // Example: query type=0 and ratio=60 opens treasureWebView at 60 % of screen
                    // height. Without ratio it uses the width-based default.
                    if ("0".equals(params.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio =0.0;
                        if(params.get("ratio")!=null){
                            String sz=params.get("ratio");
                            ratio= Double.parseDouble(sz)/100.0;
                        }
                        addTreasureWebView(treasureWebView, innerUrl,ratio);

                    } else {
                        LoadingDialog.show(this);
                        TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                Message msg = new Message();
                                msg.obj = tal;
                                msg.what = 10009;
                                mHandler.sendMessage(msg);
                            }
                        });
                        addWebView(tal, innerUrl);
                    }

                }
            } catch (Exception e) {
                LoadingDialog.stop();
            }
        }else{
            // The shared handler reads the clicked room and the full-screen flag from these
            // globals, so they are set first.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction(),getSupportFragmentManager());

        }
    }

    /**
     * 获取活动banner
     */
    private void getBanner(RoomBean room) {
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener<List<BannerBean>>() {
            @Override
            public void success(List<BannerBean> data) {

                bannerListGame.clear();
                for (BannerBean bean : data) {
                    if ( Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance())>= bean.getWealth_value()) {
                        bannerListGame.add(bean);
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
        });

        if(room!=null&&room.getRoom_type()!=null){
            boolean isVideoRoom = false;
            int typeInt = room.getRoom_type().getId();
            if (typeInt==4 || typeInt == 14) {
                isVideoRoom = true;
            }
            PublicApi.getAdCustomerForRoom(3, isVideoRoom ? "1" : "", new ResponseListener<List<BannerBean>>() {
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

    @Override
    public void reOnlin() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_station;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    /**
     * This and the following empty callbacks leave those room events without any effect on this
     * screen.
     */
    @Override
    public void setPKPublis(RoomImMessageBean info) {

    }

    @Override
    public void joinRoomSucces() {


    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void dZPRefush(RoomImMessageBean info) {

    }

    @Override
    public void setPKcfContent(String content) {

    }

    @Override
    public void dZPState(RoomImMessageBean info) {

    }

    @Override
    public void setPKState(RoomImMessageBean info) {

    }

    @Override
    public void remUser(RoomImMessageBean imMessageBean) {

    }

    @Override
    public void dZPPublish(RoomImMessageBean info) {

    }

    @Override
    public void nestChangeType(RoomImMessageBean info) {

    }

    @Override
    public void showXingDongPublic(RoomImMessageBean baseBean, ArrayList<RoomHostInfoBean> roomHostList) {

    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectData, ArrayList<RoomHostInfoBean> oldHostData) {

    }

    @Override
    public void showZp(boolean isPre) {

    }

    @Override
    public void refRoomIsSeclect() {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyData) {

    }

    @Override
    public void refPKLeReNum(String pk_lef_num, String pk_re_num) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> owMum) {

    }

    @Override
    public void addGpMessage(IMultiItem iMultiItem) {

    }

    @Override
    public void anonyAction(RoomImMessageBean data) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean data) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean data) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean data) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean data) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean data) {

    }

    /**
     * Returns true so full-server broadcast messages are handled on this screen.
     */
    @Override
    protected boolean isShowFullServerBroadcastingMsg() {
        return true;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }
}
