/*
 * Builds a three-step progress header from a fixed layout and switches which steps look finished.
 * The constructors inflate the layout and cache nine child views, three per column: an image, a
 * StepDotCell and a label. setSelectedType then recolours the labels and, for each column, shows
 * either the image or the dot. The fields are set only outside the layout editor, so
 * setSelectedType must only run on a real device.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

/**
 * Each step column stacks an image and a dot in the same place, and exactly one of the two is
 * visible at a time.
 */
public class AuthStepCell extends ConstraintLayout {

    private ImageView ivStepMiddle;
    private ImageView ivStepLeft;
    private ImageView ivStepRight;
    private StepDotCell cellDotMiddle;
    private StepDotCell cellDotLeft;
    private StepDotCell cellDotRight;
    private TextView tvMiddle;
    private TextView tvLeft;
    private TextView tvRight;

    public AuthStepCell(Context context) {
        super(context);
        // In the layout editor preview the layout is not inflated and every field stays null.
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public AuthStepCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public AuthStepCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this view and returns this,
        // so the lookups below search its own children.
        View rootView = inflater.inflate(R.layout.cell_order_new_skillauth_step, this);

        ivStepMiddle = rootView.findViewById(R.id.ivStepMiddle);
        ivStepLeft = rootView.findViewById(R.id.ivStepLeft);
        ivStepRight = rootView.findViewById(R.id.ivStepRight);

        cellDotMiddle = rootView.findViewById(R.id.cellDotMiddle);
        cellDotLeft = rootView.findViewById(R.id.cellDotLeft);
        cellDotRight = rootView.findViewById(R.id.cellDotRight);

        tvMiddle = rootView.findViewById(R.id.tvMiddle);
        tvLeft = rootView.findViewById(R.id.tvLeft);
        tvRight = rootView.findViewById(R.id.tvRight);
    }


    /**
     * Maps a step code to the state of each column. With "2" the left and middle columns show
     * images and black labels, and the right column shows its dot with a grey label. With "3" all
     * three columns show images and black labels. Any other value, including an empty string,
     * shows only the left image and leaves the middle and right columns as grey dots. INVISIBLE
     * rather than GONE keeps each hidden view's space, so the columns do not shift. A null type
     * throws at the switch.
     */
    public void setSelectedType(@NonNull String type) {
        switch (type) {
            case "2":
                tvMiddle.setTextColor(ContextCompat.getColor(tvMiddle.getContext(), R.color.main_black));
                tvLeft.setTextColor(ContextCompat.getColor(tvLeft.getContext(), R.color.main_black));
                tvRight.setTextColor(ContextCompat.getColor(tvRight.getContext(), R.color.color_9195A1));

                ivStepMiddle.setVisibility(View.VISIBLE);
                cellDotMiddle.setVisibility(View.INVISIBLE);
                ivStepLeft.setVisibility(View.VISIBLE);
                cellDotLeft.setVisibility(View.INVISIBLE);
                ivStepRight.setVisibility(View.INVISIBLE);
                cellDotRight.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvMiddle.setTextColor(ContextCompat.getColor(tvMiddle.getContext(), R.color.main_black));
                tvLeft.setTextColor(ContextCompat.getColor(tvLeft.getContext(), R.color.main_black));
                tvRight.setTextColor(ContextCompat.getColor(tvRight.getContext(), R.color.main_black));

                ivStepMiddle.setVisibility(View.VISIBLE);
                cellDotMiddle.setVisibility(View.INVISIBLE);
                ivStepLeft.setVisibility(View.VISIBLE);
                cellDotLeft.setVisibility(View.INVISIBLE);
                ivStepRight.setVisibility(View.VISIBLE);
                cellDotRight.setVisibility(View.INVISIBLE);
                break;
            // The default case also serves as the first-step state for codes not listed above.
            default:
                tvMiddle.setTextColor(ContextCompat.getColor(tvMiddle.getContext(), R.color.color_9195A1));
                tvLeft.setTextColor(ContextCompat.getColor(tvLeft.getContext(), R.color.main_black));
                tvRight.setTextColor(ContextCompat.getColor(tvRight.getContext(), R.color.color_9195A1));

                ivStepMiddle.setVisibility(View.INVISIBLE);
                cellDotMiddle.setVisibility(View.VISIBLE);
                ivStepLeft.setVisibility(View.VISIBLE);
                cellDotLeft.setVisibility(View.INVISIBLE);
                ivStepRight.setVisibility(View.INVISIBLE);
                cellDotRight.setVisibility(View.VISIBLE);
                break;
        }
    }
}
