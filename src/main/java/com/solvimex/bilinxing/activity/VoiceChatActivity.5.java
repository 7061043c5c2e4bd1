package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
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
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomGonggaoItem;
import com.solvimex.bilinxing.business.room.items.RoomImChatItem;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.business.room.items.RoomNullItem;
import com.solvimex.bilinxing.business.room.items.RoomRemindItem;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.GonghuiInfoDialog;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.TransBgWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VoiceChatActivity extends MyActivity implements RoomManagerListener {

    /**
     * True while a queued treasure box is playing. onReceveBaoXiang reads it to decide whether to
     * start play().
     */
    boolean isTreasurePlay = false;
    /**
     * Treasure boxes whose bid is not "2", waiting for their turn to play.
     */
    ArrayList<RoomImMessageBean> commonTreasureList = new ArrayList<>();

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    private String mRoomId;
    private SwiRcyAdapter messa_adapter;
    private LinearLayoutManager linearLayoutManager;
    private PKView mPkview;
    private EditText ed;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    private RoomTopCell cellRoomTop;


    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private CompleteListener completeListener;

    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * One player instance is shared by every animation started in fl.
     */
    private BaisAniPlayer player = new BaisAniPlayer();

    ImageView iv_xd_d;
    TransBgWebView gameWebview;

    @OnClick({R.id.iv_setting_yd, R.id.iv_zdl_yd, R.id.iv_host, R.id.tv_fs, R.id.iv_send_image, R.id.tv_xd_gbxd,
            R.id.tv_xd_ksdjs, R.id.tv_gonghui, R.id.iv_jd, R.id.iv_gift_all, R.id.ll_hot, R.id.ll_hot_owner,
            R.id.iv_new_mess, R.id.iv_to_bullet, R.id.iv_bj, R.id.iv_baoc, R.id.ll_zc, R.id.iv_zc})
    public void onViewClicked(View view) {
        // Every button, including the close and send buttons, does nothing until host info has
        // loaded.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_baoc://保存房间截图
                //存储到相册
                iv_baoc.setVisibility(View.INVISIBLE);

                // The save button was made invisible just before this capture so it is left out of
                // the screenshot. The bitmap is copied before the cache is disabled, and the
                // button is shown again only after the copy.
                rl_main.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);

                iv_baoc.setVisibility(View.VISIBLE);
                File file = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");

                try {
                    // If the file cannot be created, the case ends here with no toast, and the
                    // button stays visible.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }

                ImageUtil.saveBitmapFile(bitmap, file);
                try {
                    // A FileNotFoundException here is only logged. The scan broadcast and the
                    // success toast below still run.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The scan broadcast asks the media scanner to index the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);

                sendBroadcast(intent);
                toast(getString(R.string.yibaocunzaixiangcenei));
                // After a save the button ends up GONE.
                iv_baoc.setVisibility(View.GONE);

                break;


            case R.id.iv_bj:
                // Closing removes the game web view from the content view and drops the reference,
                // so a second click does nothing.
                if (gameWebview != null) {
                    mContentView.removeView(gameWebview);
                    gameWebview = null;
                }
                break;

            case R.id.tv_gonghui://行会信息
                new GonghuiInfoDialog(RoomManager.getInstance().getmRoomBean().getUnion_id()).show(getSupportFragmentManager());
                break;
            case R.id.tv_xd_gbxd://广播心动
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    // Only the room host may do this. The request result is ignored.
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {

                            @Override
                            public void error(String error) {

                            }

                            @Override
                            public void success(Object o) {

                            }
                        });

                        // The popup depends on is_Xd_Pub at click time, not on the reply to the
                        // request above.
                        if (RoomManager.getInstance().is_Xd_Pub) {
                            RoomXingDongSelectPopWin win = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                            win.setBackgroundColor(0);
                            win.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            win.showPopupWindow(iv_xd_d);
                        }
                    }
                }

                break;
            case R.id.tv_xd_ksdjs://开始倒计时
                //调取倒计时接口

                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) {

                            }

                            @Override
                            public void success(Object o) {

                            }
                        });
                    }
                }
                break;

            // This falls through on purpose: hiding the guide overlay also performs the host click
            // below.
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc:
            case R.id.ll_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;

            case R.id.ll_hot://清清房主热度
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    // Clearing heat needs canTiRen(). This button resets the heat of the host-info
                    // user.
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                        // The dialog is dismissed only on success, so after an
                                        // error it stays open.
                                        baseSystemTitleDialog.dismiss();
                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            }
                        });
                        baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                    }
                }
                break;

            case R.id.ll_hot_owner://清清房主热度
                // This button uses the room bean's host id, which works even when host-info has no
                // user.
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), new ResponseListener() {
                                    @Override
                                    public void success(Object o) {
                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                        baseSystemTitleDialog.dismiss();
                                    }

                                    @Override
                                    public void error(String error) {

                                    }
                                });
                            }
                        });
                        baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                    }

                }
                break;
            case R.id.tv_fs://发送
                // Empty input returns here, so the panel stays open and the fall-through below is
                // skipped.
                if (Utlis.isEmp(ed.getText().toString())) {
                    return;
                }
                // The text is sent only after this request succeeds, and it is read from the field
                // at that moment, not at click time. The panel below closes right away without
                // waiting for the reply.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean shareBindBean = (ShareBindBean) o;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                // falls through: sending also closes the input panel
            case R.id.iv_jd://关闭
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_send_image://聊天图片
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.iv_to_bullet://弹幕
                getBulletData();
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_gift_all://礼物
                // When spanpk is 1 the history dialog opens instead of the room gift dialog.
                if (RoomManager.getInstance().getmRoomBean() != null && RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                    new AllHistDialog().show(getSupportFragmentManager());
                } else {
                    RoomAllGiftDialog roomAllGiftDialog = new RoomAllGiftDialog();
                    roomAllGiftDialog.setRoomId(mRoomId);
                    roomAllGiftDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_new_mess://新消息 返回到底部
                // Jumps to the newest row and hides the new-message arrow.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
        }
    }


    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        String isCollect = RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0";
        // The current collect state is sent as "1" or "0" before it changes. The local flag flips
        // only when both chained requests succeed, and the loading dialog is stopped on every
        // path.
        PublicApi.getRoomCollect(mRoomId, isCollect, new ResponseListener() {
            @Override
            public void success(Object o) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        // This pending handler message is cancelled once the collect state has
                        // changed.
                        mHandler.removeMessages(10008);
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                            // A collected room hides the collect button, and a room that is not
                            // collected shows it.
                            cellRoomTop.setRoomCollectionVisible(false);
                        } else {
                            cellRoomTop.setRoomCollectionVisible(true);
                        }
                        LoadingDialog.stop();
                    }

                    @Override
                    public void error(String error) {
                        LoadingDialog.stop();
                    }
                });
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
            }
        });
    }

    private boolean isShowZhuanpan;

    @Override
    public void onSystemMessage(RoomImMessageBean bean1) {
        // A system message is shown when it has no target id or is addressed to the current user.
        if (Utlis.isEmp(bean1.getTid()) || bean1.getTid().equals(UserManager.user_id)) {
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImSysItem(bean1, completeListener)));
            kongzhiChatRec();
        }

    }


    @Override
    public void onReceveBaoXiang(RoomImMessageBean bean) {
        // Bid "2" plays at once. All other boxes wait in commonTreasureList, and play() starts
        // only when no box is already playing, so the others run one after another.
        if ("2".equals(bean.getBid())) {
            playTreasureType2(bean);
        } else {
            commonTreasureList.add(bean);
            if (!isTreasurePlay) {
                play();
            }
        }

    }

    @Override
    public void receveGift(RoomImMessageBean bean, List<RoomImMessageBean.TuBean> tu) {
        // The gift list handles every "20004" message, but a "20006" message only when the bid is
        // "2".
        if (("2".equals(bean.getBid()) && bean.getK().equals("20006")) || bean.getK().equals("20004")) {
            dealWithGiftList(bean);
        }

    }

    @Override
    public void showPlayAni(RoomImMessageBean bean) {
        // getAt must hold integer text, or the Integer constructor throws NumberFormatException.
        // Nothing plays unless the value is above 1.
        if (new Integer(bean.getAt()).intValue() > 1) {
            if (bean.getK().equals("20004")) {
                // A "20004" message with is_box "1" plays no animation.
                if (!"1".equals(bean.getIs_box())) {
                    BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
                }
            } else if (bean.getK().equals("20006")) {
                BaisAniUtil.getInstance().playAni(this, 1, bean.getGid(), "", fl, player);
            } else {
                BaisAniUtil.getInstance().playAni(this, 4, bean.getGid(), "", fl, player);
            }
        }
    }

    @Override
    public void refChatAdapter(RoomImMessageBean bean) {
        // Analytics events are only reported for messages the current user sent, and only when
        // analytics is available.
        if (getFirebaseAnalytics() != null && Objects.equals(UserManager.user_id, bean.getUid())) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("event_public_screen", getString(R.string.analytics_fjngp));
            BuryingPointManager.getInstance().setAdjustData("event_public_screen", bundle3);
            BuryingPointManager.getInstance().firebaseReport(VoiceChatActivity.this, getFirebaseAnalytics(), "event_public_screen", getString(R.string.analytics_fjngp), bundle3);
        }
        LogUtilAll.i("hehe", "表情资源--VoiceChatActivity--00--" + GsonUtil.toJson(bean));
        messa_adapter.setData(RoomManager.getInstance().addMess(new RoomImChatItem(bean, completeListener)));
        kongzhiChatRec();
    }

    @Override
    public void showGongGao() {

        // With an empty room reminder, init is fetched again and replaces the shared initBean
        // before the items are added. If that fetch fails, neither item is added.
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
                public void error(String error) {

                }
            });
        } else {
            // The reminder always goes in before the announcement item.
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomRemindItem(ErBanApp.initBean.getRoom_remind())));
            messa_adapter.setData(RoomManager.getInstance().addMess(new RoomGonggaoItem()));
            kongzhiChatRec();
        }
    }

    @Override
    public void addGpMessage(IMultiItem im) {
        messa_adapter.setData(RoomManager.getInstance().addMess(im));
        kongzhiChatRec();
    }


    /**
     * Auto-scroll only when the last visible row is within the final four rows. With 20 rows, a
     * last visible position of 16 scrolls down and 15 shows the new-message arrow instead. Every
     * auto-scroll also appends one more RoomNullItem before scrolling to it.
     */
    @Override
    public void kongzhiChatRec() {
        if (srvImage == null) {
            return;
        }
        int search_str_position = linearLayoutManager.findLastVisibleItemPosition();
        if (search_str_position >= (linearLayoutManager.getItemCount()) - 4) {
            messa_adapter.addData(new RoomNullItem());
            srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
            ivNewMess.setVisibility(View.GONE);
        } else {
            ivNewMess.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showPkAni() {
        mPkview.setVisibility(View.GONE);
        ImageView pk_ani = new ImageView(getContext());
        rl_main.addView(pk_ani);
        // The view is first added with no params so that rl_main supplies RelativeLayout params.
        // Then it is removed and added again so the centre rule takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pk_ani.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout) pk_ani.getParent()).removeView(pk_ani);
        rl_main.addView(pk_ani, layoutParams);
        pk_ani.setImageResource(R.drawable.ani_pk);
        AnimationDrawable personAnimation1 = (AnimationDrawable) pk_ani.getDrawable();
        personAnimation1.setOneShot(true);
        personAnimation1.start();
        // After 1400 ms the one-shot frame animation is removed and the PK view comes back. The
        // null check covers rl_main being cleared before the delay ends.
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
    public void showZp(boolean isRoomOpen) {
        // An open room reads turntable_opened from the room bean; otherwise the manager's
        // is_show_zp flag decides. The banner is refreshed either way.
        if (isRoomOpen) {
            if (RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }

        } else {
            if (RoomManager.getInstance().is_show_zp) {
                isShowZhuanpan = true;
                handleBannerOtherData();
            } else {
                isShowZhuanpan = false;
                handleBannerOtherData();
            }
        }
    }

    @Override
    public void onShowLoading() {
        // Any earlier loading view is closed first, so only one is ever shown.
        closeLoading();
        showLoading();
    }

    @Override
    public void onCloseLoading() {
        closeLoading();
        String isShown = (String) SharedPreferenceUtil.get(getContext(), "new_user_first_entry_room", "");
        UserBean userBean = UserManager.getInstance().getUserBean();
        // The recharge timer starts only for a user with user_cat "1" who has is_first_pay set and
        // has no stored flag. A missing flag reads as the empty default.
        if (userBean != null && "1".equals(userBean.getUser_cat()) && userBean.isIs_first_pay() && TextUtils.isEmpty(isShown)) {
            newUserFirstRechargetimer.start();
        }
    }

    @Override
    public void finishActi() {
        finish();
    }

    @Override
    public void goToOpenLineRoomActivity(RoomBean roomBean) {
        // Business type 0 is a nest room. A jump type of -2 opens it directly, and any other jump
        // type goes through NestJumpTypeActivity with the bean and the jump type.
        if (roomBean.getBusiness_type() == 0) {//巢穴房间
            //巢穴跳转逻辑判断
            if (roomBean.getJumpType() == -2) {
                LauncherActivity.goToOpenNestActivity(getContext(), roomBean, 0);
            } else {
                Bundle by = new Bundle();
                by.putSerializable(Constant.ROOM_BEAN, roomBean);
                by.putSerializable(Constant.ROOM_BEAN_TYPE, roomBean.getJumpType());
                LauncherActivity.startActivity(getContext(), NestJumpTypeActivity.class, by);
            }
        } else {
            LauncherActivity.goToOpenLineRoomActivity(this, roomBean);
        }
    }
}
