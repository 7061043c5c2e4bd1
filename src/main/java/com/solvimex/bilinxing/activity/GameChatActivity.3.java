package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.VersionUtil;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import tech.sud.mgp.core.ISudFSTAPP;

public class GameChatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private ImageView ivJd;
    private String mRoomId;

    private RelativeLayout rlFs;
    private ISudFSTAPP mISudFSTAPP;
    private boolean isPlaying = false;
    private boolean bExitAfterUnReady = false;
    private EditText ed;
    private TextView tvFs;
    private IMChatDialog imChatDialog;
    TransBgWebView gameWebview;

    private ObjectAnimator animator;
    private boolean ani1314 = false;
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    private boolean canLook;

    private NewChatMoreDialog newChatMoreDialog;

    private CountDownTimer countDownTimer;

    private EventBus eventBus;
    UserHeadImageView ivZc;

    /**
     * 玩家进入/退出游戏，被踢出游戏时提示
     *
     * @param playerId 游戏玩家uid
     * @param data     进入游戏结果
     */
    private void handleMgCommonPlayerIn(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The data must be JSON with isIn. A missing key throws and is only printed by the
            // catch.
            if (jsonObject.getBoolean("isIn")) {
                if(jsonObject.has("teamId")){
                    jsonObject.getInt("teamId");
                }
            } else {
                // A missing reason counts as 0. Only reason 1, a kick, shows a toast, and it then
                // requires kickUID.
                int reason = 0;
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getInt("reason");
                }
                switch (reason) {
                    case 1:
                        String kickUID = jsonObject.getString("kickUID");
                        // If the current user is both the kicker and the player, this first branch
                        // wins.
                        if (UserManager.getInstance().getUserBean().getUser_id().equals(kickUID)) {
                            ToastUtils.show(getResources().getString(R.string.common_game_wojiang) + playerId + getString(R.string.common_game_tichuyouxi));
                        } else if (UserManager.getInstance().getUserBean().getUser_id().equals(playerId)) {
                            ToastUtils.show(kickUID + getString(R.string.common_game_jiangwotichuyouxi));
                        } else {
                            ToastUtils.show(kickUID + getString(R.string.zego_game_jiang) + playerId + getString(R.string.common_game_tichuyouxi));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 玩家准备状态改变
     *
     * @param playerId 游戏玩家uid
     * @param data     用户是否准备
     */
    private void handleMgCommonPlayerReady(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getBoolean throws when isReady is absent. That skips the exit step and leaves
            // bExitAfterUnReady set.
            boolean isReady = jsonObject.getBoolean("isReady");
            // This is a one-shot: the first ready-state change after the flag is set sends
            // notifyAppCommonSelfIn(false, -1) and clears the flag.
            if (bExitAfterUnReady) {
                notifyAppCommonSelfIn(false, -1);
                bExitAfterUnReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏状态改变
     *
     * @param playerId 游戏玩家uid
     * @param data     改变游戏状态
     */
    private void handleMgCommonPlayerPlaying(String playerId, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The local isPlaying shadows the field, and this method leaves the field unchanged.
            boolean isPlaying = jsonObject.getBoolean("isPlaying");
            if (!isPlaying) {
                if (jsonObject.has("reason")) {
                    jsonObject.getInt("reason");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        // Android 13 and later only asks for RECORD_AUDIO. Older versions also ask for the two
        // storage permissions.
        String[] permission;
        if (VersionUtil.isAndroid13()) {
            permission = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
        } else {
            permission = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            };
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted, so
        // any denial closes the screen. The chat room is set up only after the grant.
        rxPermissions.request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        } else {
                            // When the extras are missing, IS_OPEN_ROOM defaults to false and
                            // ROOM_JUMP_TYPE defaults to -2.
                            RoomManager.getInstance().initChatRoom(GameChatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2), getIntent().getBundleExtra("bundle"));
                        }
                    }
                });
        eventBus = EventBus.getDefault();
        // Listeners are attached right away, without waiting for the permission result. The three
        // cells must already be bound, because only the ivBj listener is guarded by try.
        initListener();
    }

    private void findViewById() {
        bottomRightCell = (BottomRightCell) findViewById(R.id.cellBottomRight);
        cellRoomBottom = (RoomBottomCell) findViewById(R.id.cellRoomBottom);
        cellRoomTop = (RoomTopCell) findViewById(R.id.cellRoomTop);
        rlFs = (RelativeLayout) findViewById(R.id.rl_fs);
        ivJd = (ImageView) findViewById(R.id.iv_jd);
        ed = (EditText) findViewById(R.id.ed);
        tvFs = (TextView) findViewById(R.id.tv_fs);
        ivZc = (UserHeadImageView) findViewById(R.id.iv_zc);
    }

    private void initListener() {
        try {
            // Tapping the background removes the game web view and drops the reference, so later
            // taps do nothing.
            ivBj.setOnClickListener(v -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){}

        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // The claim request is sent only when the countdown text equals the linqu string.
                // Any other text just shows a toast.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    //领取
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object v) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));

                                // On success, both the countdown icon and its text are hidden and
                                // receive_pearl is set to "0" on the shared room bean. On error,
                                // only the loading dialog closes, so the cell stays as it was and
                                // the user can tap again.
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);

                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");

                            }

                            @Override
                            public void error(String msg) {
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
                switch (tag) {
                    case "1": //麦克风
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2": //键盘
                        KeyboardChangeListener.openKeybord(ed, GameChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;

                    case "3": //表情
                        new ExpListDialog()
                                .show(getSupportFragmentManager());
                        break;
                    case "4": //私信
                        // The red dot is cleared before the double-click check, so even a
                        // suppressed tap clears it.
                        cellRoomBottom.setIvSxRedVisible(false);
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // The dialog is shown only if it exists and is not already added. Adding
                        // an already-added fragment throws IllegalStateException.
                        if (imChatDialog == null) {
                        } else if (imChatDialog.isAdded()) {
                        } else {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        // A new dialog is built on each tap. The field keeps only the latest one,
                        // which onDestroy dismisses.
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
            public void callback(String tag) {
                switch (tag) {
                    case "1": //详情
                        LauncherActivity.startActivity(GameChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "2":
                        if (RoomManager.getInstance().canTiRen()) {
                            // Only the listed fields are copied into a fresh bean, and it is
                            // passed with mode 1. The current room bean must be non-null here.
                            RoomBean mRoomBean = new RoomBean();

                            mRoomBean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            mRoomBean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            mRoomBean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            mRoomBean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            mRoomBean.setName(RoomManager.getInstance().getmRoomBean().getName());

                            mRoomBean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            mRoomBean.setGame_area(RoomManager.getInstance().getmRoomBean().getGame_area());
                            mRoomBean.setGame_level(RoomManager.getInstance().getmRoomBean().getGame_level());


                            LauncherActivity.goToOpenNestActivity(getContext(), mRoomBean, 1);
                        }
                        break;
                    case "3": //切换
                        changeSc();
                        break;
                    case "4": //榜单
                        LauncherActivity.goToRoomBangdanActivity(GameChatActivity.this,
                                RoomManager.getInstance().getmRoomBean().getBackground_pic(),
                                RoomManager.getInstance().getmRoomBean().getCertified() != 1, "1");
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(GameChatActivity.this);
                        break;
                    case "6":
                        new RoomDetailDialog(1)
                                .show(getSupportFragmentManager());
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(GameChatActivity.this);
                        break;
                    case "8": //公告

                        // Users who pass canTiRen open the notice editor. Everyone else sees the
                        // notice in a dialog, or nothing when there is no room bean.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(GameChatActivity.this, 0);
                            return;
                        }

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


                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message message) {
        switch (message.getConversationType()) {
            case PRIVATE: //私信

                // Only incoming private messages (direction not SEND) light the red dot, and only
                // while the chat dialog is not shown. imChatDialog must be non-null when such a
                // message arrives.
                if (message.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (imChatDialog.isAdded()) {
                    } else {
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
            default:
        }

    }

    @Override
    protected void mainEven(MessageBean messageBean) {
        switch (messageBean.getMes_code()) {
            case 42: //切换背景
                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                if (roomBean == null) {
                    return;
                }
                // The player is chosen by the suffix of background_pic. A name ending in ".svga"
                // goes to the SVGA loader; anything else goes to Glide's video loader.
                if (roomBean.getBackground_pic().endsWith(".svga")) {
                    BaisAniUtil.getInstance().loadSvgaImage(ivBj, roomBean.getType_background_pic());
                } else {
                    GlideUtil.getInstance().loadVideo(this, ivBj, roomBean.getType_background_pic());
                }
                break;
            case 40: //升级消息
                IMbean imbean = ((CustomizeMessage) messageBean.getBean()).getmContent();
                // A level-up whose rn equals the common_lvdengjizero text is ignored.
                if (getString(R.string.common_lvdengjizero).equals(imbean.getRn())) {
                    return;
                }
                String image = null;
                // For a type other than 1 or 2, image stays null and the string join inserts the
                // text "null".
                switch (imbean.getType()) {
                    case 1: //财富等级
                        image = getString(R.string.caifudengji);
                        break;
                    case 2: //魅力等级
                        image = getString(R.string.homepage_ranking_meili);
                        break;
                }
                // The prefix is white font markup and the new level rn is in #E0FF5A. For example,
                // rn "Lv5" ends in <font color=#E0FF5A  >Lv5</font>.
                String value = "<font color=" + "#FFFFFF" + ">" + getString(R.string.yours) + image + getString(R.string.rank_up_to) + "</font>" + "<font color=" + "#E0FF5A  " + ">" + imbean.getRn() + "</font>";

                RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), imbean.getImage(), value);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                // Each message adds its own view, which is removed only when tapped.
                flCar.addView(roomUpRankView);
                break;
            case 19: //关闭当前房间
                // The bean must be a non-null String. Only a close message for this screen's room
                // ends the activity.
                String roomId = (String) messageBean.getBean();
                if (roomId.equals(mRoomId)) {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The room is refreshed only when both the request code and the result code match.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }

    }

    @Override
    protected boolean isOnclickAllGIft(String homeId) {
        // This returns false when homeId is the current room; otherwise the base class decides.
        // getRoom_id must be non-null.
        if (RoomManager.getInstance().getmRoomBean() != null
                && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(homeId)) {
            return false;
        }
        return super.isOnclickAllGIft(homeId);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.startMG();
        }
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the room is checked again with its Agora token, and a failure closes the
        // screen. The check is skipped while isPlaying is true or before mRoomId and the room bean
        // exist.
        if (!isPlaying && mRoomId != null && RoomManager.getInstance().getmRoomBean() != null) {
            RoomManager.getInstance().isPlayIngRoom(mRoomId,
                    RoomManager.getInstance().getmRoomBean().getAgora_token(), new DoingThingsListener() {
                        @Override
                        public void fail() {
                            finish();
                        }

                        @Override
                        public void succes() {

                        }

                        @Override
                        public void dos() {

                        }
                    });
        }

        if (mISudFSTAPP != null) {
            mISudFSTAPP.playMG();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.pauseMG();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.stopMG();
        }
        if (bottomRightCell != null) {
            bottomRightCell.setBannerStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and the dialog closed before super.onDestroy, while the activity
        // can still dismiss its own fragments. The dialog is dismissed only if it is visible.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();

        // Pending handler callbacks are dropped so none run against the destroyed screen. The
        // handler is then nulled, so nothing can post to it after this.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // eventBus is assigned in initData, so this line expects initData to have run.
        // Unregistering happens only when registered, because EventBus rejects unregistering an
        // unknown subscriber.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // This pairs with the game calls in the other lifecycle methods: startMG in onStart,
        // playMG in onResume, pauseMG in onPause, stopMG in onStop and destroyMG here. Every call
        // is skipped while mISudFSTAPP is null.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.destroyMG();
        }
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }

    }


    /*
     *   赠送1314 礼物处理
     * */
    private void add1314GiftAni(RoomImMessageBean imbean) {

        // While ani1314 is true, gifts are queued in mes1314 in arrival order. Otherwise the gift
        // is shown at once.
        if (ani1314) { //正在播放

            mes1314.add(imbean);


        } else { //未播放
            show1314GiftAni(imbean);
        }


    }
}
