/* Stand-in for SuperBottomSheet (com.andrefrsousa.superbottomsheet needs Material and androidx): a dialog fragment
   shown at the bottom of the screen at its expanded height, with the dim, colour, corners and cancel rules the
   subclass gives; only the members this project calls. */
package com.andrefrsousa.superbottomsheet;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class SuperBottomSheetFragment extends DialogFragment {

    public float getDim() {
        return 0.6f;
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public float getCornerRadius() {
        return 0;
    }

    public int getPeekHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    public boolean isSheetCancelable() {
        return true;
    }

    public boolean isSheetCancelableOnTouchOutside() {
        return true;
    }

    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    public boolean animateCornerRadius() {
        return true;
    }

    public boolean animateStatusBar() {
        return true;
    }

    /**
     * The window is set once, at the peek height or the always-expanded height, with no dragging
     * between them; the status bar colour and both animate flags are never read, unlike the
     * library's draggable sheet.
     */
    @Override
    public void onStart() {
        if (getDialog() != null) {
            setCancelable(isSheetCancelable());
            getDialog().setCanceledOnTouchOutside(isSheetCancelableOnTouchOutside());
            Window w = getDialog().getWindow();
            float r = getCornerRadius();
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getBackgroundColor());
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            w.setBackgroundDrawable(bg);
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, isSheetAlwaysExpanded() ? getExpandedHeight() : getPeekHeight());
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(getDim());
        }
        super.onStart();
    }
}
