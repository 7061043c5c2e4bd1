/*
 * Displays one seat of an anonymous chat mic row with an avatar, a nickname and a white ripple
 * around the head. The constructor inflates the layout and configures the wave once. setUser fills
 * the seat from a mic bean or shows an empty placeholder. The occupied flag that waveVis reads is
 * set only through setHaveUser, so callers must keep it in step with setUser themselves. setExrp
 * plays an animation inside the head container.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.ani.BaisAniPlayer;
import com.solvimex.bilinxing.ani.BaisAniUtil;
import com.solvimex.bilinxing.bean.AnonymousChatMicBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;

public class AnonymousUserHeadItemView extends RelativeLayout {
    private Context context;
    private TextView tvName;
    private ImageView ivHead;
    private WaveView ivWave;
    private boolean isHaveUser = false;
    private AnonymousChatMicBean anonymousChatMicBean;
    private FrameLayout fl_heds;

    public AnonymousUserHeadItemView(Context context) {
        this(context, null);
    }

    public AnonymousUserHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnonymousUserHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widge_anonymous_user_head, this);
        ivHead = findViewById(R.id.cir_imgView);
        ivWave = findViewById(R.id.iv_wave);
        tvName = findViewById(R.id.tv_name);
        fl_heds =findViewById(R.id.fl_heds);
        // The wave is configured once here with stroked white rings, an initial radius from the
        // qb_px_20 dimension, and a duration of 1800 and speed of 1200 as given.
        ivWave.setStroke(true);
        ivWave.setColor(Color.WHITE);
        ivWave.setDuration(1800);
        ivWave.setInitialRadius(getResources().getDimension(R.dimen.qb_px_20));
        ivWave.setSpeed(1200);
    }


    /**
     * Meant to be called repeatedly: an empty seat stops the wave and returns early, while an
     * occupied seat either starts a new ring or only redraws.
     */
    public void waveVis(boolean isNewCricl) {
        if (!isHaveUser) {
            ivWave.stop();
            return;
        }
        if (isNewCricl)
            ivWave.newCircle();
        else
            ivWave.invalidate();
    }

    public boolean isHaveUser() {
        return isHaveUser;
    }

    public void setHaveUser(boolean haveUser) {
        isHaveUser = haveUser;
    }

    /**
     * The nickname turns color_ffd400 when the bean's user id equals UserManager.user_id and white
     * otherwise; the occupied flag is left unchanged.
     */
    public void setUser(AnonymousChatMicBean user) {
        anonymousChatMicBean = user;
        tvName.setText(user.getNickname());
        GlideUtil.getInstance().loadImage(ErBanApp.instance, ivHead, user.getPortrait());
        if (user.getUser_id().equals(UserManager.user_id))
            tvName.setTextColor(getResources().getColor(R.color.color_ffd400));
        else
            tvName.setTextColor(Color.WHITE);
    }

    /**
     * In this empty-seat form the url loads as a circular image and a fixed placeholder name shows
     * in white. The previously stored bean stays in place, so getAnonymousChatMicBean still
     * returns it.
     */
    public void setUser(String url) {
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance, ivHead, url);
        tvName.setText("这儿没人");
        tvName.setTextColor(Color.WHITE);
    }

    public void setExrp(String url, String name, AnimatioListener animatioListener) {
        BaisAniUtil.getInstance().playAni(context, 2, url, name, fl_heds, new BaisAniPlayer(), animatioListener);
    }

    public AnonymousChatMicBean getAnonymousChatMicBean() {
        return anonymousChatMicBean;
    }
}
