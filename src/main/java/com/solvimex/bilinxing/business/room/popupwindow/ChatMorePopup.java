/*
 * A more-options menu for a chat room that slides in and out with top enter and exit animations.
 * It offers share, report, close-room, an option that finishes the hosting activity, and leave.
 * The constructor inflates the layout and stores the fragment manager, room and flag, then
 * initView wires every option once. Clicks open follow-up dialogs through the stored fragment
 * manager and usually dismiss this popup in the same handler. Room actions go through the
 * RoomManager singleton, and the host check compares its host info with UserManager.user_id when
 * the popup is built.
 */
package com.solvimex.bilinxing.business.room.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.dialog.ShareDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import razerdp.basepopup.BasePopupWindow;

public class ChatMorePopup extends BasePopupWindow {



    private FragmentManager fragmentManager;
    private TextView tvShare;
    private TextView tvReport;
    private TextView tvClose;
    private TextView tvShouqi;
    private TextView tvLeave;
    /**
     * When true, tapping tvLeave asks for confirmation before leaving; when false it leaves at
     * once. Only the constructor sets it.
     */
    private boolean is;
    private RoomBean roomBean;

    /**
     * The fields are assigned before initView because the click handlers read roomBean, is and
     * fragmentManager. A null roomBean is accepted; share, report and close then skip their
     * room-specific work.
     */
    public ChatMorePopup(Context context, FragmentManager fragmentManager,RoomBean roomBean,boolean is) {
        super(context);
        setContentView(createPopupById(R.layout.popwin_chat_more));
        this.fragmentManager = fragmentManager;
        this.roomBean = roomBean;
        this.is = is;
        initView();
    }
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_top_enter_anim);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_top_exit_anim);
    }

    private void initView() {
        tvShare = findViewById(R.id.tvShare);
        tvReport = findViewById(R.id.tvReport);
        tvClose = findViewById(R.id.tvClose);
        tvShouqi = findViewById(R.id.tvShouqi);
        tvLeave = findViewById(R.id.tvLeave);
        //房主
        RoomHostInfoBean roomHostInfoBean = RoomManager.getInstance().getRoomHostInfoBean();
        // Visibility is decided once, here. If the current user is the room host, close is shown
        // and report is hidden; otherwise it is the reverse. A null host info or null host user
        // counts as not the host. A change of host after construction is not picked up.
        if(roomHostInfoBean != null && roomHostInfoBean.getUser() != null && roomHostInfoBean.getUser().getUser_id().equals(UserManager.user_id)){
            tvClose.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        }else{
            tvClose.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no room this returns before dismiss, so the popup stays open.
                if(roomBean == null){
                    return;
                }
                // A missing room type leaves type as an empty string, so the formatted share title
                // still builds, just without a type name.
                RoomTypeBean room_type = roomBean.getRoom_type();
                String type = "";
                if(room_type!=null){
                    type = room_type.getType_name();
                }
                
                ShareDialog shareDialog = new ShareDialog("https://www.hao123.com/",
                        roomBean.getImage(),
                        String.format(getContext().getString(R.string.wozaikekekaileyigesmfj),type), 
                        String.format(getContext().getString(R.string.zaizheligengpengyouyiqiliaokaixindewangaow),roomBean.getName()),
                        roomBean.getRoom_id(), true, false, false, new ShareDialog.ShareListener() {
                    @Override
                    public void isFollow(boolean is_follow) {
                        
                    }
                    
                    @Override
                    public void isFan(String code) {
                        // Only the code "1" counts as success. Any other value, null included,
                        // shows the failure toast, because the literal is the receiver of equals.
                        if("1".equals(code)){
                            ToastUtils.show(getContext().getString(R.string.fenxiangchenggong));
                        }else {
                            ToastUtils.show(getContext().getString(R.string.room_fxsb));
                        }
                    }
                    
                    @Override
                    public void isBlock(boolean is_block) {
                        
                    }
                    
                    @Override
                    public void closeCp() {
                        
                    }
                });
                shareDialog.show(fragmentManager);
                dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Report dismisses first, so the popup closes even when roomBean is null and no
                // report screen opens. The room id is passed with the "fj" tag.
                if(roomBean == null){
                    return;
                }
                LauncherActivity.goTojubaoActivity(getContext(), roomBean.getRoom_id(), "fj");
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaisTitleDialog baisTitleDialog = new BaisTitleDialog();
                baisTitleDialog.setTvContent(getContext().getString(R.string.shifouguanbigaifangjian));
                // The yes button carries the logon_actionbar_qx label and only dismisses. The no
                // button carries the logon_button_qd label and is the one that closes the room.
                baisTitleDialog.setYesOnclickListener(getContext().getString(R.string.logon_actionbar_qx), true, new BaisTitleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        baisTitleDialog.dismiss();
                    }
                });
                baisTitleDialog.setNoOnclickListener(getContext().getString(R.string.logon_button_qd),  true, new BaisTitleDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        if(roomBean == null){
                            return;
                        }
                        // The room id is sent as a string. leaveRoom(4) runs only after the server
                        // confirms; on error the user stays in the room and sees the error message.
                        PublicApi.getCLoseRoom(roomBean.getRoom_id()+"", new ResponseListener() {
                            @Override
                            public void success(Object mData) {
                                RoomManager.getInstance().leaveRoom(4);
                            }
                            @Override
                            public void error(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                        // The confirmation dialog is dismissed right after the request is sent,
                        // without waiting for success or error.
                        baisTitleDialog.dismiss();
                    }
                });

                // The dialog's listeners capture roomBean and baisTitleDialog, so they keep
                // working after this popup is dismissed on the next line.
                baisTitleDialog.show(fragmentManager);
                dismiss();
            }
        });
        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity, so this popup must be built with an Activity
                // context. This option finishes that activity instead of leaving the room through
                // RoomManager.
                dismiss();
                ((Activity)getContext()).finish();
            }
        });
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches dismiss this popup at the end. With the flag set, leaveRoom(0)
                // waits for the system dialog's confirm button, and its cancel button only
                // dismisses it.
                if(is){
                    BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                    baseSystemTitleDialog.setCon(getContext().getString(R.string.room_home_upper_more_shut_explain));
                    baseSystemTitleDialog.setzClick(getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.setyClick(getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoomManager.getInstance().leaveRoom(0);
                            baseSystemTitleDialog.dismiss();
                        }
                    });
                    baseSystemTitleDialog.show(fragmentManager);
                }else{
                    RoomManager.getInstance().leaveRoom(0);
                }
                dismiss();
            }
        });
    }
}
