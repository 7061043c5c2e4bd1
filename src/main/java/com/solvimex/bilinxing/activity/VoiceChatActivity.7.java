package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Room screen that receives every room callback and applies it to the seat views, chat list,
 * wheel, PK view and game web views.
 */
public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    private SwiRcyAdapter messa_adapter;
    private List<ChatUserHeadItemView> userHeadItemViews;
    BaisZPan bzp;
    private RoomTopCell cellRoomTop;
    private boolean isShowZhuanpan;
    private PKView mPkview;
    private boolean isShowRedStart;
    private BottomRightCell bottomRightCell;
    private String mRoomId;
    private CompleteListener completeListener;
    private EventBus eventBus;
    private List<BannerBean> bannerList = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();

    @Override
    public void showRedStartMess(RoomImMessageBean messageBean) {
        MessageBean mes = new MessageBean();
        mes.setMes_code(38);
        eventBus.post(mes);
        // Nicknames are HTML-escaped before being wrapped in font markup, so markup characters in
        // a name show as text. String.valueOf turns a null name into "null".
        String message = TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "<font color=#FFFFFF >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        // addMess returns the message list, and that list is handed straight to the adapter.
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(message)));
        kongzhiChatRec();
        isShowRedStart = true;
        bottomRightCell.setRedpackageStart(isShowRedStart);
        handleBannerOtherData();
    }

    @Override
    public void dZPState(RoomImMessageBean messageBean) {
        // Any state other than "1" closes the wheel.
        if (messageBean.getState().equals("1")) {
            // Only a user for whom isZB() is true sees the wheel here. isShowZhuanpan is set for
            // everyone.
            if (RoomManager.getInstance().isZB()) {
                bzp.setVisibility(View.VISIBLE);
                RoomManager.getInstance().is_show_zp = true;
            }
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            RoomManager.getInstance().is_show_zp = false;
            isShowZhuanpan = false;
            handleBannerOtherData();
            bzp.setVisibility(View.GONE);
        }

    }

    @Override
    public void dZPRefush(RoomImMessageBean messageBean) {
        // Refreshes happen only while turntable_opened is 1. This variant also sets is_ref before
        // refreshing, and dZPRefushOne does not.
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.is_ref = true;
            bzp.setIs_ref();
        }
    }

    @Override
    public void dZPRefushOne() {
        if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
            bzp.setIs_ref();
        }
    }

    @Override
    public void changgeRoomActionType() {
        // Opens the change-chat screen when the host seat is empty or held by someone other than
        // the current user.
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null || (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null
                && !(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)))) {
            LauncherActivity.gotoChangeChatActivity(getContext(), mRoomId, "", null);
        }
        // Runs on both branches, so this screen always closes.
        finish();
    }

    @Override
    public void dZPPublish(RoomImMessageBean messageBean) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        // Unlike dZPState, a publish shows the wheel without checking isZB().
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(messageBean);
    }

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.sowRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.respondRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.countdownRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.cancelRoomSpanpkMsg(roomMessageBean);
    }


    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.startRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.hitPointsRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean roomMessageBean) {
        mPkview.stopRoomSpanpkMsg(roomMessageBean);
    }

    @Override
    public void iniPk(PKInitBean pkInitBean) {
        mPkview.iniPK(pkInitBean);
    }


    @Override
    public void nestChangeType(RoomImMessageBean messageBean) {
        // Both inserted values are escaped before being placed inside the font markup.
        String start = "<font color=#F3F4F8 >" + TextUtils.htmlEncode(String.valueOf(messageBean.getText())) + "【" + TextUtils.htmlEncode(String.valueOf(messageBean.getType_name())) + "】</font>";

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(start)));
        kongzhiChatRec();
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> hostInfoBeans) {
        LogUtilAll.i("hehe", "普通麦信息--八麦房间-00-" + GsonUtil.toJson(hostInfoBeans));
        // Copies each seat bean onto the seat view at the same index. This needs
        // hostInfoBeans.size() <= userHeadItemViews.size(), or get(p) throws. Views past the
        // list's end keep the bean from an earlier refresh.
        for (int p = 0; p < hostInfoBeans.size(); p++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(p);
            itemView.setHostInfoBeans(hostInfoBeans.get(p));
        }
        // The music tag is shown only when the current user's mic allows music.
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        // Second pass over every seat view, including ones not refreshed above. Each view's
        // HostInfoBeans must already be set, because it is read without a null check.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            {
                ChatUserHeadItemView itemView = userHeadItemViews.get(i);
                RoomHostInfoBean HostInfoBeans = itemView.HostInfoBeans;

                UserHeadImageView headImageView_r = (UserHeadImageView) itemView.findView(R.id.ushiv);
                itemView.headImageView = headImageView_r;
                View iv_zx = itemView.findView(R.id.iv_zx);
                if (HostInfoBeans.getUser() == null) {
                    itemView.headImageView.iv_wave.stopImmediately();
                    itemView.headImageView.player.stopAni();
                }
                int hz_num = i + 1;
                // Seat numbers are 1-based. Seats 3, 4, 7 and 8 give true: i=2 gives hz_num 3,
                // 3%4=3, true; i=5 gives 6%4=2, false. This picks the popup class and which side
                // it opens on.
                boolean is_you = hz_num % 4 == 3 || hz_num % 4 == 0;
                // Java precedence makes this (isVolume && isVolume_self) || no user, so empty
                // seats always start with the open icon here.
                if (HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self() || HostInfoBeans.getUser() == null) {
                    headImageView_r.openMKF();
                } else {
                    headImageView_r.closeMKF(!HostInfoBeans.isVolume());
                }
                //是否是闭麦模式
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    // Room-wide closed-mic mode has to run after the per-seat choice above so that
                    // it wins.
                    headImageView_r.closeMKF(true);
                }
                // Clears the gift badge first. Only occupied seats set it again below, so empty
                // seats never keep an old badge.
                headImageView_r.setGiftJb(null, null);
                // Resets to 0xb3 alpha (179/255, about 70%) white on every pass. Boss seats switch
                // to the yellow variant further down.
                itemView.findText(R.id.tv_name).setTextColor(0xb3FFFFFF);
                UserBean tempUserBean = HostInfoBeans.getUser();
                if (tempUserBean != null) {
                    if (HostInfoBeans.getUser().getV() == 1) {
                        itemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    } else {
                        itemView.findView(R.id.iv_v).setVisibility(View.GONE);
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                        if (RoomManager.getInstance().getmRoomBean() != null && !(RoomManager.getInstance().getmRoomBean().getMelee_opened() == 0)) {
                            itemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                            itemView.findText(R.id.tv_num_mai).setText(hz_num + "");
                            // The first two seats of every four (i%4 is 0 or 1) get one background
                            // and the last two get the other. The same split is used for empty
                            // seats.
                            itemView.findText(R.id.tv_num_mai).setBackgroundResource(i % 4 < 2 ? R.drawable.shape_1d7fff_23 : R.drawable.shape_ff49b9_23);
                        }

                    }
                    itemView.findText(R.id.tv_name).setBackgroundColor(0x00FFFFFF);
                    itemView.setText(R.id.tv_name, tempUserBean.getNick_name());

                    headImageView_r.setUser_imag(HostInfoBeans.getUser());
                    RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                    headImageView_r.setGiftJb(gift, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showJBGIft(gift, HostInfoBeans);
                        }
                    });

                    if (HostInfoBeans.isBoss()) {
                        itemView.findText(R.id.tv_name).setTextColor(0xb3FFD400);
                    }

                    headImageView_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The microphone id is sent as a string built by concatenation.
                            RoomManager.getInstance().showUserDialog(tempUserBean.getUser_id(), HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(),
                                    VoiceChatActivity.this, completeListener);
                        }
                    });

                } else {
                    itemView.setText(R.id.tv_name, "");
                    itemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                    if (roomBean != null && !(roomBean.getMelee_opened() == 0)) {
                        View viewById = itemView.findView(R.id.ll_name);
                        viewById.setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                        itemView.findText(R.id.tv_name).setText(i % 4 < 2 ? getString(R.string.nanshengwei) : getString(R.string.nvshengwei));
                        itemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        itemView.findText(R.id.tv_num_mai).setText(hz_num + "");
                        itemView.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                    }

                    itemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    // Avatar priority comes from write order: default first, then the boss type,
                    // then lock. A locked seat shows the lock image whatever its boss type is.
                    headImageView_r.setUser_imag(R.drawable.room_jhs);
                    // Only boss types 1, 2 and 3 change the image. Any other value keeps the
                    // default.
                    switch (HostInfoBeans.getBoss()) {
                        case 1:
                            headImageView_r.setUser_imag(R.drawable.room_dsf);
                            break;
                        case 2: //男
                            headImageView_r.setUser_imag(R.drawable.room_boss_male_icon);
                            break;
                        case 3: //女
                            headImageView_r.setUser_imag(R.drawable.room_boss_female_icon);
                            break;
                    }
                    if (HostInfoBeans.isLock()) {
                        headImageView_r.setUser_imag(R.drawable.room_sss);
                    }
                    //是否是闭麦模式
                    if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                        // For empty seats the icon depends only on room closed-mic mode. The
                        // per-seat volume flags are ignored.
                        headImageView_r.closeMKF(true);
                    } else {
                        headImageView_r.openMKF();
                    }

                    // Drops both gift fields from an empty seat's bean so nothing stale is read
                    // from it later.
                    HostInfoBeans.setGift(null);
                    HostInfoBeans.setPeal_gift(null);
                    headImageView_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Users for whom canTiRen() is true get the seat menu. Everyone else
                            // goes straight to moving or taking the seat.
                            if (RoomManager.getInstance().canTiRen()) {

                                View.OnClickListener tir = null;
                                // When isZB() is true, tir stays null and is passed to the popup
                                // as null.
                                if (RoomManager.getInstance().isZB()) {

                                } else {
                                    tir = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Boss seats of type 2 or 3 are allowed only when the
                                            // type equals the user's gender + 1. For example,
                                            // gender 1 may take type 2 but not type 3. Type 1 and
                                            // non-boss seats are always allowed.
                                            if (!(HostInfoBeans.isBoss()
                                                    && HostInfoBeans.getBoss() != 1
                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                // A user already on a mic moves with getPTJUMP.
                                                // Otherwise the user enters with getRoomMicroInto,
                                                // and on success the seat bean is marked as a new
                                                // mic.
                                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                                    PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void error(String string) {

                                                        }

                                                        @Override
                                                        public void success(Object object) {
                                                        }
                                                    });
                                                } else {
                                                    PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void success(Object object) {
                                                            HostInfoBeans.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void error(String string) {

                                                        }
                                                    });
                                                }
                                            } else {
                                                toast(getString(R.string.room_xbbf));
                                            }

                                            // Dismisses right away on every branch, without
                                            // waiting for the request to finish.
                                            itemView.roomItemPopWin.dismiss();
                                        }
                                    };
                                }
                                // Menus open to the right by default. Seats 3, 4, 7 and 8 flip to
                                // the left.
                                int gravity = Gravity.RIGHT | Gravity.BOTTOM;
                                if (is_you) {
                                    gravity = Gravity.LEFT | Gravity.BOTTOM;
                                }

                                View.OnClickListener pm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                        itemView.roomItemPopWin.dismiss();
                                    }
                                };
                                View.OnClickListener skm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Sends the opposite of the current lock state. The menu
                                        // closes only on success; on error it stays open.
                                        PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isLock() ? false : true,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object object) {
                                                        itemView.roomItemPopWin.dismiss();
                                                    }

                                                    @Override
                                                    public void error(String string) {

                                                    }
                                                });
                                    }
                                };
                                View.OnClickListener sbossm = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The boss type is chosen by which view was clicked. Any
                                        // other view id sends 0.
                                        int type = 0;
                                        switch (v.getId()) {
                                            case R.id.tv_szlbw:
                                                type = 1;
                                                break;
                                            case R.id.tv_set_boss_male:
                                                type = 2;
                                                break;
                                            case R.id.tv_set_boss_female:
                                                type = 3;
                                                break;
                                        }
                                        // Like the lock toggle, this sends the opposite of the
                                        // current boss flag and closes the menu only on success.
                                        PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", HostInfoBeans.isBoss() ? false : true,
                                                type,
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object object) {
                                                        itemView.roomItemPopWin.dismiss();
                                                    }

                                                    @Override
                                                    public void error(String string) {

                                                    }
                                                });
                                    }
                                };
                                // Both popup classes take the same arguments. Only the class
                                // changes with the seat side.
                                BasePopupWindow popupWindow = null;
                                if (is_you) {
                                    popupWindow = new RoomItemPopWinRe(getContext(),
                                            HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                            RoomManager.getInstance().isOnLine(UserManager.user_id),
                                            tir, pm, skm, sbossm);
                                } else {
                                    popupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                            RoomManager.getInstance().isOnLine(UserManager.user_id),
                                            tir, pm, skm, sbossm);
                                }
                                // Stored on the seat view because the listeners above read
                                // itemView.roomItemPopWin when clicked. They always close the most
                                // recently shown popup.
                                itemView.roomItemPopWin = popupWindow;
                                itemView.roomItemPopWin.setBackgroundColor(0);
                                itemView.roomItemPopWin.setPopupGravity(gravity);

                                // Anchored to the seat's iv_zx view.
                                itemView.roomItemPopWin.showPopupWindow(iv_zx);
                            } else {
                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                    PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                        @Override
                                        public void error(String string) {

                                        }

                                        @Override
                                        public void success(Object object) {

                                        }
                                    });
                                } else {
                                    if (RoomManager.getInstance().getmRoomBean() != null) {
                                        // With free_micro == 1, the seat is entered directly.
                                        // Otherwise a confirm dialog leads to an apply request
                                        // instead. When the room bean is null, a click does
                                        // nothing.
                                        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                            if (!(HostInfoBeans.isBoss()
                                                    && HostInfoBeans.getBoss() != 1
                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                // Entry waits for getAccountInit to succeed. If it
                                                // fails, its message is toasted and no entry request
                                                // is made.
                                                PublicApi.getAccountInit(new ResponseListener() {
                                                    @Override
                                                    public void error(String string) {
                                                        toast(string);
                                                    }

                                                    @Override
                                                    public void success(Object object) {
                                                        ShareBindBean shareBindBean = (ShareBindBean) object;


                                                        PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                            @Override
                                                            public void success(Object object) {
                                                                HostInfoBeans.setNewMic(true);
                                                            }

                                                            @Override
                                                            public void error(String string) {

                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                toast(getString(R.string.room_xbbf));
                                            }

                                        } else {
                                            BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                                            baisTitleDialog.setTvContent(getString(R.string.sfqdsm));


                                            // The yes button only closes the dialog. The apply
                                            // request is wired to the no button.
                                            baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                                @Override
                                                public void onYesClick() {
                                                    baisTitleDialog.dismiss();
                                                }
                                            });
                                            baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd),  true,new BaisTitleDialog.onNoOnclickListener() {
                                                @Override
                                                public void onNoClick() {
                                                    PublicApi.getAccountInit(new ResponseListener() {
                                                        @Override
                                                        public void error(String string) {
                                                            ToastUtils.show(string);
                                                        }

                                                        @Override
                                                        public void success(Object object) {
                                                            // In this path the boss-seat check runs after
                                                            // getAccountInit, so a blocked user still triggers
                                                            // that request. The dialog is closed on both
                                                            // outcomes.
                                                            if (!(HostInfoBeans.isBoss()
                                                                    && HostInfoBeans.getBoss() != 1
                                                                    && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1)) {

                                                                ShareBindBean payType = (ShareBindBean) object;
                                                                baisTitleDialog.dismiss();
                                                                // The apply request sends the user's guard type as a
                                                                // string and no microphone id.
                                                                PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(),
                                                                        new ResponseListener() {
                                                                            @Override
                                                                            public void success(Object object) {

                                                                            }

                                                                            @Override
                                                                            public void error(String string) {

                                                                            }
                                                                        });
                                                            } else {
                                                                toast(getString(R.string.room_xbbf));
                                                                baisTitleDialog.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            baisTitleDialog.show(getSupportFragmentManager());
                                        }
                                    }

                                }


                            }


                        }
                    });
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request/result pair reloads the room.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }

        // Picker results arrive under request code 188 or 909. Only the first selected item is
        // sent, and an empty selection sends nothing.
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList.size() > 0)
                RoomManager.getInstance().sendImage_message(Uri.fromFile(new File(selectList.get(0).getPath())));

        }
    }


    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        // Returns false for the room currently open. Any other id, including when no room bean is
        // loaded, falls back to the base class.
        if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id)){
            return false;
        }
        return super.isOnclickAllGIft(room_id);
    }



    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean messageBean) {
        TransBgWebView game_webView = new TransBgWebView(getContext());
        game_webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // The handler can be null once the activity is torn down, so completion is dropped
                // rather than posted.
                if (mHandler == null) {
                    return;
                }
                // The finished web view is sent as the message object with what = 10007.
                Message message = new Message();
                message.obj = game_webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        // The game URL goes through dealWithUrl before it is loaded.
        addWebView(game_webView, Utlis.dealWithUrl(messageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean messageBean) {
        String message1 = "<font color=#0AC896 >" + TextUtils.htmlEncode(String.valueOf(messageBean.getNickname())) + "</font>" + "<font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(message1)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean messageBean) {

        // Rewrites the message text as an escaped "@recipient" plus the escaped text.
        messageBean.setT("<font color=#0AC896 >" + "@" + TextUtils.htmlEncode(String.valueOf(messageBean.getTo_user().getNickname())) + "</font>" + "<font color=#FFFFFF > " + TextUtils.htmlEncode(String.valueOf(messageBean.getText())) + "</font>");
        // Copies the sender fields onto the bean so that RoomImChatItem shows the sender, not the
        // recipient.
        messageBean.setFnn(messageBean.getFrom_user().getNickname());
        messageBean.setFimg(messageBean.getFrom_user().getImage());
        messageBean.setUid(messageBean.getFrom_user().getUser_id());

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(messageBean, completeListener)));

        kongzhiChatRec();
    }


}
