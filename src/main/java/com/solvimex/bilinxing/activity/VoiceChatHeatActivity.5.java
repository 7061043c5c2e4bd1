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
import android.widget.RelativeLayout;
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
import com.solvimex.bilinxing.dialog.BulletChatChooseDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.room.RoomManagerListener;
import com.solvimex.bilinxing.util.ImageUtil;
import com.solvimex.bilinxing.util.KeyboardChangeListener;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.widget.ChatUserHeadHeatItemView;
import com.solvimex.bilinxing.widget.HeartInfoDialog;
import com.solvimex.bilinxing.widget.RoomXingDongSelectPopWin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceChatHeatActivity extends MyActivity implements RoomManagerListener {

    
    private List<ChatUserHeadHeatItemView> userHeadItemViews;

    
    private String mRoomId;
 
    
    private RelativeLayout rlFs;
    
    private RoomTopCell cellRoomTop;

    private SwiRcyAdapter messa_adapter;

    @Override
    public void refGiftNum(List<RoomTallyInfo.TallyDataBean> tallyList, ArrayList<RoomHostInfoBean> roomMicroList) {
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView headHeatItemView = userHeadItemViews.get(i);
            // When the tally is closed, every heart is zeroed and that seat's match is skipped.
            if (RoomManager.getInstance().getmRoomBean().getRoomTallyInfo().getOpened() == 0) {
                headHeatItemView.headImageView.setHeart(0,false );
                continue;
            }
            if( roomMicroList.get( i ).getUser()!=null ){
                boolean found = false;
                for (RoomTallyInfo.TallyDataBean tallyBean : tallyList) {
                    if (tallyBean.getUser_id().equals(roomMicroList.get(i).getUser().getUser_id())) {
                        headHeatItemView.headImageView.setHeart( tallyBean.getVal() ,roomMicroList.get( i ).getUser()!=null);
                        found = true;
                        break;
                    }
                }
                // A seated user with no tally entry shows zero rather than keeping an old value.
                if (!found) {
                    headHeatItemView.headImageView.setHeart(0,roomMicroList.get( i ).getUser()!=null);
                }
            }else{
                headHeatItemView.headImageView.setHeart(0,roomMicroList.get( i ).getUser()!=null);
            }
        }
        // With fewer than two people online, every seat's charm icon is reset to 0.
        if(RoomManager.getInstance().onlineNum()<2){
            for (int i = 0; i < userHeadItemViews.size(); i++) {
                userHeadItemViews.get(i).headImageView.setCharmIcon(0);
            }
        }

        // The winner ids and types are reset before the scan, so a pass with no winner leaves them
        // empty and 0.
        RoomManager.getInstance().heart_us_type_nan_id = "";
        RoomManager.getInstance().heart_us_type_nv_id = "";
        RoomManager.getInstance().heart_us_type_nv = 0;
        RoomManager.getInstance().heart_us_type_nan = 0;

        long max_nan = 0;
        int max_man_pos = -1;
        boolean max_nan_fas = false;
        long max_nv = 0;
        int max_nv_pos = -1;
        boolean max_nv_fas = false;
        // Every seat's badge is cleared first, so only the winners picked below end up showing
        // one.
        for (int i = 0; i < userHeadItemViews.size(); i++) {
            ChatUserHeadHeatItemView headHeatItemView = userHeadItemViews.get(i);
            headHeatItemView.headImageView.setiv_xd_live(-1);
            RoomHostInfoBean roomHostInfoBean = roomMicroList.get( i );
            
            // the first two seats of every four are one side, the other two the other side
            if ( i%4 < 2) {
                if (max_nan == headHeatItemView.headImageView.microBean) {
                    max_nan_fas = false;
                }else if (max_nan < headHeatItemView.headImageView.microBean) {
                    max_nan = headHeatItemView.headImageView.microBean;
                    max_man_pos = i;
                    max_nan_fas = true;
                    if(roomHostInfoBean.getUser() != null){
                        // The id is written whenever a new maximum appears and is not cleared if a
                        // later tie cancels the badge. The id can therefore be set while
                        // heart_us_type_nan stays 0.
                        RoomManager.getInstance().heart_us_type_nan_id = roomHostInfoBean.getUser().getUser_id();
                    }
                }
            }else{
                if (max_nv == headHeatItemView.headImageView.microBean) {
                    max_nv_fas = false;
                }else if (max_nv < headHeatItemView.headImageView.microBean) {
                    max_nv = headHeatItemView.headImageView.microBean;
                    max_nv_pos = i;
                    max_nv_fas = true;
                    if(roomHostInfoBean.getUser() != null){
                        RoomManager.getInstance().heart_us_type_nv_id = roomHostInfoBean.getUser().getUser_id();
                    }
                }
            }
        }
        if(RoomManager.getInstance().getmRoomBean()!= null ){
            if(RoomManager.getInstance().getmRoomBean().getHeart_opened() == 1) {
                if (max_man_pos != -1 && max_nan_fas) {
                    // The thresholds are inclusive: 52,000 or more gives level 3, 10,000 or more
                    // gives level 2, and 1,000 or more gives level 1. Below 1,000 there is no
                    // badge. For example, a unique top value of 12,000 gives xd_live_2 and type 2.
                    if (max_nan >= 52_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_3_nan);
                        RoomManager.getInstance().heart_us_type_nan = 3;
                    } else if (max_nan >= 10_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_2_nan);
                        RoomManager.getInstance().heart_us_type_nan = 2;
                    } else if (max_nan >= 1_000) {
                        userHeadItemViews.get(max_man_pos).headImageView.setiv_xd_live(R.drawable.xd_live_1_nan);
                        RoomManager.getInstance().heart_us_type_nan = 1;
                    }
                }
                if (max_nv_pos != -1 && max_nv_fas) {
                    // This side uses the same thresholds but stores types 4 to 6 instead of 1 to
                    // 3, so a stored type tells which side it belongs to.
                    if (max_nv >= 52_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_3_nv);
                        RoomManager.getInstance().heart_us_type_nv = 6;
                    } else if (max_nv >= 10_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_2_nv);
                        RoomManager.getInstance().heart_us_type_nv = 5;
                    } else if (max_nv >= 1_000) {
                        userHeadItemViews.get(max_nv_pos).headImageView.setiv_xd_live(R.drawable.xd_live_1_nv);
                        RoomManager.getInstance().heart_us_type_nv = 4;
                    }
                }
            }

        }

    }



    private ImageView ivJd;

    @BindView(R.id.iv_new_mess)
    ImageView ivNewMess;

    private CompleteListener completeListener;

    
    private EditText ed ;


    @BindView(R.id.rl_yd)
    RelativeLayout rl_yd ;




    @BindView(R.id.srv_image)
    RecyclerView srvImage;
    

    @BindView(R.id.rl_xd)
    RelativeLayout rlXd;
    @BindView(R.id.iv_baoc)
    ImageView iv_baoc;

    @OnClick({2131297450, 2131300372, 2131300371, 2131300374, 2131297663, 2131298874, 2131297750, 2131297888,
            2131298119, 2131297886, 2131299866, 2131297614, 2131297591, 2131297748, 2131298065, 2131297594, 2131298066,
            2131297802})
    public void onViewClicked(View view) {
        // Every click handled here is ignored until host info is available.
        if(RoomManager.getInstance().getRoomHostInfoBean() ==null){ 
         return;
        }
        switch (view.getId()) {
            case R.id.iv_to_bullet :
                getBulletData();
                break;
            case R.id.tv_fs:
                if( Utlis.isEmp( ed.getText().toString() ) ){
                    return;
                }
                // The close steps in the next case run right away, before this request answers.
                // The text is read from ed only on success and then cleared. On error the text
                // stays in ed.
                PublicApi.getAccountInit(new ResponseListener() {
                    @Override
                    public void success(Object o) {
                        ShareBindBean bindBean = (ShareBindBean) o;
                        RoomManager.getInstance().sendText_message(ed.getText().toString());
                        ed.setText("");
                    }
                    @Override
                    public void error(String s) {
                        ToastUtils.show(s);
                    }
                });
                // after sending, the input bar is closed as well
            case R.id.iv_jd:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord( ed, VoiceChatHeatActivity.this );
                break;
            case R.id.iv_send_image:
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);
                KeyboardChangeListener.closeKeybord( ed,getContext() );
                LauncherActivity.startActivity(getContext(), RoomAlbumActivity.class);
                break;
            case R.id.iv_setting_yd:
                rl_yd.setVisibility(View.GONE);
                // the guide closes, then the host action runs
            case R.id.iv_zc:
                RoomManager.getInstance().clickHost(VoiceChatHeatActivity.this, completeListener);
                break;
            case R.id.iv_zdl_yd:
                rl_yd.setVisibility(View.GONE);
                break;
            case R.id.iv_host:
                RoomManager.getInstance().showUserDialog(RoomManager.getInstance().getmRoomBean().getHost().getUser_id(), completeListener);
                break;
            case R.id.iv_new_mess:
                // This jumps to the newest message and hides the new-message hint.
                srvImage.scrollToPosition( messa_adapter.getItemCount()-1 );
                ivNewMess.setVisibility(View.GONE );
                break;
            case R.id.iv_heart_info_fix:
                new HeartInfoDialog().show(getSupportFragmentManager());
                break;
            case R.id.ll_hot:
                // Only the seated user's tally is reset, and only when canTiRen() allows it. On
                // error the dialog stays open and nothing is shown.
                if (RoomManager.getInstance().getRoomHostInfoBean().getUser() != null && RoomManager.getInstance().canTiRen()) {
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon( getString(R.string.room_qrqkdqsj));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PublicApi.getRoomTallyReset(RoomManager.getInstance().getmRoomBean().getRoom_id(), RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id(), new ResponseListener() {
                                @Override
                                public void error(String error) {
                                    
                                }

                                @Override
                                public void success(Object data2) {
                                    ToastUtils.show( getContext().getString(R.string.qingchuchenggong) );
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
            case R.id.ll_hot_owner:
                // This is the same confirm flow as ll_hot, except the reset targets the room
                // host's user id.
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
                                public void error(String error) {
                                    
                                }

                                @Override
                                public void success(Object data2) {
                                    ToastUtils.show(getContext().getString(R.string.qingchuchenggong));
                                    baseSystemTitleDialog.dismiss();
                                }
                            });
                        }
                    });
                    baseSystemTitleDialog.show(RoomManager.getInstance().manager);
                }
                break;
            case R.id.iv_baoc:
                {
                    // The save button is hidden while the capture is taken so it does not appear
                    // in the image. It is shown again right after.
                    iv_baoc.setVisibility(View.INVISIBLE);

                    rlXd.setDrawingCacheEnabled(true); 
                    // The bitmap is made before the drawing cache is turned off, because turning
                    // the cache off discards it.
                    Bitmap bmp=Bitmap.createBitmap(rlXd.getDrawingCache()); 
                    rlXd.setDrawingCacheEnabled(false);

                    iv_baoc.setVisibility(View.VISIBLE);

                    // The millisecond timestamp keeps the name of each save distinct.
                    File mImgFile = new File(ERBanConstant.IMAGER_PATH_OTHER + System.currentTimeMillis() + ".jpg");
                    try {
                        mImgFile.getParentFile().mkdirs();
                        mImgFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the file cannot be created, the handler stops with no toast and the
                        // button stays visible.
                        return;
                    }

                    ImageUtil.saveBitmapFile( bmp,mImgFile );
                    try {
                        // This inserts a copy into the gallery. A failure here is only logged, and
                        // the scan broadcast and toast still follow.
                        MediaStore.Images.Media.insertImage(getContentResolver(), mImgFile.getAbsolutePath(), mImgFile.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(mImgFile);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    toast( getString(R.string.yibaocunzaixiangcenei) );
                    // After a successful save the button is removed from layout, not just made
                    // invisible.
                    iv_baoc.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_xd_gbxd:
                if(RoomManager.getInstance().getRoomHostInfoBean().getUser() != null){
                    // Only the user in the host seat can do this. The popup depends on the current
                    // is_Xd_Pub value, not on the reply to the request above.
                    if( UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) ){
                        PublicApi.setRoomHeartPublish(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) { }
                            @Override
                            public void success(Object data2) {}
                        });
                        if( RoomManager.getInstance().is_Xd_Pub ){
                            RoomXingDongSelectPopWin popWin = new RoomXingDongSelectPopWin( getContext(),RoomManager.getInstance().select_datas );
                            popWin.setBackgroundColor(0);
                            popWin.setPopupGravity( Gravity.CENTER| Gravity.BOTTOM);
                            popWin.showPopupWindow(iv_xd_d_fix);
                        }
                    }
                }
                break;
            case R.id.tv_xd_ksdjs:
                if(RoomManager.getInstance().getRoomHostInfoBean().getUser() != null){
                    // The same host-seat check applies here. The reply is ignored.
                    if( UserManager.user_id.equals(RoomManager.getInstance().getRoomHostInfoBean().getUser().getUser_id()) ){
                        PublicApi.adROOM_HEART_SElce(mRoomId, new ResponseListener() {
                            @Override
                            public void error(String error) { }
                            @Override
                            public void success(Object data2) {}
                        });
                    }
                }
            
        }
    }

    @BindView(R.id.iv_xd_d_fix)
    ImageView iv_xd_d_fix;

    /**
     * The input bar and keyboard close only after the bullet data arrives. On error only a toast
     * is shown.
     */
    private void getBulletData() {
        PublicApi.getRoomBulletChatData(new ResponseListener() {
            @Override
            public void error(String error) {
                ToastUtils.show( error );
            }

            @Override
            public void success(Object data2) {
                KeyboardChangeListener.closeKeybord( ed,getContext() );
                rlFs.setVisibility(View.GONE);
                ivJd.setVisibility(View.GONE);

                BulletChatChooseDialog dialog = new BulletChatChooseDialog();
                Bundle bundle = new Bundle();
                // The type set here is matched in the callback below, so that only bullets chosen
                // from this screen are sent to the room.
                bundle.putString("type" , "VoiceChatHeatActivity" );
                bundle.putString("roomId" ,mRoomId );
                bundle.putString("jsonData" , GsonUtil.toJson(data2) );
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager());
                dialog.setOnSendSuccessListener(new BulletChatChooseDialog.OnSendSuccessListener() {
                    @Override
                    public void callback(EventBulletPackageBean bean) {
                        if( bean!=null ){
                            if( !Utlis.isEmp(bean.getFromType()) ){
                                if( bean.getFromType().equals("VoiceChatHeatActivity") ){
                                    RoomManager.getInstance().sendText_message( bean.getContent() );
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    
    /**
     * This does nothing when there is no room bean.
     */
    private void changeSc() {
        if (RoomManager.getInstance().getmRoomBean() == null) {
            return;
        }
        LoadingDialog.show(getActivity());
        // The current state is sent, "1" when the room is collected and "0" otherwise. The local
        // flag flips only after both requests succeed.
        PublicApi.getRoomCollect(mRoomId,
                RoomManager.getInstance().getmRoomBean().isIs_collect() ? "1" : "0",
                new ResponseListener() {

                    @Override
                    public void error(String error) {
                        // The loading dialog is stopped on every path, including each error.
                        LoadingDialog.stop();
                    }

                    @Override
                    public void success(Object data2) {
                        PublicApi.getRoomMsgCollcet( RoomManager.getInstance().getmRoomBean().getRoom_id(), UserManager.user_id,new ResponseListener() {
                            @Override
                            public void error(String error) {LoadingDialog.stop(); }
                            @Override
                            public void success(Object data2) {
                                LoadingDialog.stop();
                                mHandler.removeMessages(10008);
                                
                                RoomManager.getInstance().getmRoomBean().setIs_collect(
                                        !RoomManager.getInstance().getmRoomBean().isIs_collect());
                                // The collect button is hidden once the room is collected and
                                // shown again when it is not.
                                if (RoomManager.getInstance().getmRoomBean().isIs_collect()) {
                                    cellRoomTop.setRoomCollectionVisible(false );
                                } else {
                                    cellRoomTop.setRoomCollectionVisible(true );

                                }
                            }
                        });
                    }
                });
    }





}
