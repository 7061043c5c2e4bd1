package com.solvimex.bilinxing.business.order.adapter;

import android.content.Context;

import com.solvimex.bilinxing.helper.pictureselector.PictureSelectAdapter;

/**
 * The appeal screen's picture grid (add and remove): the picker grid of helper/pictureselector.
 */
public class PicAppealAdapter extends PictureSelectAdapter {
    public PicAppealAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}
