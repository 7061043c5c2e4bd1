/*
 * Runs one voice chat room screen: a host seat, five seat views, a public chat list, four gift
 * popup slots, a large-gift banner, entry and gift animations, and banners on the right-hand cell.
 * The activity implements RoomManagerListener and passes itself to RoomManager.initChatRoom once
 * the microphone permission is granted. The listener methods draw the room, seats and messages,
 * mostly by calling RoomManager.addMess and then kongzhiChatRec. Gift popups and entry animations
 * run as queues driven by mHandler messages. The handler, the gift slot arrays and the queue lists
 * are shared state touched from handler messages, animation end callbacks and request callbacks.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import butterknife.OnClick;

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
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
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
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.business.room.radiostationfanclub.bean.LevelListBean;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.DialogShowUtil;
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
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.ChatZhongUserHeadItemView;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.NestCallView;
import com.solvimex.bilinxing.widget.PowerCardView;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import static android.Manifest.permission.RECORD_AUDIO;

/**
 * Listener methods that have code either append a line to the public chat (build an item, pass it
 * through RoomManager.addMess, hand the result to messa_adapter, then call kongzhiChatRec) or
 * update the top, bottom or right-hand cell. Listener methods with empty bodies leave that room
 * event without any visible effect here.
 */
public class VoiceMusicActivity extends MyActivity implements RoomManagerListener {

    /**
     * Intent extra keys. ROOM_ID is read in initView into mRoomId. IS_OPEN_ROOM is read twice:
     * initData passes it to RoomManager.initChatRoom, and iniRoom uses it to decide whether the
     * once-a-day NestCallView is added.
     */
    public static final String ROOM_ID = "room_id";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";

    /**
     * Values of Message.what for mHandler. The first four work together on the four popup slots:
     * ADD_GIFT chooses between merging and a free slot, GO_GIFT fills a slot, ADD_NUM_GIFT extends
     * a slot and REMO_GIFT frees expired slots. ADD_USER plays the head of the addUs entry queue.
     */
    public static final int ADD_GIFT = 10001;//gift waiting to be shown
    public static final int REMO_GIFT = 10002;//remove gifts whose display time is over
    public static final int GO_GIFT = 10003;//show a gift in a free slot
    public static final int ADD_NUM_GIFT = 10004;//add to the count of a gift already shown
    public static final int ADD_USER = 10005;//play the next entry animation
    public static final int REMOVE_WEBVIEW = 10006;//remove a game webview
    public static final int COLLECT_DIA = 10007;      //collect reminder in the chat list
    public static final int REMOVE_TREASURE = 10008;      //remove a banner webview

    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;

    /**
     * Shown and hidden together with rlFs whenever the input row is opened by the comment button
     * or an @-mention, or closed by sending, tapping it or opening the bullet dialog.
     */
    private ImageView ivJd;
    /**
     * Holds the web view added by the ratio-taking addTreasureWebView overload. Tapping the
     * background ivBj removes that view from mContentView and clears this reference; the other add
     * methods do not set it.
     */
    TransBgWebView gameWebview;

