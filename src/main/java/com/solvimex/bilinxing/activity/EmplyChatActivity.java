/*
 * Runs a multi-seat voice chat room screen. It binds the layout, takes room events through the
 * RoomManagerListener callbacks and turns them into seat and host-avatar updates, chat list items,
 * banners and overlay animations. initView fills the tc_s and userHeadItemViews lists that later
 * callbacks index by position. initData starts the room through RoomManager only after the
 * record-audio permission is granted, and finishes the activity otherwise. Gift popups and
 * entrance banners are serialized through mHandler with shared flags and queues; other animations
 * keep their own queue lists, guarded by boolean flags that each end callback clears before
 * starting the next item.
 */
package com.solvimex.bilinxing.activity;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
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
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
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
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import butterknife.OnClick;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingImgPackageBean;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.widget.BaoXiangView;
import java.util.Iterator;
import java.util.Objects;
import android.animation.Animator;
import android.animation.AnimatorSet;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.util.NumUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import java.util.HashSet;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.giftani.GiftGivingPackageBean;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import android.graphics.Color;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solvimex.bilinxing.business.room.bean.BannerOtherBean;
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatImageItem;
import com.solvimex.bilinxing.business.room.items.VipInItem;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.widget.PowerCardView;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * Message codes for mHandler. Several call sites pass the raw numbers instead (10001, 10007,
     * 10008, 10009), so a renumbered constant must also be changed at those sends or the handler
     * will no longer match them.
     */
    public static final int ADD_GIFT = 10001;
    public static final int REMO_GIFT = 10002;
    public static final int GO_GIFT = 10003;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int REMOVE_TREASURE = 10009;
    /**
     * initData reads this extra through the literal string IS_OPEN_ROOM, so this constant and that
     * literal must stay equal.
     */
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    /**
     * initView reads the room id through the literal room_id, which equals this key.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";

    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    private BottomRightCell bottomRightCell;
    @BindView(R.id.bzp)
    BaisZPan bzp;
    private DaojishiCell cellDaojishi;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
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
     * Built in initView and handed to chat items, user dialogs and seat clicks. complete(type,
     * nick) either opens the text input prefilled with a mention or, for type 100, collects the
     * room.
     */
    private CompleteListener completeListener;
    private CountDownTimer countDownTimer;
    private EditText ed;
    private EventBus eventBus;
    /**
     * Shared with the lucky-bag chain. giftGivingLuckyBag replaces both lists, and the end
     * callback in executeLuckyBagAnimal reads the current values when it decides whether to
     * continue.
     */
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Holds the page added by the ratio variant of addTreasureWebView; the background click in
     * initListener removes it from mContentView and sets this back to null.
     */
    TransBgWebView gameWebview;
    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    private IMChatDialog imChatDialog;
    /**
     * Copied from the user bean in initView and again on event code 92. When true,
     * handleBannerOtherData adds the type 3 entry.
     */
    private boolean isFirstPay;
    /**
     * Set by iniRoom and by event 39. It gates the type 2 red packet entry in
     * handleBannerOtherData.
     */
    private boolean isShowRedPacket;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    private ImageView ivJd;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    private ImageView ivSendImage;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_sy)
    ImageView ivSy;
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
    @BindView(R.id.iv_zc)
    UserHeadImageView ivZc;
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
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ll_name)
    RelativeLayout llHost;
    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    @BindView(R.id.pk_view)
    PKView mPkview;
    /**
     * Taken from the intent in initView. requestRedData is skipped when it is empty, and web page
     * URLs get it appended as room_id.
     */
    private String mRoomId;
    /**
     * Mostly fed the full list returned by RoomManager.addMess, so it mirrors
     * RoomManager.mChatMessgs, apart from the spacer items that kongzhiChatRec appends with
     * addData.
     */
    private SwiRcyAdapter messa_adapter;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    private NewChatMoreDialog newChatMoreDialog;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_dj2)
    RelativeLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    private RelativeLayout rlFs;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    /**
     * Created once in initView; its completion listener drops the head of roomImMessageBeans and
     * posts REMOVE_WEBVIEW.
     */
    TransBgWebView transBgWebView;
    /**
     * Reused for the looting page and for type 0 innerWeb banners; on completion it posts
     * REMOVE_TREASURE with itself as msg.obj.
     */
    TransBgWebView treasureWebView;
    private TextView tvFs;
    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.tv_zc_name)
    TextView tvZcName;
    @BindView(R.id.us_name)
    TextView usName;
    /**
     * Eight seat views in seat order. Index i is seat i + 1, and i % 4 < 2 marks the first two
     * seats of each row of four, which the heart code treats as the boy side.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;
    /**
     * True while a type 2 treasure SVGA decodes or plays; playTreasureType2 queues new beans into
     * treasureStar meanwhile.
     */
    boolean isHeatPlay = false;
    /**
     * True while play() works through commonTreasureList; onReceveBaoXiang starts play() only
     * while this is false.
     */
    boolean isTreasurePlay = false;
    /**
     * While false, onResume asks RoomManager whether the room still exists and finishes the
     * activity if that check fails.
     */
    private boolean isPlaying = false;
    /**
     * Stores the user role from refRoom.
     */
    private int mRoomSFtype = 0;
    /**
     * Its first entry is dropped each time transBgWebView reports completion.
     */
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();

    /**
     * Room ads filtered by wealth balance, refilled by getBanner and roomAdChange. The click
     * listener set in dealWithEgg captures this same list object, so clearing and refilling it
     * keeps click positions aligned with the shown data.
     */
    private List<BannerBean> bannerList = new ArrayList();
    /**
     * Ads from the position 10 request, filtered the same way and shown through dealWithEggGame.
     */
    private List<BannerBean> bannerListGame = new ArrayList<>();
    /**
     * Per-receiver gift clones built by dealWithGiftList and drained one at a time by goGift.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Non-type-2 treasure messages waiting for play(). The entry in progress stays at the head
     * until its end callback removes it.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    /**
     * Type 2 treasure messages waiting while isHeatPlay is true, served oldest first.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();

    /**
     * One flag per gift popup, true while that popup is on screen. tim_s holds, per popup, the
     * wall-clock time in milliseconds from which REMO_GIFT may hide it, so moving tim_s later
     * keeps a popup up past earlier REMO_GIFT messages.
     */
    private boolean[] ov_s = {false, false, false, false};
    private long[] tim_s = {0L, 0L, 0L, 0L};
    /**
     * Filled in initView as tc1..tc4, in the same order as ov_s and tim_s, so index i ties the
     * three together.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity. onDestroy sets it to null, which is why several senders check it first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a RoomImMessageBean payload, such as COLLECT_DIA, get an empty bean
            // here, so bannerBean is never null in the cases below.
            RoomImMessageBean bannerBean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bannerBean = (RoomImMessageBean) msg.obj;
            }

            switch (msg.what) {
                case REMO_GIFT:
                    // hide every gift popup whose display time has run out
                    long now = System.currentTimeMillis();
                    // Each expired popup slides out, and its end callback frees the slot. If
                    // giftTC holds a waiting gift, the oldest one is posted as ADD_GIFT. Example:
                    // a popup shown at t=1000 has tim_s 3800; a REMO_GIFT at 3000 leaves it, one
                    // at 3800 hides it.
                    for (int i = 0; i < ov_s.length; i++) {

                        if (ov_s[i] && now >= tim_s[i]) {
                            // Copied into an effectively final local so the anonymous callback can
                            // clear ov_s at this index.
                            int s = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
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
                case ADD_GIFT:
                    // a popup already showing this gift only raises its count
                    for (int i = 0; i < ov_s.length; i++) {
                        // A true result from setNUMGift ends the search: that slot's index goes in
                        // arg1, and ADD_NUM_GIFT extends the popup instead of opening a second one
                        // for the same gift.
                        if (ov_s[i] && tc_s.get(i).setNUMGift(bannerBean)) {
                            Message numMsg = new Message();
                            numMsg.what = ADD_NUM_GIFT;
                            numMsg.obj = bannerBean;
                            numMsg.arg1 = i;
                            sendMessage(numMsg);
                            return;
                        }
                    }

                    // Takes the lowest-numbered free slot; GO_GIFT fills it at once, so a gift
                    // queued right behind this one sees it busy.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message goMsg = new Message();
                            goMsg.what = GO_GIFT;
                            goMsg.obj = bannerBean;
                            goMsg.arg1 = i;
                            handleMessage(goMsg);
                            return;
                        }
                    }
                    // all popups busy: queue the gift
                    giftTC.add(bannerBean);
                    break;
                case GO_GIFT:
                    // Each popup lives 2800 ms. tim_s is set to now + 2800 and a REMO_GIFT is
                    // posted with the same delay, so that check finds the time reached unless
                    // ADD_NUM_GIFT has moved the deadline later.
                    long refgt = System.currentTimeMillis() + 2800L;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = refgt;
                    tc_s.get(msg.arg1).setBean(bannerBean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message msgtt = new Message();
                    msgtt.what = REMO_GIFT;
                    msgtt.obj = bannerBean;
                    sendMessageDelayed(msgtt, 2800L);

                    break;
                case ADD_NUM_GIFT:
                    // Resets the deadline to 1800 ms from now and posts another REMO_GIFT. Earlier
                    // REMO_GIFT messages still arrive but find now below tim_s and leave the popup
                    // up. Example: shown at 0 (deadline 2800) and merged at 2000 (deadline 3800);
                    // the check at 2800 skips it and the one at 3800 hides it.
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            tim_s[i] = System.currentTimeMillis() + 1800L;

                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message msgT = new Message();
                            msgT.what = REMO_GIFT;
                            msgT.obj = bannerBean;
                            sendMessageDelayed(msgT, 1800L);
                        }
                    }
                    break;
                case ADD_USER:
                    // Entrance banners play one at a time: a new arrival plays only when nothing
                    // is queued or playing, while arg2 == 2 marks a message dequeued by the previous banner's
                    // end callback, which must play even though the queue may be non-empty.
                    if ((addUs.size() == 0 && !isAddUserPlaying) || msg.arg2 == 2) {
                        // Set before the animation starts, so arrivals during it fall into the
                        // else branch and wait in addUs.
                        isAddUserPlaying = true;
                        AniUtil.OnAniUtilLister onAniUtilLister = new AniUtil.OnAniUtilLister() {
                            @Override
                            public void onAniEnd() {
                                // Both banner containers are hidden whichever of the two just
                                // played.
                                if (rlDj != null) {
                                    rlDj.setVisibility(View.GONE);
                                    rlDj2.setVisibility(View.GONE);
                                }

                                // Nothing is queued, so the flag clears and the next arrival plays
                                // at once.
                                if (addUs.size() == 0) {
                                    isAddUserPlaying = false;
                                    return;
                                }
                                Message msgTemp = new Message();
                                msgTemp.what = ADD_USER;
                                msgTemp.obj = addUs.remove(0);
                                // arg2 = 2 lets this dequeued message pass the gate above even
                                // while addUs still holds others.
                                msgTemp.arg2 = 2;
                                if (mHandler != null) {
                                    mHandler.sendMessage(msgTemp);
                                }

                            }
                        };

                        String joinAni = bannerBean.getJoinAni();
                        // When Utlis.isEmp reports joinAni empty, the plain background banner
                        // rlDj2 shows the name. Otherwise rlDj3 is cleared and given a fresh
                        // ImageView that Glide fills from joinAni, and the rlDj banner animates.
                        if (Utlis.isEmp(joinAni)) {
                            rlDj2.setVisibility(View.VISIBLE);
                            rlDj2.setBackgroundResource(R.drawable.jinchang_1);
                            tvNameAdd2.setText(bannerBean.getNn());

                            AniUtil.addUser(rlDj2, false, onAniUtilLister);

                        } else {
                            rlDj3.removeAllViews();
                            rlDj.setVisibility(View.VISIBLE);
                            ImageView imageView = new ImageView(getContext());
                            RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setLayoutParams(imgParam);
                            rlDj3.addView(imageView);

                            GlideUtil.getInstance().loadImage(getContext(), imageView, joinAni);
                            tvNameAdd.setText(bannerBean.getNn());

                            AniUtil.addUser(rlDj, true, onAniUtilLister);

                        }
                    }else{
                        addUs.add((RoomImMessageBean) msg.obj);
                    }
                    break;

                // msg.obj is taken as the TransBgWebView to detach from mContentView; both codes
                // share this path.
                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    TransBgWebView treasureWebView1 = (TransBgWebView) msg.obj;
                    mContentView.removeView(treasureWebView1);

                    break;
                case COLLECT_DIA:
                    // Posted from initView 180000 ms after start. It adds the collect prompt only
                    // while the room bean is known and not yet collected; changeSc cancels the
                    // pending message once the collect state changes.
                    if (RoomManager.getInstance().getmRoomBean() != null && !RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        CollectItem collectItem = new CollectItem(completeListener);
                        messa_adapter.setData(RoomManager.getInstance().addMess(collectItem));
                        kongzhiChatRec();

                    }

                    break;
            }
        }
    };

    /**
     * Gifts waiting for a free popup, served oldest first when a popup slides out.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Entrance banners waiting their turn. isAddUserPlaying stays true from the start of one
     * banner until the end callback finds this queue empty.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    private boolean isAddUserPlaying = false;

    /**
     * True while show1314GiftAni runs; add1314GiftAni queues into mes1314 until the chain ends.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * One player shared by every BaisAniUtil.playAni call in this activity.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * Index of the lucky-bag entry now animating. At 0, no chain is running, and only then does
     * giftGivingLuckyBag start one. The last end callback resets it to 0.
     */
    private int tempAnCount = 0;

    /**
     * Runs 120000 ms with 1000 ms ticks that do nothing. When it finishes, it shows the
     * first-charge dialog and writes new_user_first_entry_room as 1, which keeps onCloseLoading
     * from starting it again on later visits.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String updata) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    /**
     * is_showXd is true while the pair animation started by queueXD runs; xdList holds heart
     * events that arrive meanwhile.
     */
    private boolean is_showXd = false;
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();


    @Override
    protected void initView() {
        // Finds the views that are not bound by annotation; the code below uses several of them,
        // so this lookup must come first.
        findViewById();

        // setFillAfter keeps the view at the animation's end position after the slide finishes.
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);

        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // RoomManager keeps this FragmentManager; the heat reset dialogs in onViewClicked show
        // themselves through RoomManager.manager.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        // Order tc1..tc4 matches ov_s and tim_s indices 0..3.
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        mRoomId = getIntent().getStringExtra("room_id");
        // Seats chat_user_1..8 in order; refPTUsers pairs list index i with entry i here.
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
        // The adapter starts empty. Messages RoomManager already holds are loaded and scrolled to
        // the last one, so the chat keeps its history when this screen opens again.
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        // When scrolling stops with the last item visible, the new-message badge is hidden;
        // kongzhiChatRec shows it when a message arrives while the user is scrolled up.
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    if (lastVisibleItem >= (totalItemCount - 1)) {
                        {
                            if (ivNewMess != null) {
                                ivNewMess.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        if (mHandler != null) {
            // 10008 is COLLECT_DIA, so the collect prompt appears after 180000 ms unless changeSc
            // removes the message first.
            mHandler.sendEmptyMessageDelayed(10008, 180000);
        }
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                mHandler.sendEmptyMessage(10007);
            }
        });

        // treasureWebView sends REMOVE_TREASURE with itself as payload, so the handler detaches
        // exactly this view. mHandler is null after onDestroy, hence the check.
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message msgg = new Message();
                msgg.obj = treasureWebView;
                msgg.what = 10009;
                mHandler.sendMessage(msgg);
            }
        });

        // Fills the top three rich-list avatars.
        getRankList();

        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object nick) {
                // type must unbox to an int and, when it is not 100, nick must be a String. Any
                // other type throws ClassCastException. The value 100 takes the collect path;
                // every other value opens the input box prefilled with a mention.
                if ((int) type != 100) {
                    String name = (String) nick;
                    // Opens the keyboard, shows the input bar and its close button, and prefills
                    // @name followed by a space.
                    KeyboardChangeListener.openKeybord(ed, EmplyChatActivity.this.getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    ed.setText("@" + name + " ");
                } else {
                    LoadingDialog.show(EmplyChatActivity.this.getActivity());
                    // Two chained requests: the collect call with 0, then getRoomMsgCollcet. Only
                    // when both succeed is the local is_collect flag flipped, the top collect
                    // button hidden and the first CollectItem removed. Either failure only closes
                    // the loading dialog.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object obj) {
                                    LoadingDialog.stop();
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if (messa_adapter.getData().get(i) instanceof CollectItem) {
                                            messa_adapter.removeData(i);
                                            // The same index i is used for the adapter and
                                            // RoomManager.mChatMessgs, so both lists must be
                                            // aligned up to the CollectItem.
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            break;
                                        }
                                    }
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
            }
        };

        // Loads the shortcut bar, then the red envelope state when a room id exists.
        requestShortcutData();

        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }

        // cellDaojishi gets the room id before any countdown is started on it.
        cellDaojishi.setRoomId(mRoomId);
        // Seed for the type 3 first-charge entry that handleBannerOtherData reads.
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    //请求下榜单
    private void getRankList() {
        // Requests the room's wealth chart with 1 and 0 and shows up to three portraits. List
        // positions 0, 1 and 2 go to the first, second and third slots of the top cell, and an
        // empty portrait leaves its slot as it was. Errors are ignored.
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object obj) {
                FollowRoomBanDanBean dbean = (FollowRoomBanDanBean) obj;
                List<UserBean> list = dbean.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    private void requestShortcutData() {
        // A non-empty list fills and shows the shortcut bar, then scrolls the chat to its last
        // item again. A null bean, an empty list or an error hides the bar.
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object obj) {
                RoomShortcutBean bean = (RoomShortcutBean) obj;
                if (bean != null && Utlis.hasList(bean.getList())) {
                    cellRoomBottom.setRvShortcutData(bean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null && messa_adapter.getItemCount() > 0) {
                        srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String error) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    private void requestRedData() {
        // Marks the red packet as started when any envelope has is_rob other than 1. The first
        // such envelope is enough, so the loop breaks. Example: is_rob values 1, 0, 1 set the flag
        // at the second entry. Errors are ignored.
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object obj) {
                List<RedEnvelopBean> list = (List<RedEnvelopBean>) obj;
                for (RedEnvelopBean bean : list) {
                    if (bean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void onCodeError(int code, String error) {

            }
        });
    }

    @Override
    protected void initData() {
        // requestEach emits one Permission for RECORD_AUDIO. A denial shows a toast and finishes;
        // a grant starts the room through RoomManager with this activity, the IS_OPEN_ROOM flag
        // (default false) and the bundle extra.
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // 未授权麦克风权限
                if (!permission.granted) {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                    return;
                }
                RoomManager.getInstance().initChatRoom(EmplyChatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
            }
        });
        // Kept for onDestroy, which unregisters this activity only if it is registered.
        eventBus = EventBus.getDefault();
        initListener();

    }

    /**
     * Looks up the views that are not annotated with BindView; initView dereferences several of
     * them, so this lookup must run first.
     */
    private void findViewById() {
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        rlFs = findViewById(R.id.rl_fs);
        ivJd = findViewById(R.id.iv_jd);
        ed = findViewById(R.id.ed);
        tvFs = findViewById(R.id.tv_fs);
        ivSendImage = findViewById(R.id.iv_send_image);
    }

    private void initListener() {
        try {
            // Clicking the background removes the page held in gameWebview and sets the field to
            // null, so a second click does nothing.
            ivBj.setOnClickListener((view) -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        } catch (Exception e) {

        }
        // Opening the grab dialog clears the started state, and the banner entries are rebuilt so
        // the type 2 entry loses its started marker.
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
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The countdown cell shows the linqu text once the timer started in iniRoom has
                // finished, and only then does a click claim. A successful claim hides the
                // countdown and stores receive_pearl as 0, which iniRoom treats as nothing to
                // claim. Earlier clicks only show a toast.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean bean = RoomManager.getInstance().getmRoomBean();
                    if (bean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(bean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object obj) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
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
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String tag) {
                // Bottom bar tags: 1 toggles the microphone through RoomManager, 2 opens the text
                // input, 3 ExpListDialog, 4 IMChatDialog, 5 RoomManager.showPMdialog, 6
                // NewChatMoreDialog and 7 the gift panel.
                switch (tag) {
                    case "1"://对麦操作
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, EmplyChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The red dot is cleared first. A double click is then ignored, and the
                        // dialog is shown only if it is not already added, so the same fragment is
                        // never added twice.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (imChatDialog != null) {
                            if (!imChatDialog.isAdded()) {
                                imChatDialog.show(getSupportFragmentManager());
                            }
                        }

                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                // The looting URL gets user_id and room_id, joined with & when it
                                // already has a query and with ? otherwise. Example: page?a=1
                                // becomes page?a=1&user_id=U&room_id=R, and page becomes
                                // page?user_id=U&room_id=R.
                                if (!Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    String address = ErBanApp.initBean.getLooting_url();
                                    if (address.contains("?")) {
                                        address = address + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        address = address + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    }
                                    addTreasureWebView(treasureWebView, address);
                                }
                            }
                        });
                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String str) {
                                switch (str) {
                                    case "1"://结束倒计时
                                        // Option 1 sends 0 for this room's countdown; the local
                                        // timer is cancelled only on success, and an error is
                                        // shown as a toast.
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object obj) {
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
                        // The dialog learns whether RoomManager.isZB() holds and whether the
                        // countdown cell is visible before it is shown.
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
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
            public void callback(String type) {
                // Top cell types: 1 opens RoomDetailActivity, 5 RoomManager's more dialog, 6
                // RoomDetailDialog(1), 3 the collect toggle, 4 the rank screen, 7 the music screen
                // and 8 the notice.
                switch (type) {
                    case "1":
                        LauncherActivity.startActivity(EmplyChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(EmplyChatActivity.this);
                        break;
                    case "6":
                        RoomDetailDialog detailDialog = new RoomDetailDialog(1);
                        detailDialog.show(getSupportFragmentManager());
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                        // The rank screen gets the background picture and true when certified is
                        // not 1.
                        LauncherActivity.goToRoomBangdanActivity(EmplyChatActivity.this, RoomManager.getInstance().getmRoomBean().getBackground_pic(), RoomManager.getInstance().getmRoomBean().getCertified() == 1 ? false : true, "1");
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(EmplyChatActivity.this);
                        break;
                    case "8":
                        // Users allowed by canTiRen edit the notice; others see it read-only in a
                        // centered dialog, skipped when the room bean is missing.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(EmplyChatActivity.this, 0);
                            return;
                        }
                        if (RoomManager.getInstance().getmRoomBean() == null) {
                            return;
                        }
                        GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.setGravity(Gravity.CENTER);
                        dialog.show(getSupportFragmentManager());
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unless isPlaying is set, each resume asks RoomManager whether the room still exists,
        // using the room's token, and finishes on fail. The check waits until both mRoomId and the
        // room bean exist.
        if (!isPlaying){
            if (mRoomId != null && RoomManager.getInstance().getmRoomBean() != null){
                //检测房间是否存在
                RoomManager.getInstance().isPlayIngRoom(mRoomId, RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                    @Override
                    public void dos() {

                    }

                    @Override
                    public void succes() {

                    }

                    @Override
                    public void fail() {
                        finish();
                    }
                });
            }

        }
        // Banner auto-scroll starts here and stops in onPause; setBannerStart and setBannerStop
        // pair with onStart and onStop the same way.
        if (bottomRightCell != null)bottomRightCell.setConvenientBannerStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (bottomRightCell != null)bottomRightCell.setBannerStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bottomRightCell != null)bottomRightCell.setBannerStop();
    }

    @Override
    public void refHost(RoomHostInfoBean hostInfoBeans, RoomBean mb) {
        if (ivZc == null)return;
        ivZc.setHostInfoBeans(hostInfoBeans);
        // An empty host seat shows the placeholder avatar, clears the name, drops the bean's gift
        // data and hides the verified mark. When the room has a close timestamp, RoomManager's
        // countdown starts.
        if (hostInfoBeans.getUser() == null){
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            hostInfoBeans.setGift(null);
            hostInfoBeans.setPeal_gift(null);
            if (mb.getClose_timestamp() != 0){
                RoomManager.getInstance().beginDJS();
            }

            ivhostV.setVisibility(View.GONE);
        }else {
            ivZc.setUser_imag(hostInfoBeans.getUser());
            tvZcName.setText(hostInfoBeans.getUser().getNick_name());
            if (hostInfoBeans.getUser().getV() == 1){
                ivhostV.setVisibility(View.VISIBLE);
            }else {
                ivhostV.setVisibility(View.GONE);
            }
        }
        // The music tag follows whether the current user is on a mic with music permission.
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }else{
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        // Read after the empty-seat branch above has cleared the gift data.
        RoomHostInfoBean.JBGiftBean jbGiftBean = hostInfoBeans.getGift();

        ivZc.setGiftJb(jbGiftBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(jbGiftBean, hostInfoBeans);
            }
        });
        if (hostInfoBeans.getUser() == null){
            ivZc.iv_wave.stop();
        }
        // The mic icon is closed only when a host is seated with volume off; an empty host seat
        // shows it open.
        if (!hostInfoBeans.isVolume() && hostInfoBeans.getUser() != null){
            ivZc.closeMKF(false);
        }else{
            ivZc.openMKF();
        }

        // The send-image button shows only for users allowed by canTiRen in rooms whose
        // business_type is 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1){
            ivSendImage.setVisibility(View.VISIBLE);
        }else{
            ivSendImage.setVisibility(View.GONE);
        }
    }

   @Override
    public void voiceEventnetWorkQuality(RoomMessageBean bean) {
        // The payload is a quality string. 0 hides the indicator, 1 and 2 use net_good, 3
        // net_yiban, and 4 to 6 net_bad. Both parts are made visible first, so any other value
        // keeps the previous image and color.
        String state = (String) bean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);

        switch (state){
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

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean bean) {
        // Appends ms to the payload string; 45 becomes 45ms.
        String ring = (String) bean.getO();
        cellRoomTop.setRoomNetQualityText(ring+"ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectData, ArrayList<RoomHostInfoBean> xinDongList) {
        // Shown only when there are choices and the current user is the seated host.
        if (selectData == null || selectData.size() == 0 || RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))return;
        RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin(getContext(),selectData);
        popWin.setBackgroundColor(0);
        popWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        popWin.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean bean) {
        // A null bean shows the empty box image and a transparent avatar; otherwise the filled box
        // and the bean's avatar as a circle. Both branches install a click listener with an empty
        // body.
        if (bean == null){
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else{
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            GlideUtil.getInstance().loadCircleImage(getContext(),ivUsGbx,bean.getImage()
            );
        }
    }

    @Override
    public void ptmivMkfChange(boolean openSetVoice, boolean isSetVoice) {
        // openSetVoice wins and gives room_mkf. Otherwise isSetVoice gives room_mkfgb, and neither
        // gives zhubo_close_damkf.
        if (openSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else if (isSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }else{
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean openSetVoice) {
        if (openSetVoice){
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        }else{
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * EventBus subscriber on the main thread for IM messages. Only incoming private messages light
     * the red dot, and not while IMChatDialog is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()){
            case PRIVATE:
                if (message.getMessageDirection().getValue() == io.rong.imlib.model.Message.MessageDirection.SEND.getValue())return;
                if (imChatDialog.isAdded())return;
                //显示红点
                cellRoomBottom.setIvSxRedVisible(true);
                break;
        }
    }

    /**
     * pmId and pmId1 index both userHeadItemViews and xinDongList, so both must be valid seat
     * indices whose entries hold a user, since gethead is read from each.
     */
    public void showXDpaim(int pmId, int pmId1, ArrayList<RoomHostInfoBean> xinDongList, AniUtil.OnAniUtilLister lister,
            AniUtil.OnAniUtilLister lister1, AniUtil.OnAniUtilLister lister2){

        AniUtil.showXdUser(getContext(), userHeadItemViews.get(pmId).headImageView.getUser_imag(), userHeadItemViews.get(pmId1).headImageView.getUser_imag(), rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg, xinDongList.get(pmId).getUser().gethead(), xinDongList.get(pmId1).getUser().gethead(), lister, lister1, lister2);
    }

    @Override
    protected void mainEven(MessageBean code) {
        // Event codes: 75 shows bzp, 76 opens the grab dialog, 80 clears the started red packet
        // state, 92 rereads first-pay, 19 finishes when the payload equals this room id, and 39
        // shows or hides the red packet entry.
        switch (code.getMes_code()){
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
                case 76://抢红包
                    GrabRedEnvelope redEnvelope = new GrabRedEnvelope();
                    redEnvelope.show(getSupportFragmentManager());
                    if (isShowRedStart){
                        isShowRedStart = false;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                    }
                    break;
            case 80:
            if (isShowRedStart){
                isShowRedStart = false;
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
            break;
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
                case 19://退出直播间
                    // Here code.getBean() must be a String.
                    if (((String)code.getBean()).equals(mRoomId))finish();
                    break;
            case 39: //显示或移除红包
                // The red packet shows only when the global status is 1 and the room's
                // business_type is 1; the banner entries are rebuilt before the cell's visibility
                // is set.
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1){
                    isShowRedPacket = true;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }else{
                    isShowRedPacket = false;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }
                break;
        }
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean model, String im_id, boolean volume) {
        if (ivZc == null)return;
        // Each avatar first goes silent when its user is missing or muted. Then the one whose user
        // id equals im_id takes the volume flag. Seats without HostInfoBeans are skipped.
        if (model.getUser() == null || !model.isVolume()){
            ivZc.waveVis(false);
        }
        if (model.getUser() != null && im_id.equals(model.getUser().getUser_id())){
            ivZc.waveVis(volume);
        }

        for (ChatUserHeadItemView view: userHeadItemViews){
            if (view.HostInfoBeans == null)continue;
           if (view.HostInfoBeans.getUser() == null || !view.HostInfoBeans.isVolume() || !view.HostInfoBeans.isVolume_self()){
               view.headImageView.waveVis(false);
            }
            if (view.HostInfoBeans.getUser() != null && im_id.equals(view.HostInfoBeans.getUser().getUser_id()) && view.HostInfoBeans.isVolume()){
                view.headImageView.waveVis(volume);
            }
        }
        
    }

    private void showJBGIft(final RoomHostInfoBean.JBGiftBean jbGift, final RoomHostInfoBean hostInfoBean) {
        // Shows the seat's gift panel with the gift image, giver avatar and name, and name*count
        // in the songde_ text.
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(),ivGifts,jbGift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(),ivUser,jbGift.getUser_image());
        usName.setText(jbGift.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_),jbGift.getGift_jb_name() + "*" + jbGift.getNum()));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the giver opens their user dialog unless it is the current user; the
                // panel hides either way.
                if (!UserManager.user_id.equals(jbGift.getUser_id())){
                    RoomManager.getInstance().showUserDialog(jbGift.getUser_id(),hostInfoBean.getMicrophone_id() + "",UserManager.user_id,hostInfoBean.isVolume(),EmplyChatActivity.this,completeListener);
                }
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(listener);
        ivUser.setOnClickListener(listener);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes bzp while it is visible; only the next press leaves the screen.
        if (bzp.getVisibility() == View.VISIBLE){
            bzp.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    private void add1314GiftAni(RoomImMessageBean roomImMessageBean){
        // Only one full-width gift banner plays at a time; later ones wait in mes1314.
        if (ani1314){
            mes1314.add(roomImMessageBean);
        }else{
            show1314GiftAni(roomImMessageBean);
        }
    }

    private void show1314GiftAni(RoomImMessageBean roomImMessageBean){
        ani1314 = true;
        // Only the first receiver in getTu is shown, so the list must not be empty.
        RoomImMessageBean.TuBean tuBean = roomImMessageBean.getTu().get(0);
        if (nbGShouN == null)return;
        nbGSongN.setText(roomImMessageBean.getFnn());
        nbGShouN.setText(tuBean.getNn());
        nbNum.setText(roomImMessageBean.getGc() + "");
        // The image is cleared first, then looked up by gid in the list chosen by whether k is
        // 20004, so an unknown id leaves it blank.
        nvGIv.setImageResource(R.color.color_00000000);
        for (GiftListBean.ListBean listBean : ErBanApp.instance.getGiftListbean(roomImMessageBean.getK().equals("20004")).getList()){
            if (roomImMessageBean.getGid().equals(listBean.getGift_id() + "")){
                GlideUtil.getInstance().loadImage(EmplyChatActivity.this,nvGIv,listBean.getImage());
            }
        }
        rlNib.setVisibility(View.VISIBLE);
        // When the animation ends, the next queued message plays; with none left, ani1314 clears.
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size() > 0){
                    RoomImMessageBean imMessageBean =mes1314.remove(0);
                    show1314GiftAni(imMessageBean);
                }else{
                    ani1314 = false;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Timers and dialogs are stopped before super.onDestroy so their callbacks do not reach a
        // destroyed screen.
        if (countDownTimer != null)countDownTimer.cancel();
        newUserFirstRechargetimer.cancel();
        if (cellDaojishi != null)cellDaojishi.cancelTime();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible())newChatMoreDialog.dismiss();
        bzp.onDis();
        super.onDestroy();
        // Removing every pending message drops queued REMO_GIFT, COLLECT_DIA and delayed goGift
        // runnables. Setting mHandler to null lets late callbacks that check it do nothing.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (eventBus.isRegistered(this)){
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null){
            animator.cancel();
            animator = null;
        }

        // Seat and host SVGA animations are stopped and cleared, and the shared video gift player
        // is released.
        for (ChatUserHeadItemView view: userHeadItemViews){
            UserHeadImageView userHeadImageView = (UserHeadImageView) view.findView(R.id.ushiv);
            if (userHeadImageView.getIvSvga() != null){
                userHeadImageView.getIvSvga().stopAnimation();
                userHeadImageView.getIvSvga().clearAnimation();
            }
        }
        if (ivZc != null && ivZc.getIvSvga() != null){
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }
        
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null)videoGiftView.releasePlayerController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner auto-scroll started in onResume.
        if (bottomRightCell != null)bottomRightCell.setConvenientBannerStop();
    }

    @Override
    public void refXinDon(int exchangeCode) {
        // Resets the three step images and the three buttons, then highlights by exchangeCode: 0
        // the zb button, 1 step 2 and the ksdjs button, 2 steps 2 to 4 and the gbxd button. Other
        // codes leave everything reset.
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);
        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdZb.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        switch (exchangeCode){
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
    public void refXinDonMess(long xinDongChoseEnd_message) {
        // Converts milliseconds to minutes and seconds. Example: 125000 gives 125 s, min 2, miao
        // 5.
        long second = xinDongChoseEnd_message / 1000;
        int min = (int) (second / 60);
        int miao = (int) (second % 60);
        if (tvXdKsdjs == null)return;
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_),min,miao));
    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomUserInfo) {
        // Each seat's heart value drops to 0, kept visible only for seated users, and the host and
        // owner hearts reset too. roomUserInfo needs at least eight entries.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setCharmIcon(0);
            itemView.headImageView.setHeart(0l, roomUserInfo.get(i).getUser() == null ? false : true);
        }
        ivZc.setHeartForHost(0l, RoomManager.getInstance().getRoomHostInfoBean().getUser() == null ? false : true);
        setHeart(0l, true, llHotOwner, tvHotOwner);
    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> hostUserInfo) {
        // Same reset as clearGiftNum, but every heart is hidden.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setHeart(0l, false);
        }
        ivZc.setHeartForHost(0l, false);
        setHeart(0l, false, llHotOwner, tvHotOwner);
    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {
        // Hidden when no host is seated or the room's tally is closed; otherwise it shows the
        // host's value from tallyData, or 0 when the host has no entry.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            ivZc.setHeartForHost(0l, false);
            return;
        }
        if (RoomManager.getInstance()
                .getmRoomBean()
                .getRoomTallyInfo()
                .getOpened() == 0) {
            ivZc.setHeartForHost(0l, false);
            return;

        }
        for (RoomTallyInfo.TallyDataBean tallyDataBean : tallyData) {
            //拿到对应的礼物数据
            if (tallyDataBean.getUser_id()
                    .equals(RoomManager.getInstance()
                            .getRoomHostInfoBean()
                            .getUser()
                            .getUser_id())) {
                ivZc.setHeartForHost(tallyDataBean.getVal(), RoomManager.getInstance()
                        .getRoomHostInfoBean()
                        .getUser() == null ? false : true);
                return;
            }
        }
        ivZc.setHeartForHost(0l, RoomManager.getInstance()
                .getRoomHostInfoBean()
                .getUser() == null ? false : true);

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {
        // Shows the room host's value from tallyData, found by the room bean's host id, or 0 when
        // absent; the heart stays visible either way.
        for (RoomTallyInfo.TallyDataBean tallyDataBean : tallyData) {
            //拿到对应的礼物数据
            if (tallyDataBean.getUser_id()
                    .equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(tallyDataBean.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0l, true, llHotOwner, tvHotOwner);
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData, ArrayList<RoomHostInfoBean> roomUserInfo) {
        // Per seat: the heart is hidden when the tally is closed or the seat is empty; otherwise
        // it shows the matching tally value, or 0.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
                itemView.headImageView.setHeart(0l, false);
            } else if (roomUserInfo.get(i).getUser() == null) {
                itemView.headImageView.setHeart(0l, false);
            } else {
                boolean is = false;
                for (RoomTallyInfo.TallyDataBean tal : tallyData) {
                    if (tal.getUser_id().equals(roomUserInfo.get(i).getUser().getUser_id())) {
                        is = true;
                        itemView.headImageView.setHeart(tal.getVal(), roomUserInfo.get(i).getUser() == null ? false : true);
                        break;
                    }
                }
                if (!is) {
                    itemView.headImageView.setHeart(0l, roomUserInfo.get(i).getUser() == null ? false : true);
                }
            }
        }
        // With fewer than two online users, every charm icon is cleared.
        if (RoomManager.getInstance().onlineNum() < 2) {
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                userHeadItemViews.get(i).headImageView.setCharmIcon(0);
            }
        }

        long xin_boy = 0;
        int xin_boy_mun = -1;
        boolean isboyXDSjie = false;
        long xin_girl = 0;
        int xin_girl_mun = -1;
        boolean isGirlXDSjie = false;
        // Finds a strict maximum of microBean on each side. A tie with the current maximum clears
        // the unique flag; a larger value sets it again. Example: boy seats 0, 1, 4 and 5 hold
        // 500, 1200, 1200, 300; seat 1 sets 1200 as unique, seat 4 ties and clears it, so no boy
        // badge shows.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            if (i % 4 < 2) {//boy
                if (xin_boy == itemView.headImageView.microBean) {
                    isboyXDSjie = false;
                } else if (xin_boy < itemView.headImageView.microBean) {
                    xin_boy_mun = i;
                    xin_boy = itemView.headImageView.microBean;
                    isboyXDSjie = true;
                }
            } else {//girl
                if (xin_girl == itemView.headImageView.microBean) {
                    isGirlXDSjie = false;
                } else if (xin_girl < itemView.headImageView.microBean) {
                    xin_girl_mun = i;
                    xin_girl = itemView.headImageView.microBean;
                    isGirlXDSjie = true;
                }
            }

        }
        //判断是否需要 显示心动，
        if (RoomManager.getInstance().getmRoomBean() != null &&
                RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
            // Badge tiers for a unique maximum: 52000 and up tier 3, 10000 to 51999 tier 2, 1000
            // to 9999 tier 1, and below 1000 none. They apply only when heart_opened is 1.
            if (xin_boy_mun != -1 && isboyXDSjie){
                if (xin_boy >= 52000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                }else if (xin_boy >= 10000 && xin_boy < 52000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                }else if (xin_boy >= 1000 && xin_boy < 10000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }

            }
            if (xin_girl_mun != -1 && isGirlXDSjie){
                if (xin_girl >= 52000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                }else if (xin_girl >= 10000 && xin_girl < 52000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                }else if (xin_girl >= 1000 && xin_girl < 10000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }
        }
    }

    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131297785, 2131298874, 2131297750,
            2131297888, 2131298119, 2131297886, 2131299866, 2131297614, 2131297748, 2131298065, 2131297594, 2131298066,
            2131297802})
    public void onViewClicked(View view) {
        // Every click here is ignored until RoomManager has host info.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) return;

        switch (view.getId()) {
            case R.id.iv_baoc:
                // The save button is hidden so the capture does not include it; the drawing cache
                // of rl_main is copied, then the file is written, inserted into the media store
                // and announced by a scan broadcast. A file creation failure stops before saving.
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                //获得当前绘图缓存
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                File f = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                ImageUtil.saveBitmapFile(bitmap, f);//保存到内存卡
                //插入到系统图库
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //通知图库更新,更新后才能在相册中找到保存的图片
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(f);
                intent2.setData(uri);
                sendBroadcast(intent2);
                toast(getString(R.string.yibaocunzaixiangcenei));
                // Hidden after saving; the first callback in queueXD shows it again.
                iv_baoc.setVisibility(View.GONE);

                break;
            case R.id.ll_hot_owner://恢复房主的热值
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                    // Only canTiRen users can reset. Confirming calls getRoomTallyReset for the
                    // room host and dismisses on success; an error leaves the dialog open.
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseSystemTitleDialog.dismiss();
                                    }
                                });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicApi.getRoomTallyReset(RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getRoom_id(),
                                                RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getHost()
                                                        .getUser_id(),
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object respondObject) {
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
            case R.id.tv_xd_ksdjs:
                // Only the seated host triggers adROOM_HEART_SElce; its result is ignored.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null &&
                        UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId,
                            new ResponseListener() {
                                @Override
                                public void success(Object respondObject) {
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                }
                break;
            case R.id.tv_xd_gbxd:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null &&
                        UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId,
                            new ResponseListener() {
                                @Override
                                public void success(Object respondObject) {
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                    if (RoomManager.getInstance().is_Xd_Pub) {
                        RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                        popWin.setBackgroundColor(0); //背景颜色
                        popWin.setPopupGravity(Gravity.CENTER | Gravity.BOTTOM);
                        popWin.showPopupWindow(iv_xd_d);
                    }
                }
                break;

            case R.id.iv_to_bullet://子弹
                getBulletData();
                break;
            case R.id.iv_new_mess://新消息
                // Jumps to the last item and hides the badge.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);

                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            // No break: after hiding the guide, this also runs the host click of the cases below.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc:
            case R.id.ll_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_sy:
                // Toggles the volume between 0 and 100 and swaps the icon.
                if (RoomManager.getInstance().getVolume() > 0) {
                    RoomManager.getInstance().setVolume(0);
                    ivSy.setImageResource(R.drawable.room_gbsy);
                } else {
                    RoomManager.getInstance().setVolume(100);
                    ivSy.setImageResource(R.drawable.room_sy);
                }
                break;
            case R.id.ll_hot:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseSystemTitleDialog.dismiss();
                                    }
                                });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicApi.getRoomTallyReset(RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getRoom_id(),
                                                RoomManager.getInstance()
                                                        .getRoomHostInfoBean()
                                                        .getUser()
                                                        .getUser_id(),
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object respondObject) {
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
            case R.id.iv_host:

                // Opens the dialog for the room host taken from the room bean.
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance()
                        .getmRoomBean()
                        .getHost()
                        .getUser_id(), completeListener);
                break;
            case R.id.tv_fs:
                // Sends only after getAccountInit succeeds and only non-empty text; the field is
                // cleared after sending. Errors show as a toast.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object respondObject) {
                        ShareBindBean shareBindBean = (ShareBindBean) respondObject;
                        if (Utlis.isEmp(ed.getText()
                                .toString())) {
                            return;
                        }
                        RoomManager.getInstance().sendText_message(ed.getText()
                                .toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        toast(error);
                    }
                });
                // falls through: sending also closes the input bar
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, EmplyChatActivity.this);
                break;
            case R.id.iv_send_image:
                // Closes the input bar and keyboard, then opens the room album screen.
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);

                break;

            case R.id.tv_online:
                new RoomDetailDialog(1).show(getSupportFragmentManager());
                break;

        }
    }

    private void getBulletData() {
        // Fetches bullet chat options, closes the input and passes the data to the dialog as JSON
        // with this screen's type tag and room id. A send callback is relayed as text only when
        // its from type equals EmplyChatActivity, the tag set here.
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object respondObject) {
                KeyboardChangeListener.closeKeybord(ed, EmplyChatActivity.this.getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "EmplyChatActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(respondObject));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean eventBus) {
                        if (eventBus == null) return;
                        if (Utlis.isEmp(eventBus.getFromType())) return;
                        if (eventBus.getFromType().equals("EmplyChatActivity")) {
                            RoomManager.getInstance().sendText_message(eventBus.getContent());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }
        });
    }

    //收藏房间
    private void changeSc() {
        // Sends 1 when the room is already collected and 0 otherwise, then calls
        // getRoomMsgCollcet. After both succeed, the pending COLLECT_DIA prompt is cancelled, the
        // local flag flipped, and the top button shown only while the room is not collected.
        if (RoomManager.getInstance().getmRoomBean() == null) return;
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {

                    @Override
                    public void success(Object respondObject) {
                        PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id,
                                new ResponseListener() {
                                    @Override
                                    public void success(Object respondObject) {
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
    public void onSystemMessage(RoomImMessageBean roomImMessageBean) {
        // Shown when the message has no target tid or targets the current user.
        if (Utlis.isEmp(roomImMessageBean.getTid()) || roomImMessageBean.getTid()
                .equals(UserManager.user_id)) {
            RoomImSysItem item = new RoomImSysItem(roomImMessageBean, completeListener);
            messa_adapter.setData(RoomManager.getInstance().addMess(item));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean roomImMessageBean, List<RoomImMessageBean.TuBean> tos) {
        // && binds tighter than ||, so this reads (bid 2 and k 20006) or k 20004: every 20004
        // passes, and 20006 only with bid 2.
        if ("2".equals(roomImMessageBean.getBid()) && roomImMessageBean.getK().equals("20006")
                || roomImMessageBean.getK().equals("20004")) {
            dealWithGiftList(roomImMessageBean);
        }
    }

    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // Plays only when at, a numeric string, is above 1. For k 20004 animation type 1 plays
        // unless is_box is 1, 20006 plays type 1, and other kinds play type 4. Example: at 1 plays
        // nothing; at 2 with k 20006 plays type 1.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {// 礼物
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 1, bean.getGid(), "", fl, player);

                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(EmplyChatActivity.this, 4, bean.getGid(), "", fl, player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) {

        // An analytics event is sent only for the current user's own messages; the chat item is
        // added either way.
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

    @Override
    public void showGongGao() {
        // If the remind text is not loaded, init data is fetched first and stored in
        // ErBanApp.initBean. Both branches then add the remind item and a notice item; a failed
        // fetch adds nothing.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object object) {
                    ErBanApp.initBean = (InitBean) object;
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

    @Override
    public void addGpMessage(IMultiItem iMultiItem) {
        messa_adapter.setData(RoomManager.getInstance().addMess(iMultiItem));
        kongzhiChatRec();
    }

    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) return;
        // If the last visible item is within the last four positions, a spacer is appended and the
        // list jumps to the end; otherwise the badge shows and the position is kept. Example: with
        // 50 items, last visible 46 scrolls, while 40 shows the badge.
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        // Hides the PK view and plays a one-shot frame animation centered in rl_main. After 1400
        // ms it removes the image and shows the PK view again.
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //要刷新一下，不然不起作用
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable pkAnim = (AnimationDrawable) pk_ani.getDrawable();
        pkAnim.setOneShot(true);
        pkAnim.start();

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
    public void showZp(boolean event) {

        // With event true the wheel follows the room's turntable_opened; with false it follows
        // RoomManager.is_show_zp. Either way the banner entries are rebuilt.
        if (event) {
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
     * 收到宝箱：类型 2 单独播放，其余排队依次播放
     */
    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        if ("2".equals(bean.getBid())) {

            playTreasureType2(bean);
        } else {
            //普通宝箱
            commonTreasureList.add(bean);
            // play() starts only when idle; a running chain reaches the new entry when earlier
            // ones finish.
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    private void play() {
        // Takes the head without removing it. The end callback removes it and calls play again, so
        // the head is always the entry in progress. An empty list clears isTreasurePlay and ends
        // the chain.
        Iterator<RoomImMessageBean> iterator = commonTreasureList.iterator();
        if (iterator.hasNext()) {
            isTreasurePlay = true;
            RoomImMessageBean bean = iterator.next();
            // With animations off, a 400 ms post on the room label view stands in for the
            // animation before moving to the next entry.
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView = new BaoXiangView(this.getContext());
                mContentView.addView(baoXiangView);
                baoXiangView.startAni(bean, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(bean);
                        mContentView.removeView(baoXiangView);

                        //播放下一个
                        play();

                    }
                });

                //发送开宝箱(福袋动画处理)
                baoXiangView.setOnSendBaoXiangListener(new BaoXiangView.OnSendBaoXiangListener() {
                    @Override
                    public void callback(RoomImMessageBean bean) {
                        giftGiveLuckyBag(bean);
                    }
                });
            } else {
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(bean);
                            play();
                        }
                    }, 400);

                }
            }


            // The chat lines are built right away, one per receiver, not after the animation. Each
            // copies the sender fields into a new bean, uses the sender id as uid, and uses the
            // sslsdsglw text with gift and box names. When the current user is the receiver or
            // sender, a charm or wealth gain is appended.
            for (RoomImMessageBean.TuBean tu : bean.getTu()) {
                RoomImMessageBean ack = new RoomImMessageBean();
                ack.setK(bean.getK());
                ack.setFid(bean.getFid());
                ack.setUid(bean.getFid());// 使用发送者的微聊 icon
                ack.setFnn(bean.getFnn());
                ack.setFimg(bean.getFimg());
                ack.setGid(bean.getGid());
                ack.setGc(bean.getGc());
                ack.setWc(bean.getWc());
                ack.setCc(bean.getCc());
                ack.setBt(bean.getFbt()); // bt 是发送方的身份 vip 之类的
                ack.setSex(bean.getFsex());
                ack.setAt(bean.getAt());
                ack.setL(bean.getL());
                ack.setNov(bean.getNov());
                ack.setMedal(bean.getMedal());
                ack.setV(bean.getV());
                ack.setTaillight(bean.getTaillight());

                // A receiver entry with is_player_an 1 also plays its gift animation.
                if ("1".equals(tu.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, tu.getGid(), "", fl, player);

                }

                // gt 2 picks the gift list variant. The name is read without a check, so the gid
                // must exist in that list.
                GiftListBean.ListBean gi = ErBanApp.instance.getGiftInfo(tu.getGid(), tu.getGt().equals("2"));// 只要名称

                String c = String.format(getString(R.string.sslsdsglw),
                        "<font color=#ffffff>" + ack.getFnn() + "</font>",
                        "<font color=#ffffff>" + tu.getNn() + "</font>",
                        gi.getName() + "【" + tu.getBn() + "】",
                        tu.getGc());

                if (UserManager.user_id.equals(tu.getId())) {
                    c = c + ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                            getString(R.string.me_personal_homepage_mlz),
                            tu.getC_incr()) + "</font>";

                }
                if (UserManager.user_id.equals(ack.getFid())) {
                    c = c + ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up),
                            getString(R.string.me_personal_homepage_cfz),
                            bean.getW_incr()) + "</font>";

                }
                ack.setT(c);

                refChatAdapter(ack);

            }
        } else {
            isTreasurePlay = false;
        }

    }

    /**
     * 礼物下在哪里都需要获取到送人的位置
     * (1主播 2麦位 4房主)
     */
    private void giftGiveLuckyBag(RoomImMessageBean bean) {
        //接受礼物人
        List<RoomImMessageBean.TuBean> list = bean.getTu();
        //需要钝化福袋坐标
        List<GiftGivingImgPackageBean> packageBeanList = new ArrayList<>();

        //房主以及主播打赏数据
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        // Builds one target per receiver with an on-screen avatar: the room owner as type 4, the
        // host seat as type 1 on ivZc, and seated users as type 2. The owner target wraps ivHost
        // in a fresh UserHeadImageView, so its position is read the same way as a seat's.
        RoomHostInfoBean mHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomBean != null) {
            UserBean hostUserInfo = roomBean.getHost();
            if (hostUserInfo != null) {
                List<String> comLexiaId = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(hostUserInfo.getUser_id())) {//当前account是房主
                        for (int j = 0; j < userHeadItemViews.size(); j++) {//找到对应的座位，拿到座位上的人
                            RoomHostInfoBean info = userHeadItemViews.get(j).HostInfoBeans;
                            if (info != null) {
                                if (info.getUser() != null) {
                                    comLexiaId.add(info.getUser().getUser_id());
                                }
                            }
                        }

                        // The owner gets a type 4 target only when not seated and not also the
                        // host-seat user, since that user is covered as type 1 below.
                        if (!comLexiaId.contains(hostUserInfo.getUser_id())) {//房主没有坐在座位上


                            if (mHostInfoBean.getUser() == null) {//房间没有主播
                                GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                packageBean.setType("4");
                                packageBean.setUser_id(hostUserInfo.getUser_id());
                                UserHeadImageView imageView = new UserHeadImageView(getContext());
                                imageView.setUser_imag(ivHost);
                                packageBean.setUserHeadImageView(imageView);

                                packageBeanList.add(packageBean);

                            } else {//房间有主播
                                if (!hostUserInfo.getUser_id().equals(mHostInfoBean.getUser().getUser_id())) {//主播不是房主
                                    GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                                    packageBean.setType("4");
                                    packageBean.setUser_id(hostUserInfo.getUser_id());
                                    UserHeadImageView imageView = new UserHeadImageView(getContext());
                                    imageView.setUser_imag(ivHost);
                                    packageBean.setUserHeadImageView(imageView);

                                    packageBeanList.add(packageBean);
                                }


                            }
                        }

                    }
                }
            }
        }

        //主播
        RoomHostInfoBean localHost = RoomManager.getInstance().getRoomHostInfoBean();
        if (localHost != null) {
            if (localHost.getUser() != null) {
                UserBean anchorUserInfo = localHost.getUser();

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(anchorUserInfo.getUser_id())) {
                        //主播
                        GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                        packageBean.setType("1");
                        packageBean.setUser_id(anchorUserInfo.getUser_id());
                        packageBean.setUserHeadImageView(ivZc);
                        packageBeanList.add(packageBean);
                    }
                }
            }
        }
        //普通麦位

        for (int i = 0; i < userHeadItemViews.size(); i++) {//找到对应的座位，拿到座位上的人
            ChatUserHeadItemView item = userHeadItemViews.get(i);
            RoomHostInfoBean info = item.HostInfoBeans;
            for (int j = 0; j < list.size(); j++) {
                RoomImMessageBean.TuBean tuBean = list.get(j);
                if (info != null) {
                    if (info.getUser() != null) {
                        UserBean userBean = info.getUser();
                        if (tuBean.getId().equals(userBean.getUser_id())) {
                            //普通麦序、跟随坐标移动

                            GiftGivingImgPackageBean packageBean = new GiftGivingImgPackageBean();
                            packageBean.setType("2");
                            packageBean.setUser_id(userBean.getUser_id());
                            packageBean.setUserHeadImageView(item.headImageView);
                            packageBeanList.add(packageBean);
                        }

                    }
                }
            }

        }

        rootAddViewForLuckyBag(list, packageBeanList);
    }

    /**
     * 为每个接收者创建定位到其头像上的 View
     *
     * @param list
     * @param packageBeanList
     */
    private void rootAddViewForLuckyBag(List<RoomImMessageBean.TuBean> list, List<GiftGivingImgPackageBean> packageBeanList) {
        ///接受礼物所有人头像
        List<RoomGiftGivingView> finalReceiveViewList = new ArrayList<>();


        // Each target gets a 500 by 500 view centered on the avatar: x plus half the Constant
        // avatar width minus 250. Example: an avatar at left 100 with width 120 gives x = 100 + 60
        // - 250 = -90. Targets without a head view or image are skipped.
        if (packageBeanList != null && packageBeanList.size() > 0) {
            for (int i = 0; i < packageBeanList.size(); i++) {
                String type = packageBeanList.get(i).getType();
                UserHeadImageView userHeadImageView = packageBeanList.get(i).getUserHeadImageView();
                if (userHeadImageView != null) {
                    ImageView icon = userHeadImageView.getUser_imag();
                    if (icon != null) {
                        //获取坐标
                        int[] location = new int[2];
                        icon.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];

                        RoomGiftGivingView giftGivingView = new RoomGiftGivingView(this);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = 500;
                        layoutParams.height = 500;


                        if (type.equals("1")) {//主播
                            giftGivingView.setX(x + Constant.WIDTH_ZCHEADWIDTH / 2 - 250);
                            giftGivingView.setY(y + Constant.HEIGHT_ZCHEADHEIGHT / 2 - 250);
                        } else {
                            if (type.equals("4")) {//房主
                                giftGivingView.setX(x + Constant.WIDTH_FANGZHUHEADWIDTH / 2 - 250);
                                giftGivingView.setY(y + Constant.HEIGHT_FANGZHUHEADHEIGHT / 2 - 250);
                            } else {//普通麦位
                                giftGivingView.setX(x + Constant.WIDTH_PTHEADWIDTH / 2 - 250);
                                giftGivingView.setY(y + Constant.HEIGHT_PTHEADHEIGHT / 2 - 250);
                            }
                        }
                        giftGivingView.setUser_id(packageBeanList.get(i).getUser_id());
                        giftGivingView.setLayoutParams(layoutParams);
                        // These views start invisible and are not attached here;
                        // executeLuckyBagAnimal reads their translation as each bag's flight
                        // target.
                        giftGivingView.setVisibility(View.INVISIBLE);
                        finalReceiveViewList.add(giftGivingView);

                    }
                }
            }
        }
        giftGivingLuckyBag(finalReceiveViewList, list);


    }

    private void giftGivingLuckyBag(List<RoomGiftGivingView> finalReceiveViewList, List<RoomImMessageBean.TuBean> list) {
        /**
         * 专门处理福袋
         * 规则如下：
         * 1.获取福袋当前哪些人需要领取
         * 2.获取领取者信息
         * 3.获取领取者当前所坐位置
         *
         */

        this.finalReceiveViewList = finalReceiveViewList;

        // The views are kept in the field, and finalPackageBeanList is built from receivers that
        // have a gid and known gift info. The chain starts only while tempAnCount is 0.
        if (finalReceiveViewList != null) {
            if (finalReceiveViewList.size() > 0) {
                if (list != null && list.size() > 0) {

                    finalPackageBeanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        RoomImMessageBean.TuBean tuBean = list.get(i);
                        if (tuBean != null) {
                            if (!Utlis.isEmp(tuBean.getGid())) {
                                GiftListBean.ListBean info = ErBanApp.instance.getGiftInfo(tuBean.getGid(), tuBean.getGt().equals("2"));
                                if (info != null) {
                                    AniLuckyBagPackageBean packageBean = new AniLuckyBagPackageBean();
                                    packageBean.setListBean(info);
                                    packageBean.setUser_id(tuBean.getId());
                                    packageBean.setNumber(tuBean.getGc());
                                    finalPackageBeanList.add(packageBean);
                                }

                            }
                        }
                    }


                    if (tempAnCount == 0) {
                        executeXunHuanForLuckBagAnimal(this.finalReceiveViewList, finalPackageBeanList, tempAnCount);
                    }

                }
            }
        }
    }

    private void executeXunHuanForLuckBagAnimal(List<RoomGiftGivingView> finalReceiveViewList, List<AniLuckyBagPackageBean> finalPackageBeanList, int position) {
        // Pairs each gift package with the receiver view of the same user, and both lists must have the same size. The
        // view list is ordered host, anchor, then seats, while the package list follows the order
        // of the receiver list. A receiver with no on-screen avatar or no gift info makes the
        // sizes differ, and then nothing plays.
        if (finalReceiveViewList.size() == finalPackageBeanList.size()) {
            //开始执行动画
            if (position < finalPackageBeanList.size() && position < finalReceiveViewList.size()) {

                // position indexes the package list. The matching view is then searched by user
                // id, with the view at the same position used when none matches.
                AniLuckyBagPackageBean bean = finalPackageBeanList.get(position);
                String uid = bean.getUser_id();
                GiftListBean.ListBean info = bean.getListBean();
                String number = bean.getNumber();

                // Inflated with a null parent. The ll child keeps its RelativeLayout params from
                // the layout, and they are forced to 500 by 500.
                View aniCellView = LayoutInflater.from(this).inflate(R.layout.item_ani_luckybag, null);

                LinearLayout itemView = aniCellView.findViewById(R.id.ll);

                ImageView ivIcon = aniCellView.findViewById(R.id.ivIcon);
                TextView tvNum = aniCellView.findViewById(R.id.tvNum);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                params.width = 500;
                params.height = 500;
                itemView.setLayoutParams(params);

                GlideUtil.getInstance().loadImage(ivIcon.getContext(), ivIcon, info.getImage());

                tvNum.setText("x" + number);


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // Placed near the bottom-right corner; the animator then overrides this with a
                // start 250 px left of and above the screen center.
                aniCellView.setX(ErBanApp.winWidth - 250);
                aniCellView.setY(ErBanApp.winHeight - 250);

                aniCellView.setLayoutParams(layoutParams);

                mContentView.addView(aniCellView);

                aniCellView.setVisibility(View.VISIBLE);


                RoomGiftGivingView roomGiftGivingView = finalReceiveViewList.get(position);
                for (RoomGiftGivingView receiveView : finalReceiveViewList) {
                    if (receiveView != null && uid != null && uid.equals(receiveView.getUser_id())) {
                        roomGiftGivingView = receiveView;
                        break;
                    }
                }
                if (!Utlis.isEmp(uid)) {
                    if (roomGiftGivingView != null) {
                        if (!Utlis.isEmp(roomGiftGivingView.getUser_id())) {
                            // The bag animation starts only when the package and the chosen
                            // view belong to the same user. When the ids differ, the
                            // inflated view stays in the content view and no animation runs.
                            if (uid.equals(roomGiftGivingView.getUser_id())) {
                                executeLuckyBagAnimal(roomGiftGivingView, aniCellView, mContentView);
                            }
                        }
                    }
                }

            }


        }
    }

