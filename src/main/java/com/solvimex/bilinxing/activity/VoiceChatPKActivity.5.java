package com.solvimex.bilinxing.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.BottomRightCell;
import com.solvimex.bilinxing.business.room.cell.DaojishiCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.dialog.BasePhoneDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisZPan;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.TuanzInfoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Room screen for PK mode. It shows the chat list, gift animations and the PK view, and reacts to
 * RoomManager callbacks. Room state is read from the RoomManager singleton, not kept here.
 */
public class VoiceChatPKActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.bzp)
    BaisZPan bzp;
    @BindView(R.id.iv_host)
    ImageView ivHost;
    @BindView(R.id.pk_view)
    PKView mPkview;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    private SwiRcyAdapter messa_adapter;
    private LinearLayoutManager linearLayoutManager;
    private EditText ed;
    private ImageView ivJd;
    private RelativeLayout rlFs;

    private BaisAniPlayer player = new BaisAniPlayer();
    private DaojishiCell cellDaojishi;
    private CountDownTimer countDownTimer;
    private CompleteListener completeListener;
    private BottomRightCell bottomRightCell;
    private RoomTopCell cellRoomTop;
    private String mRoomId;
    private boolean isShowZhuanpan;
    private boolean isShowRedPacket;
    private boolean canLook;

    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297845, 2131297748, 2131297594, 2131298066, 2131297802})
    public void onViewClicked(View view) {
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            // 页面数据未初始化完成，阻断所有操作
            return;
        }
        switch (view.getId()) {
            case R.id.iv_baoc:
                // The save button is hidden while the drawing cache is captured, so it does not
                // appear in the saved image.
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                // The file name comes from the current time in milliseconds, so each save writes a
                // new file.
                File file = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be created, the save stops here, with no gallery insert
                    // and no toast.
                    break;
                }
                ImageUtil.saveBitmapFile(bitmap, file);
                try {
                    // A failed insert into the media store is only logged; the scan broadcast and
                    // toast still follow.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The scanner broadcast makes the file show up in the gallery.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                this.sendBroadcast(intent);
                toast(getString(R.string.yibaocunzaixiangcenei));
                // The button ends up GONE, so the screen can be saved once unless something shows
                // the button again.
                iv_baoc.setVisibility(View.GONE);
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;
            // This falls through on purpose: it hides the guide overlay, then runs the same host
            // action as ll_zc and iv_zc.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.ll_zc:
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_vs:
                new TuanzInfoDialog().show(getSupportFragmentManager());
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_to_bullet:
                getBulletData();
                break;
            case R.id.tv_fs:
                // Empty input sends nothing and makes no request.
                if (Utlis.isEmp((ed.getText().toString()))) return;
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // With no bound phone, or a phone starting with "2", the bind-phone dialog
                        // opens instead of sending.
                        ShareBindBean bean = (ShareBindBean) o;
                        if (Utlis.isEmp(bean.getPhone())) {
                            BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                        } else {
                            if (bean.getPhone().startsWith("2")) {
                                BasePhoneDialog.basePhoneDialog(getSupportFragmentManager(), VoiceChatPKActivity.this);
                            } else {
                                // The text is read again when the response arrives, so it is the
                                // field's current content that gets sent. The field is cleared
                                // only after a send.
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
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.iv_new_mess:
                // Jumps to the last item and hides the new-message badge.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.tv_xd_gbxd:
                // Only the current user, when they are the room host, can do this. The request
                // result is ignored.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                    // The popup depends on is_Xd_Pub as it is when clicked, not on the response of
                    // the request above.
                    if (RoomManager.getInstance().is_Xd_Pub) {
                        RoomXingDongSelectPopWin win = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                        win.setBackgroundColor(0x00);

                        win.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        win.showPopupWindow(iv_xd_d);
                    }
                }
                break;
            case R.id.tv_xd_ksdjs:

                // Host-only, like tv_xd_gbxd. Success and failure are both ignored.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                        @Override
                        public void success(Object o) {

                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                }
                break;

            case R.id.ll_hot_owner:
                // Needs a host user id and canTiRen(). The reset runs only after the user
                // confirms. On error the dialog stays open with no message.
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id()) && RoomManager.getInstance().canTiRen()) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), new ResponseListener() {
                                @Override
                                public void success(Object o) {
                                    ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                    baseSystemTitleDialog.dismiss();
                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
        }
    }

    /**
     * The input panel closes only once bullet data has arrived; on error it stays as it was. The
     * dialog gets the response as JSON. Its callback resends content only for packages whose
     * fromType is this screen.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object o) {
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "VoiceChatPKActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(o));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if (bean != null && !Utlis.isEmp(bean.getFromType()) && bean.getFromType().equals("VoiceChatPKActivity"))
                            RoomManager.getInstance().sendText_message(bean.getContent());
                    }
                });
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends the current collect state ("1" when already collected), then a second request. The
     * local flag flips and the top cell updates only after both succeed. Every path stops the
     * loading dialog. Returns without a request when no room bean is loaded.
     */
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object o) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        LoadingDialog.stop();
                        // Drops any pending handler message 10009 once the collect state has
                        // changed.
                        mHandler.removeMessages(10009);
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
    public void onSystemMessage(final com.solvimex.bilinxing.manager.room.RoomImMessageBean bean) {
        // A system message is shown when it has no target tid or when it targets the current user.
        if (Utlis.isEmp(bean.getTid()) || bean.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean, completeListener)));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> gs) {
        // Only k "20004", or k "20006" with bid "2", goes to gift-list handling.
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {

            dealWithGiftList(bean);
        }
    }

    /**
     * 功能：1.礼物动画播放
     *
     * @param bean
     */
    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // at must parse as an integer, or this throws. Only counts above 1 animate. For k "20004",
        // box gifts (is_box "1") do not animate.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
                }

            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(VoiceChatPKActivity.this, 4, bean.getGid(), "", fl, player);
            }

        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) { //更新聊天列表里面的数据UI
        // Analytics is reported only for the current user's own messages, and only when analytics
        // is available.
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, bean.getUid())) {
            Bundle bundle = new Bundle();
            bundle.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle);
            BuryingPointManager.getInstance().firebaseReport(this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle);
        }
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }


    @Override
    public void showGongGao() {
        // An empty remind text triggers a new init fetch, which replaces the global initBean. If
        // that fetch fails, neither the remind item nor the announcement is added.
        if (TextUtils.isEmpty(ErBanApp.initBean.getRoom_remind())) {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object o) {
                    ErBanApp.initBean = (InitBean) o;
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
                    messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
                    kongzhiChatRec();
                }

                @Override
                public void error(String msg) {

                }
            });
        } else {

            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }

    }

    @Override
    public void addGpMessage(IMultiItem item) {
        messa_adapter.setData(RoomManager.getInstance().addMess(item));
        kongzhiChatRec();
    }

    // 接近底部时滚到最新消息，否则显示新消息提示
    @Override
    public void kongzhiChatRec() {
        // Guards against calls that arrive when the list view is not bound.
        if (srvImage == null) {
            return;
        }

        // Counts as "near the bottom" when the last visible position is within 4 of the end. With
        // 20 items, positions 16 and up auto-scroll. Every auto-scroll appends one RoomNullItem at
        // the end before scrolling.
        if ((linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 4)) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            // When the user has scrolled up, the list stays put and only the badge appears.
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        // The first addView is there to get RelativeLayout params for the new view. It is then
        // removed and added again with those params changed.
        rl_main.addView(pk_ani);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        // -1 is RelativeLayout.TRUE.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ViewParent viewParent = pk_ani.getParent();
        ((RelativeLayout) viewParent).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        // R.drawable.ani_pk must be an AnimationDrawable, or this cast throws.
        AnimationDrawable ad = (AnimationDrawable) pk_ani.getDrawable();
        ad.setOneShot(true);
        ad.start();
        // After 1400 ms the animation view is removed and the PK view is shown again. The null
        // check covers a layout that is already unbound.
        rl_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_main != null) {
                    rl_main.removeView(pk_ani);
                    mPkview.setVisibility(View.VISIBLE);
                }
            }
        }, 1400);
    }

    @Override
    public void onShowLoading() {
        // Closing first keeps a second loading dialog from stacking on an open one.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        // The first-recharge timer starts only for user_cat "1" with is_first_pay set, and only
        // while the "new_user_first_entry_room" preference is still empty.
        String s = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean bean = UserManager.getInstance().getUserBean();
        if (bean != null && "1".equals(bean.getUser_cat()) && bean.isIs_first_pay()) {
            if (TextUtils.isEmpty(s)) {
                newUserFirstRechargetimer.start();
            }
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    /**
     * 功能：1.这只是个跳转，打开房间
     *
     * @param bean
     */
    @Override
    public void goToOpenLineRoomActivity(RoomBean bean) {
        LauncherActivity.goToOpenLineRoomActivity(VoiceChatPKActivity.this, bean);
    }

    @Override
    public void iniRoom(boolean b, RoomBean bean) {
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHost, bean.getHost().gethead());
        //转盘，红包
        if ("1".equals(ErBanApp.initBean.getRed_packet_status()) && bean.getBusiness_type() == 1) {
            isShowRedPacket = true;
            bottomRightCell.setRedPacketVisible(true);
            handleBannerOtherData();
        } else {
            isShowRedPacket = true;
            bottomRightCell.setRedPacketVisible(true);
            handleBannerOtherData();
        }
        // Turntable state goes to RoomManager.is_show_zp as well as the local flag, and the banner
        // data is refreshed in both branches.
        if (bean.getTurntable_opened() == 1) {
            RoomManager.getInstance().is_show_zp = true;
            isShowZhuanpan = true;
            handleBannerOtherData();
            bzp.setIs_ref();
        } else {
            RoomManager.getInstance().is_show_zp = false;

            isShowZhuanpan = false;
            handleBannerOtherData();
        }
        getBanner(bean);


        //珍珠
        if (!"0".equals(bean.getReceive_pearl()) && !Utlis.isEmp(bean.getReceive_pearl())) {
            bottomRightCell.setCountDownIVVisibile(true);
            bottomRightCell.setCountDownVisible(true);
            // receive_pearl is read as epoch seconds, so second is the time left. A value 300 s
            // past now gives a 300000 ms timer ticking each second. A time already past gives zero
            // or less, and the claim text shows at once. A value that is not numeric throws.
            long second = Long.parseLong(bean.getReceive_pearl()) - System.currentTimeMillis() / 1000;
            countDownTimer = new CountDownTimer(1000 * second, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    bottomRightCell.setCountDownContent(TimeUtil.stampToTimeWishMinAndSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    bottomRightCell.setCountDownContent(getString(R.string.linqu));
                }
            }.start();
        } else {
            bottomRightCell.setCountDownIVVisibile(false);
            bottomRightCell.setCountDownVisible(false);
        }

        //计时器
        if (b) {
            // When b is true the limit comes from RoomManager's started_time and min_time_second;
            // otherwise it comes from the bean's time_limit. An empty start time, or an empty or
            // "0" min_time_second, skips the countdown.
            if (!TextUtils.isEmpty(RoomManager.getInstance().started_time) && !TextUtils.isEmpty(RoomManager.getInstance().min_time_second) && !"0".equals(RoomManager.getInstance().min_time_second)) {
                // The countdown starts only when its cell is not visible, so repeated calls do not
                // restart one that is running.
                if (cellDaojishi.getVisibility() != View.VISIBLE) {
                    cellDaojishi.startDaojishi(RoomManager.getInstance().started_time, RoomManager.getInstance().min_time_second);
                }
            }
        } else {
            if (bean.getTime_limit() != null) {
                String min_time_second = bean.getTime_limit().getMin_time_second();
                String started_time = bean.getTime_limit().getStarted_time();
                if (!TextUtils.isEmpty(min_time_second) && !("0").equals(min_time_second) && !TextUtils.isEmpty(started_time)) {
                    if (cellDaojishi.getVisibility() != View.VISIBLE) {
                        cellDaojishi.startDaojishi(started_time, min_time_second);
                    }
                }
            }
        }
        // canLook is set only when the finance role is present and not "0".
        if (bean != null && !TextUtils.isEmpty(bean.getUser_finance_role()) && !"0".equals(bean.getUser_finance_role())) {
            canLook = true;
        } else canLook = false;
    }

}