    /**
     * Found by id in findViewById rather than bound by ButterKnife. These cells own the bottom
     * action bar, the top bar and the right-hand banner and countdown area, and most listener
     * callbacks change room chrome through them.
     */
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private BottomRightCell bottomRightCell;

    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.ll_name)
    RelativeLayout llHost;
    @BindView(R.id.iv_v)
    ImageView ivhostV;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;

    @BindView(R.id.chat_user_1)
    ChatZhongUserHeadItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatZhongUserHeadItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatZhongUserHeadItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatZhongUserHeadItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatZhongUserHeadItemView chatUser5;
    /**
     * Host seat head and name, also found in findViewById. refHost, setDaoJiTime,
     * onlineUserVoiceOn_Off, expressionAnimation and followEnterRoomLocation all write to ivZc.
     */
    UserHeadImageView ivZc;
    TextView tvZcName;
    private RelativeLayout rlFs;
    private EditText ed;
    private TextView tvFs;
    /**
     * The five seat views in the order chatUser1 to chatUser5. refPTUsers pairs index i of the
     * server seat list with index i here. onDestroy, expressionAnimation, onlineUserVoiceOn_Off
     * and followEnterRoomLocation each walk the whole list.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    /**
     * Copied from the room's user_role each time refRoom runs.
     */
    private int mRoomSFtype = 0;
    /**
     * Read in onResume: while it is false and a room is loaded, resuming asks RoomManager whether
     * mRoomId is still playing.
     */
    private boolean isPlaying = false;

    /**
     * Adapter of the chat list srvImage. Listener methods hand it the list returned by
     * RoomManager.addMess. initView reloads RoomManager.mChatMessgs into it when that list is not
     * empty, so the messages live in RoomManager.
     */
    private SwiRcyAdapter messa_adapter;
    /**
     * bannerList holds the position-5 room banners and bannerListGame holds the position-10 game
     * banners. Both are filled only with entries whose wealth_value the user's wealth balance
     * reaches, in getBanner and roomAdChange.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();

    private IMChatDialog imChatDialog;

    @BindView(R.id.us_name)
    TextView usName;

    /**
     * Per-recipient gift copies made by dealWithGiftList; goGift takes them from the front one at
     * a time.
     */
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    /**
     * Queue read by play(); an element stays at the front until its animation or its 400 ms wait
     * ends, and isTreasurePlay stops a second chain from starting meanwhile.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    /**
     * Type-2 treasure messages that arrive while isHeatPlay is true; the SVGA finish callback
     * starts the first one and removes it.
     */
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    /**
     * player is shared by gift animations in fl and by mount and car animations in flCar.
     * entryPlayer is used only for the entry animation in ADD_USER, so an entry and a mount can
     * run at the same time.
     */
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    /**
     * Gifts waiting because all four slots were busy; the end callback of a REMO_GIFT exit
     * animation takes the front element and sends it back through ADD_GIFT.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Display time in milliseconds of a newly filled popup slot, used both for its deadline and
     * for the delay of its REMO_GIFT check.
     */
    private int TIME = 2800;
    /**
     * Busy flag per popup slot; index i refers to tc_s.get(i) and tim_s[i].
     */
    private boolean[] ov_s = {false, false, false, false};
    /**
     * Earliest time, in System.currentTimeMillis terms, at which REMO_GIFT may free slot i.
     */
    private long[] tim_s = {0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    private NewChatMoreDialog newChatMoreDialog;
    /**
     * isHeatPlay guards playTreasureType2 and isTreasurePlay guards play(). Each flag stops a
     * second animation of its kind from starting while one runs.
     */
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    /**
     * Built in initView and passed to chat items, user dialogs and host clicks. Its complete(type,
     * info) handles type 100 as a collect request and any other type as an @-mention of the
     * nickname in info.
     */
    private CompleteListener completeListener;
    private LinearLayoutManager linearLayoutManager;

    /**
     * A Handler built without a looper takes the looper of the thread creating it, here the main
     * thread. onDestroy removes all its messages and sets it to null, which is why several
     * callbacks check mHandler for null before posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Starts as an empty bean so the gift cases never read a null. Messages whose obj is a
            // web view, as in REMOVE_WEBVIEW, leave this empty bean unused.
            RoomImMessageBean remGiftB = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                remGiftB = (RoomImMessageBean) msg.obj;
            }


            switch (msg.what) {
                case ADD_GIFT:
                    //same gift already shown: add to its count
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] == true) {
                            if (tc_s.get(i).setNUMGift(remGiftB)) {
                                Message msg1 = new Message();
                                msg1.what = ADD_NUM_GIFT;
                                msg1.obj = remGiftB;
                                msg1.arg1 = i;
                                sendMessage(msg1);
                                return;
                            }
                        }
                    }

                    //otherwise use a free slot
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message msg1 = new Message();
                            msg1.what = GO_GIFT;
                            msg1.obj = remGiftB;
                            msg1.arg1 = i;
                            handleMessage(msg1);
                            return;
                        }
                    }

                    //no free slot: queue it
                    giftTC.add(remGiftB);
                    break;
                case REMO_GIFT:
                    // Each REMO_GIFT sweeps all four slots, not only the one that scheduled it. A
                    // slot is freed only once its tim_s deadline has passed, so a deadline pushed
                    // forward by ADD_NUM_GIFT survives earlier checks. Example: a gift shown at
                    // t=0 has deadline 2800. A repeat at t=2000 moves it to 3800. The check posted
                    // for 2800 leaves the slot, and the check posted for 3800 frees it.
                    long nowM = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i] && nowM >= tim_s[i]) {
                            final int slot = i;
                            final RoomItemGIftTangchu roomItemGIftTangchu = tc_s.get(i);

                            AniUtil.outTangchuGift(roomItemGIftTangchu, new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is marked free only after the exit animation ends,
                                    // so GO_GIFT cannot reuse a popup that is still leaving. The
                                    // next waiting gift then goes through ADD_GIFT again and may
                                    // merge with a gift still showing.
                                    ov_s[slot] = false;

                                    if (giftTC.size() > 0) {
                                        Message msg1 = new Message();
                                        msg1.what = ADD_GIFT;
                                        msg1.obj = giftTC.remove(0);
                                        sendMessage(msg1);
                                    }

                                }
                            });
                        }
                    }


                    break;
                case GO_GIFT:
                    // Fills slot arg1: the deadline becomes now plus TIME, the bean is bound, the
                    // enter animation starts, and a REMO_GIFT sweep is posted for when the
                    // deadline falls due.
                    long goTim = System.currentTimeMillis() + TIME;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = goTim;
                    tc_s.get(msg.arg1).setBean(remGiftB);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message msg2 = new Message();
                    msg2.what = REMO_GIFT;
                    msg2.obj = remGiftB;
                    sendMessageDelayed(msg2, TIME);
                    break;
                case ADD_NUM_GIFT:
                    // Acts only on slot arg1. The deadline is reset to now plus 1800 ms, shorter
                    // than the first 2800 ms, and a new sweep is posted for that moment. Example:
                    // a repeat at t=1000 gives deadline 2800 and a check at 2800.
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            tim_s[i] = System.currentTimeMillis() + 1800;
                            AniUtil.showNumTangchuGift(tc_s.get(i));
                            Message msg3 = new Message();
                            msg3.what = REMO_GIFT;
                            msg3.obj = remGiftB;
                            sendMessageDelayed(msg3, 1800);
                        }
                    }
                    break;
                case ADD_USER:
                    // The head of addUs stays in the queue while its animation plays. It is
                    // removed in complete(), or below when it has no animation, and only then is
                    // the next ADD_USER sent.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    //play the entry animation
                    final RoomImMessageBean roomImMessageBean = addUs.get(0);
                    String join_ani = roomImMessageBean.getJoinAni();
                    boolean isBigCar = roomImMessageBean.isBigCar();
                    if (!Utlis.isEmp(join_ani)) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // The wide layout (ivSvgaCar height set to the 240 dimen, coloured name
                        // text at size 24) is used for big cars and for anyone whose is_use_fans
                        // is not "1". Only a fans-club entry without a car takes the second
                        // branch, which uses larger white text and adds the fans name under key
                        // juxing3.
                        if (isBigCar || !Objects.equals(roomImMessageBean.getIs_use_fans(), "1")) {
                            ((RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams()).height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);

                            String nn = roomImMessageBean.getNn();
                            // Names longer than three characters are cut to three plus "...", then
                            // the come_in string is appended. Example: "abcdef" becomes "abc..."
                            // followed by that text.
                            if (!Utlis.isEmp(nn) && nn.length() > 3) {
                                nn = nn.substring(0, 3) + "...";
                            }
                            nn = nn + getString(R.string.come_in);
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();

                            // The color field holds hex digits without '#'. Example: "FFCC00" is
                            // parsed as "#FFCC00"; when the field is empty the text is white.
                            if (!Utlis.isEmp(roomImMessageBean.getJoin_animation_color())) {
                                textPaint.setColor(Color.parseColor("#" + roomImMessageBean.getJoin_animation_color()));
                            } else {
                                textPaint.setColor(Color.WHITE);
                            }

                            textPaint.setTextSize(24);

                            dynamicEntity.setDynamicText(nn, textPaint, "juxing2");
                        } else {
                            String nn = roomImMessageBean.getNn();
                            if (!Utlis.isEmp(nn) && nn.length() > 3) {
                                nn = nn.substring(0, 3) + "...";
                            }
                            nn = nn + getString(R.string.come_in);
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(36);
                            dynamicEntity.setDynamicText(nn, textPaint, "juxing2");
                            String fans_name = roomImMessageBean.getFans_name();
                            if (!TextUtils.isEmpty(fans_name)) {
                                TextPaint textPaint1 = new TextPaint();
                                textPaint1.setColor(Color.WHITE);
                                textPaint1.setTextSize(24);
                                dynamicEntity.setDynamicText(fans_name, textPaint1, "juxing3");
                            }
                        }
                        // Big-car entries play into flCar and the rest into ivSvgaCar, both with
                        // entryPlayer. The bean's wealth_min is passed along with the animation
                        // source.
                        BaisAniUtil.getInstance().playEntry(getContext(), roomImMessageBean.getWealth_min(), join_ani, isBigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                // A null flCar means the views are no longer bound, so no mount or
                                // car animation is started.
                                if (flCar == null) {
                                    return;
                                }
                                // For other users the mount is played separately (type 3, from rid
                                // and rres) only while animations are on and is_new_mount is "0".
                                // With "1", addUser already made rres the entry animation itself.
                                // For the current user, showCar plays the owned mounts instead.
                                if (!Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
                                    if (RoomManager.getInstance().isPlayAni && "0".equals(roomImMessageBean.getIs_new_mount())) {
                                        BaisAniUtil.getInstance().playAni(VoiceMusicActivity.this, 3, roomImMessageBean.getRid(), roomImMessageBean.getRres(), flCar, player);
                                    }
                                } else {
                                    showCar();
                                }
                            }

                            @Override
                            public void complete() {
                                // Drops the finished head. When more entries wait, the next
                                // ADD_USER is posted, continuing the chain that addUser started
                                // when the queue went from zero to one element.
                                if (addUs.size() == 0) {
                                    return;
                                }
                                addUs.remove(0);
                                if (addUs.size() == 0) {
                                    return;
                                }
                                Message msg5 = new Message();
                                msg5.what = ADD_USER;
                                msg5.arg2 = 2;

                                if (mHandler != null) {
                                    mHandler.sendMessage(msg5);
                                }
                            }
                        });


                    } else {
                        // An entry without any animation is dropped at once and the next one is
                        // played right away.
                        addUs.remove(0);
                        if (addUs.size() > 0) {
                            sendEmptyMessage(ADD_USER);
                        }
                    }
                    break;
                case REMOVE_WEBVIEW:
                    // The web view to remove comes in obj. The web view's own complete callback
                    // posts this message, so the removal happens on a later handler pass instead
                    // of inside that callback.
                    TransBgWebView webView = (TransBgWebView) msg.obj;
                    mContentView.removeView(webView);
                    break;
                case REMOVE_TREASURE:
                    TransBgWebView webView1 = (TransBgWebView) msg.obj;
                    mContentView.removeView(webView1);
                    break;
                case COLLECT_DIA:

                    // Fires once, three minutes after initView. A collect reminder is added to the
                    // chat only if the room is loaded and not yet collected. changeSc cancels this
                    // message once the user toggles collection.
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

    private Animation animationInFromBottom;

    private CountDownTimer countDownTimer;

    private boolean canLook;

    private String mRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_music;
    }

    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomManager.getInstance().manager = getSupportFragmentManager();
        // The order here fixes slot numbers: tc1 is slot 0 through tc4 is slot 3, matching the
        // indices of ov_s and tim_s.
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        // Read before anything that needs the room id: getRankList below, initData, onResume and
        // the seat request calls all use mRoomId.
        mRoomId = getIntent().getStringExtra(ROOM_ID);

        userHeadItemViews = new ArrayList<>();
        userHeadItemViews.add(chatUser1);
        userHeadItemViews.add(chatUser2);
        userHeadItemViews.add(chatUser3);
        userHeadItemViews.add(chatUser4);
        userHeadItemViews.add(chatUser5);
        linearLayoutManager = new LinearLayoutManager(this);
        srvImage.setLayoutManager(linearLayoutManager);
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);
        // Restores messages RoomManager already holds and jumps to the last one, so reopening the
        // screen shows the latest chat.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();

        // Hides the new-message hint once scrolling settles with the last item visible. Example:
        // with 30 items, the hint hides when findLastVisibleItemPosition returns 29.
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //可以根据newState区分状态
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        //滑动到底部了;
                        if (ivNewMess != null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


        // 1000L * 60 * 3 = 180,000 ms, so the collect reminder check runs three minutes after the
        // screen is built.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(COLLECT_DIA, 1000L * 60 * 3);
        }

        getRankList();


        completeListener = new CompleteListener() {
            @Override
            public void complete(final Object type, Object info) {

                // type must be an Integer, because it is unboxed by the cast. For type 100 the
                // info argument is ignored. For any other type, info must be the nickname String;
                // the input row opens with "@name " and the cursor at its end.
                if ((int) type != 100) {
                    //点击公屏用户名@用户
                    String nickName = (String) info;
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    ed.setText("@" + nickName + " ");
                    ed.setSelection(ed.getText().length());

                } else {
                    LoadingDialog.show(getActivity());
                    // This path always sends "0", the same value changeSc sends when the room is
                    // not yet collected. It then calls the message-collect endpoint before the
                    // local flag is changed.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0",
                            new ResponseListener() {
                                @Override
                                public void success(Object data) {

                                    PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id
                                            , new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    LoadingDialog.stop();

                                                    // The collected flag is flipped only after both
                                                    // requests succeed. The top-bar collect button is
                                                    // then hidden.
                                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());

                                                    cellRoomTop.setRoomCollectionVisible(false);

                                                    // Removes the first CollectItem from the adapter,
                                                    // and the element at the same position from
                                                    // RoomManager.mChatMessgs, then stops. Only one
                                                    // reminder is removed per success.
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
                                                public void error(String err) {
                                                    LoadingDialog.stop();
                                                }

                                            }
                                    );
                                }

                                @Override
                                public void error(String err) {
                                    LoadingDialog.stop();
                                }
                            }
                    );

                }


            }
        };


        // 入口相关
        requestShortcutData();


    }

    /**
     * Requests page 1 of this room's wealth chart and puts the first three portraits into the top
     * cell's three rich-list slots. An empty portrait leaves that slot as it was, and errors are
     * ignored.
     */
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object data) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) data;
                List<UserBean> list = followRoomBanDanBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    //前三名
                    if (i == 0) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                        }
                    } else if (i == 1) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                        }
                    } else if (i == 2) {
                        if (!Utlis.isEmp(list.get(i).getPortrait())) {
                            cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                        }
                    }
                }
            }

            @Override
            public void error(String err) {

            }
        });
    }

    /**
     * Shows the shortcut row only when the reply holds a non-empty list. Otherwise, and on error,
     * the row is hidden. After showing it the chat is moved back to its last item.
     */
    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean bean = (RoomShortcutBean) data;
                // 有数据不为空显示按钮
                if (bean != null && Utlis.hasList(bean.getList())) {
                    cellRoomBottom.setRvShortcutData(bean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);

                    if (null != srvImage && null != messa_adapter) {
                        if (messa_adapter.getItemCount() > 0) {
                            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                        }
                    }

                } else {  // 如果没有数据则不显示
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String err) {
                // 出现错误也不显示
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    /**
     * Finds the views that ButterKnife does not bind. initView calls it first, because every later
     * step uses the three cells and the input views.
     */
    private void findViewById() {
        rlFs = findViewById(R.id.rl_fs);
        ed = findViewById(R.id.ed);
        ivJd = findViewById(R.id.iv_jd);
        tvFs = findViewById(R.id.tv_fs);

        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);

        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);

    }

    @Override
    protected void initData() {
        // Joining the room needs microphone access. When it is granted, RoomManager.initChatRoom
        // gets this activity as its listener, with the open flag, the jump type (-2 when absent)
        // and the optional "bundle" extra. When it is refused, a toast explains and the screen
        // closes.
        RxPermissions newRxPermissions = new RxPermissions(this);
        newRxPermissions.requestEach(RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission aBoolean) throws Exception {
                if (aBoolean.granted) {
                    RoomManager.getInstance().initChatRoom(VoiceMusicActivity.this, mRoomId, getIntent().getBooleanExtra(IS_OPEN_ROOM, false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                } else {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                }
            }
        });
        // Runs right away, without waiting for the permission result, so the cell listeners exist
        // even while the request is still pending.
        initListener();
    }

    private void initListener() {
        try {
            // Tapping the background closes the web view held in gameWebview, if any.
            ivBj.setOnClickListener(view -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }

            });


        } catch (Exception e) {

        }
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                //领取
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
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
                            public void error(String err) {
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
            public void callback(String actionCode) {
                // Action codes from the bottom cell: "1" toggles the microphone, "2" opens the
                // input row, "3" the expression list, "4" the private chat dialog, "5" the PM
                // dialog, "6" the more dialog with the host and canLook flags, and "7" the gift
                // panel.
                switch (actionCode) {
                    case "1":
                        //麦克风
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        //评论
                        KeyboardChangeListener.openKeybord(ed, VoiceMusicActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        //表情
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // Both the double-click check and isAdded are needed: the dialog is one
                        // reused instance, and showing it while it is already added would fail.
                        if (!NoDoubleClickUtils.isDoubleClick()) {

                            if (imChatDialog != null && !imChatDialog.isAdded()) {
                                imChatDialog.show(getSupportFragmentManager());
                            }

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
            public void callback(String actionCode) {
                // Action codes from the top cell: "1" room details, "2" room edit, "3" collect
                // toggle, "4" the ranking page, "5" the more dialog, "6" the detail dialog, "7" my
                // music and "8" the notice.
                switch (actionCode) {
                    case "1":
                        //房间详情
                        LauncherActivity.startActivity(VoiceMusicActivity.this, RoomDetailActivity.class);
                        break;
                    case "2":
                        // Only users passing canTiRen may edit. The edit page gets a new RoomBean
                        // holding just six copied fields, opened with mode 1.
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
                        //收藏
                        changeSc();
                        break;
                    case "4":
                        //排行榜
                        LauncherActivity.goToRoomBangdanActivity(VoiceMusicActivity.this, RoomManager.getInstance().getmRoomBean().getBackground_pic(),
                                RoomManager.getInstance().getmRoomBean().getCertified() != 1, "1");
                        break;
                    case "5":
                        //更多
                        RoomManager.getInstance().showChatMoreDialog(VoiceMusicActivity.this);
                        break;
                    case "6":
                        new RoomDetailDialog(1).show(getSupportFragmentManager());
                        break;
                    case "7":
                        //我的音乐
                        LauncherActivity.goToMyMusicActivity(VoiceMusicActivity.this);
                        break;
                    case "8":
                        //房间公告
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceMusicActivity.this, 0);
                        } else {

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

                        }

                        break;

                }

            }

        });
    }

    /**
     * The host seat is drawn from HostInfoBeans. An empty host seat shows the placeholder and
     * clears both gift fields, so setGiftJb below receives null. It also starts RoomManager's
     * countdown when the room has a close timestamp. The music tag shows only while the current
     * user holds the host seat.
     */
    @Override
    public void refHost(final RoomHostInfoBean HostInfoBeans, RoomBean roomBean) {
        if (ivZc == null) {
            return;
        }
        if (HostInfoBeans.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            HostInfoBeans.setGift(null);
            HostInfoBeans.setPeal_gift(null);
            if (roomBean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }

            cellRoomTop.setRoomMusicTagVisible(false);
            ivhostV.setVisibility(View.GONE);

        } else {
            ivZc.setUser_imag(HostInfoBeans.getUser());
            tvZcName.setText(HostInfoBeans.getUser().getNick_name());

            cellRoomTop.setRoomMusicTagVisible(false);

            if (HostInfoBeans.getUser().getUser_id().equals(UserManager.user_id)) {
                cellRoomTop.setRoomMusicTagVisible(true);
            }
            if (HostInfoBeans.getUser().getV() == 1) {
                ivhostV.setVisibility(View.VISIBLE);
            } else {
                ivhostV.setVisibility(View.GONE);
            }
        }
        final RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();


        // The host's gift badge opens the gift detail panel; with a null gift no badge data is
        // passed.
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, HostInfoBeans);
            }
        });

        if (HostInfoBeans.getUser() == null) {
            ivZc.iv_wave.stop();
        }

        // The host microphone is drawn closed only when someone sits there and their volume is
        // off. An empty seat or an active volume draws it open.
        if (!HostInfoBeans.isVolume() && HostInfoBeans.getUser() != null) {
            //host muted
            ivZc.closeMKF(false);
        } else {
            ivZc.openMKF();
        }
    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean roomMessageBean) {
        // The event value is a string grade. "0" hides both quality views. "1" and "2" show the
        // good icon in green, "3" the middle icon in orange, and "4" to "6" the bad icon in red.
        // Any other value leaves the last icon but makes the views visible.
        String evt = (String) roomMessageBean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (evt) {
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
                cellRoomTop.setRoomNetQualityTextColor(0XFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0XFFFF0E0E);
                break;
            default:
                break;
        }

    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean roomMessageBean) {
        // The payload is appended with "ms", for example "120" is shown as "120ms".
        cellRoomTop.setRoomNetQualityText((String) roomMessageBean.getO() + "ms");
    }

    @Override
    public void ptmivMkfChange(boolean isOnLinOn, boolean isMkf) {
        // Being on a seat outranks the mic flag. On a seat the normal icon shows; off a seat,
        // isMkf picks room_mkfgb and false picks zhubo_close_damkf.
        if (isOnLinOn) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else if (isMkf) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }
    }

    @Override
    public void zcmivMkfChange(boolean isMakf) {
        if (isMakf) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }

    }

    /**
     * Delivered on the main thread by EventBus. An incoming private IM message lights the red dot
     * on the private chat button, unless the chat dialog is already on screen; messages sent by
     * this user are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {

        switch (message.getConversationType()) {
            case PRIVATE:
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()) {
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        // Code 19 carries a room id and closes this screen only when it equals mRoomId. Code 40
        // carries a CustomizeMessage whose content shows a rank-up view over flCar. Other codes
        // are ignored.
        switch (messageBean.getMes_code()) {
            case 19:
                final String roomId = (String) messageBean.getBean();
                if (roomId.equals(mRoomId)) {
                    finish();
                }
                break;
            case 40:
                CustomizeMessage customizeMessage = (CustomizeMessage) messageBean.getBean();
                IMbean imbean = customizeMessage.getmContent();
                // No view is shown when the rank name equals the common_lvdengjizero string.
                if (getString(R.string.common_lvdengjizero).equals(imbean.getRn())) {
                    return;
                }
                int type = imbean.getType();
                String content = null;
                if (type == 1) {
                    content = getString(R.string.caifudengji);
                } else if (type == 2) {
                    content = getString(R.string.homepage_ranking_meili);
                }

                // The label text is white; the rank name follows in a highlight colour. type 1
                // picks the wealth label and type 2 the charm label.
                String html = "<font color=#FFFFFF>" + getString(R.string.yours) + content + getString(R.string.rank_up_to) + "</font>" + "<font color=#E0FF5A" + "  >" + imbean.getRn() + "</font>";
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), imbean.getImage(), html);

                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view stays until tapped, and tapping removes it from flCar.
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;

        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean HostInfoBeans, String userId, boolean speaking) {
        // The host wave turns off when the seat is empty or muted, and it follows speaking only
        // when userId is the host. The seat loop works the same way but also treats volume_self
        // false as muted.
        if (HostInfoBeans.getUser() == null || !HostInfoBeans.isVolume()) {
            ivZc.waveVis(false);
        }
        if (HostInfoBeans.getUser() != null && userId.equals(HostInfoBeans.getUser().getUser_id())) {
            ivZc.waveVis(speaking);
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            RoomHostInfoBean hostInfoBean = userHeadItemView.HostInfoBeans;
            if (hostInfoBean == null) {
                continue;
            }
            if (hostInfoBean.getUser() == null || !hostInfoBean.isVolume() || !hostInfoBean.isVolume_self()) {
                userHeadItemView.headImageView.waveVis(false);
            }
            if (hostInfoBean.getUser() != null && userId.equals(hostInfoBean.getUser().getUser_id()) && hostInfoBean.isVolume()) {
                userHeadItemView.headImageView.waveVis(speaking);
            }
        }
    }

    /**
     * Opens the gift detail panel for a seat's badge. Tapping the giver's name or picture opens
     * their user card unless the giver is the current user, and any tap on the panel or a name
     * closes it.
     */
    private void showJBGIft(final RoomHostInfoBean.JBGiftBean gift, final RoomHostInfoBean HostInfoBeans) {
        rlGift.setVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadImage(getContext(), ivGifts, gift.getGift_jb_image());
        GlideUtil.getInstance().loadCircleImage(getContext(), ivUser, gift.getUser_image());
        usName.setText(gift.getUser_nickname());
        tvMes.setText(String.format(getString(R.string.songde_), gift.getGift_jb_name() + "*" + gift.getNum()));
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.user_id.equals(gift.getUser_id())) {
                    RoomManager.getInstance().showUserDialog(gift.getUser_id(), "" + HostInfoBeans.getMicrophone_id(), UserManager.user_id, HostInfoBeans.isVolume(), VoiceMusicActivity.this, completeListener);
                }
                rlGift.setVisibility(View.GONE);
            }
        };
        usName.setOnClickListener(userClick);
        ivUser.setOnClickListener(userClick);
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGift.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when a room is loaded: RoomManager checks whether mRoomId is still the playing room
        // with its token, and on failure the screen finishes.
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
     * Banner rotation in the right-hand cell starts here and stops in onStop, so it runs only
     * while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStart();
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
     * The countdowns are cancelled and the more dialog dismissed before super.onDestroy. After it,
     * the handler's queued messages are removed and the field nulled so late callbacks post
     * nothing. Every seat head's SVGA and the host's are stopped last.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        newUserFirstRechargetimer.cancel();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            UserHeadImageView headImageView = (UserHeadImageView) userHeadItemView.findView(R.id.ushiv);
            if (headImageView.getIvSvga() != null) {
                headImageView.getIvSvga().stopAnimation();
                headImageView.getIvSvga().clearAnimation();
            }
        }
        if (ivZc != null && ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }
    }


    @OnClick({R.id.iv_host, R.id.ll_zc, R.id.iv_setting_yd, R.id.iv_zc, R.id.iv_zdl_yd, R.id.iv_gift_all, R.id.tv_fs, R.id.iv_jd, R.id.iv_new_mess, R.id.iv_to_bullet})
    public void onViewClicked(View view) {
        // Every button in this group does nothing until RoomManager has host seat data.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_new_mess:

                // Jumps to the last message and hides the hint the scroll listener would otherwise
                // hide.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);

                break;
            case R.id.iv_gift_all:

                // Rooms with spanpk 1 get AllHistDialog; all others get the room gift list for
                // mRoomId.
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                    new AllHistDialog().show(getSupportFragmentManager());
                } else {
                    RoomAllGiftDialog roomAllGiftDialog = new RoomAllGiftDialog();
                    roomAllGiftDialog.setRoomId(mRoomId);
                    roomAllGiftDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;
            case R.id.tv_fs:
                // Empty input does nothing. Otherwise the account init call runs first, and its
                // success sends the text and clears the field. The text is read at that moment, so
                // the content of the field when the reply arrives is what gets sent.
                if (Utlis.isEmp(ed.getText().toString())) {
                    return;
                }
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        final ShareBindBean shareBindBean = (ShareBindBean) data;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String err) {
                        ToastUtils.show(err);
                    }
                });
                // falls through: hide the input after sending
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
                // falls through: hiding the guide also opens the host action
            case R.id.iv_zc:
            case R.id.ll_zc:
                // The host seat, its name row and the setup guide button all end in
                // RoomManager.clickHost with the shared listener.
                RoomManager.getInstance().clickHost(VoiceMusicActivity.this, completeListener);
                break;
            case R.id.iv_to_bullet:
                getBulletData();

                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The bullet chat data is loaded before the dialog opens; the keyboard and input row close
     * only on success. The dialog gets this screen's type tag, the room id and the reply as JSON.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog bulletChatChooseDialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceMusicActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                bulletChatChooseDialog.setArguments(bundle);


                bulletChatChooseDialog.show(getSupportFragmentManager());
                bulletChatChooseDialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        // A bullet is sent through RoomManager only when the dialog reports the
                        // "VoiceMusicActivity" tag given above, so a dialog opened from another
                        // screen does not send from here.
                        if (bean != null) {
                            if (!Utlis.isEmp(bean.getFromType())) {
                                //从当前界面弹出的对话框才发送弹幕
                                if (bean.getFromType().equals("VoiceMusicActivity")) {
                                    RoomManager.getInstance().sendText_message(bean.getContent());
                                }
                            }

                        }
                    }
                });

            }

            @Override
            public void error(String err) {
                ToastUtils.show(err);
            }
        });
    }

    /**
     * Sends "1" when the room is already collected and "0" when it is not, then the
     * message-collect call. Only when both succeed is the pending reminder cancelled and the flag
     * flipped. The top collect button is visible exactly when the room ends up not collected.
     */
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {
                    @Override
                    public void success(Object data) {

                        PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id
                                , new ResponseListener() {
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
                                    public void error(String err) {
                                        LoadingDialog.stop();
                                    }
                                }
                        );
                    }

                    @Override
                    public void error(String err) {
                        LoadingDialog.stop();
                    }
                }
        );
    }

    @Override
    public void onSystemMessage(RoomImMessageBean remGiftB) {
        // A system message goes to the chat when it has no target user or targets the current
        // user.
        if (Utlis.isEmp(remGiftB.getTid()) || remGiftB.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(remGiftB, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean remGiftB, List<RoomImMessageBean.TuBean> receves) {
        // Only two cases reach the gift pipeline: kind "20006" with bid "2", and any kind "20004".
        // All other gifts are ignored here.
        if (("2".equals(remGiftB.getBid()) && remGiftB.getK().equals("20006")) || remGiftB.getK().equals("20004")) {
            dealWithGiftList(remGiftB);
        }
    }

    @Override
    public void showPlayAni(RoomImMessageBean remGiftB) {
        // at is parsed as an integer and must be above 1 for any animation. Example: "1" plays
        // nothing and "2" plays. Kind "20004" boxes (is_box "1") play nothing. "20004" non-boxes
        // and "20006" use animation type 1, and any other kind uses type 4.
        if (new Integer(remGiftB.getAt()) > 1) {

            if (remGiftB.getK().equals("20004")) {
                if (!"1".equals(remGiftB.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, remGiftB.getGid(), "", fl, player);
                }
            } else if (remGiftB.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, remGiftB.getGid(), "", fl, player);

            } else {
                BaisAniUtil.getInstance().playAni(this, 4, remGiftB.getGid(), "", fl, player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean p) {

        // Analytics are reported only for the current user's own chat lines. Every line is then
        // added and the list kept in view.
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, p.getUid())) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(VoiceMusicActivity.this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(p, completeListener)));
        kongzhiChatRec();
    }


    @Override
    public void showGongGao() {
        // When the cached init data has no room reminder, it is fetched again and stored in
        // ErBanApp.initBean before use. Either way the reminder item comes before the notice item.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object data) {
                    ErBanApp.initBean = (InitBean) data;

                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();

                }

                @Override
                public void error(String err) {

                }
            });
        } else {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    /**
     * Keeps the chat list at the bottom when the user is near it, otherwise shows the new-message hint.
     */
    @Override
    public void kongzhiChatRec() {

        // The list counts as near the bottom when the last visible row is within four of the end.
        // Example: with 20 items, a last visible position of 16 scrolls and hides the hint, while
        // 15 shows the hint. A RoomNullItem is appended to the adapter each time before scrolling.
        if (srvImage == null) {
            return;
        }
        if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebinds the current bannerList to the right-hand cell without a new request.
     */
    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    @Override
    public void onReceveBaoXiang(RoomImMessageBean remGiftB) {
        // bid "2" goes to the SVGA queue. Everything else joins commonTreasureList, and play()
        // starts only when no chain is running.
        if ("2".equals(remGiftB.getBid())) {
            playTreasureType2(remGiftB);
        } else {
            commonTreasureList.add(remGiftB);
            if (!isTreasurePlay) {
                play();
            }
        }
    }

    /**
     * Plays the front of commonTreasureList. With animations on, a BaoXiangView runs and its end
     * removes the element and calls play() again. With them off, the same happens after 400 ms
     * posted on the top cell's view. An empty list clears isTreasurePlay, which ends the chain.
     */
    private void play() {

        Iterator<RoomImMessageBean> iter = commonTreasureList.iterator();
        if (iter.hasNext()) {
            isTreasurePlay = true;
            final RoomImMessageBean remGiftB = iter.next();
            if (RoomManager.getInstance().isPlayAni) {
                BaoXiangView baoXiangView1 = new BaoXiangView(getContext());
                mContentView.addView(baoXiangView1);
                baoXiangView1.startAni(remGiftB, new AniUtil.OnAniUtilLister() {
                    @Override
                    public void onAniEnd() {
                        commonTreasureList.remove(remGiftB);
                        mContentView.removeView(baoXiangView1);
                        play();
                    }
                });
            } else {
                if (cellRoomTop.getRoomLiangBiao() != null) {
                    cellRoomTop.getRoomLiangBiao().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonTreasureList.remove(remGiftB);
                            play();
                        }
                    }, 400);
                }
            }

            // Chat lines for all recipients are built right away, not after the animation. uid is
            // set from fid and bt and sex from the sender fields, so each line shows the sender.
            for (RoomImMessageBean.TuBean p : remGiftB.getTu()) {
                RoomImMessageBean remGiftBeanCopy = new RoomImMessageBean();
                remGiftBeanCopy.setK(remGiftB.getK());
                remGiftBeanCopy.setFid(remGiftB.getFid());
                remGiftBeanCopy.setUid(remGiftB.getFid());
                remGiftBeanCopy.setFnn(remGiftB.getFnn());
                remGiftBeanCopy.setFimg(remGiftB.getFimg());
                remGiftBeanCopy.setGid(remGiftB.getGid());
                remGiftBeanCopy.setGc(remGiftB.getGc());
                remGiftBeanCopy.setWc(remGiftB.getWc());
                remGiftBeanCopy.setCc(remGiftB.getCc());
                remGiftBeanCopy.setBt(remGiftB.getFbt());
                remGiftBeanCopy.setSex(remGiftB.getFsex());
                remGiftBeanCopy.setAt(remGiftB.getAt());
                remGiftBeanCopy.setL(remGiftB.getL());
                remGiftBeanCopy.setNov(remGiftB.getNov());
                remGiftBeanCopy.setMedal(remGiftB.getMedal());
                remGiftBeanCopy.setV(remGiftB.getV());
                remGiftBeanCopy.setTaillight(remGiftB.getTaillight());

                if ("1".equals(p.getIs_player_an())) {
                    BaisAniUtil.getInstance().playAni(this, 1, p.getGid(), "", fl, player);
                }
                //公屏消息
                GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(p.getGid(), p.getGt().equals("2"));
                String content = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + escapeHtml(remGiftBeanCopy.getFnn()) + "</font>", "<font color=#ffffff>" + escapeHtml(p.getNn()) + "</font>", giftInfo.getName() + "【" + p.getBn() + "】", p.getGc());
                // Extra clauses are appended when the current user is the recipient (charm gain
                // from c_incr) or the sender (wealth gain from w_incr). Both can apply at once.
                if (UserManager.user_id.equals(p.getId())) {
                    //我的魅力值提升
                    content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), p.getC_incr()) + "</font>";
                }
                if (UserManager.user_id.equals(remGiftBeanCopy.getFid())) {
                    //我的财富值提升
                    content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), remGiftB.getW_incr()) + "</font>";
                }

                remGiftBeanCopy.setT(content);
                refChatAdapter(remGiftBeanCopy);
            }
        } else {
            isTreasurePlay = false;
        }
    }

    @Override
    public void onShowLoading() {
        // The open loading view is closed before a new one is shown, so repeated calls never stack
        // two.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        //显示新用户首冲
        String new_user_first_entry_room = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            if ("1".equals(userBean.getUser_cat())) {
                if (userBean.isIs_first_pay()) {
                    if (TextUtils.isEmpty(new_user_first_entry_room)) {
                        newUserFirstRechargetimer.start();
                    }
                }
            }
        }
    }

    @Override
    public void finishActi() {
        Log.e("#####", "finishActi: ");
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean RoomBean) {
        // business_type 0 with jump type -2 opens the nest setup page in mode 0. Other jump types
        // pass the bean and type to NestJumpTypeActivity. Any other business type opens the line
        // room page.
        if (RoomBean.getBusiness_type() == 0) {
            if (RoomBean.getJumpType() == -2) {
                LauncherActivity.goToOpenNestActivity(getContext(), RoomBean, 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.ROOM_BEAN, RoomBean);
                bundle.putSerializable(Constant.ROOM_BEAN_TYPE, RoomBean.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, bundle);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this, RoomBean);
        }
    }


    @Override
    public void iniRoom(boolean onLineRoom, final RoomBean roomBean) {

        // Called with the loaded room. Sets the host picture, requests both banner lists,
        // optionally shows the open-room animation, sets up the claim countdown and computes
        // canLook.
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, roomBean.getHost().gethead());
        //请求banner

        getBanner(roomBean);
        if (getIntent().getBooleanExtra(IS_OPEN_ROOM, false)) {
            final long time = System.currentTimeMillis();
            long clickTime = (long) SharedPreferenceUtil.get(getContext(), "todayOpenNestKey", 0l);
            boolean isToday = true;
            // The once-a-day check: a stored 0 counts as never shown, and a stored time not on the
            // current day also shows the view. In both cases the current time is stored first. A
            // time stored earlier today skips it.
            if (clickTime != 0) {
                isToday = TimeUtil.isToday(clickTime);
            }

            if (clickTime == 0 || !isToday) {
                SharedPreferenceUtil.put(getContext(), "todayOpenNestKey", time);
                final NestCallView nestCallView = new NestCallView(getContext());
                nestCallView.setCompleteListener(new CompleteListener() {
                    @Override
                    public void complete() {
                        if (fl == null) {
                            return;
                        }
                        // The view removes itself from fl when its animation completes, and it is
                        // not added when fl is unbound.
                        fl.removeView(nestCallView);
                    }
                }); // 动画结束关闭和销毁
                if (fl == null) {
                    return;
                }
                fl.addView(nestCallView);
            }
        }


        // 领取倒计时
        if (!"0".equals(roomBean.getReceive_pearl()) && !Utlis.isEmp(roomBean.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);
            // receive_pearl holds a claim time in epoch seconds. Example: a value 300 s ahead of
            // now gives countDownTime 300 and a 300,000 ms timer ticking each second; onFinish
            // then writes the linqu text that the claim click checks for. "0" or empty hides the
            // countdown.
            long countDownTime = Long.parseLong(roomBean.getReceive_pearl()) - (System.currentTimeMillis() / 1000);

            countDownTimer = new CountDownTimer(1000 * countDownTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));
                }
            };
            countDownTimer.start();
        } else {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);
        }

        if (roomBean != null) {
            // canLook is true when user_finance_role is set and not "0". It is passed to the more
            // dialog from bottom action "6".
            if (!TextUtils.isEmpty(roomBean.getUser_finance_role()) && !"0".equals(roomBean.getUser_finance_role())) {
                canLook = true;
            } else {
                canLook = false;
            }
        }

    }

    /**
     * 新用户首充提示
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(2 * 60 * 1000, 1000) {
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

    @Override
    public void refRoom(RoomBean getRoomSuccess, final ArrayList<RoomHostInfoBean> roomHostInfoBeans, final boolean mka, boolean onLineMkf) {
        // mka true: the microphone is switched to the opposite of onLineMkf. The icon is normal
        // when on, closed when off, or force-closed when the user's own seat has volume off. The
        // mic button is visible only to the user holding the host seat, and expression and another
        // button are shown.
        if (mka) {
            RoomManager.getInstance().changeMKF(!onLineMkf);
            if (onLineMkf) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
                for (RoomHostInfoBean hif : roomHostInfoBeans) {
                    if (hif.getUser() != null) {
                        if (hif.getUser().getUser_id().equals(UserManager.user_id)) {
                            if (!hif.isVolume()) {
                                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
                            }
                        }
                    }
                }
            }

            if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                cellRoomBottom.setIvMkfVisible(true);
            } else {
                cellRoomBottom.setIvMkfVisible(false);
            }
            cellRoomBottom.setIvBqVisible(true);
            cellRoomBottom.setIvDgdVisible(true);
        } else {
            // mka false turns room animations on and hides the mic button.
            RoomManager.getInstance().isPlayAni = true;
            cellRoomBottom.setIvMkfVisible(false);
            cellRoomBottom.setIvBqVisible(true);
        }
        // The rest applies room flags to the cells: password 1 shows the lock, screen_opened 0 or
        // is_block true switch the expression and public-screen buttons to their closed content
        // and hide the input row, and free_micro 1 hides the Xsf button.
        cellRoomTop.setRoomModeTypeForPKActivity(getRoomSuccess.getMode_type());
        if (getRoomSuccess.getPassword() == 1) {
            cellRoomTop.setRoomLockVisible(true);
        } else {
            cellRoomTop.setRoomLockVisible(false);
        }
        if (getRoomSuccess.getScreen_opened() == 0) {
            cellRoomBottom.setIvBqContent(true);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
            rlFs.setVisibility(View.GONE);
        } else {
            cellRoomBottom.setIvBqContent(false);
            cellRoomBottom.setTvSendPublicScreenMsgContent(false);
        }
        if (getRoomSuccess.isIs_block()) {
            cellRoomBottom.setIvBqContent(true);
            rlFs.setVisibility(View.GONE);
            cellRoomBottom.setTvSendPublicScreenMsgContent(true);
        }

        if (getRoomSuccess.getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }

        // The collect button shows only to users who do not own the room and have not collected
        // it.
        if (!UserManager.getInstance().isOwnRoom(getRoomSuccess.getHost().getUser_id()) && !getRoomSuccess.isIs_collect()) {
            cellRoomTop.setRoomCollectionVisible(true);
        } else {
            cellRoomTop.setRoomCollectionVisible(false);
        }

        cellRoomTop.setRoomName(getRoomSuccess.getName());
        cellRoomTop.setRoomIdContent(getRoomSuccess.getRoom_uid());

        if (getRoomSuccess.getHot() > 0) {
            cellRoomTop.setRoomHot("" + NumUtil.formatNum(getRoomSuccess.getHot() + "", false));
        }

        // Backgrounds ending in ".svga" load through the SVGA loader, and anything else through
        // GlideUtil.loadVideo. changeRoomBack follows the same rule.
        if (getRoomSuccess.getBackground_pic().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, getRoomSuccess.getBackground_pic());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, getRoomSuccess.getBackground_pic());
        }
        getRoomSuccess.getHost();

        cellRoomTop.setRoomCoverContent(getRoomSuccess.getImage());

        cellRoomTop.setCountry("");
        cellRoomTop.setLanguageData("");

        mRoomSFtype = getRoomSuccess.getUser_role();
        if (getRoomSuccess.getLiang() == 1) {
            cellRoomTop.setRoomLiangbiaoVisible(true);
        } else {
            cellRoomTop.setRoomLiangbiaoVisible(false);
        }

        if (getRoomSuccess.getCertified() == 1) {
            cellRoomTop.setRoomTagName(getRoomSuccess.getTag_name(), true);
            if (!Utlis.isEmp(getRoomSuccess.getTag_color())) {
                cellRoomTop.setRoomTagNameBackground(getRoomSuccess.getTag_color());
            }
        }

        // business_type 0 rooms show the room type switch with the type name from RoomManager's
        // bean. Its arrow image is hidden for users who fail canTiRen.
        if (getRoomSuccess.getBusiness_type() == 0) {
            cellRoomTop.setRoomCutVisible(true);
            cellRoomTop.setRoomCutText(RoomManager.getInstance().getmRoomBean().getRoom_type().getType_name());
            if (!RoomManager.getInstance().canTiRen()) {
                cellRoomTop.setRoomCutImageVisible(false);
            }
        }
    }


    @Override
    public void startGameMsg(RoomImMessageBean p) {
        // Opens a full-screen game web view. Its completion goes through REMOVE_WEBVIEW so removal
        // happens on the handler, and nothing is posted once the handler is gone.
        final TransBgWebView tal = new TransBgWebView(getContext());
        tal.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                Message msg = new Message();
                msg.obj = tal;
                msg.what = REMOVE_WEBVIEW;
                mHandler.sendMessage(msg);

            }
        });
        addWebView(tal, Utlis.dealWithUrl(p.getUrl()));

    }

    @Override
    public void roomCollect(RoomImMessageBean item) {
        // The nickname is escaped because it is inserted into the HTML text; the other strings
        // come from resources.
        String html = "<font color=#0AC896 >" + escapeHtml(item.getNickname()) + "</font><font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean item) {
        // Turns the welcome into a normal chat line: the text becomes "@to_user text" and the
        // from_user's name, id and picture fill the sender fields RoomImChatItem reads.
        item.setT("<font color=#0AC896 >@" + escapeHtml(item.getTo_user().getNickname()) + "</font><font color=#FFFFFF > " + escapeHtml(item.getText()) + "</font>");
        item.setFnn(item.getFrom_user().getNickname());
        item.setUid(item.getFrom_user().getUser_id());
        item.setFimg(item.getFrom_user().getImage());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(item, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean item) {
        // The new free_micro value comes from the message type as an integer. reUsPM with an empty
        // set hides the request count, and the Xsf button is hidden when free_micro is 1.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(item.getType()));
        reUsPM(new HashSet<>());
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean item) {
        // Gift name, consume amount and player count go in as given; only the resource strings
        // frame them.
        String html = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + item.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + item.getConsume()
                + getString(R.string.read_envelop_zs) + "</font>" + getString(R.string.fight_treasure_2)
                + "<font color=#E0FF5A >" + item.getNum() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean item) {
        String html = "<font color=#13E0A6 >" + escapeHtml(item.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + item.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + item.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureSuccess(RoomImMessageBean item) {
        String html = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + escapeHtml(item.getUser_name()) + "</font>"
                + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >" + item.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void roomFullFloatScreen(RoomImMessageBean item) {
        if (item != null) {
            // A room-wide float message enters this chat only when it is flagged for rooms and the
            // user has not turned the setting off; the stored default is true.
            boolean isShow = (Boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (item.isIs_show_room() && isShow) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(item)));
                kongzhiChatRec();
            }
        }
    }

    @Override
    public void roomAdChange(RoomImMessageBean item) {
        // Only type "5" changes. The list is rebuilt with banners whose wealth_value the balance
        // reaches. Example: a balance of "500" keeps a banner with value 300 and drops one with
        // 800.
        if (item.getType().equals("5")) {
            bannerList.clear();
            for (BannerBean bb : item.getAd_content()) {
                if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bb.getWealth_value()) {
                    bannerList.add(bb);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    @Override
    public void roomAdNoticeNum(RoomImMessageBean item) {
        if (item != null) {
            bottomRightCell.refreshBannerLuckyNum(item.getId(), item.getNotice_num());
        }
    }

    @Override
    public void roomGameRecord(RoomImMessageBean item) {
        String html = "<font color=#13E0A6 >" + escapeHtml(item.getName()) + "</font> " + item.getText_before()
                + "<font color=#E0FF5A >" + item.getDistance() + "</font>" + item.getText_after();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void clearScreen(RoomImMessageBean item) {
        // RoomManager's list is cleared first, so the clear notice becomes the only message in it.
        RoomManager.getInstance().mChatMessgs.clear();
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(getString(R.string.have_clear_screen))));
        kongzhiChatRec();
    }

    @Override
    public void bulletChatCallBack(RoomImMessageBean item) {
        if (item == null) {
            return;
        }
        AniUtil.bulletChatForRoom(this, item, mContentView);
    }

    @Override
    public void usePrivilegeCardCallBack(RoomImMessageBean item) {
        // The power card animation runs only while room animations are on; the chat line is added
        // either way.
        if (RoomManager.getInstance().isPlayAni) {
            final PowerCardView powerCardView = new PowerCardView(getContext());
            mContentView.addView(powerCardView);
            powerCardView.startAni(item, true, new AniUtil.OnAniUtilLister() {
                @Override
                public void onAniEnd() {
                    mContentView.removeView(powerCardView);
                }
            });
        }
        String html;
        // tcolor is hex without '#'; when empty, the fixed pink is used.
        if (Utlis.isEmp(item.getTcolor())) {
            html = "<font color=#F97AA0 >" + escapeHtml(item.getUser_name()) + getString(R.string.room_syyz) + item.getPower_card_name() + "</font>";
        } else {
            html = "<font color=#" + item.getTcolor() + " >" + escapeHtml(item.getUser_name()) + getString(R.string.room_syyz) + item.getPower_card_name() + "</font>";
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(html)));
        kongzhiChatRec();
    }

    @Override
    public void roomVipIn(RoomImMessageBean item) {
        messa_adapter.setData(RoomManager.getInstance().addMess(new VipInItem(item)));
        kongzhiChatRec();
    }


    @Override
    public void anonyRemoveMes(RoomImMessageBean roomMessageBean) {

    }

    @Override
    public void remUser(RoomImMessageBean item) {

    }


    @Override
    public void joinRoomSucces() {

    }

    @Override
    public void reUsPM(HashSet<String> refUserPMBeans) {
        // Any pending request shows the count view on the bottom bar, and an empty set hides it.
        if (refUserPMBeans.size() > 0) {
            cellRoomBottom.setTvPaiNumVisible(true);
        } else {
            cellRoomBottom.setTvPaiNumVisible(false);
        }
    }

    /**
     * This callback and the other empty-bodied listener methods below leave their room events
     * without any effect on this screen.
     */
    @Override
    public void refXinDon(int raw) {

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refIsSelectXind() {

    }

    @Override
    public void showZp(boolean show) {

    }

    @Override
    public void refPKLeReNum(final String leftNum, final String rightNum) {

    }

    @Override
    public void setPKcfContent(final String nowFive) {

    }


    @Override
    public void showPkAni() {

    }

    @Override
    public void musicCallBack(final RoomImMessageBean item) {

    }

    @Override
    public void changeRoomBack(RoomImMessageBean item) {
        if (item.getUrl().endsWith(".svga")) {
            BaisAniUtil.getInstance().loadSvgaImage(ivBj, item.getUrl());
        } else {
            GlideUtil.getInstance().loadVideo(this, ivBj, item.getUrl());
        }
    }

    @Override
    public void dZPRefush(RoomImMessageBean rb) {

    }

    @Override
    public void dZPState(RoomImMessageBean rb) {

    }

    @Override
    public void dZPPublish(RoomImMessageBean rb) {

    }

    @Override
    public void dZPRefushOne() {

    }

    @Override
    public void showXDChose(final ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeans, final ArrayList<RoomHostInfoBean> roomHostInfoBeans) {

    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean item) {

    }

    @Override
    public void setPKPublis(RoomImMessageBean rb) {

    }

    @Override
    public void roomHostOpenDaojishi(RoomImMessageBean rb) {

    }

    @Override
    public void shouHuOpen(RoomImMessageBean rb) {

    }

    @Override
    public void setPKState(RoomImMessageBean rb) {

    }

    @Override
    public void showRedStartMess(RoomImMessageBean p) {

    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomHostData) {

    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> roomHostData) {

    }

    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> roomHostData) {


    }

    @Override
    public void addGpMessage(IMultiItem item) {

    }

    @Override
    public void anonyAction(RoomImMessageBean rb) {

    }

    @Override
    public void anonyAddUser(RoomImMessageBean rb) {

    }

    @Override
    public void anonyExcep(RoomImMessageBean rb) {

    }

    @Override
    public void anonyExcepConfrim(RoomImMessageBean rb) {

    }

    @Override
    public void anonyRemoveUser(RoomImMessageBean rb) {

    }

    @Override
    public void changeTopic(RoomImMessageBean rb) {

    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {

    }

    @Override
    public void radioStationWish(RoomImMessageBean rb) {

    }

    @Override
    public void reOnlin() {

    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {

    }

    @Override
    public void refRoomIsSeclect() {

    }

    @Override
    public void refXinDonMess(long time) {

    }

    @Override
    public void roomRecieveImg(RoomImMessageBean rb) {

    }

    @Override
    public void showXingDongPublic(RoomImMessageBean rb, ArrayList<RoomHostInfoBean> roomHostInfoBeans) {

    }

    @Override
    public void addUser(final RoomImMessageBean p) {
        // The kind is forced to "10003" before the bean is queued and put in the chat.
        p.setK("10003");


        // A fans-club entry (is_use_fans "1") takes its animation, small image and minimum from
        // the fans level of fans_intimate. Other entries use the wealth level of wc, which also
        // supplies the text colour. In both cases a car can override the animation: the user's own
        // car when LevelUtil has one, or another user's rres when is_new_mount is "1".
        if (Objects.equals(p.getIs_use_fans(), "1")) {
            LevelListBean.ListBean fansLevel = LevelUtil.getFansClubLevelList(p.getFans_intimate());
            if (fansLevel != null) {
                p.setJoinAni(fansLevel.getJoin_animation_svg());
                p.setS_small_image(fansLevel.getImage());
                p.setBigCar(false);
                p.setWealth_min("" + fansLevel.getMin_value());
                if (Objects.equals(p.getUid(), UserManager.user_id)) {
                    //自己的座驾动画
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        // With a fans entry the car also replaces the small image with the wealth
                        // level's image, when that level exists.
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(p.getWc());
                        p.setJoinAni(LevelUtil.getCar());
                        p.setBigCar(true);
                        if (wealth != null) {
                            p.setS_small_image(wealth.getS_small_image());
                        }
                    }
                } else {
                    //他人的座驾动画
                    if (!Utlis.isEmp(p.getRres()) && "1".equals(p.getIs_new_mount())) {
                        WealthRankListBean.ListBean wealth = LevelUtil.getWealth(p.getWc());
                        p.setJoinAni(p.getRres());
                        p.setBigCar(true);
                        if (wealth != null) {
                            p.setS_small_image(wealth.getS_small_image());
                        }
                    }
                }
            }
        } else {
            WealthRankListBean.ListBean wealth = LevelUtil.getWealth(p.getWc());
            if (wealth != null) {
                p.setJoinAni(wealth.getJoin_animation_svg());
                p.setBigCar(false);
                p.setS_small_image(wealth.getS_small_image());
                p.setWealth_min("" + wealth.getMin_value());
                p.setJoin_animation_color(wealth.getJoin_animation_color());
                if (Objects.equals(p.getUid(), UserManager.user_id)) {
                    //自己的座驾动画
                    if (!Utlis.isEmp(LevelUtil.getCar())) {
                        p.setJoinAni(LevelUtil.getCar());
                        p.setBigCar(true);
                    }
                } else {
                    //他人的座驾动画
                    if (!Utlis.isEmp(p.getRres()) && "1".equals(p.getIs_new_mount())) {
                        p.setJoinAni(p.getRres());
                        p.setBigCar(true);
                    }
                }

            }
        }

        // The chain runs only while addUs is non-empty, so a new ADD_USER is sent only when this
        // entry makes the queue size 1. Later arrivals just wait for the complete() callback of
        // the one playing.
        addUs.add(p);

        if (addUs.size() == 1) {
            Message msg = new Message();
            msg.what = ADD_USER;
            mHandler.sendMessage(msg);
        }

        // Join type "1" of the current user draws the follow marker over the followed user's seat.
        if ("1".equals(p.getJoin_type()) && p.getUid().equals(UserManager.user_id)) {
            followEnterRoomLocation(p);
        }
        // The entry row goes to the chat only when it has no target user or targets the current
        // user, as in onSystemMessage.
        if (Utlis.isEmp(p.getTid()) || p.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomAddUserSysItem(p, completeListener, mRoomId, this)));
            kongzhiChatRec();
        }
    }

    @Override
    public void setDaoJiTime(long time) {
        // Shows the close countdown on the host seat and replaces the host name with the closing
        // text.
        if (ivZc != null && tvZcName != null) {
            ivZc.setDjs(time);
            tvZcName.setText(getString(R.string.room_home_upper_more_shut_jijianggb));
        }
    }

    @Override
    public void hotChange(RoomImMessageBean item) {
        // The raw hot value is formatted by NumUtil before display.
        cellRoomTop.setRoomHot("" + NumUtil.formatNum(item.getHot() + "", false));
    }

    @Override
    public void zaDanMess(RoomImMessageBean item) {
        item.setT("<font color=#ffffff >" + getResources().getString(R.string.gongxi) + "</font>" + escapeHtml(item.getNickname())
                + "<font color=#ffffff >" + getResources().getString(R.string.zaicifangjianzhong)
                + "</font> <font color=#6BF8FB >" + item.getContent() + "</font><font color=#ffffff >"
                + getResources().getString(R.string.gankuailaizaba) + "</font>");
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(item, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void alphaAndApollowPublicScreen(RoomImMessageBean item) {
        String content = item.getT();
        // Each "{{#i}}" in T is replaced by element i of M as coloured HTML, bold when flagged.
        // Example: T "{{#0}} won {{#1}}" with M[0] color FF0000 content "A" gives "<font
        // color=#FF0000>A</font> won", then {{#1}} is replaced the same way.
        for (int i = 0; i < item.getM().size(); i++) {
            RoomImMessageBean.MBean mBean = (RoomImMessageBean.MBean) item.getM().get(i);
            //替换占位符 {{#i}}
            String placeholder = "{{#" + i + "}}";
            String html = "<font color=#" + mBean.getColor() + ">" + mBean.getContent() + "</font>";
            if (mBean.isBold()) {
                html = "<b>" + html + "</b>";
            }
            content = content.replace(placeholder, html);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(content, "1")));
        kongzhiChatRec();
    }

    @Override
    public void changgeRoomActionType() {
        // Users other than the host seat holder are sent to the changed chat screen for this room;
        // this screen finishes in every case.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null
                || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        finish();
    }

    @Override
    public void expressionAnimation(RoomHostInfoBean HostInfoBeans, final ArrayList<RoomHostInfoBean> roomHostInfoBeans, AnimatioListener
            animatioListener, RoomImMessageBean expressionIm) {

        // The host seat is tried first and ends the search on a match. Otherwise the first seat
        // whose user id equals the sender plays the expression.
        if (HostInfoBeans.getUser() != null) {
            if (expressionIm.getUid().equals(HostInfoBeans.getUser().getUser_id())) {
                ivZc.setExrp(expressionIm.getEid(), "", animatioListener);
                return;
            }
        }
        for (ChatUserHeadItemView userHeadItemView : userHeadItemViews) {
            if (userHeadItemView.HostInfoBeans == null) {
                continue;
            }
            UserBean user = userHeadItemView.HostInfoBeans.getUser();
            if (user == null) {
                continue;
            }
            if (expressionIm.getUid().equals(user.getUser_id())) {
                if (userHeadItemView.headImageView != null && userHeadItemView.headImageView != null) {
                    userHeadItemView.headImageView.setExrp(expressionIm.getEid(), "", animatioListener);
                    break;
                }
            }
        }

    }

    @Override
    public void nestChangeType(RoomImMessageBean item) {
        // The text and type name are inserted without escaping and shown as a red-package style
        // row.
        String html = "<font color=" + "#" + "F3F4F8 >" + item.getText() + item.getType_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(html)));
        kongzhiChatRec();
    }

    private static String escapeHtml(String text) {
        // Escapes user-given text for HTML before it is placed into font tags; null is returned as
        // is.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void showUserDialog(String userId) {
        // Opens a user card without a seat id; the volume flag comes from RoomManager.isVoa for
        // that user.
        RoomManager.getInstance().showUserDialog(userId, null, UserManager.user_id, RoomManager.getInstance().isVoa(userId), this, completeListener);
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> roomHostInfoBeans) {
        // Seat i gets server entry i, so the list may hold at most five entries, the number of
        // seat views.
        for (int i = 0; i < roomHostInfoBeans.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(roomHostInfoBeans.get(i));
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            final ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            final RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
            final UserHeadImageView headImageView = (UserHeadImageView) userHeadItemView.findView(R.id.ushiv);
            userHeadItemView.headImageView = headImageView;
            final View anchor = userHeadItemView.findView(R.id.iv_zx);
            // An empty seat stops its wave at once and stops its animation player.
            if (HostInfoBeans.getUser() == null) {
                userHeadItemView.headImageView.iv_wave.stopImmediately();
                userHeadItemView.headImageView.player.stopAni();
            }
            // the 3rd and 4th seat of each row of four open their popup to the left
            int column = (i + 1) % 4;
            final boolean is_you = column == 3 || column == 0;
            // Seat views are reused on every refresh, so the mic, gift badge and name colour are
            // reset before this seat's state is applied.
            headImageView.openMKF();
            headImageView.setGiftJb(null, null);
            userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFFFFF);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                } else {
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                }
                userHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());
                final RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                // A boss seat holder's name turns gold; the default is translucent white.
                if (HostInfoBeans.isBoss()) {
                    userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), "" + HostInfoBeans.getMicrophone_id(), UserManager.user_id, HostInfoBeans.isVolume(), VoiceMusicActivity.this, completeListener);
                    }
                });
                continue;
            }
            userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
            userHeadItemView.setText(R.id.tv_name, "");
            headImageView.setUser_imag(R.drawable.room_jhs);
            // Empty seat icon: boss 1, 2 and 3 each have their own icon, any other value keeps the
            // plain placeholder, and a locked seat overrides all of them.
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
                default:
                    break;
            }
            if (HostInfoBeans.isLock()) {
                headImageView.setUser_imag(R.drawable.room_sss);
            }
            // A room with volume_closed 1 draws empty seats as muted.
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                headImageView.closeMKF(true);
            } else {
                headImageView.openMKF();
            }
            // Empty seats drop any stale gift data so a later badge click cannot show an old gift.
            HostInfoBeans.setGift(null);
            HostInfoBeans.setPeal_gift(null);
            headImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tap paths on an empty seat: canTiRen users get the management popup;
                    // otherwise a user on a seat moves there, a free-micro room joins directly
                    // after the account check, and any other room asks to confirm an apply
                    // request.
                    if (RoomManager.getInstance().canTiRen()) {
                        // The host (isZB) gets no take-seat entry in the popup, because the
                        // listener passed is null.
                        View.OnClickListener upMicListener = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A boss seat of type 2 or 3 is limited to users whose gender plus
                                // one equals that type; type 1 is open to all. Example: gender 1
                                // on a type-2 seat gives 2, which is allowed, while gender 0 gives
                                // 1 and is refused.
                                if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                    toast(getString(R.string.room_xbbf));
                                    userHeadItemView.roomItemPopWin.dismiss();
                                    return;
                                }
                                // A user already on a seat moves to this one. Otherwise the seat
                                // is taken and the bean is marked as a new mic on success.
                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                    PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {

                                        }

                                        @Override
                                        public void error(String err) {

                                        }
                                    });
                                } else {
                                    PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            HostInfoBeans.setNewMic(true);
                                        }

                                        @Override
                                        public void error(String err) {

                                        }
                                    });
                                }
                                userHeadItemView.roomItemPopWin.dismiss();
                            }
                        };
                        // Popups for indices 2 and 3 anchor to the bottom left; the others anchor
                        // to the bottom right.
                        int popupGravity = is_you ? Gravity.BOTTOM | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
                        View.OnClickListener pmListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                userHeadItemView.roomItemPopWin.dismiss();
                            }
                        };
                        View.OnClickListener lockListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the opposite of the current lock state, so the same entry
                                // locks and unlocks.
                                PublicApi.getPTSetLOCK(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isLock(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        userHeadItemView.roomItemPopWin.dismiss();
                                    }

                                    @Override
                                    public void error(String err) {

                                    }
                                });
                            }
                        };
                        View.OnClickListener bossListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The clicked view picks the boss type: female 3, male 2, tv_szlbw
                                // 1, anything else 0. The request sends the opposite of isBoss, so
                                // on a boss seat the same entry clears it.
                                int bossType;
                                switch (view.getId()) {
                                    case R.id.tv_set_boss_female:
                                        bossType = 3;
                                        break;
                                    case R.id.tv_set_boss_male:
                                        bossType = 2;
                                        break;
                                    case R.id.tv_szlbw:
                                        bossType = 1;
                                        break;
                                    default:
                                        bossType = 0;
                                        break;
                                }
                                PublicApi.getPTSetBoss(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isBoss(), bossType, new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        userHeadItemView.roomItemPopWin.dismiss();
                                    }

                                    @Override
                                    public void error(String err) {

                                    }
                                });
                            }
                        };
                        BasePopupWindow popupWindow;
                        // RoomItemPopWinRe is used for is_you seats and RoomItemPopWinle for the
                        // rest. Both get the same flags and listeners, and the popup is kept on
                        // the seat view so listeners can dismiss it.
                        if (is_you) {
                            popupWindow = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), upMicListener, pmListener, lockListener, bossListener);
                        } else {
                            popupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), upMicListener, pmListener, lockListener, bossListener);
                        }
                        userHeadItemView.roomItemPopWin = popupWindow;
                        popupWindow.setBackgroundColor(Color.TRANSPARENT);
                        popupWindow.setPopupGravity(popupGravity);
                        popupWindow.showPopupWindow(anchor);
                    } else if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                        PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                            @Override
                            public void success(Object data) {

                            }

                            @Override
                            public void error(String err) {

                            }
                        });
                    } else if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                        // The same gender rule is checked before the direct join, and the account
                        // init call must succeed before the seat request.
                        if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                            toast(getString(R.string.room_xbbf));
                            return;
                        }
                        PublicApi.getAccountInit(new ResponseListener() {
                            @Override
                            public void success(Object data) {
                                final ShareBindBean shareBindBean = (ShareBindBean) data;
                                PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        HostInfoBeans.setNewMic(true);
                                    }

                                    @Override
                                    public void error(String err) {

                                    }
                                });
                            }

                            @Override
                            public void error(String err) {
                                VoiceMusicActivity.this.toast(err);
                            }
                        });
                    } else {
                        final BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                        baisTitleDialog.setTvContent(getString(R.string.sfqdsm));
                        // The yes button only dismisses. The no button, labelled logon_button_qd,
                        // checks the gender rule, then the account, and sends the apply request
                        // with the user's guard_type.
                        baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                baisTitleDialog.dismiss();
                            }
                        });
                        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                    VoiceMusicActivity.this.toast(VoiceMusicActivity.this.getString(R.string.room_xbbf));
                                    baisTitleDialog.dismiss();
                                    return;
                                }
                                PublicApi.getAccountInit(new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        final ShareBindBean shareBindBean = (ShareBindBean) data;
                                        baisTitleDialog.dismiss();
                                        PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {

                                            }

                                            @Override
                                            public void error(String err) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String err) {
                                        ToastUtils.show(err);
                                    }
                                });
                            }
                        });
                        baisTitleDialog.show(getSupportFragmentManager());
                    }
                }
            });
        }
    }

    /**
     * Collects the screen position of every head showing target_user_id: the host seat as type
     * "1", a seat as type "2". A FollowEnterRoomCell is added over each one and removes itself
     * when its animation ends.
     */
    private void followEnterRoomLocation(RoomImMessageBean followMessageBean) {

        List<GiftGivingImgPackageBean> beanList = new ArrayList<>();

        // 匹配麦上用户
        String target_user_id = followMessageBean.getTarget_user_id();


        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean != null) {
            UserBean userBean = roomHostInfoBean.getUser();
            if (userBean != null) {
                String user_id = userBean.getUser_id();

                if (target_user_id.equals(user_id)) {
                    GiftGivingImgPackageBean imgPackageBean = new GiftGivingImgPackageBean();
                    imgPackageBean.setType("1");
                    imgPackageBean.setUserHeadImageView(ivZc);
                    beanList.add(imgPackageBean);
                }
            }
        }


        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView seatView = userHeadItemViews.get(i);

            RoomHostInfoBean hostInfoBean = seatView.HostInfoBeans;
            if (hostInfoBean != null) {
                UserBean userBean = hostInfoBean.getUser();
                if (userBean != null) {
                    String use_id = userBean.getUser_id();
                    if (target_user_id.equals(use_id)) {
                        GiftGivingImgPackageBean imgPackageBean2 = new GiftGivingImgPackageBean();
                        imgPackageBean2.setType("2");
                        imgPackageBean2.setUserHeadImageView(seatView.headImageView);
                        beanList.add(imgPackageBean2);
                    }
                }
            }
        }

        if (beanList.size() > 0) {

            for (int i = 0; i < beanList.size(); i++) {
                String type2 = beanList.get(i).getType();

                ImageView userHeadImageView = beanList.get(i).getUserHeadImageView().getUser_imag();
                int location[] = new int[2];
                userHeadImageView.getLocationOnScreen(location);
                int x = location[0];//得到View左上角坐标x，y
                int y = location[1];


                // Add The Layout
                final FollowEnterRoomCell followEnterRoomCell = new FollowEnterRoomCell(this);
                // Offsets in dp from the picture's top-left corner: a host marker sits 58 dp
                // higher, and a seat marker sits 8 dp further left and 64 dp higher.
                if (type2.equals("1")) {
                    followEnterRoomCell.setX(x);
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 58));
                } else {
                    followEnterRoomCell.setX(x - DensityUtil.dip2px(followEnterRoomCell.getContext(), 8));
                    followEnterRoomCell.setY(y - DensityUtil.dip2px(followEnterRoomCell.getContext(), 64));
                }
                // 动画结束关闭和销毁
                followEnterRoomCell.setFollowEnterRoomCellListener(new FollowEnterRoomCell.FollowEnterRoomCellListener() {
                    @Override
                    public void callback() {
                        if (mContentView != null) {
                            mContentView.removeView(followEnterRoomCell);
                        }
                    }
                });

                if (mContentView != null) {
                    mContentView.addView(followEnterRoomCell);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result pair makes RoomManager reload the room.
        if (178 == requestCode && 10213 == resultCode) {
            RoomManager.getInstance().refRoom();
        }
    }

    @Override
    protected boolean isOnclickAllGIft(String roomId) {
        // Returns false for this room's id; any other id is left to the base class.
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(roomId)) {
            return false;
        }
        return super.isOnclickAllGIft(roomId);
    }

    private void dealWithGiftList(final RoomImMessageBean remGiftB) {


        // Iterates a snapshot of the recipients. Each clone gets a one-element list holding just
        // its recipient, with the sender's uid, bt and sex.
        for (RoomImMessageBean.TuBean p : new ArrayList<>(remGiftB.getTu())) {
            final RoomImMessageBean remGiftBeanCopy = remGiftB.clone();
            List<RoomImMessageBean.TuBean> tuBeans = new ArrayList<>();
            tuBeans.add(p);
            remGiftBeanCopy.setTu(tuBeans);
            remGiftBeanCopy.setUid(remGiftB.getFid());
            remGiftBeanCopy.setBt(remGiftB.getFbt());
            remGiftBeanCopy.setSex(remGiftB.getFsex());
            // For kind "20006" the clone takes the recipient's gid and count and plays its
            // animation right here when animations are on.
            if (remGiftB.getK().equals("20006")) {
                remGiftBeanCopy.setGid(p.getGid());
                remGiftBeanCopy.setGc(p.getGc());

                if (RoomManager.getInstance().isPlayAni) {
                    showPlayAni(remGiftBeanCopy);
                }
            }
            mHeartMess.add(remGiftBeanCopy);

            if (!remGiftB.getK().equals("20006")) {
                if ("20004".equals(remGiftB.getK())) {
                    if (Objects.equals(remGiftB.getIs_box(), "1")) {
                        // 开箱礼物不插入公屏

                    } else {
                        // 非开箱礼物插入公屏
                        showMesGift(remGiftBeanCopy);
                    }
                } else {
                    // 普通礼物
                    showMesGift(remGiftBeanCopy);
                }
            } else {
                showMesTreasure(remGiftBeanCopy);
            }
        }
        // Chat rows are added per recipient first, then goGift begins feeding popups or banners
        // from mHeartMess.
        goGift();
    }

    private void goGift() {
        // Takes one copy per call and reposts itself every 500 ms while copies remain. Example:
        // three recipients are dispatched at about 0, 500 and 1000 ms. at 3 or more goes to the
        // large banner queue, lower values go to the popup slots.
        if (mHeartMess.size() == 0) {
            return;
        }
        RoomImMessageBean remGiftB = mHeartMess.remove(0);


        if (Integer.valueOf(remGiftB.getAt()) >= 3) {
            add1314GiftAni(remGiftB);
        } else {
            Message msg = new Message();
            msg.what = ADD_GIFT;
            msg.obj = remGiftB;
            if (mHandler == null) {
                return;
            }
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
     * Entry queue for ADD_USER; the element at index 0 is the one playing.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    /**
     * ani1314 is true while the large banner plays, and mes1314 holds those that arrived
     * meanwhile.
     */
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    private void add1314GiftAni(RoomImMessageBean remGiftB) {
        if (ani1314) {
            mes1314.add(remGiftB);
        } else {
            show1314GiftAni(remGiftB);
        }
    }

    private void show1314GiftAni(final RoomImMessageBean remGiftB) {
        // Only the first recipient is named. The gift picture is taken from the gift list matching
        // kind "20004", and the banner chain moves on to the next element of mes1314 when its
        // animation ends, or clears ani1314 when none is left.
        ani1314 = true;
        RoomImMessageBean.TuBean receiver = remGiftB.getTu().get(0);
        if (nbGShouN == null) {
            return;
        }

        nbGSongN.setText(remGiftB.getFnn());
        nbGShouN.setText(receiver.getNn());
        nbNum.setText("" + remGiftB.getGc());
        nvGIv.setImageResource(R.color.color_00000000);
        for (GiftListBean.ListBean po : ErBanApp.instance.getGiftListbean(remGiftB.getK().equals("20004")).getList()) {
            if (remGiftB.getGid().equals("" + po.getGift_id())) {
                GlideUtil.getInstance().loadImage(this, nvGIv, po.getImage());
            }
        }


        rlNib.setVisibility(View.VISIBLE);

        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                //play the next queued one
                if (mes1314.size() > 0) {
                    RoomImMessageBean remGiftB1 = mes1314.remove(0);
                    show1314GiftAni(remGiftB1);
                } else {
                    ani1314 = false;
                }

            }
        });


    }

    private void showMesGift(final RoomImMessageBean remGiftB) {
        // The name comes from the gift list selected by kind "20004"; a non-empty flag is added in
        // brackets. A chat line is written only when at is 2 or more.
        String giftname = "";
        for (GiftListBean.ListBean p : ErBanApp.instance.getGiftListbean(remGiftB.getK().equals("20004")).getList()) {
            if (("" + p.getGift_id()).equals(remGiftB.getGid())) {
                giftname = p.getName();
                if (!Utlis.isEmp(remGiftB.getFlag())) {
                    giftname += "(" + remGiftB.getFlag() + ")";
                }
            }
        }

        if (Integer.parseInt(remGiftB.getAt()) >= 2) {
            String content = String.format(getString(R.string.sslsdsglw), "<font color=#ffffff>" + escapeHtml(remGiftB.getFnn()) + "</font>", "<font color=#ffffff>" + escapeHtml(remGiftB.getTu().get(0).getNn()) + "</font>", giftname, remGiftB.getGc());
            // When goods are attached, the line also names what the sender and the recipient each
            // received.
            if (remGiftB.getGift_goods() != null) {
                //双方获得的物品
                content += "," + escapeHtml(remGiftB.getFnn()) + "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + remGiftB.getGift_goods().getSend_data().getGoods_name() + "," + escapeHtml(remGiftB.getTu().get(0).getNn()) +
                        "<font color=#ffffff>" + getString(R.string.str_huode) + "</font>" + remGiftB.getGift_goods().getRecv_data().getGoods_name();
            }
            if (UserManager.user_id.equals(remGiftB.getTu().get(0).getId())) {
                //我的魅力值提升
                content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_mlz), remGiftB.getTu().get(0).getC_incr()) + "</font>";
            }
            if (UserManager.user_id.equals(remGiftB.getFid())) {
                //我的财富值提升
                content += ",<font color=#ffffff>" + String.format(getString(R.string.my_degree_up), getString(R.string.me_personal_homepage_cfz), remGiftB.getW_incr()) + "</font>";
            }

            remGiftB.setT(content);
            refChatAdapter(remGiftB);
        }
    }

    private void showMesTreasure(final RoomImMessageBean remGiftB) {
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(remGiftB.getTu().get(0).getGid(), remGiftB.getTu().get(0).getGt().equals("2"));

        String houdi = "";
        String renwu = "";
        // The recipient being the current user picks the charm label and the wd text; the sender
        // being the current user picks the wealth label. Anyone else gets the room_xdz label and
        // the recipient's name in pink. The recipient case is checked first.
        if (UserManager.user_id.equals(remGiftB.getTu().get(0).getId())) {
            houdi = getString(R.string.me_personal_homepage_mlz);
            renwu = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else if (UserManager.user_id.equals(remGiftB.getFid())) {
            houdi = getString(R.string.me_personal_homepage_cfz);
            renwu = "<font color=#ffffff>" + getString(R.string.wd) + "</font>";
        } else {
            houdi = getString(R.string.room_xdz);
            renwu = "<font color=#" + "FD27E7>" + escapeHtml(remGiftB.getTu().get(0).getNn()) + "</font>";
        }

        String content = String.format(getString(R.string.sslsdsglw_b), "<font color=#B3D8FD>" + escapeHtml(remGiftB.getFnn()) + "</font>",
                "<font color=#B3D8FD>" + escapeHtml(remGiftB.getTu().get(0).getNn()) + "</font>", "<font color=#E0FF5A>" + giftInfo.getName() + "【" + remGiftB.getTu().get(0).getBn() + "】</font>", remGiftB.getGc(), renwu,
                "<font color=#ffffff>" + houdi, remGiftB.getH_rate() + "</font>");
        remGiftB.setT(content);

        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(content)));
        kongzhiChatRec();

    }


    private void playTreasureType2(RoomImMessageBean remGiftB) {
        // One type-2 SVGA plays at a time while isHeatPlay is set; others wait in treasureStar.
        // onFinished removes the view, clears the flag, starts the next waiting one, then sends
        // the finished message through dealWithGiftList. Its popups and chat rows therefore come
        // after the animation.
        if (!isHeatPlay) {
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    final SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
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
                            dealWithGiftList(remGiftB);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    // The layout parameters are read after addView, because the FrameLayout gives
                    // the view its parameters when it is added; the view is then pinned
                    // bottom-centre at the 360 dimen square.
                    FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    layoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    layoutParam.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParam.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    ivSvgaTreasure.setImageDrawable(new SVGADrawable(videoItem));
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(remGiftB);
        }
    }


    private void addTreasureWebView(final TransBgWebView treasure, String url, double ratio) {
        // Without a ratio, the height is 1.04 times the screen width. A ratio replaces it with a
        // fraction of the screen height. Example: ratio 0.6 on a 2000 px tall screen gives 1200
        // px. The view is then kept in gameWebview for the background click.
        FrameLayout.LayoutParams ol = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        if (ratio != 0) {
            ol = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight() * ratio));
        }

        ol.gravity = Gravity.BOTTOM;
        ol.setMargins(0, 0, 0, 0);
        gameWebview = treasure.setUrl(url);
        mContentView.addView(gameWebview, ol);
    }

    private void addTreasureWebView(TransBgWebView treasure, String url) {
        // Same bottom layout at 1.04 times the screen width, but the view is not stored in
        // gameWebview.
        FrameLayout.LayoutParams ol = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() * 1.04));
        ol.gravity = Gravity.BOTTOM;
        ol.setMargins(0, 0, 0, 0);
        mContentView.addView(treasure.setUrl(url), ol);
    }

    private void addWebView(TransBgWebView treasure, String url) {


        // A full-screen layout pinned to the top, used for game messages and for innerWeb banners
        // whose type is not "0".
        FrameLayout.LayoutParams ol = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ol.gravity = Gravity.TOP;
        ol.setMargins(0, 0, 0, 0);
        mContentView.addView(treasure.setUrl(url), ol);

    }


    //处理游戏banner跟跳转
    private void dealWithEggGame(final List<BannerBean> egginfoBean2) {
        bottomRightCell.setBannerDataForGame(egginfoBean2);
        bottomRightCell.setOnClickBannerGameListener(new BottomRightCell.OnClickBannerGameListener() {

            @Override
            public void callback(int position) {
                bannerJump(egginfoBean2, position);
            }
        });

    }

    //处理广播消息跟广播跳转
    private void dealWithEgg(final List<BannerBean> egginfoBean2) {
        bottomRightCell.setBannerData(egginfoBean2);
        bottomRightCell.setOnClickBannerListener(new BottomRightCell.OnClickBannerListener() {

            @Override
            public void callback(int position) {
                bannerJump(egginfoBean2, position);
            }
        });
    }

    private void bannerJump(List<BannerBean> egginfoBean2, int position) {
        // Actions containing "innerWeb" are rewritten by replacing the first "kkaudio" with "http"
        // so Uri can parse them. The non-empty query parameters then go into a map.
        boolean isWebView = false;
        if (egginfoBean2.get(position).getAction().contains("innerWeb")) {
            isWebView = true;
        }
        if (isWebView) {//innerWeb
            String banner = egginfoBean2.get(position).getAction();
            banner = banner.replaceFirst("kkaudio", "http");
            Uri gResults = Uri.parse(banner);

            Map<String, String> mThoseReportMap = new HashMap<>();
            Set<String> names = gResults.getQueryParameterNames();
            for (String s : names) {
                if (!Utlis.isEmp(gResults.getQueryParameter(s))) {
                    mThoseReportMap.put(s, gResults.getQueryParameter(s));
                }
            }
            try {
                if ("innerWeb".equals(gResults.getHost())) {
                    // The user and room ids are appended with "&" when the url already has a
                    // query, and with "?" otherwise. A missing url parameter throws inside the try
                    // and ends in the catch below.
                    String url = mThoseReportMap.get("url") + (mThoseReportMap.get("url").contains("?") ? "&" : "?") +
                            "user_id=" + UserManager.user_id + "&room_id=" + mRoomId;

                    if ("0".equals(mThoseReportMap.get("type"))) {
                        LoadingDialog.show(this);
                        final TransBgWebView treasure = new TransBgWebView(getContext());
                        treasure.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (mHandler == null) {
                                    return;
                                }
                                Message msg = new Message();
                                msg.obj = treasure;
                                msg.what = REMOVE_TREASURE;
                                mHandler.sendMessage(msg);
                            }
                        });
                        // The ratio parameter is a percentage. Example: "60" becomes 0.6 of the
                        // screen height, and no ratio gives 0, which selects the width-based
                        // height.
                        addTreasureWebView(treasure, url, mThoseReportMap.get("ratio") != null ? Double.parseDouble(mThoseReportMap.get("ratio")) / 100 : 0);
                    } else {
                        LoadingDialog.show(this);
                        final TransBgWebView treasure = new TransBgWebView(getContext());
                        treasure.setCompleteListener(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (mHandler == null) {
                                    return;
                                }
                                Message msg = new Message();
                                msg.obj = treasure;
                                msg.what = REMOVE_TREASURE;
                                mHandler.sendMessage(msg);
                            }
                        });
                        addWebView(treasure, url);
                    }
                }
            } catch (Exception e) {
                // Any failure while opening the inner web view stops the loading dialog and logs
                // the message.
                LoadingDialog.stop();
                Log.e(getActivity().getComponentName().toString(), e.getMessage());

            }
        } else {
            // Other actions set Constant.CLICK_ROOM_ID and the banner's full-screen flag before
            // Utlis.dealWithAction runs them.
            Constant.CLICK_ROOM_ID = mRoomId;
            Constant.WEBVIEW_IS_FULL = egginfoBean2.get(position).getIs_full();
            Utlis.dealWithAction(this, egginfoBean2.get(position).getAction(), getSupportFragmentManager());
        }
    }

    private void getBanner(RoomBean roomBean) {

        // Position 10 feeds the game banners and position 5 feeds the room banners. Each reply is
        // filtered by comparing the user's wealth balance, parsed as a long, with each banner's
        // wealth_value.
        PublicApi.getAdCustomerForRoom(10, "", new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> l = (List<BannerBean>) data;
                bannerListGame.clear();
                for (BannerBean bb : l) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bb.getWealth_value()) {
                        bannerListGame.add(bb);
                    }
                }
                dealWithEggGame(bannerListGame);
            }

            @Override
            public void error(String err) {
                ToastUtils.show(err);
            }

            @Override
            public void onCodeError(int code, String err) {
                ToastUtils.show(err);
            }
        });

        if (roomBean == null || roomBean.getRoom_type() == null) {
            return;
        }
        String url;
        int type_id = roomBean.getRoom_type().getId();

        // Room type ids 4 and 14 send "1" as the second argument; every other type sends an empty
        // string.
        url = (type_id == 4 || type_id == 14) ? "1" : "";
        PublicApi.getAdCustomerForRoom(5, url, new ResponseListener() {
            @Override
            public void success(Object data) {
                List<BannerBean> l = (List<BannerBean>) data;
                bannerList.clear();
                for (BannerBean bb : l) {
                    if (Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance()) >= bb.getWealth_value()) {
                        bannerList.add(bb);
                    }
                }
                dealWithEgg(bannerList);
            }

            @Override
            public void error(String err) {
                ToastUtils.show(err);
            }

            @Override
            public void onCodeError(int code, String err) {
                ToastUtils.show(err);
            }
        });
    }


    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void showCar() {
        // Plays each owned attire with goods_type 2 and is_new_mount "0" as a type-3 animation
        // into flCar; mounts with other flags are not played here.
        for (DiyMallBean.DiyItemBean diyItemBean : UserManager.getInstance().getUserBean().getAttires()) {
            if (diyItemBean.getGoods_type() == 2) {
                if ("0".equals(diyItemBean.getIs_new_mount()))
                    BaisAniUtil.getInstance().playAni(VoiceMusicActivity.this, 3, diyItemBean.getGoods_id() + "", diyItemBean.getAnimate_resource(), flCar, player);
            }
        }
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean refRoomSpanpk) {

    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean roomSpanpk) {

    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean roomSpanpk) {

    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean roomSpanpk) {

    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean roomSpanpk) {

    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean refRoomSpanpk) {

    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean roomSpanpk) {

    }

    @Override
    public boolean statusBarDarkFont() {
        return false;

    }
}
