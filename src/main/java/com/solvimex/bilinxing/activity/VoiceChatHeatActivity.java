package com.solvimex.bilinxing.activity;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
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
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomGiftGivingView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Room screen that queues gift popups and entry animations through mHandler and receives room
 * events as a RoomManagerListener.
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    /**
     * Every handler message code must stay distinct, since mHandler picks its branch only by
     * msg.what.
     */
    public static final int ADD_GIFT = 10001;
    public static final int ADD_NUM_GIFT = 10004;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    /**
     * The gift popup slots tc1..tc4, in that order. It must hold at least as many views as ov_s
     * has entries before the first ADD_GIFT, or tc_s.get(i) throws IndexOutOfBoundsException.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    public static final int GO_GIFT = 10003;

    public static final int REMO_GIFT = 10002;
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;

    public static final int COLLECT_DIA = 10008;

    public static final int REMOVE_TREASURE = 10009;

    public static final int ANI_LUCKY_BAG = 10010;

    public static final int ADD_USER = 10005;

    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    /**
     * Per-slot busy flag. Index i matches tc_s.get(i).
     */
    private boolean[] ov_s = {false, false, false, false};
    /**
     * Per-slot time in epoch milliseconds before which REMO_GIFT leaves the slot alone. GO_GIFT
     * and ADD_NUM_GIFT push it forward.
     */
    private long[] tim_s = {0, 0, 0, 0};

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Each
     * branch runs there one message at a time, and a sendMessage from inside a branch runs only
     * after the current branch returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If obj is not a RoomImMessageBean, an empty bean is used, so the branches below
            // never get a null bean.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }

            if (ADD_GIFT == msg.what) {
                // Merging takes priority. A gift that an occupied slot accepts through setNUMGift
                // raises that slot's count instead of opening a new popup.
                for (int i = 0; i < ov_s.length; i++) {
                    //如果这个坑位满了
                    if (ov_s[i] && tc_s.get(i).setNUMGift(bean)) {
                        Message msgN = new Message();
                        msgN.what = ADD_NUM_GIFT;
                        msgN.obj = bean;
                        msgN.arg1 = i;
                        sendMessage(msgN);
                        return;
                    }
                }
                // No slot merged it, so the lowest-index free slot is used.
                for (int i = 0; i < ov_s.length; i++) {
                    //如果这个坑位没满
                    if (!ov_s[i]) {
                        Message msgN = new Message();
                        msgN.what = GO_GIFT;
                        msgN.obj = bean;
                        msgN.arg1 = i;
                        sendMessage(msgN);
                        return;
                    }
                }
                // All slots are busy. The gift waits here in arrival order until a slot's exit
                // animation ends.
                giftTC.add(bean);

            } else if (REMO_GIFT == msg.what) {
                long nowTime = System.currentTimeMillis();
                for (int i = 0; i < ov_s.length; i++) {
                    // Every slot whose time has passed is checked, not just the one for this
                    // message. A slot extended by ADD_NUM_GIFT fails this test and stays up.
                    if(nowTime >= tim_s[i]){
                        // A copy is needed because the anonymous listener can capture only
                        // effectively final locals.
                        int s = i;
                        AniUtil.outTangchuGift(tc_s.get(i),new AniUtil.OnAniUtilLister(){
                            @Override
                            public void onAniEnd() {
                                // The slot is freed only after its exit animation ends, so a new
                                // gift never lands in a slot that is still animating out. The
                                // oldest waiting gift is then sent back through ADD_GIFT.
                                ov_s[s] = false;
                                if(giftTC.size()>0){
                                    Message msgN = new Message();
                                    msgN.what = ADD_GIFT;
                                    msgN.obj = giftTC.remove(0);
                                    sendMessage(msgN);
                                }
                            }
                        });
                    }
                }
            } else if (GO_GIFT == msg.what) {
                // Expiry and the delayed REMO_GIFT use the same 2800 ms. For example, a gift shown
                // at t=1000 expires at 3800, and the removal check also fires at 3800.
                long nowTime = System.currentTimeMillis() + 2800L;
                ov_s[msg.arg1] = true;
                tim_s[msg.arg1] = nowTime;
                tc_s.get(msg.arg1).setBean(bean);
                AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                Message msgX = new Message();
                msgX.what = REMO_GIFT;
                msgX.obj = bean;
                sendMessageDelayed(msgX, 2800L);
            } else if (ADD_NUM_GIFT == msg.what) {
                for (int i = 0; i < tc_s.size(); i++) {
                    if (i == msg.arg1) {
                        // A combo extends the slot to 1800 ms from now. For example, a popup shown
                        // at 0 expires at 2800. A combo at 2000 moves expiry to 3800, so the
                        // REMO_GIFT at 2800 skips the slot and the one at 3800 removes it.
                        long nowTime = System.currentTimeMillis() + 1800L;
                        tim_s[i] = nowTime;
                        AniUtil.showNumTangchuGift(tc_s.get(i));
                        Message msgX = new Message();
                        msgX.what = REMO_GIFT;
                        msgX.obj = bean;
                        sendMessageDelayed(msgX, 1800L);
                    }
                }
            } else if (REMOVE_WEBVIEW == msg.what) {
                TransBgWebView view = (TransBgWebView) msg.obj;
                mContentView.removeView(view);
            } else if (REMOVE_TREASURE == msg.what) {
                TransBgWebView view = (TransBgWebView) msg.obj;
                mContentView.removeView(view);
            } else if (ADD_USER == msg.what) {
                //直接从队列中直接播放,然后更新mhander
                if (addUs.size() == 0) return;
                if (addUs.get(0) == null) return;
                // Only the head of addUs plays. It is removed in complete(), which then triggers
                // the next entry, so entry animations play one after another.
                RoomImMessageBean roomImMessageBean = addUs.get(0);
                final String joinAni = roomImMessageBean.getJoinAni();
                final boolean bigCar = roomImMessageBean.isBigCar();
                // With no entry animation, nothing is played and complete() is not reached from
                // here.
                if (!Utlis.isEmp(joinAni)) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    boolean IsUseFans = "1".equals(roomImMessageBean.getIs_use_fans());
                    // The fan-club layout is used only for a small-car entry by a fan. Big cars
                    // always use the other branch.
                    if (!bigCar && IsUseFans) {
                        if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                        }
                        //设置昵称
                        String nicknameStr = roomImMessageBean.getNn();
                        // Nicknames longer than 3 characters are cut to 3 plus "...". For example,
                        // "ABCDE" becomes "ABC..." before the come-in text is appended.
                        if (!Utlis.isEmp(nicknameStr) && nicknameStr.length() > 3) {
                            nicknameStr = nicknameStr.substring(0, 3) + "...";
                        }
                        nicknameStr += getString(R.string.come_in);
                        TextPaint textPaintNN = new TextPaint();
                        textPaintNN.setColor(Color.WHITE);
                        // TextPaint sizes are in pixels. The keys juxing1..juxing3 name the image
                        // and text slots that SVGADynamicEntity fills in the entry animation.
                        textPaintNN.setTextSize(36f);
                        dynamicEntity.setDynamicText(nicknameStr, textPaintNN, "juxing2");

                        //设置粉丝团名称
                        String fansName = roomImMessageBean.getFans_name();
                        if (!TextUtils.isEmpty(fansName)) {
                            TextPaint textPaintName = new TextPaint();
                            textPaintName.setColor(Color.WHITE);
                            textPaintName.setTextSize(24f);
                            dynamicEntity.setDynamicText(fansName, textPaintName, "juxing3");
                        }
                    } else {
                        // This sets the small-car container's height even when bigCar is true and
                        // flCar is the one played in.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                        params.height = dimensionPixelOffset;
                        //设置昵称
                        String nicknameStr = roomImMessageBean.getNn();
                        if (!Utlis.isEmp(nicknameStr) && nicknameStr.length() > 3) {
                            nicknameStr = nicknameStr.substring(0, 3) + "...";
                        }
                        nicknameStr += getString(R.string.come_in);
                        //设置头像
                        if (!Utlis.isEmp(roomImMessageBean.getS_small_image())) {
                            dynamicEntity.setDynamicImage(roomImMessageBean.getS_small_image(), "juxing1");
                        }
                        //设置进房氛围
                        TextPaint textPaintJJS = new TextPaint();
                        String color = roomImMessageBean.getJoin_animation_color();
                        if (!Utlis.isEmp(color)) {
                            // Color.parseColor needs hex digits after "#", for example "FF0000"
                            // gives "#FF0000". Anything else throws IllegalArgumentException.
                            int parseColor = Color.parseColor("#" + roomImMessageBean.getJoin_animation_color());
                            textPaintJJS.setColor(parseColor);
                        } else {
                            //设置默认颜色
                            textPaintJJS.setColor(Color.WHITE);
                        }
                        textPaintJJS.setTextSize(24f);
                        dynamicEntity.setDynamicText(nicknameStr, textPaintJJS, "juxing2");
                    }
                    // A big car plays in flCar and any other entry plays in ivSvgaCar.
                    BaisAniUtil.getInstance().playEntry(getContext(), roomImMessageBean.getWealth_min(), joinAni, bigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                        @Override
                        public void start(){
                            if(flCar == null){
                                return;
                            }
                            // When the local user enters, showCar() is called and the mount
                            // animation below is skipped.
                            if (Objects.equals(UserManager.user_id, roomImMessageBean.getUid())) {
                                showCar();
                                return;
                            }
                            // Another user's mount plays only when the room-wide isPlayAni flag is
                            // on and the entry is not a new mount.
                            if (RoomManager.getInstance().isPlayAni) {
                                if ("0".equals(roomImMessageBean.getIs_new_mount())) {
                                     BaisAniUtil.getInstance().playAni(VoiceChatHeatActivity.this, 3, roomImMessageBean.getRid(), roomImMessageBean.getRres(), flCar, player);
                                }
                            }
                        }
                        @Override
                        public void complete() {
                            if (addUs.size() == 0) return;
                            // The played head is dropped first, so the next ADD_USER finds the
                            // next entry at index 0.
                            addUs.remove(0);
                            if (addUs.size() == 0) return;
                            Message msg = new Message();
                            msg.what = ADD_USER;
                            msg.arg2 = 2;
                            if (mHandler != null) {
                                mHandler.sendMessage(msg);
                            }
                        }
                    });

                }
            } else if (COLLECT_DIA == msg.what) {
                //显示收藏弹窗
                if (RoomManager.getInstance().getmRoomBean() == null) return;
                // The collect prompt is added only while the room is loaded and not yet collected.
                if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                    return;//已收藏
                }
                // addMess returns the full message list, which replaces the adapter data before
                // the chat list is adjusted.
                List<RoomImMessageBean> mListMess = RoomManager.getInstance().addMess(new CollectItem(completeListener));
                messa_adapter.setData(mListMess);
                kongzhiChatRec();
            }
        }
    };
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter messa_adapter;
    private boolean canLook;
    private boolean isFirstPay;
    private BottomRightCell bottomRightCell;
    private NewChatMoreDialog newChatMoreDialog;
    private EventBus eventBus;
    private boolean isShowZhuanpan;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private DaojishiCell cellDaojishi;
    private CountDownTimer countDownTimer;
    private EditText ed;
    private SVGAVideoEntity entity;
    //动画集合
    private List<RoomGiftGivingView> finalReceiveViewList;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;

    @BindView(R.id.bzp)
    BaisZPan bzp;
    UserHeadImageView ivZc;
    TextView tvZcName;
    ImageView ivhostV;
    RelativeLayout llHost;

    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;


    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;

    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;
    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    TransBgWebView gameWebview;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;

    @BindView(R.id.tv_name_add2)
    TextView tvNameAdd2;

    @BindView(R.id.pk_view)
    PKView mPkview;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;

    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;

    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;

    private ImageView ivSendImage;
    private ImageView ivJd;

    private FrameLayout fls;
    private RelativeLayout rlFs;
    private TextView tvFs;

    @BindView(R.id.us_name)
    TextView usName;

    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.iv_xd_1)
    ImageView ivXd1;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.tv_xd_zb)
    TextView tvXdZb;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.tv_heart_go_fix)
    TextView tvHeartGoFix;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;

    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;

    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;

    @BindView(R.id.iv_xd_d_fix)
    ImageView iv_xd_d_fix;

    @BindView(R.id.ll_xd)
    LinearLayout llXd;

    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;

    private boolean isPlaying = false;
    private IMChatDialog imChatDialog;
    private CompleteListener completeListener;


    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.tv_mes)
    TextView tvMes;

    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;

    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.iv_user)
    ImageView ivUser;

    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;

    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;

    @BindView(R.id.iv_level_num)
    ImageView ivLevelNum;
    @BindView(R.id.chat_user_1)
    ChatUserHeadHeatItemView chatUser1;
    @BindView(R.id.chat_user_2)
    ChatUserHeadHeatItemView chatUser2;
    @BindView(R.id.chat_user_3)
    ChatUserHeadHeatItemView chatUser3;
    @BindView(R.id.chat_user_4)
    ChatUserHeadHeatItemView chatUser4;
    @BindView(R.id.chat_user_5)
    ChatUserHeadHeatItemView chatUser5;
    @BindView(R.id.chat_user_6)
    ChatUserHeadHeatItemView chatUser6;
    @BindView(R.id.chat_user_7)
    ChatUserHeadHeatItemView chatUser7;
    @BindView(R.id.chat_user_8)
    ChatUserHeadHeatItemView chatUser8;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;

    private int mRoomSFtype = 0;//房间收费类型
    private String mRoomId;//房间id

    /**
     * Gifts waiting for a free popup slot, oldest first.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();

    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    //进房动画队列
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    private int tempAnCount = 0;
    //首充
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // After 120 * 1000 ms, that is 2 minutes, the first-charge dialog is shown. The 1000
            // ms ticks do nothing.
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String gift_id) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            // Records in shared preferences that this user has had a first room entry.
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    SVGAImageView animationView = null;
    private ArrayList<Bitmap> as_heart = new ArrayList<>();
    private boolean isHeatPlayIng = false;
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;
}
