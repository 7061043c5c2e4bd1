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

public class RadioStationActivity extends MyActivity implements RoomManagerListener {
    public static final String ROOM_ID = "room_id";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";
    boolean isHeatPlay = false;
    /**
     * Message codes for mHandler's msg.what. ADD_GIFT (10001) is declared further down and must
     * stay distinct from these.
     */
    public static final int REMO_GIFT = 10002;
    public static final int GO_GIFT = 10003;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int REMOVE_TREASURE = 10009;
    TransBgWebView gameWebview;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    PKView mPkview;
    /**
     * 聊天表
     */

    private SwiRcyAdapter messa_adapter;
    private String mRoomId;
    private String hostId;
    private IMChatDialog imChatDialog;
    private LinearLayoutManager linearLayoutManager;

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
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;

    @BindView(R.id.iv_gifts)
    ImageView ivGifts;

    private ImageView iv_v;
    private TextView tvFs;
    private UserHeadImageView ivZc;
    private TextView tvZcName;
    private TextView tv_zc_title;
    ImageView ivPhb1;
    ImageView ivPhb2;
    ImageView ivPhb3;

    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    private boolean isPlaying = false;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    private RoomCounterCell cellCounter;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;
    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    private DaojishiCell cellDaojishi;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private NewChatMoreDialog newChatMoreDialog;
    private CompleteListener completeListener;
    private LinearLayout llIndicator;

    @BindView(R.id.tv_ht)
    TextView tvHt;
    private EventBus eventBus;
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
    private ImageView ivSendImage;

    private boolean canLook;

    private LinearLayout llRadioStationWish;

    private ConvenientBanner convenientBanner;
    private int mRoomSFtype = 0;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;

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
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    LinearLayout llXd;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    private ImageView ivJd;

    private RelativeLayout rlFs;
    private List<ChatUserHeadItemView> userHeadItemViews;

    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    boolean isTreasurePlay = false;
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    private EditText ed;


    public static final int ADD_GIFT = 10001;

