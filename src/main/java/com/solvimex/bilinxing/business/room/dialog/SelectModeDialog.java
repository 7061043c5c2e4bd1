/*
 * Offers three mode choices and a cancel button in a bottom dialog. Each mode tap reports a fixed
 * code to the listener: "1", "2" or "3". Mode taps do not close the dialog; only cancel dismisses
 * it. The views are looked up with findViewById in bindView rather than through annotations.
 */
package com.solvimex.bilinxing.business.room.dialog;

import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;

public class SelectModeDialog extends BaseBottomDialog {
    private TextView tvCancel;
    private TextView tvModeNormal;
    private TextView tvModePK;
    private TextView tvModeHeat;
    /**
     * Optional; while it is null, mode taps do nothing.
     */
    private OnClickSelectModeListener onClickSelectModeListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_mode;
    }

    @Override
    public void bindView(View v) {
        // Each cast assumes the id exists in dialog_select_mode and is a TextView.
        tvCancel = (TextView) v.findViewById(R.id.tvCancel);
        tvModeNormal = (TextView) v.findViewById(R.id.tvModeNormal);
        tvModePK = (TextView) v.findViewById(R.id.tvModePK);
        tvModeHeat = (TextView) v.findViewById(R.id.tvModeHeat);

        // The listener field is read at click time, so setting it after the dialog is shown still
        // takes effect.
        tvModeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickSelectModeListener != null) {
                    // tvModeNormal reports "1", tvModePK reports "2" and tvModeHeat reports "3";
                    // callers match on these strings.
                    onClickSelectModeListener.callback("1");
                }
            }
        });

        tvModePK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickSelectModeListener != null) {
                    onClickSelectModeListener.callback("2");
                }
            }
        });

        tvModeHeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickSelectModeListener != null) {
                    onClickSelectModeListener.callback("3");
                }
            }
        });

        // The only control that closes the dialog itself.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnClickSelectModeListener(OnClickSelectModeListener onClickSelectModeListener) {
        this.onClickSelectModeListener = onClickSelectModeListener;
    }

    /**
     * Receives the mode code as a string and decides what to do with the dialog.
     */
    public interface OnClickSelectModeListener {
        void callback(String operation);
    }
}
