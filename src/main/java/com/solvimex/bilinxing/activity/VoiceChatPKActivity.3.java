package com.solvimex.bilinxing.activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.ui.RoomUpRankView;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice chat room screen. RoomManager pushes host, mic, network and gift-tally changes to it
 * through RoomManagerListener. App-wide MessageBean events arrive in mainEven, and IM messages
 * arrive through EventBus.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {


    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    private DaojishiCell cellDaojishi;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;


    private ImageView ivJd;
    UserHeadImageView ivZc;
    TextView tvZcName;
    private RelativeLayout rlFs;

    @BindView(R.id.ll_name)
    RelativeLayout llHost;
    @BindView(R.id.iv_v)
    ImageView ivhostV;
    @BindView(R.id.bzp)
    BaisZPan bzp;

    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;

    @BindView(R.id.gbx_iv)
    ImageView gbxIv;

    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;


    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    private ImageView ivSendImage;

    TransBgWebView gameWebview;
    TransBgWebView treasureWebView;

    private BottomRightCell bottomRightCell;

    private boolean isShowRedStart;
    private boolean isShowRedPacket;

    private boolean isShowZhuanpan;

    private IMChatDialog imChatDialog;
    private EditText ed;

    @BindView(R.id.fl_car)
    FrameLayout flCar;
    private boolean isFirstPay;

    private boolean canLook;
    private String mRoomId;
    private NewChatMoreDialog newChatMoreDialog;


    /**
     * A visible bzp overlay (shown by event 75) is closed first, so the back press only leaves the
     * room when the overlay is already gone.
     */
    @Override
    public void onBackPressed() {
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    private void initListener() {
        try {
            // The game web view is detached and the field set to null, so a second tap finds
            // nothing and does nothing.
            ivBj.setOnClickListener(view -> {
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
            });
        }catch (Exception e){

        }
        // This does the same as event 76: it opens the grab dialog and clears the red-packet start
        // marker, then re-runs handleBannerOtherData after the flag change.
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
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
                //领取共享珍珠
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        // The loading dialog is stopped on both success and error, so a failed
                        // request never leaves it on screen.
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                LoadingDialog.stop();
                                VoiceChatPKActivity.this.toast(getString(R.string.common_lqcgbdyjffdndqb));
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);
                                // The local room bean is set to "0" so its state matches the
                                // hidden countdown without a refetch.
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
            public void callback(String type) {
                // Bottom bar actions arrive as string codes "1" to "7"; any other code is ignored.
                switch (type) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        // The keyboard opens together with the input row (rlFs and ivJd) so the
                        // user can type right away.
                        KeyboardChangeListener.openKeybord(ed, VoiceChatPKActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        new ExpListDialog().show(getSupportFragmentManager());
                        break;
                    case "4":
                        // The red dot is cleared before the double-click check, so even a
                        // suppressed tap clears it.
                        cellRoomBottom.setIvSxRedVisible(false);
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            break;
                        }
                        //显示聊天
                        if (imChatDialog != null && !imChatDialog.isAdded()) {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        //显示房间更多
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    PublicApi.getInit(new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            ErBanApp.initBean = (InitBean) o;
                                            // The separator depends on an existing query: "/loot"
                                            // becomes "/loot?user_id=7&room_id=12", and
                                            // "/loot?a=1" becomes
                                            // "/loot?a=1&user_id=7&room_id=12".
                                            String url=ErBanApp.initBean.getLooting_url();
                                            if (url.contains("?")) {
                                                url =url+ "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            } else {
                                                url=url+"?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            }
                                            addTreasureWebView(treasureWebView, url);
                                        }
                                        @Override
                                        public void error(String error) {
                                        }
                                    });
                                }else{
                                    String url=ErBanApp.initBean.getLooting_url();
                                    if (url.contains("?")) {
                                        url =url+ "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        url=url+"?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    }
                                    addTreasureWebView(treasureWebView, url);
                                }
                            }
                        });
                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String type) {
                                switch (type) {
                                    case "1":
                                        // On success the local countdown cell is cancelled. On
                                        // error the server message is shown and the countdown
                                        // keeps running.
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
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
                        // The countdown state passed to the dialog is read from the visibility of
                        // cellDaojishi.
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        RoomManager.getInstance().showGift(null, "1");
                        break;

                    default:
                        break;
                }
            }
        });
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String type) {
                // Top bar actions arrive as string codes; codes that are not handled do nothing.
                switch (type) {
                    case "1":
                        LauncherActivity.startActivity(VoiceChatPKActivity.this, RoomDetailActivity.class);
                        break;
                    case "7":
                        LauncherActivity.goToMyMusicActivity(VoiceChatPKActivity.this);
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "6":
                        new RoomDetailDialog(1)
                                .show(getSupportFragmentManager());
                        break;

                    case "4":
                        LauncherActivity.goToRoomBangdanActivity(VoiceChatPKActivity.this, RoomManager.getInstance().getmRoomBean().getBackground_pic(),
                                RoomManager.getInstance().getmRoomBean().getCertified() != 1, "1");
                        break;
                    case "8":
                        // Users who pass canTiRen edit the notice. Everyone else sees it in a
                        // dialog, and sees nothing when there is no room bean.
                        if (RoomManager.getInstance().canTiRen()) {//房主编辑公告
                            LauncherActivity.goToNoticeEditActivity(VoiceChatPKActivity.this, 0);
                        } else {//观众显示公告
                            if (RoomManager.getInstance().getmRoomBean() == null) {
                                return;
                            }
                            GongGaoShowDialog dialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            dialog.setGravity(17);
                            dialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatPKActivity.this);
                        break;
                    case "9":

                        // The fan club dialog needs the host user id, so nothing opens while the
                        // host seat is empty.
                        if (RoomManager.getInstance().getRoomHostInfoBean() == null ||
                                RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
                            return;
                        }
                        String zid = RoomManager.getInstance().getRoomHostInfoBean().getUser()
                                .getUser_id();
                        boolean isHost = RoomManager.getInstance().isMeOnMicForMusicPermission();
                        FanClubDialog fanClubDialog = new FanClubDialog(isHost, zid, mRoomId);
                        fanClubDialog.show(getSupportFragmentManager());
                        break;
                }
            }

        });
    }


    /**
     * 显示主播需要切换的内容
     *
     * @param roomHostInfoBean
     * @param bean
     */
    @Override
    public void refHost(final RoomHostInfoBean roomHostInfoBean, RoomBean bean) {
        // Nothing is drawn while ivZc is unset, because every later step writes to the host views.
        // roomHostInfoBean must be non-null.
        if (ivZc == null) {
            return;
        }
        ivZc.setHostInfoBeans(roomHostInfoBean);
        if (roomHostInfoBean.getUser() != null) {
            ivZc.setUser_imag(roomHostInfoBean.getUser());
            tvZcName.setText(roomHostInfoBean.getUser().getNick_name());

            // When the current user is the host and the turntable is open, the turntable banner
            // entry is turned off. This step needs a room bean.
            if (roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)&&RoomManager.getInstance().getmRoomBean().getTurntable_opened()==1) {
                isShowZhuanpan=false;
                handleBannerOtherData();
            }
            if (roomHostInfoBean.getUser().getV() == 1) {
                ivhostV.setVisibility(View.VISIBLE);
                llHost.setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
            } else {
                ivhostV.setVisibility(View.GONE);
                // 0xffffff has a zero alpha byte, so the background becomes fully transparent.
                // This replaces the shaped drawable used for V hosts.
                llHost.setBackgroundColor(0xffffff);
            }
        } else {
            // An empty seat gets the default image and has its gift and pearl gift cleared. When a
            // close timestamp is set, the countdown is started as well.
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            roomHostInfoBean.setGift(null);
            roomHostInfoBean.setPeal_gift(null);
            if (bean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
            llHost.setBackgroundColor(0xffffff);
        }

        //如果有音乐权限
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        //礼物头像框展示
        final RoomHostInfoBean.JBGiftBean gift = roomHostInfoBean.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, roomHostInfoBean);

            }
        });

        if (roomHostInfoBean.getUser() == null) {
            ivZc.iv_wave.stop();
        }

        // The mic icon shows as open when the host has volume and also for an empty seat.
        if (roomHostInfoBean.isVolume() || roomHostInfoBean.getUser() == null) {
            ivZc.openMKF();
        } else {
            ivZc.closeMKF(false);
        }
        // The send-image button appears only for users who pass canTiRen in rooms of business type
        // 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            ivSendImage.setVisibility(View.VISIBLE);
        } else {
            ivSendImage.setVisibility(View.GONE);
        }


    }


    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean messageEvent) {
        // The message is a quality level string. Both indicators are made visible first, so every
        // code except "0" shows them. An unknown code keeps the previous image and color.
        String msg = (String) messageEvent.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (msg) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(-11862154);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(-23512);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(-61938);
                break;
            default:

                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean messageEvent) {
        // Latency text gets a unit, for example "45" becomes "45ms".
        cellRoomTop.setRoomNetQualityText((String) messageEvent.getO() + "ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeans, ArrayList<RoomHostInfoBean> upDate) {
        // The picker is shown only for a non-empty list, and only to the user sitting in the host
        // seat. The host info bean must be non-null.
        if (selectDataBeans == null || selectDataBeans.size() == 0) {
            return;
        }
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        if (!RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
            return;
        }
        RoomXingDongSelectPopWin popupWindow = new RoomXingDongSelectPopWin(getContext(), selectDataBeans);
        popupWindow.setBackgroundColor(0);
        popupWindow.setPopupGravity(81);
        popupWindow.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean bean) {
        // A null bean means there is no top tallier, so placeholder images are shown. Otherwise
        // the tallier avatar is loaded as a circle. The click listener is replaced on every call.
        if (bean == null) {
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, bean.getImage());
        }

    }


    @Override
    public void ptmivMkfChange(boolean isCanSpeaker, boolean spkEable) {
        // The mic icon has three states: can speak, speaking disabled with spkEable, and fully
        // closed.
        if (isCanSpeaker) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            if (spkEable) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }

        }
    }

    @Override
    public void zcmivMkfChange(boolean chooseCancel) {
        if (chooseCancel) {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * This runs on the main thread. A private message that was not sent by this user shows the red
     * dot only while the chat dialog is not on screen. imChatDialog must be non-null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message messageEvent) {
        switch (messageEvent.getConversationType()) {
            //主播收到的私信处理
            case PRIVATE:
                if (messageEvent.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue() &&
                        !imChatDialog.isAdded()) {
                    cellRoomBottom.setIvSxRedVisible(true);
                }
                break;
        }
    }

    @Override
    protected void mainEven(MessageBean event) {
        switch (event.getMes_code()) {
            case 19:
                String i = (String) event.getBean();
                // The screen closes only when the event names this room.
                if (i.equals(mRoomId)) {
                    finish();
                }
                break;
            case 80:
                // The red-packet start marker is cleared once; later 80 events do nothing until
                // the marker is set again.
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(false);
                    handleBannerOtherData();
                }
                break;
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 40:
                CustomizeMessage tdMessage = (CustomizeMessage) event.getBean();
                final IMbean iMbean = tdMessage.getmContent();
                // A rank-up at the level-zero text shows no banner.
                if (getString(R.string.common_lvdengjizero).equals(iMbean.getRn())) {
                    return;
                }
                String userType;
                switch (iMbean.getType()) {
                    case 1:
                        userType = getString(R.string.caifudengji);
                        break;
                    case 2:
                        userType = getString(R.string.homepage_ranking_meili);
                        break;
                    default:
                        userType = null;
                }
                // The text carries font color tags: white for the label and a second color for the
                // rank value.
                final String text = "<font color=#FFFFFF>" +
                        getString(R.string.yours) + userType + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A  >"
                        + iMbean.getRn() + "</font>";
                // Each event adds a new banner to flCar, and tapping a banner removes only that
                // one.
                final RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), iMbean.getImage(), text);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
                break;
            case 39:
                // The red packet entry shows only when the init status is "1" and the room is
                // business type 1. The banner data is recomputed in both branches.
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
                    isShowRedPacket = true;
                    bottomRightCell.setRedPacketVisible(true);
                    handleBannerOtherData();
                } else {
                    isShowRedPacket = false;
                    bottomRightCell.setRedPacketVisible(false);
                    handleBannerOtherData();
                }
                break;
            case 76:
                // This does the same as a red-packet tap: it opens the grab dialog and clears the
                // start marker.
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
        }
    }
}
