package com.solvimex.bilinxing.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.dialog.RadioStationTopicShowEditDialog;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.solvimex.bilinxing.widget.mp4giftalphaplayer.VideoGiftView;
import com.liulishuo.okdownload.core.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Room screen driven by RoomManagerListener callbacks. Room, host and tally state is read from the
 * RoomManager and UserManager singletons on each call rather than cached here.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    private UserHeadImageView ivZc;
    @BindView(R.id.iv_xd_4)
    ImageView ivXd4;
    private ImageView ivJd;
    @BindView(R.id.iv_xd_3)
    ImageView ivXd3;
    @BindView(R.id.iv_xd_2)
    ImageView ivXd2;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;

    private RelativeLayout rlFs;
    private EditText ed;
    private RoomTopCell cellRoomTop;

    private String mRoomId;

    private CountDownTimer countDownTimer;
    private DaojishiCell cellDaojishi;

    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    private List<ChatUserHeadItemView> userHeadItemViews;

    private NewChatMoreDialog newChatMoreDialog;
    private CompleteListener completeListener;
    private EventBus eventBus;
    private SwiRcyAdapter messa_adapter;
    @BindView(R.id.fl)
    FrameLayout fl;
    private BaisAniPlayer player = new BaisAniPlayer();

    @BindView(R.id.tv_xd_ksdjs)
    TextView tvXdKsdjs;
    @BindView(R.id.tv_xd_gbxd)
    TextView tvXdGbxd;

    private ObjectAnimator animator;

    @Override
    protected void onDestroy() {

        // Timers and the dialog are stopped before super.onDestroy so none of them fire into a
        // torn-down activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (cellDaojishi != null) {
            cellDaojishi.cancelTime();
        }
        if (newChatMoreDialog != null && newChatMoreDialog.isVisible()) {
            newChatMoreDialog.dismiss();
        }
        super.onDestroy();
        UserManager.getInstance().setGuardCacheclust();

        // Pending handler work is dropped before the handler is released, so no queued message
        // runs after this point.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // The bus reference is cleared only when this activity was registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            eventBus = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (ivZc != null && ivZc.getIvSvga() != null) {
            ivZc.getIvSvga().stopAnimation();
            ivZc.getIvSvga().clearAnimation();
        }

        // The gift video view comes from a shared singleton, so its player controller is released
        // explicitly here.
        VideoGiftView videoGiftView = BaisAniUtil.getInstance().getVideoGiftView();
        if (videoGiftView != null) {
            videoGiftView.releasePlayerController();
        }
    }

    @Override
    public void refXinDon(int teamId) {
        //先清掉
        ivXd2.setImageResource(R.drawable.xd_c);
        ivXd3.setImageResource(R.drawable.xd_c);
        ivXd4.setImageResource(R.drawable.xd_c);

        tvXdKsdjs.setBackgroundResource(R.drawable.shape_16000_8);
        tvXdGbxd.setBackgroundResource(R.drawable.shape_16000_8);

        // teamId 1 lights only ivXd2 and the countdown button. teamId 2 lights all three plus the
        // close button. Any other value leaves everything in the reset state above.
        switch (teamId) {
            case 1:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
            case 2:
                ivXd2.setImageResource(R.color.white);
                tvXdKsdjs.setBackgroundResource(R.drawable.shape_ff6199_100);

                ivXd3.setImageResource(R.color.white);

                ivXd4.setImageResource(R.color.white);
                tvXdGbxd.setBackgroundResource(R.drawable.shape_ff6199_100);
                break;
        }


    }

    @Override
    public void refXinDonMess(long time) {
        // time is in milliseconds, e.g. 125000 ms gives diff 125, shown as 2 minutes 5 seconds.
        long diff = time / 1000;
        int minutes = (int) (diff / 60);
        int seconds = (int) (diff % 60);
        tvXdKsdjs.setText(String.format(getString(R.string.xindongxuanzhe_), minutes, seconds));


    }

    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> bean) {
        // Seat view i is paired with bean entry i, so bean needs at least as many entries as there
        // are seat views.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            view.headImageView.setiv_xd_live(-1);
            view.headImageView.setCharmIcon(0);
            view.headImageView.setHeart(0, bean.get(i).getUser() != null);
        }
        // The host seat is separate from the seat list and is updated through this activity's own
        // setHeart.
        setHeart(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
    }
    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> bean) {
        //关闭魅力值
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            view.headImageView.setiv_xd_live(-1);
            view.headImageView.setHeart(0, false);
        }
        setHeart(0, false);
    }

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> list, ArrayList<RoomHostInfoBean> bean) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView view = userHeadItemViews.get(i);
            RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
            // Without a room bean the seat is skipped and keeps its previous value.
            if (null == mRoomBean) {
                continue;
            }
            RoomTallyInfo roomTallyInfo = mRoomBean.getRoomTallyInfo();
            // A tally that is present but not opened hides the heart for every seat.
            if ((roomTallyInfo != null) && (roomTallyInfo.getOpened() == 0)) {
                view.headImageView.setHeart(0, false);
                continue;
            }
            if (bean.get(i).getUser() != null) {
                boolean hasData = false;
                // The first tally entry with a matching user id wins. An occupied seat with no
                // entry shows 0.
                for (RoomTallyInfo.TallyDataBean item : list) {
                    if (item.getUser_id().equals(bean.get(i).getUser().getUser_id())) {
                        view.headImageView.setHeart(item.getVal(), bean.get(i).getUser() != null);
                        hasData = true;
                        break;
                    }
                }
                if (!hasData) {
                    view.headImageView.setHeart(0, bean.get(i).getUser() != null);
                }
            } else {
                view.headImageView.setHeart(0, bean.get(i).getUser() != null);
            }
        }
        // This runs after the hearts are set. With fewer than two users online, every charm icon
        // is reset.
        if(RoomManager.getInstance().onlineNum() < 2 ){
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                ChatUserHeadItemView view = userHeadItemViews.get(i);
                view.headImageView.setCharmIcon(0);

            }
        }
    }

    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> list) {
        // The host heart is hidden when the seat is empty or the tally is closed. Otherwise it
        // shows the matching tally value, or 0 when there is none.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            setHeart(0, false);
            return;
        }
        if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo() != null && RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
            setHeart(0, false);
            return;
        }
        for (RoomTallyInfo.TallyDataBean tallyDataBean : list) {
            if (tallyDataBean.getUser_id().equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                setHeart(tallyDataBean.getVal(), RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);
                return;
            }
        }
        setHeart(0, RoomManager.getInstance().getRoomHostInfoBean().getUser() != null);

    }

    @OnClick({2131299932, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297748, 2131297802
    })
    public void onViewClicked(View view) {
        // Every listed click is ignored until host info has loaded.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fs:

                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        ShareBindBean bean = (ShareBindBean) data;
                        // The input is read when the request succeeds, not at click time. Empty
                        // input sends nothing and leaves the field as it is.
                        if (Utlis.isEmp(ed.getText().toString())) {
                            return;
                        } else {
                            // When the guard cache is empty and the host seat is occupied, the
                            // cache is fetched first and GuardCache sends the message. In every
                            // other case the message is sent right away.
                            if (UserManager.getInstance().getGuardCacheBean() == null || UserManager.getInstance().getGuardCacheBean().size() == 0) {
                                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                                    RoomManager.getInstance().sendText_message(ed.getText().toString());
                                    ed.setText("");
                                } else {
                                    GuardCache(UserManager.getInstance().getUserBean().getUser_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id());
                                }
                            } else {
                                RoomManager.getInstance().sendText_message(ed.getText().toString());
                                ed.setText("");
                            }
                        }

                    }

                    @Override
                    public void error(String msg) {

                        ToastUtils.show(msg);
                    }
                });
                // after sending, also close the input panel
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, RadioStationActivity.this);
                break;
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.ll_zc:
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_new_mess: //新消息
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);

                break;
            // No break here, so dismissing this guide also runs the topic action below.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.tv_ht:
                // Users for whom canTiRen is true go to the notice editor. Everyone else gets a
                // read-only topic dialog, which falls back to no_topic when there is no room bean
                // or the topic is empty.
                if (RoomManager.getInstance().canTiRen()) {
                    LauncherActivity.goToNoticeEditActivity(this, 1);
                } else {
                    String oldTopic;
                    if (RoomManager.getInstance().getmRoomBean() == null) {
                        oldTopic = getResources().getString(R.string.no_topic);
                    } else {
                        if (!Util.isEmpty(RoomManager.getInstance().getmRoomBean().getTopic()))
                            oldTopic = RoomManager.getInstance().getmRoomBean().getTopic();
                        else
                            oldTopic = getResources().getString(R.string.no_topic);
                    }
                    RadioStationTopicShowEditDialog dialog = new RadioStationTopicShowEditDialog(false, true, oldTopic, mRoomId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setGravity(Gravity.CENTER);
                    dialog.show(getSupportFragmentManager());
                }

                break;

            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;

            case R.id.iv_to_bullet://发送子弹
                getBulletData();
                break;

            case R.id.tv_xd_gbxd:
                // Only the user sitting in the host seat can trigger this. Server responses are
                // ignored.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;
            case R.id.tv_xd_ksdjs:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object data) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;
        }

    }

    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                // The panel and keyboard close only after bullet data loads. On error only a toast
                // is shown.
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                // The "type" tag is echoed back as fromType. Only bullets whose fromType matches
                // this screen are sent as text messages.
                bundle.putString("type", "RadioStationActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (!Utlis.isEmp(bean.getFromType()) && bean.getFromType().equals("RadioStationActivity")) {
                            RoomManager.getInstance().sendText_message(bean.getContent());
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void GuardCache(String id, String hostId) {
        // Both outcomes send the current input and clear it. A failed cache fetch never blocks the
        // message, it only leaves the cache unset.
        PublicApi.getGuardianCache(id, hostId, new ResponseListener() {
            @Override
            public void success(Object data) {
                ArrayList bean = (ArrayList) data;
                UserManager.getInstance().SetGuardCacheBean(bean);
                RoomManager.getInstance().sendText_message(ed.getText().toString());
                ed.setText("");
            }

            @Override
            public void error(String msg) {
                RoomManager.getInstance().sendText_message(ed.getText().toString());
                ed.setText("");
            }
        });
    }

    private void changeSc() {
        if(RoomManager.getInstance().getmRoomBean() == null){
            return;
        }
        LoadingDialog.show(getActivity());
        // The current collect state is sent as "1" or "0". The state is then reread before the UI
        // changes.
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object data) {
                //刷新数据
                //通过用户id和房间id获取收藏按钮状态
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        LoadingDialog.stop();
                        mHandler.removeMessages(10008);

                        // The local flag is flipped rather than taken from the response. The
                        // collection button is shown only while the room is not collected.
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            cellRoomTop.setRoomCollectionVisible(false);
                        } else {
                            cellRoomTop.setRoomCollectionVisible(true);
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


    @Override
    public void onSystemMessage(RoomImMessageBean bean) {
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            //两个都是 null 就是广播 都是就是给自己发的 自己的不是自己本身就不是给自己的
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> tuBeans) {
        // && binds tighter than ||: 20006 counts only with bid "2", while 20004 counts for any
        // bid.
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {
            dealWithGiftList(bean);
        }
    }

    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // at is parsed as an int, so a non-numeric value throws NumberFormatException. Only values
        // above 1 play an animation.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                // A 20004 with is_box "1" plays nothing here. A 20006 always plays type 1, and any
                // other k plays type 4.
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, bean.getGid(), "", fl, player);
                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(RadioStationActivity.this, 4, bean.getGid(), "", fl, player);
            }
        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) {
        // The analytics event fires only when analytics is available and the message came from the
        // current user. The message is added to the chat either way.
        if (getFirebaseAnalytics() != null) {
            if (Objects.equals(UserManager.user_id, bean.getUid())) {
                Bundle bundle = new Bundle();
                bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
                BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
                BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
            }
        }

        // addMess returns the whole message list, which replaces the adapter data on every new
        // message.
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }
}
