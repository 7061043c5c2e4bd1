/*
 * Shows a gift image over a background chosen by the gift's price, fades the image in over 400 ms,
 * and closes itself after 400 ms. onCreate inflates the layout and binds the views, then initview
 * builds the fade animation and calls initdata. initdata loads the image from url, picks the
 * background and starts a Timer whose task dismisses the dialog on the UI thread. Every dismiss,
 * whether from the timer or from elsewhere, calls the listener passed to the constructor.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼物栏动画
 */
public class LiWuDialog extends Dialog {
    @BindView(R.id.img_bj)
    ImageView img_bj;
    @BindView(R.id.img_liwu)
    ImageView imgLiwu;
    @BindView(R.id.rl)
    RelativeLayout rl;

    Unbinder unbinder;
    private Context context;
    private String url;
    private int price;

    private AlphaAnimation alphaAnimation;

    private TransitionDrawable transitionDrawable;
    private onListener listener;

    public LiWuDialog(Context context, String url, int price, onListener listener) {
        super(context, R.style.DialogCentre);
        this.context = context;
        this.url = url;
        this.price = price;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_liwu_layout);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);//设置持续时间
        // The fade must be built before initdata runs, because initdata attaches and starts it
        // right away.
        alphaAnimation.setFillAfter(true);//动画结束后保持动画状态
        initdata();
    }

    private void initdata() {
        GlideUtil.getInstance().loadImage(context, imgLiwu, url);
        // Each range is open at both ends. For example, a price of exactly 1000 or 3000, a price
        // of 7000 or more, or a price of 0 or less matches no branch, and img_bj keeps whatever
        // background the layout gave it.
        if (3000 < price && price < 7000) {
            img_bj.setBackgroundResource(R.drawable.big);
        } else if (1000 < price && price < 3000) {
            img_bj.setBackgroundResource(R.drawable.normal);
        } else if (0 < price && price < 1000) {
            img_bj.setBackgroundResource(R.drawable.small);
        }
        imgLiwu.setAlpha(1.0f);
        imgLiwu.setAnimation(alphaAnimation);
        alphaAnimation.start();
        TimerTask task = new TimerTask() {
            public void run() {
                // A Timer runs its task on its own background thread, so dismiss is posted back to
                // the UI thread.
                ThreadUtils.runOnUiThread(() -> LiWuDialog.this.dismiss());
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 400);//延时
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is called with no null check, so the constructor must be given a non-null
        // listener.
        listener.OnListener();
    }

    //礼物动画结束
    public interface onListener {
        void OnListener();
    }
}
