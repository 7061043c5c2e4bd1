package com.solvimex.bilinxing.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomRedpackageItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinRe;
import com.solvimex.bilinxing.business.room.popupwindow.RoomItemPopWinle;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.ThreadUtils;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.TransBgWebView;
import com.solvimex.bilinxing.widget.UserHeadImageView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import tech.sud.mgp.core.ISudFSTAPP;

/**
 * @describe 游戏房间聊天的界面
 */
public class GameChatActivity extends MyActivity implements RoomManagerListener {

    /**========View========**/
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private SwiRcyAdapter messa_adapter;

    /**========变量========**/
    private String mRoomId;
    private CompleteListener completeListener;
    private EventBus eventBus;

    /**头像的集合*/
    private List<ChatGameUserHeadItemView> userHeadItemViews;

    private List<BannerBean> bannerList = new ArrayList<>();
    private BaisAniPlayer player = new BaisAniPlayer();

    private ISudFSTAPP mISudFSTAPP;

    private String gameId;


    @Override
    public void showRedStartMess(RoomImMessageBean roomImMessageBean) {
        MessageBean mesBean = new MessageBean();
        mesBean.setMes_code(38);
        eventBus.post(mesBean);
        // The nickname is escaped, but the string resource is inserted as is.
        String finalMess = htmlText(roomImMessageBean.getNickname()) + "<font color=" + "#FFFFFF" + " >" + getResources().getString(R.string.handout_red_mess) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(finalMess)));
        kongzhiChatRec();
    }

    @Override
    public void changgeRoomActionType() {
        // Only a user who is not on the host seat opens the new chat screen. The current screen
        // always finishes.
        if(RoomManager.getInstance().getRoomHostInfoBean().getUser()==null || !RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)){
            LauncherActivity.gotoChangeChatActivity(getContext(),mRoomId,"",null);
        }
        finish();
    }

    @Override
    public void dZPPublish(RoomImMessageBean roomImMessageBean) {
        // This only sets the flag, and nothing else happens here.
        RoomManager.getInstance().is_show_zp = true;
    }


    /**
     * 房间类型变更通知
     * @param changeTypeBean
     */
    @Override
    public void nestChangeType(RoomImMessageBean changeTypeBean) {
        String text="<font color=#F3F4F8 >"+htmlText(changeTypeBean.getText())+"【"+htmlText(changeTypeBean.getType_name())+"】</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRedpackageItem(text)));
        kongzhiChatRec();

        //游戏变更时，重新加载游戏
        if (null==changeTypeBean || TextUtils.isEmpty(changeTypeBean.getGame_id()) || changeTypeBean.getGame_id().equals(gameId)){
            return;
        }
        gameId=changeTypeBean.getGame_id();
        ErBanApp.instance.setGameID(gameId) ;
        // The old game is destroyed before loadGame builds the new one, both on the UI thread, so
        // two instances never run at once.
        ThreadUtils.postUITask(() -> {
            if (null!=mISudFSTAPP){
                mISudFSTAPP.destroyMG();
            }
            // Adding "" turns the room id into a string, so room 12 becomes "12".
            loadGame(UserManager.user_id,RoomManager.getInstance().getmRoomBean().getRoom_id()+"");
        });


    }





    /****
     * 刷新所有麦位上的人员
     * *****/

    @Override
    public void refPTUsers(List<RoomHostInfoBean> currentRoomHostInfoBeen) {
        // Copies beans onto views by index. The list must not be longer than userHeadItemViews, or
        // get(g) throws IndexOutOfBoundsException. A view past the end of a shorter list keeps the
        // bean from an earlier call, and a view that never got one fails at the null check below.
        for (int g = 0; g < currentRoomHostInfoBeen.size(); g++) {
            userHeadItemViews.get(g).HostInfoBeans = currentRoomHostInfoBeen.get(g);
        }
        if(RoomManager.getInstance().isMeOnMicForMusicPermission()){
            cellRoomTop.setRoomMusicTagVisible(true);
        }
        else{
            cellRoomTop.setRoomMusicTagVisible(false);
        }
        // Second pass draws each seat from the bean stored on its view. Every view must hold a
        // non-null bean here.
        for (int g = 0; g < userHeadItemViews.size(); g++) {
            ChatGameUserHeadItemView iv_head = userHeadItemViews.get(g);
            RoomHostInfoBean HostInfoBeans = iv_head.HostInfoBeans;
            // Kept on the item so the popup and animation code can reach this image view later.
            UserHeadImageView headImageView = iv_head.findView(R.id.ushiv);
            iv_head.headImageView = headImageView;
            View zxView = iv_head.findView(R.id.iv_zx);
            //头像处理开始
            if (HostInfoBeans.getUser() == null) {
                // Stops the wave and animation so nothing from the previous occupant keeps playing
                // on an empty seat.
                iv_head.headImageView.iv_wave.stopImmediately();
                iv_head.headImageView.player.stopAni();
            }
            // Seats sit in rows of four, and this is true for the third and fourth seat of each
            // row. g=2 gives 3%4=3, g=3 gives 4%4=0, and g=4 gives 5%4=1 (false), so it matches
            // g%4>=2.
            boolean isRightSide = ((g + 1) % 4 == 3 || (g + 1) % 4 == 0);

            //麦克风状态
            if (HostInfoBeans.isVolume() && HostInfoBeans.isVolume_self() || HostInfoBeans.getUser() == null) {
                headImageView.openMKF();
            } else {
                // Passes true when the seat's own volume flag is off.
                headImageView.closeMKF(!HostInfoBeans.isVolume() );
            }

            // Runs after the per-seat choice so the room-wide mute overrides it.
            if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                //直接 全部设置为静麦
                headImageView.closeMKF(true);
            }

            // Clears the gift first, so a seat that lost its occupant shows none.
            headImageView.setGiftJb(null, null);
            // Alpha 0xB3 is 179 of 255, about 70% opaque white.
            iv_head.findText(R.id.tv_name).setTextColor(0xb3ffffff);
            //头像处理结束


            if (HostInfoBeans.getUser() != null) {
                //麦序处理
                if(HostInfoBeans.getUser().getV()==1){
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                }
                else{
                    // Hidden by default and shown only while melee is on. The number is 1-based,
                    // so g=0 shows "1".
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                    if(RoomManager.getInstance().getmRoomBean().getMelee_opened()!=0){
                        iv_head.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                        iv_head.findText(R.id.tv_num_mai).setText(""+(g+1));
                        // The first two seats of each row get one colour and the last two another,
                        // the same split as isRightSide.
                        iv_head.findText(R.id.tv_num_mai).setBackgroundResource(g%4<2?R.drawable.shape_1d7fff_23:R.drawable.shape_ff49b9_23);
                    }
                }
                // 0xffffff has zero alpha, so this is a fully transparent background.
                iv_head.findText(R.id.tv_name).setBackgroundColor(0xffffff);
                //用户名称显示
                iv_head.setText(R.id.tv_name, HostInfoBeans.getUser().getNick_name());
                headImageView.setUser_imag(HostInfoBeans.getUser());
                final RoomHostInfoBean.JBGiftBean gift = HostInfoBeans.getGift();
                headImageView.setGiftJb(gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJBGIft(gift, HostInfoBeans);
                    }
                });
                if (HostInfoBeans.isBoss()) {
                    // Same 70% alpha as the default colour, used for the boss name.
                    iv_head.findText(R.id.tv_name).setTextColor(0xB3FFD400);
                }
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bean captured at this refresh. The next refresh replaces the
                        // listener.
                        RoomManager.getInstance().showUserDialog(HostInfoBeans.getUser().getUser_id(), HostInfoBeans.getMicrophone_id() + "", UserManager.user_id, HostInfoBeans.isVolume(),
                                GameChatActivity.this, completeListener);
                    }
                });
            } else {
                //空麦位显示
                iv_head.setText(R.id.tv_name, "");
                // Empty seat; with melee on, the first two seats of a row and the last two get
                // different labels and backgrounds.
                iv_head.findView(R.id.ll_name).setBackgroundColor(0xffffff);
                iv_head.findText(R.id.tv_num_mai).setVisibility(View.GONE);
                if(RoomManager.getInstance().getmRoomBean().getMelee_opened()!=0){
                    iv_head.findView(R.id.ll_name).setBackgroundResource(  g%4<2?R.drawable.xd_ns_fix:R.drawable.xd_nvs_fix );
                    iv_head.findText(R.id.tv_name).setText( g%4<2? getString(R.string.nanshengwei) :getString(R.string.nvshengwei));
                    iv_head.findText(R.id.tv_num_mai).setVisibility(View.VISIBLE);
                    iv_head.findText(R.id.tv_num_mai).setText(""+(g+1));
                    iv_head.findText(R.id.tv_num_mai).setBackgroundResource(R.drawable.shape_50ffffff_12);
                }
                iv_head.findView(R.id.iv_v).setVisibility(View.GONE);
                // Later images win: a boss type replaces the default, and a lock replaces both.
                headImageView.setUser_imag(R.drawable.room_jhs);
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
                // An empty seat follows only the room-wide mute.
                if (RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1) {
                    //直接 全部设置为静麦
                    headImageView.closeMKF(true);
                } else {
                    headImageView.openMKF();
                }
                // Drops gift data so an empty seat carries no leftover gift into the next refresh.
                HostInfoBeans.setGift(null);
                HostInfoBeans.setPeal_gift(null);
                boolean is_you = isRightSide;
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RoomManager.getInstance().canTiRen()) {
                            // With isZB() true, no join action is built, and the popup gets null
                            // for that slot.
                            View.OnClickListener qrRenOnClickListener = RoomManager.getInstance().isZB()?null:new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Boss type 1 is open to anyone. Types 2 and 3 only admit a
                                    // user whose gender plus one equals the type, so gender 1 may
                                    // take type 2.
                                    if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                        toast(getString(R.string.room_xbbf));
                                        iv_head.roomItemPopWin.dismiss();
                                        return;
                                    }
                                    // A user already on a seat moves seats, while anyone else is
                                    // pulled in. Success only marks the bean, and the seat is
                                    // redrawn by a later refPTUsers call.
                                    if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                        //跳麦请求
                                        PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                            }

                                            @Override
                                            public void error(String msg) {

                                            }
                                        });
                                    } else {
                                        //拉人上麦
                                        PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                HostInfoBeans.setNewMic(true);
                                            }

                                            @Override
                                            public void error(String msg) {
                                            }
                                        });
                                    }
                                    iv_head.roomItemPopWin.dismiss();
                                }
                            };
                            // The popup opens toward the centre: right-side seats get LEFT gravity
                            // and the others RIGHT.
                            int gravity = is_you ? (Gravity.LEFT | Gravity.BOTTOM) : (Gravity.RIGHT | Gravity.BOTTOM);
                            View.OnClickListener tipRenOnclickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RoomManager.getInstance().showPMdialog(HostInfoBeans);
                                    iv_head.roomItemPopWin.dismiss();
                                }
                            };
                            View.OnClickListener suoMaiOnclickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the lock, and the popup closes only on success.
                                    PublicApi.getPTSetLOCK(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isLock(), new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            iv_head.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                }
                            };
                            View.OnClickListener bossOnClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stays 0 if the clicked view is none of the three boss items,
                                    // and 0 is sent as is.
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
                                    // Sends the opposite of the current boss state, so the same
                                    // item both sets and clears it.
                                    PublicApi.getPTSetBoss(mRoomId, "" + HostInfoBeans.getMicrophone_id(), !HostInfoBeans.isBoss(), type, new ResponseListener() {
                                        @Override
                                        public void success(Object data) {
                                            iv_head.roomItemPopWin.dismiss();
                                        }

                                        @Override
                                        public void error(String msg) {
                                        }
                                    });
                                }
                            };
                            BasePopupWindow popupWindow = null;
                            if (is_you) {
                                popupWindow = new RoomItemPopWinRe(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id),
                                        qrRenOnClickListener, tipRenOnclickListener, suoMaiOnclickListener, bossOnClickListener);
                            } else {
                                popupWindow = new RoomItemPopWinle(getContext(), HostInfoBeans.isBoss(), HostInfoBeans.isLock(), RoomManager.getInstance().isOnLine(UserManager.user_id),
                                        qrRenOnClickListener, tipRenOnclickListener, suoMaiOnclickListener, bossOnClickListener);
                            }
                            iv_head.roomItemPopWin = popupWindow;
                            // Colour 0 is fully transparent, so only the popup's own layout shows.
                            iv_head.roomItemPopWin.setBackgroundColor(0);
                            iv_head.roomItemPopWin.setPopupGravity(gravity);
                            iv_head.roomItemPopWin.showPopupWindow(zxView);
                        } else {
                            if (RoomManager.getInstance().isOnLine(UserManager.user_id)) {
                                //跳麦请求
                                PublicApi.getPTJUMP(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object data) {
                                    }

                                    @Override
                                    public void error(String msg) {

                                    }
                                });
                            } else {
                                if (RoomManager.getInstance().getmRoomBean() != null) {
                                    // When free_micro is 1 the user takes the seat directly.
                                    // Otherwise a seat request goes through the dialog below.
                                    if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
                                        if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                            toast(getString(R.string.room_xbbf));
                                            return;
                                        }
                                        PublicApi.getAccountInit(new ResponseListener() {
                                            @Override
                                            public void success(Object data) {
                                                ShareBindBean bindBean = (ShareBindBean) data;
                                                PublicApi.getRoomMicroInto(mRoomId, "" + HostInfoBeans.getMicrophone_id(), new ResponseListener() {
                                                    @Override
                                                    public void success(Object data1) {
                                                        HostInfoBeans.setNewMic(true);
                                                        notifyAppCommonSelfIn(true, -1);
                                                    }

                                                    @Override
                                                    public void error(String msg) {
                                                    }
                                                });

                                            }

                                            @Override
                                            public void error(String msg) {
                                                toast(msg);
                                            }
                                        });

                                    } else {
                                        BaisTitleDialog dialog=new BaisTitleDialog();
                                        dialog.setTvContent(getString(R.string.sfqdsm));
                                        // The yes button only closes the dialog. The no button
                                        // below is the one that sends the request.
                                        dialog.setYesOnclickListener(getString(R.string.zklx), true, new BaisTitleDialog.onYesOnclickListener() {
                                            @Override
                                            public void onYesClick() {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setNoOnclickListener(getString(R.string.logon_button_qd), true, new BaisTitleDialog.onNoOnclickListener() {
                                            @Override
                                            public void onNoClick() {
                                                if (HostInfoBeans.isBoss() && HostInfoBeans.getBoss() != 1 && HostInfoBeans.getBoss() != UserManager.getInstance().getUserBean().getGender() + 1) {
                                                    toast(getString(R.string.room_xbbf));
                                                    dialog.dismiss();
                                                    return;
                                                }

                                                PublicApi.getAccountInit(new ResponseListener() {
                                                    @Override
                                                    public void success(Object data) {
                                                        ShareBindBean bindBean = (ShareBindBean) data;
                                                        dialog.dismiss();
                                                        // This request carries the user's guard type, not
                                                        // the clicked seat's microphone id.
                                                        PublicApi.getPTMaiApply(mRoomId, "" + UserManager.getInstance().getUserBean().getGuard_type(), new ResponseListener() {
                                                            @Override
                                                            public void success(Object data1) {
                                                            }

                                                            @Override
                                                            public void error(String msg) {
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
                    }
                });
            }
        }
    }

    @Override
    public void zDBanner() {
        dealWithEgg(bannerList);
    }

    @Override
    public void startGameMsg(RoomImMessageBean mRoombeanMes) {
        TransBgWebView webView = new TransBgWebView(getContext());
        webView.setCompleteListener(new CompleteListener() {
            @Override
            public void complete() {
                // The handler may be gone once the activity is torn down, so the send is skipped.
                if (mHandler == null) return;
                Message message = new Message();
                // The web view travels in obj so the handler gets this exact instance.
                message.obj = webView;
                message.what = 10007;
                mHandler.sendMessage(message);
            }
        });
        // The URL goes through dealWithUrl before loading.
        addWebView(webView, Utlis.dealWithUrl(mRoombeanMes.getUrl()));
    }

    private void showUserDialog(String user_id) {
        // No microphone id is passed, because this dialog is not tied to a seat.
        RoomManager.getInstance().showUserDialog(user_id, null, UserManager.user_id, RoomManager.getInstance().isVoa(user_id),
                this, completeListener);
    }

    /****
     * 需要处理的消息类型
     * *****/

    @Override
    public void roomCollect(RoomImMessageBean roomImMessageBean) {
        String finalMess = "<font color=" + "#0AC896" + " >" + htmlText(roomImMessageBean.getNickname()) + "</font><font color=" + "#FFFFFF" + " > " + getString(R.string.has_collect_room) + "</font>";
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(finalMess)));
        kongzhiChatRec();
    }

    @Override
    public void roomWelcome(RoomImMessageBean roomImMessageBean) {
        // to_user and from_user must be non-null, and only the nickname and text are escaped.
        roomImMessageBean.setT("<font color=" + "#0AC896" + " >@" + htmlText(roomImMessageBean.getTo_user().getNickname()) + "</font><font color=" + "#FFFFFF" + " > " + htmlText(roomImMessageBean.getText()) + "</font>");
        roomImMessageBean.setFnn(roomImMessageBean.getFrom_user().getNickname());
        roomImMessageBean.setFimg(roomImMessageBean.getFrom_user().getImage());
        roomImMessageBean.setUid(roomImMessageBean.getFrom_user().getUser_id());
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(roomImMessageBean, completeListener)));
        kongzhiChatRec();
    }

    /**
     * Escapes &, <, >, quotes and apostrophes, because user text is spliced into font-tag HTML and
     * must not add markup. String.valueOf turns a null value into the text "null", so a missing
     * nickname shows that word instead of throwing.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void roomChangeMicroOrder(RoomImMessageBean bean_mes) {
        // parseInt throws NumberFormatException if type is null or not numeric, and the room bean
        // is left unchanged.
        RoomManager.getInstance().getmRoomBean().setFree_micro(Integer.parseInt( bean_mes.getType()));
        // An empty set is passed, with no seat singled out.
        reUsPM(new HashSet<>());
        // The bottom icon shows only when seating is not free.
        if (RoomManager.getInstance().getmRoomBean().getFree_micro() == 1) {
            cellRoomBottom.setIvXsfVisible(false);
        } else {
            cellRoomBottom.setIvXsfVisible(true);
        }
    }



}
