package com.solvimex.bilinxing.helper.pictureselector;

import android.content.Context;

/**
 * The picture grid of the report screen.
 */
public class PictureSelectJubaoAdapter extends PictureSelectAdapter {
    public PictureSelectJubaoAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}
