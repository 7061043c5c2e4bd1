/*
 * Runs the eight-seat voice room screen. It implements RoomManagerListener, so the RoomManager
 * singleton pushes seat, host, IM, gift, turntable, PK and countdown events here, and the handlers
 * turn them into view changes or chat rows. Chat rows follow one path:
 * RoomManager.getInstance().addMess(item) returns the shared history, messa_adapter.setData shows
 * it, and kongzhiChatRec chooses between auto-scrolling and the new-message arrow. Animations are
 * serialized through queues and busy flags: mHandler runs four gift popup slots and the entrance
 * queue addUs, while treasure, lucky-bag, showXDpaim and large-gift animations each keep their own
 * list and flag. RoomManager.initChatRoom is called only after initData obtains the microphone
 * permission, and onDestroy cancels timers, clears and nulls mHandler and stops seat animations,
 * so several late callbacks test mHandler for null.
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
import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.view.Gravity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import butterknife.OnClick;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.GonghuiInfoDialog;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.bean.WealthRankListBean;
import com.solvimex.bilinxing.business.room.items.RoomAddUserSysItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.util.LevelUtil;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.NestCallView;
import java.util.HashSet;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import razerdp.basepopup.BasePopupWindow;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.cell.FollowEnterRoomCell;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.widget.BaoXiangView;
import com.solvimex.bilinxing.widget.LuckyBagView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no room model of its own. The room, the host seat and the seat lists are read from
 * RoomManager.getInstance() each time they are needed, and the chat history lives in
 * RoomManager.mChatMessgs, so a new instance of this activity starts from the messages kept there.
 * Room-level controls sit in the cells (RoomTopCell, RoomBottomCell, BottomRightCell,
 * DaojishiCell); this class feeds them state and wires their click callbacks.
 */
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * Intent extra keys. initView reads the room id with the literal "room_id", and initData reads
     * "IS_OPEN_ROOM", Constant.ROOM_JUMP_TYPE and "bundle" directly, so renaming a constant here
     * does not change which extra is read.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    /**
     * What-codes for mHandler. Parts of the class post the same values as literals (10001, 10005,
     * 10007, 10008, 10009), so a renumbering here must be repeated there. ADD_GIFT, GO_GIFT,
     * REMO_GIFT and ADD_NUM_GIFT drive the four gift popup slots, ADD_USER drives the entrance
     * queue, the two REMOVE codes carry the web view to detach in msg.obj, and COLLECT_DIA is
     * posted once, 180 s after initView.
     */
    public static final int ADD_GIFT = 10001;
    public static final int REMO_GIFT = 10002;
    public static final int GO_GIFT = 10003;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int REMOVE_TREASURE = 10009;
    /**
     * Set in initData. showRedStartMess posts through it, and onDestroy unregisters this activity
     * from it when registered.
     */
    private EventBus eventBus;
    private String mRoomId;

    /**
     * Root layout. The screenshot in onViewClicked captures it, and showPkAni adds its temporary
     * PK image to it.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    //轮盘
    BaisZPan bzp;


    /**
     * Panel that showJBGIft fills with one seat's gift record; tapping the panel hides it again.
     */
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    /**
     * Chat list adapter. Callers hand it the whole list returned by RoomManager.addMess rather
     * than a single item. The collect handler in completeListener removes the same index from the
     * adapter and from RoomManager.mChatMessgs, which assumes the two line up.
     */
    private SwiRcyAdapter messa_adapter;
    /**
     * Created anew on each tap of bottom tag "6"; onDestroy dismisses it when it is still visible.
     */
    private NewChatMoreDialog newChatMoreDialog;
    ImageView ivHost;
    /**
     * One of three flags, with isShowRedPacket and isFirstPay, that handleBannerOtherData turns
     * into entries of the bottom-right banner. Every place in this class that sets it then calls
     * handleBannerOtherData, and a new setter has to do the same or the banner keeps the old
     * entries.
     */
    private boolean isShowZhuanpan = false;
    /**
     * Pearl-claim countdown started by iniRoom from the room's receive_pearl timestamp; onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept as a field because kongzhiChatRec and the scroll listener read the last visible
     * position from it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Receives the span-PK IM callbacks. showPkAni hides it for the 1400 ms of the PK intro
     * animation.
     */
    private PKView mPkview;
    /**
     * The eight seat views. initView puts them into userHeadItemViews in this order, and that list
     * index is the seat index used against RoomManager's seat lists.
     */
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
    /**
     * Seat views indexed 0 to 7, matched by position with the hostInfoBeans and ptMinfos lists
     * RoomManager passes in. Several methods split the seats into two groups by i % 4 < 2, which
     * puts indexes 0, 1, 4 and 5 in one group and 2, 3, 6 and 7 in the other.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;

    /**
     * True when red packets are enabled for this room (red_packet_status "1" in the init config
     * and business_type 1); it adds the red packet entry to the banner.
     */
    private boolean isShowRedPacket = false;
    /**
     * True while a started red packet is waiting; it marks the banner entry with showRedStartType
     * "1". Opening GrabRedEnvelope from the banner, the red packet button or event 76 resets it.
     */
    private boolean isShowRedStart;

    /**
     * Built in initView and handed to chat rows and user dialogs; its complete(type, nick) either
     * collects the room or pre-fills an @-mention.
     */
    private CompleteListener completeListener;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    /**
     * Room owner's heart counter; setHeart shows or hides it and formats the value.
     */
    LinearLayout llHotOwner;
    TextView tvHotOwner;
    RelativeLayout llHost;
    @BindView(R.id.iv_xd)
    ImageView ivXd;
    ImageView ivUsGbx;
    LinearLayout llXd;
    RelativeLayout rlGbx;
    ImageView ivXd1;
    ImageView ivXd2;
    ImageView ivXd3;
    ImageView ivXd4;
    /**
     * The four popup slots for incoming gifts, gathered in tc_s in this order. The state of slot i
     * lives in ov_s[i] and tim_s[i].
     */
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    ImageView gbxIv;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.tv_gonghui)
    TextView tvGonghui;
    /**
     * Holds the web view added by the three-argument addTreasureWebView, so that tapping iv_bj can
     * detach it.
     */
    TransBgWebView gameWebview;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    TextView tvXdZb;
    TextView tvZcName;
    /**
     * Host-seat avatar. onWindowFocusChanged caches its image size in Constant, and it is the
     * start or target view for type "1" gift animations.
     */
    private UserHeadImageView ivZc;
    TextView tvXdKsdjs;
    ImageView iv_xd_d;
    TextView tvXdGbxd;
    /**
     * Its completion pops the head of roomImMessageBeans and posts REMOVE_WEBVIEW with no object
     * attached.
     */
    TransBgWebView transBgWebView;
    /**
     * One instance reused for the looting page and "0"-type inner-web banners. On completion it
     * posts REMOVE_TREASURE carrying itself, which detaches it from the content view so a later
     * addTreasureWebView can attach it again.
     */
    TransBgWebView treasureWebView;
    /**
     * Busy flag for playTreasureType2; while it is set, further bid "2" treasures wait in
     * treasureStar.
     */
    boolean isHeatPlay = false;
    /**
     * Busy flag for play(); onReceveBaoXiang starts play() only while it is false.
     */
    boolean isTreasurePlay = false;
    /**
     * FIFO consumed by play(): the head stays in the list until its animation, or a 400 ms delay
     * when animations are off, has ended.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    /**
     * Busy flag and FIFO for playLuckyBag, used the same way as isTreasurePlay and
     * commonTreasureList.
     */
    boolean isLuckyBagPlay = false;
    ArrayList<RoomImMessageBean> commonLuckyBagList = new ArrayList<>();
    /**
     * Image-send button; refHost shows it only to users who pass canTiRen in business_type 1
     * rooms.
     */
    private ImageView ivSendImage;
    /**
     * Public-screen text input. rlFs and ivJd are shown and hidden together with it as one input
     * panel.
     */
    private EditText ed;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    ImageView ivhostV;
    /**
     * Container for mount animations, rank-up banners and the entrance animations of big cars.
     */
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    /**
     * Container for ordinary entrance animations; ADD_USER sets its height to qb_px_240 before
     * playing.
     */
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    /**
     * Arrow shown when a new chat row arrives while the list is scrolled away from its end.
     */
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.us_name)
    TextView usName;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    /**
     * Frame for gift animations, the daily NestCallView and the follow-entry markers.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    /**
     * Room background, loaded as SVGA when the URL ends in ".svga" and through GlideUtil.loadVideo
     * otherwise.
     */
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;
    /**
     * Public chat list; its layout manager and adapter are set up in initView.
     */
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    /**
     * Cells looked up in findViewById. The activity pushes room state into them and receives their
     * clicks through the listeners set in initListener.
     */
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private DaojishiCell cellDaojishi;
    private BottomRightCell bottomRightCell;
    /**
     * Save-screenshot button. The first showXDpaim listener shows it and the second hides it, and
     * onViewClicked hides it while capturing so it is not in the picture.
     */
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;

    //是否能看到我们频道
    private boolean canLook;
    /**
     * Caches the user role from the last refRoom.
     */
    private int mRoomSFtype = 0;
    /**
     * Single private-message dialog; whether it is added decides if an incoming private message
     * lights the red dot.
     */
    private IMChatDialog imChatDialog;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private TextView tvFs;
    /**
     * onResume rechecks the room with RoomManager.isPlayIngRoom while this is false.
     */
    private boolean isPlaying = false;
    /**
     * Queue tied to transBgWebView, whose completion removes the head.
     */
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    /**
     * Room banners filtered by the user's wealth balance; getBanner and roomAdChange replace the
     * contents and dealWithEgg shows them.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Game banners (ad type 10), filtered the same way and shown by dealWithEggGame.
     */
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Waiting list for playTreasureType2 while isHeatPlay is set.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * Entrance-animation FIFO; see ADD_USER in mHandler.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    //连击的索引
    private int currentInt = 0;
    /**
     * Overflow queue for gifts that arrive while all four popup slots are busy; the slot that
     * frees first pulls the head.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Busy flag per popup slot, set in GO_GIFT and cleared only after the slot's exit animation
     * ends.
     */
    private boolean[] ov_s = {false, false, false, false};
    /**
     * Per-slot deadline in epoch milliseconds. REMO_GIFT closes a slot only once the clock has
     * reached it, so a merge that pushes the deadline out keeps the slot open.
     */
    private long[] tim_s = {0, 0, 0, 0};
    /**
     * Popup slot views, filled in initView in the order tc1 to tc4 so that index i matches ov_s[i]
     * and tim_s[i].
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    //礼物弹出、进场动画、移除网页等消息的处理
    private Handler mHandler = new Handler() {
        // Runs on the main thread, because the handler is created with the activity and given no
        // looper. msg.obj is used as the bean when it is a RoomImMessageBean; otherwise bean stays
        // an empty new instance, which the cases that need no bean ignore.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                // Placement order: first try each busy slot whose setNUMGift accepts the bean (it
                // returns true), then the lowest free slot, and only then the giftTC queue.
                // Example: with slots 0 and 1 busy, a gift accepted by slot 1 posts ADD_NUM_GIFT
                // with arg1 1, while a gift accepted by neither goes to slot 2.
                case ADD_GIFT:
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {//执行中的释放执行动画...如果正在执行动画 就查看是否能做合并 不能合并的..
                            if (tc_s.get(i).setNUMGift(bean)) {//如果合并了  就区合并数字....如果没有合并.就找一个空闲的位置 去展示 就执行 if walle 的区域.
                                Message msg2 = new Message();
                                msg2.what = ADD_NUM_GIFT;
                                msg2.obj = bean;
                                msg2.arg1 = i;
                                // This is the handler's own sendMessage, so the counter refresh
                                // runs on a later pass of the loop.
                                sendMessage(msg2);
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message msg2 = new Message();
                            msg2.what = GO_GIFT;
                            msg2.obj = bean;
                            msg2.arg1 = i;
                            // Called directly rather than posted, so the slot is marked busy
                            // before this message returns and the next ADD_GIFT cannot pick the
                            // same slot.
                            handleMessage(msg2);
                            return;
                        }
                    }
                    giftTC.add(bean);
                    break;
                // Claims slot arg1 for 2800 ms: busy flag and deadline first, then the bean and
                // the enter animation, then a REMO_GIFT posted for the deadline.
                case GO_GIFT:
                    long now = System.currentTimeMillis();
                    long deadline = now + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = deadline;
                    tc_s.get(msg.arg1).setBean(bean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message msg2 = new Message();
                    msg2.what = REMO_GIFT;
                    msg2.obj = bean;
                    mHandler.sendMessageDelayed(msg2, 2800);
                    break;
                // Ignores arg1 and checks every slot, closing those that are busy and past their
                // deadline. Example: a gift enters slot 0 at t=0 with deadline 2800; a merge at
                // t=2000 moves the deadline to 3800; the REMO_GIFT at 2800 finds 2800 < 3800 and
                // leaves the slot, and the one posted by the merge closes it at 3800.
                case REMO_GIFT:
                    long s1 = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] && s1 >= tim_s[i]) {
                            int s = i;
                            AniUtil.outTangchuGift(tc_s.get(s), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is freed only once its exit animation has finished.
                                    // The oldest waiting gift in giftTC is then posted as a fresh
                                    // ADD_GIFT, so it goes through merging and the slot search
                                    // again.
                                    ov_s[s] = false;
                                    if (giftTC.size() > 0) {
                                        Message msg4 = new Message();
                                        msg4.what = ADD_GIFT;
                                        msg4.obj = giftTC.remove(0);
                                        mHandler.sendMessage(msg4);
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Finds slot arg1, pushes its deadline to now + 1800 ms, replays the count
                // animation and posts a REMO_GIFT for the new deadline; an earlier REMO_GIFT for
                // this slot then finds the deadline not yet reached.
                case ADD_NUM_GIFT:
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            long s2 = System.currentTimeMillis();
                            long s3 = s2 + 1800;
                            tim_s[i] = s3;
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message msg3 = new Message();
                            msg3.what = REMO_GIFT;
                            msg3.obj = bean;
                            mHandler.sendMessageDelayed(msg3, 1800);
                        }
                    }
                    break;
                case ADD_USER:
                    // addUs is a FIFO queue. Its head stays in the list while its entry animation
                    // plays and is removed in complete(), which then posts the next ADD_USER; a head
                    // without an entry animation is removed at once.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean mRoomImMessageBean = addUs.get(0);
                    String url = mRoomImMessageBean.getJoinAni();
                    final boolean isBigCar = mRoomImMessageBean.isBigCar();
                    if (!Utlis.isEmp(url)) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Two layouts of the same SVGA. Big cars and users without is_use_fans "1"
                        // get the taller container, a 24 px name coloured from
                        // join_animation_color and the small image in slot "juxing1". Users with
                        // is_use_fans "1" get a 36 px white name and, when present, their fan name
                        // in slot "juxing3".
                        if (isBigCar || !Objects.equals(mRoomImMessageBean.getIs_use_fans(), "1")) {//是坐骑或者没粉丝灯牌
                            //这是加高度的
                            RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                            pa.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            //这是加动画用户名称
                            String name = mRoomImMessageBean.getNn();
                            String icon = mRoomImMessageBean.getS_small_image();
                            // Names longer than three characters are cut to three plus "...", then
                            // the come_in text is appended; "Alexander" becomes "Ale..." followed
                            // by that text.
                            if (!Utlis.isEmp(name) && name.length() > 3) {
                                name = name.substring(0, 3) + "...";
                            }
                            name = name + getString(R.string.come_in);
                            if (!Utlis.isEmp(icon)) {//有头像的
                                dynamicEntity.setDynamicImage(mRoomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            //进场动画文字颜色

                            if (!Utlis.isEmp(mRoomImMessageBean.getJoin_animation_color())) {
                                // The colour is stored without "#", so "FF8800" becomes "#FF8800".
                                // Color.parseColor throws IllegalArgumentException for text it
                                // cannot parse.
                                textPaint.setColor(Color.parseColor("#" + mRoomImMessageBean.getJoin_animation_color()));
                            } else {
                                textPaint.setColor(Color.WHITE);
                            }
                            textPaint.setTextSize(24);
                            dynamicEntity.setDynamicText(name, textPaint, "juxing2");
                        } else {//带粉丝的---使用灯牌
                            String name = mRoomImMessageBean.getNn();
                            if (!Utlis.isEmp(name) && name.length() > 3) {
                                name = name.substring(0, 3) + "...";
                            }
                            name = name + getString(R.string.come_in);
                            if (!Utlis.isEmp(mRoomImMessageBean.getS_small_image())) {//有头像的
                                dynamicEntity.setDynamicImage(mRoomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            //进场动画文字颜色
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);

                            dynamicEntity.setDynamicText(name, textPaint, "juxing2");

                            String fanName = mRoomImMessageBean.getFans_name();
                            if (!TextUtils.isEmpty(fanName)) {
                                TextPaint textPaint2 = new TextPaint();
                                textPaint2.setColor(Color.WHITE);
                                textPaint2.setTextSize(24);

                                dynamicEntity.setDynamicText(fanName, textPaint2, "juxing3");
                            }
                        }

                        // Big cars play in flCar and other entrances in ivSvgaCar, both through
                        // entryPlayer, so entrances do not use the player that gift and mount
                        // animations use.
                        BaisAniUtil.getInstance().playEntry(getContext(), mRoomImMessageBean.getWealth_min(), url, isBigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {

                                // On start, the current user's own entrance triggers showCar for
                                // their mount attires. For other users the mount resource plays
                                // only while animations are enabled and is_new_mount is "0"; for
                                // "1", addUser has already made the mount the entrance animation
                                // itself.
                                if (flCar == null) {
                                    return;
                                }
                                if (Objects.equals(UserManager.user_id, mRoomImMessageBean.getUid())) {
                                    showCar();
                                } else {
                                    //不是自己
                                    if (RoomManager.getInstance().isPlayAni && "0".equals(mRoomImMessageBean.getIs_new_mount())) {
                                        BaisAniUtil.getInstance().playAni(VoiceChatActivity.this, 3, mRoomImMessageBean.getRid(), mRoomImMessageBean.getRres(), flCar, player);

                                    }
                                }

                            }

                            @Override
                            public void complete() {
                                //完成了删除第一个并且读取第二个数据
                                if (addUs.size() == 0) {
                                    return;
                                }
                                // Pops the finished entry and chains the next one. addUser posts
                                // ADD_USER only when the queue goes from empty to one entry, so
                                // this chain is what drains the rest.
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

                    } else {
                        // No animation URL: the entry is dropped and the next one starts at once.
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                    }

                    break;
                // The sender puts the view to detach in msg.obj, as startGameMsg, treasureWebView
                // and bannerJump's web views do.
                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    TransBgWebView webView = (TransBgWebView) msg.obj;
                    mContentView.removeView(webView);
                    break;
                case COLLECT_DIA:
                    // Fires once, 180 s after initView. If the room is still not collected, a
                    // CollectItem is appended to the chat with completeListener, whose type 100
                    // collects the room. changeSc removes a pending message of this code after a
                    // successful toggle.
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        return;
                    }
                    if (!RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                        kongzhiChatRec();
                    }

                    break;
            }
        }
    };

    /**
     * Player for gift, mount and treasure animations started through BaisAniUtil.playAni.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * Separate player instance used only for entrance animations.
     */
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    /**
     * Busy flag for showXDpaim runs started by queueXD.
     */
    private boolean is_showXd = false;

    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    /**
     * Two-minute one-shot timer (120000 ms, with 1000 ms ticks that do nothing). When it ends it
     * opens the first-charge dialog and writes "new_user_first_entry_room" = "1", the value
     * onCloseLoading checks, so later room entries do not start it again.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long times) {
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
     * Entries waiting while a showXDpaim run is in progress; queueXD drains it.
     */
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    /**
     * Per-receiver gift copies built by dealWithGiftList and drained by goGift, one every 500 ms.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Index of the lucky-bag item now animating. The value 0 also means idle, which
     * giftGivingLuckyBag checks before starting a chain.
     */
    private int tempAnCount = 0;
    /**
     * Busy flag for the large gift banner used for at >= 3; mes1314 holds the banners waiting
     * behind it.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * Whether the first-charge entry goes into the banner. It is read from the user bean in
     * initView and reread on event 92.
     */
    private boolean isFirstPay = false;
    /**
     * Views and gift data of the current lucky-bag run. executeLuckyBagAnimal reads these fields
     * when it continues, so a new run replaces what a running chain sees next.
     */
    private List<RoomGiftGivingView> finalReceiveViewList;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;


    /**
     * Builds the screen before the room is joined: view lookups, popup slots, seat list, chat
     * list, the delayed collect reminder, the two reusable web views, completeListener and the
     * first requests (wealth list, shortcuts, red packets).
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Runs first because the lines below use cellDaojishi, ed, rlFs and the other views it
        // finds.
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        // Keeps the screen on while the room screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomManager.getInstance().manager = getSupportFragmentManager();
        // The order matters: tc_s index i must match ov_s[i] and tim_s[i] in mHandler.
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        // Null when the activity is started without the extra; requestRedData is then skipped, and
        // onResume's check needs it to be non-null.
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
        // Stable ids let RecyclerView match rows across the full-list setData calls made for each
        // new message.
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        messa_adapter.setHasStableIds(true);
        srvImage.setAdapter(messa_adapter);
        // Restores the history RoomManager kept earlier in the session and jumps to its last row.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        //滑到底部时隐藏新消息提示
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll state 0 is idle; idle with the last item visible means the user has
                // reached the end, so the new-message arrow is hidden.
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滑到了最后一个item
                if (newState == 0 && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    if (ivNewMess != null)
                        ivNewMess.setVisibility(View.GONE);
                }
            }
        });


        // Posts COLLECT_DIA (10008) 180000 ms, that is three minutes, from now.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(10008, 180000);
        // Pops the head of roomImMessageBeans and posts REMOVE_WEBVIEW (10007) without attaching a
        // view.
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(10007);
            }
        });
        // Sends REMOVE_TREASURE (10009) with itself as obj, so the handler detaches exactly this
        // view.
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) return;
                Message message = new Message();
                message.obj=treasureWebView;
                message.what = 10009;
                mHandler.sendMessage(message);
            }
        });
        getRankList();
        // Shared action callback for chat rows and user dialogs.
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object nick) {
                // A type of 100 means toggle the room's collect state. Any other value treats
                // nick as a user name and pre-fills the input with an @-mention of it.
                if ((int) type == 100) {
                    // Collect first, then record the collect message. Only when both calls succeed
                    // is is_collect flipped, the top collect button hidden and the first
                    // CollectItem removed from the adapter and, at the same index, from
                    // RoomManager.mChatMessgs. A failure in either call just closes the loading
                    // dialog.
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();

                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());

                                    cellRoomTop.setRoomCollectionVisible(false);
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
                } else {
                    // The cast assumes nick is a String for any type other than 100.
                    String name = (String) nick;
                    String at = "@" + name + " ";
                    // Without the input field nothing is pre-filled and the keyboard is not
                    // opened.
                    if (ed == null) return;
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setText(at);
                    ed.setSelection(ed.getText().length());
                }
            }
        };
        // These requests start right away, alongside the room join: shortcut phrases and, when a
        // room id is known, red packet state.
        requestShortcutData();
        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }

        // The countdown cell needs the room id before iniRoom or roomHostOpenDaojishi can start
        // it.
        cellDaojishi.setRoomId(mRoomId);
        // Seeds the first-charge banner entry; getUserBean is expected to be non-null here.
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();

    }

    /**
     * Room setup waits for the microphone permission. When granted, RoomManager.initChatRoom
     * receives the room id, the IS_OPEN_ROOM flag, the jump type (-2 when the extra is absent) and
     * the extra bundle; when refused, the user sees a toast and the activity finishes. The event
     * bus and the cell listeners are set up without waiting for that answer.
     */
    @Override
    protected void initData() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {

                            RoomManager.getInstance().initChatRoom(VoiceChatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                        } else {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        }
                    }
                });
        eventBus = EventBus.getDefault();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in the foreground, not marked playing and with a loaded room, RoomManager checks
        // the room with its token; on failure the activity finishes.
        if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null) {
            RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                @Override
                public void dos() {
                }

                @Override
                public void fail() {
                    finish();
                }

                @Override
                public void succes() {
                }
            });
        }

        // The convenient banner is paused and resumed with onPause and onResume, the other banner
        // with onStop and onStart.
        if (bottomRightCell != null) bottomRightCell.setConvenientBannerStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bottomRightCell != null) bottomRightCell.setBannerStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bottomRightCell != null) bottomRightCell.setConvenientBannerStop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null) bottomRightCell.setBannerStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the bzp panel when it is showing, and leaves the room screen only on
        // the next press.
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: timers and dialogs, bzp, then super, then mHandler is cleared and set to
        // null. Callbacks that may arrive afterwards, such as the web view completions, goGift and
        // play, test mHandler for null before posting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (cellDaojishi != null) cellDaojishi.cancelTime();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        bzp.onDis();
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Unregisters only when registered, and eventBus is set to null only in that branch.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Stops the SVGA on each of the eight seat avatars and, below, on the host avatar, so
        // their animations end with the screen.
        for (ChatUserHeadItemView userHeadItemView:userHeadItemViews){
            UserHeadImageView userHeadImageView = (UserHeadImageView) userHeadItemView.findView(R.id.ushiv);
            if (userHeadImageView.getIvSvga() != null) {
                userHeadImageView.getIvSvga().stopAnimation();
                userHeadImageView.getIvSvga().clearAnimation();
            }
        }

        if (ivZc != null && ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }


        // Releases the alpha-video gift player held by BaisAniUtil.
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }

        if (newUserFirstRechargetimer != null) {
            newUserFirstRechargetimer.cancel();
        }
    }

    /**
     * Receives IM messages from the event bus on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//定义处理事件的方法，并说明处理事件的线程
    public void imRongEven(io.rong.imlib.model.Message message) {
        // Only PRIVATE conversations change anything; other conversation types fall to the empty
        // default.
        switch (message.getConversationType()) {
            case PRIVATE:
                //收到他人私信且私信弹窗未打开时显示红点
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()) cellRoomBottom.setIvSxRedVisible(true);
                }
            default:
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        // Codes from the app-wide event channel: 19 finishes when the closed room is this one, 76
        // opens GrabRedEnvelope and clears the red packet start mark, 75 shows bzp, 39 recomputes
        // red packet visibility by the iniRoom rule, 92 rereads is_first_pay, 80 clears the start
        // mark, and 40 shows a rank-up banner.
        switch (messageBean.getMes_code()) {
            case 19:
                String roomId = (String) messageBean.getBean();
                if (roomId.equals(mRoomId)) {
                    finish();
                }
                break;
            case 76:
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }

                break;
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
            case 39:
                // Same rule as iniRoom: the red packet shows only when the init config has
                // red_packet_status "1" and the room's business_type is 1.
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
                    isShowRedPacket = true;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(true);
                } else {
                    isShowRedPacket = false;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(false);

                }
                break;
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 80:
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            case 40:
                CustomizeMessage customizeMessage = (CustomizeMessage) messageBean.getBean();
                IMbean imMessBean = customizeMessage.getmContent();
                // No banner when the new rank name equals the common_lvdengjizero string.
                if (getString(R.string.common_lvdengjizero).equals(imMessBean.getRn())) {
                    return;
                }
                String typeName = null;
                // Type 1 labels the ranking with the caifudengji string and type 2 with
                // homepage_ranking_meili.
                switch (imMessBean.getType()) {
                    case 1:
                        typeName = getString(R.string.caifudengji);
                        break;
                    case 2:
                        typeName = getString(R.string.homepage_ranking_meili);
                        break;
                }
                String html = "<font color=#FFFFFF>" + getString(R.string.yours)  + typeName + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A>" + imMessBean.getRn() + "</font>";
                // The banner stays in flCar until the user taps it.
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), imMessBean.getImage(), html);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Caches avatar sizes in Constant once the window has focus and the views are measured:
        // the owner (ivHost), the host seat (ivZc) and a regular seat (chatUser2). rootAddView and
        // rootAddViewForLuckyBag add half of these sizes to an avatar's screen position to centre
        // gift views on it.
        Constant.WIDTH_FANGZHUHEADWIDTH = ivHost.getWidth();
        Constant.HEIGHT_FANGZHUHEADHEIGHT  =ivHost.getHeight();

        int[] locationOnScreen = new int[2];
        ivZc.getUser_imag().getLocationOnScreen(locationOnScreen);
        Constant.WIDTH_ZCHEADWIDTH = ivZc.getUser_imag().getWidth();
        Constant.HEIGHT_ZCHEADHEIGHT = ivZc.getUser_imag().getHeight();

        int[] locationOnPT = new int[2];
        chatUser2.headImageView.getUser_imag().getLocationOnScreen(locationOnPT);
        Constant.WIDTH_PTHEADWIDTH = chatUser2.headImageView.getUser_imag().getWidth();
        Constant.HEIGHT_PTHEADHEIGHT = chatUser2.headImageView.getUser_imag().getHeight();
    }

    private void findViewById() {
        cellRoomTop = (RoomTopCell) findViewById(R.id.cellRoomTop);
        bottomRightCell = (BottomRightCell) findViewById(R.id.cellBottomRight);
        cellRoomBottom = (RoomBottomCell) findViewById(R.id.cellRoomBottom);
        cellDaojishi = (DaojishiCell) findViewById(R.id.cellDaojishi);
        rlFs = (RelativeLayout) findViewById(R.id.rl_fs);
        ivJd = (ImageView) findViewById(R.id.iv_jd);
        ed = (EditText) findViewById(R.id.ed);
        ivSendImage = (ImageView) findViewById(R.id.iv_send_image);
        tvFs = (TextView) findViewById(R.id.tv_fs);
        llHotOwner = (LinearLayout) findViewById(R.id.ll_hot_owner);
        tvHotOwner = (TextView) findViewById(R.id.tv_hot_owner);
        rlGbx = (RelativeLayout) findViewById(R.id.rl_gbx);
        ivUsGbx = (ImageView) findViewById(R.id.iv_us_gbx);
        gbxIv = (ImageView) findViewById(R.id.gbx_iv);
        llXd = (LinearLayout) findViewById(R.id.ll_xd);
        ivXd1 = (ImageView) findViewById(R.id.iv_xd_1);
        tvXdZb = (TextView) findViewById(R.id.tv_xd_zb);
        ivXd2 = (ImageView) findViewById(R.id.iv_xd_2);
        tvXdKsdjs = (TextView) findViewById(R.id.tv_xd_ksdjs);
        ivXd3 = (ImageView) findViewById(R.id.iv_xd_3);
        iv_xd_d = (ImageView) findViewById(R.id.iv_xd_d);
        tvXdGbxd = (TextView) findViewById(R.id.tv_xd_gbxd);
        ivXd4 = (ImageView) findViewById(R.id.iv_xd_4);
        mPkview = (PKView) findViewById(R.id.pk_view);

        ivZc = (UserHeadImageView) findViewById(R.id.iv_zc);
        tvZcName = (TextView) findViewById(R.id.tv_zc_name);

        ivHost = (ImageView) findViewById(R.id.iv_host);
        ivhostV = (ImageView) findViewById(R.id.iv_v);
        llHost = (RelativeLayout) findViewById(R.id.ll_name);
        bzp = (BaisZPan) findViewById(R.id.bzp);
    }

    /** 获取土豪榜 */
    private void getRankList() {
        // Fetches page 1 of the room's wealth list and shows up to the first three portraits in
        // the top cell. A rank with an empty portrait keeps whatever the cell already shows, and
        // errors are ignored.
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object data) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) data;
                List<UserBean> list = followRoomBanDanBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(list.get(i).getPortrait())) {//第一名
                        cellRoomTop.setRoomRichListOne(list.get(0).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(list.get(i).getPortrait())) {//第二名
                        cellRoomTop.setRoomRichListTwo(list.get(1).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(list.get(i).getPortrait())) {//第三名
                        cellRoomTop.setRoomRichListThree(list.get(2).getPortrait());
                    }
                }

            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /** 获取弹幕数据 */
    private void getBulletData() {
        // On success closes the text input panel and passes the raw response to
        // BulletChatChooseDialog as JSON, tagged with type "VoiceChatActivity". The send callback
        // posts the content as a normal text message only when the returned fromType carries that
        // same tag.
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog bulletChatChooseDialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceChatActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                bulletChatChooseDialog.setArguments(bundle);
                bulletChatChooseDialog.show(getSupportFragmentManager());
                //接口返回弹幕
                bulletChatChooseDialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bulletPackageBean) {
                        if (bulletPackageBean != null && !Utlis.isEmp(bulletPackageBean.getFromType())) {
                            if (bulletPackageBean.getFromType().equals("VoiceChatActivity"))
                                RoomManager.getInstance().sendText_message(bulletPackageBean.getContent());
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

    /** 请求房间快捷消息接口 */
    private void requestShortcutData() {
        // Shows the shortcut phrase row when the response has a non-empty list, then jumps the
        // chat to its last row; an empty response or an error hides the row.
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) data;
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());

                    cellRoomBottom.setLlShortcutVisible(true);

                    if (null != srvImage && null != messa_adapter && messa_adapter.getItemCount() > 0) srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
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

    /** 请求房间红包接口 */
    private void requestRedData() {
        // Marks the red packet as started when at least one envelope has is_rob other than 1; the
        // loop stops at the first such envelope because one is enough to set the badge. Errors
        // leave the state unchanged.
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object data) {
                List<RedEnvelopBean> redEnvelopBeans = (List<RedEnvelopBean>) data;
                for (RedEnvelopBean redEnvelop : redEnvelopBeans) {
                    if (redEnvelop.getIs_rob() != 1) {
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
     * Wires the callbacks of the three cells; called once from initData.
     */
    private void initListener() {
        //抢红包
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                // Opening the envelope dialog clears the start mark and rebuilds the banner
                // entries.
                GrabRedEnvelope froup = new GrabRedEnvelope();
                froup.show(getSupportFragmentManager());
                if (isShowRedStart) isShowRedStart = false;
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });
        //领取礼物豆倒计时
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The claim request is sent only when the countdown text reads the linqu string,
                // which the countdown's onFinish sets; earlier taps just show room_sjhmdbyzjo. A
                // successful claim hides the countdown and sets receive_pearl to "0", which
                // iniRoom reads as nothing to count down.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean == null) {
                        return;
                    }
                    LoadingDialog.show(VoiceChatActivity.this);
                    PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            LoadingDialog.stop();
                            toast(getString(R.string.common_lqcgbdyjffdndqb));
                            bottomRightCell.setCountDownIVVisibile(false);
                            bottomRightCell.setCountDownVisible(false);
                            RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                        }

                        @Override
                        public void error(String msg) {
                            LoadingDialog.stop();
                        }
                    });
                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });
        //底部
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String clickTag) {
                // Bottom-cell tags: "1" toggles the mic, "2" opens the text input, "3"
                // ExpListDialog, "4" the private-message dialog, "5" RoomManager.showPMdialog, "6"
                // NewChatMoreDialog and "7" the gift dialog.
                switch (clickTag) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, VoiceChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        ExpListDialog expListDialog = new ExpListDialog();
                        expListDialog.show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // Clears the red dot first; double taps and an already added dialog are
                        // ignored, so the dialog is not shown twice.
                        if (!NoDoubleClickUtils.isDoubleClick() && null != imChatDialog) {
                            if (!imChatDialog.isAdded()) imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;

                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                String url;
                                // The looting URL comes from the init config, and when it is empty
                                // the config is fetched again first. user_id and room_id are
                                // appended with "&" when the URL already has a "?", otherwise with
                                // "?": ".../box?a=1" gets "&user_id=...", ".../box" gets
                                // "?user_id=...".
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {// 没有宝箱地址
                                    PublicApi.getInit(new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            ErBanApp.initBean = (InitBean) data;
                                            String url;
                                            if (ErBanApp.initBean.getLooting_url().contains("?")) {
                                                url = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            } else {
                                                url = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            }
                                            addTreasureWebView(treasureWebView, url);
                                        }

                                        @Override
                                        public void error(String msg) {

                                        }
                                    });
                                } else {
                                    if (ErBanApp.initBean.getLooting_url().contains("?")) {
                                        url = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        url = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    }
                                    addTreasureWebView(treasureWebView, url);
                                }
                            }
                        });
                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String type) {
                                // Type "1" turns the host countdown off on the server and cancels
                                // the local countdown on success; errors are shown as a toast.
                                switch (type) {
                                    case "1":
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {//type 是否开启倒计时 0 否 1 是
                                            @Override
                                            public void success(Object data) {
                                                cellDaojishi.cancelTime();
                                            }

                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.show(msg);
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                        // The dialog is told whether isZB is true, whether the countdown cell is
                        // visible and whether canLook is set, which iniRoom derives from
                        // user_finance_role.
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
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
            public void callback(String clikcTag) {
                // Top-cell tags; "2" and "8" behave differently for users who pass canTiRen.
                switch (clikcTag) {
                    case "1"://房间主播详情
                        LauncherActivity.startActivity(VoiceChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "2"://编辑房间
                        if (RoomManager.getInstance().canTiRen()) {
                            // Passes a fresh RoomBean holding only the fields copied from the
                            // current room.
                            RoomBean roomBean = new RoomBean();
                            roomBean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            roomBean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            roomBean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            roomBean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            roomBean.setName(RoomManager.getInstance().getmRoomBean().getName());
                            roomBean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            roomBean.setGame_area(RoomManager.getInstance().getmRoomBean().getGame_area());
                            roomBean.setGame_level(RoomManager.getInstance().getmRoomBean().getGame_level());
                            LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 1);
                        }
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4"://打开土豪榜
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean == null) {
                            return;
                        }
                        // Certified rooms (certified 1) pass false as the third argument, other
                        // rooms true.
                        LauncherActivity.goToRoomBangdanActivity(VoiceChatActivity.this,
                                roomBean.getBackground_pic(),
                                roomBean.getCertified() == 1 ? false : true,
                                "1");
                        break;
                    case "5"://更多对话框
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatActivity.this);
                        break;
                    case "6"://房间详情-公告
                        RoomDetailDialog roomDetailDialog = new RoomDetailDialog(1);
                        roomDetailDialog.show(getSupportFragmentManager());
                        break;
                    case "7"://播放音乐
                        LauncherActivity.goToMyMusicActivity(VoiceChatActivity.this);
                        break;
                    case "8"://公告
                        // Users who pass canTiRen go to the notice editor; others get a read-only
                        // dialog, shown only when a room is loaded.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceChatActivity.this, 0);
                        } else if (RoomManager.getInstance().getmRoomBean() != null) {
                            GongGaoShowDialog gongGaoShowDialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            gongGaoShowDialog.setGravity(Gravity.CENTER);
                            gongGaoShowDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "9"://房间粉丝团入口
                        // Needs a host-seat user: the fan club dialog opens for that user's id,
                        // and its operation flag follows isMeOnMicForMusicPermission.
                        if (null != RoomManager.getInstance().getRoomHostInfoBean() && null != RoomManager.getInstance().getRoomHostInfoBean().getUser()) {
                            String clubHostId = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
                            boolean canIOperationFansClub = RoomManager.getInstance().isMeOnMicForMusicPermission();
                            new FanClubDialog(canIOperationFansClub, clubHostId, mRoomId).show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void refHost(RoomHostInfoBean hostInfoBeans, RoomBean value) {
        // Refreshes the host seat. An empty seat shows the room_jhs placeholder, clears the cached
        // gift fields and, when the room has a close timestamp, starts RoomManager's countdown; an
        // occupied seat shows the user, the name and the V badge. Then the music tag, gift record,
        // wave, mic icon and image-send button follow.
        if (ivZc == null) return;
        ivZc.setHostInfoBeans(hostInfoBeans);
        if (hostInfoBeans.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            hostInfoBeans.setGift(null);
            hostInfoBeans.setPeal_gift(null);
            if(value.getClose_timestamp()!=0){
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
        } else {
            ivZc.setUser_imag(hostInfoBeans.getUser());
            tvZcName.setText(hostInfoBeans.getUser().getNick_name());
            if(hostInfoBeans.getUser().getV()==1){
                ivhostV.setVisibility(View.VISIBLE);
            }else{
                ivhostV.setVisibility(View.GONE);

            }
        }
        //刷新音乐按钮显隐
        if (RoomManager.getInstance().isMeOnMicForMusicPermission())
            cellRoomTop.setRoomMusicTagVisible(true);
        else
            cellRoomTop.setRoomMusicTagVisible(false);

        // Tapping the gift record opens showJBGIft with this seat's data.
        RoomHostInfoBean.JBGiftBean gift = hostInfoBeans.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJBGIft(gift, hostInfoBeans);
            }
        });
        //如果房主没上麦，则关闭声浪效果
        if(hostInfoBeans.getUser()==null){
            ivZc.iv_wave.stop();
        }
        //房主状态变化
        if (!hostInfoBeans.isVolume() && hostInfoBeans.getUser() != null) {
            // The host mic icon shows closed only for an occupied seat whose volume is off; an
            // empty seat shows it open.
            ivZc.closeMKF(false);
        } else {
            ivZc.openMKF();
        }

        //验证权限-底部发图图标显隐
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1)
            ivSendImage.setVisibility(View.VISIBLE);
        else
            ivSendImage.setVisibility(View.GONE);
    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean messageBean) {
        // Quality arrives as a string code: "1" and "2" give the green icon, "3" orange, "4" to
        // "6" red, and "0" hides text and icon. Any other value keeps both visible with the
        // previous image and colour.
        String strEven = (String) messageBean.getO();
        //提示信息描述，可能的取值包括：0 表示网络质量未知；1 表示网络质量很好；2 表示网络质量好；3 表示网络质量正常；4 -表示网络质量差；5 表示网络质量很差；6 表示网络质量断开。
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (strEven) {
            case "0":
                //网络未知
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                //网络质量优
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                //网络质量中
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                //网络质量差
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean messageBean) {
        String strEven = (String) messageBean.getO();
        // The value is shown as received with "ms" appended.
        cellRoomTop.setRoomNetQualityText(strEven + "ms");
    }

    @Override
    public void showXDChose(final ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeans, ArrayList<RoomHostInfoBean> onLineList) {
        // The selection pop-up is for the host-seat user alone: it returns for an empty list, an
        // empty host seat, or a viewer who is not that user. It is anchored to iv_xd_d.
        if (selectDataBeans == null || selectDataBeans.size() == 0) return;
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        if (!RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))
            return;
        RoomXingDongSelectPopWin roomXingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), selectDataBeans);
        roomXingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
        roomXingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        roomXingDongSelectPopWin.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {
        // A null record shows the empty box image and clears the avatar; otherwise the filled
        // image and the sender's round avatar. Both branches install a click listener that does
        // nothing, replacing any earlier one.
        if (maxSendTallyDataBean == null) {
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } else {
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, maxSendTallyDataBean.getImage());
        }

    }

    @Override
    public void ptmivMkfChange(boolean getIs_mkmp_on, boolean getNot_voice) {

        // Icon priority for a regular seat: mic on shows room_mkf; off with not_voice shows
        // room_mkfgb; any other off state shows zhubo_close_damkf.
        if (getIs_mkmp_on) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else if (getNot_voice) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean getIs_mkmp_on) {
        if (getIs_mkmp_on) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);

        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean hostInfoBeans, String uid, boolean b) {

        // Called when uid's speaking state changes. Empty or muted seats have their wave turned
        // off first; then the seat whose user is uid gets wave state b, on regular seats only
        // while its volume is on. Seats without HostInfoBeans are skipped.
        if (ivZc == null) {
            return;
        }
        if (hostInfoBeans.getUser() == null || !hostInfoBeans.isVolume()) {
            ivZc.waveVis(false);
        }

        if (hostInfoBeans.getUser() != null && uid.equals(hostInfoBeans.getUser().getUser_id())) {
            ivZc.waveVis(b);
        }

        for (ChatUserHeadItemView b1 : userHeadItemViews) {
            if (b1.HostInfoBeans == null) {
                continue;
            }

            if (b1.HostInfoBeans.getUser() == null || !b1.HostInfoBeans.isVolume() || !b1.HostInfoBeans.isVolume_self()) {
                b1.headImageView.waveVis(false);
            }
            if (b1.HostInfoBeans.getUser() != null && uid.equals(b1.HostInfoBeans.getUser().getUser_id())) {
                if (b1.HostInfoBeans.isVolume()) {
                    b1.headImageView.waveVis(b);
                }
            }
        }
    }

    /**
     * @param cc1       1号位
     * @param cc2       2号位
     */
    public void showXDpaim(int cc1, int cc2, ArrayList<RoomHostInfoBean> hostInfoBeans, AniUtil.OnAniUtilLister listener, AniUtil.OnAniUtilLister listener1, AniUtil.OnAniUtilLister listener2) {

        // cc1 and cc2 index both userHeadItemViews and hostInfoBeans, so both seats must be
        // occupied, because their users' heads are read directly. The three listeners are handed
        // to AniUtil.showXdUser unchanged.
        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(cc1).headImageView.getUser_imag(),
                userHeadItemViews.get(cc2).headImageView.getUser_imag(),
                rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
                hostInfoBeans.get(cc1).getUser().gethead(),
                hostInfoBeans.get(cc2).getUser().gethead()
                , listener, listener1, listener2);
    }

    /**
     * Fills rlGift with the gift image, the giver's avatar and name, and "name*num". Tapping the
     * giver opens their user dialog unless the giver is the current user; either tap closes the
     * panel.
     */
    private void showJBGIft(RoomHostInfoBean.JBGiftBean ms, RoomHostInfoBean roomHostInfoBean) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, ms.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, ms.getUser_image());
        usName.setText(ms.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_), ms.getGift_jb_name() + "*" + ms.getNum()));
        rlGift.setOnClickListener(v -> rlGift.setVisibility(View.GONE));

        View.OnClickListener clickListener = v -> {
            if (!UserManager.user_id.equals(ms.getUser_id())) {

                RoomManager.getInstance().showUserDialog(ms.getUser_id(), roomHostInfoBean.getMicrophone_id() + "", UserManager.user_id, roomHostInfoBean.isVolume(), this, completeListener);

            }
            rlGift.setVisibility(View.GONE);

        };
        usName.setOnClickListener(clickListener);
        ivUser.setOnClickListener(clickListener);
    }

    @Override
    public void showCar() {
        // Plays the current user's mount attires (goods_type 2) whose is_new_mount is "0" in
        // flCar; for "1" mounts addUser makes the mount the entrance animation instead.
        for (DiyMallBean.DiyItemBean thisMountBean : UserManager.getInstance().getUserBean().getAttires()) {

            if (thisMountBean.getGoods_type() == 2 && "0".equals(thisMountBean.getIs_new_mount())) {
                BaisAniUtil.getInstance().playAni(this, 3, "" + thisMountBean.getGoods_id(), thisMountBean.getAnimate_resource(), flCar, player);
            }
        }
    }

    @Override
    public void refXinDon(int shengyuNum) {
        // Resets the three step images and the three step labels, then highlights by shengyuNum: 0
        // marks tvXdZb; 1 lights ivXd2 and tvXdKsdjs; 2 lights ivXd2 to ivXd4 and tvXdGbxd. Other
        // values leave every step reset.
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (shengyuNum) {
            case 0:
                tvXdZb.setBackgroundResource(R.drawable.shape_ff6199_100);

                break;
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
        }
    }

    @Override
    public void refXinDonMess(long time) {
        // Splits the remaining milliseconds into minutes and seconds: 125000 ms gives 2 and 5 for
        // the xindongxuanzhe_ format.
        int min, se;
        min = (int) (time / 1000 / 60);
        se = (int) ((time / 1000) % 60);
        if (tvXdKsdjs == null) {
            return;
        }
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), min, se));
    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {
        // Resets each seat's heart counter to 0, kept visible for occupied seats, and clears its
        // live badge and charm icon; the host seat and owner counter are reset too. hostInfoBeans
        // must cover every seat index.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            chatUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatUserHeadItemView.headImageView.setCharmIcon(0);
            chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(i).getUser() != null);
        }

        ivZc.setHeartForHost(0,
                RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);

        setHeart(0, true, llHotOwner, tvHotOwner);

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> hostInfoBeans) {
        // Hides the heart counter on every seat, on the host seat and on the owner.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            chatUserHeadItemView.headImageView.setiv_xd_live(-1);
            chatUserHeadItemView.headImageView.setHeart(0, false);
        }

        ivZc.setHeartForHost(0,
                false);

        setHeart(0, false, llHotOwner, tvHotOwner);

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {

        // No host-seat user, or a tally switched off (opened 0), hides the host counter. Otherwise
        // the counter shows the tally entry for the host-seat user's id, or 0 when there is none.
        UserBean ownerUserBean = RoomManager.getInstance().getRoomHostInfoBean().getUser();
        if (ownerUserBean == null) {
            ivZc.setHeartForHost(0, false);
            return;
        }
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean != null && mRoomBean.getRoomTallyInfo() != null) {
            if (mRoomBean.getRoomTallyInfo().getOpened() == 0) {
                ivZc.setHeartForHost(0, false);
                return;
            }
        }
        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {
            if (tallyDatum == null) {
                continue;
            }

            if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
                continue;
            }

            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                continue;
            }

            if (Objects.equals(tallyDatum.getUser_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                ivZc.setHeartForHost(tallyDatum.getVal(),
                        RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }

        ivZc.setHeartForHost(0,
                RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {

        // The owner counter uses the room bean host's user id and shows 0 when no tally entry
        // matches; it stays visible either way.
        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {

            if (tallyDatum.getUser_id().equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(tallyDatum.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0, true, llHotOwner, tvHotOwner);
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData, ArrayList<RoomHostInfoBean> hostInfoBeans) {

        // First pass, per seat: when tally info exists and is off, the counter is hidden;
        // otherwise an occupied seat shows its tally value (0 when absent) and an empty seat gets
        // 0, hidden. Without a room bean or tally info the seat is left unchanged.
        for (int pos = 0; pos < userHeadItemViews.size(); pos++) {

            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);
            RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
            if (mRoomBean != null && mRoomBean.getRoomTallyInfo() != null) {
                if (mRoomBean.getRoomTallyInfo().getOpened() == 0) {
                    chatUserHeadItemView.headImageView.setHeart(0, false);
                } else {
                    if (hostInfoBeans.get(pos).getUser() != null) {
                        boolean add = false;
                        for (RoomTallyInfo.TallyDataBean tallyDatum : tallyData) {

                            if (tallyDatum.getUser_id().equals(hostInfoBeans.get(pos).getUser().getUser_id())) {

                                add = true;
                                chatUserHeadItemView.headImageView.setHeart(tallyDatum.getVal(), hostInfoBeans.get(pos).getUser() != null);
                                break;
                            }
                        }
                        if (!add) {
                            chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(pos).getUser() != null);
                        }

                    } else {
                        chatUserHeadItemView.headImageView.setHeart(0, hostInfoBeans.get(pos).getUser() != null);
                    }

                }
            }

        }
        // With fewer than two users online the charm icons are cleared.
        if (RoomManager.getInstance().onlineNum() < 2) {
            for (int pos = 0; pos < userHeadItemViews.size(); pos++) {
                ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);
                chatUserHeadItemView.headImageView.setCharmIcon(0);
            }
        }


        // Second pass finds the highest microBean in each group: seats with pos % 4 < 2 (0, 1, 4,
        // 5) and the others (2, 3, 6, 7). The *_wz index keeps the seat, and the *_ flag drops to
        // false when a later seat ties the current maximum. Example: values 1200, 800, 0, 1200 in
        // seats 0, 1, 4, 5 leave nan = 1200 with nan_ false, so that group gets no badge.
        long nv = 0;
        long nan = 0;

        boolean nan_ = false;
        boolean nv_ = false;

        int n_wz = -1;
        int v_wz = -1;


        for (int pos = 0; pos < userHeadItemViews.size(); pos++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(pos);

            chatUserHeadItemView.headImageView.setiv_xd_live(-1);

            if (pos % 4 < 2) {
                if (nan == chatUserHeadItemView.headImageView.microBean) {
                    nan_ = false;
                } else if (nan < chatUserHeadItemView.headImageView.microBean) {

                    {
                        nan = chatUserHeadItemView.headImageView.microBean;
                        n_wz = pos;
                        nan_ = true;

                    }

                }
            } else {

                if (nv == chatUserHeadItemView.headImageView.microBean) {
                    nv_ = false;
                } else if (nv < chatUserHeadItemView.headImageView.microBean) {
                    nv = chatUserHeadItemView.headImageView.microBean;

                    v_wz = pos;
                    nv_ = true;

                }
            }
        }
        // Badges show only with heart_opened 1: at least 52000 gives level 3, at least 10000 level
        // 2, at least 1000 level 1, and below 1000 nothing. Example: 15000 gives the level 2
        // image.
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {

            if (n_wz != -1 && nan_) {
                if (nan >= 52000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                } else if (nan >= 10000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                } else if (nan >= 1000) {
                    userHeadItemViews.get(n_wz).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }
            }

            if (v_wz != -1 && nv_) {
                if (nv >= 52000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                } else if (nv >= 10000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                } else if (nv >= 1000) {
                    userHeadItemViews.get(v_wz).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }
        }
    }

    @OnClick({R.id.iv_setting_yd, R.id.iv_zdl_yd, R.id.iv_host, R.id.tv_fs, R.id.iv_send_image, R.id.tv_xd_gbxd,
            R.id.tv_xd_ksdjs, R.id.tv_gonghui, R.id.iv_jd, R.id.iv_gift_all, R.id.ll_hot, R.id.ll_hot_owner,
            R.id.iv_new_mess, R.id.iv_to_bullet, R.id.iv_bj, R.id.iv_baoc, R.id.ll_zc, R.id.iv_zc})
    public void onViewClicked(View view) {
        // Every click here is ignored until RoomManager has host-seat info.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_baoc://保存房间截图
                //存储到相册
                iv_baoc.setVisibility(View.INVISIBLE);

                // The save button was hidden so it is not in the picture. The drawing cache is
                // turned on just for the copy, and Bitmap.createBitmap copies it before the cache
                // is turned off.
                rl_main.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);

                iv_baoc.setVisibility(View.VISIBLE);
                // The file name is the current time in milliseconds plus ".jpg" under
                // ERBanConstant.IMAGER_PATH_OTHER. If the folder or file cannot be created the
                // save stops there; otherwise the bitmap is written, inserted into MediaStore and
                // announced with a media-scan broadcast.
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
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);

                sendBroadcast(intent);
                toast(getString(R.string.yibaocunzaixiangcenei));
                iv_baoc.setVisibility(View.GONE);

                break;


            case R.id.iv_bj:
                // Detaches the web view opened by the scaled addTreasureWebView, if there is one.
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
                break;

            case R.id.tv_gonghui://行会信息
                new GonghuiInfoDialog(RoomManager.getInstance().getmRoomBean().getUnion_id()).show(getSupportFragmentManager());
                break;
            case R.id.tv_xd_gbxd://广播心动
                // Only the host-seat user may publish. The selection pop-up reopens when
                // RoomManager.is_Xd_Pub is set, without waiting for the reply.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {

                            @Override
                            public void error(String error) {

                            }

                            @Override
                            public void success(Object o) {

                            }
                        });

                        if (RoomManager.getInstance().is_Xd_Pub) {
                            RoomXingDongSelectPopWin win = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                            win.setBackgroundColor(0);
                            win.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            win.showPopupWindow(iv_xd_d);
                        }
                    }
                }

                break;
            case R.id.tv_xd_ksdjs://开始倒计时
                //调取倒计时接口

                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    // Host-seat user only; the reply is not handled here.
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) {

                            }

                            @Override
                            public void success(Object o) {

                            }
                        });
                    }
                }
                break;

            // Tapping iv_setting_yd hides the guide and then continues into the host-seat click
            // below.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc:
            case R.id.ll_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_host:
                // Opens the room owner's user dialog.
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;

            case R.id.ll_hot://清清房主热度
                // Resets the host-seat user's tally after a confirm dialog, for users who pass
                // canTiRen; ll_hot_owner below does the same for the room owner.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                        baseSystemTitleDialog.dismiss();
                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            }
                        });
                        baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                    }
                }
                break;

            case R.id.ll_hot_owner://清清房主热度
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                        baseSystemTitleDialog.dismiss();
                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            }
                        });
                        baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                    }

                }
                break;
            case R.id.tv_fs://发送
                // Empty input is ignored. The text is read again inside the success callback, so
                // what gets sent, and then cleared, is the field's content when the account check
                // returns.
                if (Utlis.isEmp(ed.getText().toString())) {
                    return;
                }
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean shareBindBean = (ShareBindBean) o;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                // falls through: sending also closes the input panel
            case R.id.iv_jd://关闭
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_send_image://聊天图片
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.iv_to_bullet://弹幕
                getBulletData();
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_gift_all://礼物
                // Rooms with spanpk 1 show AllHistDialog, other rooms the gift list of this room.
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                    new AllHistDialog().show(getSupportFragmentManager());
                } else {
                    RoomAllGiftDialog roomAllGiftDialog = new RoomAllGiftDialog();
                    roomAllGiftDialog.setRoomId(mRoomId);
                    roomAllGiftDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_new_mess://新消息 返回到底部
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
        }
    }

    private void changeSc() {
        // isCollect sends the current state ("1" collected, "0" not). After both calls succeed,
        // the pending COLLECT_DIA reminder is cancelled, the local flag is flipped, and the top
        // collect button shows only while the room is not collected.
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        String isCollect = RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0";
        PublicApi.getRoomCollect(mRoomId, isCollect, new ResponseListener() {
            @Override
            public void success(Object o) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        mHandler.removeMessages(10008);
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            cellRoomTop.setRoomCollectionVisible(false);
                        } else {
                            cellRoomTop.setRoomCollectionVisible(true);
                        }
                        LoadingDialog.stop();
                    }

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                    }
                });
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
            }
        });
    }

    @Override
    public void onSystemMessage(RoomImMessageBean bean1) {
        // Shown when the message has no target (tid empty) or targets the current user; messages
        // aimed at someone else are not added.
        if (Utlis.isEmp(bean1.getTid()) || bean1.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean1, completeListener)));
            kongzhiChatRec();
        }

    }

    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        // bid "2" goes to the SVGA path in playTreasureType2; other chests queue in
        // commonTreasureList and start play() unless a chest is already running.
        if ("2".equals(bean.getBid())) {
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }

    }

    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> tu) {
        // Handled here: k "20004" gifts, and k "20006" gifts with bid "2"; other combinations are
        // not processed by this method.
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {
            dealWithGiftList(bean);
        }

    }

    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // Gift animations play only for at greater than 1. k "20004" plays type 1 unless is_box is
        // "1", k "20006" plays type 1, and anything else type 4, all in fl with the shared player.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(this, 4, bean.getGid(), "", fl, player);
            }
        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) {
        // Reports a public-screen analytics event when the row is the current user's own message,
        // then appends the row.
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, bean.getUid())) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle3);
            BuryingPointManager.getInstance().firebaseReport(VoiceChatActivity.this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle3);
        }
        LogUtilAll.i("hehe", "表情资源--VoiceChatActivity--00--" + GsonUtil.toJson(bean));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {

        // Adds the room reminder row and the notice row. When the cached init config lacks a
        // reminder text it is fetched first, and nothing is added if that fetch fails.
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
                public void error(String error) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void addGpMessage(IMultiItem im) {
        messa_adapter.setData(RoomManager.getInstance().addMess(im));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) {
            return;
        }
        // Auto-scroll rule: when the last visible row is among the adapter's last four, a
        // RoomNullItem is appended and the list jumps to the end; otherwise the new-message arrow
        // appears. Example: with 50 items, last visible 46 scrolls (46 >= 46), last visible 45
        // shows the arrow.
        int search_str_position = linearLayoutManager.findLastVisibleItemPosition();
        if (search_str_position >= (linearLayoutManager.getItemCount()) - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        // The image is added once to get RelativeLayout params, removed, and added again with
        // those params centred in rl_main. The frame animation plays once, and after 1400 ms the
        // image is removed and the PK view shown again.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable personAnimation1 = (AnimationDrawable) pk_ani.getDrawable();
        personAnimation1.setOneShot(true);
        personAnimation1.start();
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

    @Override
    public void showZp(boolean isRoomOpen) {
        // isRoomOpen selects the source: true reads turntable_opened from the room bean, false
        // reads RoomManager.is_show_zp.
        if (isRoomOpen) {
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

    @Override
    public void onShowLoading() {
        // Closes any loading view before showing one.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        // Starts the two-minute first-charge timer for users with user_cat "1" who still have
        // is_first_pay and have no "new_user_first_entry_room" value stored yet.
        String isShown = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null && "1".equals(userBean.getUser_cat()) && userBean.isIs_first_pay() && TextUtils.isEmpty(isShown)) {
            newUserFirstRechargetimer.start();
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean roomBean) {
        if (roomBean.getBusiness_type() == 0) {//巢穴房间
            //巢穴跳转逻辑判断
            if (roomBean.getJumpType() == -2) {
                // A jump type of -2, the default initData uses, opens the room editor directly;
                // any other type goes through NestJumpTypeActivity with the bean and the type.
                LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 0);
            } else {
                Bundle by = new Bundle();
                by.putSerializable(Constant.ROOM_BEAN, roomBean);
                by.putSerializable(Constant.ROOM_BEAN_TYPE, roomBean.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, by);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this, roomBean);
        }
    }

    @Override
    public void iniRoom(boolean mf, RoomBean bean) {
        // Initial setup after the room is loaded: red packet and turntable entries, banners, the
        // daily NestCallView, owner avatar, pearl countdown, host countdown and canLook. mf
        // selects where the host countdown is read from.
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


        // turntable_opened 1 also stores the state in RoomManager.is_show_zp, which showZp(false)
        // reads later.
        if (bean.getTurntable_opened()==1){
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
        // For a business_type 0 room opened with IS_OPEN_ROOM, the NestCallView appears once per
        // day: "todayOpenNestKey" stores the last time it was shown, TimeUtil.isToday decides
        // whether that was today, and 0 means never.
        if (getIntent().getBooleanExtra("IS_OPEN_ROOM", false) && bean.getBusiness_type() == 0) {
            long integer = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0L);
            boolean today;
            if (integer != 0) {
                today = TimeUtil.isToday(integer);
            } else {
                today = false;
            }
            if (integer == 0 || !today) {
                SharedPreferenceUtil.put(getContext(), "todayOpenNestKey", System.currentTimeMillis());
                //今日还没有打开过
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

        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, bean.getHost().gethead());

        //倒计时不是0时
        if (!"0".equals(bean.getReceive_pearl()) && !Utlis.isEmp(bean.getReceive_pearl())) {
            // receive_pearl is a deadline in epoch seconds; "0" or empty means nothing to claim.
            // Remaining seconds are deadline minus now/1000, e.g. 5300 - 5000 = 300, giving a
            // 300000 ms timer that ticks every second. A past deadline gives a non-positive
            // length, and CountDownTimer then finishes at once, showing the linqu text.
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

        // business_type 1 rooms start the host countdown here unless it is already visible: mf
        // true takes RoomManager's started_time and min_time_second, mf false the room's
        // time_limit. An empty value or a min_time_second of "0" starts nothing.
        boolean RongLianIsFinish = mf;
        String needSec = RoomManager.getInstance().started_time;
        String timeAllSec = RoomManager.getInstance().min_time_second;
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

        // canLook, later passed to NewChatMoreDialog, is true for a non-empty user_finance_role
        // other than "0".
        if (bean != null && !TextUtils.isEmpty(bean.getUser_finance_role()) && !"0".equals(bean.getUser_finance_role())) {
            canLook = true;
        } else {
            canLook = false;
        }
    }

    // 房间更新
    @Override
    public void refRoom(RoomBean bean, ArrayList<RoomHostInfoBean> ptMinfos, boolean isMething, boolean isMKF) {
        //如果上麦了
        if (isMething) {
            //记录状态
            RoomManager.getInstance().changeMKF(!isMKF);
            // isMething means the user is on a mic and isMKF is the mic-open state, stored
            // inverted through RoomManager.changeMKF just above. When muted, the icon becomes
            // zhubo_close_damkf if the user's own seat has volume off. Users not on a mic get
            // isPlayAni set and no mic button.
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
        // screen_opened 0, or is_block for this user, disables text input in the bottom cell and
        // hides the input panel.
        if (bean.getScreen_opened() == 0) {
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);

        } else {
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);

        }
        if (bean.isIs_block()) {
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }
        // free_micro 1 hides the ivXsf button; roomChangeMicroOrder applies the same rule.
        if (bean.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
        // The collect button is hidden in the user's own room and in rooms already collected.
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
        // Hot is written only when above 0, so a 0 keeps the previous value.
        if (bean.getHot() > 0) {
            cellRoomTop.setRoomHot("" + NumUtil.formatNum(bean.getHot() + "", false));
        }

        // Same rule as changeRoomBack: ".svga" URLs go to the SVGA loader, anything else to
        // GlideUtil.loadVideo.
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
        // business_type 0 rooms show the room-type switch; users who do not pass canTiRen see its
        // text but not its image.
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
        // Shows the count badge while the set of queued users is non-empty.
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
        // The expression goes to the host seat when msgb's uid is the host-seat user, otherwise to
        // the first regular seat whose user has that uid. No match shows nothing.
        if (userBean == null) return;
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
        // Prepares an entrance: k is set to "10003", then the animation is chosen. Users with
        // is_use_fans "1" take their fan-club level's SVG, image and min value; others take their
        // wealth level's SVG, colour, image and min value. In both, the current user's own car
        // from LevelUtil.getCar, or another user's rres with is_new_mount "1", replaces the SVG
        // and sets bigCar.
        bean.setK("10003");
        if (Objects.equals(bean.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansClubLevelList = LevelUtil.getFansClubLevelList(bean.getFans_intimate());
            // No matching fan-club level leaves joinAni unset, so ADD_USER drops this entry
            // without an animation.
            if (fansClubLevelList != null) {
                bean.setJoinAni(fansClubLevelList.getJoin_animation_svg());
                bean.setS_small_image(fansClubLevelList.getImage());
                bean.setBigCar(false);
                bean.setWealth_min(fansClubLevelList.getMin_value() + "");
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
                    if (!Utlis.isEmp(bean.getRres()) && "1".equals(bean.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
                        bean.setJoinAni(bean.getRres());
                        bean.setBigCar(true);
                        if (wealth != null) {
                            bean.setS_small_image(wealth.getS_small_image());
                        }
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(bean.getWc());
            // No matching wealth level likewise leaves the bean without an animation.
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
        // ADD_USER is posted only when the queue goes from empty to one entry; with entries
        // already queued, the running chain reaches this one after the earlier animations
        // complete.
        addUs.add(bean);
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

        // The chat row follows the same target rule as onSystemMessage: no tid, or a tid equal to
        // the current user.
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(bean, completeListener, mRoomId, VoiceChatActivity.this)));
            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        // Shows the remaining time on the host seat and replaces the host name with the closing
        // notice text.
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

        // Nickname and content are HTML-escaped before going into the font markup, so a name
        // containing "<" shows as text; nn is set to the nickname for the row.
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
        // Fills the template t: placeholder "{{#i}}" becomes m[i]'s escaped content in m[i]'s
        // colour, wrapped in <b> when bold. Example: t "{{#0}} won {{#1}}" with m[0] = {color
        // "FF0000", content "Ann"} gives "<font color=#FF0000>Ann</font> won ...".
        String s = bean.getT();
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
        // is_heart "1" builds the success line and queues a showXDpaim run for the two seats;
        // anything else builds the one-way line. Sex "1" colours a name 61C4FF and any other value
        // F75FA5, and names go through htmlText.
        boolean is_fs = bean.getIs_heart().equals("1");
        if (is_fs) {
            String s = "<font color=#FFFFff >" + getString(R.string.gongxi) + "</font>";
            String s2;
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
     * HTML-escapes user text (<, >, &, quotes) so it shows as text inside the surrounding font
     * markup; null passes through as null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    // 排队播放心动动画
    private void queueXD(RoomImMessageBean bean, ArrayList<RoomHostInfoBean> ptMinfos, boolean isLine) {
        // isLine true marks a fresh request, which waits in xdList while a run is in progress;
        // entries taken from the queue pass false and start at once. rr is the seat of uid and
        // index the seat of sid; if either is not found on an occupied seat, the entry is skipped
        // and the next one starts. The third listener ends the run and pulls the next entry,
        // matched against the ptMinfos of the run that ended.
        if (is_showXd && isLine) {
            xdList.add(bean);
        } else {
            is_showXd = true;
            int index = -1;
            int rr = -1;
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
            // For the host-seat user only: seats whose user is in RoomManager.xdUserIds get 1,
            // empty seats -1, and other occupied seats 0; the labelled continue skips the reset
            // once a seat has been marked.
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
                seatLoop:
                for (int i = 0; i < RoomManager.getInstance().getPtMinfos().size(); i++) {
                    RoomHostInfoBean mmp = RoomManager.getInstance().getPtMinfos().get(i);
                    if (mmp.getUser() != null) {
                        for (String id : RoomManager.getInstance().xdUserIds) {
                            if (id.equals(mmp.getUser().getUser_id())) {
                                //调用被选中
                                userHeadItemViews.get(i).headImageView.setXdIs(1);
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

    @Override
    public void showRedStartMess(RoomImMessageBean messageBean) {
        // Posts event 38 on the event bus, adds a red packet row with the escaped nickname, and
        // marks the banner's red packet as started.
        MessageBean mes = new MessageBean();
        mes.setMes_code(38);
        eventBus.post(mes);
        String message = TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(message)));
        kongzhiChatRec();
        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(isShowRedStart);
        handleBannerOtherData();
    }

    @Override
    public void dZPState(RoomImMessageBean messageBean) {
        // State "1" switches the feature on: the panel opens only when isZB is true, while the
        // banner entry and the bzp refresh apply for everyone. Any other state hides panel and
        // entry.
        if (messageBean.getState().equals("1")) {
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

    @Override
    public void dZPRefush(RoomImMessageBean messageBean) {
        // Both refreshes need turntable_opened 1; this one sets bzp.is_ref before setIs_ref, while
        // dZPRefushOne calls setIs_ref alone.
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.setIs_ref();
        }
    }

    @Override
    public void changgeRoomActionType() {
        // When the host seat is empty or held by someone else, the change-chat screen opens for
        // this room; the activity finishes in both cases.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null
                && !(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)))) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    @Override
    public void dZPPublish(RoomImMessageBean messageBean) {
        // A published result opens the panel for everyone and hands the message to bzp.go.
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(messageBean);
    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        // The span-PK callbacks below forward the message unchanged to mPkview.
        mPkview.sowRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.respondRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.countdownRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.cancelRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.startRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.hitPointsRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.stopRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {
        mPkview.iniPK(pkInitBean);
    }

    @Override
    public void nestChangeType(RoomImMessageBean messageBean) {
        // Room-type change row: the escaped text followed by the escaped type name in 【】.
        String start = "<font color=#F3F4F8 >" + TextUtils.htmlEncode(String.valueOf(messageBean.getText())) + "【" + TextUtils.htmlEncode(String.valueOf(messageBean.getType_name())) + "】</font>";

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(start)));
        kongzhiChatRec();
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> hostInfoBeans) {
        LogUtilAll.i("hehe", "普通麦信息--八麦房间-00-" + GsonUtil.toJson(hostInfoBeans));
        // First binds hostInfoBeans[p] to seat view p; then every seat is redrawn from its
        // HostInfoBeans, so a seat beyond the list keeps the bean from an earlier call.
        // headImageView is re-read from R.id.ushiv on each pass.
        for (int p = 0; p < hostInfoBeans.size(); p++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(p);
            itemView.setHostInfoBeans(hostInfoBeans.get(p));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            {
                ChatUserHeadItemView itemView = userHeadItemViews.get(i);
                RoomHostInfoBean HostInfoBeans = itemView.HostInfoBeans;

                UserHeadImageView headImageView_r = (UserHeadImageView) itemView.findView(R.id.ushiv);
                itemView.headImageView = headImageView_r;
                View iv_zx = itemView.findView(R.id.iv_zx);
                if (HostInfoBeans.getUser() == null) {
                    itemView.headImageView.iv_wave.stopImmediately();
                    itemView.headImageView.player.stopAni();
                }
                // hz_num is the 1-based seat number. Seats 3, 4, 7 and 8 (hz_num % 4 is 3 or 0)
                // get RoomItemPopWinRe with LEFT|BOTTOM gravity; the others get RoomItemPopWinle
                // with RIGHT|BOTTOM.
                int hz_num = i + 1;
                boolean is_you = hz_num % 4 == 3 || hz_num % 4 == 0;
                // Mic icon: open when the seat is empty or both volume flags are on; otherwise
                // closed, with the argument telling closeMKF whether volume itself (rather than
                // volume_self) is off. A room-wide volume_closed 1 forces it closed.
                if (HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self() || HostInfoBeans.getUser() == null) {
                    headImageView_r.openMKF();
                } else {
                    headImageView_r.closeMKF(!HostInfoBeans.isVolume());
                }
                //是否是闭麦模式
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    headImageView_r.closeMKF(true);
                }
                headImageView_r.setGiftJb(null, null);
                // Names default to white at alpha 0xb3; boss seats switch to 0xb3FFD400 below.
                itemView.findText(R.id.tv_name).setTextColor(0xb3FFFFFF);
                UserBean tempUserBean = HostInfoBeans.getUser();
                if (tempUserBean != null) {
                    if (HostInfoBeans.getUser().getV() == 1) {
                        itemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    } else {
                        itemView.findView(R.id.iv_v).setVisibility(View.GONE);
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                        // With melee_opened not 0, users without the V badge get a numbered badge
                        // coloured by group: shape_1d7fff_23 for seats 0, 1, 4, 5 and
                        // shape_ff49b9_23 for the rest.
                        if (RoomManager.getInstance().getmRoomBean() != null && !(RoomManager.getInstance().getmRoomBean().getMelee_opened() == 0)) {
                            itemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                            itemView.findText(R.id.tv_num_mai).setText(hz_num + "");
                            itemView.findText(R.id.tv_num_mai).setBackgroundResource(i % 4 < 2 ? R.drawable.shape_1d7fff_23 : R.drawable.shape_ff49b9_23);
                        }

                    }
                    itemView.findText(R.id.tv_name).setBackgroundColor(0x00FFFFFF);
                    itemView.setText(R.id.tv_name, tempUserBean.getNick_name());

                    headImageView_r.setUser_imag(HostInfoBeans.getUser());
                    RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                    headImageView_r.setGiftJb(gift, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showJBGIft(gift, HostInfoBeans);
                        }
                    });

                    if (HostInfoBeans.isBoss()) {
                        itemView.findText(R.id.tv_name).setTextColor(0xb3FFD400);
                    }

                    // Tapping an occupied seat opens that user's dialog with the seat id and
                    // volume state.
                    headImageView_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomManager.getInstance().showUserDialog(tempUserBean.getUser_id(), HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(),
                                    VoiceChatActivity.this, completeListener);
                        }
                    });

                } else {
                    // Empty seat: in melee mode, a group label and a numbered badge; the image
                    // follows the boss type (1 room_dsf, 2 male, 3 female, otherwise room_jhs),
                    // replaced by room_sss when the seat is locked.
                    itemView.setText(R.id.tv_name, "");
                    itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null && !(roomBean.getMelee_opened() == 0)) {
                        View viewById = itemView.findView(R.id.ll_name);
                        viewById.setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                        itemView.findText(R.id.tv_name).setText(i % 4 < 2 ? getString(R.string.nanshengwei) : getString(R.string.nvshengwei));
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        itemView.findText(R.id.tv_num_mai).setText(hz_num + "");
                        itemView.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                    }

                    itemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    headImageView_r.setUser_imag(R.drawable.room_jhs);
                    switch (HostInfoBeans.getBoss()) {
                        case 1:
                            headImageView_r.setUser_imag(R.drawable.room_dsf);
                            break;
                        case 2: //男
                            headImageView_r.setUser_imag(R.drawable.room_boss_male_icon);
                            break;
                        case 3: //女
                            headImageView_r.setUser_imag(R.drawable.room_boss_female_icon);
                            break;
                    }
                    if (HostInfoBeans.isLock()) {
                        headImageView_r.setUser_imag(R.drawable.room_sss);
                    }
                    //是否是闭麦模式
                    if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                        headImageView_r.closeMKF(true);
                    } else {
                        headImageView_r.openMKF();
                    }

                    // Cached gift fields are cleared so an empty seat shows no gift record.
                    HostInfoBeans.setGift(null);
                    HostInfoBeans.setPeal_gift(null);
                    headImageView_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Users who pass canTiRen get a pop-up with take-seat (tir),
                            // RoomManager.showPMdialog (pm), lock toggle (skm) and boss toggle
                            // (sbossm); when isZB is true, tir stays null.
                            if (RoomManager.getInstance().canTiRen()) {

                                View.OnClickListener tir = null;
                                if (RoomManager.getInstance().isZB()) {

                                } else {
                                    tir = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Seat rule: a boss seat of type 2 or 3 admits only
                                            // users whose gender + 1 equals the type, while type 1
                                            // and non-boss seats admit everyone. Example: gender 1
                                            // gives 2, so that user may take a type 2 seat but not
                                            // a type 3 one.
                                            if (!(HostInfoBeans.isBoss()
                                                    && HostInfoBeans.getBoss() != 1
                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                // Users already on a mic move with getPTJUMP; others
                                                // take the seat with getRoomMicroInto, which calls
                                                // setNewMic on success.
                                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                                    PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void error(String string) {

                                                        }

                                                        @Override
                                                        public void success(Object object) {
                                                        }
                                                    });
                                                } else {
                                                    PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void success(Object object) {
                                                            HostInfoBeans.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void error(String string) {

                                                        }
                                                    });
                                                }
                                            } else {
                                                toast(getString(R.string.room_xbbf));
                                            }

                                            itemView.roomItemPopWin.dismiss();
                                        }
                                    };
                                }
                                int gravity = Gravity.RIGHT | Gravity.BOTTOM;
                                if (is_you) {
                                    gravity = Gravity.LEFT | Gravity.BOTTOM;
                                }

                                View.OnClickListener pm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                        itemView.roomItemPopWin.dismiss();
                                    }
                                };
                                View.OnClickListener skm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isLock() ? false : true,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object object) {
                                                        itemView.roomItemPopWin.dismiss();
                                                    }

                                                    @Override
                                                    public void error(String string) {

                                                    }
                                                });
                                    }
                                };
                                View.OnClickListener sbossm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The boss type comes from the tapped pop-up item:
                                        // tv_szlbw 1, male 2, female 3; the request toggles the
                                        // seat's boss state.
                                        int type = 0;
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
                                        PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isBoss() ? false : true,
                                                type,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object object) {
                                                        itemView.roomItemPopWin.dismiss();
                                                    }

                                                    @Override
                                                    public void error(String string) {

                                                    }
                                                });
                                    }
                                };
                                BasePopupWindow popupWindow = null;
                                if (is_you) {
                                    popupWindow = new RoomItemPopWinRe(getContext(),
                                            HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                            RoomManager.getInstance().isOnLine(UserManager.user_id),
                                            tir, pm, skm, sbossm);
                                } else {
                                    popupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                            RoomManager.getInstance().isOnLine(UserManager.user_id),
                                            tir, pm, skm, sbossm);
                                }
                                itemView.roomItemPopWin = popupWindow;
                                itemView.roomItemPopWin.setBackgroundColor(0);
                                itemView.roomItemPopWin.setPopupGravity(gravity);

                                itemView.roomItemPopWin.showPopupWindow(iv_zx);
                            } else {
                                // Users who do not pass canTiRen: already on a mic moves seat;
                                // free_micro 1 takes the seat after an account check and the same
                                // seat rule; otherwise a confirm dialog applies for a mic with the
                                // user's guard_type.
                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                    PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                        @Override
                                        public void error(String string) {

                                        }

                                        @Override
                                        public void success(Object object) {

                                        }
                                    });
                                } else {
                                    if (RoomManager.getInstance().getmRoomBean() != null) {
                                        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                            if (!(HostInfoBeans.isBoss()
                                                    && HostInfoBeans.getBoss() != 1
                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                PublicApi.getAccountInit(new ResponseListener() {
                                                    @Override
                                                    public void error(String string) {
                                                        toast(string);
                                                    }

                                                    @Override
                                                    public void success(Object object) {
                                                        ShareBindBean shareBindBean = (ShareBindBean) object;


                                                        PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                            @Override
                                                            public void success(Object object) {
                                                                HostInfoBeans.setNewMic(true);
                                                            }

                                                            @Override
                                                            public void error(String string) {

                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                toast(getString(R.string.room_xbbf));
                                            }

                                        } else {
                                            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                                            baisTitleDialog.setTvContent(getString(R.string.sfqdsm));


                                            // The yes button (zklx) only closes the dialog; the no
                                            // button, labelled logon_button_qd, sends the
                                            // application.
                                            baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                                @Override
                                                public void onYesClick() {
                                                    baisTitleDialog.dismiss();
                                                }
                                            });
                                            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd),  true,new BaisTitleDialog.onNoOnclickListener() {
                                                @Override
                                                public void onNoClick() {
                                                    PublicApi.getAccountInit(new ResponseListener() {
                                                        @Override
                                                        public void error(String string) {
                                                            ToastUtils.show(string);
                                                        }

                                                        @Override
                                                        public void success(Object object) {
                                                            if (!(HostInfoBeans.isBoss()
                                                                    && HostInfoBeans.getBoss() != 1
                                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {

                                                                ShareBindBean payType = (ShareBindBean) object;
                                                                baisTitleDialog.dismiss();
                                                                PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(),
                                                                        new ResponseListener() {
                                                                            @Override
                                                                            public void success(Object object) {

                                                                            }

                                                                            @Override
                                                                            public void error(String string) {

                                                                            }
                                                                        });
                                                            } else {
                                                                toast(getString(R.string.room_xbbf));
                                                                baisTitleDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            baisTitleDialog.show(getSupportFragmentManager());
                                        }
                                    }

                                }


                            }


                        }
                    });
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 178 with result 10213 reloads the room; a picture pick (188 or 909 with
        // RESULT_OK) sends the first selected file as an image message.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }

        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList.size() > 0)
                RoomManager.getInstance().sendImage_message(Uri.fromFile(new File(selectList.get(0).getPath())));

        }
    }

    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        // Returns false when the all-gift item belongs to the room already open; otherwise the
        // base class decides.
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id)){
            return false;
        }
        return super.isOnclickAllGIft(room_id);
    }

    @Override
    public void zDBanner() {
        // Reapplies the current room banners.
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean messageBean) {
        // Each game message gets its own web view, detached through REMOVE_WEBVIEW on completion.
        TransBgWebView game_webView = new TransBgWebView(getContext());
        game_webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message message = new Message();
                message.obj = game_webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        addWebView(game_webView, Utlis.dealWithUrl(messageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean messageBean) {
        String message1 = "<font color=#0AC896 >" + TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "</font>" + "<font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(message1)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean messageBean) {

        // Recast as a chat row from from_user: t holds "@to_user text" escaped, and fnn, fimg and
        // uid come from from_user, so the row renders as that user's message.
        messageBean.setT("<font color=#0AC896 >" + "@" + TextUtils.htmlEncode(String.valueOf(messageBean.getTo_user().getNickname())) + "</font>" + "<font color=#FFFFFF > " + TextUtils.htmlEncode(String.valueOf(messageBean.getText())) + "</font>");
        messageBean.setFnn(messageBean.getFrom_user().getNickname());
        messageBean.setFimg(messageBean.getFrom_user().getImage());
        messageBean.setUid(messageBean.getFrom_user().getUser_id());

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(messageBean, completeListener)));

        kongzhiChatRec();
    }

    /**
     * 麦序更换
     * @param imBean
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean imBean) {
        // Stores the new free_micro parsed from type and clears the queue badge by passing an
        // empty set.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(imBean.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * 开始夺宝
     * @param imBean
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean imBean) {
        // The three treasure rows join fixed strings with highlighted values; user names go
        // through htmlText, and gift name, cost and counts are inserted as received.
        String one = getString(R.string.fight_treasure_1);
        String two = getString(R.string.fight_treasure_9);
        String three = getString(R.string.fight_treasure_2);
        String four = getString(R.string.fight_treasure_3);

        String nickName = "<font color=#E0FF5A >" + imBean.getGift_name() + "x1" + "</font>";
        String price = "<font color=#E0FF5A >" + imBean.getConsume() + getString(R.string.read_envelop_zs) + "</font>";
        String people = "<font color=#E0FF5A >" + imBean.getNum()+getString(R.string.renzaixian) + "</font>";

        String StartDeFight = one + nickName + two + price + three + people + four;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartDeFight)));
        kongzhiChatRec();
    }

    /**
     * 夺宝过程
     * @param imBean
     */
    @Override
    public void fightTreasureJoin(RoomImMessageBean imBean) {
        String one = getString(R.string.fight_treasure_4);
        String two = getString(R.string.fight_treasure_5);
        String three = getString(R.string.fight_treasure_7);

        String nickName = "<font color=#13E0A6 >" + htmlText(imBean.getUser_name()) + "</font>";
        String people = "<font color=#E0FF5A >" + imBean.getRemain_num()+getString(R.string.renzaixian) + "</font>";
        String nickNameTwo = "<font color=#E0FF5A >" + imBean.getGift_name() + "x1" + "</font>";

        String StartFightTreasure = nickName + one + people + two + nickNameTwo + three;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartFightTreasure)));
        kongzhiChatRec();
    }

    /**
     * 夺宝成功
     * @param imBean
     */
    @Override
    public void fightTreasureSuccess(RoomImMessageBean imBean) {
        String one = getString(R.string.fight_treasure_8);
        String two = getString(R.string.fight_treasure_6);

        String nickName = "<font color=#13E0A6 >" + htmlText(imBean.getUser_name()) + "</font>";
        String price = "<font color=#E0FF5A >" + imBean.getGift_name() + "</font>";

        String StartFightTreasureSuccess = one + nickName + two + price;
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(StartFightTreasureSuccess)));
        kongzhiChatRec();
    }

    /**
     * 全服公屏
     * @param imBean
     */
    @Override
    public void roomFullFloatScreen(RoomImMessageBean imBean) {
        LogUtilAll.i("hehe","全服公屏-VoiceChatActivity-"+ GsonUtil.toJson(imBean));
        if(imBean!=null){
            // Shown only when the message allows room display and the user's
            // "isshow_full_server_public_screen" setting, which defaults to true, is on.
            boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance,"isshow_full_server_public_screen", true);
            boolean is_show_room = imBean.isIs_show_room();
            LogUtilAll.i("hehe","全服公屏-VoiceChatActivity-jfldjslf--"+isshow_full_server_public_screen+",,,"+is_show_room);

            if(is_show_room&&isshow_full_server_public_screen) {//后台配置了全服公屏
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(imBean)));
                kongzhiChatRec();
            }
        }
    }

    @Override
    protected boolean isShowAllGift() {
        return super.isShowAllGift();
    }

    /**
     * 活动小彩蛋消息通知
     * @param imBean
     */
    @Override
    public void roomAdNoticeNum(RoomImMessageBean imBean) {
        if(imBean!=null){
            // Updates the badge number of banner id.
            bottomRightCell.refreshBannerLuckyNum(imBean.getId(),imBean.getNotice_num());
        }
    }

    /**
     * 小彩蛋刷新
     * @param imBeans
     */
    @Override
    public void roomAdChange(RoomImMessageBean imBeans) {
//        1-语音 3-直播间   语音房
//        0-美女 5-男友
//        语音房和直播间 等级是同样配置
        if((imBeans.getType().equals("3")&&RoomManager.getInstance().getmRoomBean().getBusiness_type()==1) ||
                (imBeans.getType().equals("5")&&RoomManager.getInstance().getmRoomBean().getBusiness_type()==0) ){
            // Applies only when the message type matches this room: "3" for business_type 1 and
            // "5" for business_type 0, the same ad types getBanner requests. A banner is kept when
            // its wealth_value is at most the user's wealth balance.
            bannerList.clear();
            for (BannerBean banner : imBeans.getAd_content()) {
                if(Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance())>=banner.getWealth_value()){
                    bannerList.add(banner);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    /**
     * 游戏记录
     * @param imBean
     */
    @Override
    public void roomGameRecord(RoomImMessageBean imBean) {
        // The name is escaped and highlighted; the before and after texts and the distance are
        // inserted as received.
        String nickName = htmlText(imBean.getName());
        String msg = imBean.getText_before();
        String distance = imBean.getDistance();
        String msg2 = imBean.getText_after();

        nickName = "<font color=#13E0A6 >" + nickName + "</font>"+" ";
        distance = "<font color=#E0FF5A >" + distance + "</font>";


        String str = nickName + msg + distance + msg2;


        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(str)));
        kongzhiChatRec();
    }

    /**
     * 收到图片
     * @param imBean
     */
    @Override
    public void roomRecieveImg(RoomImMessageBean imBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(imBean,completeListener)));
        kongzhiChatRec();
    }

    /**
     * 清屏
     * @param imBean
     */
    @Override
    public void clearScreen(RoomImMessageBean imBean){
        // Clears RoomManager's history, then adds the have_clear_screen row, so the list restarts
        // from that row.
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    /**
     * 背景音乐切换播放
     * @param imBean
     */
    @Override
    public void musicCallBack(RoomImMessageBean imBean) {
        // Another user's music event makes this client call playBackgroundMusic(0) while a song is
        // playing here.
        if (!UserManager.user_id.equals(imBean.getUser_id())) {
            if (ErBanApp.instance.isPlaingSong) {
                RoomManager.getInstance().playBackgroundMusic(0);
            }
        }

    }

    /**
     * 弹幕消息
     * @param imBean
     */
    @Override
    public void bulletChatCallBack(RoomImMessageBean imBean) {
        if(imBean==null){
            return;
        }
        // AniUtil draws the bullet over the content view.
        AniUtil.bulletChatForRoom(this,imBean,mContentView);
    }

    /**
     * 特权卡使用
     * @param imBean
     */
    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean imBean) {
            // The card animation depends on isPlayAni, the chat row does not; the row is coloured
            // with tcolor, or F97AA0 when tcolor is empty.
            if(RoomManager.getInstance().isPlayAni){
                final PowerCardView powerCardView = new PowerCardView(this.getContext());
                mContentView.addView(powerCardView);
                powerCardView.startAni(imBean, true, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        mContentView.removeView(powerCardView);
                    }
                });
            }
        //公屏提示使用特权卡
        String msg = "";
        if(Utlis.isEmp(imBean.getTcolor())){
            msg ="<font color=#F97AA0 >" + htmlText(imBean.getSend_name())+getString(R.string.room_syyz)+imBean.getPower_card_name() + "</font>";
        }else{
            msg ="<font color=#" + imBean.getTcolor()+ " >" + htmlText(imBean.getSend_name())+getString(R.string.room_syyz)+imBean.getPower_card_name() + "</font>";
        }
        //开始增加到聊天消息列表
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(msg)));
        kongzhiChatRec();
    }

    /**
     * 座驾进场
     * @param imBean
     */
    @Override
    public void roomVipIn(RoomImMessageBean imBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(imBean)));
        kongzhiChatRec();
    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean imBean) {
        // A non-empty min_time_second other than "0" starts or restarts the countdown; otherwise,
        // or for a null message, it is cancelled. A non-empty msg is also shown as a system row.
        if(imBean!=null&&cellDaojishi!=null){
            if(!TextUtils.isEmpty(imBean.getMin_time_second()) && !"0".equals(imBean.getMin_time_second())){
                //倒计时刷新或开始
                cellDaojishi.startDaojishi(imBean.getStarted_time(),imBean.getMin_time_second());
            }else{
                //取消倒计时
                cellDaojishi.cancelTime();
            }

            if(!TextUtils.isEmpty(imBean.getMsg())){
                RoomImMessageBean bean = new RoomImMessageBean();
                bean.setT(imBean.getMsg());

                messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean,completeListener)));

                kongzhiChatRec();
            }
        }else if(cellDaojishi!=null){
            cellDaojishi.cancelTime();
        }

    }

    /**
     * For a user who followed someone into the room: finds the target on the host seat (type "1")
     * and on the regular seats (type "2") and places a FollowEnterRoomCell 58 dp above each
     * matching avatar in fl; the cell removes itself through its callback.
     */
    private void followEnterRoomLocation(RoomImMessageBean imBean) {
        List<GiftGivingImgPackageBean> list = new ArrayList<>();
        String target_user_id = imBean.getTarget_user_id();//被跟随用户id

        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if(roomHostInfoBean!=null){
            UserBean host = roomHostInfoBean.getUser();
            if(host!=null&&target_user_id.equals(host.getUser_id())){
                GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
                bean.setType("1");//主持
                bean.setUserHeadImageView(ivZc);
                list.add(bean);
            }
        }



        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);

            RoomHostInfoBean hostInfoBean = chatUserHeadItemView.HostInfoBeans;
            if(hostInfoBean!=null){
                UserBean userBean = hostInfoBean.getUser();
                if(userBean!=null&&target_user_id.equals(userBean.getUser_id())){
                    GiftGivingImgPackageBean bean = new GiftGivingImgPackageBean();
                    bean.setType("2");//麦上用户
                    bean.setUserHeadImageView(chatUserHeadItemView.headImageView);
                    list.add(bean);
                }
            }

        }


        if(list.size()>0){
            for (int j = 0; j < list.size(); j++) {
                final String type = list.get(j).getType();
                ImageView user_imag = list.get(j).getUserHeadImageView().getUser_imag();
                int[] location = new int[2];
                user_imag.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                final FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(VoiceChatActivity.this);
                if(type.equals("1")){
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y-DensityUtil.dip2px(followEnterRoomCell.getContext(),58));
                }else{
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y-DensityUtil.dip2px(followEnterRoomCell.getContext(),58));
                }
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if(fl!=null){
                            fl.removeView(followEnterRoomCell);
                        }
                    }
                });

                if(fl!=null){
                    fl.addView(followEnterRoomCell);
                }

            }
        }



    }

    private void dealWithGiftList(RoomImMessageBean imBean) {
        /**
         *  把这一组礼物分开放到队列里面，然后按照队列方式播放
         */
        for (RoomImMessageBean.TuBean tuBean : new ArrayList<>(imBean.getTu())) {
            // Each receiver gets its own clone holding just that tu, with uid, bt and sex switched
            // to the sender's fid, fbt and fsex. For k "20006" the clone also takes the receiver's
            // gid and gc, its animation plays at once when enabled, and showMesTreasure builds its
            // row; other kinds use showMesGift, except k "20004" with is_box "1".
            RoomImMessageBean copy = imBean.clone();
            List<RoomImMessageBean.TuBean>items = new ArrayList<>();
            items.add(tuBean);
            copy.setTu(items);
            copy.setUid(imBean.getFid());//修改发送人id
            copy.setBt(imBean.getFbt());//修改颜色
            copy.setSex(imBean.getFsex());//修改性别
            if(imBean.getK().equals("20006")){//幸运礼物设置gid
                copy.setGid(tuBean.getGid());
                copy.setGc(tuBean.getGc());
                //礼物动效
                if(RoomManager.getInstance().isPlayAni){
                    showPlayAni(copy);
                }
            }
            mHeartMess.add(copy);//把相应的消息加入队列


            //礼物列表
            if(!imBean.getK().equals("20006")){
                if("20004".equals(imBean.getK())){//宝箱的不先显示
                    if(!Objects.equals(imBean.getIs_box(), "1")) {
                        showMesGift(copy);
                    }
                }else{
                    showMesGift(copy);
                }
            }else{
                //幸运礼物
                showMesTreasure(copy);
            }

        }
        // Starts draining mHeartMess; the first call also launches the gift-flight animation for
        // the whole group.
        goGift(true, imBean);//激活队列

    }

    private void goGift(boolean isFirst,RoomImMessageBean imBeanSource) {
        if(mHeartMess.size()==0){//队列中所有消息处理完毕
            return;
        }
        // Takes one copy per call: at >= 3 goes to the large banner, lower values become an
        // ADD_GIFT popup. On the first call of a group, gifts other than "20006" also run
        // giftGivingFix with the original message, whose tu lists every receiver. The next copy
        // follows 500 ms later.
        RoomImMessageBean imBean =  mHeartMess.remove(0);

        if(Integer.valueOf(imBean.getAt()).intValue()>=3){
            //播放礼物动画
            add1314GiftAni(imBean);
        }

        else{
            Message message = new Message();
            message.what=10001;
            message.obj = imBean;
            if(mHandler==null){
                return;
            }
            mHandler.sendMessage(message);
            if(isFirst){
                if(imBeanSource!=null&&!Utlis.isEmp(imBeanSource.getK())&&!imBeanSource.getK().equals("20006")){//幸运礼物不进行赠送图片的更新
                    giftGivingFix(imBeanSource);
                }
            }
        }

        if(mHeartMess.size()>0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false,imBeanSource);
                }
            }, 500);
        }

    }

    /**
     * Classifies the sender: room owner "4", host-seat user "1", regular seat "2", otherwise "3"
     * with a synthetic user. Later checks overwrite earlier ones, so an owner sitting on a regular
     * seat counts as "2".
     */
    private void giftGivingFix(RoomImMessageBean imBean) {
        GiftGivingPackageBean giftGivingPackageBean = new GiftGivingPackageBean();
         //---获取礼物发送者id
        String fid = imBean.getFid();
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean != null) {
            UserBean host = roomBean.getHost();  //房间主
            if (host != null && fid.equals(host.getUser_id())) {
                giftGivingPackageBean.setType("4");//房主
                RoomHostInfoBean bean = new RoomHostInfoBean();
                bean.setUser(host);
                giftGivingPackageBean.setSendBean(bean);
                giftGivingPackageBean.setReceiveList(imBean.getTu());
            }

        }

        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null) {
            UserBean user = roomHostInfoBean.getUser(); //主持人
            if (user != null && fid.equals(user.getUser_id())) {
                giftGivingPackageBean.setType("1");//主持
                giftGivingPackageBean.setSendBean(roomHostInfoBean);
                giftGivingPackageBean.setReceiveList(imBean.getTu());
            }

        }

        List<RoomHostInfoBean> ptMinfos = RoomManager.getInstance().getPtMinfos();//麦上用户
        if (ptMinfos != null && ptMinfos.size() > 0) {
            for (int i = 0; i < ptMinfos.size(); i++) {
                RoomHostInfoBean infoBean = ptMinfos.get(i);
                if(infoBean!=null&&infoBean.getUser()!=null){
                    if(fid.equals(infoBean.getUser().getUser_id())){
                        giftGivingPackageBean.setType("2");//麦上
                        giftGivingPackageBean.setSendBean(infoBean);
                        giftGivingPackageBean.setReceiveList(imBean.getTu());
                    }
                }

            }
        }

        if(Utlis.isEmp(giftGivingPackageBean.getType())){
            giftGivingPackageBean.setType("3");//麦下
            RoomHostInfoBean bean = new RoomHostInfoBean();
            UserBean user = new UserBean();
            user.setUser_id(fid);
            bean.setUser(user);
            giftGivingPackageBean.setSendBean(bean);
            giftGivingPackageBean.setReceiveList(imBean.getTu());
        }

        //定位礼物接收者头像：房主、主持、麦上用户

        List<RoomImMessageBean.TuBean> list = giftGivingPackageBean.getReceiveList();
        List<GiftGivingImgPackageBean> imgPackageBeans = new ArrayList<>();

        //房主收到时，区分房主在麦上还是麦下
        List<String> userIdList = new ArrayList<>();
        // Receivers: the owner gets a type "4" target (a new UserHeadImageView showing ivHost)
        // only when not on a regular seat and not the host-seat user; the host-seat user gets ivZc
        // ("1") and each regular-seat user their seat avatar ("2").
        RoomBean roomBean2 = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean roomHostInfoBean2 = RoomManager.getInstance().getRoomHostInfoBean();//主持
        if (roomBean2 != null) {
            UserBean user = roomBean2.getHost();  //房间主
            if (user != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(user.getUser_id())) {
                        for (int i1 = 0; i1 < userHeadItemViews.size(); i1++) {
                            RoomHostInfoBean hostInfoBean = userHeadItemViews.get(i1).HostInfoBeans;
                            if (hostInfoBean.getUser() != null) {
                                userIdList.add(hostInfoBean.getUser().getUser_id());
                            }

                        }
                        //true:房主在麦上
                        //false:房主在麦下
                        boolean containsUser = userIdList.contains(user.getUser_id());
                        if (roomHostInfoBean2.getUser() == null) {//主持人在麦下
                            if (containsUser) {//房主在麦上,房主本身

                            } else {
                                //房主在麦下
                                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                                giftGivingImgPackageBean.setType("4");

                                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                userHeadImageView.setUser_imag(ivHost);
                                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);

                                imgPackageBeans.add(giftGivingImgPackageBean);
                            }

                        } else {//主持创建了
                            if (user.getUser_id().equals(roomHostInfoBean2.getUser().getUser_id())) {//主持就是房主

                            } else {//主持不是房主
                                if (containsUser) {//房主在麦上,房主本身

                                } else {
                                    //房主在麦下
                                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                                    giftGivingImgPackageBean.setType("4");

                                    UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                                    userHeadImageView.setUser_imag(ivHost);
                                    giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);

                                    imgPackageBeans.add(giftGivingImgPackageBean);
                                }
                            }

                        }
                    }
                }
            }


        }

        RoomHostInfoBean roomHostInfoBean3 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean3 != null && roomHostInfoBean3.getUser() != null) {
            UserBean user = roomHostInfoBean3.getUser(); //主持人
            for (int i = 0; i <list.size() ; i++) {
                if (list.get(i).getId().equals(user.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);

                    imgPackageBeans.add(giftGivingImgPackageBean);
                }
            }

        }



        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean hostInfoBean = chatUserHeadItemView.HostInfoBeans;
            for (int i1 = 0; i1 < list.size(); i1++) {
                RoomImMessageBean.TuBean tuBean = list.get(i1);
                if (hostInfoBean != null) {
                    UserBean user = hostInfoBean.getUser();
                    if (user != null) {
                        if (tuBean.getId().equals(user.getUser_id())) {
                            GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                            giftGivingImgPackageBean.setType("2");
                            giftGivingImgPackageBean.setUserHeadImageView(chatUserHeadItemView.headImageView);

                            imgPackageBeans.add(giftGivingImgPackageBean);
                        }
                    }
                }

            }
        }
        rootAddView(imBean, imgPackageBeans, giftGivingPackageBean);
    }

    private void showMesGift(RoomImMessageBean bean) {
        // Looks up the gift name in the box list for k "20004" and the normal list otherwise,
        // adding "(flag)" when flag is set; an unknown id leaves the name empty. Rows are added
        // only for at >= 2, with goods gained and the viewer's own increases appended.
        List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")).getList();
        String gf = "";
        for (GiftListBean.ListBean listBean : list) {
            if (("" + listBean.getGift_id()).equals(bean.getGid())) {
                if (Utlis.isEmp(bean.getFlag())) {
                    gf = listBean.getName();
                } else
                    gf = listBean.getName() +
                            "(" + bean.getFlag() + ")";
            }
        }
        if (Integer.parseInt(bean.getAt()) >= 2) {
            String t = String.format(getString(R.string.sslsdsglw),
                    "<font color=#ffffff>" + htmlText(bean.getFnn()) + "</font>",
                    "<font color=#ffffff>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                    gf, bean.getGc());
            if (bean.getGift_goods() != null) {
                t = t + "," + htmlText(bean.getFnn()) + "<font color=#ffffff>"
                        + getString(R.string.str_huode)
                        + "</font>" + bean.getGift_goods().getSend_data().getGoods_name();
                t = t + "," + htmlText(bean.getTu().get(0).getNn()) + "<font color=#ffffff>"
                        + getString(R.string.str_huode) + "</font>"
                        + bean.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
                t += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), bean.getTu().get(0).getC_incr()) + "</font>";
            }
            if (UserManager.user_id.equals(bean.getFid())) {
                t += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>";
            }
            bean.setT(t);
            refChatAdapter(bean);
        }
    }

    private void showMesTreasure(RoomImMessageBean bean) {
        // The row's tail depends on the viewer: the receiver sees the mlz label with "wd", the
        // sender the cfz label, anyone else the receiver's name with xdz. h_rate goes inside the
        // last font tag.
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));

        String to = "";
        String location = "";
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            to = getString(R.string.me_personal_homepage_mlz);
            location = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(bean.getFid())) {
            to = getString(R.string.me_personal_homepage_cfz);
            location = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        }else {
            to = getString(R.string.room_xdz);
            location = "<font color=#FD27E7>" + htmlText(bean.getTu().get(0).getNn()) + "</font>";
        }

        String s = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>",//sslsdsglw_b
                "<font color=#B3D8FD>" + htmlText(bean.getTu().get(0).getNn()) + "</font>",
                "<font color=#E0FF5A>" + giftInfo.getName() + "【" + bean.getTu().get(0).getBn() + "】" + "</font>",
                bean.getGc(),
                location,
                "<font color=#ffffff>" + to,
                bean.getH_rate() + "</font>");
        bean.setT(s);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(s)));
        kongzhiChatRec();
    }

    private void playTreasureType2(RoomImMessageBean data) {
        // While isHeatPlay is set, new treasures wait in treasureStar. When the animation
        // finishes, the view is removed, the next waiting treasure starts, and this treasure's
        // gifts go through dealWithGiftList, so its popups and chat rows follow its animation.
        if (!isHeatPlay) {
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
                        public void onStep(int frame, double percentage) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    ViewGroup.LayoutParams layoutParams = ivSvgaTreasure.getLayoutParams();
                    // The content view is a FrameLayout, so the params addView generated can be
                    // cast and set to a qb_px_360 square at the bottom centre.
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) layoutParams;
                    fl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    fl.width =getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    fl.height =getResources().getDimensionPixelOffset(R.dimen.qb_px_360);

                    ivSvgaTreasure.setImageDrawable(new SVGADrawable(videoItem));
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

    private void play() {
        // Processes only the head of commonTreasureList, since the loop returns after one pass.
        // With animations on, a BaoXiangView plays and its end removes the head and calls play()
        // again; with them off the head is removed after 400 ms. Each receiver's chat row is added
        // right away, and an empty list clears isTreasurePlay.
        boolean having = false;//是否还剩宝箱
        for (RoomImMessageBean bean : commonTreasureList) {
            having = true;
            final RoomImMessageBean bean1 = bean;
            isTreasurePlay = true;
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(bean1);
                        mContentView.removeView(baoXiangView);
                        play();
                    }
                });
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                if (mHandler == null) return;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commonTreasureList.remove(bean1);
                        play();
                    }
                }, 400);
            }
            for (RoomImMessageBean.TuBean tuBean : bean.getTu()) {
                RoomImMessageBean bean2 = new RoomImMessageBean();
                bean2.setK(bean.getK());
                bean2.setFid(bean.getFid());
                bean2.setUid(bean.getFid());
                bean2.setFnn(bean.getFnn());
                bean2.setFimg(bean.getFimg());
                bean2.setGid(bean.getGid());
                bean2.setGc(bean.getGc());
                bean2.setWc(bean.getWc());
                bean2.setCc(bean.getCc());
                bean2.setBt(bean.getFbt());
                bean2.setSex(bean.getFsex());
                bean2.setAt(bean.getAt());
                bean2.setL(bean.getL());
                bean2.setNov(bean.getNov());
                bean2.setMedal(bean.getMedal());
                bean2.setV(bean.getV());
                bean2.setTaillight(bean.getTaillight());
                // A receiver flagged is_player_an also gets the gift animation.
                if ("1".equals(tuBean.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tuBean.getGid(), "", fl, player);
                }
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                bean2.setT(String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + htmlText(bean2.getFnn()) + "</font>",
                        "<font color=#ffffff>" + htmlText(tuBean.getNn()) + "</font>",
                        giftInfo.getName() + "【" + tuBean.getBn() + "】",
                        tuBean.getGc()) +
                        (UserManager.user_id.equals(tuBean.getId()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>" : "") +
                        (UserManager.user_id.equals(bean2.getFid()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>" : "")
                );
                refChatAdapter(bean2);
            }
            return;
        }
        if (!having) {//没有了就修改标记
            isTreasurePlay = false;
        }

    }

    private void playLuckyBag() {
        // Same scheme as play() for commonLuckyBagList; the 400 ms fallback is posted on the view
        // returned by getRoomLiangBiao and is skipped when that view is null.
        boolean having = false;//是否还剩锦囊
        for (RoomImMessageBean bean : commonLuckyBagList) {
            having = true;
            final RoomImMessageBean bean1 = bean;
            isLuckyBagPlay = true;
            if (RoomManager.getInstance().isPlayAni) {
                LuckyBagView luckyBagView = new LuckyBagView(getContext());
                mContentView.addView(luckyBagView);
                luckyBagView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonLuckyBagList.remove(bean1);
                        mContentView.removeView(luckyBagView);
                        playLuckyBag();
                    }
                });
                luckyBagView.setOnSendLuckyBagListener(new LuckyBagView.OnSendLuckyBagListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                if(cellRoomTop.getRoomLiangBiao()!=null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonLuckyBagList.remove(bean1);
                            playLuckyBag();
                        }
                    }, 400);
                }
            }
            for (RoomImMessageBean.TuBean tuBean : bean.getTu()) {
                RoomImMessageBean bean2 = new RoomImMessageBean();
                bean2.setK(bean.getK());
                bean2.setFid(bean.getFid());
                bean2.setUid(bean.getFid());
                bean2.setFnn(bean.getFnn());
                bean2.setFimg(bean.getFimg());
                bean2.setGid(bean.getGid());
                bean2.setGc(bean.getGc());
                bean2.setWc(bean.getWc());
                bean2.setCc(bean.getCc());
                bean2.setBt(bean.getFbt());
                bean2.setSex(bean.getFsex());
                bean2.setAt(bean.getAt());
                bean2.setL(bean.getL());
                bean2.setNov(bean.getNov());
                bean2.setMedal(bean.getMedal());
                bean2.setV(bean.getV());
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                bean2.setT(String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + htmlText(bean2.getFnn()) + "</font>",
                        "<font color=#ffffff>" + htmlText(tuBean.getNn()) + "</font>",
                        giftInfo.getName() + "【" + tuBean.getBn() + "】",
                        tuBean.getGc()) +
                        (UserManager.user_id.equals(tuBean.getId()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_mlz), tuBean.getC_incr()) + "</font>" : "") +
                        (UserManager.user_id.equals(bean2.getFid()) ? ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                                getString(R.string.me_personal_homepage_cfz), bean.getW_incr()) + "</font>" : "")
                );
                refChatAdapter(bean2);
            }
            return;
        }
        if (!having) {//没有了就修改标记
            isLuckyBagPlay = false;
        }
    }

    private void giftGiveLuckyBag(RoomImMessageBean bean) {
        // Maps receivers to avatars with the same rules as giftGivingFix and records each user_id,
        // which executeXunHuanForLuckBagAnimal matches against the gift data.
        List<RoomImMessageBean.TuBean> tu = bean.getTu();
        List<GiftGivingImgPackageBean> viewForLuckyBags = new ArrayList<>();
        ArrayList<String> mics_user_arr = new ArrayList<>();
        //送锦囊给了谁  房主
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();

        if (mRoomBean != null) {
            UserBean host = mRoomBean.getHost();
            if (host != null) {
                for (int i = 0; i < tu.size(); i++) {
                    if (tu.get(i).getId().equals(host.getUser_id())) {
                        for (int i1 = 0; i1 < userHeadItemViews.size(); i1++) {
                            RoomHostInfoBean HostInfoBeans = userHeadItemViews.get(i1).HostInfoBeans;
                            if (HostInfoBeans != null && HostInfoBeans.getUser() != null) {
                                mics_user_arr.add(HostInfoBeans.getUser().getUser_id());
                            }
                        }
                        boolean contains = mics_user_arr.contains(host.getUser_id());
                        if (roomHostInfoBean.getUser() == null) {
                            if (contains) continue;
                        } else {
                            if (host.getUser_id().equals(roomHostInfoBean.getUser().getUser_id())
                                    || contains) {
                                continue;
                            }
                        }
                        GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean.setType("4");
                        giftGivingImgPackageBean.setUser_id(host.getUser_id());
                        UserHeadImageView userHeadImageView = new UserHeadImageView(getContext());
                        userHeadImageView.setUser_imag(ivHost);
                        giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);
                        viewForLuckyBags.add(giftGivingImgPackageBean);
                    }
                }
            }
        }


        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean1 != null && roomHostInfoBean1.getUser() != null) {
            UserBean user2 = roomHostInfoBean1.getUser();
            for (int i = 0; i < tu.size(); i++) {
                if (tu.get(i).getId().equals(user2.getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("1");
                    giftGivingImgPackageBean.setUser_id(user2.getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                    viewForLuckyBags.add(giftGivingImgPackageBean);
                }
            }
        }
        //麦上用户
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
            for (int i1 = 0; i1 < tu.size(); i1++) {
                RoomImMessageBean.TuBean tuBean = tu.get(i1);
                if (HostInfoBeans != null && HostInfoBeans.getUser() != null && tuBean.getId().equals(HostInfoBeans.getUser().getUser_id())) {
                    GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                    giftGivingImgPackageBean.setType("2");
                    giftGivingImgPackageBean.setUser_id(HostInfoBeans.getUser().getUser_id());
                    giftGivingImgPackageBean.setUserHeadImageView(userHeadItemView.headImageView);
                    viewForLuckyBags.add(giftGivingImgPackageBean);
                }
            }

        }
        rootAddViewForLuckyBag(tu, viewForLuckyBags);

    }

    private void rootAddView(RoomImMessageBean data,
                             List<GiftGivingImgPackageBean> giftGivingImgPackageBeans, GiftGivingPackageBean bags) {
        // For each receiver an invisible 400x400 RoomGiftGivingView is centred on the avatar: x +
        // width/2 - 200. Example: a host seat at x 100 with width 120 gives 100 + 60 - 200 = -40.
        // The gift image comes from the box list for k "20004" or "20006" and the normal list
        // otherwise.
        List<View> viewForRoomUidList = new ArrayList<>();
        if (giftGivingImgPackageBeans != null && giftGivingImgPackageBeans.size() > 0) {
            for (int i = 0; i < giftGivingImgPackageBeans.size(); i++) {
                String type = giftGivingImgPackageBeans.get(i).getType();
                ImageView userHeadImageView = giftGivingImgPackageBeans.get(i).getUserHeadImageView().getUser_imag();
                int[] locs = new int[2];
                userHeadImageView.getLocationOnScreen(locs);
                int x = locs[0];
                int y = locs[1];
                RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(this);

                List<GiftListBean.ListBean> list = ErBanApp.instance.getGiftListbean(data.getK().equals("20004") || data.getK().equals("20006")).getList();
                for (GiftListBean.ListBean bean : list) {
                    if (data != null && bean != null) {
                        String gid = data.getGid();
                        String gid1 = "" + bean.getGift_id();
                        if (!Utlis.isEmp(gid) && !Utlis.isEmp(gid1) && gid.equals(gid1))
                            GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, bean.getImage());
                    }
                }
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams1.width = 400;
                layoutParams1.height = 400;
                if (type.equals("1")) {
                    roomGiftGivingView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 200);
                } else if (type.equals("4")) {
                    roomGiftGivingView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 200);
                } else {
                    roomGiftGivingView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 200);
                    roomGiftGivingView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 200);
                }

                roomGiftGivingView.setLayoutParams(layoutParams1);
                roomGiftGivingView.setVisibility(View.INVISIBLE);
                viewForRoomUidList.add(roomGiftGivingView);

            }
        }
        // The sender type picks the start view: ivZc for "1", the matching regular seat for "2",
        // none for "3", and a new view showing ivHost for "4".
        String type = bags.getType();
        switch (type) {
            case "1":
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean, viewForRoomUidList, mContentView, bags, data);
                break;
            case "2": {//赠送给麦上
                RoomHostInfoBean ProductRoomInfo = bags.getSendBean();
                GiftGivingImgPackageBean giftGivingImgPackageBean1 = null;
                for (int i = 0; i < userHeadItemViews.size(); i++) {
                    ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
                    RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
                    if (ProductRoomInfo.getUser() != null && HostInfoBeans.getUser() != null && ProductRoomInfo.getUser().getUser_id().equals(HostInfoBeans.getUser().getUser_id())) {
                        giftGivingImgPackageBean1 = new GiftGivingImgPackageBean();
                        giftGivingImgPackageBean1.setType("2");
                        giftGivingImgPackageBean1.setUserHeadImageView(userHeadItemView.headImageView);
                    }
                }

                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean1, viewForRoomUidList, mContentView, bags, data);
            }

            break;
            case "3":
                AniUtil.giftGivingAniFix(this, null, viewForRoomUidList, mContentView, bags, data);
                break;
            case "4"://打赏房主


                GiftGivingImgPackageBean giftGivingImgPackageBean3 = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean3.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(this);
                userHeadImageView.setUser_imag(ivHost);
                giftGivingImgPackageBean3.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(this, giftGivingImgPackageBean3, viewForRoomUidList, mContentView, bags, data);
                break;

        }
    }

    /**
     * Same centring with 500x500 views, x + width/2 - 250; each view carries its receiver's
     * user_id.
     */
    private void rootAddViewForLuckyBag(final List<RoomImMessageBean.TuBean> bean, List<GiftGivingImgPackageBean> list) {
        //得到所有的
        List<RoomGiftGivingView> mRoomGiftGivingViewList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i).getType();
                UserHeadImageView userHeadImageView = list.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView mImageView = userHeadImageView.getUser_imag();
                    if (mImageView != null) {
                        //获取头像的位置
                        int[] parentLocation = new int[2];
                        mImageView.getLocationOnScreen(parentLocation);
                        final int startX = parentLocation[0];
                        final int startY = parentLocation[1];
                        RoomGiftGivingView mRoomGiftGivingView = new RoomGiftGivingView(this);
                        FrameLayout.LayoutParams mLayoutParams;
                        mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.width = 500;
                        mLayoutParams.height = 500;
                        if(type.equals("1")){
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_ZCHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_ZCHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }else if(type.equals("4")){
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_FANGZHUHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_FANGZHUHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }else{
                            mRoomGiftGivingView.setX(startX + Constant.WIDTH_PTHEADWIDTH/2 - mLayoutParams.width / 2);
                            mRoomGiftGivingView.setY(startY + Constant.HEIGHT_PTHEADHEIGHT/2 - mLayoutParams.height / 2);
                        }
                        mRoomGiftGivingView.setUser_id(list.get(i).getUser_id());
                        mRoomGiftGivingView.setLayoutParams(mLayoutParams);
                        mRoomGiftGivingView.setVisibility(View.INVISIBLE);
                        mRoomGiftGivingViewList.add(mRoomGiftGivingView);
                    }
                }
            }
        }
        giftGivingLuckyBag(mRoomGiftGivingViewList, bean);
    }

    //福袋礼物动画赠送
    private void giftGivingLuckyBag(List<RoomGiftGivingView> receiveViews, List<RoomImMessageBean.TuBean> tus) {
        // Builds one package per receiver with a known gift, skipping a missing gid or unknown
        // gift, and starts a chain at index 0 only when tempAnCount is 0. During a running chain
        // the new lists replace the fields that chain reads next.
        finalReceiveViewList = receiveViews;
        if (finalReceiveViewList == null || finalReceiveViewList.size() <= 0)
            return;
        //通过ID 得到对应的礼物详情
        if (tus == null || tus.size() <= 0)
            return;

        finalPackageBeanList = new ArrayList<>();
        //通过循环设置动画
        for (int i = 0; i < tus.size(); i++) {
            RoomImMessageBean.TuBean mTuBean = tus.get(i);
            if (mTuBean == null || Utlis.isEmp(mTuBean.getGid()))
                continue;
            GiftListBean.ListBean mListBean = ErBanApp.instance.getGiftInfo(mTuBean.getGid(), mTuBean.getGt().equals("2"));
            if (mListBean == null)
                continue;
            AniLuckyBagPackageBean mGiftGivingImgPackageBean = new AniLuckyBagPackageBean();
            mGiftGivingImgPackageBean.setListBean(mListBean);
            mGiftGivingImgPackageBean.setUser_id(mTuBean.getId());
            mGiftGivingImgPackageBean.setNumber(mTuBean.getGc());
            finalPackageBeanList.add(mGiftGivingImgPackageBean);
        }
        if (tempAnCount == 0) {
            executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);
        }
    }

    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int tempAnCount) {
        // Runs step tempAnCount. The two lists must have the same length and the index must be in
        // range. The gift icon and "x" + count are inflated at winWidth - 250, winHeight - 250,
        // and fly to the target only when both sides carry the same user_id.
        if (finalReceiveViewList.size() != finalPackageBeanList.size()) {
            return;
        }
        if (tempAnCount >= finalPackageBeanList.size() || tempAnCount >= finalReceiveViewList.size()) {
            return;
        }
        //礼物接收者
        final AniLuckyBagPackageBean mGiftGivingImgPackageBean = finalPackageBeanList.get(tempAnCount);
        String mUser_id = mGiftGivingImgPackageBean.getUser_id();
        GiftListBean.ListBean mGiftListBean = mGiftGivingImgPackageBean.getListBean();
        String mNum = mGiftGivingImgPackageBean.getNumber();
        //礼物动画实现
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);
        LinearLayout ll = itemView.findViewById(R.id.ll);
        ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
        TextView tvNum = itemView.findViewById(R.id.tvNum);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.width = 500;
        layoutParams.height = 500;
        ll.setLayoutParams(layoutParams);

        GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, mGiftListBean.getImage());
        tvNum.setText("x" + mNum);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setX(ErBanApp.winWidth - 250);
        itemView.setY(ErBanApp.winHeight - 250);
        itemView.setLayoutParams(mLayoutParams);
        mContentView.addView(itemView);
        itemView.setVisibility(View.VISIBLE);

        //被赠送者动画结束位置
        final RoomGiftGivingView locationView = finalReceiveViewList.get(tempAnCount);
        if (!Utlis.isEmp(mUser_id) && locationView != null && !Utlis.isEmp(locationView.getUser_id()) && mUser_id.equals(locationView.getUser_id())) {
            executeLuckyBagAnimal(locationView, itemView, mContentView);
        }

    }

    /**
     * The target is the receiver view's translation, which equals the x and y set in
     * rootAddViewForLuckyBag because a view that has not been laid out has left and top 0. Step
     * one moves from screen centre minus 250 to the target while scaling 1 to 0.5 over 500 ms;
     * step two shrinks 0.5 to 0 over 300 ms.
     */
    private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View itemView, final FrameLayout mContentView) {
        //平移动画 + 缩小动画
        float targetX = locationView.getTranslationX();
        float targetY = locationView.getTranslationY();

        ObjectAnimator moveAnimator1 = ObjectAnimator.ofFloat(itemView, "translationX",
                ErBanApp.winWidth / 2 - 250,
                targetX);
        ObjectAnimator moveAnimator2 = ObjectAnimator.ofFloat(itemView, "translationY",
                ErBanApp.winHeight / 2 - 250,
                targetY);

        ObjectAnimator mAlphaAnim1 = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 0.5f);
        ObjectAnimator mAlphaAnim2 = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 0.5f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveAnimator1, moveAnimator2, mAlphaAnim1, mAlphaAnim2);
        set.setDuration(500);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //缩小动画--执行
                ObjectAnimator mAlphaAnim1 = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 0f);
                ObjectAnimator mAlphaAnim2 = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 0f);
                AnimatorSet mAlphaAnimSet = new AnimatorSet();
                mAlphaAnimSet.playTogether(mAlphaAnim1, mAlphaAnim2);
                mAlphaAnimSet.setDuration(300);
                mAlphaAnimSet.start();
                mAlphaAnimSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (locationView != null) {
                            locationView.setVisibility(View.GONE);
                            mContentView.removeView(locationView);
                        }
                        if (itemView != null) {
                            itemView.setVisibility(View.GONE);
                            mContentView.removeView(itemView);
                        }

                        // Both views are removed, then the chain moves on; past the last index,
                        // tempAnCount returns to 0, which marks the chain idle.
                        tempAnCount++;
                        if (tempAnCount >= finalPackageBeanList.size() || tempAnCount >= finalReceiveViewList.size()) {
                            tempAnCount = 0;
                            return;
                        }
                        executeXunHuanForLuckBagAnimal(finalReceiveViewList, finalPackageBeanList, tempAnCount);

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

    private void add1314GiftAni(RoomImMessageBean mes) {
        // Plays at once when idle, otherwise waits in mes1314.
        if (ani1314) {
            mes1314.add(mes);
        } else {
            show1314GiftAni(mes);
        }
    }

    private void show1314GiftAni(RoomImMessageBean mes) {
        // Fills sender, receiver and count, loads the gift image (box list for k "20004"), and on
        // animation end plays the next waiting banner or clears ani1314.
        ani1314 = true;
        RoomImMessageBean.TuBean tu = mes.getTu().get(0);
        if (nbGShouN == null) {
            return;
        }
        nbGSongN.setText(mes.getFnn());
        nbGShouN.setText(tu.getNn());
        nbNum.setText(mes.getGc() + "");
        nvGIv.setImageResource(R.color.color_00000000);
        List<GiftListBean.ListBean> list;
        if (mes.getK().equals("20004")) {
            list = ErBanApp.instance.getGiftListbean(true).getList();
        } else {
            list = ErBanApp.instance.getGiftListbean(false).getList();
        }
        for (GiftListBean.ListBean listBean : list) {
            if (mes.getGid().equals(listBean.getGift_id() + "")) {
                GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                //显示下一条
                if (mes1314.size() > 0) {
                    RoomImMessageBean mes = mes1314.remove(0);
                    show1314GiftAni(mes);
                } else {
                    ani1314 = false;
                }
            }
        });
    }

    private void setHeart(long heart, boolean showHeart, LinearLayout ll, TextView tv) {
        // Values under 1,000,000 show as plain numbers; larger ones are divided by 10000 for
        // NumUtil.getVole, so 2,500,000 passes 250.0.
        if (showHeart) {
            ll.setVisibility(View.VISIBLE);
            if (heart < 1000000)
                tv.setText(heart + "");
            else
                tv.setText(NumUtil.getVole((heart) / 10000f));
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    private void addWebView(TransBgWebView str, String url) {
        // Full-screen web view placed at the top of the content view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(str.setUrl(url), layoutParams);
    }

    /**
     * Bottom web view whose height is 1.04 times the screen width, so a 1080 px wide screen gives
     * 1123 px.
     */
    private void addTreasureWebView(TransBgWebView str, String url) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DensityUtil.getScreenWidth()) * 1.04));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(str.setUrl(url), layoutParams);

    }

    /**
     * A non-zero scale sets the height to screen height times scale (0.6 on a 2400 px screen gives
     * 1440 px); 0 keeps the width-based height. The view is kept in gameWebview so iv_bj can
     * detach it.
     */
    private void addTreasureWebView(TransBgWebView str, String url, double scale) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((DensityUtil.getScreenWidth()) * 1.04));
        if (scale != 0) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * scale));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = str.setUrl(url);
        mContentView.addView(gameWebview, layoutParams);
    }

    private void showUserDialog(String string) {
        // Opens a user dialog with no seat id, passing RoomManager.isVoa for that user.
        RoomManager.getInstance().showUserDialog(string, null, UserManager.user_id,
                RoomManager.getInstance().isVoa(string), VoiceChatActivity.this, completeListener);
    }

    private void getBanner(RoomBean mRoomBean) {
        // Two requests. Game banners (type 10) go to dealWithEggGame; room banners use type 3 for
        // business_type 1 and 5 otherwise, with tag "1" for room-type ids 4 and 14. Both keep a
        // banner only when its wealth_value is at most the user's wealth balance.
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener() {
            @Override
            public void success(Object object) {
                List<BannerBean> beanList = (List<BannerBean>) object;
                bannerListGame.clear();
                for (BannerBean b : beanList) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                        bannerListGame.add(b);
                    }
                }
                dealWithEggGame(bannerListGame);

            }

            @Override
            public void error(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });


        if (mRoomBean != null) {
            if (mRoomBean.getRoom_type() != null) {
                String tagId = "";
                int typeId = mRoomBean.getRoom_type().getId();
                if (typeId == 4 || typeId == 14) {
                    tagId = "1";
                }
                PublicApi.getAdCustomerForRoom(mRoomBean.getBusiness_type() == 1 ? 3 : 5, tagId, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        List<BannerBean> beanList = (List<BannerBean>) object;
                        bannerList.clear();
                        for (BannerBean b : beanList) {
                            if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= b.getWealth_value()) {
                                bannerList.add(b);
                            }
                        }
                        dealWithEgg(bannerList);
                    }

                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        }
    }

    private void handleBannerOtherData() {
        // Rebuilds the extra banner entries in a fixed order: red packet ("2"), turntable ("0"),
        // first charge ("3"). The click listener indexes that same list: with the red packet off
        // and the other two on the list is [0, 3], and index 1 opens the first-charge dialog.
        final List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");
            if (isShowRedStart) {
                bannerOtherBean.setShowRedStartType("1");
            } else {
                bannerOtherBean.setShowRedStartType("");
            }
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isShowZhuanpan) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("0");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }
        if (isFirstPay) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }

        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        // The listener is replaced on each call, so it always reads the list built by this call.
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int index) {
                BannerOtherBean bannerOtherBean = bannerOtherBeanList.get(index);
                if (bannerOtherBean == null)
                    return;
                switch (bannerOtherBean.getType()) {
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        // Opening the envelope clears the start mark and rebuilds this list.
                        if (isShowRedStart) {
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                            @Override
                            public void callback(String s) {
                                LauncherActivity.goToChongZhiActivityFinal(getActivity(), "1");
                            }
                        });
                        break;
                }
            }
        });
    }

    private void dealWithEggGame(final List<BannerBean> beanList) {
        // Sets the banner list together with a click listener bound to that same list; clicks go
        // through bannerJump.
        bottomRightCell.setBannerDataForGame(beanList);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int index) {
                bannerJump(beanList, index);
            }
        });
    }

    private void dealWithEgg(final List<BannerBean> beanList) {
        bottomRightCell.setBannerData(beanList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int index) {
                bannerJump(beanList, index);
            }
        });
    }

    private void bannerJump(List<BannerBean> beanList, int index) {
        // Actions containing "innerWeb" are parsed as a URI after the first "kkaudio" becomes
        // "http", and non-empty query parameters are collected. For host innerWeb the url
        // parameter gets user_id and room_id; type "0" opens it in the reused bottom web view at
        // ratio/100 (ratio 60 gives 0.6), other types in a new full-screen one removed through
        // REMOVE_TREASURE. A failure here, such as a missing url or a non-numeric ratio, just
        // closes the loading dialog.
        if (beanList.get(index).getAction().contains("innerWeb")) {
            Uri uri = Uri.parse(beanList.get(index).getAction().replaceFirst("kkaudio", "http"));
            Map<String, String> parmas = new HashMap<>();
            for (String s : uri.getQueryParameterNames()) {
                if (!Utlis.isEmp(uri.getQueryParameter(s))) {
                    parmas.put(s, uri.getQueryParameter(s));
                }
            }
            try {
                if ("innerWeb".equals(uri.getHost())) {
                    String url = parmas.get("url");
                    if (parmas.get("url").contains("?")) {
                        url = url + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        url = url + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    if ("0".equals(parmas.get("type"))) {
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if (parmas.get("ratio") != null) {
                            ratio = Double.parseDouble(parmas.get("ratio")) / 100;
                        }
                        addTreasureWebView(treasureWebView, url, ratio);
                    } else {
                        LoadingDialog.show(this);
                        final TransBgWebView tal = new TransBgWebView(getContext());
                        tal.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                Message message = new Message();
                                message.obj = tal;
                                message.what = 10009;
                                mHandler.sendMessage(message);
                            }
                        });
                        addWebView(tal, url);
                    }
                }
            } catch (Exception e) {
                LoadingDialog.stop();
            }
        } else {
            // Other actions go to Utlis.dealWithAction after the room id and the banner's
            // full-screen flag are stored in Constant.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = beanList.get(index).getIs_full();
            Utlis.dealWithAction(this, beanList.get(index).getAction(), getSupportFragmentManager());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat;
    }

    @Override
    public void anonyAddUser(RoomImMessageBean joinMessage) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean joinMessage) {

    }

    @Override
    public void anonyAction(RoomImMessageBean actionMessage) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void setPKcfContent(String content) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void refPKLeReNum(String key1, String key2) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean messageVoiceBean) {

    }

    @Override
    public void setPKState(RoomImMessageBean mesData) {

    }

    @Override
    public void remUser(RoomImMessageBean mesData) {

    }

    @Override
    public void changeTopic(RoomImMessageBean mesData) {

    }

    @Override
    public void radioStationWish(RoomImMessageBean mesData) {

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
     * Lets the base activity show server-wide broadcast messages on this screen.
     */
    @Override
    protected boolean isShowFullServerBroadcastingMsg() {
        return true;
    }

    @Override
    public void joinRoomSucces() {

    }

    //监听后台变化
    @Override
    protected void backgroundEven(MessageBean mMessageBean) {

    }

    @Override
    public void reOnlin() {

    }
}
