/*
 * Builds its row in code rather than from a layout: a square room image, a padded type label and a
 * single-line name that takes the rest of the width. setData is the only way content gets in, and
 * it can be called again to rebind the same cell.
 */
package com.solvimex.bilinxing.business.homepage.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.util.GlideUtil;

/**
 * "In a room" strip of a user: the room's picture, its type and its name in one row. The caller
 * sets what a tap does.
 */
public class InRoomCell extends LinearLayout {
    private final ImageView ivRoom;
    private final TextView tvType, tvName;

    public InRoomCell(Context context) {
        this(context, null);
    }

    /**
     * This two-argument form is the one layout inflation calls. The one-argument form passes null
     * attrs and ends up here too.
     */
    public InRoomCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 32 dp to pixels and truncates to int. For example, a density of 2.625 gives 84
        // px, and the label's side padding, a quarter of that, is 21 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        ivRoom = new ImageView(context);
        ivRoom.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivRoom, new LayoutParams(size, size));
        tvType = new TextView(context);
        tvType.setPadding(size / 4, 0, size / 4, 0);
        addView(tvType);
        tvName = new TextView(context);
        tvName.setSingleLine(true);
        // A width of 0 with weight 1 gives the name all the space left after the image and label,
        // and single-line mode keeps a long name from making the row taller.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(String image, String type, String name) {
        // The image string is passed straight to GlideUtil for loading into ivRoom, while type and
        // name are shown as given.
        GlideUtil.getInstance().loadImage(getContext(), ivRoom, image);
        tvType.setText(type);
        tvName.setText(name);
    }
}
