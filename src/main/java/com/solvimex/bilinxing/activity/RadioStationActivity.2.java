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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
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
import com.solvimex.bilinxing.widget.ChatRadioStationHeadItemView;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomCounterCell;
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
 * Screen for a radio-station chat room. It also receives room callbacks as a RoomManagerListener.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {

  private LinearLayoutManager linearLayoutManager;
  private EditText ed;
  private ImageView ivSendImage;
  private ImageView ivJd;
  private TextView tvFs;
  private RelativeLayout rlFs;
  private SwiRcyAdapter messa_adapter;
  private RoomTopCell cellRoomTop;
  @BindView(R.id.srv_image)
  RecyclerView srvImage;
  @BindView(R.id.iv_new_mess)
  ImageView ivNewMess;
  private BottomRightCell bottomRightCell;
  private RoomBottomCell cellRoomBottom;
  private DaojishiCell cellDaojishi;
  private RoomCounterCell cellCounter;

  @BindView(R.id.chat_user_1)
  ChatRadioStationHeadItemView chatUser1;
  @BindView(R.id.chat_user_2)
  ChatRadioStationHeadItemView chatUser2;
  @BindView(R.id.chat_user_3)
  ChatRadioStationHeadItemView chatUser3;
  @BindView(R.id.chat_user_4)
  ChatRadioStationHeadItemView chatUser4;
  @BindView(R.id.chat_user_5)
  ChatRadioStationHeadItemView chatUser5;
  @BindView(R.id.chat_user_6)
  ChatRadioStationHeadItemView chatUser6;
  @BindView(R.id.chat_user_7)
  ChatRadioStationHeadItemView chatUser7;
  @BindView(R.id.chat_user_8)
  ChatRadioStationHeadItemView chatUser8;

  @BindView(R.id.tc_1)
  RoomItemGIftTangchu tc1;
  @BindView(R.id.tc_2)
  RoomItemGIftTangchu tc2;
  @BindView(R.id.tc_3)
  RoomItemGIftTangchu tc3;
  @BindView(R.id.tc_4)
  RoomItemGIftTangchu tc4;


  private IMChatDialog imChatDialog;
  private CompleteListener completeListener;

  private List<ChatUserHeadItemView> userHeadItemViews;
  private LinearLayout llRadioStationWish;


  private List<RoomImMessageBean> roomImMessageBeans = new ArrayList<>();


  private String mRoomId;
  private Animation animationInFromBottom;
  private EventBus eventBus;
  private boolean isShowRedStart;
  private boolean isFirstPay;


  TransBgWebView transBgWebView;
  TransBgWebView treasureWebView;
  private List<RoomItemGIftTangchu> tc_s = new ArrayList<>();

  @Override
  protected void initView() {
    findViewById();
    // fillAfter keeps the animated view at its end position when the slide finishes.
    animationInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
    animationInFromBottom.setFillAfter(true);
    // Keeps the screen awake while this room is in front.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // RoomManager is a shared singleton, so it now holds this activity's fragment manager.
    RoomManager.getInstance().manager = getSupportFragmentManager();
    tc_s.add(tc1);
    tc_s.add(tc2);
    tc_s.add(tc3);
    tc_s.add(tc4);


    // The room id may be absent. requestRedData is skipped when it is empty, but getRankList and
    // cellDaojishi still receive it.
    mRoomId = getIntent().getStringExtra("room_id");



    // Seat 1 gets 2, seats 2 to 4 get 1, and seats 5 to 8 get 0. The list below keeps the same
    // order, so index i is seat i + 1.
    chatUser1.setDiantaiUser(2);
    chatUser2.setDiantaiUser(1);
    chatUser3.setDiantaiUser(1);
    chatUser4.setDiantaiUser(1);
    chatUser5.setDiantaiUser(0);
    chatUser6.setDiantaiUser(0);
    chatUser7.setDiantaiUser(0);
    chatUser8.setDiantaiUser(0);
    userHeadItemViews = new ArrayList<>();
    userHeadItemViews.add(chatUser1);
    userHeadItemViews.add(chatUser2);
    userHeadItemViews.add(chatUser3);
    userHeadItemViews.add(chatUser4);
    userHeadItemViews.add(chatUser5);
    userHeadItemViews.add(chatUser6);
    userHeadItemViews.add(chatUser7);
    userHeadItemViews.add(chatUser8);


    //弹幕initRcy
    linearLayoutManager = new LinearLayoutManager(this);
    srvImage.setLayoutManager(linearLayoutManager);
    messa_adapter = new SwiRcyAdapter();
    // The adapter is set to its empty state before any stored messages are loaded.
    messa_adapter.setEmpty();
    srvImage.setAdapter(messa_adapter);
    // Chat history lives in RoomManager, so a new instance of this screen shows earlier messages.
    // The size check avoids scrolling to position -1.
    if (RoomManager.getInstance().mChatMessgs.size() > 0) {
      messa_adapter.setData(RoomManager.getInstance().mChatMessgs);
      srvImage.scrollToPosition(RoomManager.getInstance().mChatMessgs.size() - 1);
    }

    imChatDialog = new IMChatDialog();


    srvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // 如果是最后一个，就隐藏按钮
          if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
            if (ivNewMess != null)
              ivNewMess.setVisibility(View.GONE);
          }
        }
      }
    });


    if (mHandler != null) {
      // Posts 10008 once, 180 * 1000 ms = 3 minutes after setup.
      mHandler.sendEmptyMessageDelayed(10008, 180 * 1000);
    }
    //特效
    transBgWebView = new TransBgWebView(getContext(), new CompleteListener() {
      @Override
      public void complete() {
        // Each finished effect drops the head of the queue, then 10007 is posted. The size check
        // keeps an empty queue from throwing.
        if (roomImMessageBeans.size() > 0) {
          roomImMessageBeans.remove(0);
        }
        mHandler.sendEmptyMessage(10007);
      }
    });
    //宝物
    treasureWebView = new TransBgWebView(getContext(), new CompleteListener() {
      @Override
      public void complete() {
        if (mHandler == null) {
          return;
        }
        // The message carries the treasure web view itself in obj.
        Message message = new Message();
        message.obj = treasureWebView;
        message.what = 10009;
        mHandler.sendMessage(message);
      }
    });

    getRankList();
    completeListener = new CompleteListener() {
      @Override
      public void complete(Object s, Object n) {
        // s must be a non-null Integer, because it is unboxed here. The value 100 means "collect
        // the room". Any other value starts an @mention of the name in n.
        if ((Integer) s != 100) {
          String name = (String) n;
          KeyboardChangeListener.openKeybord(ed, getActivity());
          if (rlFs != null) {
            rlFs.setVisibility(View.VISIBLE);
          }
          if (ivJd != null) {
            ivJd.setVisibility(View.VISIBLE);

          }
          ed.setFocusable(true);
          ed.setText("@" + name + " ");
          // Puts the caret after "@name " so typing continues the message.
          ed.setSelection(ed.getText().length());
        }
        //此处为定制弹出dialog ; 收藏房间
        else {
          LoadingDialog.show(getActivity());
          // The two requests are chained: the second one starts only after the first succeeds.
          // Every success and error path stops the loading dialog.
          PublicApi.getRoomCollect(RoomManager.getInstance().getmRoomBean().getRoom_id(),
            "0", new ResponseListener() {
              @Override
              public void success(Object data) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(),
                  UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                      LoadingDialog.stop();
                      // This flips the flag instead of setting it to true.
                      RoomManager.getInstance().getmRoomBean().setIs_collect(
                        !RoomManager.getInstance().getmRoomBean().isIs_collect());
                      cellRoomTop.setRoomCollectionVisible(false);
                      // Only the first CollectItem is removed. The same index is removed from the
                      // adapter and from RoomManager's list, so both must hold messages in the
                      // same order.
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
        }
      }
    };
    requestShortcutData();
    if (!TextUtils.isEmpty(mRoomId)) {
      requestRedData();
    }

    cellDaojishi.setRoomId(mRoomId);
    // The first-pay flag is read once here and does not follow later changes to the user.
    isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
  }

  /**
   * Only the first three entries are used, for ivPhb1 to ivPhb3. An entry with an empty portrait
   * leaves its image unchanged, and entries past the third are ignored.
   */
  private void getRankList() {
    PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
      @Override
      public void success(Object data) {
        List<UserBean> userBeans = ((FollowRoomBanDanBean) data).getList();
        for (int i = 0; i < userBeans.size(); i++) {
          if (i == 0 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb1, userBeans.get(i).getPortrait());
          } else if (i == 1 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb2, userBeans.get(i).getPortrait());
          } else if (i == 2 && !Utlis.isEmp(userBeans.get(i).getPortrait())) {
            GlideUtil.getInstance()
              .loadCircleImage(getContext(), ivPhb3, userBeans.get(i).getPortrait());
          }
        }
      }

      @Override
      public void error(String msg) {
      }
    });
  }

  private void requestShortcutData() {
    //获取快捷文字数据
    PublicApi.requestRoomShortcut(new ResponseListener() {
      @Override
      public void success(Object data) {
        RoomShortcutBean bean = (RoomShortcutBean) data;
        // Both a non-null bean and a non-empty list are required before the shortcut row is shown.
        if (bean != null && Utlis.hasList(bean.getList())) {
          cellRoomBottom.setLlShortcutVisible(true);
          cellRoomBottom.setRvShortcutData(bean.getList());
          // When the row appears, the list jumps back to the last message so the newest one stays
          // in view.
          if (srvImage != null && messa_adapter != null
            && messa_adapter.getItemCount() > 0) {
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
          }
        } else {
          cellRoomBottom.setLlShortcutVisible(false);
        }
      }

      @Override
      public void error(String msg) {
      }
    });
  }

  /**
   * One envelope with is_rob other than 1 is enough to turn the marker on. If none is found,
   * isShowRedStart keeps its value and bottomRightCell is not touched.
   */
  private void requestRedData() {
    PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
      @Override
      public void success(Object data) {
        List<RedEnvelopBean> redEnvelopBeans = (List<RedEnvelopBean>) data;
        for (RedEnvelopBean redEnvelopBean : redEnvelopBeans) {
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

  private ConvenientBanner convenientBanner;
  private LinearLayout llIndicator;


  LinearLayout llXd;
  private UserHeadImageView ivZc;
  private TextView tv_zc_title, tvZcName;
  private ImageView iv_v;
  PKView mPkview;
  ImageView ivPhb1, ivPhb2, ivPhb3;


  /**
   * The chat room is joined only after RECORD_AUDIO is granted. A denial shows a toast and closes
   * the screen. The event bus and listeners are set up straight away, without waiting for that
   * answer.
   */
  @Override
  protected void initData() {
    RxPermissions rxPermission = new RxPermissions(this);
    rxPermission
      .requestEach(Manifest.permission.RECORD_AUDIO)
      .subscribe(new Consumer<Permission>() {
        @Override
        public void accept(Permission permission) throws Exception {
          if (permission.granted) {
            // Options for opening the room come from the intent. IS_OPEN_ROOM is false when
            // missing.
            RoomManager.getInstance().initChatRoom(RadioStationActivity.this, mRoomId,
              getIntent().getBooleanExtra("IS_OPEN_ROOM", false), getIntent().getBundleExtra("bundle"));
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
    ed = findViewById(R.id.ed);
    ivJd = (ImageView) findViewById(R.id.iv_jd);
    tvFs = (TextView) findViewById(R.id.tv_fs);
    rlFs = (RelativeLayout) findViewById(R.id.rl_fs);
    ivSendImage = (ImageView) findViewById(R.id.iv_send_image);
    bottomRightCell = findViewById(R.id.cellBottomRight);
    cellRoomBottom = findViewById(R.id.cellRoomBottom);
    cellRoomTop = findViewById(R.id.cellRoomTop);
    cellDaojishi = findViewById(R.id.cellDaojishi);
    cellCounter = (RoomCounterCell) findViewById(R.id.cellCounterForPage);
    llRadioStationWish = (LinearLayout) findViewById(R.id.llRadioStationWish);

    convenientBanner = findViewById(R.id.convenientBanner);
    llIndicator = (LinearLayout) findViewById(R.id.llIndicator);
    ivPhb1 = (ImageView) findViewById(R.id.iv_rank_au);
    ivPhb2 = (ImageView) findViewById(R.id.iv_rank_ag);
    ivPhb3 = (ImageView) findViewById(R.id.iv_rank_cu);
    mPkview = (PKView) findViewById(R.id.pk_view);
    llXd = (LinearLayout) findViewById(R.id.ll_xd);
    ivZc = (UserHeadImageView) findViewById(R.id.iv_zc);
    tv_zc_title = (TextView) findViewById(R.id.tv_zc_title);
    iv_v = (ImageView) findViewById(R.id.iv_v);
    tvZcName = (TextView) findViewById(R.id.tv_zc_name);
  }
}
