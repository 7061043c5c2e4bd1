/*
 * A LinearLayout cell that finds a level image and a Switch (id switchhh) after inflation. It
 * forwards each checked-state change of the switch to an optional listener as a boolean.
 */
package com.solvimex.bilinxing.business.my.vip.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.solvimex.bilinxing.R;

public class OpenVipAfterSwitchCell extends LinearLayout {

    private ImageView ivVipLevel;
    private Switch aSwitch;

    public OpenVipAfterSwitchCell(Context context) {
        super(context);
    }

    public OpenVipAfterSwitchCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenVipAfterSwitchCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivVipLevel = findViewById(R.id.ivVipLevel);
        // The switch must exist under this id, because the next statement calls a method on it and
        // would throw on null.
        aSwitch = findViewById(R.id.switchhh);

        // CompoundButton calls this listener whenever the checked state actually changes,
        // including through setChecked from code. Setting the switch programmatically therefore
        // also reaches the callback.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read at change time, so changes made before a listener is set are simply
                // dropped.
                if (onClickSwitchListener != null) {
                    onClickSwitchListener.callback(isChecked);
                }
            }
        });
    }

    private OnClickSwitchListener onClickSwitchListener;

    public void setOnClickSwitchListener(OnClickSwitchListener onClickSwitchListener) {
        this.onClickSwitchListener = onClickSwitchListener;
    }

    public interface OnClickSwitchListener {
        void callback(boolean isChecked);
    }
}
