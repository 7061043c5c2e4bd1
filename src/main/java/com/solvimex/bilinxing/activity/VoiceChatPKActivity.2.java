package com.solvimex.bilinxing.activity;
import android.Manifest;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Voice chat room screen with PK. It registers itself with RoomManager as the room listener and
 * keeps its chat list, rank avatars and bottom shortcuts in step with the room state held there.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    private RoomTopCell cellRoomTop;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private DaojishiCell cellDaojishi;
    private Animation animationInFromBottom;
    private RelativeLayout rlFs;
    private TextView tvFs;
    private EditText ed;
    private ImageView ivSendImage;
    private EventBus eventBus;
    private String mRoomId;
    private CompleteListener completeListener;
    private ImageView ivJd;
    private boolean isShowRedStart;
    private boolean isFirstPay;
    private IMChatDialog imChatDialog;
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
    UserHeadImageView ivZc;
    TextView tvZcName;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    /**
     * 聊天消息item
     */
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private LinearLayoutManager linearLayoutManager;
    private List<ChatUserHeadItemView> userHeadItemViews;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    TransBgWebView transBgWebView;

    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    private SwiRcyAdapter messa_adapter;
    TransBgWebView treasureWebView;
    @BindView(R.id.iv_rank_au)
    ImageView ivRankAu;
    @BindView(R.id.iv_rank_ag)
    ImageView ivRankAg;
    @BindView(R.id.iv_rank_cu)
    ImageView ivRankCu;

    /**
     * Builds the screen. findViewById() must run before the cells and input views below are
     * touched, since those fields are only assigned there.
     */
    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        animationInFromBottom.setFillAfter(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // RoomManager is a shared singleton, so from here on it opens its fragments on this
        // activity's fragment manager.
        RoomManager.getInstance().manager = getSupportFragmentManager();

        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        // May be null. Red envelope data is only requested further down when this id is non-empty.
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
        // Chat history lives in RoomManager, so a reopened screen shows the earlier messages and
        // jumps to the newest one.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
            srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
        }
        imChatDialog = new IMChatDialog();
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // The new message marker is hidden only when scrolling stops with the last
                    // item visible.
                    if (lastVisibleItemPosition >= linearLayoutManager.getItemCount() - 1) {
                        if (ivNewMess != null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                    }
                }
            }


        });
        if (mHandler != null) {
            // 1000 * 60 * 3 = 180000 ms, so 10009 fires three minutes later, while 10007 is sent
            // at once.
            mHandler.sendEmptyMessageDelayed(10009, 1000 * 60 * 3);
            mHandler.sendEmptyMessage(10007);
        }

        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                // roomImMessageBeans is consumed from the front. Each finished playback drops the
                // head entry, guarded for an empty list, then 10008 is posted.
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                mHandler.sendEmptyMessage(10008);
            }
        });

        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {

            @Override
            public void complete() {
                // The message carries the web view itself in obj so the handler knows which view
                // finished.
                if (mHandler == null)
                    return;
                Message message = new Message();
                message.obj = treasureWebView;
                message.what = 10010;
                mHandler.sendMessage(message);
            }
        });


        getRankList();
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object object, Object object1) {
                // object is a view id. 100 means collect the room; any other id means mention the
                // user named by object1.
                int viewId = (int) object;
                if (viewId == 100) {
                    LoadingDialog.show(getActivity());
                    // Two requests run in a chain. The loading dialog is stopped on success of the
                    // second one or on an error from either.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object data) {
                                    LoadingDialog.stop();
                                    // The collect flag is flipped locally rather than read back
                                    // from the server.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes only the first CollectItem. The same index is
                                    // removed from RoomManager.mChatMessgs, so both lists must
                                    // hold the same items in the same order. The break keeps the
                                    // shifted indices from being reused.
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
                                public void error(String msg) {
                                    LoadingDialog.stop();
                                }


                            });

                        }

                        @Override
                        public void error(String msg) {
                            LoadingDialog.stop();
                        }


                    });
                } else {
                    String who = (String) object1;
                    KeyboardChangeListener.openKeybord(ed, getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    // Prefills "@name " and moves the cursor to the end so typing continues after
                    // the mention.
                    ed.setText("@" + who + " ");
                    ed.setSelection(ed.getText().length());
                }
            }
        };

        requestShortcutData();

        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }
        cellDaojishi.setRoomId(mRoomId);
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0,
                new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        List<UserBean> mList = ((FollowRoomBanDanBean) data).getList();
                        // Only the first three entries are used, mapped in order to ivRankAu,
                        // ivRankAg and ivRankCu. An entry with an empty portrait leaves its view
                        // unchanged.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == 0 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankAu, mList.get(i).getPortrait());
                            } else if (i == 1 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankAg, mList.get(i).getPortrait());
                            } else if (i == 2 && !Utlis.isEmp(mList.get(i).getPortrait())) {
                                GlideUtil.getInstance().loadCircleImage(getContext(), ivRankCu, mList.get(i).getPortrait());
                            }

                        }
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
    }

    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) data;
                // The shortcut bar is shown only for a non-null bean with a non-empty list. After
                // it appears, the chat list scrolls back to its last item. A failed request hides
                // the bar.
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null) {
                        if (messa_adapter.getItemCount() > 0) {
                            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                        }
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String msg) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    /**
     * 请求红包接口，判断是否隐藏红包
     */
    private void requestRedData() {

        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object data) {
                List<RedEnvelopBean> redEnvelopBeans = (List<RedEnvelopBean>) data;
                for (RedEnvelopBean redEnvelopBean : redEnvelopBeans) {
                    // The first envelope whose is_rob is not 1 switches the red packet marker on
                    // and stops the loop. An empty list, or one where every entry is 1, leaves the
                    // flag false.
                    if (redEnvelopBean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void onCodeError(int code, String msg) {

            }
        });
    }


    /**
     * The room only joins after the microphone permission is granted. A denial shows a toast and
     * closes the screen.
     */
    @SuppressWarnings("all")
    @Override
    protected void initData() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // "IS_OPEN_ROOM" defaults to false when the intent lacks it. The
                            // "bundle" extra is passed through as is.
                            RoomManager.getInstance().initChatRoom(VoiceChatPKActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
                        } else {
                            ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                            finish();
                        }
                    }
                });
        eventBus = EventBus.getDefault();
        initListener();
    }


    private void findViewById() {
        cellRoomTop = findViewById(R.id.cellRoomTop);
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        ed = findViewById(R.id.ed);
        rlFs = findViewById(R.id.rl_fs);
        tvFs = findViewById(R.id.tv_fs);
        ivJd = findViewById(R.id.iv_jd);
        ivSendImage = findViewById(R.id.iv_send_image);
        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);
    }


}
