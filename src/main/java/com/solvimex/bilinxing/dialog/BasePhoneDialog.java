/*
 * basePhoneDialog builds a BaseSystemTitleDialog with the message and button texts taken from the
 * activity's strings, then shows it on the given FragmentManager. The confirming button dismisses
 * it and then opens phone binding with an empty second argument.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

/**
 * Tells a user without a bound phone to bind one first; confirm opens phone binding.
 */
public class BasePhoneDialog {

    public static void basePhoneDialog(FragmentManager fragmentManager, final Activity activity) {
        // final, so the click listener can dismiss this same instance.
        final BaseSystemTitleDialog dialog = new BaseSystemTitleDialog();
        dialog.setCon(activity.getString(R.string.common_ndqwbdsjh));
        dialog.setzClick(activity.getString(R.string.logon_actionbar_qx));
        dialog.setyClick(activity.getString(R.string.logon_button_qd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The activity passed in serves as the launch context.
                LauncherActivity.goToBindPhoneActivity(activity, "");
            }
        });
        dialog.show(fragmentManager);
    }
}
