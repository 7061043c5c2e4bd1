/*
 * Shows one review: an avatar, a nickname, a time, a star rating and the text. Unlike the other
 * cells here it inflates nothing itself and expects its child views to come from the XML that
 * declares it. They are looked up in onFinishInflate, so setData must only run after inflation has
 * finished.
 */
package com.solvimex.bilinxing.business.order.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.CovertUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.widget.RatingBar;

public class OrderEvaluateCell extends ConstraintLayout {

    private ImageView ivAvatar;
    private TextView tvNickName;
    private RatingBar ratingBar;
    private TextView tvTimeLeft;
    private TextView tvTimeRight;
    private TextView tvContent;

    public OrderEvaluateCell(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public OrderEvaluateCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    public OrderEvaluateCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * The IDs must exist among the children declared in XML, or the fields stay null and setData
     * throws.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickName = findViewById(R.id.tvNickName);
        ratingBar = findViewById(R.id.ratingBar);
        tvTimeLeft = findViewById(R.id.tvTimeLeft);
        tvTimeRight = findViewById(R.id.tvTimeRight);
        tvContent = findViewById(R.id.tvContent);
    }


    /**
     * The isUserEvaluate flag picks one of two layouts. When true, the rating bar and the
     * right-hand time are shown and the left time is GONE. When false, only the left time is
     * shown. The time goes to TimeUtil.getDate with format 0; OrderEvaluateItem passes
     * milliseconds here.
     */
    public void setData(String avatarUrl, String nickName, long datetime, String star, String content, boolean isUserEvaluate) {
        GlideUtil.getInstance().loadCircleImage(ivAvatar.getContext(), ivAvatar, avatarUrl);

        tvNickName.setText(nickName);

        tvContent.setText(content);

        if (isUserEvaluate) {
            tvTimeLeft.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            tvTimeRight.setVisibility(VISIBLE);

            tvTimeRight.setText(TimeUtil.getDate(0, datetime));
            // The star string is converted to a float with 0.0F passed as the fallback value.
            ratingBar.setStar(CovertUtil.convertToFloat(star, 0.0F));
        } else {
            tvTimeLeft.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
            tvTimeRight.setVisibility(GONE);

            tvTimeLeft.setText(TimeUtil.getDate(0, datetime));
        }
    }
}
