/*
 * Full-screen loading overlay that shows a round image with a frame animation behind it; when
 * closed, it slides its upper and lower panels out before the dialog goes away. imaUri chooses the
 * image: a non-empty value is loaded, otherwise the launcher icon is used. imaUri is saved in the
 * instance state and read back in onCreate, so a recreated dialog shows the same image. onStart
 * makes the window fill the screen with no dimming and hides the system bars. bindView prepares
 * the two exit animations that dismiss plays later.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ThreadUtils;

/**
 * 加载页
 */
public class LoadingAniDialog extends BaseBottomDialog {

    /**
     * Assigned in bindView, so dismiss relies on bindView having run first.
     */
    private View bgUp, bgDown;
    private Animation animationExitTop;
    private Animation animationExitBottom;
    private String imaUri;

    public LoadingAniDialog() {
    }

    public LoadingAniDialog(String imaUri) {
        this.imaUri = imaUri;
    }

    @Override
    public int getLayoutRes() {
        setGravity(Gravity.CENTER);
        return R.layout.dia_loading_ani;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog rebuilt through the no-argument constructor starts with imaUri null, so the
        // saved value is restored here before bindView reads it.
        if (savedInstanceState != null) {
            imaUri = savedInstanceState.getString("imaUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imaUri", imaUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = getDimAmount();// 背景透明度0
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // FLAG_FULLSCREEN together with the flags below hides the status and navigation bars;
        // SYSTEM_UI_FLAG_IMMERSIVE lets a swipe from the screen edge bring them back.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void bindView(View v) {
        bgUp = v.findViewById(R.id.bg_up);
        bgDown = v.findViewById(R.id.bg_down);
        animationExitTop = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_top_from_center_50);
        // setFillAfter keeps each panel at the end position of its slide instead of snapping back
        // when the animation ends.
        animationExitTop.setFillAfter(true);
        animationExitBottom = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_bottom_from_center_50);
        animationExitBottom.setFillAfter(true);
        ImageView ivLoading = v.findViewById(R.id.iv);
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // launcher icon.
        if (!TextUtils.isEmpty(imaUri)) {
            GlideUtil.getInstance().loadCircleImage(getContext(), ivLoading, imaUri);
        } else {
            GlideUtil.getInstance().loadCircleImage(getContext(), ivLoading, R.drawable.ic_launcher);
        }
        // The animation list is set as the background, separate from the image loaded above; the
        // cast below holds only while ani_goto_load is an animation-list drawable.
        ivLoading.setBackgroundResource(R.drawable.ani_goto_load);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true, consuming the event, for every key except back; back gets false
                // and is left to the dialog's default handling.
                return keyCode != KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void dismiss() {
        bgUp.startAnimation(animationExitTop);
        bgUp.setVisibility(View.GONE);
        bgDown.startAnimation(animationExitBottom);
        bgDown.setVisibility(View.GONE);
        // The real dismiss waits 500 ms, which gives both slide animations time to play before the
        // window is removed.
        ThreadUtils.runOnUiThreadDelayed(() -> super.dismiss(), 500);
    }

    @Override
    public float getDimAmount() {
        return 0;
    }

    @Override
    public int getStyle() {
        return R.style.BottomDialog_null;
    }

}
