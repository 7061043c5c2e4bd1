/*
 * A view that draws a single step dot by inflating its own layout. AuthStepCell uses it as the
 * "not reached" marker in each step column.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solvimex.bilinxing.R;

public class StepDotCell extends RelativeLayout {
    /**
     * Unlike the other cells in this package, there is no edit-mode check, so the dot also
     * inflates in the layout editor preview.
     */
    public StepDotCell(Context context) {
        super(context);
        initView(context);
    }

    public StepDotCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepDotCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached directly under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.cell_order_new_skillauth_step_dot, this);
    }
}
