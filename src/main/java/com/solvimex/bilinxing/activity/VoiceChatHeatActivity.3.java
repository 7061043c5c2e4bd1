package com.solvimex.bilinxing.activity;
import android.graphics.Color;
import android.view.Gravity;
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
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Voice chat room screen driven by RoomManager callbacks. The top and bottom cells report taps as
 * string codes, and EventBus messages arrive as numeric codes in mainEven.
 */
public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {
    @BindView(R.id.iv_xd_d_fix)
    ImageView iv_xd_d_fix;
    @BindView(R.id.iv_bj)
    SVGAImageView ivBj;
    @BindView(R.id.bzp)
    BaisZPan bzp;
    @BindView(R.id.fl_car)
    FrameLayout flCar;
    @BindView(R.id.gbx_iv)
    ImageView gbxIv;
    @BindView(R.id.iv_us_gbx)
    ImageView ivUsGbx;
    @BindView(R.id.rl_gbx)
    RelativeLayout rlGbx;
    private String mRoomId;
    private RoomTopCell cellRoomTop;
    private IMChatDialog imChatDialog;
    private DaojishiCell cellDaojishi;
    private BottomRightCell bottomRightCell;
    private RoomBottomCell cellRoomBottom;
    private NewChatMoreDialog newChatMoreDialog;
    private boolean isShowRedStart;
    private boolean isShowRedPacket;
    private boolean isFirstPay;
    private boolean canLook;
    private EditText ed;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private ImageView ivSendImage;
    UserHeadImageView ivZc;
    TransBgWebView treasureWebView;
    TransBgWebView gameWebview;
    TextView tvZcName;
    ImageView ivhostV;
    /**
     * 初始化
     */
    private void initListener() {
        // Exceptions while wiring the ivBj click are swallowed, so the remaining listeners below
        // are still registered.
        try {
            ivBj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameWebview != null) {
                        // Removing the view and nulling the field makes later taps do nothing
                        // until another game web view is assigned.
                        mContentView.removeView(gameWebview);
                        gameWebview = null;
                    }
                }
            });
        } catch (Exception e) {

        }


        //点击红包
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                grabRedEnvelope.show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                }
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });

        //点击倒计时领取
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                String content = bottomRightCell.getCountDownContent();
                // The countdown cell shows the claim label only when the reward can be taken.
                // Matching its text against R.string.linqu decides between calling the claim API
                // and showing the wait toast.
                boolean linqu = getString(R.string.linqu).equals(content);
                if (linqu) {
                    //走点击领取的接口
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null) {
                        LoadingDialog.show(getActivity());
                        PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                            @Override
                            public void success(Object o) {
                                LoadingDialog.stop();
                                toast(getString(R.string.common_lqcgbdyjffdndqb));
                                bottomRightCell.setCountDownIVVisibile(false);
                                bottomRightCell.setCountDownVisible(false);
                                // Marks the pearl reward as taken on the shared room bean, so
                                // later readers of RoomManager see it claimed. The countdown views
                                // are hidden just before this.
                                RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                            }

                            @Override
                            public void error(String msg) {
                                // On failure only the loading dialog closes. The countdown stays
                                // visible, so the user can tap again.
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
                switch (type) {
                    case "1":
                        //麦克风
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        //评论
                        //打开软键盘
                        KeyboardChangeListener.openKeybord(ed, VoiceChatHeatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        //表情
                        ExpListDialog fragment = new ExpListDialog();
                        fragment.show(getSupportFragmentManager());
                        break;
                    case "4":
                        //私信
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The red dot is cleared before the double-click guard, so even a rejected
                        // fast tap clears it. The isAdded check keeps an attached dialog from
                        // being shown a second time.
                        boolean doubleClick = NoDoubleClickUtils.isDoubleClick();
                        if (doubleClick) break;
                        if (imChatDialog != null && !imChatDialog.isAdded()) {
                            imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;
                    case "6":
                        //其他
                    {
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                // With no looting URL configured, the treasure web view is not
                                // opened.
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {
                                    return;
                                }
                                String url = ErBanApp.initBean.getLooting_url();
                                String newUrl;
                                // The user and room ids are appended with the right separator. For
                                // example, a URL ending in "/p" gets "?user_id=5&room_id=9", while
                                // "/p?a=1" gets "&user_id=5&room_id=9".
                                if (url.contains("?")) {
                                    newUrl = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                } else {
                                    newUrl = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                }
                                addTreasureWebView(treasureWebView, newUrl);
                            }
                        });

                        newChatMoreDialog.setOnClickTypeListener(new NewChatMoreDialog.OnClickTypeListener() {
                            @Override
                            public void callback(String type) {
                                switch (type) {
                                    case "1":
                                        //关闭倒计时
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                cellDaojishi.cancelTime();
                                            }

                                            @Override
                                            public void error(String msg) {
                                                ToastUtils.show(msg);
                                            }
                                        });
                                        break;
                                }
                            }
                        });

                        newChatMoreDialog.setIs_zc(RoomManager.getInstance().isZB());
                        // The more dialog treats the host countdown as on exactly when the
                        // countdown cell is visible.
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE ? true : false);
                        newChatMoreDialog.setCanLook(canLook);
                        newChatMoreDialog.show(getSupportFragmentManager());
                    }
                    break;
                    case "7":
                        //礼物
                        RoomManager.getInstance().showGift(null, "1");
                        break;
                }
            }
        });
        cellRoomTop.setOnRoomTopCellListener(new RoomTopCell.RoomTopCellListener() {
            @Override
            public void callback(String tag) {
                switch (tag) {
                    case "1": {
                        //房间详情
                        LauncherActivity.startActivity(VoiceChatHeatActivity.this, RoomDetailActivity.class);
                    }
                    break;
                    case "3":
                        changeSc();
                        break;
                    case "4":
                    {
                        //排行榜
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean != null) {
                            // The flag passed is true for every room whose certified value is not
                            // 1.
                            LauncherActivity.goToRoomBangdanActivity(VoiceChatHeatActivity.this, roomBean.getBackground_pic(), roomBean.getCertified() != 1 ? true : false, "1");
                        }
                    }
                    break;
                    case "5":
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatHeatActivity.this);
                        break;
                    case "6":
                        RoomDetailDialog roomDetailDialog = new RoomDetailDialog(1);
                        roomDetailDialog.show(getSupportFragmentManager());
                        break;
                    case "7":
                        //音乐
                        LauncherActivity.goToMyMusicActivity(VoiceChatHeatActivity.this);
                        break;
                    case "8":
                    {
                        //公告
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceChatHeatActivity.this, 0);
                        } else {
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
                        }
                    }
                    break;
                    case "9": {
                        //粉丝团
                        if (RoomManager.getInstance().getRoomHostInfoBean() != null && RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                            String hostID = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
                            boolean mOn = RoomManager.getInstance().isMeOnMicForMusicPermission();
                            FanClubDialog sd_fans = new FanClubDialog(mOn,hostID, mRoomId);
                            sd_fans.show(getSupportFragmentManager());
                        }
                    }
                    break;
                }
            }
        });
    }


    /**
     * 房间主持
     *
     * @param roomHostInfo
     * @param mRoomBean
     */
    @Override
    public void refHost(RoomHostInfoBean roomHostInfo, RoomBean mRoomBean) {
        // Room callbacks may arrive while ivZc is still unassigned; the whole refresh is skipped
        // in that case.
        if (ivZc == null) {
            return;
        }
        ivZc.setHostInfoBeans(roomHostInfo);
        // A null user means the host seat is empty. The placeholder avatar is shown, the name is
        // cleared and the gift fields are nulled on the bean itself, so the gift badge set further
        // down receives null. The countdown starts only when the room has a non-zero close
        // timestamp.
        if (roomHostInfo.getUser() == null) {
            // 房主简介
            ivZc.setUser_imag(R.drawable.room_jhs_heat);
            tvZcName.setText("");
            roomHostInfo.setGift(null);
            roomHostInfo.setPeal_gift(null);
            if (mRoomBean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
            refSelectStatusForHost();
        } else {
            // 房主简介
            ivZc.setUser_imag(roomHostInfo.getUser());
            tvZcName.setText(roomHostInfo.getUser().getNick_name());
            // 认证的显示
            if (roomHostInfo.getUser().getV() == 1) {
                ivhostV.setVisibility(View.GONE);
            } else {
                ivhostV.setVisibility(View.GONE);
            }
            // When the current user is the host, the host-side selection state is refreshed. Any
            // other viewer gets the host's status refresh instead.
            if (Objects.equals(UserManager.user_id, roomHostInfo.getUser().getUser_id())) {
                refRoomIsSeclect();
            } else {
                refSelectStatusForHost();
            }
        }

        //房间音乐按钮的显示
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        // 房主礼物
        final RoomHostInfoBean.JBGiftBean giftBean = roomHostInfo.getGift();
        ivZc.setGiftJb(giftBean, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJBGIft(giftBean, roomHostInfo);
            }
        });

