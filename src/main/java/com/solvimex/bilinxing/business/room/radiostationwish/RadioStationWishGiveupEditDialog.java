/*
 * The constructor fills in the message and both buttons from the given context's strings. Only the
 * confirming button gets a click listener here. That listener dismisses the dialog first and then
 * calls the listener, if one is set.
 */
package com.solvimex.bilinxing.business.room.radiostationwish;

import android.content.Context;
import android.view.View;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

/**
 * Asks whether to give up the wish being set; confirm closes it and tells the OnConfirmListener.
 */
public class RadioStationWishGiveupEditDialog extends BaseSystemTitleDialog {
    /**
     * Optional. The click reads this field at the moment of the tap, so it can be set at any time
     * before then, and if it is null the callback is skipped.
     */
    private OnConfirmListener onConfirmListener;

    public RadioStationWishGiveupEditDialog(Context context) {
        // The text is resolved once, from the context passed in, when the dialog is constructed.
        setCon(context.getString(R.string.fangqi));
        setzClick(context.getString(R.string.logon_actionbar_qx));
        setyClick(context.getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with the dialog already closing.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.callback();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void callback();
    }
}
