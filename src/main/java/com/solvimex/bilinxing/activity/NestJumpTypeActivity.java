/*
 * A loading screen that opens a room on the server and then enters it. initView reads a RoomBean
 * and a type from the intent's "bundle" extra, starts an endless spin on the image, then calls
 * jump to send the open request. When that succeeds, openCall sends a hot-call state request. Its
 * success, or error code 1056, launches the chat screen, closes a resumed OpenNestActivity if one
 * is showing, and finishes this screen. Any other failure just finishes it.
 */
package com.solvimex.bilinxing.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.Constant;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.util.Utlis;

public class NestJumpTypeActivity extends MyActivity {

    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Both fields are set in initView before jump runs, and the request callbacks read them later.
     */
    RoomBean roomBean;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Expects the intent to carry a "bundle" extra. Without it, extras is null and the next
        // line throws.
        Bundle extras = getIntent().getBundleExtra("bundle");
        roomBean = (RoomBean) extras.getSerializable(Constant.ROOM_BEAN);
        type = extras.getInt(Constant.ROOM_BEAN_TYPE);

        // Pivots at the view's centre (0.5 of its own width and height) and makes one full turn
        // per 1000 ms, repeating until onDestroy clears it.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(animation);

        jump();

    }

    @Override
    protected void onDestroy() {
        iv.clearAnimation();
        super.onDestroy();
    }

    private void jump() {

        // Each entry gets a trailing comma that is cut off below; for example, ["a", "b"] builds
        // "a,b," and sends "a,b".
        StringBuilder areaSb = new StringBuilder();
        for (String area : roomBean.getGame_area()) {
            areaSb.append(area);
            areaSb.append(",");
        }
        StringBuilder levelSb = new StringBuilder();
        for (String level : roomBean.getGame_level()) {
            levelSb.append(level);
            levelSb.append(",");
        }

        // The first argument is "3" only when both the area and level lists have entries,
        // otherwise "1". An empty list sends null instead, since substring on an empty builder
        // would use end index -1 and throw.
        PublicApi.getRoomOpen(Utlis.hasList(roomBean.getGame_area()) && Utlis.hasList(roomBean.getGame_level()) ? "3" : "1",
                roomBean.getRoom_id(),
                roomBean.getName(),
                "",
                roomBean.getImage(),
                "",
                type + "",
                "1",
                "0",
                0,
                Utlis.hasList(roomBean.getGame_area()) ? areaSb.substring(0, areaSb.length() - 1) : null,
                Utlis.hasList(roomBean.getGame_level()) ? levelSb.substring(0, levelSb.length() - 1) : null, new ResponseListener() {
                    @Override
                    public void success(Object data) {
                        // The response data is cast to int. A value of 0 shows a toast, but the
                        // flow still continues to openCall.
                        if ((int) data == 0){
                            ToastUtils.show(getResources().getString(R.string.modify_three));
                        }

                        openCall();
                    }

                    @Override
                    public void error(String msg) {
                        // A failed open ends this screen without entering the room.
                        finish();
                    }

                    @Override
                    public void onCodeError(int code) {
                        super.onCodeError(code);
                        finish();
                    }
                });
    }

    private void openCall() {
        PublicApi.getRoomHotCallState(roomBean.getRoom_id(), 1, new ResponseListener() {
            @Override
            public void success(Object data) {
                LauncherActivity.startChatActivity(NestJumpTypeActivity.this, roomBean.getRoom_id(), true, type, roomBean.getImage(), null);
                // The app-wide resumed activity is finished only when it is an OpenNestActivity;
                // any other screen is left open.
                if (ErBanApp.instance.onResumedAcitivity instanceof OpenNestActivity) {
                    ErBanApp.instance.onResumedAcitivity.finish();
                }
                finish();
            }

            @Override
            public void error(String msg) {
                finish();
            }

            @Override
            public void onCodeError(int code) {
                super.onCodeError(code);
                // Code 1056 takes the same path as success; other codes reach the base
                // handler and close this screen.
                if (code == 1056) {
                    LauncherActivity.startChatActivity(NestJumpTypeActivity.this, roomBean.getRoom_id(), true, type, roomBean.getImage(), null);
                    if (ErBanApp.instance.onResumedAcitivity instanceof OpenNestActivity) {
                        ErBanApp.instance.onResumedAcitivity.finish();
                    }
                    finish();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
