/*
 * Shows a spinning icon while it waits for an event delivered to mainEven, then moves on according
 * to the event's code and finishes. initView reads the jump type and the bundle from the launching
 * intent so the room case can pass them along. An event with any other code leaves the screen
 * spinning.
 */
package com.solvimex.bilinxing.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;

public class LoadingActivity extends MyActivity {

    @BindView(R.id.iv)
    ImageView iv;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_goto;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent, so the window content can draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initData() {

    }
    int jumpType;

    private Bundle bundle;


    @Override
    protected void initView() {
        // Defaults to -2 when the intent carries no jump type, and that value is passed unchanged
        // to goToVoiceChatActivity.
        jumpType = getIntent().getIntExtra(Constant.ROOM_JUMP_TYPE, -2);

        // Is null when the intent has no "bundle" extra, and it is handed on as is.
        bundle = getIntent().getBundleExtra("bundle");

        // Pivots at the image centre (0.5 of its own width and height) and makes one full turn per
        // 1000 ms, repeating until the activity goes away.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(rotateAnimation);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

        switch (messageBean.getMes_code()) {

            // join a public room
            case 13:
                // The cast requires the bean for code 13 to be a String; any other type throws
                // ClassCastException here.
                String id = (String) messageBean.getBean();
                LauncherActivity.goToVoiceChatActivity(getContext(), id, jumpType,"",bundle);
                finish();
                break;
            // join a one-to-one meeting
            case 37:
                String bean = (String) messageBean.getBean();
                OneToOneManger.getInstance().joinMeet(getContext(), bean);
                finish();
                break;
            // open the anonymous chat
            case 43:
                LauncherActivity.startActivity(getContext(), AnonymousChatActivity.class, (Bundle) messageBean.getBean());
                finish();
                break;
        }

    }




    /**
     * @return 是否开启滑动删除
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * @return 是否开启横竖屏切换
     */
    @Override
    protected boolean isOrientation() {
        return false;
    }
}
