/*
 * Custom RelativeLayout that shows a badge image together with its name text. The child views are
 * looked up in onFinishInflate, so the cell must be inflated from XML that contains ivBadge and
 * tvBadge, and setBadgeData works only after that inflation.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.util.GlideUtil;

public class BadgeShowCell extends RelativeLayout {

    private ImageView ivBadge;
    private TextView tvBadge;

    public BadgeShowCell(Context context) {
        super(context);
    }

    public BadgeShowCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeShowCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivBadge = findViewById(R.id.ivBadge);
        tvBadge = findViewById(R.id.tvBadge);
    }

    /**
     * A null or empty image address falls back to the bundled default badge drawable; otherwise
     * Glide loads the address. The name is set in both cases.
     */
    public void setBadgeData(String bg, String name) {
        if (TextUtils.isEmpty(bg)) ivBadge.setImageDrawable(getResources().getDrawable(R.drawable.radiostation_fanclub_badge_bg_default_small));
        else
            GlideUtil.getInstance().loadImage(ivBadge.getContext(), ivBadge, bg);
        tvBadge.setText(name);
    }
}
