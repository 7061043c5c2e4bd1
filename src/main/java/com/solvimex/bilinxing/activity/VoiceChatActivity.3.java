package com.solvimex.bilinxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomShortcutBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.dialog.GongGaoShowDialog;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ExpListDialog;
import com.solvimex.bilinxing.widget.IMChatDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice chat room screen. It wires the top, bottom and right-hand cells to room actions and
 * receives host, network and treasure-box updates from RoomManager through RoomManagerListener.
 */
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private EditText ed;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private String mRoomId;
    private SwiRcyAdapter messa_adapter;
    private IMChatDialog imChatDialog;
    private NewChatMoreDialog newChatMoreDialog;
    private UserHeadImageView ivZc;
    TextView tvZcName;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private BottomRightCell bottomRightCell;
    private DaojishiCell cellDaojishi;
    private ImageView ivSendImage;
    private boolean isShowRedStart;
    private boolean canLook;
    RelativeLayout rlGbx;//归宝箱
    ImageView gbxIv;
    ImageView ivUsGbx;
    ImageView iv_xd_d;
    ImageView ivhostV;

    TransBgWebView treasureWebView;

    /** 获取土豪榜 */
    private void getRankList() {
        PublicApi.getRoomSelfWealthCharts(mRoomId, 1, 0, new ResponseListener() {
            @Override
            public void success(Object data) {
                FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) data;
                List<UserBean> list = followRoomBanDanBean.getList();
                // Index i fills rank slot i+1, and only the first three entries count. A slot
                // whose entry is missing or has an empty portrait is not set, so it keeps whatever
                // image it showed before.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0 && !Utlis.isEmp(list.get(i).getPortrait())) {//第一名
                        cellRoomTop.setRoomRichListOne(list.get(0).getPortrait());
                    } else if (i == 1 && !Utlis.isEmp(list.get(i).getPortrait())) {//第二名
                        cellRoomTop.setRoomRichListTwo(list.get(1).getPortrait());
                    } else if (i == 2 && !Utlis.isEmp(list.get(i).getPortrait())) {//第三名
                        cellRoomTop.setRoomRichListThree(list.get(2).getPortrait());
                    }
                }

            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /** 获取弹幕数据 */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Hides the keyboard and the text input row that tag "2" of the bottom bar opens,
                // so the bullet dialog is not drawn over them.
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog bulletChatChooseDialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                // This screen name is matched against getFromType() in the send callback below.
                bundle.putString("type", "VoiceChatActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(data));
                bulletChatChooseDialog.setArguments(bundle);
                bulletChatChooseDialog.show(getSupportFragmentManager());
                //接口返回弹幕
                bulletChatChooseDialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bulletPackageBean) {
                        // Only bullets whose fromType is this screen are forwarded as room text. A
                        // null bean or empty fromType sends nothing.
                        if (bulletPackageBean != null && !Utlis.isEmp(bulletPackageBean.getFromType())) {
                            if (bulletPackageBean.getFromType().equals("VoiceChatActivity"))
                                RoomManager.getInstance().sendText_message(bulletPackageBean.getContent());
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

    /** 请求房间快捷消息接口 */
    private void requestShortcutData() {
        PublicApi.requestRoomShortcut(new ResponseListener() {
            @Override
            public void success(Object data) {
                RoomShortcutBean roomShortcutBean = (RoomShortcutBean) data;
                if (roomShortcutBean != null && Utlis.hasList(roomShortcutBean.getList())) {
                    cellRoomBottom.setRvShortcutData(roomShortcutBean.getList());

                    cellRoomBottom.setLlShortcutVisible(true);

                    // Once the shortcut row is shown, the list jumps to the newest message. The
                    // count check keeps it from scrolling to position -1 when the list is empty.
                    if (null != srvImage && null != messa_adapter && messa_adapter.getItemCount() > 0) srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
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

    /** 请求房间红包接口 */
    private void requestRedData() {
        PublicApi.getReadEnvelop(mRoomId, new ResponseListener() {
            @Override
            public void success(Object data) {
                List<RedEnvelopBean> redEnvelopBeans = (List<RedEnvelopBean>) data;
                // The first envelope with getIs_rob() != 1 turns the red-packet marker on, and the
                // loop stops there. An empty list, or one where every envelope has is_rob 1,
                // leaves isShowRedStart unchanged. It is not reset to false.
                for (RedEnvelopBean redEnvelop : redEnvelopBeans) {
                    if (redEnvelop.getIs_rob() != 1) {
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

    private void initListener() {
        //抢红包
        bottomRightCell.setOnClickRedPacketListener(new BottomRightCell.OnClickRedPacketListener() {
            @Override
            public void callback() {
                GrabRedEnvelope froup = new GrabRedEnvelope();
                froup.show(getSupportFragmentManager());
                // Opening the grab dialog always clears the marker. The flag is false after this
                // line in either branch.
                if (isShowRedStart) isShowRedStart = false;
                bottomRightCell.setRedpackageStart(isShowRedStart);
                handleBannerOtherData();
            }
        });
        //领取礼物豆倒计时
        bottomRightCell.setOnCountDownClickListener(new BottomRightCell.OnClickCountDownistener() {
            @Override
            public void callback() {
                // Claiming is decided by the label the countdown shows. Only the R.string.linqu
                // text sends the request, and any other label only shows a toast.
                if (getString(R.string.linqu).equals(bottomRightCell.getCountDownContent())) {
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean == null) {
                        return;
                    }
                    LoadingDialog.show(VoiceChatActivity.this);
                    PublicApi.getRecieveRoomPearl(roomBean.getRoom_id(), new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            LoadingDialog.stop();
                            toast(getString(R.string.common_lqcgbdyjffdndqb));
                            bottomRightCell.setCountDownIVVisibile(false);
                            bottomRightCell.setCountDownVisible(false);
                            // Sets the cached room's receive_pearl to "0" to match the hidden
                            // countdown button.
                            RoomManager.getInstance().getmRoomBean().setReceive_pearl("0");
                        }

                        @Override
                        public void error(String msg) {
                            LoadingDialog.stop();
                        }
                    });
                } else {
                    toast(getString(R.string.room_sjhmdbyzjo));
                }
            }
        });
        //底部
        cellRoomBottom.setRoomBottomListener(new RoomBottomCell.RoomBottomListener() {
            @Override
            public void callback(String clickTag) {
                // Bottom bar tags: "1" microphone, "2" text input, "3" ExpListDialog, "4" private
                // chat, "5" showPMdialog, "6" more-options dialog, "7" gift panel with no
                // preselected target.
                switch (clickTag) {
                    case "1":
                        RoomManager.getInstance().changeMKF();
                        break;
                    case "2":
                        KeyboardChangeListener.openKeybord(ed, VoiceChatActivity.this);
                        rlFs.setVisibility(View.VISIBLE);
                        ivJd.setVisibility(View.VISIBLE);
                        ed.setFocusable(true);
                        break;
                    case "3":
                        ExpListDialog expListDialog = new ExpListDialog();
                        expListDialog.show(getSupportFragmentManager());
                        break;
                    case "4":
                        cellRoomBottom.setIvSxRedVisible(false);
                        // The double-click check and isAdded() keep the same imChatDialog instance
                        // from being shown a second time while it is still attached.
                        if (!NoDoubleClickUtils.isDoubleClick() && null != imChatDialog) {
                            if (!imChatDialog.isAdded()) imChatDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "5":
                        RoomManager.getInstance().showPMdialog(getSupportFragmentManager());
                        break;

                    case "6":
                        newChatMoreDialog = new NewChatMoreDialog(new CompleteListener() {
                            @Override
                            public void complete() {
                                String url;
                                // With no treasure-box URL cached, init data is fetched first.
                                // ErBanApp.initBean is then replaced for the whole app before the
                                // URL is built.
                                if (Utlis.isEmp(ErBanApp.initBean.getLooting_url())) {// 没有宝箱地址
                                    PublicApi.getInit(new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            ErBanApp.initBean = (InitBean) data;
                                            String url;
                                            // user_id and room_id are joined with "&" when the
                                            // base already has a query, otherwise with "?". For
                                            // example, "box" becomes "box?user_id=7&room_id=12",
                                            // and "box?a=1" becomes
                                            // "box?a=1&user_id=7&room_id=12".
                                            if (ErBanApp.initBean.getLooting_url().contains("?")) {
                                                url = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            } else {
                                                url = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                            }
                                            addTreasureWebView(treasureWebView, url);
                                        }

                                        @Override
                                        public void error(String msg) {

                                        }
                                    });
                                } else {
                                    if (ErBanApp.initBean.getLooting_url().contains("?")) {
                                        url = ErBanApp.initBean.getLooting_url() + "&user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
                                    } else {
                                        url = ErBanApp.initBean.getLooting_url() + "?user_id=" + UserManager.user_id + "&room_id=" + mRoomId;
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
                                        // Dialog option "1" turns the host countdown off on the
                                        // server ("0"). The local timer is only cancelled after
                                        // the request succeeds.
                                        PublicApi.requestRoomHostOpenDaojishi(RoomManager.getInstance().getmRoomBean().getRoom_id(), "0", new ResponseListener() {//type 是否开启倒计时 0 否 1 是
                                            @Override
                                            public void success(Object data) {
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
                        // The dialog treats the countdown as running exactly when cellDaojishi is
                        // visible.
                        newChatMoreDialog.setRoomHostDaojishiStatus(cellDaojishi.getVisibility() == View.VISIBLE);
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
            public void callback(String clikcTag) {
                switch (clikcTag) {
                    case "1"://房间主播详情
                        LauncherActivity.startActivity(VoiceChatActivity.this, RoomDetailActivity.class);
                        break;
                    case "2"://编辑房间
                        // Only users who pass canTiRen() can edit the room. Others get no
                        // response. The edit screen receives a new RoomBean holding just these
                        // fields.
                        if (RoomManager.getInstance().canTiRen()) {
                            RoomBean roomBean = new RoomBean();
                            roomBean.setImage(RoomManager.getInstance().getmRoomBean().getImage());
                            roomBean.setRoom_id(RoomManager.getInstance().getmRoomBean().getRoom_id());
                            roomBean.setNotice(RoomManager.getInstance().getmRoomBean().getNotice());
                            roomBean.setDesc(RoomManager.getInstance().getmRoomBean().getDesc());
                            roomBean.setName(RoomManager.getInstance().getmRoomBean().getName());
                            roomBean.setRoom_type(RoomManager.getInstance().getmRoomBean().getRoom_type());
                            roomBean.setGame_area(RoomManager.getInstance().getmRoomBean().getGame_area());
                            roomBean.setGame_level(RoomManager.getInstance().getmRoomBean().getGame_level());
                            LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 1);
                        }
                        break;
                    case "3":
                        changeSc();
                        break;
                    case "4"://打开土豪榜
                        RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                        if (roomBean == null) {
                            return;
                        }
                        LauncherActivity.goToRoomBangdanActivity(VoiceChatActivity.this,
                                roomBean.getBackground_pic(),
                                roomBean.getCertified() == 1 ? false : true,
                                "1");
                        break;
                    case "5"://更多对话框
                        RoomManager.getInstance().showChatMoreDialog(VoiceChatActivity.this);
                        break;
                    case "6"://房间详情-公告
                        RoomDetailDialog roomDetailDialog = new RoomDetailDialog(1);
                        roomDetailDialog.show(getSupportFragmentManager());
                        break;
                    case "7"://播放音乐
                        LauncherActivity.goToMyMusicActivity(VoiceChatActivity.this);
                        break;
                    case "8"://公告
                        // Users who can manage the room edit the notice. Everyone else sees it
                        // read-only, and only when a room bean is loaded.
                        if (RoomManager.getInstance().canTiRen()) {
                            LauncherActivity.goToNoticeEditActivity(VoiceChatActivity.this, 0);
                        } else if (RoomManager.getInstance().getmRoomBean() != null) {
                            GongGaoShowDialog gongGaoShowDialog = new GongGaoShowDialog(RoomManager.getInstance().getmRoomBean().getNotice(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            gongGaoShowDialog.setGravity(Gravity.CENTER);
                            gongGaoShowDialog.show(getSupportFragmentManager());
                        }
                        break;
                    case "9"://房间粉丝团入口
                        // The fan club opens only when the host seat has a user. Whether this user
                        // may manage the club follows the same check as the music permission.
                        if (null != RoomManager.getInstance().getRoomHostInfoBean() && null != RoomManager.getInstance().getRoomHostInfoBean().getUser()) {
                            String clubHostId = RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id();
                            boolean canIOperationFansClub = RoomManager.getInstance().isMeOnMicForMusicPermission();
                            new FanClubDialog(canIOperationFansClub, clubHostId, mRoomId).show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void refHost(RoomHostInfoBean hostInfoBeans, RoomBean value) {
        // Host updates that arrive before ivZc is bound are ignored.
        if (ivZc == null) return;
        ivZc.setHostInfoBeans(hostInfoBeans);
        // Empty host seat: placeholder avatar and blank name. The gift fields on the passed bean
        // are cleared, so the getGift() call further down gives null and no gift badge stays from
        // the previous host.
        if (hostInfoBeans.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            tvZcName.setText("");
            hostInfoBeans.setGift(null);
            hostInfoBeans.setPeal_gift(null);
            // The seat countdown starts only when the room has a non-zero close timestamp.
            if(value.getClose_timestamp()!=0){
                RoomManager.getInstance().beginDJS();
            }
            ivhostV.setVisibility(View.GONE);
        } else {
            ivZc.setUser_imag(hostInfoBeans.getUser());
            tvZcName.setText(hostInfoBeans.getUser().getNick_name());
            if(hostInfoBeans.getUser().getV()==1){
                ivhostV.setVisibility(View.VISIBLE);
            }else{
                ivhostV.setVisibility(View.GONE);

            }
        }
        //刷新音乐按钮显隐
        if (RoomManager.getInstance().isMeOnMicForMusicPermission())
            cellRoomTop.setRoomMusicTagVisible(true);
        else
            cellRoomTop.setRoomMusicTagVisible(false);

        RoomHostInfoBean.JBGiftBean gift = hostInfoBeans.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showJBGIft(gift, hostInfoBeans);
            }
        });
        //如果房主没上麦，则关闭声浪效果
        if(hostInfoBeans.getUser()==null){
            ivZc.iv_wave.stop();
        }
        //房主状态变化
        if (!hostInfoBeans.isVolume() && hostInfoBeans.getUser() != null) {
            ivZc.closeMKF(false);
        } else {
            ivZc.openMKF();
        }

        //验证权限-底部发图图标显隐
        if (RoomManager.getInstance().canTiRen() && RoomManager.getInstance().getmRoomBean().getBusiness_type() == 1)
            ivSendImage.setVisibility(View.VISIBLE);
        else
            ivSendImage.setVisibility(View.GONE);
    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean messageBean) {
        // getO() must carry a String code. The meaning of each code is in the comment below.
        String strEven = (String) messageBean.getO();
        //提示信息描述，可能的取值包括：0 表示网络质量未知；1 表示网络质量很好；2 表示网络质量好；3 表示网络质量正常；4 -表示网络质量差；5 表示网络质量很差；6 表示网络质量断开。
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (strEven) {
            case "0":
                //网络未知
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "1":
            case "2":
                //网络质量优
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                // Colours are ARGB ints with full alpha (0xFF).
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                //网络质量中
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                //网络质量差
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean messageBean) {
        String strEven = (String) messageBean.getO();
        // The value is shown with "ms" added, so "45" is displayed as "45ms".
        cellRoomTop.setRoomNetQualityText(strEven + "ms");
    }

    @Override
    public void showXDChose(final ArrayList<HeartMoShiBean.SelectDataBean> selectDataBeans, ArrayList<RoomHostInfoBean> onLineList) {
        // The choice pop-up is skipped when the list is empty, when the host seat is empty, or
        // when the seated host is not the current user.
        if (selectDataBeans == null || selectDataBeans.size() == 0) return;
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            return;
        }
        if (!RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id))
            return;
        RoomXingDongSelectPopWin roomXingDongSelectPopWin = new RoomXingDongSelectPopWin(getContext(), selectDataBeans);
        roomXingDongSelectPopWin.setBackgroundColor(Color.TRANSPARENT);
        roomXingDongSelectPopWin.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        roomXingDongSelectPopWin.showPopupWindow(iv_xd_d);
    }

    @Override
    public void showGuiBIngxi(RoomImMessageBean.MaxSendTallyDataBean maxSendTallyDataBean) {
        // With no top-sender data the box shows its empty image, the avatar is set to the
        // transparent colour, and any earlier click listener is replaced by one that does nothing.
        if (maxSendTallyDataBean == null) {
            gbxIv.setImageResource(R.drawable.xd_gbx_w);
            ivUsGbx.setImageResource(R.color.color_00000000);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } else {
            // With data the box shows its other image and the sender avatar is loaded as a circle.
            // Clicks still do nothing.
            gbxIv.setImageResource(R.drawable.xd_gbx_y);
            rlGbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            GlideUtil.getInstance().loadCircleImage(getContext(), ivUsGbx, maxSendTallyDataBean.getImage());
        }

    }
}
