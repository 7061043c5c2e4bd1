/*
 * Every typed getter and setter fetches its view through find, and the setters return the holder
 * so calls can be chained. Image URLs go to GlideUtil with the row's context.
 */
package com.solvimex.bilinxing.base.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.util.GlideUtil;

/**
 * Row holder that finds and caches the row's views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    /** 行内倒计时，行复用时由使用者取消 */
    public CountDownTimer countDownTimer;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int viewId) {
        View view = mViews.get(viewId);
        // A stored null reads the same as a miss, so an id that is not in the row is searched
        // again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: a wrong view type fails with ClassCastException where the caller assigns the
        // result, not here.
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return find(viewId);
    }

    public TextView findText(int viewId) {
        return find(viewId);
    }

    public ImageView findImage(int viewId) {
        return find(viewId);
    }

    public CheckBox findCheckBox(int viewId) {
        return find(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // The id must belong to a TextView in this row.
        findText(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, int textRes) {
        findText(viewId).setText(textRes);
        return this;
    }

    public BaseViewHolder setImage(int viewId, int imageRes) {
        findImage(viewId).setImageResource(imageRes);
        return this;
    }

    public BaseViewHolder setImage(int viewId, String url) {
        GlideUtil.getInstance().loadImage(itemView.getContext(), findImage(viewId), url);
        return this;
    }
}
