/*
 * Custom RelativeLayout that shows one level marker: an icon plus an "LV.n" label. The child views
 * are bound in onFinishInflate, so the cell must come from a layout that contains ivLevelIcon,
 * tvLevel and llLevel before setData is called. In setData, flag chooses between two drawables and
 * flag2 chooses between two square icon sizes; the label text depends only on level.
 */
package com.solvimex.bilinxing.business.room.radiostationweekchallenge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.DensityUtil;

/**
 * @description: ProgressCell
 */
public class ProgressCell extends RelativeLayout {
    private ImageView ivLevelIcon;
    private TextView tvLevel;
    private LinearLayout llLevel;

    public ProgressCell(Context context) {
        super(context);
    }

    public ProgressCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructors bind no children. If a ProgressCell is created in code without
        // inflating it, these fields stay null and setData throws a NullPointerException.
        ivLevelIcon = findViewById(R.id.ivLevelIcon);
        tvLevel = findViewById(R.id.tvLevel);
        llLevel = findViewById(R.id.llLevel);
    }

    /**
     * @description: 数据
     */
    public void setData(String level, boolean flag, boolean flag2) {
        if (flag) {
            // The cast requires ivLevelIcon's parent to be a LinearLayout; any other parent would
            // throw a ClassCastException here.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLevelIcon.getLayoutParams();
            if (flag2) {
                // flag2 true makes the icon a 33dp square and false makes it 27dp. dip2px converts
                // dp to pixels for the screen density before the params are reapplied.
                linearParams.width = DensityUtil.dip2px(getContext(), 33.0f);
                linearParams.height = DensityUtil.dip2px(getContext(), 33.0f);
            } else {
                linearParams.width = DensityUtil.dip2px(getContext(), 27.0f);
                linearParams.height = DensityUtil.dip2px(getContext(), 27.0f);
            }
            ivLevelIcon.setLayoutParams(linearParams);
            // flag true shows the drawable whose name ends in yes_99_99; the else branch shows the
            // no_99_99 one.
            ivLevelIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radiostation_task_dianliang_yes_99_99));

            // Only the strings "1" through "5" set the label. Any other value leaves the previous
            // text in place, and a null level throws a NullPointerException from the String
            // switch.
            switch (level) {
                case "1":
                    tvLevel.setText("LV.1");
                    break;
                case "2":
                    tvLevel.setText("LV.2");
                    break;
                case "3":
                    tvLevel.setText("LV.3");
                    break;
                case "4":
                    tvLevel.setText("LV.4");
                    break;
                case "5":

                    tvLevel.setText("LV.5");
                    break;
            }
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivLevelIcon.getLayoutParams();
            if (flag2) {
                linearParams.width = DensityUtil.dip2px(getContext(), 33.0f);
                linearParams.height = DensityUtil.dip2px(getContext(), 33.0f);
            } else {
                linearParams.width = DensityUtil.dip2px(getContext(), 27.0f);
                linearParams.height = DensityUtil.dip2px(getContext(), 27.0f);
            }
            // This branch uses the same size logic as the flag branch; only the drawable differs.
            ivLevelIcon.setLayoutParams(linearParams);

            ivLevelIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.radiostation_task_dianliang_no_99_99));
            switch (level) {
                case "1":
                    tvLevel.setText("LV.1");
                    break;
                case "2":
                    tvLevel.setText("LV.2");
                    break;
                case "3":
                    tvLevel.setText("LV.3");
                    break;
                case "4":
                    tvLevel.setText("LV.4");
                    break;
                case "5":
                    tvLevel.setText("LV.5");
                    break;
            }
        }
    }
}
