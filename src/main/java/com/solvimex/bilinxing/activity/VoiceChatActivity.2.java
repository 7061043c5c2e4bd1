package com.solvimex.bilinxing.activity;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceChatActivity extends MyActivity implements RoomManagerListener {
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;
    private DaojishiCell cellDaojishi;
    private RelativeLayout rlFs;
    private ImageView ivJd;
    private EditText ed;
    private ImageView ivSendImage;
    private TextView tvFs;
    LinearLayout llHotOwner;
    TextView tvHotOwner;
    RelativeLayout rlGbx;
    ImageView ivUsGbx;
    ImageView gbxIv;
    LinearLayout llXd;
    ImageView ivXd1;
    ImageView ivXd2;
    ImageView ivXd3;
    ImageView iv_xd_d;
    ImageView ivXd4;
    TextView tvXdZb;
    TextView tvXdKsdjs;
    TextView tvXdGbxd;
    private PKView mPkview;
    //中麦头像
    private UserHeadImageView ivZc;
    TextView tvZcName;
    //房主头像
    ImageView ivHost;
    ImageView ivhostV;

    RelativeLayout llHost;

    BaisZPan bzp;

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

    private String mRoomId;

    private boolean isPlaying = false;
    private boolean isShowRedPacket, isShowRedStart, isFirstPay;
    private NewChatMoreDialog newChatMoreDialog;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    private EventBus eventBus;

    private ObjectAnimator animator;
    private CompleteListener completeListener;
    private CountDownTimer countDownTimer;
    private IMChatDialog imChatDialog;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter messa_adapter;

    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    private Animation animationInFromBottom;
     private List<ChatUserHeadItemView> userHeadItemViews;
    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Must run first: the cells and views it assigns are used later in this method, e.g.
        // cellDaojishi below.
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Dialogs that RoomManager shows are attached to this activity's fragment manager.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        mRoomId = getIntent().getStringExtra("room_id");

        userHeadItemViews = new ArrayList<>();

        // Seat order is kept: index 0 is chat_user_1 through index 7 is chat_user_8.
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
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        // Stable ids must be set before setAdapter. RecyclerView rejects the change once the
        // adapter has observers.
        messa_adapter.setHasStableIds(true);
        srvImage.setAdapter(messa_adapter);
        // Reopening the room shows the messages RoomManager already holds and jumps to the newest
        // one.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        //滑到底部时隐藏新消息提示
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滑到了最后一个item
                if (newState == 0 && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    if (ivNewMess != null)
                        ivNewMess.setVisibility(View.GONE);
                }
            }
        });


        // First 10008 tick fires after 180000 ms, i.e. 3 minutes. The removeCallbacksAndMessages
        // call in onDestroy drops it if the screen closes earlier.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(10008, 180000);
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                // roomImMessageBeans is used as a queue. When an animation finishes, its head
                // entry is dropped before 10007 asks for the next one.
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                // mHandler is nulled in onDestroy, so a late completion after the screen is gone
                // posts nothing.
                if (mHandler == null) return;
                mHandler.sendEmptyMessage(10007);
            }
        });
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) return;
                // The finished web view travels in msg.obj so the 10009 handler knows which view
                // to act on.
                Message message = new Message();
                message.obj=treasureWebView;
                message.what = 10009;
                mHandler.sendMessage(message);
            }
        });
        getRankList();
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object obj1, Object obj2) {
                // An obj1 of 100 means toggle the room's collect state. Any other value treats
                // obj2 as a user name and pre-fills the input with an @-mention of it.
                if ((int) obj1 == 100) {
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            // The second request starts only after the first succeeds. Either
                            // failure just closes the loading dialog and leaves the local collect
                            // state unchanged.
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    LoadingDialog.stop();

                                    // Flips the stored flag instead of setting it, so it reflects
                                    // the server state only if both requests above succeeded
                                    // exactly once.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());

                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes only the first CollectItem, using the same index in
                                    // the adapter and in RoomManager.mChatMessgs. This relies on
                                    // both lists staying aligned, since the adapter was filled
                                    // from mChatMessgs in initView. The break stops the loop
                                    // before the index shift from the removal can matter.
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
                    String name = (String) obj2;
                    String at = "@" + name + " ";
                    if (ed == null) return;
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setText(at);
                    ed.setSelection(ed.getText().length());
                }
            }
        };
        requestShortcutData();
        // Red packet data is requested only when a room id was passed. cellDaojishi still receives
        // the id even when it is null or empty.
        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }

        cellDaojishi.setRoomId(mRoomId);
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();

    }


    @Override
    protected void initData() {
        // The chat room is joined only once RECORD_AUDIO is granted. A refusal shows a toast and
        // closes the screen. requestEach emits one Permission here, since only one is asked for.
        new RxPermissions(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {

                            // Missing extras fall back to false for IS_OPEN_ROOM and -2 for the
                            // jump type.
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
        // The check runs only when a room bean is already loaded. A failed check closes the
        // screen, and the other outcomes do nothing.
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

        // The convenient banner runs between onResume and onPause. The other banner runs between
        // onStart and onStop.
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
        // Back first closes the visible BaisZPan and only leaves the room when it is hidden.
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (cellDaojishi != null) cellDaojishi.cancelTime();
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        bzp.onDis();
        super.onDestroy();
        // Drops every pending message, including the delayed 10008. Nulling the handler afterwards
        // makes the web view callbacks skip their posts.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // eventBus is cleared only when this activity was registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Each seat's SVGA animation is stopped so it does not keep running after the screen is
        // destroyed.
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


        // The video gift player is shared through BaisAniUtil, so its controller is released here
        // along with the room.
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }

        if (newUserFirstRechargetimer != null) {
            newUserFirstRechargetimer.cancel();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)//定义处理事件的方法，并说明处理事件的线程
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE:
                //收到他人私信且私信弹窗未打开时显示红点
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()) cellRoomBottom.setIvSxRedVisible(true);
                }
            // PRIVATE falls through to default, which only breaks.
            default:
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        switch (messageBean.getMes_code()) {
            case 19:
                // Code 19 closes this screen only when the event names the room it shows.
                String roomId = (String) messageBean.getBean();
                if (roomId.equals(mRoomId)) {
                    finish();
                }
                break;
            case 76:
                // Grabbing a red envelope also ends the red-start state, as code 80 does, and
                // refreshes the banner.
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
                // The red packet entry shows only when the global status is "1" and the room's
                // business_type is 1. Both outcomes refresh the banner first.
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
                // The first-pay flag is re-read from the user bean so the banner matches it.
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
                // A rank equal to the common_lvdengjizero string shows no rank-up view.
                if (getString(R.string.common_lvdengjizero).equals(imMessBean.getRn())) {
                    return;
                }
                String typeName = null;
                // Type 1 uses the wealth-level label and type 2 the charm label.
                switch (imMessBean.getType()) {
                    case 1:
                        typeName = getString(R.string.caifudengji);
                        break;
                    case 2:
                        typeName = getString(R.string.homepage_ranking_meili);
                        break;
                }
                String html = "<font color=#FFFFFF>" + getString(R.string.yours)  + typeName + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A>" + imMessBean.getRn() + "</font>";
                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), imMessBean.getImage(), html);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rank-up view removes itself from flCar when tapped.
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
        // These sizes are read here because views have been laid out by the time focus changes.
        // They are stored in Constant statics and rewritten on every focus change.
        Constant.WIDTH_FANGZHUHEADWIDTH = ivHost.getWidth();
        Constant.HEIGHT_FANGZHUHEADHEIGHT  =ivHost.getHeight();

        int[] locationOnScreen = new int[2];
        ivZc.getUser_imag().getLocationOnScreen(locationOnScreen);
        Constant.WIDTH_ZCHEADWIDTH = ivZc.getUser_imag().getWidth();
        Constant.HEIGHT_ZCHEADHEIGHT = ivZc.getUser_imag().getWidth();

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


}
