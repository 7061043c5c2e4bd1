package com.solvimex.bilinxing.business.order.adapter;

import android.content.Context;

import com.solvimex.bilinxing.helper.pictureselector.PictureSelectAdapter;

/**
 * The extra pictures of a skill certification (add and remove): the picker grid of helper/pictureselector.
 */
public class PicAuthAddInfoAdapter extends PictureSelectAdapter {
    public PicAuthAddInfoAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}
