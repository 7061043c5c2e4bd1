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

public class GameChatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.loading_image)
    ImageView loadingImage;
    @BindView(R.id.loading_ll)
    LinearLayout loadingll;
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
    @BindView(R.id.ll_xd)
    LinearLayout llXd;
    @BindView(R.id.shrinkage_image)
    ImageView shrinkageImage;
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
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.chat_an)
    ImageView chatAn;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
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
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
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
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_IMG = "room_Img";
    public static final String ROOM_TYPE = "room_Type";
    public static final int REMO_GIFT = 10002;//移除gift
    public static final int ADD_GIFT = 10001;//添加gift
    public static final int GO_GIFT = 10003;//开始执行gift动画
    public static final int ADD_NUM_GIFT = 10004;//开始执行gift 数字动画
    public static final int ADD_USER = 10005;//进场动画
    public static final int RED_ROTATION = 10006;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int LOADING_MISS = 10009;//加载页面消失
    public static final int INVITE_USER = 10011;//游戏邀请上麦
    public static final int REMOVE_TREASURE = 10010;//移除宝箱中奖动画
    UserHeadImageView ivZc;
    private EventBus eventBus;
    private TextView tvFs;
    private RelativeLayout rlFs;
    TransBgWebView gameWebview;
    private boolean canLook;
    private LinearLayoutManager linearLayoutManager;
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    private SwiRcyAdapter messa_adapter;
    private boolean isPlaying = false;
    private ObjectAnimator animator;
    private Animation animationInFromBottom;
    private CompleteListener completeListener;
    private CountDownTimer countDownTimer;

    /**
     * sud
     */
    private ISudFSTAPP mISudFSTAPP;
    private int mRoomSFtype = 0;
    private String gameId;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();

    private List<RoomImMessageBean> addUs = new ArrayList<>();//进场动画队列

    private List<BannerBean> bannerListGame = new ArrayList<>();
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();
    private BaisAniPlayer entryPlayer = new BaisAniPlayer();
    private boolean bExitAfterUnReady = false;


    private String mRoomId;
    private List<ChatGameUserHeadItemView> userHeadItemViews;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;


    private String appCode = "";
    private IMChatDialog imChatDialog;
    private NewChatMoreDialog newChatMoreDialog;
    private EditText ed;
    private ImageView ivJd;
    int content = 0;

    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * Gift popup slots: ov_s marks a slot as showing, tim_s holds the time in millis after which
     * it may be removed, and tc_s holds its view. All three are indexed by slot, so tc_s needs at
     * least as many entries as ov_s.
     */
    private boolean[] ov_s = new boolean[]{false, false, false, false};
    private long[] tim_s = new long[]{0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();


    /**
     * Created with the activity on the main thread, so every case runs on the UI thread and the
     * slot arrays and queues below are touched from one thread only.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When msg.obj is not a RoomImMessageBean (null, or a web view for the removal cases),
            // the cases see a fresh empty bean.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                // Several delayed REMO_GIFT messages can be pending at once. Each one only removes
                // slots whose deadline has passed, so a slot whose deadline was pushed back by a
                // combo survives the older message.
                case REMO_GIFT://移除gift
                    long curr = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {
                        if (curr >= tim_s[i]) {
                            // Copy of the loop index so the listener can use it, since i is not
                            // effectively final.
                            int s = i;
                            //执行出场动画
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is marked free only after the exit animation ends,
                                    // so a new gift cannot land in it mid-animation.
                                    ov_s[s] = false;
                                    // Each freed slot pulls at most one waiting gift, oldest
                                    // first, back through ADD_GIFT.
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
                    // First pass: try to merge the gift into a slot already showing. setNUMGift
                    // returning true means that slot took it as a combo.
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
                                // Returning skips the free-slot pass and the wait queue, so one
                                // gift is never shown twice.
                                return;
                            }
                        }
                    }
                    // Second pass: the first free slot, lowest index first, gets the gift.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {//当前gt是否显示
                            //添加gift动画
                            //开始执行gift动画
                            Message message = new Message();
                            message.what = GO_GIFT;
                            message.obj = bean;
                            message.arg1 = i;
                            sendMessage(message);
                            return;
                        }
                    }
                    //都在使用，加入等待队列
                    giftTC.add(bean);
                    break;
                case ADD_NUM_GIFT://添加gift 数字动画
                    // Only the slot index passed in arg1 is acted on.
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            // A combo moves the slot's deadline to now + 1800. For example, a gift
                            // shown at t=0 has a deadline of 2800. A combo at t=2000 moves it to
                            // 3800, so the REMO_GIFT due at 2800 skips the slot and the one due at
                            // 3800 removes it.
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
                    // A new gift stays at least 2800 ms. The deadline and the delayed removal use
                    // the same value, so the removal finds the deadline reached.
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
                case REMOVE_TREASURE:
                // Both cases expect msg.obj to be a TransBgWebView. Any other object makes the
                // cast throw.
                case REMOVE_WEBVIEW://移除动画 WebView
                    TransBgWebView o = (TransBgWebView) msg.obj;
                    mContentView.removeView(o);
                    break;
                case LOADING_MISS:
                    loadingll.setVisibility(View.GONE);
                    break;
                case INVITE_USER://游戏邀请上麦
                    // The invite dialog is shown only to a user who holds no mic seat and is not
                    // the host.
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
                                // Accepting asks for the first empty seat only, then stops.
                                // Failures are ignored.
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
                        dialog.setyClick(R.string.accept_invitation, 5, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }
                    break;
                case ADD_USER://display进场动画
                    // The head of addUs is the entry now playing. It is removed only in
                    // complete(), so these early returns leave it at the head.
                    if (addUs.size() == 0) {
                        return;
                    }
                    if (addUs.get(0) == null) {
                        return;
                    }
                    RoomImMessageBean troomImMessageBean = addUs.get(0);
                    String joinAni = troomImMessageBean.getJoinAni();
                    boolean qiang = troomImMessageBean.isBigCar();
                    if (Utlis.isEmp(joinAni)) {
                        return;
                    }
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // Big-car entries, and entries without the fans flag set to "1", use the
                    // taller layout with a tinted name. Other entries get a larger white name plus
                    // a fan-group name.
                    if (qiang || !Objects.equals(troomImMessageBean.getIs_use_fans(), "1")) {
                        ViewGroup.LayoutParams layoutParams = ivSvgaCar.getLayoutParams();
                        // This assumes the car container sits in a RelativeLayout. Any other
                        // parent makes the cast throw.
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                        layoutParams1.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                        String substring1 = troomImMessageBean.getNn();
                        // Long nicknames are cut to three characters, e.g. "abcdefg" becomes
                        // "abc...". Shorter or empty names are used as they are.
                        if (!Utlis.isEmp(substring1) && substring1.length() > 3) {
                            substring1 = substring1.substring(0, 3) + "...";
                        }
                        String str = substring1 + getString(R.string.come_in);
                        if (!Utlis.isEmp(troomImMessageBean.getS_small_image())) {
                            // "juxing1", "juxing2" and "juxing3" are the layer keys in the SVGA
                            // file that receive the avatar, the entry text and the fan name.
                            dynamicEntity.setDynamicImage(troomImMessageBean.getS_small_image(), "juxing1");
                        }
                        TextPaint textPaint = new TextPaint();
                        if (!Utlis.isEmp(troomImMessageBean.getJoin_animation_color())) {
                            // The colour arrives without the leading '#', e.g. "FF8800" becomes
                            // "#FF8800". A value Color.parseColor cannot read throws
                            // IllegalArgumentException.
                            textPaint.setColor(Color.parseColor("#" + troomImMessageBean.getJoin_animation_color()));
                        } else {
                            textPaint.setColor(Color.WHITE);
                        }
                        textPaint.setTextSize(24);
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
                        // The fans layout draws the entry text at 36 (24 × 1.5), against 24 in the
                        // other layout.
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

                    // Big-car entries play in flCar, all others in ivSvgaCar.
                    BaisAniUtil.getInstance().playEntry(getContext(), troomImMessageBean.getWealth_min(), joinAni, qiang ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                        @Override
                        public void start() {
                            if (flCar == null) {
                                return;
                            }
                            // For other users, the mount animation plays only when room animations
                            // are on and is_new_mount is "0". For the current user, showCar() is
                            // called instead.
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
                            // Guard against the queue being emptied while the entry played, so
                            // remove(0) cannot throw.
                            if (addUs.size() == 0) {
                                return;
                            }
                            addUs.remove(0);
                            if (addUs.size() == 0) {
                                return;
                            }
                            Message message = new Message();
                            message.what = ADD_USER;
                            // The next entry is started only after the current one completes, so
                            // entry animations never overlap.
                            message.arg2 = 2;
                            if (mHandler != null) {
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    break;
                case RED_ROTATION:
                    break;
                case COLLECT_DIA:
                    if (RoomManager.getInstance().getmRoomBean() != null) {
                        // The collect prompt is added only when the room bean exists and the room
                        // is not yet collected.
                        if (!RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                            kongzhiChatRec();
                        }
                    }
                    break;
            }
        }
    };

}
