package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.dialog.OpenGuardDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Voice-room activity that redraws the seat grid from RoomManager callbacks and appends room
 * events to the chat list.
 */
public class RadioStationActivity extends MyActivity implements RoomManagerListener {
    private RoomBottomCell cellRoomBottom;
    private RoomTopCell cellRoomTop;
    private String mRoomId;
    private SwiRcyAdapter messa_adapter;
    private CompleteListener completeListener;
    private List<BannerBean> bannerList = new ArrayList<>();
    private ImageView iv_v;
    private BaisAniPlayer player = new BaisAniPlayer();
    private List<ChatUserHeadItemView> userHeadItemViews;

    @Override
    public void refPTUsers(List<RoomHostInfoBean> PTUsers) {
        // PTUsers must not be longer than userHeadItemViews, or get(i) throws. Views past
        // PTUsers.size() keep the bean from an earlier call.
        for (int i = 0; i < PTUsers.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(PTUsers.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        // Every view must already hold a non-null HostInfoBeans, because getUser() is read without
        // a check.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView headItemView = userHeadItemViews.get(i);
            RoomHostInfoBean hostInfoBean = headItemView.HostInfoBeans;
            UserHeadImageView userHeadImageView = (UserHeadImageView) headItemView.findView(R.id.ushiv);
            // Cached on the item so the guard listener below can read headItemView.headImageView
            // when it is clicked.
            headItemView.headImageView = userHeadImageView;
            View zx = headItemView.findView(R.id.iv_zx);
            if (hostInfoBean.getUser() == null) {
                headItemView.headImageView.iv_wave.stopImmediately();
                headItemView.headImageView.player.stopAni();
            }
            // seats in the 3rd and 4th column open their popup to the left
            int cul = (i + 1) % 4;
            // With four seats per row: i=2 gives cul=3 and i=3 gives cul=0, both true; i=0 and i=1
            // give 1 and 2, false. i=6 and i=7 repeat this on the next row.
            boolean is_you = cul == 3 || cul == 0;
            // The mic icon shows open only when both volume flags are set, or when the seat is
            // empty. Otherwise it closes, with the argument taken from isVolume() alone.
            if ((hostInfoBean.isVolume() && hostInfoBean.isVolume_self()) || hostInfoBean.getUser() == null) {
                userHeadImageView.openMKF();
            } else {
                userHeadImageView.closeMKF(!hostInfoBean.isVolume());
            }
            // The room-wide close must come after the per-seat choice so that it overrides it.
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                userHeadImageView.closeMKF(true);
            }
            // The badge is cleared first because item views are reused; only an occupied seat sets
            // it again below.
            userHeadImageView.setGiftJb(null, null);
            // The colour is reset for the same reason, before the boss colour is applied.
            headItemView.findText(R.id.tv_name).setTextColor(0xb3ffffff);
            if (hostInfoBean.getUser() != null) {
                if (hostInfoBean.getUser().getV() == 1) {
                    headItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                } else {
                    headItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                }
                headItemView.setText(R.id.tv_name, hostInfoBean.getUser().getNick_name());
                userHeadImageView.setUser_imag(hostInfoBean.getUser());
                // Kept in a local so the click shows the gift from this refresh.
                RoomHostInfoBean.JBGiftBean gift = hostInfoBean.getGift();
                userHeadImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showJBGIft(gift, hostInfoBean);
                    }
                });
                if (hostInfoBean.isBoss()) {
                    headItemView.findText(R.id.tv_name).setTextColor(0xb3ffd400);
                }

                userHeadImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomManager.getInstance().showUserDialog(hostInfoBean.getUser().getUser_id(), "" + hostInfoBean.getMicrophone_id(), UserManager.user_id,
                                hostInfoBean.isVolume(), RadioStationActivity.this, completeListener);

                    }
                });
            } else {
                headItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                // The first two columns get one background and the last two another. For example,
                // i=0 and i=5 use xd_ns_fix, while i=2 and i=7 use xd_nvs_fix.
                if (RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
                    headItemView.findText(R.id.tv_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    headItemView.findText(R.id.tv_name).setText("");
                }

                headItemView.setText(R.id.tv_name, "");
                // The order sets the image: the default first, then getBoss() values 1 to 3, then
                // the lock image last so it wins. Any other getBoss() value keeps the default.
                userHeadImageView.setUser_imag(R.drawable.room_jhs);
                switch (hostInfoBean.getBoss()) {

                    case 1:
                        userHeadImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        userHeadImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        userHeadImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (hostInfoBean.isLock()) {
                    userHeadImageView.setUser_imag(R.drawable.room_sss);
                }

                // An empty seat's mic icon depends only on the room flag.
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    userHeadImageView.closeMKF(true);
                } else {
                    userHeadImageView.openMKF();
                }
                // The empty seat's bean is stripped of gifts so none carry into a later redraw.
                hostInfoBean.setGift(null);
                hostInfoBean.setPeal_gift(null);
                userHeadImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users for whom canTiRen() holds get a popup with mic, guard and lock
                        // actions. Other users act on the seat directly in the else branch.
                        if (RoomManager.getInstance().canTiRen()) {
                            // Null when isZB(), so the popup gets no mic action.
                            View.OnClickListener micListener = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This applies only when isBoss() is true. Boss 1 accepts
                                    // anyone; otherwise getBoss() must equal gender + 1. For
                                    // example, gender 1 may take boss 1 or 2 but not 3.
                                    if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                        toast("性别不符");
                                        headItemView.roomItemPopWin.dismiss();
                                        return;
                                    }
                                    headItemView.roomItemPopWin.dismiss();
                                    // A user already on a mic moves to this seat through
                                    // getPTJUMP.
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {

                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        } else {

                                            PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                @Override
                                                public void success(Object data) {
                                                    hostInfoBean.setNewMic(true);
                                                }

                                                @Override
                                                public void onCodeError(int code) {

                                                    // 1024 opens the guard dialog for this seat type and
                                                    // 1010 shows the already-queued toast. Other codes
                                                    // are ignored.
                                                    if (code == 1024) {
                                                        new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                    } else if (code == 1010) {
                                                        toast(getResources().getString(R.string.have_lineto_mic));
                                                    }

                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        }
                                    } else {
                                        // A user not on a mic is asked whether to take the mic or
                                        // open a guard first.
                                        BaisTitleDialog dialog = new BaisTitleDialog();
                                        dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
                                        dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                dialog.dismiss();
                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                            }
                                        });
                                        dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
                                            @Override
                                            public void onNoClick() {
                                                dialog.dismiss();
                                                if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                                    PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {

                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });

                                                } else {

                                                    PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            hostInfoBean.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void onCodeError(int code) {

                                                            if (code == 1024) {
                                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                            } else if (code == 1010) {
                                                                toast(getResources().getString(R.string.have_lineto_mic));
                                                            }

                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        dialog.show(getSupportFragmentManager());
                                    }

                                }
                            };
                            // This is picked by the same is_you flag that picks the popup class
                            // below, so gravity and layout stay paired.
                            int grativy = is_you ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;
                            View.OnClickListener guardListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This reads getmDTtype() from headImageView, which is set
                                    // earlier in this loop, not from headItemView as the other
                                    // calls do.
                                    RoomManager.getInstance().showGuardDialog(headItemView.headImageView.getmDTtype() + 1, "" + hostInfoBean.getMicrophone_id());
                                    headItemView.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener lockListener = new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Sends the opposite of the current lock state. The popup
                                    // closes only on success; on error it stays open.
                                    PublicApi.getPTSetLOCK(mRoomId, hostInfoBean.getMicrophone_id() + "", (!hostInfoBean.isLock()), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            headItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {

                                        }
                                    });
                                }
                            };

                            // Both variants get the same flags and listeners; only the side
                            // differs.
                            if (is_you) {
                                headItemView.roomItemPopWin = new RoomItemPopWinRe(getContext(), hostInfoBean.isBoss(), hostInfoBean.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), micListener, guardListener, lockListener, null);
                            } else {
                                headItemView.roomItemPopWin = new RoomItemPopWinle(getContext(), hostInfoBean.isBoss(), hostInfoBean.isLock(),
                                        RoomManager.getInstance().isOnLine(UserManager.user_id), micListener, guardListener, lockListener, null);
                            }
                            // Alpha 0, so the popup background is fully transparent.
                            headItemView.roomItemPopWin.setBackgroundColor(0x00000000);
                            headItemView.roomItemPopWin.setPopupGravity(grativy);
                            // Anchored to the iv_zx view, not the avatar.
                            headItemView.roomItemPopWin.showPopupWindow(zx);
                        } else {
                            // Users without popup rights: one already on a mic jumps, otherwise
                            // free_micro decides between taking the seat and applying.
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                PublicApi.getPTJUMP(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {

                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            } else if (RoomManager.getInstance().getmRoomBean() != null) {
                                // If the room bean is null, the click does nothing.
                                if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                    // This is the same gender rule as in the popup path, checked
                                    // before any request.
                                    if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                        toast(getString(R.string.room_xbbf));
                                        return;
                                    }
                                    PublicApi.getRoomMicroInto(mRoomId, "" + hostInfoBean.getMicrophone_id(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            hostInfoBean.setNewMic(true);
                                        }

                                        @Override
                                        public void error(String error) {
                                        }
                                    });
                                } else {
                                    BaisTitleDialog dialog = new BaisTitleDialog();
                                    dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
                                    dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            dialog.dismiss();
                                            new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                        }
                                    });
                                    dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            if (hostInfoBean.isBoss() && hostInfoBean.getBoss() != 1 && hostInfoBean.getBoss() != (UserManager.getInstance().getUserBean().getGender() + 1)) {
                                                toast(getString(R.string.room_xbbf));
                                                dialog.dismiss();
                                                return;
                                            }
                                            // Account init must succeed before the apply. On error
                                            // the server message is shown and the dialog stays
                                            // open.
                                            PublicApi.getAccountInit(new ResponseListener<ShareBindBean>() {
                                                @Override
                                                public void success(ShareBindBean data) {
                                                    dialog.dismiss();
                                                    // The apply sends the seat type plus one, not the
                                                    // microphone id, unlike the direct seat requests.
                                                    PublicApi.getPTMaiApply(mRoomId, "" + (headItemView.getmDTtype() + 1), new ResponseListener() {
                                                        @Override
                                                        public void success(Object data) {
                                                            toast(getResources().getString(R.string.line_mic_ing));
                                                        }

                                                        @Override
                                                        public void onCodeError(int code) {
                                                            // Only this handler calls super.onCodeError before
                                                            // its own checks.
                                                            super.onCodeError(code);
                                                            if (code == 1024) {
                                                                new OpenGuardDialog(headItemView.getmDTtype() + 1).show(getSupportFragmentManager());
                                                            } else if (code == 1010) {
                                                                toast(getResources().getString(R.string.have_lineto_mic));
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void error(String msg) {
                                                    ToastUtils.show(msg);
                                                }
                                            });

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager());

                                }
                            }


                        }
                    }
                });

            }
        }
    }

    /**
     * Both buttons only dismiss, so the dialog carries no action.
     */
    private void showNoticeDialog() {
        BaisTitleDialog dialog = new BaisTitleDialog();
        dialog.setTvContent(getString(R.string.shifoushangmaihuozhekaitongshouhuwei));
        dialog.setYesOnclickListener(getString(R.string.kaitongshouhu), true, new BaisTitleDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener(getString(R.string.room_home_shangmai), true, new BaisTitleDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reloads the room; other results are ignored.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }
    }


    @Override
    protected boolean isOnclickAllGIft(String mRoomId) {
        // Gift-to-all clicks are refused for the room currently loaded. Other rooms, or a null
        // room bean, defer to super. getRoom_id() must not be null here.
        if (RoomManager.getInstance().getmRoomBean() != null &&
                RoomManager.getInstance().getmRoomBean().getRoom_id().equals(mRoomId)) {
            return false;
        }
        return super.isOnclickAllGIft(mRoomId);
    }

    @Override
    public void zDBanner() {
        // The list field is passed in as is.
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean roomImMessageBean) {
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // The web view can finish after the handler is gone; the message is then dropped.
                if (mHandler == null) {
                    return;
                }
                Message message = new Message();
                // The handler receives the finished web view under what 10007.
                message.obj = webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        // The URL from the message is passed through Utlis.dealWithUrl before loading.
        addWebView(webView, Utlis.dealWithUrl(roomImMessageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        // Names are HTML-encoded before they go into the font markup, so "a<b" becomes "a&lt;b"
        // and shows as text. A null name is concatenated as "null".
        String nickName = htmlText(roomImMessageBean.getNickname());
        String collect = "<font color=" + "#0AC896" + " >" + nickName + "</font>" + "<font color=" + "#FFFFFF" + " >" + " "
                + getString(R.string.has_collect_room) + "</font>";
        // addMess returns the list the adapter shows; the chat list is adjusted after the update.
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(collect)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {
        // to_user and from_user must both be non-null.
        String nickName = htmlText(roomImMessageBean.getTo_user().getNickname());
        String t = "<font color=" + "#0AC896" + " >" + "@" + nickName + "</font>" + "<font color=" + "#FFFFFF" + " >" + " "
                + htmlText(roomImMessageBean.getText()) + "</font>";
        roomImMessageBean.setT(t);
        roomImMessageBean.setFnn(roomImMessageBean.getFrom_user().getNickname());
        roomImMessageBean.setFimg(roomImMessageBean.getFrom_user().getImage());
        roomImMessageBean.setUid(roomImMessageBean.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(roomImMessageBean, completeListener)));
        kongzhiChatRec();
    }

    private static String htmlText(String text) {
        // Null stays null, so concatenation prints "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean roomImMessageBean) {
        // The message type must be a decimal integer, or parseInt throws NumberFormatException.
        // The room bean must be loaded.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(roomImMessageBean.getType()));
        // Called with an empty set after the mode change.
        reUsPM(new HashSet<String>());
        // Only free_micro 1 hides the bottom icon; any other value shows it.
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }


}