/**
 * 福袋从屏幕中央飞向目标位置并缩小消失，结束后继续下一个
 */
private void executeLuckyBagAnimal(final RoomGiftGivingView locationView, final View itemView, final FrameLayout mContentView) {
    float end_x;
    float end_y;
    // setX on a view that was never laid out stores x as its translation, so these are the screen
    // coordinates computed in rootAddViewForLuckyBag.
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
                    // The next index runs while both lists have more entries; otherwise the count
                    // resets to 0 so the next bag can start its chain.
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
    // Closes any loading dialog first, so two are never stacked.
    closeLoading();
    showLoading();
}

@Override
public void onCloseLoading() {
    closeLoading();
    // The 2-minute first-charge timer starts only for users with user_cat 1 and is_first_pay true
    // whose preference is still empty, that is, whose timer has not yet fired.
    String newUserFirstEntryRoom = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
    UserBean ub = UserManager.getInstance().getUserBean();

    if (ub != null) {
        boolean isNewUser = "1".equals(ub.getUser_cat());
        boolean isFirstPay = ub.isIs_first_pay();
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
    // URLs ending in .svga go to the SVGA loader; anything else goes to Glide's video load.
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
    // The host seat is checked first. Otherwise the first seat whose user id equals the sender uid
    // plays the expression, and the loop stops there.
    if(hostInfoBean==null){
        return;
    }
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

@Override
public void iniRoom(boolean isOrm, RoomBean roomBean) {
    // The red packet shows only when the global status is 1 and business_type is 1. Each branch
    // rebuilds the banner entries before updating the cell.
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
    // turntable_opened 1 marks the wheel as shown in RoomManager and refreshes bzp.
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
    // receive_pearl holds an end time in seconds, and 0 or empty hides the countdown. Example: end
    // 1000300 with now 1000000 gives 300 s, a 300000 ms timer ticking each second that then shows
    // linqu.
    if ("0".equals(roomBean.getReceive_pearl()) || Utlis.isEmp(roomBean.getReceive_pearl())) {
        bottomRightCell.setCountDownIVVisibile(false);
        bottomRightCell.setCountDownVisible(false);
    } else {
        bottomRightCell.setCountDownIVVisibile(true);
        bottomRightCell.setCountDownVisible(true);
        long endtime = Long.parseLong(roomBean.getReceive_pearl());
        long newTimeSeconds = System.currentTimeMillis() / 1000;
        endtime = endtime - newTimeSeconds;
        // A past end time gives a duration of zero or less, which CountDownTimer finishes at once,
        // showing linqu.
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
        // The countdown starts from time_limit when min_time_second is set and not 0 and
        // started_time is set. A visible cell is taken as already counting and left alone.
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

    // For business_type 1 the check repeats: with isOrm it uses RoomManager's started_time and
    // min_time_second, otherwise time_limit again.
    if (roomBean.getBusiness_type() == 1) {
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
        // RoomManager.changeMKF receives the negation of isMicOpen. A closed mic switches to
        // zhubo_close_damkf when this user's own seat has volume off.
        RoomManager.getInstance().changeMKF(!isMicOpen);
        if (isMicOpen) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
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
        // Off the mic, animations are turned on and the mic button is hidden.
        RoomManager.getInstance().isPlayAni = true;
        cellRoomBottom.setIvBqVisible(true);
        cellRoomBottom.setIvMkfVisible(false);
    }
    cellRoomTop.setRoomModeTypeForPKActivity(roomBean.getMode_type());
    ivSy.setImageResource(R.drawable.room_sy);
    if (RoomManager.getInstance().getVolume() == 0) {
        ivSy.setImageResource(R.drawable.room_gbsy);
    }
    if (roomBean.getPassword() == 1) {
        cellRoomTop.setRoomLockVisible(true);
    } else {
        cellRoomTop.setRoomLockVisible(false);
    }
    // A closed public screen (screen_opened 0) or a blocked user switches both bottom contents to
    // true and hides the input bar; blocking is checked after, so it wins.
    if (roomBean.getScreen_opened() == 0) {
        cellRoomBottom.setIvBqContent(true);
        rlFs.setVisibility(View.GONE);
        cellRoomBottom.setTvSendPublicScreenMsgContent(true);
    } else {
        cellRoomBottom.setIvBqContent(false);
        cellRoomBottom.setTvSendPublicScreenMsgContent(false);
    }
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
    // The collect button shows only for rooms the user does not own that are not yet collected.
    if (!UserManager.getInstance().isOwnRoom(roomBean.getHost().getUser_id()) && !roomBean.isIs_collect()) {
        cellRoomTop.setRoomCollectionVisible(true);
    } else {
        cellRoomTop.setRoomCollectionVisible(false);
    }
    // Heart mode shows both the heart bar and the box.
    if (roomBean.getHeart_opened() == 1) {
        llXd.setVisibility(View.VISIBLE);
        rlGbx.setVisibility(View.VISIBLE);
    } else {
        llXd.setVisibility(View.GONE);
        rlGbx.setVisibility(View.GONE);
    }
    cellRoomTop.setRoomName(roomBean.getName());
    cellRoomTop.setRoomIdContent(roomBean.getRoom_uid());
    if (roomBean.getHot() > 0) {
        cellRoomTop.setRoomHot("" + NumUtil.formatNum("" + roomBean.getHot(), false));
    }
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
    // The tag name is set only for certified rooms; otherwise the current tag is left in place.
    if (roomBean.getCertified() == 1) {
        cellRoomTop.setRoomTagName(roomBean.getTag_name(), true);
    }
    cellRoomTop.setRoomOnlineTagVisible(false);
}

@Override
public void reUsPM(HashSet<String> set) {
    // The badge shows while the set holds any id.
    if (set.size() > 0) {
        cellRoomBottom.setTvPaiNumVisible(true);
    } else {
        cellRoomBottom.setTvPaiNumVisible(false);
    }
}

@Override
public void setDaoJiTime(long time) {
    // Shows the countdown on the host avatar and replaces the host name with the closing text.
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
    // The nickname and content come from the message and are escaped by htmlText before going into
    // font markup; the fixed strings are not escaped.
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
        // Color and content are both escaped, and bold wraps the font tag. Example: t "A {{#0}} B"
        // with m[0] color ff0000 and content x becomes "A <font color=#ff0000>x</font> B".
        String content = "<font color=#" + htmlText(mBean.getColor()) + ">" + htmlText(mBean.getContent()) + "</font>";
        if (mBean.isBold()) {
            content = "<b>" + content + "</b>";
        }
        text = text.replace(placeholder, content);
    }
    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(text, "1")));
    kongzhiChatRec();
}

