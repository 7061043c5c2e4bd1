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

public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    /**
     * what codes handled by mHandler. Each value must stay distinct, because the switch dispatches
     * on them.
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
     * Keys for values passed into this activity.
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

    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    private ObjectAnimator animator;

    private CountDownTimer countDownTimer;
    private boolean isPlaying = false;
    TransBgWebView gameWebview;
    private int mRoomSFtype = 0;
    private LinearLayoutManager linearLayoutManager;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    private SwiRcyAdapter messa_adapter;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;


    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    private String mRoomId;
    /**
     * 主播头像
     */
    TextView tvZcName;
    UserHeadImageView ivZc;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private DaojishiCell cellDaojishi;
    private NewChatMoreDialog newChatMoreDialog;
    private IMChatDialog imChatDialog;
    private EditText ed;
    private RelativeLayout rlFs;
    private TextView tvFs;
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

    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.tv_name_add)
    TextView tvNameAdd;

    private Animation animationInFromBottom;
    private boolean canLook;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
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
    private List<ChatUserHeadItemView> userHeadItemViews;

    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * ov_s, tim_s and tc_s run in parallel by index. For slot i they hold whether it is busy, its
     * hide deadline in epoch milliseconds, and its view. tc_s.get(i) assumes tc_s holds one view
     * for each of the four slots.
     */
    private boolean ov_s[] = new boolean[]{false, false, false, false};
    private long tim_s[] = new long[]{0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    /**
     * Built without a Looper argument, the Handler runs on the looper of the thread that
     * constructs the activity. The slot arrays and queues are not locked, so they should only be
     * changed on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            //礼物
            RoomImMessageBean bean = new RoomImMessageBean();
            // When obj is not a RoomImMessageBean, the cases below work on an empty bean rather
            // than null.
            if(msg.obj instanceof  RoomImMessageBean){
                bean = (RoomImMessageBean) msg.obj;
            }

            switch (msg.what){
                case ADD_GIFT:
                    // A gift first tries to merge into a slot already showing. When setNUMGift
                    // returns true, that slot has taken it, and only its count animation and
                    // deadline change. Each branch returns after posting one message, so a gift
                    // lands in at most one place.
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

                    // If no slot merges it, the first free slot takes the gift. When all four are
                    // busy, it waits in giftTC until an out-animation frees a slot.
                    for(int i = 0;i < ov_s.length;i++){
                        if(!ov_s[i]){
                            Message message = new Message();
                            message.what = GO_GIFT;
                            message.obj = bean;
                            message.arg1 = i;
                            mHandler.sendMessage(message);
                            return;
                        }
                    }

                    //添加到队列
                    giftTC.add(bean);

                    break;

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

                case REMO_GIFT:

                    long endTime1 = System.currentTimeMillis() ;

                    // Every slot whose deadline has passed is slid out, not only the slot that
                    // posted this message. A REMO_GIFT queued by GO_GIFT can fire after
                    // ADD_NUM_GIFT has pushed that slot's deadline later. The tim_s check then
                    // keeps the slot up, and the later REMO_GIFT takes it down.
                    for(int i = 0;i < ov_s.length;i++){
                        if(endTime1 >= tim_s[i]){
                            final int index = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    //移走
                                    ov_s[index] = false;
                                    //排队
                                    if(giftTC.size() > 0){
                                        Message message = new Message();
                                        message.what = ADD_GIFT;
                                        // remove(0) takes the oldest waiting gift, so queued gifts
                                        // show in arrival order. Going back through ADD_GIFT lets
                                        // the gift still merge into a slot on screen before it
                                        // claims the freed one.
                                        message.obj = giftTC.remove(0);
                                        sendMessage(message);
                                    }
                                }
                            });
                        }
                    }

                    break;

                case COLLECT_DIA:
                    // The collect prompt is skipped when there is no room bean or the room is
                    // already collected.
                    if(RoomManager.getInstance().getmRoomBean() == null) return;
                    if(RoomManager.getInstance().getmRoomBean().isIs_collect()){
                        return;
                    }
                    CollectItem collectItem = new CollectItem(completeListener);
                    messa_adapter.setData(RoomManager.getInstance().addMess(collectItem));
                    kongzhiChatRec();
                    break;

                case ADD_USER:

                    // addUs works as a queue. Only its head is animated, and complete() removes
                    // that head and posts ADD_USER for the next one, so entry animations play one
                    // at a time.
                    if(addUs.size() == 0) return;
                    if(addUs.get(0) == null) return;
                    RoomImMessageBean data = addUs.get(0);
                    String joinAni = data.getJoinAni();
                    boolean bigCar = data.isBigCar();
                    if(!Utlis.isEmp(joinAni)){

                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // The fan-badge layout is used only for a small entry, not a big car,
                        // whose is_use_fans is "1". Every other entry takes the generic layout
                        // below.
                        if(!bigCar && Objects.equals(data.getIs_use_fans(),"1")){

                            if(!Utlis.isEmp(data.getS_small_image())){
                                // "juxing1" to "juxing3" are keys naming layers in the SVGA asset.
                                // The dynamic image and text replace those layers, so the keys
                                // must match the asset.
                                dynamicEntity.setDynamicImage(data.getS_small_image(), "juxing1");
                            }

                            String nn1 = data.getNn();
                            if(!Utlis.isEmp(nn1)){
                                // Names longer than three characters are cut to three plus an
                                // ellipsis. For example, "abcdef" becomes "abc...".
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
                        // Big-car entries play in flCar, all others in ivSvgaCar.
                        BaisAniUtil.getInstance().playEntry(getContext(), data.getWealth_min(),  joinAni, bigCar? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {
                                // flCar is null once the views are unbound, so a callback arriving
                                // after that does nothing.
                                if(flCar == null)
                                {
                                    return;
                                }
                                // Another user's mount plays only when RoomManager.isPlayAni is on
                                // and is_new_mount is "0". The current user's own entry always
                                // goes through showCar().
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

                            @Override
                            public void complete() {
                                // Drops the finished head and posts ADD_USER only while entries
                                // remain. The size checks keep remove(0) from throwing on an empty
                                // list.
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
                    }
                    break;

                case REMOVE_TREASURE:
                case REMOVE_WEBVIEW:
                    // Both codes need msg.obj to be the TransBgWebView to take off mContentView.
                    // Any other object fails the cast.
                    TransBgWebView treasureWebView = (TransBgWebView)msg.obj;
                    mContentView.removeView(treasureWebView);
                    break;
                case PK_ROTATION:

                    // Clears any other queued PK_ROTATION so that several posts collapse into one
                    // pkAni call.
                    removeMessages(PK_ROTATION);

                    pkAni();
                    break;
            }
        }
    };

    private List<RoomImMessageBean> addUs = new ArrayList<>();
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    // 新用户进房两分钟后弹出首充弹窗
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String s) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            // Records "1" under "new_user_first_entry_room" once the first-charge dialog has been
            // shown. The dialog callback opens recharge with "1".
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;
    private int tempAnCount = 0;

}
