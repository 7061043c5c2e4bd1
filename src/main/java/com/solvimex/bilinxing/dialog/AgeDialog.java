/*
 * A centered BaseBottomDialog that reuses the system title layout. bindView hides the title and
 * content views and turns the two buttons into the two gender choices. A tap hands that choice's
 * text to the VuleCalBack but does not close the dialog. Closing it later calls the dismiss
 * listener after the base class has handled the dismissal.
 */
package com.solvimex.bilinxing.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.listener.VuleCalBack;

/**
 * Gender choice of the sign-up data: the chosen text (logon_actionbar_xb1 or _xb2) goes to the
 * VuleCalBack; closing the dialog tells the OnGenderDismissListener.
 */
public class AgeDialog extends BaseBottomDialog {
    /**
     * Both listeners are optional, and a null one is simply skipped.
     */
    private VuleCalBack onTaskLine;
    private OnGenderDismissListener onGenderDismissListener;

    public AgeDialog() {
        // Set in the constructor, so the gravity is in place before the dialog is shown.
        setGravity(Gravity.CENTER);
    }

    public void setOnTaskLine(VuleCalBack onTaskLine) {
        this.onTaskLine = onTaskLine;
    }

    public void setOnGenderDismissListener(OnGenderDismissListener listener) {
        onGenderDismissListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_base_title_system;
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.title).setVisibility(View.GONE);
        v.findViewById(R.id.content).setVisibility(View.GONE);
        choice((TextView) v.findViewById(R.id.tv_z), getString(R.string.logon_actionbar_xb1));
        choice((TextView) v.findViewById(R.id.tv_y), getString(R.string.logon_actionbar_xb2));
    }

    /**
     * text is final and captured per call, so each button reports its own string.
     */
    private void choice(TextView tv, final String text) {
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTaskLine != null) {
                    // The receiver gets the displayed text, not a code, so it has to compare
                    // against the same string resources.
                    onTaskLine.finsh(text);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Base dismissal runs first, and only then is the listener told.
        super.onDismiss(dialog);
        if (onGenderDismissListener != null) {
            onGenderDismissListener.callback();
        }
    }

    public interface OnGenderDismissListener {
        void callback();
    }
}
