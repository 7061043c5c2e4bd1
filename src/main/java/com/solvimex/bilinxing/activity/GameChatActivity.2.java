package com.solvimex.bilinxing.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.language.MultiLanguage;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.game.GameCommonConfig;
import com.solvimex.bilinxing.business.room.game.GameJoinBean;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.helper.DialogShowUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudLogger;
import tech.sud.mgp.core.SudMGP;

public class GameChatActivity extends MyActivity implements RoomManagerListener {

    private ISudFSTAPP mISudFSTAPP;

    private boolean bExitAfterUnReady = false;
    private String appCode = "";
    private String gameId;

    private List<ChatGameUserHeadItemView> userHeadItemViews;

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



    private EditText ed;

    private RelativeLayout rlFs;
    private ImageView ivJd;

    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    private String mRoomId;

    private SwiRcyAdapter messa_adapter; //消息
    private LinearLayoutManager linearLayoutManager;
    private RoomTopCell cellRoomTop;

    private boolean ani1314 = false;

    private List<RoomImMessageBean> mes1314 = new ArrayList<>();

    private Animation animationInFromBottom;

    private IMChatDialog imChatDialog;
    private CompleteListener completeListener;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;

    /**
     * Fires once after 120000 ms (2 minutes). Ticks every 1000 ms are ignored.
     */
    private CountDownTimer newUserFirstRechargetimer = new CountDownTimer(120000L, 1000L) {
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
            // Stored after the dialog is requested, so the flag is set even if the user never taps
            // through.
            SharedPreferenceUtil.put(getContext(), "new_user_first_entry_room", "1");
        }
    };

    private ArrayList<RoomImMessageBean> xdList = new ArrayList<>();
    private boolean is_showXd = false;

    @Override
    protected void initView() {

        findViewById();

        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);

        // Keeps the screen awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The shared RoomManager keeps this activity's fragment manager, so room dialogs shown
        // elsewhere attach here.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);


        mRoomId = getIntent().getStringExtra("room_id");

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
        messa_adapter = new SwiRcyAdapter();
        messa_adapter.setEmpty();
        srvImage.setAdapter(messa_adapter);

        // Restores messages already kept by RoomManager. The size check makes size() - 1 a valid
        // position.
        if(RoomManager.getInstance().mChatMessgs.size()>0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }

        imChatDialog = new IMChatDialog();

        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last item is visible, so the new-message marker is hidden. With an empty
                    // list, both sides are -1 and it is hidden too.
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        //到达底部
                        if(ivNewMess!=null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        if(mHandler!=null) {
            // 3 * 60 * 1000 = 180000 ms.
            mHandler.sendEmptyMessageDelayed(10008, 3 * 60 * 1000);
        }

        getRankList();

        completeListener=new CompleteListener() {

            @Override
            public void complete(Object type, Object data) {
                // type must be an Integer, or the cast throws. 100 runs the collect path; any
                // other value treats data as a user name String.
                int datat=(int)type;
                if(datat==100){
                    LoadingDialog.show(getActivity());
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {

                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    // This flips the flag rather than setting it, so it stays
                                    // right only if each success matches one real change on the
                                    // server.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    //更新收藏按钮
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Only the first CollectItem is removed. The return ends the
                                    // loop, so the index shift after removal never matters. This
                                    // relies on the adapter data and mChatMessgs holding that item
                                    // at the same position.
                                    for (int i = 0; i < messa_adapter.getItemCount(); i++) {
                                        if(messa_adapter.getData().get(i)instanceof CollectItem){
                                            messa_adapter.removeData(i);
                                            RoomManager.getInstance().mChatMessgs.remove(i);
                                            kongzhiChatRec();
                                            return;
                                        }
                                    }

                                }

                                @Override
                                public void error(String e) {
                                    LoadingDialog.stop();
                                }
                            });




                        }

                        @Override
                        public void error(String e) {
                            LoadingDialog.stop();
                        }
                    });
                }else{
                    String name=(String) data;
                    if(ed==null){
                        return;
                    }
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    // Prefills a mention and puts the cursor at the end. For example, name "Tom"
                    // gives "@Tom " and the cursor at 5.
                    ed.setText("@" + name + " ");
                    ed.setSelection(ed.getText().length());
                }
            }
            @Override
            public void complete(Object data) {
                super.complete(data);
                // data must be a Bundle here. Any call of this method asks the game to take the
                // local user out, by way of the un-ready check.
                Bundle bundle = (Bundle) data;
                boolean isZhuChi = bundle.getBoolean("isZhuChi");
                handleAppCommonSelfInCancelJoinGame();
            }
        };
    }

    private void loadGame(String code, String config) {
        SudMGP.setLogLevel(7);
        // All SDK log output is dropped.
        SudMGP.setLogger(new ISudLogger() {
            @Override
            public void log(int i, String s, String s1, Throwable throwable) {
            }

            @Override
            public void log(int i, String s, String s1) {
            }

            @Override
            public void setLogLevel(int i) {

            }
        });

        Locale locale = MultiLanguage.getLocale(this);
        // For example "en-US". A locale with no country gives "en-", because getCountry returns an
        // empty string.
        String appLanguage = locale.getLanguage() + "-" + locale.getCountry();

        long game_id = 0;
        // game_id stays 0 when gameId is null or empty.
        if(!TextUtils.isEmpty(gameId)){
            game_id =  CovertUtil.stringToLong(gameId);
        }
        mISudFSTAPP = SudMGP.loadMG(this,
                code + "",
                config,
                appCode,
                game_id,
                appLanguage,
                new ISudFSMMG() {

            @Override
            public void onGetGameViewInfo(ISudFSMStateHandle handle, String roomID) {
                FrameLayout frameLayoutGame = findViewById(R.id.game_container);

                int w = frameLayoutGame.getMeasuredWidth();
                int h = frameLayoutGame.getMeasuredHeight();
                if (w > 0 && h > 0) {
                    notifyGameViewInfo(handle, w, h);
                } else {
                    // A size of 0 means the container is not measured yet, so the size is sent
                    // after the next layout pass.
                    frameLayoutGame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first so the size goes to the game only once, even though
                            // global layout fires on every later layout pass.
                            frameLayoutGame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int w = frameLayoutGame.getMeasuredWidth();
                            int h = frameLayoutGame.getMeasuredHeight();
                            notifyGameViewInfo(handle, w, h);
                        }
                    });
                }
            }

            @Override
            public void onGameStarted() {
                // Once the game runs, the keyboard is kept hidden and the window resizes instead
                // of panning.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
                // The room host becomes game captain. The host info and its user must be non-null
                // here.
                notifyAppCommonSelfCaptain(roomHostInfoBean.getUser().getUser_id() + "");
                // Joins the local user at once with seat index -1, the same value used when no
                // seat index is given.
                notifyAppCommonSelfIn(true, -1);
            }

            @Override
            public void onGameStateChange(ISudFSMStateHandle handle, String key, String data) {
                if (Objects.equals(key, "mg_common_self_click_join_btn")) {
                    // 加入游戏
                    PublicApi.postGameJoin(RoomManager.getInstance().getmRoomBean().getRoom_id(), gameId, new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            GameJoinBean gameJoinBean = (GameJoinBean) result;
                            handleMgCommonSelfClickJoinBtn(data);
                        }

                        @Override
                        public void error(String e) {
                            ToastUtils.show(e);
                        }
                    });

                } else if (Objects.equals(key, "mg_common_self_click_ready_btn")) {
                    notifyAppCommonSelfReady(true);
                } else if (Objects.equals(key, "mg_common_self_click_cancel_ready_btn")) {
                    notifyAppCommonSelfReady(false);
                } else if (Objects.equals(key, "mg_common_self_click_cancel_join_btn")) {
                    // 退出游戏
                    PublicApi.postGameQuit(RoomManager.getInstance().getmRoomBean().getRoom_id(), gameId, new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            handleAppCommonSelfInCancelJoinGame();
                        }

                        @Override
                        public void error(String e) {
                            ToastUtils.show(e);
                        }

                        @Override
                        public void onCodeError(int errorCode, String msg) {
                            super.onCodeError(errorCode, msg);
                            // Code and message are joined with no separator. For example, 1001 and
                            // "busy" show as "1001busy".
                            ToastUtils.show(errorCode + msg);
                        }
                    });
                }

                // The game gets a success reply for every state key, including unmatched ones. For
                // join and quit, the reply goes out at once, before the server answers.
                handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
            }

            @Override
            public void onGameLog(String s) {

            }

            @Override
            public void onExpireCode(ISudFSMStateHandle iSudFSMStateHandle, String s) {

            }

            @Override
            public void onPlayerStateChange(ISudFSMStateHandle handle, String userID, String key, String data) {
                if (Objects.equals(key, "mg_common_player_ready")) {
                    handleMgCommonPlayerReady(userID, data);
                } else if (Objects.equals(key, "mg_common_player_in")) {
                    handleMgCommonPlayerIn(userID, data);
                } else if (Objects.equals(key, "mg_common_player_playing")) {
                    handleMgCommonPlayerPlaying(userID, data);
                }

                handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
            }

            @Override
            public void onGetGameCfg(ISudFSMStateHandle handle, String userID) {
                handle.success(GameCommonConfig.kSudMGCfg.getJsonString());
            }

            @Override
            public void onGameLoadingProgress(int stage, int completedUnitCount, int totalUnitCount) {

            }

            @Override
            public void onGameDestroyed() {

            }

            private void notifyGameViewInfo(ISudFSMStateHandle handle, int w, int h) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret_code", 0);
                    json.put("ret_msg", "success");

                    JSONObject size = new JSONObject();
                    size.put("width", w);
                    size.put("height", h);
                    json.put("view_size", size);

                    JSONObject rect = new JSONObject();
                    rect.put("left", 0);
                    // The top and bottom insets are given in dp and converted to pixels for this
                    // screen. Left and right stay 0, so the game spans the full width.
                    rect.put("top", DensityUtil.dip2px(GameChatActivity.this, 160.0F));
                    rect.put("right", 0);
                    rect.put("bottom", DensityUtil.dip2px(GameChatActivity.this, 130.0F));

                    json.put("view_game_rect", rect);

                    handle.success(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        FrameLayout frameLayoutGame = findViewById(R.id.game_container);
        // loadMG may return null. The game view is attached only when both the container and the
        // app instance exist.
        if (frameLayoutGame != null && mISudFSTAPP != null) {
            View gameView = mISudFSTAPP.getGameView(); // 获取到游戏的view后添加到容器
            if (gameView != null) {
                frameLayoutGame.addView(gameView);
            }
        }
    }
    /**
     * This looks up the room bean's user_id, not UserManager's. It returns false when the key is
     * missing, the state cannot be parsed, or any call throws.
     */
    private boolean getLatestMgCommonPlayerInState() {
        try {
            String playerState = mISudFSTAPP.getPlayerState(RoomManager.getInstance().getmRoomBean().getUser_id() + "", "mg_common_player_in");
            JSONObject json = new JSONObject(playerState);
            if (json.has("isIn")) {
                return json.getBoolean("isIn");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns false when isReady is absent or the state cannot be read.
     */
    boolean getLatestMgCommonPlayerReadyState() {
        try {
            String playerState = mISudFSTAPP.getPlayerState(UserManager.user_id, "mg_common_player_ready");
            JSONObject json = new JSONObject(playerState);
            if (json.has("isReady")) {
                return json.getBoolean("isReady");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    /**
     * seatIdx stays -1 when data is empty, not JSON, or has no seatIndex.
     */
    private void handleMgCommonSelfClickJoinBtn(String data) {

        int seatIdx = -1;
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                seatIdx = json.getInt("seatIndex");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 通知加入游戏
        notifyAppCommonSelfIn(true, seatIdx);
    }
    /**
     * A ready player is first sent un-ready and bExitAfterUnReady is set. This call then returns
     * without leaving. Leaving is sent only when the player is not ready or the state cannot be
     * read, for example when isReady is missing and getBoolean throws.
     */
    private void handleAppCommonSelfInCancelJoinGame() {
        try {
            String playerState = mISudFSTAPP.getPlayerState(UserManager.getInstance().getUserBean().getUser_id(), "mg_common_player_ready");
            if (playerState != null && playerState.length() > 0) {
                JSONObject json = new JSONObject(playerState);
                boolean isReady = json.getBoolean("isReady");
                if (isReady) {
                    // 退出游戏之前，如果已经是准备状态，则通知关闭准备状态
                    notifyAppCommonSelfReady(false);
                    bExitAfterUnReady = true;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //让玩家离开
        notifyAppCommonSelfIn(false, -1);
    }
    /**
     * Every join or leave sends isSeatRandom true and teamId 1, whatever seatIndex is. No callback
     * is given, so the result of the notify is not observed.
     */
    private void notifyAppCommonSelfIn(boolean isIn, int seatIndex) {
        try {
            JSONObject json = new JSONObject();
            json.put("isIn", isIn);
            json.put("seatIndex", seatIndex);
            json.put("isSeatRandom", true);
            json.put("teamId", 1);

            String data = json.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_in", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends only the ready flag. No callback is given, so a rejected change goes unnoticed.
     */
    private void notifyAppCommonSelfReady(boolean isReady) {
        try {
            JSONObject json = new JSONObject();
            json.put("isReady", isReady);
            String data = json.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_ready", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * captainId is sent as a string, for example "123" for a numeric id.
     */
    private void notifyAppCommonSelfCaptain(String captainId) {
        try {
            JSONObject json = new JSONObject();
            json.put("curCaptainUID", captainId);
            String data = json.toString();
            // 设置房主
            mISudFSTAPP.notifyStateChange("app_common_self_captain", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void notifyAppCommonSelfKick(String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("kickedUID", userId);
            String data = json.toString();
            // 踢人出游戏
            mISudFSTAPP.notifyStateChange("app_common_self_kick", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
