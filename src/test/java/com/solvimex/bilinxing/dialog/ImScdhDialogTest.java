package com.solvimex.bilinxing.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solvimex.bilinxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Under ErBanApp from the manifest, the dialog inflates its layout from the build's resources and ButterKnife binds it. */
@RunWith(RobolectricTestRunner.class)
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
