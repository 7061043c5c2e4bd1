package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {

    private SwiRcyAdapter messa_adapter;

    private String mRoomId;
    private List<BannerBean> bannerList = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();

    @Override
    public void dZPPublish(RoomImMessageBean bean) {
        isShowZhuanpan = true;
        handleBannerOtherData();
        bzp.setVisibility(View.VISIBLE);
        RoomManager.getInstance().is_show_zp = true;
        bzp.go(bean);

    }

    private boolean isShowZhuanpan;

    @BindView(R.id.bzp)
    BaisZPan bzp;
    @BindView(R.id.pk_view)
    PKView mPkview;

    @Override
    public void sowRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.sowRoomSpanpkMsg(bean);
    }

    @Override
    public void respondRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.respondRoomSpanpkMsg(bean);
    }

    @Override
    public void countdownRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.countdownRoomSpanpkMsg(bean);
    }

    @Override
    public void cancelRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.cancelRoomSpanpkMsg(bean);
    }

    @Override
    public void startRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.startRoomSpanpkMsg(bean);
    }

    @Override
    public void hitPointsRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.hitPointsRoomSpanpkMsg(bean);
    }

    @Override
    public void stopRoomSpanpkMsg(RoomImMessageBean bean) {
        mPkview.stopRoomSpanpkMsg(bean);
    }

    @Override
    public void iniPk(PKInitBean bean) {
        mPkview.iniPK(bean);
    }


    private void showUserDialog(String u) {
        RoomManager.getInstance().showUserDialog(u, null, UserManager.user_id, RoomManager.getInstance().isVoa(u), this, completeListener);
    }




    @Override
    public void refPTUsers(List<RoomHostInfoBean> list) {

        for (int i = 0; i < list.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(list.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView cuhhiv = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = cuhhiv.HostInfoBeans;
            UserHeadImageView head = (UserHeadImageView) cuhhiv.findView(R.id.ushiv);
            cuhhiv.headImageView = head;
            View iv_zx = cuhhiv.findView(R.id.iv_zx);
            if (HostInfoBeans.getUser() == null) {
                cuhhiv.headImageView.iv_wave.stopImmediately();
                cuhhiv.headImageView.player.stopAni();
            }
            // 每排四个麦位中的后两个
            int temp = i + 1;
            temp = temp % 4;
            boolean is_you = (temp == 3 || temp == 0);
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                head.openMKF();
            } else {
                head.closeMKF(!HostInfoBeans.isVolume());
            }
            if (RoomManager.getInstance().getmRoomBean() != null
                    && RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1)
                head.closeMKF(true);
            head.setGiftJb(null, null);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    cuhhiv.findText(R.id.tv_name).setMaxEms(4);
                    cuhhiv.findText(R.id.tv_name).setTextSize(8);
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                } else {

                    cuhhiv.findView(R.id.iv_v).setVisibility(View.GONE);
                    cuhhiv.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    if (RoomManager.getInstance().getmRoomBean() != null) {
                        RoomManager.getInstance().getmRoomBean().getMelee_opened();
                    }
                    cuhhiv.findText(R.id.tv_name).setMaxEms(4);
                    cuhhiv.findText(R.id.tv_name).setTextSize(8);
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                }
                cuhhiv.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                head.setUser_imag(HostInfoBeans.getUser());
                //礼物
                RoomHostInfoBean.JBGiftBean jbgb = HostInfoBeans.getGift();
                head.setGiftJb(jbgb,new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        showJBGIft(jbgb, HostInfoBeans);
                    }
                });
                HostInfoBeans.isBoss();
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(),
                                HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(), VoiceChatHeatActivity.this, completeListener);
                    }
                });
            } else {
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                    cuhhiv.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    if (i % 4 < 2) {
                        cuhhiv.findText(R.id.tv_name).setText(getString(R.string.nanshengwei));
                    } else {
                        cuhhiv.findText(R.id.tv_name).setText(getString(R.string.nvshengwei));
                    }
                }
                cuhhiv.findView(R.id.iv_v).setVisibility(View.GONE);
                head.setUser_imag(R.drawable.room_jhs_heat);
                int boss = HostInfoBeans.getBoss();
                switch (boss) {
                    case 1:
                        head.setUser_imag(R.drawable.room_dsf_heat);
                        break;
                    case 2:
                        head.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        head.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (HostInfoBeans.isLock()) {
                    head.setUser_imag(R.drawable.room_sss_heat);
                }
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1)
                        head.closeMKF(true);
                    else head.openMKF();
                }
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                boolean finalIs_you = is_you;
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((RoomManager.getInstance().canTiRen())) {
                            View.OnClickListener onMyShangMai = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (HostInfoBeans.isBoss()) {
                                        if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            cuhhiv.roomItemPopWin.dismiss();
                                            return;
                                        }
                                    }
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                            @Override
                                            public void error(String message) {

                                            }

                                            @Override
                                            public void success(Object obj) {

                                            }
                                        });
                                    } else {
                                        PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                            @Override
                                            public void success(Object obj) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String message) {
                                            }
                                        });
                                    }
                                    cuhhiv.roomItemPopWin.dismiss();
                                }
                            };
                            int gravity = finalIs_you ? Gravity.BOTTOM | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
                            View.OnClickListener onPMClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    cuhhiv.roomItemPopWin.dismiss();

                                }
                            };
                            View.OnClickListener onLOCKClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + ""
                                            , !HostInfoBeans.isLock(), new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    cuhhiv.roomItemPopWin.dismiss();

                                                }

                                                @Override
                                                public void error(String message) {

                                                }
                                            });

                                }
                            };
                            View.OnClickListener onBOSSClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int type = 0;
                                    switch (view.getId()) {
                                        case R.id.tv_szlbw:
                                            type = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            type = 2;    //男生
                                            break;
                                        case R.id.tv_set_boss_female:
                                            type = 3;    //女生
                                            break;
                                    }

                                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + ""
                                            , !HostInfoBeans.isBoss(), type, new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    cuhhiv.roomItemPopWin.dismiss();

                                                }

                                                @Override
                                                public void error(String message) {

                                                }
                                            });

                                }
                            };
                            if (finalIs_you)
                                cuhhiv.roomItemPopWin = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), onMyShangMai, onPMClickListener, onLOCKClickListener, onBOSSClickListener);
                            else
                                cuhhiv.roomItemPopWin = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), onMyShangMai, onPMClickListener, onLOCKClickListener, onBOSSClickListener);
                            cuhhiv.roomItemPopWin.setBackgroundColor(0);
                            // 设置 PopupWindow 从底部弹出
                            cuhhiv.roomItemPopWin.setPopupGravity(gravity);
                            // 显示弹出菜单
                            cuhhiv.roomItemPopWin.showPopupWindow(iv_zx);
                        } else if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                @Override
                                public void error(String message) {

                                }

                                @Override
                                public void success(Object obj) {

                                }
                            });
                        } else
                            if (RoomManager.getInstance().getmRoomBean() != null) {
                                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {

                                    if (HostInfoBeans.isBoss()) {
                                        if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            return;
                                        }
                                    }

                                    PublicApi.getAccountInit(new ResponseListener() {
                                        @Override
                                        public void success(Object obj) {
                                            ShareBindBean shareBindBean = (ShareBindBean) obj;

                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String message) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void error(String message) {

                                            toast(message);

                                        }
                                    });
                                } else {

                                    BaisTitleDialog payWayDialog = new BaisTitleDialog();
                                    payWayDialog.setTvContent(getString(R.string.sfqdsm));
                                    payWayDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            payWayDialog.dismiss();
                                        }
                                    });
                                    payWayDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {

                                            if (HostInfoBeans.isBoss()) {
                                                if (HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    toast(getString(R.string.room_xbbf));
                                                    payWayDialog.dismiss();
                                                    return;
                                                }
                                            }

                                            PublicApi.getAccountInit(new ResponseListener() {
                                                @Override
                                                public void success(Object obj) {
                                                    ShareBindBean shareBindBean = (ShareBindBean) obj;

                                                        payWayDialog.dismiss();
                                                        PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                                            @Override
                                                            public void error(String message) {

                                                            }

                                                            @Override
                                                            public void success(Object obj) {

                                                            }
                                                        });
                                                }

                                                @Override
                                                public void error(String message) {

                                                    ToastUtils.show(message);

                                                }
                                            });

                                        }
                                    });
                                    payWayDialog.show(getSupportFragmentManager());
                                }
                            }
                    }
                });
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0xb2 && resultCode == 0x27e5)
            RoomManager.getInstance().refRoom();

    }

    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        if (RoomManager.getInstance().getmRoomBean() != null
                && RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id))
            return false;
        else
            return super.isOnclickAllGIft(room_id);
    }

    private CompleteListener completeListener;
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private List<ChatUserHeadHeatItemView> userHeadItemViews;

    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean bean) {
        TransBgWebView tal = new TransBgWebView(getContext());
        tal.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                if (mHandler == null)
                    return;
                Message message = new Message();
                message.obj = tal;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        String url = Utlis.dealWithUrl(bean.getUrl());
        addWebView(tal, url);
    }

    @Override
    public void roomCollect(RoomImMessageBean bean) {
        String to_users = "<font color=#0AC896 >" + TextUtils.htmlEncode(String.valueOf(bean.getNickname())) + "</font>"
                + "<font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(to_users
        )));

        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean bean) {
        String to_users = "<font color=#0AC896 >@" + TextUtils.htmlEncode(String.valueOf(bean.getTo_user().getNickname())) + "</font>"
                + "<font color=#FFFFFF > " + TextUtils.htmlEncode(String.valueOf(bean.getText())) + "</font>";
        bean.setT(to_users);
        bean.setFnn(bean.getFrom_user().getNickname());
        bean.setFimg(bean.getFrom_user().getImage());
        bean.setUid(bean.getFrom_user().getUser_id());

        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));

        kongzhiChatRec();
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean bean) {
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(bean.getType()));
        HashSet<String> up = new HashSet<>();
        reUsPM(up);
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    @Override
    public void fightTreasureCreate(RoomImMessageBean bean) {
        String message = getString(R.string.fight_treasure_1)
                + "<font color=#E0FF5A >" + bean.getGift_name() + "x1</font>" + getString(R.string.fight_treasure_9)
                + "<font color=#E0FF5A >" + bean.getConsume() + getString(R.string.read_envelop_zs) + "</font>"
                + getString(R.string.fight_treasure_2)
                + "<font color=#E0FF5A >" + bean.getNum() + getString(R.string.renzaixian) + "</font>" + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }

    @Override
    public void fightTreasureJoin(RoomImMessageBean bean) {
        String message = "<font color=#13E0A6 >" + TextUtils.htmlEncode(String.valueOf(bean.getUser_name())) + "</font>" + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + bean.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >" + bean.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(message)));
        kongzhiChatRec();
    }
}