//        房主下麦房主的背景
        if (roomHostInfo.getUser() == null) {
            ivZc.iv_wave.stop();
        }

        // 房主声浪消失
        if (!roomHostInfo.isVolume() && roomHostInfo.getUser() != null) {
            ivZc.closeMKF(false);
        } else {
            ivZc.openMKF();
        }

        // The image-send button appears only for users with removal rights, and only in rooms of
        // business type 1.
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
            ivSendImage.setVisibility(View.VISIBLE);
        } else {
            ivSendImage.setVisibility(View.GONE);
        }
    }

    /**
     * 主持人网络状态
     *
     * @param roomMessageBean
     */
    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean roomMessageBean) {
        // The payload is a quality code as a string. Both indicators are made visible first, so
        // only "0" hides them. "1"–"2" show good (green), "3" fair (orange) and "4"–"6" bad (red).
        // Any other code keeps the previous icon and color.
        String status = (String) roomMessageBean.getO();
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (status) {
            case "0":
                //代表该网络质量为无法探测或者网络断开
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                //代表该用户的网络质量很好
            {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xff4aff76);
            }
            break;
            case "3": {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xffffa428);
            }
            break;
            case "4":
            case "5":
            case "6": {
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xffff0e0e);
            }
            break;
        }
    }

    /**
     * 网络延迟
     *
     * @param roomMessageBean
     */
    @Override
    public void voiceEventnetAudioStats(RoomMessageBean roomMessageBean) {
        String delay = (String) roomMessageBean.getO();
        // The payload is the delay as a string, so "45" is shown as "45ms".
        cellRoomTop.setRoomNetQualityText(delay + "ms");
    }

    @Override
    public void showXDChose(ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeanArrayList, ArrayList<RoomHostInfoBean> hostInfoBeanArrayList) {
        // The selection popup is shown only to the current user when that user is the seated host.
        // An empty list, an empty seat or another user returns silently.
        if (selectDataBeanArrayList == null || selectDataBeanArrayList.size() == 0) {
            return;
        }
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        if (roomHostInfoBean.getUser() == null) {
            return;
        }
        String user_id = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
        if (!user_id.equals(UserManager.user_id)) {
            return;
        }
        RoomXingDongSelectPopWin xingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), selectDataBeanArrayList);
        xingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
        xingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        xingDongSelectPopWin.showPopupWindow(iv_xd_d_fix);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {
        if (maxSendTallyDataBean == null) {
            // With no top sender, the empty icon is shown and the avatar is set to a transparent
            // color, replacing any earlier picture.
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
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, maxSendTallyDataBean.getImage());
        }
    }

    /**
     * 房间麦克风的展示
     *
     * @param opMic
     * @param canOpenMax
     */
    @Override
    public void ptmivMkfChange(boolean opMic, boolean canOpenMax) {
        // Three icon states: open mic; closed but able to reopen (room_mkfgb); closed without that
        // ability (zhubo_close_damkf).
        if (opMic) {
            // 开麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            //关闭麦克风
            if (canOpenMax) {
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            } else {
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
            }
        }
    }

    /**
     * 主持的麦克风展示
     *
     * @param opMic
     */
    @Override
    public void zcmivMkfChange(boolean opMic) {
        // The host has only two icon states, since there is no locked-closed variant here.
        if (opMic) {
            // 开麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        } else {
            //关闭麦克风
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
        }
    }

    /**
     * 融云的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(io.rong.imlib.model.Message event) {
        // Only private messages not sent by this user mark the unread dot, and only while the chat
        // dialog is not showing.
        switch (event.getConversationType()) {
            case PRIVATE:
                if (event.getMessageDirection().getValue() != io.rong.imlib.model.Message.MessageDirection.SEND.getValue()) {
                    if (!imChatDialog.isAdded()) {
                        //代表接收到的消息
                        cellRoomBottom.setIvSxRedVisible(true);
                    }
                }
                break;
        }
    }

    /**
     * eventBus 消息
     *
     * @param mesBean
     */
    @Override
    protected void mainEven(MessageBean mesBean) {
        // Numeric event codes. 19 carries a room id and closes the screen only when it matches
        // mRoomId. 80 and 76 clear the red packet start mark, and 76 also opens the grab dialog.
        // 39 toggles the red packet entry. 92 reloads the first-pay flag. 40 shows a level-up
        // banner. 75 shows bzp.
        switch (mesBean.getMes_code()) {
            case 19: {
                String room_id = (String) mesBean.getBean();
                if (room_id.equals(mRoomId)) {
                    finish();
                    return;
                }
            }
            break;
            case 80: {
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(isShowRedStart);
                    handleBannerOtherData();
                }
            }
            break;
            case 76:
                //领取红包成功
            {
                GrabRedEnvelope grabRedEnvelope = new GrabRedEnvelope();
                grabRedEnvelope.show(getSupportFragmentManager());
                if (isShowRedStart) {
                    isShowRedStart = false;
                    bottomRightCell.setRedpackageStart(isShowRedStart);
                    handleBannerOtherData();
                }
            }
            break;
            case 39:
                // The red packet entry shows only when the global status is "1" and the room is
                // business type 1. Both branches refresh the banner data before updating the
                // entry's visibility.
                if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1) {
                    isShowRedPacket = true;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                } else {
                    isShowRedPacket = false;
                    handleBannerOtherData();
                    bottomRightCell.setRedPacketVisible(isShowRedPacket);
                }
                break;
            case 92:
                isFirstPay = UserManager.getInstance().getUserBean().isIs_first_pay();
                handleBannerOtherData();
                break;
            case 40: {
                // 等级提升的提示
                IMbean mbean = ((CustomizeMessage) mesBean.getBean()).getmContent();
                // No banner is shown when the new level name equals the zero-level string.
                if (getString(R.string.common_lvdengjizero).equals(mbean.getRn())) {
                    return;
                }
                int rankType = mbean.getType();
                String rankName;
                // Type 1 is the wealth level and type 2 the charm level.
                if (rankType == 1) {
                    rankName = getString(R.string.caifudengji);
                } else if (rankType == 2) {
                    rankName = getString(R.string.homepage_ranking_meili);
                } else {
                    rankName = null;
                }
                // Font markup makes the prefix white and the level name #E0FF5A.
                String rankText = "<font color=#FFFFFF>" + getString(R.string.yours) + rankName
                        + getString(R.string.rank_up_to) + "</font><font color=#E0FF5A  >" + mbean.getRn()
                        + "</font>";
                final RoomUpRankView roomUpRankView = new RoomUpRankView(getContext(), mbean.getImage(), rankText);
                roomUpRankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The banner stays in flCar until the user taps it.
                        flCar.removeView(roomUpRankView);
                    }
                });
                flCar.addView(roomUpRankView);
            }
            break;
            case 75:
                bzp.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes bzp first when it is visible, so it takes a second back press to leave the
        // room.
        if (bzp.getVisibility() == View.VISIBLE) {
            bzp.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
