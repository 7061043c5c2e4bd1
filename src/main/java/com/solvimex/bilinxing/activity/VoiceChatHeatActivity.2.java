package com.solvimex.bilinxing.activity;
import android.Manifest;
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
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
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
 * Room screen with eight seat views and four RoomItemGIftTangchu views, registered with
 * RoomManager as its listener. Views come from both BindView and findViewById, so both must be
 * bound before initView uses them.
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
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
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    private EventBus eventBus;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    private LinearLayoutManager linearLayoutManager;
    private IMChatDialog imChatDialog;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private SwiRcyAdapter messa_adapter;
    private String mRoomId;
    TransBgWebView transBgWebView;
    TransBgWebView treasureWebView;
    private CompleteListener completeListener;
    private boolean isFirstPay;
    private ImageView ivSendImage;
    private DaojishiCell cellDaojishi;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private EditText ed;
    private FrameLayout fls;
    private TextView tvFs;
    UserHeadImageView ivZc;
    TextView tvZcName;
    ImageView ivhostV;
    RelativeLayout llHost;
    private Animation animationInFromBottom;
    private boolean isShowRedStart;
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();

    @Override
    protected void initView() {
        findViewById();
        animationInFromBottom = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_bottom);

        animationInFromBottom.setFillAfter(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // RoomManager is a singleton, so it keeps this activity's fragment manager until another
        // screen replaces it.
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
        // Seeds the list with messages RoomManager already holds, so history survives reopening
        // the screen.
        if (RoomManager.getInstance().mChatMessgs.size() > 0) {
            messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
        }
        imChatDialog = new IMChatDialog();
        srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state matters. With no items both sides are -1 (NO_POSITION
                // against 0 - 1), so the new-message icon is hidden then too.
                int lastItemIndex = 0;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        lastItemIndex = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastItemIndex >= linearLayoutManager.getItemCount() - 1 && ivNewMess != null) {
                            ivNewMess.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        if (mHandler != null) {
            // 1000 * 60 * 3 = 180000 ms, a single message three minutes after the screen opens.
            mHandler.sendEmptyMessageDelayed(10008, 1000 * 60 * 3);
        }

        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                // Each completion drops the head of the queue before the next step is posted. The
                // size check keeps an empty queue from throwing.
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
                }
                // Without a handler nothing is posted, though the head was already removed.
                if (mHandler == null) {
                    return;
                }
                mHandler.sendEmptyMessage(10007);
            }
        });
        treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null) {
                    return;
                }
                // The finished web view travels in obj, so the handler knows which view completed.
                Message msg = new Message();
                msg.obj = treasureWebView;
                msg.what = 10009;
                mHandler.sendMessage(msg);
            }
        });

        getRankList();
        completeListener = new CompleteListener() {
            @Override
            public void complete(Object type, Object value) {
                // type is unboxed as an Integer, so a null or non-Integer type throws. Any value
                // other than 100 is read as a name for an "@name " mention.
                if ((Integer) type != 100) {
                    String mZcName = (String) value;
                KeyboardChangeListener.openKeybord(ed, getActivity());
                rlFs.setVisibility(View.VISIBLE);
                ivJd.setVisibility(View.VISIBLE);
                ed.setFocusable(true);
                ed.setText("@" + mZcName + " ");
                // Cursor goes after the trailing space so typing continues the message.
                ed.setSelection(ed.getText().length());
                } else {
                    LoadingDialog.show(getActivity());
                    // The second request runs only after the first succeeds. Every success and
                    // error path stops the loading dialog.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object response) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object response) {
                                    LoadingDialog.stop();
                                    // The collect flag is flipped locally instead of being read
                                    // back from the response.
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes only the first CollectItem. It assumes the adapter
                                    // data and mChatMessgs share indices. The break matters
                                    // because removal shifts later indices.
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
                                public void error(String message) {
                                    LoadingDialog.stop();
                                }
                            });
                        }

                        @Override
                        public void error(String message) {
                            LoadingDialog.stop();
                        }
                    });
                }
            }

        };
        requestShortcutData();
        // The red envelope lookup needs a room id. getRankList and cellDaojishi get mRoomId even
        // when it is null or empty.
        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }
        cellDaojishi.setRoomId(mRoomId);
        // Read once at startup and not refreshed here.
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    private void findViewById() {
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        ed = findViewById(R.id.ed);
        rlFs = findViewById(R.id.rl_fs);
        tvFs = findViewById(R.id.tv_fs);
        ivJd = findViewById(R.id.iv_jd);
        ivSendImage = findViewById(R.id.iv_send_image);
        fls = findViewById(R.id.flz);
        ivZc = findViewById(R.id.iv_zc);
        tvZcName = findViewById(R.id.tv_zc_name);
        ivhostV = findViewById(R.id.iv_v);
        llHost = findViewById(R.id.ll_name);
    }


    /**
     * Only entries 0 to 2 with a non-empty portrait are shown. A shorter list leaves the remaining
     * slots unchanged, and extra entries are ignored.
     */
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object response) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) response;
                List<UserBean> mData = followRoomBanDanBean.getList();
                for (int i = 0; i < mData.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListOne(mData.get(i).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListTwo(mData.get(i).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(mData.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListThree(mData.get(i).getPortrait());
                    }
                }

            }

            @Override
            public void error(String message) {

            }
        });
    }


    /**
     * 请求面版数据
     */

    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object response) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) response;
                // An empty or null list hides the panel. When it shows, the chat scrolls to its
                // last item so the newest message stays in view.
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null && messa_adapter.getItemCount() > 0) {
                        srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * The first envelope whose is_rob is not 1 turns the indicator on and stops the scan. An empty
     * or fully robbed list leaves the flag as it was.
     */
    private void requestRedData() {
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object response) {
                List<RedEnvelopBean> beans = (List<RedEnvelopBean>) response;
                for (RedEnvelopBean bean : beans) {
                    if (bean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String message) {

            }

            @Override
            public void onCodeError(int code, String msg) {
            }
        });

    }

    @Override
    protected void initData() {
        // The room is joined only after RECORD_AUDIO is granted. On denial a toast is shown and
        // the screen closes. IS_OPEN_ROOM defaults to false when absent.
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    RoomManager.getInstance().initChatRoom(VoiceChatHeatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
                } else {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                }
            }
        });
        // eventBus is assigned before initListener runs.
        eventBus = EventBus.getDefault();
        initListener();
    }

}
