package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.ani.AniUtil;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.EventBulletPackageBean;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.business.room.cell.RoomBottomCell;
import com.solvimex.bilinxing.business.room.cell.RoomTopCell;
import com.solvimex.bilinxing.dialog.AllHistDialog;
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChatGameUserHeadItemView;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;
import com.solvimex.bilinxing.widget.UserHeadImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameChatActivity extends MyActivity implements RoomManagerListener {

    @BindView(R.id.recycler_rl)
    RelativeLayout recyclerRl;
    @BindView(R.id.shrinkage_image)
    ImageView shrinkageImage;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.chat_an)
    ImageView chatAn;
    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;
    @BindView(R.id.nv_g_iv)
    ImageView nvGIv;
    @BindView(R.id.nb_g_song_n)
    TextView nbGSongN;
    @BindView(R.id.nb_g_shou_n)
    TextView nbGShouN;
    @BindView(R.id.nb_num)
    TextView nbNum;
    @BindView(R.id.rl_nib)
    RelativeLayout rlNib;
    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd;
    //xingdong
    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.iv_xd_z)
    ImageView ivXdZ;
    @BindView(R.id.iv_xd)
    ImageView ivXd;
    @BindView(R.id.iv_xd_y)
    ImageView ivXdY;
    @BindView(R.id.iv_xd_bg)
    ImageView iv_xd_bg;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.iv_xd_d)
    ImageView iv_xd_d;

    private RelativeLayout rlFs;
    private RoomTopCell cellRoomTop;
    private RoomBottomCell cellRoomBottom;
    private List<ChatGameUserHeadItemView> userHeadItemViews;
    private String mRoomId;
    private EditText ed;
    private SwiRcyAdapter messa_adapter;
    private ImageView ivJd;
    UserHeadImageView ivZc;
    private CompleteListener completeListener;

    private boolean ani1314 = false;//1314礼物动画是否在执行
    private List<RoomImMessageBean> mes1314 = new ArrayList<>();//1314列表


    /**
     * Plays one 1314 gift animation. When it ends, the next message in mes1314 is played in
     * arrival order, and ani1314 is cleared only once that list is empty. The message must carry
     * at least one Tu entry, because the receiver name comes from the first one.
     */
    private void show1314GiftAni(RoomImMessageBean messageBean) {
        ani1314 = true;
        RoomImMessageBean.TuBean tuBean = messageBean.getTu().get(0);

        if (nbGShouN == null) {
            return;
        }
        nbGSongN.setText(messageBean.getFnn());//赠送名称
        nbGShouN.setText(tuBean.getNn());//接收名称
        nbNum.setText(messageBean.getGc() + "");//数量
        // Clears the old gift image first, so a gift id with no match in the list leaves the icon
        // blank rather than showing the previous gift.
        nvGIv.setImageResource(R.color.color_00000000);//初始化设置
        // The gift list to search is chosen by whether K equals "20004".
        boolean IS_XINGYUN = messageBean.getK().equals("20004");
        GiftListBean giftListbean = ErBanApp.instance.getGiftListbean(IS_XINGYUN);
        // There is no break, so if several entries share the gift id, the last one's image is the
        // one that stays.
        for (GiftListBean.ListBean listBean : giftListbean.getList()) {
            if (messageBean.getGid().equals(listBean.getGift_id() + ""))
                GlideUtil.getInstance().loadImage(this, nvGIv, listBean.getImage());
        }


        rlNib.setVisibility(View.VISIBLE);
        // The next queued gift starts from this end callback, so messages that arrive during an
        // animation wait in mes1314 instead of overlapping.
        AniUtil.niuBiGiftAni(rlNib, nbNum, new AniUtil.OnAniUtilLister() {
            @Override
            public void onAniEnd() {
                if (mes1314.size() > 0) {
                    RoomImMessageBean remove = mes1314.remove(0);
                    show1314GiftAni(remove);
                } else {
                    ani1314 = false;
                }

            }
        });

    }


    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131297569, 2131298874, 2131297750,
            2131297888, 2131297886, 2131299866, 2131297614, 2131299037, 2131296605, 2131297802})
    public void onViewClicked(View view) {
        // Until the host seat info is loaded, every click below is ignored.
        if (RoomManager.getInstance().getRoomHostInfoBean() == null)
            return;
        switch (view.getId()) {
            case R.id.iv_baoc://截屏
                // Hides the save button before capturing, so it does not appear in the screenshot.
                iv_baoc.setVisibility(View.INVISIBLE);
                rl_main.setDrawingCacheEnabled(true);
                // Copies the drawing cache before turning it off, because turning the cache off
                // discards that bitmap.
                Bitmap bitmap = Bitmap.createBitmap(rl_main.getDrawingCache());
                rl_main.setDrawingCacheEnabled(false);
                iv_baoc.setVisibility(View.VISIBLE);
                // A millisecond timestamp gives each screenshot its own file name.
                File baoc_file = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                try {
                    baoc_file.getParentFile().mkdirs();
                    baoc_file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be created, nothing is saved and no toast is shown.
                    return;
                }
                ImageUtil.saveBitmapFile(bitmap, baoc_file);
                try {
                    // Registers the saved file with the gallery. A FileNotFoundException here is
                    // only logged, and the scan broadcast and toast still follow.
                    MediaStore.Images.Media.insertImage(getContentResolver(), baoc_file.getAbsolutePath(), baoc_file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(baoc_file);
                intent.setData(uri);
                sendBroadcast(intent);

                toast(getString(R.string.yibaocunzaixiangcenei));
                iv_baoc.setVisibility(View.GONE);
                break;
            case R.id.chat_an:
                shrinkageImage.setVisibility(View.VISIBLE);
                chatAn.setVisibility(View.GONE);
                backLl.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = recyclerRl.getLayoutParams();
                // Expands the chat list to qb_px_353. The shrinkage_image case sets it back to
                // qb_px_70.
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_353);
                backLl.setBackgroundResource(R.drawable.room_chat_bg);

                recyclerRl.setLayoutParams(layoutParams);
                break;
            case R.id.tv_xd_gbxd://点击星动
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    // Only the user who is on the host seat can start this.
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                            @Override
                            public void success(Object result) {}

                            @Override
                            public void error(String message) {}
                        });
                        // The popup depends on the local is_Xd_Pub flag at click time. It does not
                        // wait for the publish request above to answer.
                        if (RoomManager.getInstance().is_Xd_Pub) {
                            RoomXingDongSelectPopWin bg = new RoomXingDongSelectPopWin(getContext(), RoomManager.getInstance().select_datas);
                            bg.setBackgroundColor(Color.TRANSPARENT);
                            bg.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            bg.showPopupWindow(iv_xd_d);
                        }
                    }
                }
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            //发送，随后同样收起输入栏
            case R.id.tv_fs:
                // Blank input sends nothing and skips the fall-through below, so the input bar
                // stays open.
                if (Utlis.isEmp(ed.getText().toString()))
                    break;
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        ShareBindBean data = (ShareBindBean) result;
                        // The text is read again when the response arrives, and the field is
                        // cleared only on success. On error the typed text stays in the field.
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.show(message);
                    }
                });
            // Also reached from tv_fs, which has no break. The bar and keyboard close as soon as
            // the request is sent.
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord(ed, this);
                break;
            case R.id.iv_gift_all:
                if (RoomManager.getInstance().getmRoomBean() != null) {
                    // When spanpk is 1, this dialog replaces the whole-room gift dialog, and the
                    // method returns at once.
                    if (RoomManager.getInstance().getmRoomBean().getSpanpk() == 1) {
                        AllHistDialog haoguang = new AllHistDialog();
                        haoguang.show(getSupportFragmentManager());
                        return;
                    }
                }
                RoomAllGiftDialog allGiftDialog = new RoomAllGiftDialog();
                allGiftDialog.setRoomId(mRoomId);
                allGiftDialog.show(getSupportFragmentManager());
                break;
            case R.id.shrinkage_image://收起
                shrinkageImage.setVisibility(View.GONE);
                chatAn.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = recyclerRl.getLayoutParams();
                layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.qb_px_70);
                backLl.setVisibility(View.VISIBLE);
                backLl.setBackgroundColor(0);
                recyclerRl.setLayoutParams(layoutParams1);
                // Scrolls to the newest message after the list shrinks, so the latest line stays
                // in view.
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                break;
            case R.id.iv_new_mess:
                srvImage.scrollToPosition(messa_adapter.getItemCount() - 1);
                ivNewMess.setVisibility(View.GONE);
                break;
            case R.id.tv_xd_ksdjs:
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
                    if (UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id())) {
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void success(Object result) {
                            }

                            @Override
                            public void error(String message) {
                            }
                        });
                    }
                }
                break;
            case R.id.iv_setting_yd:
                // With no break, this falls through into the host-avatar click, so closing this
                // guide also opens the host action.
                rl_yd.setVisibility(View.GONE);
            case R.id.iv_zc://点击主播头像
                RoomManager.getInstance().clickHost(this, completeListener);
                break;
            case R.id.iv_to_bullet://底部发送弹幕
                getBulletData();
                break;
        }
    }


    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void success(Object result) {
                // The keyboard and input bar close only after the bullet data has loaded. On error
                // they stay as they were.
                KeyboardChangeListener.closeKeybord(ed, getContext());
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialogRoomBulletChat = new BulletChatChooseDialog();
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "GameChatActivity");
                mBundle.putString("roomId", mRoomId);
                // The loaded result is passed to the dialog as JSON, under the same type tag that
                // the callback checks below.
                mBundle.putString("jsonData", GsonUtil.toJson(result));
                dialogRoomBulletChat.setArguments(mBundle);
                dialogRoomBulletChat.show(getSupportFragmentManager());

                dialogRoomBulletChat.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean eventBulletPackageBean) {
                        if (eventBulletPackageBean != null) {
                            // Only sends when the event's fromType names this screen, matching the
                            // "type" put in the bundle.
                            if (!Utlis.isEmp(eventBulletPackageBean.getFromType()) && eventBulletPackageBean.getFromType().equals("GameChatActivity")) {
                                //发送消息
                                RoomManager.getInstance().sendText_message(eventBulletPackageBean.getContent());
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void changeSc() {
        RoomBean mRoomBean = RoomManager.getInstance().getmRoomBean();
        if (mRoomBean == null) return;
        LoadingDialog.show(getActivity());
        // Sends the current state ("1" if collected, "0" if not). The local flag is flipped only
        // after both requests succeed.
        final boolean is_collect = RoomManager.getInstance().getmRoomBean().isIs_collect();
        PublicApi.getRoomCollect(mRoomId, is_collect ? "1" : "0", new ResponseListener() {
            @Override
            public void success(Object result) {
                PublicApi.getRoomMsgCollcet(RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id, new ResponseListener() {
                    @Override
                    public void success(Object result) {
                        // The loading dialog is stopped on every success and error path, so it
                        // cannot stay on screen.
                        LoadingDialog.stop();
                        mHandler.removeMessages(10008);
                        RoomManager.getInstance().getmRoomBean().setIs_collect(!RoomManager.getInstance().getmRoomBean().isIs_collect());
                        // The collect button is shown only while the room is not collected.
                        if (RoomManager.getInstance().getmRoomBean().isIs_collect())
                            cellRoomTop.setRoomCollectionVisible(false);
                        else
                            cellRoomTop.setRoomCollectionVisible(true);
                    }

                    @Override
                    public void error(String message) {
                        LoadingDialog.stop();
                    }
                });
            }

            @Override
            public void error(String message) {
                LoadingDialog.stop();
            }
        });
    }

    @Override
    public void refHost(final RoomHostInfoBean roomHostInfoBean, RoomBean roomBean) {
        if (ivZc == null)
            return;
        // For an empty host seat, the placeholder image is shown and both gift fields are cleared
        // on the shared bean itself.
        if (roomHostInfoBean.getUser() == null) {
            ivZc.setUser_imag(R.drawable.room_jhs);
            roomHostInfoBean.setGift(null);
            roomHostInfoBean.setPeal_gift(null);
            // A zero close timestamp means no countdown is started.
            if (roomBean.getClose_timestamp() != 0) {
                RoomManager.getInstance().beginDJS();//主播下阵状态改变
            }
        } else {
            ivZc.setUser_imag(roomHostInfoBean.getUser());
            handleMgCommonSelfClickJoinBtn("");
        }

        if (RoomManager.getInstance().isMeOnMicForMusicPermission())
            cellRoomTop.setRoomMusicTagVisible(true);
        else
            cellRoomTop.setRoomMusicTagVisible(false);

        final RoomHostInfoBean.JBGiftBean gift = roomHostInfoBean.getGift();
        ivZc.setGiftJb(gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJBGIft(gift, roomHostInfoBean);
            }
        });
        if (roomHostInfoBean.getUser() == null)
            ivZc.iv_wave.stop();
        // The mic icon shows closed only when a user is seated and the volume is off. An empty
        // seat shows it open.
        if (!roomHostInfoBean.isVolume() && roomHostInfoBean.getUser() != null)
            ivZc.closeMKF(false);
        else
            ivZc.openMKF();

    }

    @Override
    public void voiceEventnetWorkQuality(RoomMessageBean bean) {
        // O must be a non-null String. A null value would throw in the switch.
        String o = (String) bean.getO();
        // Both indicators are shown first, and only "0" hides them. A value outside 0 to 6 leaves
        // them visible with the previous image and color.
        cellRoomTop.setRoomNetQualityTextVisible(true);
        cellRoomTop.setRoomNetQualityImageVisible(true);
        switch (o) {
            case "0":
                cellRoomTop.setRoomNetQualityTextVisible(false);
                cellRoomTop.setRoomNetQualityImageVisible(false);
                break;
            case "2":
            case "1":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_good);
                cellRoomTop.setRoomNetQualityTextColor(0xFF4AFF76);
                break;
            case "3":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_yiban);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFFA428);
                break;
            case "4":
            case "5":
            case "6":
                cellRoomTop.setRoomNetQualityImage(R.drawable.net_bad);
                cellRoomTop.setRoomNetQualityTextColor(0xFFFF0E0E);
                break;
        }
    }

    @Override
    public void voiceEventnetAudioStats(RoomMessageBean bean) {
        // Appends the unit to the raw value, so "45" shows as "45ms".
        cellRoomTop.setRoomNetQualityText((((String) bean.getO()) + "ms"));
    }

    @Override
    public void showXDChose(final ArrayList<HeartMoShiBean.SelectDataBean> select_data, ArrayList<RoomHostInfoBean> roomHostInfoBeans) {
        // A null or empty selection list shows nothing.
        if (select_data == null || select_data.size() == 0) {
            return;
        }
        if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null) {
            if (RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id().equals(UserManager.user_id)) {
                RoomXingDongSelectPopWin bg = new RoomXingDongSelectPopWin(getContext(), select_data);
                bg.setBackgroundColor(Color.TRANSPARENT);
                bg.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                bg.showPopupWindow(iv_xd_d);
            }
        }

    }


    @Override
    public void ptmivMkfChange(boolean kfm, boolean kfmgb) {
        // kfm wins. When it is false, kfmgb picks between the two off icons.
        if (kfm)
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        else {
            if (kfmgb)
                cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
            else
                cellRoomBottom.setIvMkfResource(R.drawable.zhubo_close_damkf);
        }

    }

    @Override
    public void zcmivMkfChange(boolean kfm) {
        if (kfm)
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkf);
        else
            cellRoomBottom.setIvMkfResource(R.drawable.room_mkfgb);
    }

    @Override
    public void onlineUserVoiceOn_Off(RoomHostInfoBean hostInfoBean, String userID, boolean isOn) {
        if (ivZc == null)
            return;
        // A wave is first reset to off for an empty or muted seat. The matching-user step below
        // runs afterwards, so it can turn it back on.
        if (hostInfoBean.getUser() == null || (!hostInfoBean.isVolume()))
            ivZc.waveVis(false);

        if (hostInfoBean.getUser() != null) {
            if (userID.equals(hostInfoBean.getUser().getUser_id())) {
                ivZc.waveVis(isOn);
            }
        }

        for (ChatGameUserHeadItemView itemView : userHeadItemViews) {
            if (itemView.HostInfoBeans == null) {
                continue;
            }
            if (itemView.HostInfoBeans.getUser() == null || (!itemView.HostInfoBeans.isVolume()) || (!itemView.HostInfoBeans.isVolume_self())) {
                // A seat also resets when its own volume_self is off. A later match with isVolume
                // still applies isOn afterwards.
                itemView.headImageView.waveVis(false);
            }
            if (itemView.HostInfoBeans.getUser() != null) {
                if (userID.equals(itemView.HostInfoBeans.getUser().getUser_id())) {
                    if (itemView.HostInfoBeans.isVolume())
                        itemView.headImageView.waveVis(isOn);
                }
            }
        }
    }

    /**
     * from and to index both userHeadItemViews and roomHostInfoBeans, so the two lists must be in
     * the same seat order. Both seats must have a user, since their heads are read.
     */
    public void showXDpaim(int from, int to, ArrayList<RoomHostInfoBean> roomHostInfoBeans, AniUtil.OnAniUtilLister onAniUtilLister1, AniUtil.OnAniUtilLister onAniUtilLister2, AniUtil.OnAniUtilLister onAniUtilLister3) {
        AniUtil.showXdUser(getContext(),
                userHeadItemViews.get(from).headImageView.getUser_imag(),
                userHeadItemViews.get(to).headImageView.getUser_imag(),
                rlXd, ivXdZ, ivXdY, ivXd, iv_xd_bg,
                roomHostInfoBeans.get(from).getUser().gethead(),
                roomHostInfoBeans.get(to).getUser().gethead(), onAniUtilLister1, onAniUtilLister2, onAniUtilLister3);
    }


}
