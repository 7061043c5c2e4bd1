/*
 * Shows a review summary header: a percentage score, a count of orders taken and a count of
 * reviews with the number highlighted in colour. Inflation happens in the constructors outside the
 * layout editor. setType switches the right-hand icon between a logo and an arrow.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solvimex.bilinxing.R;

public class OrderEvaluateTitleCell extends RelativeLayout {

    private ImageView ivEvaluate;
    private TextView tvEvaluateGood;
    private TextView tvOrderTotal;
    private TextView tvEvaluateTotal;
    private ImageView ivArrow;
    private ImageView ivLogo;

    public OrderEvaluateTitleCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public OrderEvaluateTitleCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public OrderEvaluateTitleCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.cell_order_evaluate_title, this);
        ivEvaluate = rootView.findViewById(R.id.ivEvaluate);
        tvEvaluateGood = rootView.findViewById(R.id.tvEvaluateGood);
        tvOrderTotal = rootView.findViewById(R.id.tvOrderTotal);
        tvEvaluateTotal = rootView.findViewById(R.id.tvEvaluateTotal);
        ivArrow = rootView.findViewById(R.id.ivArrow);
        ivLogo = rootView.findViewById(R.id.ivLogo);
    }

    /**
     * avgStar is shown as-is with a percent sign appended, so "98" displays as "98%". counts and
     * comment_count are substituted into string resources with String.format. The format must
     * therefore contain one placeholder for each.
     */
    public void setData(String avgStar, String counts, String comment_count) {
        tvEvaluateGood.setText(avgStar + "%");

        tvOrderTotal.setText(String.format(tvOrderTotal.getContext().getString(R.string.jiedanxci), counts));

        // Wrapping the count in a font tag and running the formatted result through Html.fromHtml
        // colours only the number inside the surrounding sentence.
        String contentHtml = "<font color=#FE6251>" + comment_count + "</font>";
        tvEvaluateTotal.setText(Html.fromHtml(String.format(tvEvaluateTotal.getContext().getString(R.string.gongxtiaopingjia), contentHtml)));
    }

    /**
     * The logo and the arrow are mutually exclusive: exactly one is visible and the other is GONE.
     */
    public void setType(boolean isLogo) {
        if (isLogo) {
            ivLogo.setVisibility(VISIBLE);
            ivArrow.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(GONE);
            ivArrow.setVisibility(VISIBLE);
        }
    }
}