    /**
     * Gifts waiting because all four popup slots were busy. Each time a slot's exit animation
     * ends, the oldest one is re-posted as ADD_GIFT.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Busy flag per popup slot. It runs parallel to tim_s and tc_s, and index i means the same
     * slot in all three.
     */
    private boolean ov_s[] = new boolean[]{false, false, false, false};
    /**
     * Wall-clock time in ms after which slot i may be animated out. GO_GIFT and ADD_NUM_GIFT push
     * it forward.
     */
    private long tim_s[] = new long[]{0, 0, 0, 0};
    /**
     * Must hold the four popup views in slot order before the first ADD_GIFT arrives, since the
     * handler reads indices 0 to 3 from it.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    /**
     * Created with no Looper, so it runs on the thread that builds the activity. That is the main
     * thread, and all the gift and entry queues are touched only here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages whose obj is not a RoomImMessageBean, or is null, are handled with an empty
            // bean.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                case ADD_GIFT: {
                    // First tries to merge the gift into a slot already showing, as a repeat of
                    // the same gift. If setNUMGift accepts it, that slot's count and lifetime are
                    // extended instead of using a new slot.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {
                            boolean b = tc_s.get(i).setNUMGift(bean);
                            if (b) {
                                Message message = new Message();
                                message.what = ADD_NUM_GIFT;
                                message.obj = bean;
                                message.arg1 = i;
                                sendMessage(message);
                                return;
                            }
                        }
                    }
                    // Otherwise the lowest free slot takes it. With no free slot, the gift falls
                    // through to the waiting list.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message m = new Message();
                            m.what = GO_GIFT;
                            m.obj = bean;
                            m.arg1 = i;
                            sendMessage(m);
                            return;
                        }
                    }
                    giftTC.add(bean);
                }
                break;
                case REMO_GIFT: {
                    // Every slot whose deadline has passed is animated out, not only the one this
                    // message was sent for. A slot that a repeat extended is left alone until the
                    // later REMO_GIFT sent by ADD_NUM_GIFT.
                    long ct = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ct >= tim_s[i]) {
                            final int s = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is marked free only after the exit animation ends,
                                    // so a queued gift cannot reuse a view that is still leaving.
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
                case GO_GIFT: {
                    long ct = System.currentTimeMillis();
                    // Shown for 2800 ms. For example, a gift shown at t=10000 gets a deadline of
                    // 12800, and the delayed REMO_GIFT then finds ct >= 12800.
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
                case ADD_NUM_GIFT: {
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            // A repeat gives the slot 1800 ms more from now. For example, shown at
                            // t=0 (deadline 2800) with a repeat at t=2000 gives a deadline of
                            // 3800. The REMO_GIFT due at 2800 skips the slot, and the one due at
                            // 3800 removes it.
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
                    // addUs is played strictly one at a time. The head is removed only in
                    // complete(), and complete() posts the next ADD_USER.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean roomImMessageBean = addUs.get(0);
                    String joinAni = roomImMessageBean.getJoinAni();
                    boolean isBigCar = roomImMessageBean.isBigCar();
                    if (!Utlis.isEmp(joinAni)) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Big-car entries and entries without the fans flag "1" use the taller 240
                        // container and small text. Fans entries use 36-size text plus the fans
                        // name.
                        if (isBigCar || !Objects.equals(roomImMessageBean.getIs_use_fans(), "1")) {
                            ((RelativeLayout.LayoutParams)ivSvgaCar.getLayoutParams()).height=getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            String nn = roomImMessageBean.getNn();
                            // Nicknames longer than 3 characters are cut to 3 plus an ellipsis.
                            // For example, "Alexander" becomes "Ale...".
                            if (!Utlis.isEmp(nn) && nn.length() > 3) {
                                nn = nn.substring(0, 3) + "...";
                            }
                            String text = nn + getString(R.string.come_in);
                            if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                                dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            if (!Utlis.isEmp(roomImMessageBean.getJoin_animation_color())) {
                                // The server color comes without the leading '#'. For example,
                                // "FF0000" becomes "#FF0000". Color.parseColor throws
                                // IllegalArgumentException on a value it cannot parse.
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
                        // Big cars play in flCar, and all other entries play in ivSvgaCar. The
                        // keys "juxing1" to "juxing3" must match the layer names inside the
                        // animation.
                        BaisAniUtil.getInstance().playEntry(getContext(),roomImMessageBean.getWealth_min(), joinAni, isBigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                // Returns when flCar is null, so no mount animation or showCar
                                // runs.
                                if (flCar == null) {
                                    return;
                                }
                                // For another user's entry, the mount animation plays only if the
                                // room-wide switch is on and the mount is not flagged new ("0").
                                // For the current user's own entry, showCar runs instead.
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
                                if (addUs.size() == 0) {
                                    return;
                                }

                                // Removes the entry that just finished. The size check above keeps
                                // remove(0) from throwing when the list is already empty.
                                addUs.remove(0);
                                if (addUs.size() == 0) {
                                    return;
                                }
                                Message message = new Message();
                                message.what = ADD_USER;
                                message.arg2 = 2;
                                if (mHandler != null) mHandler.sendMessage(message);
                            }
                        });
                    }
                }
                break;
                case REMOVE_TREASURE:
                case REMOVE_WEBVIEW: {
                    // Both codes share one path. msg.obj must be a TransBgWebView that was added
                    // to mContentView, or the cast fails.
                    TransBgWebView transBgWebView = (TransBgWebView) msg.obj;
                    mContentView.removeView(transBgWebView);
                }
                break;
                case COLLECT_DIA: {
                    // The collect prompt is added to the chat only once the room is loaded and the
                    // user has not yet collected it.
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

    private int tempAnCount = 0;


    /**
     * Pending room-entry messages. The head is the one playing or about to play.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();


    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    /**
     * Fires once after 120000 ms (60000 * 2). The ticks every 1000 ms do nothing.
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
            // Sets the "new_user_first_entry_room" flag to "1" after the first-charge dialog is
            // shown.
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

}
