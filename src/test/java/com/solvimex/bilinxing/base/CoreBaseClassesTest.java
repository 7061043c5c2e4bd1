/*
 * Boots ErBanApp from the manifest and drives one MyActivity subclass and one BaseBottomDialog
 * subclass through their life cycles. The activity test seeds a shared-preference value before
 * setup so initView can show it. It then toggles the switch, taps a row that opens the next screen
 * and leaves through the title bar. The dialog is shown on a bare FragmentActivity and dismissed
 * through its own button. A second test types a six-digit parent code, changes it and types it
 * again, and checks the screen moves to its confirmation step.
 */
package com.solvimex.bilinxing.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.union.roommanager.SatisfyConditionDialog;
import com.solvimex.bilinxing.business.my.youngpersonmodel.JaZhangMiMaActivity;
import com.solvimex.bilinxing.business.my.youngpersonmodel.JiaZhangSettingActivity;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;

/**
 * ErBanApp comes up from the manifest; a MyActivity subclass binds its views, reads its setting in initView, answers
 * its @OnClick and leaves through the title bar; a BaseBottomDialog subclass fills its view in bindView and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreBaseClassesTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void appActivityAndDialogRun() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ErBanApp);
        assertSame(RuntimeEnvironment.getApplication(), ErBanApp.instance);
        // Runs the work queued on the main looper during start-up before checking that
        // initialisation succeeded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ErBanApp.instance.isInitSuccessGame());

        // Stored before the screen is built, so initView finds "1" and shows the switch on.
        SharedPreferenceUtil.put(ErBanApp.instance, "is_switch", "1");
        JiaZhangSettingActivity screen = Robolectric.buildActivity(JiaZhangSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The application tracks the resumed activity, and once the looper has run it must be this
        // screen.
        assertSame(screen, ErBanApp.instance.onResumedAcitivity);
        Switch youth = screen.findViewById(R.id.switch1);
        assertTrue(youth.isChecked());
        youth.setChecked(false);
        // Turning the switch off writes "0" to the same key at once.
        assertEquals("0", SharedPreferenceUtil.get(screen, "is_switch", ""));
        screen.findViewById(R.id.rl_chongzhi).performClick();
        assertEquals(JaZhangMiMaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ((TitleBar) screen.findViewById(R.id.title_bar)).getLeftView().performClick();
        // The title bar's left view finishes the screen.
        assertTrue(screen.isFinishing());

        // A plain FragmentActivity is enough to host the dialog's fragment manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SatisfyConditionDialog dialog = new SatisfyConditionDialog();
        // The content is set before show, so bindView has text to put into tvContent.
        dialog.setContent("rules text");
        dialog.show(host.getSupportFragmentManager());
        // Lets the fragment transaction from show commit so the dialog and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("rules text", ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        dialog.getView().findViewById(R.id.tvIKnow).performClick();
        // Runs the dismissal transaction before checking that the fragment was removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void parentCodeRetypedBeforeNextStillAsksForItsConfirmation() {
        JaZhangMiMaActivity screen = Robolectric.buildActivity(JaZhangMiMaActivity.class).setup().get();
        // The code view's first child is the EditText that takes all the digits.
        EditText digits = (EditText) ((ViewGroup) screen.findViewById(R.id.verificationcodeview)).getChildAt(0);
        digits.setText("123456");
        digits.setText("12345"); // the last digit deleted and typed again
        digits.setText("123456");
        screen.findViewById(R.id.tv_xiayibu).performClick();
        assertFalse(screen.isFinishing());
        // Instead of finishing, the screen must now show the confirmation prompt for the code.
        assertEquals(screen.getString(R.string.keke_create_pwd2), ((TextView) screen.findViewById(R.id.tv_show)).getText().toString());
    }
}
