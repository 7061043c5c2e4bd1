/*
 * Login button built from an inflated layout, with two enabled/disabled styles. setClickEnable
 * swaps rlRoot's background drawable, while setClickEnableNew leaves the background alone and
 * changes the label colour and rlRoot1's selected state. In both, rlRoot's clickable flag decides
 * whether taps get through. Neither method undoes the other's visual change, so a screen should
 * keep to one style.
 */
package com.solvimex.bilinxing.business.login.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;
import com.ruffian.library.widget.RRelativeLayout;

/**
 * Login button. rlRoot takes clicks (passing them to the cell's own listener when no button
 * listener is set), and the two setClickEnable variants switch its clickability and look.
 */
public class BtnLoginCell extends RelativeLayout {

    /**
     * The tappable area; its clickable flag is the enable switch for both styles.
     */
    private RelativeLayout rlRoot;
    /**
     * Only its selected flag is changed here, by setClickEnableNew.
     */
    private RRelativeLayout rlRoot1;
    private TextView tvLogin;

    private OnBtnClickListener onBtnClickListener;

    public BtnLoginCell(Context context) {
        super(context);
    }

    public BtnLoginCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BtnLoginCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain rlRoot, rlRoot1 and tvLogin, or these fields stay null and the
        // setters below throw.
        rlRoot = findViewById(R.id.rlRoot);
        rlRoot1 = findViewById(R.id.rlRoot1);
        tvLogin = findViewById(R.id.tvLogin);

        // Making rlRoot non-clickable in the enable methods is what blocks this callback. A cell its
        // screen listens to with setOnClickListener instead takes the tap itself.
        rlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.callback();
                } else {
                    performClick();
                }
            }
        });
    }

    public void setClickEnable(boolean isEnable) {
        if (isEnable) {
            rlRoot.setClickable(true);
            rlRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_fee652_cors_32));
        } else {
            rlRoot.setClickable(false);
            rlRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_c8cad0_cors_32));
        }
    }

    public void setClickEnableNew(boolean isEnable) {
        if (isEnable) {
            rlRoot.setClickable(true);
            tvLogin.setTextColor(getResources().getColor(R.color.color_ff2f3137));
            rlRoot1.setSelected(true);
        } else {
            rlRoot.setClickable(false);
            tvLogin.setTextColor(getResources().getColor(R.color.color_ffC8CAD0));
            rlRoot1.setSelected(false);
        }
    }

    /**
     * color is a resolved colour int, not a resource id, and the next setClickEnableNew call
     * overwrites it.
     */
    public void setTvLoginContent(String loginContent, int color) {
        tvLogin.setText(loginContent);
        tvLogin.setTextColor(color);
    }

    // 按钮点击监听
    public interface OnBtnClickListener {
        void callback();
    }

    /**
     * Passing null sends taps back to the cell's own click listener.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
