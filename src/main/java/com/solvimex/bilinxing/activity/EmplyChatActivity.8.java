package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.items.StarMesItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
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
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EmplyChatActivity extends MyActivity implements RoomManagerListener {
    private String mRoomId;
    private SwiRcyAdapter messa_adapter;
    private CompleteListener completeListener;
    private List<ChatUserHeadItemView> userHeadItemViews;
    boolean isHeatPlay = false;
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<RoomImMessageBean> treasureStar = new ArrayList<>();

    private BaisAniPlayer player = new BaisAniPlayer();
    private RoomTopCell cellRoomTop;

    private RoomBottomCell cellRoomBottom;

    /**
     * Builds the chat line for a treasure-star message and adds it to the message list. Only the
     * first entry of getTu() is read, so the list must have at least one entry. The wording
     * depends on who the current user is: the recipient, the sender (getFid()), or a third party.
     */
    private void showMesTreasure(RoomImMessageBean bean) {
        GiftListBean.ListBean giftInfo = ErBanApp.instance.getGiftInfo(bean.getTu().get(0).getGid(), bean.getTu().get(0).getGt().equals("2"));
        String str2="";
        String nn = "";
        // The recipient check runs first, so a user who is both sender and recipient gets the
        // recipient wording.
        if (UserManager.user_id.equals(bean.getTu().get(0).getId())) {
            str2= getString(R.string.me_personal_homepage_mlz);
            nn= "<font color=#ffffff>" +getString(R.string.wd) +
                    "</font>";
        }else    if (UserManager.user_id.equals(bean.getFid())) {
            str2= getString(R.string.me_personal_homepage_cfz);
            nn= "<font color=#ffffff>" +getString(R.string.wd) +
                    "</font>";
        } else {
            str2= getString(R.string.room_xdz);
            // Names go through htmlText before they are wrapped in font tags. A null name becomes
            // the text "null" when it is concatenated.
            nn= "<font color=#FD27E7>" + htmlText(bean.getTu().get(0).getNn()) +
                    "</font>";
        }

        String format = String.format(getString(R.string.sslsdsglw_b),
                "<font color=#B3D8FD>" + htmlText(bean.getFnn()) + "</font>", "<font color=#B3D8FD>" + htmlText(bean
                        .getTu().get(0).getNn()) + "</font>", "<font color=#E0FF5A>" + giftInfo
                        .getName() + "【" + bean.getTu().get(0).getBn() + "】" + "</font>",
                bean.getGc(), nn,
                "<font color=#ffffff>" + str2
                , bean
                        .getH_rate() + "</font>");
        // The formatted text is stored back on the bean, as well as being added to the message
        // list.
        bean.setT(format);
        messa_adapter.setData(RoomManager.getInstance().addMess(new StarMesItem(format)));
        kongzhiChatRec();
    }

    /**
     * Plays the treasure animation for one bean at a time. Calls that arrive while an animation is
     * running are queued in treasureStar in arrival order, and they are drained one by one from
     * onFinished.
     */
    private void playTreasureType2(RoomImMessageBean bean) {

        if (!isHeatPlay) {
            // isHeatPlay only turns true inside onComplete, once decoding has finished.
            SVGAParser.Companion.shareParser().decodeFromAssets("svga/xingzai.svga", new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGAImageView ivSvgaTreasure = new SVGAImageView(getContext());
                    ivSvgaTreasure.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivSvgaTreasure.setBackgroundColor(Color.TRANSPARENT);
                    // A single loop means onFinished fires once per bean, which drives the queue
                    // forward.
                    ivSvgaTreasure.setLoops(1);
                    ivSvgaTreasure.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            mContentView.removeView(ivSvgaTreasure);
                            // The flag must be cleared before the next bean is played. Otherwise
                            // that bean would be queued again instead of starting.
                            isHeatPlay = false;
                            if (treasureStar.size() > 0) {
                                // The head of the queue is passed in before it is removed. The
                                // call only starts an asynchronous decode, so the order of the two
                                // steps does not change the queue.
                                playTreasureType2(treasureStar.get(0));
                                treasureStar.remove(0);
                            }
                            // The finished bean, not the next queued one, moves on to
                            // dealWithGiftList once its animation has ended.
                            dealWithGiftList(bean);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    mContentView.addView(ivSvgaTreasure);
                    // The cast needs mContentView to be a FrameLayout, because addView gives the
                    // child its parent's layout params. These params are edited after addView and
                    // take effect on the next layout pass.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSvgaTreasure.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.qb_px_360);

                    SVGADrawable dra = new SVGADrawable(videoItem);
                    ivSvgaTreasure.setImageDrawable(dra);
                    ivSvgaTreasure.startAnimation();
                    isHeatPlay = true;
                }

                @Override
                public void onError() {

                }
            });
        } else {
            treasureStar.add(bean);
        }
    }

    private void showUserDialog(String targetId) {
        // Opens the user dialog with no microphone id, unlike the dialog opened from a seat, which
        // passes one.
        RoomManager.getInstance().showUserDialog(targetId, null, UserManager.user_id, RoomManager.getInstance().isVoa(targetId), this,completeListener);
    }

    @Override
    public void refPTUsers(List<RoomHostInfoBean> hostInfoBeans) {
        for (int i = 0; i < hostInfoBeans.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(hostInfoBeans.get(i));
        }
        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }

        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView chatUserHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = chatUserHeadItemView.HostInfoBeans;

            UserHeadImageView headImageView = (UserHeadImageView) chatUserHeadItemView.findView(R.id.ushiv);
            chatUserHeadItemView.headImageView = headImageView;


            View iv_zx = (View) chatUserHeadItemView.findView(R.id.iv_zx);
            if (HostInfoBeans.getUser() == null) {
                chatUserHeadItemView.headImageView.iv_wave.stopImmediately();
                chatUserHeadItemView.headImageView.player.stopAni();
            }
            // Seats are numbered from 1. For example, i = 6 gives seat 7, and 7 % 4 = 3, so that
            // seat opens its menu to the left.
            int microphone_id = i + 1;
            int y = microphone_id % 4;
            // seats 3 and 4 of each row of four open their menu to the left
            boolean is_you = y == 3 || y == 0;
            // The mic shows as open for an empty seat, or when both volume flags are set. closeMKF
            // gets true when the seat's own volume is off.
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                headImageView.openMKF();
            } else {
                headImageView.closeMKF(!HostInfoBeans.isVolume());
            }
            // A room-wide volume_closed of 1 overrides the per-seat state. It must run after the
            // per-seat choice above.
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                headImageView.closeMKF(true);
            }
            // The gift badge and name colour are reset on every refresh, so a reused view never
            // keeps the previous occupant's badge or boss colour.
            headImageView.setGiftJb(null, null);
            chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFFFFF);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                } else {
                    chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    chatUserHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setText(microphone_id + "");
                        // The first two seats of each group of four (i % 4 of 0 or 1) get the
                        // first style, and the last two get the second. For example, i = 5 gives
                        // 1, which is the first style.
                        chatUserHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(i % 4 < 2 ? R.drawable.shape_1d7fff_23 : R.drawable.shape_ff49b9_23);
                    }
                }
                chatUserHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());


                RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();

                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                if (HostInfoBeans.isBoss()) {
                    chatUserHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), "" + HostInfoBeans.getMicrophone_id(), UserManager.user_id, HostInfoBeans.isVolume(), EmplyChatActivity.this,completeListener);
                    }
                });
            } else {
                chatUserHeadItemView.setText(R.id.tv_name, "");
                chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0) {
                    // Same split as above. Empty seats 1–2, 5–6 and so on get the male-seat
                    // background and label, and the others get the female one.
                    chatUserHeadItemView.findView(R.id.ll_name).setBackgroundResource(i % 4 < 2 ? R.drawable.xd_ns_fix : R.drawable.xd_nvs_fix);
                    chatUserHeadItemView.findText(R.id.tv_name).setText(getString(i % 4 < 2 ? R.string.nanshengwei : R.string.nvshengwei));
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setText(microphone_id + "");
                    chatUserHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                }
                chatUserHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                headImageView.setUser_imag(R.drawable.room_jhs);
                // Boss types 1–3 pick a placeholder icon, and any other value keeps room_jhs. The
                // lock check runs afterwards, so a locked seat always shows the lock icon.
                switch (HostInfoBeans.getBoss()) {
                    case 1:
                        headImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        headImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        headImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                }
                if (HostInfoBeans.isLock()) {
                    headImageView.setUser_imag(R.drawable.room_sss);
                }
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    headImageView.closeMKF(true);
                } else {
                    headImageView.openMKF();
                }
                // An empty seat drops any gift data left over from its last occupant.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);

                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users for whom canTiRen() is true get a seat menu. Everyone else acts on
                        // the seat directly.
                        if (RoomManager.getInstance().canTiRen()) {
                            // When isZB() is true the menu is built with a null take-seat
                            // listener.
                            View.OnClickListener itemOnclick = RoomManager.getInstance().isZB() ? null : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A seat can be taken if it is not a boss seat, if its boss
                                    // type is 1, or if its boss type equals gender + 1. For
                                    // example, gender 1 matches type 2 (the male boss seat) and
                                    // gender 2 matches type 3.
                                    if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                        // A user who is already on a mic moves with getPTJUMP.
                                        // Otherwise the user takes the seat and, on success, the
                                        // bean is marked as a new mic.
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void error(String error) {

                                                }

                                                @Override
                                                public void success(Object result) {

                                                }
                                            });
                                        } else {
                                            PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                @Override
                                                public void success(Object result) {
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String error) {

                                                }
                                            });
                                        }
                                    } else {
                                        toast(getString(R.string.room_xbbf));
                                    }
                                    // The menu closes right after the request is sent, whatever
                                    // the result.
                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            // Left-opening seats anchor the menu to the left and bottom, the
                            // others to the right and bottom.
                            int gravity = is_you ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;
                            View.OnClickListener showPMdialog = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);

                                    chatUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener onToSuoWeiClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the opposite of the current lock state, so the same
                                    // menu item both locks and unlocks.
                                    PublicApi.getPTSetLOCK(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void error(String error) {

                                        }

                                        @Override
                                        public void success(Object result) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }
                                    });
                                }
                            };
                            View.OnClickListener onSetBossClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The boss type comes from the clicked item: male gives 2,
                                    // tv_szlbw gives 1, female gives 3, and anything else gives 0.
                                    // The flag sent is the opposite of isBoss(), so the same call
                                    // also clears the boss seat.
                                    int boss = v.getId() == R.id.tv_set_boss_male ? 2 : v.getId() == R.id.tv_szlbw ? 1 : v.getId() == R.id.tv_set_boss_female ? 3 : 0;
                                    PublicApi.getPTSetBoss(mRoomId, HostInfoBeans.getMicrophone_id() + "", !HostInfoBeans.isBoss(), boss, new ResponseListener() {
                                        @Override
                                        public void error(String error) {

                                        }

                                        @Override
                                        public void success(Object result) {
                                            chatUserHeadItemView.roomItemPopWin.dismiss();
                                        }
                                    });
                                }
                            };
                            // The menu class matches the side the menu opens on.
                            if (is_you) {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), itemOnclick, showPMdialog, onToSuoWeiClick, onSetBossClick);
                            } else {
                                chatUserHeadItemView.roomItemPopWin = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id), itemOnclick, showPMdialog, onToSuoWeiClick, onSetBossClick);
                            }
                            chatUserHeadItemView.roomItemPopWin.setBackgroundColor(Color.TRANSPARENT);
                            chatUserHeadItemView.roomItemPopWin.setPopupGravity(gravity);
                            chatUserHeadItemView.roomItemPopWin.showPopupWindow(iv_zx);
                        } else {
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                PublicApi.getPTJUMP(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                    @Override
                                    public void error(String error) {

                                    }

                                    @Override
                                    public void success(Object result) {

                                    }
                                });
                            } else {
                                if (RoomManager.getInstance().getmRoomBean() != null) {
                                    // With free_micro equal to 1, the seat is taken straight after
                                    // getAccountInit succeeds. Any other value asks for
                                    // confirmation first and then sends a mic application instead.
                                    if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                        if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                            PublicApi.getAccountInit(new ResponseListener() {
                                                @Override
                                                public void success(Object result) {
                                                    ShareBindBean shareBindBean = (ShareBindBean) result;
                                                    PublicApi.getRoomMicroInto(mRoomId, HostInfoBeans.getMicrophone_id() + "", new ResponseListener() {
                                                        @Override
                                                        public void success(Object result) {
                                                            HostInfoBeans.setNewMic(true);
                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void error(String error) {
                                                    toast(error);
                                                }
                                            });
                                        } else {
                                            toast(getString(R.string.room_xbbf));
                                        }
                                    } else {
                                        BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                                        baisTitleDialog.setTvContent(getString(R.string.sfqdsm));
                                        // The "yes" button here only closes the dialog. The apply
                                        // action is wired to the "no" callback, whose label is
                                        // logon_button_qd.
                                        baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                baisTitleDialog.dismiss();
                                            }
                                        });
                                        baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                            @Override
                                            public void onNoClick() {
                                                if (!HostInfoBeans.isBoss() || HostInfoBeans.getBoss() == 1 || HostInfoBeans.getBoss() == UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    PublicApi.getAccountInit(new ResponseListener() {
                                                        @Override
                                                        public void success(Object result) {
                                                            ShareBindBean shareBindBean = (ShareBindBean) result;
                                                            baisTitleDialog.dismiss();
                                                            // The application carries the user's guard type, not
                                                            // the seat that was tapped.
                                                            PublicApi.getPTMaiApply(mRoomId, UserManager.getInstance().getUserBean().getGuard_type() + "", new ResponseListener() {
                                                                @Override
                                                                public void success(Object result) {

                                                                }

                                                                @Override
                                                                public void error(String error) {

                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void error(String error) {

                                                        }
                                                    });
                                                } else {
                                                    toast(getString(R.string.room_xbbf));
                                                    baisTitleDialog.dismiss();
                                                }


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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A refresh happens only for this request code combined with this result code. Any
            // other pair is ignored.
            case 178:
                if (resultCode == 10213) {
                    RoomManager.getInstance().refRoom();
                }
                break;
        }
    }

    @Override
    protected boolean isOnclickAllGIft(String targetUserId) {
        if (RoomManager.getInstance().getmRoomBean() != null) {
            // When the target id equals the room id, this always returns false. Otherwise the
            // decision is left to the superclass.
            if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(targetUserId)) {
                return false;
            }
        }
        return super.isOnclickAllGIft(targetUserId);
    }

    @Override
    public void zDBanner() {
        // Passes the bannerList field as it is at the time of the call.
        dealWithEgg(bannerList);

    }


    @Override
    public void startGameMsg(RoomImMessageBean roomImMessageBean) {
        // Shows the message URL in a transparent web view. When the page completes, the view is
        // handed back through mHandler so it can be handled on the handler's thread.
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // If completion arrives after mHandler has been cleared, it is dropped.
                if (mHandler == null) {
                    return;
                }
                Message msg = new Message();
                msg.obj = webView;
                msg.what = 10007;
                mHandler.sendMessage(msg);
            }
        });
        addWebView(webView, Utlis.dealWithUrl(roomImMessageBean.getUrl()));
    }

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        String string = "<font color=#0AC896 >" + htmlText(roomImMessageBean.getNickname()) + "</font>" + "<font color=#FFFFFF > " + getString
                (R.string.has_collect_room) +
                "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(string)));
        kongzhiChatRec();
    }

    private static String htmlText(String text) {
        // A null input stays null rather than becoming an empty string. Any non-null text is
        // HTML-escaped so it cannot add markup to the chat line.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean roomImMessageBean) {
        // getType() must be numeric, or parseInt throws. The new mode is stored before reUsPM so
        // the refresh sees it.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(roomImMessageBean.getType()));
        reUsPM(new HashSet<>());
        // The bottom icon is hidden in free-mic mode (1) and shown in every other mode.
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {

            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }
}
