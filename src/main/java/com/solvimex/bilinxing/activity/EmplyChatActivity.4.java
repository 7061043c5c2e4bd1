package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.business.room.items.RoomImSysItem;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.dialog.RoomDetailDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ChatUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.UserHeadImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This chat room screen reacts to RoomManagerListener callbacks by updating seat, host and owner
 * heart values, heart badges and the message list.
 */
public class EmplyChatActivity extends MyActivity
        implements RoomManagerListener {
    private RoomTopCell cellRoomTop;
    private CompleteListener completeListener;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    private SwiRcyAdapter messa_adapter;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    private String mRoomId;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.iv_zc)
    UserHeadImageView ivZc;//主持头像
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.iv_sy)
    ImageView ivSy;
    @BindView(R.id.tv_hot_owner)
    TextView tvHotOwner;
    @BindView(R.id.ll_hot_owner)
    LinearLayout llHotOwner;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;
    private EditText ed;
    private ImageView ivJd;
    private RelativeLayout rlFs;
    /**
     * These are the seat views in seat order. The index decides the boy or girl group and pairs
     * each view with roomUserInfo.
     */
    private List<ChatUserHeadItemView> userHeadItemViews;

    /**
     * The values shown are reset to 0, but hearts stay visible for occupied seats and the host.
     * The owner heart is always visible. roomUserInfo must hold an entry for every seat view
     * index.
     */
    @Override
    public void clearGiftNum(ArrayList<RoomHostInfoBean> roomUserInfo) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setCharmIcon(0);
            itemView.headImageView.setHeart(0l, roomUserInfo.get(i).getUser() == null ? false : true);
        }
        ivZc.setHeartForHost(0l, RoomManager.getInstance().getRoomHostInfoBean().getUser() == null ? false : true);
        setHeart(0l, true, llHotOwner, tvHotOwner);
    }

    /**
     * Unlike clearGiftNum, every heart here is hidden, along with the heart badges.
     */
    @Override
    public void closeGiftNum(ArrayList<RoomHostInfoBean> hostUserInfo) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            itemView.headImageView.setiv_xd_live(-1);
            itemView.headImageView.setHeart(0l, false);
        }
        ivZc.setHeartForHost(0l, false);
        setHeart(0l, false, llHotOwner, tvHotOwner);
    }

    /**
     * The host heart is hidden when no user is seated as host or tally is off (opened is 0).
     * Otherwise it shows the matching tally value, or 0 when the host has no entry.
     */
    @Override
    public void refHostGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() == null) {
            ivZc.setHeartForHost(0l, false);
            return;
        }
        if (RoomManager.getInstance()
                .getmRoomBean()
                .getRoomTallyInfo()
                .getOpened() == 0) {
            ivZc.setHeartForHost(0l, false);
            return;

        }
        for (RoomTallyInfo.TallyDataBean tallyDataBean : tallyData) {
            //拿到对应的礼物数据
            if (tallyDataBean.getUser_id()
                    .equals(RoomManager.getInstance()
                            .getRoomHostInfoBean()
                            .getUser()
                            .getUser_id())) {
                ivZc.setHeartForHost(tallyDataBean.getVal(), RoomManager.getInstance()
                        .getRoomHostInfoBean()
                        .getUser() == null ? false : true);
                return;
            }
        }
        ivZc.setHeartForHost(0l, RoomManager.getInstance()
                .getRoomHostInfoBean()
                .getUser() == null ? false : true);

    }

    @Override
    public void refOwnerGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData) {
        for (RoomTallyInfo.TallyDataBean tallyDataBean : tallyData) {
            //拿到对应的礼物数据
            if (tallyDataBean.getUser_id()
                    .equals(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                setHeart(tallyDataBean.getVal(), true, llHotOwner, tvHotOwner);
                return;
            }
        }
        setHeart(0l, true, llHotOwner, tvHotOwner);
    }

    /**
     * Seat views and roomUserInfo are matched by index, so roomUserInfo needs at least one entry
     * per seat view. A seat's heart is hidden when tally is off or the seat is empty. Otherwise it
     * shows its tally value, or 0 when the user has no tally entry.
     */
    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyData, ArrayList<RoomHostInfoBean> roomUserInfo) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
                itemView.headImageView.setHeart(0l, false);
            } else if (roomUserInfo.get(i).getUser() == null) {
                itemView.headImageView.setHeart(0l, false);
            } else {
                boolean is = false;
                for (RoomTallyInfo.TallyDataBean tal : tallyData) {
                    if (tal.getUser_id().equals(roomUserInfo.get(i).getUser().getUser_id())) {
                        is = true;
                        itemView.headImageView.setHeart(tal.getVal(), roomUserInfo.get(i).getUser() == null ? false : true);
                        break;
                    }
                }
                if (!is) {
                    itemView.headImageView.setHeart(0l, roomUserInfo.get(i).getUser() == null ? false : true);
                }
            }
        }
        // With fewer than two people online, every charm icon is cleared.
        if (RoomManager.getInstance().onlineNum() < 2) {
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                userHeadItemViews.get(i).headImageView.setCharmIcon(0);
            }
        }

        long xin_boy = 0;
        int xin_boy_mun = -1;
        boolean isboyXDSjie = false;
        long xin_girl = 0;
        int xin_girl_mun = -1;
        boolean isGirlXDSjie = false;
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadItemView itemView = userHeadItemViews.get(i);
            // Every badge is cleared before ranking, so after this pass only the current leader of
            // each group can carry one.
            itemView.headImageView.setiv_xd_live(-1);
            // Seats where i % 4 is 0 or 1 form the "boy" group and seats where it is 2 or 3 form
            // the "girl" group, so indices 0, 1, 4, 5 are boys and 2, 3, 6, 7 are girls. Each
            // group keeps only its single highest microBean.
            if (i % 4 < 2) {//boy
                // A seat that equals the current group maximum clears the flag, so a tie for first
                // place shows no badge. Only a later, strictly higher value sets the flag again.
                // With values 3000, 3000 there is no badge. With 3000, 3000, 8000 the badge goes
                // to the 8000 seat. With 8000, 5000, 5000 it stays on the first seat, because
                // lower ties never touch the flag.
                if (xin_boy == itemView.headImageView.microBean) {
                    isboyXDSjie = false;
                } else if (xin_boy < itemView.headImageView.microBean) {
                    xin_boy_mun = i;
                    xin_boy = itemView.headImageView.microBean;
                    isboyXDSjie = true;
                }
            } else {//girl
                if (xin_girl == itemView.headImageView.microBean) {
                    isGirlXDSjie = false;
                } else if (xin_girl < itemView.headImageView.microBean) {
                    xin_girl_mun = i;
                    xin_girl = itemView.headImageView.microBean;
                    isGirlXDSjie = true;
                }
            }

        }
        //判断是否需要 显示心动，
        if (RoomManager.getInstance().getmRoomBean() != null &&
                RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
            if (xin_boy_mun != -1 && isboyXDSjie){
                // Badge levels are at least 52000 for level 3, 10000 to 51999 for level 2, and
                // 1000 to 9999 for level 1. A leader below 1000 gets no badge even when the flag
                // is set.
                if (xin_boy >= 52000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                }else if (xin_boy >= 10000 && xin_boy < 52000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                }else if (xin_boy >= 1000 && xin_boy < 10000){
                    userHeadItemViews.get(xin_boy_mun).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                }

            }
            if (xin_girl_mun != -1 && isGirlXDSjie){
                if (xin_girl >= 52000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                }else if (xin_girl >= 10000 && xin_girl < 52000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                }else if (xin_girl >= 1000 && xin_girl < 10000){
                    userHeadItemViews.get(xin_girl_mun).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                }
            }
        }
    }


    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131297785, 2131298874, 2131297750,
            2131297888, 2131298119, 2131297886, 2131299866, 2131297614, 2131297748, 2131298065, 2131297594, 2131298066,
            2131297802})
    public void onViewClicked(View view) {
        // The whole handler does nothing until host info exists. The cases below assume it is
        // non-null.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null) return;

        switch (view.getId()) {
            case R.id.iv_baoc:
                // The save button is hidden before the capture so it does not appear in the image.
                // It is set to GONE once the save finishes.
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                //获得当前绘图缓存
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                // A millisecond timestamp names the file, so repeated saves do not overwrite each
                // other.
                File f = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the folder or file cannot be created, the save stops here and no toast is
                    // shown.
                    break;
                }
                ImageUtil.saveBitmapFile(bitmap, f);//保存到内存卡
                //插入到系统图库
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //通知图库更新,更新后才能在相册中找到保存的图片
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(f);
                intent2.setData(uri);
                sendBroadcast(intent2);
                toast(getString(R.string.yibaocunzaixiangcenei));
                iv_baoc.setVisibility(View.GONE);

                break;
            case R.id.ll_hot_owner://恢复房主的热值
                // This clears the tally of the room owner (mRoomBean host). It runs only when that
                // id is non-empty and canTiRen() allows it.
                if (!Utlis.isEmp(RoomManager.getInstance().getmRoomBean().getHost().getUser_id())) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseSystemTitleDialog.dismiss();
                                    }
                                });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicApi.getRoomTallyReset(RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getRoom_id(),
                                                RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getHost()
                                                        .getUser_id(),
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object respondObject) {
                                                        ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                                        // The dialog closes only on success. On error it
                                                        // stays open and nothing is shown.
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
            case R.id.tv_xd_ksdjs:
                // Only the user seated as host can send this request, and its reply is ignored.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null &&
                        UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.adROOM_HEART_SElce(mRoomId,
                            new ResponseListener() {
                                @Override
                                public void success(Object respondObject) {
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                }
                break;
            case R.id.tv_xd_gbxd:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null &&
                        UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                    PublicApi.setRoomHeartPublish(mRoomId,
                            new ResponseListener() {
                                @Override
                                public void success(Object respondObject) {
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                    // is_Xd_Pub is read right after the request is sent, not after its reply.
                    if (RoomManager.getInstance().is_Xd_Pub) {
                        RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                        popWin.setBackgroundColor(0); //背景颜色
                        popWin.setPopupGravity(Gravity.CENTER | Gravity.BOTTOM);
                        popWin.showPopupWindow(iv_xd_d);
                    }
                }
                break;

            case R.id.iv_to_bullet://子弹
                getBulletData();
                break;
            case R.id.iv_new_mess://新消息
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);

                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_setting_yd:
                // There is no break here, so hiding the guide also runs the host click below.
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc:
            case R.id.ll_zc:
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_sy:
                // Volume toggles between 0 and 100. Any non-zero level counts as on.
                if (RoomManager.getInstance().getVolume() > 0) {
                    RoomManager.getInstance().setVolume(0);
                    ivSy.setImageResource(R.drawable.room_gbsy);
                } else {
                    RoomManager.getInstance().setVolume(100);
                    ivSy.setImageResource(R.drawable.room_sy);
                }
                break;
            case R.id.ll_hot:
                // This clears the tally of the user seated as host, not the room owner handled
                // above.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (RoomManager.getInstance().canTiRen()) {
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(getString(R.string.room_qrqkdqsj));
                        baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        baseSystemTitleDialog.dismiss();
                                    }
                                });
                        baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PublicApi.getRoomTallyReset(RoomManager.getInstance()
                                                        .getmRoomBean()
                                                        .getRoom_id(),
                                                RoomManager.getInstance()
                                                        .getRoomHostInfoBean()
                                                        .getUser()
                                                        .getUser_id(),
                                                new ResponseListener() {
                                                    @Override
                                                    public void success(Object respondObject) {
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
            case R.id.iv_host:

                RoomManager.getInstance().showUserDialog(RoomManager.getInstance()
                        .getmRoomBean()
                        .getHost()
                        .getUser_id(), completeListener);
                break;
            case R.id.tv_fs:
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object respondObject) {
                        ShareBindBean shareBindBean = (ShareBindBean) respondObject;
                        // The text is read when the reply arrives. Empty input sends nothing, and
                        // the box is cleared only after sending.
                        if (Utlis.isEmp(ed.getText()
                                .toString())) {
                            return;
                        }
                        RoomManager.getInstance().sendText_message(ed.getText()
                                .toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String error) {
                        toast(error);
                    }
                });
                // falls through: sending also closes the input bar
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, EmplyChatActivity.this);
                break;
            // The input bar and keyboard are closed before the album screen opens.
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, getContext());
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);

                break;

            case R.id.tv_online:
                new RoomDetailDialog(1).show(getSupportFragmentManager());
                break;

        }
    }

    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object respondObject) {
                // The keyboard and input bar close only when bullet data loads. On error just a
                // toast is shown.
                KeyboardChangeListener.closeKeybord(ed, EmplyChatActivity.this.getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                // "type" names this screen. The send callback below acts only when fromType
                // matches this same string.
                bundle.putString("type", "EmplyChatActivity");
                bundle.putString("roomId", mRoomId);
                bundle.putString("jsonData", GsonUtil.toJson(respondObject));
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean eventBus) {
                        // Null events and events with an empty or different fromType are dropped.
                        if (eventBus == null) return;
                        if (Utlis.isEmp(eventBus.getFromType())) return;
                        if (eventBus.getFromType().equals("EmplyChatActivity")) {
                            RoomManager.getInstance().sendText_message(eventBus.getContent());
                        }
                    }
                });
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }
        });
    }


    //收藏房间
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) return;
        LoadingDialog.show(getActivity());
        // The current collect state is sent as "1" or "0", not the target state.
        PublicApi.getRoomCollect(mRoomId, RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {

                    @Override
                    public void success(Object respondObject) {
                        PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id,
                                new ResponseListener() {
                                    @Override
                                    public void success(Object respondObject) {
                                        LoadingDialog.stop();
                                        mHandler.removeMessages(10008);
                                        // The local flag flips only after both requests succeed.
                                        // Either failure leaves it unchanged and only stops the
                                        // loading dialog.
                                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                                        if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                                            // The collect button is hidden once the room is
                                            // collected and shown again after it is uncollected.
                                            cellRoomTop.setRoomCollectionVisible(false);
                                        } else {
                                            cellRoomTop.setRoomCollectionVisible(true);
                                        }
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


    @Override
    public void onSystemMessage(RoomImMessageBean roomImMessageBean) {
        if (Utlis.isEmp(roomImMessageBean.getTid()) || roomImMessageBean.getTid()
                .equals(UserManager.user_id)) {
            RoomImSysItem item = new RoomImSysItem(roomImMessageBean, completeListener);
            messa_adapter.setData(RoomManager.getInstance().addMess(item));
            kongzhiChatRec();
        }
    }

    @Override
    public void receveGift(RoomImMessageBean roomImMessageBean, List<RoomImMessageBean.TuBean> tos) {
        // && binds tighter than ||, so the condition reads as (bid "2" and k "20006") or k
        // "20004". A "20004" message is handled whatever its bid. getK() must not be null here.
        if ("2".equals(roomImMessageBean.getBid()) && roomImMessageBean.getK().equals("20006")
                || roomImMessageBean.getK().equals("20004")) {
            dealWithGiftList(roomImMessageBean);
        }
    }

}
