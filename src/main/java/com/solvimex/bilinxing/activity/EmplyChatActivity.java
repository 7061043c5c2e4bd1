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

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * Message codes for mHandler; each must stay distinct because one switch dispatches on them,
     * and REMOVE_WEBVIEW and REMOVE_TREASURE share a single case.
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
    public static final String IS_OPEN_ROOM = "IS_OPEN_ROOM";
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
    private CompleteListener completeListener;
    private CountDownTimer countDownTimer;
    private EditText ed;
    private EventBus eventBus;
    private List<AniLuckyBagPackageBean> finalPackageBeanList;
    private List<RoomGiftGivingView> finalReceiveViewList;
    @BindView(R.id.fl)
    FrameLayout fl;
    TransBgWebView gameWebview;
    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    private IMChatDialog imChatDialog;
    private boolean isFirstPay;
    private boolean isShowRedPacket;
    private boolean isShowRedStart;
    private boolean isShowZhuanpan;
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
    private String mRoomId;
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
    TransBgWebView transBgWebView;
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
    private List<ChatUserHeadItemView> userHeadItemViews;
    boolean isHeatPlay = false;
    boolean isTreasurePlay = false;
    private boolean isPlaying = false;
    private int mRoomSFtype = 0;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();

    private List<BannerBean> bannerList = new ArrayList();
    private List<BannerBean> bannerListGame = new ArrayList<>();
    ArrayList<RoomImMessageBean> mHeartMess = new ArrayList<>();
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();

    /**
     * Parallel per-slot state for the four gift popups: ov_s marks a slot busy and tim_s holds its
     * expiry as wall-clock milliseconds. Both must keep the same length.
     */
    private boolean[] ov_s = {false, false, false, false};
    private long[] tim_s = {0L, 0L, 0L, 0L};
    /**
     * Must hold one popup view per slot, indexed like ov_s, before any gift message arrives,
     * because the cases below call tc_s.get(i) for i up to ov_s.length - 1.
     */
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

    /**
     * The no-argument constructor binds to the looper of the thread building the activity, so
     * every case below runs on that one thread and the slot arrays and queues see no concurrent
     * access.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a RoomImMessageBean payload get an empty bean, so the gift cases
            // never work on null.
            RoomImMessageBean bannerBean = new RoomImMessageBean();
            if (msg.obj instanceof RoomImMessageBean) {
                bannerBean = (RoomImMessageBean) msg.obj;
            }

            switch (msg.what) {
                case REMO_GIFT:
                    // hide every gift popup whose display time has run out
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < ov_s.length; i++) {

                        // A delayed REMO_GIFT can arrive after ADD_NUM_GIFT pushed the expiry
                        // back, so the slot is hidden only once its current expiry has passed. For
                        // example, GO_GIFT at t=0 sets expiry 2800; a repeat at t=2000 moves it to
                        // 3800, the removal at 2800 skips the slot, and the one at 3800 hides it.
                        if (now >= tim_s[i]) {
                            int s = i;
                            AniUtil.outTangchuGift(tc_s.get(i), new AniUtil.OnAniUtilLister() {
                                @Override
                                public void onAniEnd() {
                                    // The slot is freed only after the exit animation ends, then
                                    // the oldest queued gift is re-sent as ADD_GIFT so it can take
                                    // this slot.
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
                        if (ov_s[i] && tc_s.get(i).setNUMGift(bannerBean)) {
                            Message numMsg = new Message();
                            numMsg.what = ADD_NUM_GIFT;
                            numMsg.obj = bannerBean;
                            numMsg.arg1 = i;
                            sendMessage(numMsg);
                            // Returning leaves handleMessage entirely, so a counted gift neither
                            // takes a free slot nor joins the queue.
                            return;
                        }
                    }

                    // Takes the lowest-numbered free slot; showing happens in GO_GIFT on a later
                    // pass of the queue.
                    for (int i = 0; i < ov_s.length; i++) {
                        if (!ov_s[i]) {
                            Message goMsg = new Message();
                            goMsg.what = GO_GIFT;
                            goMsg.obj = bannerBean;
                            goMsg.arg1 = i;
                            sendMessage(goMsg);
                            return;
                        }
                    }
                    // all popups busy: queue the gift
                    giftTC.add(bannerBean);
                    break;
                case GO_GIFT:
                    // The expiry and the delayed removal both use 2800 ms, so the removal normally
                    // finds the slot due.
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
                    for (int i = 0; i < tc_s.size(); i++) {
                        if (i == msg.arg1) {
                            // A repeat gift keeps the popup for 1800 ms from now, which can be
                            // shorter than the time left from the first showing.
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
                    // is queued, while arg2 == 2 marks a message dequeued by the previous banner's
                    // end callback, which must play even though the queue may be non-empty.
                    if (addUs.size() == 0 || msg.arg2 == 2) {
                        AniUtil.OnAniUtilLister onAniUtilLister = new AniUtil.OnAniUtilLister() {
                            @Override
                            public void onAniEnd() {
                                if (rlDj != null) {
                                    rlDj.setVisibility(View.GONE);
                                    rlDj2.setVisibility(View.GONE);
                                }

                                // When the queue is empty the chain stops; the next arrival starts
                                // it again.
                                if (addUs.size() == 0) {
                                    return;
                                }
                                Message msgTemp = new Message();
                                msgTemp.what = ADD_USER;
                                msgTemp.obj = addUs.remove(0);
                                // Tags the message as coming from this chain so the check above
                                // lets it play instead of re-queuing it.
                                msgTemp.arg2 = 2;
                                if (mHandler != null) {
                                    mHandler.sendMessage(msgTemp);
                                }

                            }
                        };

                        // With no entrance image, the plain text banner in rlDj2 is used;
                        // otherwise the image banner in rlDj.
                        String joinAni = bannerBean.getJoinAni();
                        if (Utlis.isEmp(joinAni)) {
                            rlDj2.setVisibility(View.VISIBLE);
                            rlDj2.setBackgroundResource(R.drawable.jinchang_1);
                            tvNameAdd2.setText(bannerBean.getNn());

                            AniUtil.addUser(rlDj2, false, onAniUtilLister);

                        } else {
                            // Clears the previous entrance image so the container holds only the
                            // one for this user.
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

                case REMOVE_WEBVIEW:
                case REMOVE_TREASURE:
                    // msg.obj must be the TransBgWebView previously added to mContentView; any
                    // other payload fails this cast.
                    TransBgWebView treasureWebView1 = (TransBgWebView) msg.obj;
                    mContentView.removeView(treasureWebView1);

                    break;
                case COLLECT_DIA:
                    // The collect prompt is appended only while room data is loaded and the room
                    // is not yet collected.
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
     * FIFO of gifts waiting for a free popup slot; filled by ADD_GIFT and drained one per freed
     * slot.
     */
    private List<RoomImMessageBean> giftTC = new ArrayList<>();
    /**
     * FIFO of entrance banners waiting for the current one to finish.
     */
    private List<RoomImMessageBean> addUs = new ArrayList<>();

    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();

    private int tempAnCount = 0;

    /**
     * Fires once after 120000 ms, which is 2 minutes; the 1000 ms ticks do nothing.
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
            // The flag is written as soon as the dialog is shown, whether or not the user taps
            // through to recharge.
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    private boolean is_showXd = false;
    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();

}
