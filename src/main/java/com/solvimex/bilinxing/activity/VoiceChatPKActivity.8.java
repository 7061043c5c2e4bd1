package com.solvimex.bilinxing.activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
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
import com.solvimex.bilinxing.business.room.items.FullServerScreenItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.items.RoomTextItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.dialog.BasePhoneDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Room screen for the PK seat layout. It binds seats to RoomHostInfoBean data, builds the per-seat
 * popups and click actions, and turns room IM events into chat-list items.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private SwiRcyAdapter messa_adapter;
    private List<ChatUserHeadItemView> userHeadItemViews;
    private String mRoomId;
    private CompleteListener completeListener;
    private List<BannerBean> bannerList = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();

    /**
     * Rebuilds every seat view from the latest seat list. It must run on the UI thread, because it
     * touches views directly.
     */
    @Override
    public void refPTUsers(List<RoomHostInfoBean> info_contents) {
        // Precondition: info_contents must not be longer than userHeadItemViews, or get(i) throws.
        // Views past the end of the list keep the bean they were given before.
        for (int i = 0; i < info_contents.size(); i++) {
            userHeadItemViews.get(i).setHostInfoBeans(info_contents.get(i));
        }

        if (RoomManager.getInstance().isMeOnMicForMusicPermission()) {
            cellRoomTop.setRoomMusicTagVisible(true);
        } else {
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        // Every view must already hold a non-null HostInfoBeans, because the loop reads it without
        // a check.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView userHeadItemView = userHeadItemViews.get(i);
            RoomHostInfoBean HostInfoBeans = userHeadItemView.HostInfoBeans;
            // headImageView is looked up again on each refresh, so later code always uses the
            // current child view.
            userHeadItemView.headImageView = (UserHeadImageView) userHeadItemView.findView(R.id.ushiv);
            View view_ri= userHeadItemView.findView(R.id.iv_zx);

            // Empty seat: stop the wave and the animation at once so nothing keeps playing from
            // the seat's last occupant.
            if(HostInfoBeans.getUser()==null){
                userHeadItemView.headImageView.iv_wave.stopImmediately();
                userHeadItemView.headImageView.player.stopAni();
            }


            // True for the third and fourth seat in each group of four. For example, i=2 gives
            // 3%4=3 (true), i=4 gives 5%4=1 (false). These seats get RoomItemPopWinRe and a
            // LEFT|BOTTOM popup gravity.
            boolean isYou = ((i + 1) % 4 == 3 || (i + 1) % 4 == 0);
            // The mic icon shows open only when both volume flags are set, or when the seat is
            // empty. Otherwise the closeMKF argument is !isVolume().
            if ((HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self()) || HostInfoBeans.getUser() == null) {
                userHeadItemView.headImageView.openMKF();
            } else {
                userHeadItemView.headImageView.closeMKF(!HostInfoBeans.isVolume());
            }
            //房间禁麦
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                // This runs after the per-seat choice, so a room-wide mic close always overrides
                // the seat state.
                userHeadItemView.headImageView.closeMKF(true);
            }
            // Views are reused on every refresh, so the gift badge, name colour and seat number
            // are reset first and set again below only when they apply.
            userHeadItemView.headImageView.setGiftJb(null, null);
            userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFFFFF);
            if (HostInfoBeans.getUser() != null) {
                if (HostInfoBeans.getUser().getV() == 1) {
                    userHeadItemView.findView(R.id.ll_name).setBackground(getResources().getDrawable(R.drawable.shape_black30_3));
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.VISIBLE);
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                } else {
                    userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                    userHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    // The seat number shows only when melee is open and the user is not V.
                    if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0){
                        userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        // The seat number is 1-based: index 0 shows "1".
                        userHeadItemView.findText(R.id.tv_num_mai).setText("" + (i + 1));
                        // i%4<2 (seats 1, 2, 5, 6, …) picks the first background and the rest pick
                        // the second, matching the hong/lan split used for empty seats.
                        userHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(i%4<2 ? R.drawable.shape_jb_ea6374_c13341_23 : R.drawable.shape_jb_1d9aff_2dbeff_23);
                    }
                }
                userHeadItemView.findText(R.id.tv_name).setBackgroundColor(0x00FFFFFF);
                userHeadItemView.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                userHeadItemView.headImageView.setUser_imag(HostInfoBeans.getUser());
                RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                userHeadItemView.headImageView.setGiftJb(gift, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                // A boss seat overrides the default name colour set above.
                if (HostInfoBeans.isBoss()) {
                    userHeadItemView.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                // Tapping an occupied seat opens the user dialog for that seat's user and
                // microphone id.
                userHeadItemView.headImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id()
                                , (HostInfoBeans.getMicrophone_id()) + ""
                                , UserManager.user_id
                                , HostInfoBeans.isVolume(), VoiceChatPKActivity.this, completeListener);
                    }
                });
            } else {
                userHeadItemView.setText(R.id.tv_name, "");
                userHeadItemView.findView(R.id.ll_name).setBackgroundColor(0x00FFFFFF);
                userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if (RoomManager.getInstance().getmRoomBean().getMelee_opened() != 0){
                    // With melee open, an empty seat shows its side's label and its 1-based number
                    // on a transparent background.
                    userHeadItemView.findView(R.id.ll_name).setBackgroundResource(i%4<2 ? R.drawable.room_pk_hong :R.drawable.room_pk_lan);
                    userHeadItemView.findText(R.id.tv_name).setText(getString(i%4<2?R.string.hongdui :R.string.landui));
                    userHeadItemView.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    userHeadItemView.findText(R.id.tv_num_mai).setText("" + (i + 1));
                    userHeadItemView.findText(R.id.tv_num_mai).setBackgroundResource(R.color.color_00000000);
                }
                userHeadItemView.findView(R.id.iv_v).setVisibility(View.GONE);
                // Placeholder first, then the boss type, then the lock. Each setUser_imag replaces
                // the one before, so a locked seat always shows room_sss.
                userHeadItemView.headImageView.setUser_imag(i%4<2 ? R.drawable.room_pk_hong_zw :R.drawable.room_pk_lan_zw);
                switch (HostInfoBeans.getBoss()) {
                    case 1:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_dsf);
                        break;
                    case 2:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_boss_male_icon);
                        break;
                    case 3:
                        userHeadItemView.headImageView.setUser_imag(R.drawable.room_boss_female_icon);
                        break;
                    default:
                }

                if (HostInfoBeans.isLock()) {
                    userHeadItemView.headImageView.setUser_imag(R.drawable.room_sss);
                }

                // Empty seats show open unless the room-wide close flag is 1.
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    userHeadItemView.headImageView.closeMKF(true);
                } else {
                    userHeadItemView.headImageView.openMKF();
                }
                // An empty seat drops any gift left on its bean, so a later refresh does not show
                // a stale badge.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                // The popup is stored on this view so the popup listeners can dismiss it.
                ChatUserHeadItemView finalUserHeadItemView = userHeadItemView;
                userHeadItemView.headImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users for whom canTiRen() is true get the seat-management popup. A user
                        // already on a mic jumps seats. Anyone else takes or queues for the seat.
                        if (RoomManager.getInstance().canTiRen()) {
                            OnClickListener szLbwClickListener = null;
                            // When isZB() is true, szLbwClickListener stays null and the popup
                            // gets null for that action.
                            if(!RoomManager.getInstance().isZB()){
                                szLbwClickListener = new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Boss-type seat rule: type 1 accepts anyone; types 2 and
                                        // 3 accept only users whose gender + 1 equals the type
                                        // (gender 1 → type 2, gender 2 → type 3). A non-boss seat
                                        // skips the check.
                                        if(HostInfoBeans.isBoss()
                                                &&HostInfoBeans.getBoss()!=1
                                                &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                            toast(getString(R.string.room_xbbf));
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                            return;
                                        }
                                        // A user already on a mic moves with getPTJUMP. Otherwise
                                        // getRoomMicroInto takes the seat.
                                        if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                            PublicApi.getPTJUMP(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                                @Override
                                                public void success(Object o) {

                                                }

                                                @Override
                                                public void error(String e) {

                                                }
                                            });
                                        } else {
                                            PublicApi.getRoomMicroInto(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                                @Override
                                                public void success(Object o) {
                                                    // The seat is marked new only when the server
                                                    // accepts the take.
                                                    HostInfoBeans.setNewMic(true);
                                                }

                                                @Override
                                                public void error(String e) {

                                                }
                                            });
                                        }
                                        finalUserHeadItemView.roomItemPopWin.dismiss();
                                    }
                                };
                            }

                            // This gravity matches the popup side chosen by isYou below.
                            int gravity = isYou ? Gravity.LEFT | Gravity.BOTTOM : Gravity.RIGHT | Gravity.BOTTOM;

                            OnClickListener mListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    finalUserHeadItemView.roomItemPopWin.dismiss();
                                }
                            };
                            OnClickListener lockListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the opposite of the current lock state, so the same
                                    // button locks and unlocks. The popup closes only on success.
                                    PublicApi.getPTSetLOCK(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String e) {

                                        }
                                    });

                                }
                            };
                            OnClickListener bossListener = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The boss type comes from the clicked view's id. Any other id
                                    // sends 0.
                                    int boss = 0;
                                    switch (v.getId()) {
                                        case R.id.tv_szlbw:
                                            boss = 1;
                                            break;
                                        case R.id.tv_set_boss_male:
                                            boss = 2;
                                            break;
                                        case R.id.tv_set_boss_female:
                                            boss = 3;
                                            break;
                                    }

                                    // Sends !isBoss() as a toggle together with the chosen type.
                                    // The popup closes only on success.
                                    PublicApi.getPTSetBoss(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", !HostInfoBeans.isBoss(), boss, new ResponseListener() {
                                        @Override
                                        public void success(Object o) {
                                            finalUserHeadItemView.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String e) {

                                        }
                                    });

                                }
                            };
                            BasePopupWindow basePopupWindow = null;
                            if (isYou) {
                                basePopupWindow = new RoomItemPopWinRe(getContext()
                                        , HostInfoBeans.isBoss()
                                        , HostInfoBeans.isLock()
                                        , RoomManager.getInstance().isOnLine(UserManager.user_id)
                                        , szLbwClickListener
                                        , mListener
                                        , lockListener
                                        , bossListener);
                            } else {
                                basePopupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss()
                                        , HostInfoBeans.isLock()
                                        , RoomManager.getInstance().isOnLine(UserManager.user_id)
                                        , szLbwClickListener
                                        , mListener
                                        , lockListener
                                        , bossListener);
                            }
                            finalUserHeadItemView.roomItemPopWin = basePopupWindow;
                            finalUserHeadItemView.roomItemPopWin.setBackgroundColor(0);
                            finalUserHeadItemView.roomItemPopWin.setPopupGravity(gravity);

                            // The popup is anchored to the R.id.iv_zx view found for this seat
                            // during the refresh.
                            basePopupWindow.showPopupWindow(view_ri);
                        } else if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                            // A seated user taps an empty seat to jump there. No popup is shown
                            // and the result is ignored.
                            PublicApi.getPTJUMP(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                @Override
                                public void success(Object o) {

                                }

                                @Override
                                public void error(String e) {

                                }
                            });
                        }else{
                            // Both branches below read room settings, so nothing happens without a
                            // room bean.
                            if(RoomManager.getInstance().getmRoomBean()==null){
                                return;
                            }

                            // Free-mic rooms take the seat directly. Other rooms ask for
                            // confirmation and then apply to the mic queue.
                            if(RoomManager.getInstance().getmRoomBean().getFree_micro()==1){
                                if(HostInfoBeans.isBoss()
                                        &&HostInfoBeans.getBoss()!=1
                                        &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                    toast(getString(R.string.room_xbbf));
                                    return;
                                }

                                // Taking a seat needs a bound phone. An empty phone opens the
                                // phone dialog and stops there.
                                PublicApi.getAccountInit(new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                        ShareBindBean bindBean = (ShareBindBean) data;
                                        if (Utlis.isEmp(bindBean.getPhone())) {
                                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                            return;
                                        }
                                        // A phone starting with "2" is also sent to the phone
                                        // dialog instead of taking the seat.
                                        if (bindBean.getPhone().startsWith("2")) {
                                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                            return;
                                        }
                                        PublicApi.getRoomMicroInto(mRoomId, (HostInfoBeans.getMicrophone_id()) + "", new ResponseListener() {
                                            @Override
                                            public void success(Object o) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String e) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void error(String error) {
                                        toast(error);
                                    }
                                });
                            }else{
                                //打开dialog
                                BaisTitleDialog baisTitleDialog=new BaisTitleDialog();
                                // The confirmation dialog's "no" button (logon_button_qd) is the
                                // one that submits the queue request.
                                baisTitleDialog.setTvContent(getString(R.string.sfqdsm));
                                baisTitleDialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        baisTitleDialog.dismiss();
                                    }
                                });
                                baisTitleDialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        // Same boss-type gender rule as above, checked before any
                                        // network call.
                                        if(HostInfoBeans.isBoss()
                                                &&HostInfoBeans.getBoss()!=1
                                                &&HostInfoBeans.getBoss()!=(UserManager.getInstance().getUserBean().getGender()+1)){
                                            toast(getString(R.string.room_xbbf));
                                            baisTitleDialog.dismiss();
                                            return;
                                        }
                                        PublicApi.getAccountInit(new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                ShareBindBean bindBean = (ShareBindBean) data;
                                                if (Utlis.isEmp(bindBean.getPhone())) {
                                                    BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                                    return;
                                                }
                                                if (bindBean.getPhone().startsWith("2")) {
                                                    BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                                                    return;
                                                }
                                                // The dialog stays open until the phone checks pass.
                                                baisTitleDialog.dismiss();
                                                // The queue request sends the user's guard_type as a
                                                // string.
                                                PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(), new ResponseListener() {
                                                    @Override
                                                    public void success(Object o) {

                                                    }

                                                    @Override
                                                    public void error(String e) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void error(String error) {
                                                ToastUtils.show(error);
                                            }
                                        });

                                    }
                                });
                                baisTitleDialog.show(getSupportFragmentManager());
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
        // Only this exact request/result code pair refreshes the room.
        if (requestCode == 178 && resultCode == 10213) {
            RoomManager.getInstance().refRoom();
        }
    }

    @Override
    protected boolean isOnclickAllGIft(String room_id) {
        // Without a room bean, the decision falls back to the base class.
        if (RoomManager.getInstance().getmRoomBean() == null)
            return super.isOnclickAllGIft(room_id);
        // Returns false for this room's own id and leaves other ids to the base class.
        if (RoomManager.getInstance().getmRoomBean().getRoom_id().equals(room_id)) return false;
        return super.isOnclickAllGIft(room_id);
    }

    @Override
    public void zDBanner() {
        // Reapplies the last wealth-filtered banner list from roomAdChange.
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean message) {
        // This local player is a web view and hides the BaisAniPlayer field of the same name.
        TransBgWebView player = new TransBgWebView(getContext());
        player.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // Once the handler is gone, the finished web view is not posted for removal.
                if (mHandler == null) return;
                Message anm = new Message();
                anm.obj = player;
                // The handler takes what=10008 with obj as the finished web view.
                anm.what = 10008;
                mHandler.sendMessage(anm);
            }
        });
        addWebView(player, Utlis.dealWithUrl(message.getUrl()));

    }

    /**
     * 房间收藏
     */
    @Override
    public void roomCollect(RoomImMessageBean message) {
        // The nickname is HTML-escaped before it goes inside the font markup. A null nickname
        // comes out as the text "null" through string concatenation.
        String s = "<font color=#0AC896 >" + htmlText(message.getNickname()) + "</font><font color=#FFFFFF > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(s)));
        kongzhiChatRec();
    }

    /**
     * 房间欢迎
     */
    @Override
    public void roomWelcome(RoomImMessageBean message) {
        // The target nickname and the text are escaped. From_user must be non-null, since its
        // fields are copied without a check.
        message.setT("<font color=#0AC896 >@" + htmlText(message.getTo_user().getNickname()) + "</font><font color=#FFFFFF > " + htmlText(message.getText()) + "</font>");
        message.setFnn(message.getFrom_user().getNickname());
        message.setFimg(message.getFrom_user().getImage());
        message.setUid(message.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(message, completeListener)));
        kongzhiChatRec();
    }

    /**
     * 排麦模式切换
     */
    @Override
    public void roomChangeMicroOrder(RoomImMessageBean message) {
        // The message type must be an integer string, or parseInt throws NumberFormatException.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt(message.getType()));
        // Refreshes the queue-related UI with an empty set.
        reUsPM(new HashSet<String>());
        // Free-mic mode (1) hides the queue button. Any other value shows it.
        if(RoomManager.getInstance().getmRoomBean().getFree_micro()==1){
            //自由麦 关闭
            cellRoomBottom.setIvXsfVisible(false);
        }else{
            //显示排麦
            cellRoomBottom.setIvXsfVisible(true);
        }
    }

    /**
     * 夺宝开启
     */
    @Override
    public void fightTreasureCreate(RoomImMessageBean message) {
        String s = getString(R.string.fight_treasure_1) + "<font color=#E0FF5A >" + message.getGift_name() + "x1</font>"
                + getString(R.string.fight_treasure_9) + "<font color=#E0FF5A >" + message.getConsume() + getString(R.string.read_envelop_zs) + "</font>"
                + getString(R.string.fight_treasure_2) + "<font color=#E0FF5A >" + message.getNum() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_3);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    /**
     * 夺宝参与
     */
    @Override
    public void fightTreasureJoin(RoomImMessageBean message) {
        String s = "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>" + getString(R.string.fight_treasure_4)
                + "<font color=#E0FF5A >" + message.getRemain_num() + getString(R.string.renzaixian) + "</font>"
                + getString(R.string.fight_treasure_5) + "<font color=#E0FF5A >"
                + message.getGift_name() + "x1</font>" + getString(R.string.fight_treasure_7);
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();
    }

    /**
     * 夺宝成功
     */
    @Override
    public void fightTreasureSuccess(RoomImMessageBean message) {
        String s = getString(R.string.fight_treasure_8) + "<font color=#13E0A6 >" + htmlText(message.getUser_name()) + "</font>"
                + getString(R.string.fight_treasure_6) + "<font color=#E0FF5A >"
                + message.getGift_name() + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomTextItem(s)));
        kongzhiChatRec();

    }

    /**
     * 房间全服浮屏
     */
    @Override
    public void roomFullFloatScreen(RoomImMessageBean o) {
        // A null message is ignored.
        if (o != null) {
            // The pref defaults to true, so the float screen shows until the user turns it off.
            boolean isshow_full_server_public_screen = (boolean) SharedPreferenceUtil.get(ErBanApp.instance, "isshow_full_server_public_screen", true);
            if (o.isIs_show_room() && isshow_full_server_public_screen) {
                messa_adapter.setData(RoomManager.getInstance().addMess(new FullServerScreenItem(o)));
                kongzhiChatRec();
            }
        }
    }

    /**
     * 房间广告切换
     */
    @Override
    public void roomAdChange(RoomImMessageBean message) {
        // Only ad type "3" updates the banners. Other types are ignored.
        if (message.getType().equals("3")) {
            // The list is cleared first, so the result holds only this message's qualifying
            // banners.
            bannerList.clear();
            for (BannerBean bean : message.getAd_content()) {
                // A banner is kept when the wealth balance is at least its wealth_value. With a
                // balance of "500", a banner at 300 is kept and one at 800 is dropped. The balance
                // must parse as an int.
                if (Integer.parseInt(UserManager.getInstance().getUserBean().getWealth_balance()) >= bean.getWealth_value()) {
                    bannerList.add(bean);
                }
            }
            dealWithEgg(bannerList);
        }
    }

    /**
     * Escapes user-supplied text for the HTML fragments above. Null is returned as null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

}