@Override
public void showXingDongPublic(RoomImMessageBean event, ArrayList<RoomHostInfoBean> allUser) {

    //判断是否是心动
    if (event.getIs_heart().equals("1")) {

        // The success text colors each name 61C4FF when that sex is 1 and F75FA5 otherwise, then
        // queues the pair animation.
        event.setT("<font color=#FFFFff >" + getString(R.string.gongxi) + "</font><font color=#" + (event.getUsex().equals("1") ? "61C4FF" : "F75FA5") + ">" + htmlText(event.getUnn()) + "</font><font color=#FFFFff >" + getString(R.string.heeeeeeeeeeefdsf) + "</font><font color=#" + (event.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getSnn()) + "</font><font color=#FFFFff >" + getString(R.string.qianshouchengg) + "</font>");


        queueXD(event, allUser, true);

    } else {

        event.setT(" <font color=#" + (event.getUsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getUnn()) + "</font><font color=#FFFFff >" + getString(R.string.xindongduix) + "</font><font color=#" + (event.getSsex().equals("1") ? "61C4FF" : "F75FA5") + " >" + htmlText(event.getSnn()) + "</font>");
    }
    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(event, completeListener)));
    kongzhiChatRec();

}

/**
 * Escapes text from messages before it is joined into font markup, so characters such as < and &
 * show as text. null stays null, and string joining then turns it into the word null.
 */
