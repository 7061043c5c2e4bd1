/*
 * A dialog whose layout id and filling listener are given by the caller through chained setters,
 * starting from init(). The layout id is saved into the instance state and restored on recreation.
 * The listener is not saved, so after a restore the layout is inflated but no listener fills it.
 */
package com.solvimex.bilinxing.helper.nicedialog;

import android.os.Bundle;

/**
 * A BaseNiceDialog whose layout and filling are given from outside.
 */
public class NiceDialog extends BaseNiceDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current layoutId is the fallback for when the key is missing from the saved
            // bundle.
            layoutId = savedInstanceState.getInt("nice_dialog_layout_id", layoutId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("nice_dialog_layout_id", layoutId);
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener, the inflated layout is shown as it is.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
