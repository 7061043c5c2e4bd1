package com.solvimex.bilinxing.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solvimex.bilinxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's resources reach a first-commit class: the dialog inflates its layout and ButterKnife binds it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ImScdhDialogTest {
    @Test
    public void showsItsBoundTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImScdhDialog dialog = new ImScdhDialog(activity);
        dialog.show();
        assertEquals(activity.getString(R.string.dt_schh), dialog.tvContentHh.getText().toString());
        assertEquals(activity.getString(R.string.logon_button_qd), dialog.tvYesHh.getText().toString());
    }
}