private static String htmlText(String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
}

private void queueXD(RoomImMessageBean event, ArrayList<RoomHostInfoBean> allUser, boolean isFirst) {
        // isFirst true marks a new event, which waits in xdList while one is showing. isFirst
        // false marks a dequeued event, which runs even though is_showXd may still be set.
        if (is_showXd && isFirst) {
            xdList.add(event);
        } else {
            is_showXd = true;
            int send = -1;
            int rec = -1;
            // rec is the seat of uid and send the seat of sid. Both users must be seated, or the
            // event is skipped and the next queued one is tried.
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

            if (send == -1 || rec == -1) {
                is_showXd = false;
                if (xdList.size() > 0) {
                    queueXD(xdList.remove(0), allUser, false);
                }
                return;
            }
            // Three callbacks: the first shows the save button, the second hides it, the third
            // ends the show and starts the next queued event.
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
                    is_showXd = false;
                    if (xdList.size() > 0) {
                        RoomImMessageBean d = xdList.remove(0);
                        queueXD(d, allUser, false);
                    }

                }
            });
        }

    }

    /**
     * 是否显示大转盘
     */
    private boolean isShowZhuanpan = false;

    /**
     * 是否显示红包
     */
    private boolean isShowRedStart = false;

    /**
     * 是否被选中
     */
    @Override
    public void refRoomIsSeclect() {
        // Only for the seated host: each seat is marked 1 when its user id is in
        // RoomManager.xdUserIds, -1 when empty and 0 otherwise, with getPtMinfos index i mapped to
        // seat i.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser()==null) {
            return;
        }

        //小蜜群聊 (房主自己)
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            for (int i=0;i<RoomManager.getInstance().getPtMinfos().size();i++){
                //循环判断
                RoomHostInfoBean roomHostInfoBean= (RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(i);
                boolean is_xd_have_item=false;
                if (roomHostInfoBean.getUser()!=null) {
                    for (String id:RoomManager.getInstance().xdUserIds){
                        if (id.equals(roomHostInfoBean.getUser().getUser_id())){
                            is_xd_have_item=true;
                            break;
                        }
                    }
                }
                //当前为被选中
                if (is_xd_have_item) {
                    userHeadItemViews.get(i).headImageView.setXdIs(1);
                } else {
                    //没有主播
                    if (((RoomHostInfoBean) RoomManager.getInstance().getPtMinfos().get(i)).getUser()==null){
                        userHeadItemViews.get(i).headImageView.setXdIs(-1);
                    }else {
                        //未被选中
                        userHeadItemViews.get(i).headImageView.setXdIs(0);
                    }
                }
            }
        }
    }

    /**
     * 展示红包
     */
    @Override
    public void showRedStartMess(RoomImMessageBean bean) {
        // Posts event 38 on the bus, adds the red packet chat line and marks the packet started
        // for the banner.
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(38);
        eventBus.post(messageBean);
        String str = htmlText(bean.getNickname()) + "<font color=" + "#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(str)));
        kongzhiChatRec();

        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(true);
        handleBannerOtherData();
    }

    /**
     * 大转盘状态通知
     */
    @Override
    public void dZPState(RoomImMessageBean bean) {
        // State 1 shows bzp only when RoomManager.isZB() holds, but marks and refreshes the wheel
        // entry for everyone; any other state hides it everywhere.
        if (bean.getState().equals("1"))
        {
            if (RoomManager.getInstance().isZB())
            {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else
            {
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }
    }

    /**
     * 大转盘刷新数据
     */
    @Override
    public void dZPRefush(RoomImMessageBean bean) {

        // Sets is_ref before the refresh call, while dZPRefushOne calls the refresh alone.
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1){
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }

    /**
     * 大转盘刷新数据
     */
    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1){
            bzp.setIs_ref();
        }
    }

    /**
     * 更改类型
     */
    @Override
    public void changgeRoomActionType() {
        // Unless the current user is the seated host, the change screen opens for this room; the
        // activity finishes in both cases.
        if(!(RoomManager.getInstance().getRoomHostInfoBean().getUser()!=null&&RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)))
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "" ,null);
        finish();
    }

    /**
     * 大转盘发布通知
     */
    @Override
    public void dZPPublish(RoomImMessageBean bean) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(bean);
    }

    /**
     * 发布PK请求
     */
    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean bean) {
        // This and the PK callbacks below pass their bean straight to mPkview.
        mPkview.sowRoomSpanpkMsg(bean);
    }

    /**
     * 接收发布PK请求
     */
    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.respondRoomSpanpkMsg(bean);
    }

    /**
     * PK倒计时
     */
    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.countdownRoomSpanpkMsg(bean);
    }

    /**
     * 取消PK请求
     */
    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.cancelRoomSpanpkMsg(bean);
    }

    /**
     * 开始PK
     */
    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.startRoomSpanpkMsg(bean);
    }

    /**
     * PK点赞
     */
    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.hitPointsRoomSpanpkMsg(bean);
    }

    /**
     * 结算PK
     */
    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.stopRoomSpanpkMsg(bean);
    }

    /**
     * PK初始化
     */
    @Override
    public void iniPk(PKInitBean pkInitBean) {
        mPkview.iniPK(pkInitBean);
    }

    /**
     * 游戏消息
     */
    @Override
    public void roomGameRecord(RoomImMessageBean bean) {
        // Only the name is escaped; text_before, distance and text_after go in as received.
        String str =  "<font color=#13E0A6 >"+htmlText(bean.getName())+"</font> "+bean.getText_before()+"<font color=#E0FF5A >"+bean.getDistance()+"</font>"+bean.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(str)));
        kongzhiChatRec();
    }

    /**
     * 展示礼物消息
     */
    private void dealWithGiftList(final RoomImMessageBean bean){
        // Splits a multi-receiver gift into one clone per receiver, with the sender's id, bt and
        // sex copied into uid, bt and sex. For 20006 a clone takes the receiver's gid and count
        // and may play its animation. Every clone is queued in mHeartMess and shown as a chat line
        // through showMesTreasure or showMesGift; 20004 boxes are left out.
        List<RoomImMessageBean.TuBean> list = new ArrayList<>(bean.getTu());
        //判断有几人收到礼物
        for (int i=0;i<list.size();i++) {
            RoomImMessageBean.TuBean tuBean=(RoomImMessageBean.TuBean) list.get(i);
            RoomImMessageBean beanClone = bean.clone();
            List<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>();
            tuBeans.add(tuBean);
            beanClone.setTu(tuBeans);
            beanClone.setUid(bean.getFid());
            beanClone.setBt(bean.getFbt());
            beanClone.setSex(bean.getFsex());
            if (bean.getK().equals("20006")){
                beanClone.setGid(tuBean.getGid());
                beanClone.setGc(tuBean.getGc());
                if (RoomManager.getInstance().isPlayAni)
                    showPlayAni(beanClone);
            }
            mHeartMess.add(beanClone);
            if (!bean.getK().equals("20006")){
                if ("20004".equals(bean.getK())){
                    if (!Objects.equals(bean.getIs_box(),"1"))
                        showMesGift(beanClone);
                }else {
                    showMesGift(beanClone);
                }
            }else {
                showMesTreasure(beanClone);
            }
        }
        // Starts draining mHeartMess; isFirst true lets the first clone also run the sender
        // animation.
        goGift(true,bean);

    }

    private void goGift(boolean isFirst,final RoomImMessageBean bean){
        if (mHeartMess.size() == 0) {
            return;
        }
        // Takes one clone. At 3 or more it goes to the full-width banner queue; below that
        // ADD_GIFT shows a popup. Remaining clones follow every 500 ms. Example: three receivers
        // at at 2 get popups at 0, 500 and 1000 ms.
        RoomImMessageBean replyBean = mHeartMess.remove(0);
        if (Integer.valueOf(replyBean.getAt()) >= 3) {
            add1314GiftAni(replyBean);
        } else {
            Message message = new Message();
            message.what = 10001;
            message.obj = replyBean;
            if (mHandler==null){
                return;
            }
            mHandler.sendMessage(message);
            if (isFirst){
                if (bean!=null){
                    if (!Utlis.isEmp(bean.getK())){
                        if (!bean.getK().equals("20006")){
                            giftGivingFix(bean);
                        }
                    }
                }
            }
        }

        if (mHeartMess.size() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goGift(false,bean);
                }
            },500);
        }

    }

    /**
     * 显示送出礼物的动画
     */
    private void giftGivingFix(RoomImMessageBean bean){
        // Classifies the sender by checking the owner, the host seat and then the seats. A later
        // match overwrites an earlier one, so a sender who is both owner and seated ends as type
        // 2. An unmatched sender becomes type 3 with only an id.
        GiftGivingPackageBean packageBean = new GiftGivingPackageBean();
        //发礼物人id
        String fid = bean.getFid();
        //房主
        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
        if (roomBean!=null){
            UserBean host = roomBean.getHost();
            if (host!=null){
                if (fid.equals(host.getUser_id())){
                    packageBean.setType("4");
                    RoomHostInfoBean roomHostInfoBean=new RoomHostInfoBean();
                    roomHostInfoBean.setUser(host);
                    packageBean.setSendBean(roomHostInfoBean);
                    packageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //主持
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean!=null){
            UserBean user = roomHostInfoBean.getUser();
            if (user!=null){
                if (fid.equals(user.getUser_id())){
                    packageBean.setType("1");
                    packageBean.setSendBean(roomHostInfoBean);
                    packageBean.setReceiveList(bean.getTu());
                }
            }
        }
        //小蜜群聊
        List ptMinfos = RoomManager.getInstance().getPtMinfos();
        if (ptMinfos!=null&&ptMinfos.size()>0){
            for (int i=0;i<ptMinfos.size();i++){
                RoomHostInfoBean roomHostInfoBean1 = (RoomHostInfoBean) ptMinfos.get(i);
                if (roomHostInfoBean1!=null) {
                    if (roomHostInfoBean1.getUser()!=null){
                        if (fid.equals(roomHostInfoBean1.getUser().getUser_id())){
                            packageBean.setType("2");
                            packageBean.setSendBean(roomHostInfoBean1);
                            packageBean.setReceiveList(bean.getTu());
                        }
                    }

                }

            }
        }
        //其他用户
        if (Utlis.isEmp(packageBean.getType())){
            packageBean.setType("3");
            RoomHostInfoBean roomHostInfoBean1=new RoomHostInfoBean();
            UserBean userBean=new UserBean();
            userBean.setUser_id(fid);
            roomHostInfoBean1.setUser(userBean);
            packageBean.setSendBean(roomHostInfoBean1);
            packageBean.setReceiveList(bean.getTu());

        }

        //收礼物人的列表
        List<RoomImMessageBean.TuBean> receiveList  = packageBean.getReceiveList();
        // Receiver targets: the owner as type 4 on ivHost only when not seated and not the
        // host-seat user, the host seat as type 1 on ivZc, then seated receivers as type 2.
        List<GiftGivingImgPackageBean> imgPackageBeans = new ArrayList<>();
        //头像id
        List<String> userids=new ArrayList<>();

        RoomBean roomBean1 = RoomManager.getInstance().getmRoomBean();
        RoomHostInfoBean host = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomBean1!=null){
            UserBean host1 = roomBean1.getHost();
            if (host1!=null){
                for (int i=0;i<receiveList.size();i++){
                    RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                    if (tuBean.getId().equals(host1.getUser_id())){
                        for (int j=0;j<userHeadItemViews.size();j++){
                            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(j);
                            RoomHostInfoBean roomHostInfoBean1 = chatUserHeadItemView.HostInfoBeans;
                            if (roomHostInfoBean1.getUser()!=null) {
                                String user_id = roomHostInfoBean1.getUser().getUser_id();
                                userids.add(user_id);
                            }

                        }
                        boolean contains = userids.contains(host1.getUser_id());
                        if (host.getUser()==null){
                            if (!contains){
                                GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                                imgPackageBean.setType("4");
                                UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                                userHeadImageView.setUser_imag(ivHost);
                                imgPackageBean.setUserHeadImageView(userHeadImageView);
                                imgPackageBeans.add(imgPackageBean);
                            }

                        }else {
                            if (!host1.getUser_id().equals(host.getUser().getUser_id())){
                                if (!contains){
                                    GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                                    imgPackageBean.setType("4");
                                    UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                                    userHeadImageView.setUser_imag(ivHost);
                                    imgPackageBean.setUserHeadImageView(userHeadImageView);
                                    imgPackageBeans.add(imgPackageBean);
                                }

                            }

                        }

                    }
                }
            }
        }
        RoomHostInfoBean roomHostInfoBean1 = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean1!=null){
            UserBean user = roomHostInfoBean1.getUser();
            if (user!=null){
                for (int i=0;i<receiveList.size();i++){
                    RoomImMessageBean.TuBean tuBean = receiveList.get(i);
                    if (tuBean.getId().equals(user.getUser_id())){
                        GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                        imgPackageBean.setType("1");
                        imgPackageBean.setUserHeadImageView(ivZc);
                        imgPackageBeans.add(imgPackageBean);
                    }
                }
            }
        }


        for (int i = 0;i<userHeadItemViews.size();i++){
            ChatUserHeadItemView cutSwiMesChatUserHeadItemView = userHeadItemViews.get(i);
            //小蜜
            RoomHostInfoBean cutSwiMesHostInfoBeans = cutSwiMesChatUserHeadItemView.HostInfoBeans;
            for (int j=0;j<receiveList.size();j++){
                //收礼人
                RoomImMessageBean.TuBean tuBean = receiveList.get(j);
                if (cutSwiMesHostInfoBeans!=null){
                    UserBean user = cutSwiMesHostInfoBeans.getUser();
                    if (user!=null){
                        if (tuBean.getId().equals(user.getUser_id())){
                            GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                            imgPackageBean.setType("2");
                            imgPackageBean.setUserHeadImageView(cutSwiMesChatUserHeadItemView.headImageView);
                            imgPackageBeans.add(imgPackageBean);
                        }
                    }
                }

            }

        }
        rootAddView(bean,imgPackageBeans,packageBean);



    }

    /**
     * 在activity中添加view
     */
    private void rootAddView(RoomImMessageBean bean,List<GiftGivingImgPackageBean> imgPackageBeans,GiftGivingPackageBean packageBean){
        // For each target, a 400 by 400 view is centered on the avatar with offset 200 and shows
        // the gift image, found by gid in the list chosen by k 20004 or 20006. giftGivingAniFix
        // then animates from the sender's avatar, built by sender type, or from none for type 3.
        List<View>views =new ArrayList<>();
        for (int i=0;i<imgPackageBeans.size();i++){
            String type = imgPackageBeans.get(i).getType();
            ImageView user_imag = imgPackageBeans.get(i).getUserHeadImageView().getUser_imag();
            int[] location = new int[2];//保存左上角所在坐标

            user_imag.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            RoomGiftGivingView roomGiftGivingView = new RoomGiftGivingView(EmplyChatActivity.this);
            List<GiftListBean.ListBean> giftListbean = ErBanApp.instance.getGiftListbean(bean.getK().equals("20004")||bean.getK().equals("20006")).getList();
            for (int j=0;j<giftListbean.size();j++){
                GiftListBean.ListBean listBean = giftListbean.get(j);
                if (bean!=null&&listBean!=null){
                    String gid = bean.getGid();
                    String gift_id = listBean.getGift_id() + "";
                    if (!Utlis.isEmp(gid)&&!Utlis.isEmp(gift_id)){
                        if (gid.equals(gift_id)){
                            GlideUtil.getInstance().loadImage(roomGiftGivingView.getContext(), roomGiftGivingView, listBean.getImage());
                        }
                    }
                }
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width=400;
            layoutParams.height=400;
            if (type.equals("1")){
                roomGiftGivingView.setX(x+ Constant.WIDTH_ZCHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_ZCHEADHEIGHT/2-200);
            }else if (type.equals("4")){
                roomGiftGivingView.setX(x+Constant.WIDTH_FANGZHUHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_FANGZHUHEADHEIGHT/2-200);
            }else {
                roomGiftGivingView.setX(x+Constant.WIDTH_PTHEADWIDTH/2-200);
                roomGiftGivingView.setY(y+Constant.HEIGHT_PTHEADHEIGHT/2-200);
            }
            roomGiftGivingView.setLayoutParams(layoutParams);
            roomGiftGivingView.setVisibility(View.INVISIBLE);
            views.add(roomGiftGivingView);
        }
        switch (packageBean.getType()) {
            case "1"://主持
            {
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("1");
                giftGivingImgPackageBean.setUserHeadImageView(ivZc);
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, giftGivingImgPackageBean, views,mContentView,packageBean,bean);
                break;
            }
            // Uses the last seat whose user matches the sender; if none matches, imgPackageBean
            // stays null.
            case "2":
                //小蜜群聊
                RoomHostInfoBean userBean1 = packageBean.getSendBean();
                GiftGivingImgPackageBean imgPackageBean = null;
                for (int i=0; i<userHeadItemViews.size(); i++){
                    ChatUserHeadItemView cutSwiMesChatUserHeadItemView = userHeadItemViews.get(i);
                    //小蜜
                    RoomHostInfoBean cutSwiMesHostInfoBeans = cutSwiMesChatUserHeadItemView.HostInfoBeans;
                    if (userBean1.getUser()!=null){
                        if (cutSwiMesHostInfoBeans.getUser()!=null){
                            if (userBean1.getUser().getUser_id().equals(cutSwiMesHostInfoBeans.getUser().getUser_id())){
                                imgPackageBean = new GiftGivingImgPackageBean();
                                imgPackageBean.setType("2");
                                imgPackageBean.setUserHeadImageView(cutSwiMesChatUserHeadItemView.headImageView);
                            }
                        }
                    }

                }

                AniUtil.giftGivingAniFix(EmplyChatActivity.this, imgPackageBean, views,mContentView,packageBean,bean);
                break;
            //其他用户
            case "3":
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, null, views,mContentView,packageBean,bean);

                break;
            case "4":{
                //房主
                GiftGivingImgPackageBean giftGivingImgPackageBean = new GiftGivingImgPackageBean();
                giftGivingImgPackageBean.setType("4");
                UserHeadImageView userHeadImageView = new UserHeadImageView(EmplyChatActivity.this);
                userHeadImageView.setUser_imag(ivHost);
                giftGivingImgPackageBean.setUserHeadImageView(userHeadImageView);
                AniUtil.giftGivingAniFix(EmplyChatActivity.this, giftGivingImgPackageBean, views,mContentView,packageBean,bean);
                break;
            }
        }

    }

    /**
     * 显示礼物消息
     */
    private void showMesGift(RoomImMessageBean beana) {
        //获取礼物
        String gift_name="";
        // The gift name comes from the list picked by k 20004, with flag in parentheses when
        // present. Example: name Rose with flag 2 gives Rose(2).
        List<GiftListBean.ListBean> list= ErBanApp.instance.getGiftListbean(beana.getK().equals("20004")).getList();
        for (int i=0;i<list.size();i++) {
            GiftListBean.ListBean listBean=list.get(i);
            if (("" + listBean.getGift_id()).equals(beana.getGid())) {
                if (Utlis.isEmp(beana.getFlag())) {
                    gift_name = listBean.getName();
                } else {
                    gift_name = listBean.getName() + "(" + beana.getFlag() + ")";
                }
            }
        }
        // Chat lines are added only for at 2 or more, so at 1 adds none while its popup still
        // shows. Goods for both sides, and the current user's charm or wealth gain, are appended
        // when present.
        if (Integer.parseInt(beana.getAt()) >= 2) {
            String message = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + htmlText(beana.getFnn()) + "</font>","<font color=#ffffff>" +htmlText(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getNn())+ "</font>", gift_name,beana.getGc());
            if (beana.getGift_goods() != null) {
                message += "," + htmlText(beana.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + beana.getGift_goods().getSend_data().getGoods_name() + "," + htmlText(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getNn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + beana.getGift_goods().getRecv_data().getGoods_name();
            }
            //判断是否是我的礼物
            if (   UserManager.user_id.equals(((RoomImMessageBean.TuBean) beana.getTu().get(0)).getId())){
                message += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), ((RoomImMessageBean.TuBean) beana.getTu().get(0)).getC_incr()) +"</font>";
            }
            if (UserManager.user_id.equals(beana.getFid())){
                message += ",<font color=#ffffff>" +  String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz),beana.getW_incr()) +"</font>";
            }
            beana.setT(message);
            refChatAdapter(beana);
        }
    }

    private void showMesTreasure(RoomImMessageBean bean) {
        // The value label is charm when the current user is the receiver, wealth when they are the
        // sender, and room_xdz otherwise. nn is the wd text for the current user and the
        // receiver's colored name otherwise. The gift info must exist.
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));
        String valueLabel="";
        String nn = "";
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            valueLabel= getString(R.string.me_personal_homepage_mlz);
            nn= "<font color=#ffffff>" +getString(R.string.wd) +
                    "</font>";
        }else    if (UserManager.user_id.equals(bean.getFid())) {
            valueLabel= getString(R.string.me_personal_homepage_cfz);
            nn= "<font color=#ffffff>" +getString(R.string.wd) +
                    "</font>";
        } else {
            valueLabel= getString(R.string.room_xdz);
            nn= "<font color=#FD27E7>" + htmlText(bean.getTu().get(0).getNn()) +
                    "</font>";
        }

        String format = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(bean
                        .getTu().get(0).getNn()) + "</font>", "<font color=#E0FF5A>" + giftInfo
                        .getName() + "【" + bean.getTu().get(0).getBn() + "】" + "</font>",
                bean.getGc(), nn,
                "<font color=#ffffff>" + valueLabel
                , bean
                        .getH_rate() + "</font>");
        bean.setT(format);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(format)));
        kongzhiChatRec();
    }

    private void playTreasureType2(RoomImMessageBean bean) {

        if (!isHeatPlay) {
            // isHeatPlay turns true before decoding starts, so later beans queue meanwhile.
            isHeatPlay = true;
            // Decodes the bundled xingzai.svga each time and shows it once as a 360 px square at
            // the bottom center. On finish it is removed, the flag clears, the next queued box
            // starts, then this box's gift messages go through dealWithGiftList. A decode error
            // only clears the flag.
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
                                // The next queued box starts before this one's gift messages are
                                // handled.
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);

                    SVGADrawable dra = new SVGADrawable(videoItem);
                    ivSvgaTreasure.setImageDrawable(dra);
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {
                    isHeatPlay = false;
                }
            });
        } else {
            treasureStar.add(bean);
        }
    }

    private void showUserDialog(String targetId) {
        // Opens the user dialog without a seat id.
        RoomManager.getInstance().showUserDialog(targetId, null, UserManager.user_id, RoomManager.getInstance().isVoa(targetId), this,completeListener);
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> hostInfoBeans) {
        // hostInfoBeans index i goes to seat i. The second loop reads every seat's HostInfoBeans,
        // so all eight seats must have had data set by this point.
        for (int i = 0; i < hostInfoBeans.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(hostInfoBeans.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = chatUserHeadItemView.HostInfoBeans;

            // headImageView is found again on each refresh and stored on the item, since other
            // methods read item.headImageView.
            UserHeadImageView headImageView = (UserHeadImageView) chatUserHeadItemView.findView(R.id.ushiv);
            chatUserHeadItemView.headImageView = headImageView;


            View iv_zx = (View) chatUserHeadItemView.findView(R.id.iv_zx);
            if (HostInfoBeans.getUser() == null) {
                chatUserHeadItemView.headImageView.iv_wave.stopImmediately();
                chatUserHeadItemView.headImageView.player.stopAni();
            }
            // Seat number is i + 1, and y is its column in a row of four, 1 to 3 then 0 for the
            // fourth. Example: i 2 gives seat 3 and y 3, so is_you is true; i 4 gives seat 5 and y
            // 1, so false.
            int microphone_id = i + 1;
            int y = microphone_id % 4;
            // seats 3 and 4 of each row of four open their menu to the left
            boolean is_you = y == 3 || y == 0;
            // The mic icon is open when both volume flags are on or the seat is empty;
            // volume_closed 1 on the room then forces it closed.
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                headImageView.openMKF();
            } else {
                headImageView.closeMKF(!HostInfoBeans.isVolume());
            }
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                headImageView.closeMKF(true);
            }
            headImageView.setGiftJb(null, null);
            chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFFFFF);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                } else {
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    chatUserHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    // Seat number badges appear when melee_opened is not 0, colored by side i % 4
                    // < 2; verified users do not get one.
                    if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setText(microphone_id + "");
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(i % 4 < 2 ? R.drawable.shape_1d7fff_23 : R.drawable.shape_ff49b9_23);
                    }
                }
                chatUserHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());


                RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();

                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                // isBoss seats get the 0xB3FFD400 name color instead of the default.
                if (HostInfoBeans.isBoss()) {
                    chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), "" + HostInfoBeans.getMicrophone_id(), UserManager.user_id, HostInfoBeans.isVolume(), EmplyChatActivity.this,completeListener);
                    }
                });
            } else {
                chatUserHeadItemView.setText(R.id.tv_name, "");
                chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                    chatUserHeadItemView.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    chatUserHeadItemView.findText(R.id.tv_name).setText(getString(i % 4 < 2 ? R.string.nanshengwei : R.string.nvshengwei));
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setText(microphone_id + "");
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                }
                chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                // Empty seat avatar: the placeholder, replaced by the getBoss 1 to 3 icons, then
                // by the lock icon when locked, which wins because it is set last.
                headImageView.setUser_imag(R.drawable.room_jhs);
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
                    headImageView.closeMKF(true);
                } else {
                    headImageView.openMKF();
                }
                // Clears stale gift data on the empty seat's bean.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);

                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // canTiRen users get a popup menu: take the seat (left out when isZB
                        // holds), the queue dialog, the lock toggle and boss settings. Others jump
                        // seats when already on a mic, sit directly in free-mic rooms, or confirm
                        // an apply request.
                        if (RoomManager.getInstance().canTiRen()) {
                            View.OnClickListener itemOnclick = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A seat may be taken when it is not a boss seat, is boss 1,
                                    // or has a boss value equal to the user's gender + 1. Example:
                                    // gender 1 gives 2, matching boss 2 seats.
                                    if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void error(String error) {

                                                }

                                                @Override
                                                public void success(Object result) {

                                                }
                                            });
                                        } else {
                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object result) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        }
                                    } else {
                                        toast(getString(R.string.room_xbbf));
                                    }
                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            int gravity = is_you ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;
                            View.OnClickListener showPMdialog = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);

                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener onToSuoWeiClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void error(String error) {

                                        }

                                        @Override
                                        public void success(Object result) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }
                                    });
                                }
                            };
                            View.OnClickListener onSetBossClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The clicked id picks the boss value: tv_set_boss_male 2,
                                    // tv_szlbw 1, tv_set_boss_female 3, else 0. The request sends
                                    // the negated isBoss.
                                    int boss = v.getId() == R.id.tv_set_boss_male ? 2 : v.getId() == R.id.tv_szlbw ? 1 : v.getId() == R.id.tv_set_boss_female ? 3 : 0;
                                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isBoss(), boss, new ResponseListener() {
                                        @Override
                                        public void error(String error) {

                                        }

                                        @Override
                                        public void success(Object result) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }
                                    });
                                }
                            };
                            // is_you picks RoomItemPopWinRe with LEFT|BOTTOM gravity; otherwise
                            // RoomItemPopWinle with RIGHT|BOTTOM. The menu anchors on iv_zx.
                            if (is_you) {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), itemOnclick, showPMdialog, onToSuoWeiClick, onSetBossClick);
                            } else {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), itemOnclick, showPMdialog, onToSuoWeiClick, onSetBossClick);
                            }
                            chatUserHeadItemView.roomItemPopWin.setBackgroundColor(Color.TRANSPARENT);
                            chatUserHeadItemView.roomItemPopWin.setPopupGravity(gravity);
                            chatUserHeadItemView.roomItemPopWin.showPopupWindow(iv_zx);
                        } else {
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                    @Override
                                    public void error(String error) {

                                    }

                                    @Override
                                    public void success(Object result) {

                                    }
                                });
                            } else {
                                if (RoomManager.getInstance().getmRoomBean() != null) {
                                    if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                        if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                            PublicApi.getAccountInit(new ResponseListener() {
                                                @Override
                                                public void success(Object result) {
                                                    ShareBindBean shareBindBean = (ShareBindBean) result;
                                                    PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void success(Object result) {
                                                            HostInfoBeans.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void error(String error) {
                                                    toast(error);
                                                }
                                            });
                                        } else {
                                            toast(getString(R.string.room_xbbf));
                                        }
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
                                                if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    PublicApi.getAccountInit(new ResponseListener() {
                                                        @Override
                                                        public void success(Object result) {
                                                            ShareBindBean shareBindBean = (ShareBindBean) result;
                                                            baisTitleDialog.dismiss();
                                                            PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                                                @Override
                                                                public void success(Object result) {

                                                                }

                                                                @Override
                                                                public void error(String error) {

                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                } else {
                                                    toast(getString(R.string.room_xbbf));
                                                    baisTitleDialog.dismiss();
                                                }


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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 178 returning 10213 refreshes the room.
        switch (requestCode) {
            case 178:
                if (resultCode == 10213) {
                    RoomManager.getInstance().refRoom();
                }
                break;
        }
    }

    @Override
    protected boolean isOnclickAllGIft(String targetUserId) {
        // Returns false when the target equals this room's id; otherwise the base class decides.
        if (RoomManager.getInstance().getmRoomBean() != null) {
            if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(targetUserId)) {
                return false;
            }
        }
        return super.isOnclickAllGIft(targetUserId);
    }

    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);

    }

    @Override
    public void startGameMsg(RoomImMessageBean roomImMessageBean) {
        // Each game gets its own full-screen page that posts REMOVE_WEBVIEW with itself when done.
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message msg = new Message();
                msg.obj = webView;
                msg.what = 10007;
                mHandler.sendMessage(msg);
            }
        });
        addWebView(webView, Utlis.dealWithUrl(roomImMessageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        String string = "<font color=#0AC896 >" + htmlText(roomImMessageBean.getNickname()) + "</font>" + "<font color=#FFFFFF > " + getString
                (R.string.has_collect_room) +
                "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean roomImMessageBean) {
        // type must parse as an int. The badge is cleared with an empty set, and free_micro 1
        // hides the ivXsf entry.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(roomImMessageBean.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {

            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_chat_emply;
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

    @Override
    public void remUser(RoomImMessageBean roomImMessageBean) {


    }

    @Override
    public void nestChangeType(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean roomImMessageBean) {
        String string = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "x1" + "</font>" + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + roomImMessageBean.getConsume() + getString(R.string.read_envelop_zs) + "</font>" + getString(R.string.fight_treasure_2) + "<font color=#E0FF5A >" + roomImMessageBean.getNum() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean roomImMessageBean) {
        String string = "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4) + "<font color=#E0FF5A >" + roomImMessageBean.getRemain_num() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "x1" + "</font>" + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void setPKcfContent(String s) {

    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean roomImMessageBean) {
        String string = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(roomImMessageBean.getUser_name()) + "</font>" + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + htmlText(roomImMessageBean.getGift_name()) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(string)));
        kongzhiChatRec();
    }

    @Override
    public void setPKState(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void refPKLeReNum(String s, String s1) {

    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean roomImMessageBean) {
        if (null == roomImMessageBean) {
            return;
        }
        // The preference isshow_full_server_public_screen defaults to true; it and is_show_room
        // must both hold.
        boolean isShowFullServerScreen = (Boolean) SharedPreferenceUtil.get(ErBanApp.instance,
                "isshow_full_server_public_screen", Boolean.valueOf(true));
        if (roomImMessageBean.isIs_show_room() && isShowFullServerScreen) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(roomImMessageBean)));
            kongzhiChatRec();
        }
    }

    @Override
    public void roomAdChange(RoomImMessageBean roomImMessageBean) {
        String status = roomImMessageBean.getType();
        // Type 3 replaces the room banners with ads whose wealth_value does not exceed the user's
        // balance, which must parse as a long. Example: balance 500 keeps 0 and 500 and drops 501.
        if (status.equals("3")) {
            bannerList.clear();
            List<BannerBean> mlistbean = roomImMessageBean.getAd_content();
            for (BannerBean mBean : mlistbean) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                    bannerList.add(mBean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void radioStationWish(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void roomRecieveImg(RoomImMessageBean roomImMessageBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatImageItem(roomImMessageBean, completeListener)));

        kongzhiChatRec();

    }

    @Override
    public void clearScreen(RoomImMessageBean roomImMessageBean) {
        // RoomManager's list is cleared first, so the cleared notice is the first item in the new
        // list.
        RoomManager.getInstance().mChatMessgs.clear();
        String content = getString(R.string.have_clear_screen);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));

        kongzhiChatRec();
    }

    @Override
    public void changeTopic(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void addUser(RoomImMessageBean roomImMessageBean) {


    }

    @Override
    public void anonyAddUser(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyAction(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void anonyRemoveMes(RoomImMessageBean roomImMessageBean) {
    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void showCar() {

    }

    @Override
    public void musicCallBack(RoomImMessageBean roomImMessageBean) {
        // Ignores the user's own messages and plays only when a song is already marked as playing.
        if (UserManager.user_id.equals(roomImMessageBean.getUser_id())) {
            return;
        }
        if (!ErBanApp.instance.isPlaingSong) {
            return;
        }
        //播放
        RoomManager.getInstance().playBackgroundMusic(0);
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean bulletChat) {
        if (null == bulletChat) {
            return;
        }
        AniUtil.bulletChatForRoom(this, bulletChat, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(final RoomImMessageBean roomImMessageBean) {
        // Plays the card animation only when isPlayAni is set. The chat line uses tcolor, or
        // F97AA0 when tcolor is empty, with the name and card name escaped.
        if (RoomManager.getInstance().isPlayAni) {
            final PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(roomImMessageBean, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }

        String content = "";
        if (Utlis.isEmp(roomImMessageBean.getTcolor())) {
            content = "<font color=#F97AA0 >" + htmlText(roomImMessageBean.getUser_name()) +
                    getString(R.string.room_syyz) + htmlText(roomImMessageBean.getPower_card_name()) + "</font>";
        } else {
            content = "<font color=#" + htmlText(roomImMessageBean.getTcolor()) + " >" + htmlText(roomImMessageBean.getUser_name())
                    + getString(R.string.room_syyz)
                    + htmlText(roomImMessageBean.getPower_card_name())
                    + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content)));

        kongzhiChatRec();
    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {

    }

    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void roomVipIn(RoomImMessageBean roomImMessageBean) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(roomImMessageBean)));
        kongzhiChatRec();
    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean roomImMessageBean) {
        // An empty or 0 min_time_second cancels the countdown; otherwise it restarts from the
        // message. A non-empty msg also becomes a system line.
        if (roomImMessageBean != null && cellDaojishi != null) {
            if (TextUtils.isEmpty(roomImMessageBean.getMin_time_second())
                    || "0".equals(roomImMessageBean.getMin_time_second())) {
                cellDaojishi.cancelTime();
            } else {
                cellDaojishi.startDaojishi(roomImMessageBean.getStarted_time(), roomImMessageBean.getMin_time_second());
            }

            if (!TextUtils.isEmpty(roomImMessageBean.getMsg())) {
                RoomImMessageBean tempBean = new RoomImMessageBean();
                tempBean.setT(roomImMessageBean.getMsg());
                messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(tempBean, completeListener)));
                kongzhiChatRec();
            }
        } else {
            cellDaojishi.cancelTime();
        }

    }

    private void setHeart(long num, boolean isShow, LinearLayout ll_heart, TextView tv_num_heart) {
        if (isShow) {
            ll_heart.setVisibility(View.VISIBLE);
            // Below 1000000 the raw number shows; from there NumUtil.getVole receives num / 10000.
            // Example: 999999 shows as is, and 1500000 passes 150.0.
            String vole = num < 1000000L ? num + "" : NumUtil.getVole(num / 10000.0f);
            tv_num_heart.setText(vole);
        } else {
            ll_heart.setVisibility(View.GONE);
        }

    }

    private void addWebView(TransBgWebView tal, String url) {
        // Full-screen page aligned to the top; tal.setUrl returns the view that is added.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.setMargins(0, 0, 0, 0);
        View webView = tal.setUrl(url);
        mContentView.addView(webView, layoutParams);
    }

    private void addTreasureWebView(TransBgWebView tal, String url) {
        // Height is 1.04 times the screen width, bottom aligned. Example: 1080 px wide gives 1123
        // px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        mContentView.addView(tal.setUrl(url), layoutParams);
    }

    // a non-zero ratio sets the height as a share of the screen height
    private void addTreasureWebView(TransBgWebView tal, String url, double ratio) {
        // Example: ratio 0.6 on a 2000 px tall screen gives 1200 px, while 0 keeps 1.04 times the
        // width. The view is kept in gameWebview so a background click can remove it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (1.04 * DensityUtil.getScreenWidth()));
        if (ratio != 0){
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ratio * DensityUtil.getScreenHeight()));
        }
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 0);
        gameWebview = tal.setUrl(url);
        mContentView.addView(gameWebview, layoutParams);
    }

    private void handleBannerOtherData() {
        // Rebuilds the extra entries in a fixed order: red packet (type 2), wheel (0), first
        // charge (3). Only the red packet carries the started marker 1. The click listener
        // captures this list, so positions refer to the latest build.
        List<BannerOtherBean> bannerOtherBeanList = new ArrayList<>();
        if (isShowRedPacket) {
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("2");
            if(isShowRedStart){
                bannerOtherBean.setShowRedStartType("1");
            }else {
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
        if (isFirstPay){
            BannerOtherBean bannerOtherBean = new BannerOtherBean();
            bannerOtherBean.setType("3");
            bannerOtherBean.setShowRedStartType("");
            bannerOtherBeanList.add(bannerOtherBean);
        }
        bottomRightCell.setBannerDataOther(bannerOtherBeanList);
        bottomRightCell.setOnClickBannerOtherListener(new BottomRightCell.OnClickBannerOtherListener() {
            @Override
            public void callback(int position) {
                BannerOtherBean banner = bannerOtherBeanList.get(position);
                if (banner == null){
                    return;
                }
                switch (banner.getType()){
                    case "0":
                        bzp.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Constant.GIFT_DIALOG_SHOW = 1;
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                    case "2":
                        new GrabRedEnvelope().show(getSupportFragmentManager());
                        if (isShowRedStart){
                            isShowRedStart = false;
                            bottomRightCell.setRedpackageStart(isShowRedStart);
                            handleBannerOtherData();
                        }
                        break;
                    case "3":
                        DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog",
                                getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                                    @Override
                                    public void callback(String id) {
                                        LauncherActivity.goToChongZhiActivityFinal(getActivity(),"1");
                                    }
                                });
                        break;
                }
            }
        });
    }

    private void dealWithEggGame(List<BannerBean> bannerListGame) {
        bottomRightCell.setBannerDataForGame(bannerListGame);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerListGame,position);

            }
        });
    }

    private void dealWithEgg(List<BannerBean> bannerList) {
        bottomRightCell.setBannerData(bannerList);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {
            @Override
            public void callback(int position) {
                bannerJump(bannerList,position);
            }
        });
    }

    private void bannerJump(List<BannerBean> bannerList,int position){
        // Actions containing innerWeb are parsed as a URI after the first kkaudio is replaced with
        // http. Others go to Utlis.dealWithAction after the room id and is_full are stored in
        // Constant.
        if (bannerList.get(position).getAction().contains("innerWeb")) {
            Uri uri = Uri.parse(bannerList.get(position).getAction().replaceFirst("kkaudio", "http"));
            Map<String, String> map = new HashMap<>();
            Set<String> set = uri.getQueryParameterNames();
            for (String s : set) {
                String param = uri.getQueryParameter(s);
                // Empty query values are left out of the map, so a missing and an empty parameter
                // look the same below. A missing url or an unparsable ratio throws, and the catch
                // at the end logs it and closes the loading dialog.
                if (Utlis.isEmp(param)) {
                    continue;
                } else {
                    map.put(s, param);
                }
            }
            try {
                // Only the innerWeb host opens a page, with user_id and room_id added as for the
                // looting URL. Type 0 uses treasureWebView with ratio percent / 100 (60 gives
                // 0.6). Other types get a fresh full-screen page removed through REMOVE_TREASURE
                // on completion.
                if ("innerWeb".equals(uri.getHost())) {
                    String urlH5 = "";
                    if (map.get("url").contains("?")) {
                        urlH5 = map.get("url") + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    } else {
                        urlH5 = map.get("url") + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                    }
                    if ("0".equals(map.get("type"))){
                        LoadingDialog.show(this);
                        double ratio = 0;
                        if(map.get("ratio") != null)
                            ratio = Double.parseDouble(map.get("ratio")) / 100;
                        addTreasureWebView(treasureWebView, urlH5, ratio);
                    }else {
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
                        addWebView(tal, urlH5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoadingDialog.stop();
            }
        } else {
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = bannerList.get(position).getIs_full();
            Utlis.dealWithAction(this,bannerList.get(position).getAction()
                    , getSupportFragmentManager());
        }

    }

    private void getBanner(RoomBean roomBean) {
        // Two ad requests: position 10 for game banners is sent on every call, and position 3 for
        // room banners only when room_type is known, passing 1 for room types 4 and 14. Both keep
        // ads whose wealth_value is at most the user's balance.
        ResponseListener responseListener1 = new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> bannerListTemp = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean mBean : bannerListTemp) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                        bannerListGame.add(mBean);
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
        };
        PublicApi.getAdCustomerForRoom(10, "", responseListener1);

        if (roomBean == null || roomBean.getRoom_type() == null) return;

        int roomType = roomBean.getRoom_type().getId();

        PublicApi.getAdCustomerForRoom(3, roomType == 4 || roomType == 14 ? "1" : "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> bannerListTemp = (List<BannerBean>) data;
                bannerList.clear();
                for (BannerBean mBean : bannerListTemp) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= mBean.getWealth_value()) {
                        bannerList.add(mBean);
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

    @Override
    protected void backgroundEven(MessageBean bean) {
    }
}
