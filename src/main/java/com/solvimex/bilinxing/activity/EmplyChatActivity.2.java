package com.solvimex.bilinxing.activity;

import android.Manifest;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.items.CollectItem;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomItemGIftTangchu;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Room chat screen. Bound views come from BindView; the cells and input views come from
 * findViewById. Shared room state lives in RoomManager.
 */
public class EmplyChatActivity extends MyActivity implements RoomManagerListener {

    private RelativeLayout rlFs;
    private ImageView ivJd;
    private EditText ed;
    private TextView tvFs;
    private ImageView ivSendImage;
    private boolean isFirstPay;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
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
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.tc_1)
    RoomItemGIftTangchu tc1;
    @BindView(R.id.tc_2)
    RoomItemGIftTangchu tc2;
    @BindView(R.id.tc_3)
    RoomItemGIftTangchu tc3;
    @BindView(R.id.tc_4)
    RoomItemGIftTangchu tc4;
    private List<ChatUserHeadItemView> userHeadItemViews;
    private Animation animationInFromBottom;
    private EventBus eventBus;
    private DaojishiCell cellDaojishi;
    private boolean isShowRedStart;
    private String mRoomId;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private SwiRcyAdapter messa_adapter;
    private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();
    TransBgWebView gameWebview;
    private NewChatMoreDialog newChatMoreDialog;
    private IMChatDialog imChatDialog;
    TransBgWebView transBgWebView;
    private CompleteListener completeListener;
    private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();
    TransBgWebView treasureWebView;

    @Override
    protected void initView() {
        // Must run first, because the cells it assigns are used later in initView and by
        // initListener.
        findViewById();

        animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        // Keeps the view at the animation's end position after it finishes.
        animationInFromBottom.setFillAfter(true);

        // Holds the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // RoomManager is a singleton and now holds this activity's fragment manager, so dialogs it
        // shows attach to this screen.
        RoomManager.getInstance().manager = getSupportFragmentManager();
        tc_s.add(tc1);
        tc_s.add(tc2);
        tc_s.add(tc3);
        tc_s.add(tc4);
        // May be null if the extra is missing. Only requestRedData is guarded against an empty id;
        // getRankList and cellDaojishi still receive it.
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
        // The adapter starts empty and is filled from the shared message list only when that list
        // has entries, then scrolls to the last one.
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
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // With an empty list, findLastVisibleItemPosition gives -1 and getItemCount
                    // gives 0, so -1 >= -1 holds and the indicator is still hidden. With 10 items
                    // it hides only once position 9 is visible.
                    if (lastVisibleItem >= (totalItemCount - 1)) {
                        {
                            if (ivNewMess != null) {
                                ivNewMess.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
        // Message 10008 is posted once, 180000 ms (three minutes) after the view is built.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(10008, 180000);
        }
        transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
            @Override
            public void complete() {
                // roomImMessageBeans is used as a queue. Each completed web view playback drops
                // the head, and the guard keeps an empty queue from throwing
                // IndexOutOfBoundsException. Message 10007 is sent even when nothing was removed.
                if (roomImMessageBeans.size() > 0) {
                    roomImMessageBeans.remove(0);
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
                Message msgg = new Message();
                // The treasure web view travels as msg.obj with what 10009, so the handler
                // receives the view itself. The null check covers a completion that fires after
                // the handler is gone.
                msgg.obj = treasureWebView;
                msgg.what = 10009;
                mHandler.sendMessage(msgg);
            }
        });

        getRankList();

        completeListener = new CompleteListener() {
            @Override
            public void complete(Object obj, Object obj3) {
                // obj must unbox to an int and, when it is not 100, obj3 must be a String. Any
                // other type throws ClassCastException. The value 100 takes the collect path;
                // every other value opens the input box prefilled with a mention.
                if ((int) obj != 100) {
                    String name = (String) obj3;
                    KeyboardChangeListener.openKeybord(ed, EmplyChatActivity.this.getActivity());
                    rlFs.setVisibility(View.VISIBLE);
                    ivJd.setVisibility(View.VISIBLE);
                    ed.setFocusable(true);
                    // The input text becomes "@" + name + " ", so the cursor text starts after the
                    // mention and its trailing space.
                    ed.setText("@" + name + " ");
                } else {
                    LoadingDialog.show(EmplyChatActivity.this.getActivity());
                    // Two requests run in sequence: the room collect call with "0", then the
                    // message collect call. The loading dialog is stopped on either error and on
                    // the final success. is_collect is toggled only after both succeed.
                    PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                        @Override
                        public void success(Object obj) {
                            PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                                @Override
                                public void success(Object obj) {
                                    LoadingDialog.stop();
                                    RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                    cellRoomTop.setRoomCollectionVisible(false);
                                    // Removes the first CollectItem at the same index from the
                                    // adapter and from RoomManager.mChatMessgs, so both lists must
                                    // stay aligned item for item. The adapter was filled from
                                    // mChatMessgs in initView. The break stops after one removal,
                                    // so the index shift from removing never affects a later step.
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
                                public void error(String error) {
                                    LoadingDialog.stop();
                                }
                            });
                        }

                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                        }
                    });
                }
            }
        };

        requestShortcutData();

        if (!TextUtils.isEmpty(mRoomId)) {
            requestRedData();
        }

        cellDaojishi.setRoomId(mRoomId);
        // Read from the current user bean once, when the view is built.
        isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
    }

    //请求下榜单
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object obj) {
                FollowRoomBanDanBean dbean = (FollowRoomBanDanBean) obj;
                List<UserBean> list = dbean.getList();
                // Only the first three entries are used, each for its own slot. An entry with an
                // empty portrait leaves that slot unchanged, and entries past index 2 are ignored.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListOne(list.get(i).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListTwo(list.get(i).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(list.get(i).getPortrait())) {
                        cellRoomTop.setRoomRichListThree(list.get(i).getPortrait());
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object obj) {
                RoomShortcutBean bean = (RoomShortcutBean) obj;
                if (bean != null && Utlis.hasList(bean.getList())) {
                    // The shortcut row is shown only for a non-empty list and hidden on an empty
                    // list or an error. After it is shown, the chat re-scrolls to the last message
                    // when there is one.
                    cellRoomBottom.setRvShortcutData(bean.getList());
                    cellRoomBottom.setLlShortcutVisible(true);
                    if (srvImage != null && messa_adapter != null && messa_adapter.getItemCount() > 0) {
                        srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                    }
                } else {
                    cellRoomBottom.setLlShortcutVisible(false);
                }
            }

            @Override
            public void error(String error) {
                cellRoomBottom.setLlShortcutVisible(false);
            }
        });
    }

    private void requestRedData() {
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object obj) {
                List<RedEnvelopBean> list = (List<RedEnvelopBean>) obj;
                // A single envelope with is_rob other than 1 is enough to turn the indicator on,
                // and the loop stops there. An empty list, or a request error, leaves the
                // indicator unchanged.
                for (RedEnvelopBean bean : list) {
                    if (bean.getIs_rob() != 1) {
                        isShowRedStart = true;
                        bottomRightCell.setRedpackageStart(isShowRedStart);
                        handleBannerOtherData();
                        break;
                    }
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void onCodeError(int code, String error) {

            }
        });
    }

    @Override
    protected void initData() {
        new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // 未授权麦克风权限
                if (!permission.granted) {
                    ToastUtils.show(getString(R.string.permission_setting_maikefeng));
                    finish();
                    return;
                }
                // The chat room is joined only after the microphone grant. On denial the activity
                // finishes and initChatRoom never runs. IS_OPEN_ROOM defaults to false when the
                // extra is absent.
                RoomManager.getInstance().initChatRoom(EmplyChatActivity.this, mRoomId, getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
            }
        });
        // These run at once and do not wait for the permission result, which arrives
        // asynchronously.
        eventBus = EventBus.getDefault();
        initListener();

    }

    private void findViewById() {
        bottomRightCell = findViewById(R.id.cellBottomRight);
        cellRoomBottom = findViewById(R.id.cellRoomBottom);
        cellRoomTop = findViewById(R.id.cellRoomTop);
        cellDaojishi = findViewById(R.id.cellDaojishi);
        rlFs = findViewById(R.id.rl_fs);
        ivJd = findViewById(R.id.iv_jd);
        ed = findViewById(R.id.ed);
        tvFs = findViewById(R.id.tv_fs);
        ivSendImage = findViewById(R.id.iv_send_image);
    }

    private void initListener() {
        try {
            // Tapping the background removes the game web view from the content view and drops the
            // reference, so a second tap does nothing.
            ivBj.setOnClickListener((view) -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        } catch (Exception e) {

        }
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                // Opening the grab dialog always leaves the indicator off, whatever its earlier
                // state.
                new GrabRedEnvelope().show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                }
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // A claim is sent only when the countdown text equals the "linqu" string; any
                // other text just shows a toast. A successful claim hides the countdown and sets
                // receive_pearl to "0".
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean bean = RoomManager.getInstance().getmRoomBean();
                    if (bean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(bean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object obj) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String error) {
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
                    case "1"://对麦操作
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, EmplyChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The red dot is cleared before the double-click check, so a rapid second
                        // tap still clears it without reopening the dialog.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (imChatDialog != null) {
                            // Showing a fragment that is already added throws
                            // IllegalStateException, so a second show on the same instance is
                            // skipped.
                            if (!imChatDialog.isAdded()) {
                                imChatDialog.show(getSupportFragmentManager());
                            }
                        }

                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (!Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    String address = ErBanApp.initBean.getLooting_url();
                                    // Appends with "&" when the URL already has a query, otherwise
                                    // with "?". For example, "a/b" becomes
                                    // "a/b?user_id=7&room_id=12" and "a/b?x=1" becomes
                                    // "a/b?x=1&user_id=7&room_id=12".
                                    if (address.contains("?")) {
                                        address = address + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        address = address + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    }
                                    addTreasureWebView(treasureWebView, address);
                                }
                            }
                        });
                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String str) {
                                switch (str) {
                                    case "1"://结束倒计时
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object obj) {
                                                cellDaojishi.cancelTime();
                                            }

                                            @Override
                                            public void error(String error) {
                                                ToastUtils.show(error);
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        // The countdown counts as running exactly when its cell is visible.
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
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
            public void callback(String type) {
                switch (type) {
                    case "1":
                        LauncherActivity.startActivity(EmplyChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(EmplyChatActivity.this);
                        break;
                    case "6":
                        RoomDetailDialog detailDialog = new RoomDetailDialog(1);
                        detailDialog.show(getSupportFragmentManager());
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                        // certified == 1 is passed as false, and every other value as true.
                        LauncherActivity.goToRoomBangdanActivity(EmplyChatActivity.this, RoomManager.getInstance().getmRoomBean().getBackground_pic(), RoomManager.getInstance().getmRoomBean().getCertified() == 1 ? false : true, "1");
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(EmplyChatActivity.this);
                        break;
                    case "8":
                        // Users for whom canTiRen is true go to the notice editor; others see the
                        // notice read-only. Nothing is shown when there is no room bean.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(EmplyChatActivity.this, 0);
                            return;
                        }
                        if (RoomManager.getInstance().getmRoomBean() == null) {
                            return;
                        }
                        GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        dialog.setGravity(Gravity.CENTER);
                        dialog.show(getSupportFragmentManager());
                        break;
                }
            }
        });
    }

}
