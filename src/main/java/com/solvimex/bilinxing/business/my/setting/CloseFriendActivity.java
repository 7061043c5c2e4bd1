/*
 * Shows the signed-in user's CP status switch and lets the user toggle it. On start, initData
 * fetches the user's details for UserManager.user_id, keeps the returned user, and sets both the
 * switch image and isShowCp from its cp_status, where 1 means off. A tap flips isShowCp at once
 * and sends the matching status. On success the image is redrawn; on failure the flag is flipped
 * back and the server message is shown. Until the fetch succeeds, userBean is null and taps do
 * nothing.
 */
package com.solvimex.bilinxing.business.my.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.NoDoubleClickUtils;

import java.util.Objects;

/**
 * 闺蜜设置
 */
public class CloseFriendActivity extends MyActivity {

    /**
     * Image used as the switch; its drawable, not a checked state, shows whether it is on or off.
     */
    private ImageView ivSwitch;
    /**
     * Local copy of the switch state; true means shown, the opposite of cp_status 1.
     */
    private boolean isShowCp;
    //用户信息
    private UserHomeBean userHomeBean;
    /**
     * Set only by a successful fetch; it stays null after a failed one, which keeps the switch
     * inert.
     */
    private UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_close_friend;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initView() {
        ivSwitch = findViewById(R.id.ivSwitch);
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户数据为空
                if (userBean == null ){
                    return;
                }
                //点击间隔时间
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //如果是自己点击
                if (Objects.equals(UserManager.user_id,userBean.getUser_id())){
                    //取反
                    isShowCp = !isShowCp;
                    // isShowCp already holds the new state here, so the server gets 0 when turning
                    // on and 1 when turning off, matching how requestData reads cp_status.
                    // Example: the switch is off, a tap makes isShowCp true, and the request sends
                    // 0.
                    PublicApi.getCpStatus(isShowCp?0:1, new ResponseListener() {
                        @Override
                        public void success(Object data) {
                            //如果是打开
                            if (isShowCp){
                                ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(),R.drawable.switch_open));
                            }else {//没有打开
                                ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(),R.drawable.switch_close));
                            }
                        }

                        @Override
                        public void error(String message) {
                            // Undoes the early flip so isShowCp again matches the image, which
                            // never changed.
                            isShowCp = !isShowCp;
                            ToastUtils.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {

        requestData();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        PublicApi.getUserInfoDetail(UserManager.user_id, new ResponseListener() {
            @Override
            public void success(Object data) {
                userHomeBean = (UserHomeBean) data;
                userBean = userHomeBean.getUser();
                //如果是关闭
                if (userBean.getCp_status()==1){
                    // cp_status 1 means off; any other value, including 0, takes the else branch
                    // and shows the switch as on.
                    ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(),R.drawable.switch_close));
                    isShowCp = false;
                }else {//如果是打开
                    ivSwitch.setImageDrawable(ContextCompat.getDrawable(ivSwitch.getContext(),R.drawable.switch_open));
                    isShowCp = true;
                }
            }

            // A failed fetch is silent: userBean stays null and the switch keeps the image from
            // the layout.
            @Override
            public void error(String message) {

            }
        });
    }
}
