/*
 * A small cell that inflates its own cell_zadanselect layout in every constructor and shows a
 * hammer count and a diamond count. Both texts are switched together between a highlight color and
 * white. Outside the layout editor the two TextViews are ready right after construction.
 */
package com.solvimex.bilinxing.business.room.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

public class    ZadanSelectCell extends ConstraintLayout {

    private TextView tvHammerNum;
    private TextView tvDiamondNum;


    public ZadanSelectCell(Context context) {
        super(context);
        if (isInEditMode()) return;
        initView(context);
    }

    public ZadanSelectCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        initView(context);
    }

    public ZadanSelectCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's views as children of the cell, so the
     * lookups find them right away.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_zadanselect, this);
        tvHammerNum = view.findViewById(R.id.tvHammerNum);
        tvDiamondNum = view.findViewById(R.id.tvDiamondNum);
    }

    public void setHammerNumbers(String hammerNum) {
        tvHammerNum.setText(hammerNum);
    }

    public void setDiamondNum(String hammerNum) {
        tvDiamondNum.setText(hammerNum);
    }

    /**
     * true gives both texts color_FBD639 and false gives both white; the color resolves against
     * tvHammerNum's context for both views.
     */
    public void setTvHammerColor(boolean selectLast) {
        if (selectLast) {
            tvHammerNum.setTextColor(ContextCompat.getColor(tvHammerNum.getContext(), R.color.color_FBD639));
            tvDiamondNum.setTextColor(ContextCompat.getColor(tvHammerNum.getContext(), R.color.color_FBD639));
        } else {
            tvHammerNum.setTextColor(ContextCompat.getColor(tvHammerNum.getContext(), R.color.white));
            tvDiamondNum.setTextColor(ContextCompat.getColor(tvHammerNum.getContext(), R.color.white));
        }
    }
}
