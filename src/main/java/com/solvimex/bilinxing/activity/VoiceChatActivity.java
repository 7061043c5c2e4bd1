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

public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * These public string values act as shared keys. Changing them breaks any code that writes or
     * reads them under the old value.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_TYPE = "room_Type";
    public static final String ROOM_IMG = "room_Img";
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
    /**
     * These codes share one Handler switch, so each value must stay distinct.
     */
    public static final int ADD_GIFT = 10001;
    public static final int REMO_GIFT = 10002;
    public static final int GO_GIFT = 10003;
    public static final int ADD_NUM_GIFT = 10004;
    public static final int ADD_USER = 10005;
    public static final int REMOVE_WEBVIEW = 10007;
    public static final int COLLECT_DIA = 10008;
    public static final int REMOVE_TREASURE = 10009;
    private EventBus eventBus;
    private String mRoomId;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    //轮盘
    BaisZPan bzp;


    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    private SwiRcyAdapter messa_adapter;
    private NewChatMoreDialog newChatMoreDialog;
    ImageView ivHost;
    private boolean isShowZhuanpan = false;
    private CountDownTimer countDownTimer;
    private LinearLayoutManager linearLayoutManager;
    private PKView mPkview;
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
    private List<ChatUserHeadItemView> userHeadItemViews;

    private boolean isShowRedPacket = false;
    private boolean isShowRedStart;

    private CompleteListener completeListener;
    @BindView(R.id.ll_lw_tc)
    LinearLayout llLwTc;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.rl_dj2)
    ConstraintLayout rlDj2;
    @BindView(R.id.rl_dj3)
    RelativeLayout rlDj3;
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
    TransBgWebView gameWebview;
    @BindView(R.id.iv_zdl_yd)
    ImageView ivZdlYd;
    TextView tvXdZb;
    TextView tvZcName;
    private UserHeadImageView ivZc;
    TextView tvXdKsdjs;
    ImageView iv_xd_d;
    TextView tvXdGbxd;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    boolean isLuckyBagPlay = false;
    ArrayList<RoomImMessageBean> commonLuckyBagList = new ArrayList<>();
    private ImageView ivSendImage;
    private EditText ed;
    @BindView(R.id.iv_setting_yd)
    ImageView ivSettingYd;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    ImageView ivhostV;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.iv_svga_car)
    FrameLayout ivSvgaCar;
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
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.iv_gifts)
    ImageView ivGifts;
    @BindView(R.id.iv_add_user)
    ImageView ivAddUser;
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
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private DaojishiCell cellDaojishi;
    private BottomRightCell bottomRightCell;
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
    private int mRoomSFtype = 0;
    private IMChatDialog imChatDialog;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private TextView tvFs;
    private boolean isPlaying = false;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();
    private List<RoomImMessageBean> addUs = new ArrayList<>();
    //连击的索引
    private int currentInt = 0;
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * ov_s (busy flag), tim_s (hide deadline in ms) and tc_s (popup view) are parallel by slot
     * index. tc_s must hold at least ov_s.length views, or get(i) throws.
     */
    private boolean[] ov_s = {false, false, false, false};
    private long[] tim_s = {0, 0, 0, 0};
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    //礼物弹出、进场动画、移除网页等消息的处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Falls back to an empty bean when the message carries no RoomImMessageBean, so the
            // cases below never receive a null bean.
            RoomImMessageBean bean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bean = (RoomImMessageBean) msg.obj;
            }
            switch (msg.what) {
                case ADD_GIFT:
                    // A gift first tries to merge into a slot that is already showing; setNUMGift
                    // returning true means it was merged and only the count animation is needed.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (ov_s[i]) {//执行中的释放执行动画...如果正在执行动画 就查看是否能做合并 不能合并的..
                            if (tc_s.get(i).setNUMGift(bean)) {//如果合并了  就区合并数字....如果没有合并.就找一个空闲的位置 去展示 就执行 if walle 的区域.
                                Message msg2 = new Message();
                                msg2.what = ADD_NUM_GIFT;
                                msg2.obj = bean;
                                msg2.arg1 = i;
                                // The Handler's own sendMessage is used, so ADD_NUM_GIFT runs
                                // after this message returns, with the slot index in arg1.
                                sendMessage(msg2);
                                return;
                            }
                        }
                    }
                    // With no merge, the first idle slot takes the gift; slots are scanned from
                    // index 0.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message msg2 = new Message();
                            msg2.what = GO_GIFT;
                            msg2.obj = bean;
                            msg2.arg1 = i;
                            sendMessage(msg2);
                            return;
                        }
                    }
                    // All four slots are busy and none merged, so the gift waits in FIFO order
                    // until a slot frees in REMO_GIFT.
                    giftTC.add(bean);
                    break;
                case GO_GIFT:
                    long l1 = System.currentTimeMillis();
                    // A new popup stays for 2800 ms. For example, shown at t=1000 its deadline is
                    // 3800, and the delayed REMO_GIFT below fires at that time.
                    long l2 = l1 + 2800;
                    ov_s[msg.arg1] = true;
                    tim_s[msg.arg1] = l2;
                    tc_s.get(msg.arg1).setBean(bean);
                    AniUtil.goTangchuGift(tc_s.get(msg.arg1));
                    Message msg2 = new Message();
                    msg2.what = REMO_GIFT;
                    msg2.obj = bean;
                    mHandler.sendMessageDelayed(msg2, 2800);
                    break;
                case REMO_GIFT:
                    long s1 = System.currentTimeMillis();
                    // Every slot whose deadline has passed is animated out, not only the slot that
                    // posted this message. A slot whose deadline was pushed later by ADD_NUM_GIFT
                    // is skipped and waits for its own later REMO_GIFT.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (s1 >= tim_s[i]) {
                            int s = i;
                            AniUtil.outTangchuGift(tc_s.get(s), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is marked idle only after the out animation ends,
                                    // so a new gift cannot enter while the old one is still
                                    // leaving.
                                    ov_s[s] = false;
                                    if (giftTC.size() > 0) {
                                        Message msg4 = new Message();
                                        msg4.what = ADD_GIFT;
                                        // The oldest queued gift goes back through ADD_GIFT, so it
                                        // can still merge or take the freed slot.
                                        msg4.obj = giftTC.remove(0);
                                        mHandler.sendMessage(msg4);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case ADD_NUM_GIFT:
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            long s2 = System.currentTimeMillis();
                            long s3 = s2 + 1800;
                            // A merge resets the deadline to 1800 ms from now. For example, shown
                            // at t=0 (deadline 2800) and merged at t=2000, the deadline becomes
                            // 3800. The REMO_GIFT due at 2800 then skips this slot, and the one at
                            // 3800 removes it.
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
                    // plays and is removed only in complete(), which then posts the next ADD_USER.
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
                        // Ride entries and users without an active fan badge get the taller layout
                        // and a configurable text colour. Fan badge users get larger white text
                        // plus a separate fan name.
                        if (isBigCar || !Objects.equals(mRoomImMessageBean.getIs_use_fans(), "1")) {//是坐骑或者没粉丝灯牌
                            //这是加高度的
                            RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) ivSvgaCar.getLayoutParams();
                            pa.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_240);
                            //这是加动画用户名称
                            String name = mRoomImMessageBean.getNn();
                            String icon = mRoomImMessageBean.getS_small_image();
                            // Names longer than three characters are cut to three plus "...". For
                            // example, "abcdef" becomes "abc..." before the join text is appended.
                            if (!Utlis.isEmp(name) && name.length() > 3) {
                                name = name.substring(0, 3) + "...";
                            }
                            name = name + getString(R.string.come_in);
                            if (!Utlis.isEmp(icon)) {//有头像的
                                // "juxing1", "juxing2" and "juxing3" are the layer keys inside the
                                // SVGA file that the avatar, name and fan name replace. They must
                                // match the keys in the animation resource.
                                dynamicEntity.setDynamicImage(mRoomImMessageBean.getS_small_image(), "juxing1");
                            }
                            TextPaint textPaint = new TextPaint();
                            //进场动画文字颜色

                            if (!Utlis.isEmp(mRoomImMessageBean.getJoin_animation_color())) {
                                // The colour is stored without '#', e.g. "FF0000" becomes
                                // "#FF0000". Color.parseColor throws IllegalArgumentException for
                                // a string it cannot parse.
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

                        // Ride entries play in flCar, other entries in ivSvgaCar. Entries use
                        // entryPlayer while the ride animation below uses player, so the two do
                        // not share one player.
                        BaisAniUtil.getInstance().playEntry(getContext(), mRoomImMessageBean.getWealth_min(), url, isBigCar ? flCar : ivSvgaCar, entryPlayer, dynamicEntity, new CompleteListener() {
                            @Override
                            public void start() {

                                // flCar can be null once the views are unbound, so the callback
                                // stops there.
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

                    }

                    break;
                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    // Both codes expect msg.obj to be a TransBgWebView. Any other object makes
                    // this cast throw ClassCastException.
                    TransBgWebView webView = (TransBgWebView) msg.obj;
                    mContentView.removeView(webView);
                    break;
                case COLLECT_DIA:
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        return;
                    }
                    // The collect prompt is added to the chat only when the room is not already
                    // collected and room data is loaded.
                    if (!RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                        messa_adapter.setData(RoomManager.getInstance().addMess(new CollectItem(completeListener)));
                        kongzhiChatRec();
                    }

                    break;
            }
        }
    };

    /**
     * Used for ride animations started from the entry callback, kept separate from entryPlayer.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    private BaisAniPlayer entryPlayer = new BaisAniPlayer();

    private boolean is_showXd = false;

    private Animation animationInFromBottom;
    private ObjectAnimator animator;
    /**
     * Runs 120000 ms (two minutes) with 1000 ms ticks that do nothing. Only onFinish acts.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long times) {
        }

        @Override
        public void onFinish() {
            // Once the timer finishes, the first-charge dialog is shown and choosing it opens the
            // recharge screen.
            DialogShowUtil.getInstance().showFirstChargeDialog(getContext(), "giftdialog", getSupportFragmentManager(), new DialogShowUtil.OnFirstChargeListener() {
                @Override
                public void callback(String type) {
                    LauncherActivity.goToChongZhiActivityFinal(getContext(), "1");
                }
            });
            // Records that the first-charge prompt for a new user's room entry has fired, under
            // the key "new_user_first_entry_room".
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    private int tempAnCount = 0;
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    private boolean isFirstPay = false;
    private List<RoomGiftGivingView> finalReceiveViewList;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;

}
