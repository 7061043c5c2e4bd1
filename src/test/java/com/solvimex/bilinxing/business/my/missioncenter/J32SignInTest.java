/*
 * Robolectric tests of the sign-in flow, each on a fresh JMeRig whose backend state holds sign-in
 * day counts and user maps with pearl balances. Two tests open MissionActivity, find the sign-in
 * card in list row 0 through card(), and find its NewUserSignInDialog through dialog(). One test
 * opens SignInActivity with a week built by hand and closes the page while its request is in
 * flight. The last test builds a SignInCell by hand and feeds it a MissionCenterBean parsed with
 * Gson. Both helpers return null until their view exists, so each is first called inside
 * JMeRig.waitFor before its result is used.
 */
package com.solvimex.bilinxing.business.my.missioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.MissionCenterBean;
import com.solvimex.bilinxing.bean.SiginInBean;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.missioncenter.cell.SignInCell;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.Start;

/** J32: the mission centre's sign-in card signs today in through its dialog; the server pays the day's pearls and the card shows signed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J32SignInTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void signInFromTheMissionCentre() throws Exception {
        // Two days are already signed, so signing today should make the count 3 and change the
        // card's text from "qiandao" to "yiqiandao".
        rig.backend.state.signInDays.put(rig.me, 2);
        MissionActivity missions = JMeRig.open(MissionActivity.class, null);
        RecyclerView list = missions.findViewById(R.id.list);
        assertTrue(JMeRig.waitFor(() -> card(list) != null));
        TextView sign = card(list).findViewById(R.id.tv_qd_qd);
        assertEquals("qiandao", sign.getText().toString());
        sign.performClick();
        assertTrue(JMeRig.waitFor(() -> dialog(missions) != null));
        // Confirming in the dialog sends the sign-in; the checks below read the backend state it
        // changed.
        dialog(missions).getView().findViewById(R.id.bt_confirm).performClick();

        // Taken once, so the wait below reads pearl_balance from this same map object as the
        // request updates it.
        Map<String, Object> me = rig.backend.state.users.get(rig.me);
        // The value is cast to Number and compared as a long, so the check holds whatever numeric
        // type the backend stores; 30 is the expected balance after the day's reward.
        assertTrue(JMeRig.waitFor(() -> ((Number) me.get("pearl_balance")).longValue() == 30));
        assertEquals(3, (int) rig.backend.state.signInDays.get(rig.me));
        // The card is looked up again on every poll, because after the refresh row 0 may be bound
        // to a different view.
        assertTrue(JMeRig.waitFor(() -> card(list) != null && "yiqiandao".equals(((TextView) card(list).findViewById(R.id.tv_qd_qd)).getText().toString())));
    }

    /** In the sign-in dialog, the day to sign next does not look signed; the days signed do. */
    @Test
    public void dayToSignNextDoesNotLookSigned() throws Exception {
        // With 2 days signed, day 2 should show the signed overlay and day 3, the next to sign,
        // should not.
        rig.backend.state.signInDays.put(rig.me, 2);
        MissionActivity missions = JMeRig.open(MissionActivity.class, null);
        RecyclerView list = missions.findViewById(R.id.list);
        assertTrue(JMeRig.waitFor(() -> card(list) != null));
        card(list).findViewById(R.id.tv_qd_qd).performClick();
        assertTrue(JMeRig.waitFor(() -> dialog(missions) != null));
        View days = dialog(missions).getView();
        assertEquals(View.VISIBLE, days.findViewById(R.id.sing_in_item2).findViewById(R.id.rl_have_sign_in).getVisibility());
        assertEquals(View.GONE, days.findViewById(R.id.sing_in_item3).findViewById(R.id.rl_have_sign_in).getVisibility());
    }

    /** The sign-in page closed before its check-in answer comes shows no reward dialog on the closed page. */
    @Test
    public void pageClosedBeforeTheCheckInAnswerShowsNoDialog() throws Exception {
        // A seven-day week is built by hand with day i paying 10*i pearls (for example, day_3 pays
        // "30"), and SignInActivity receives it through the SiGINBEAN extra.
        SiginInBean week = new SiginInBean();
        week.setList(new ArrayList<>());
        for (int i = 1; i <= 7; i++) {
            SiginInBean.siginInList day = new SiginInBean.siginInList();
            day.setDay("day_" + i);
            day.setPearl_number(String.valueOf(10 * i));
            week.getList().add(day);
        }
        SignInActivity page = JMeRig.open(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra(SignInActivity.SiGINBEAN, week));
        // Starts the check-in request, then closes the page at once, so the answer arrives after
        // the page is already finishing.
        page.findViewById(R.id.SignIn_tv).performClick();
        page.findViewById(R.id.SignIn_rl_bg).performClick(); // a tap on the background closes the page
        assertTrue(page.isFinishing());
        // The backend did record one signed day, which shows the answer was produced even though
        // the page had closed.
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.signInDays.getOrDefault(rig.me, 0) == 1));
        // settle lets the answer's callbacks run first, so the check covers any dialog they would
        // have shown.
        Start.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignInDialog);
    }

    /** The mission centre's sign-in cell shows the server's week as it came, and leaves the server's days as they are. */
    @Test
    public void signInCellShowsTheServersWeek() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An anonymous SignInCell whose initializer adds by hand each child view with an id the
        // cell looks up, so no layout file is needed.
        SignInCell cell = new SignInCell(context) {
            {
                setOrientation(VERTICAL);
                // Two RecyclerViews, each a fixed 200 high, so their rows can be laid out and
                // bound within the 600-high measure below.
                for (int id : new int[]{R.id.rvSevenDays, R.id.rvSpeed}) {
                    RecyclerView rows = new RecyclerView(context);
                    rows.setId(id);
                    addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, 200));
                }
                for (int id : new int[]{R.id.rlSignin, R.id.rlReceiveGift, R.id.rlLock}) {
                    RelativeLayout button = new RelativeLayout(context);
                    button.setId(id);
                    addView(button);
                }
                for (int id : new int[]{R.id.tvSignIn, R.id.tvSignInMantle}) {
                    TextView text = new TextView(context);
                    text.setId(id);
                    addView(text);
                }
                onFinishInflate(); // as when inflated from a layout
            }
        };
        // Seven week days with sign and active both 0 and desc values day_1 to day_7, with today
        // not signed.
        StringBuilder json = new StringBuilder("{\"isSignOfToday\":0,\"canGetGfit\":0,\"weeks\":[");
        for (int i = 1; i <= 7; i++) {
            json.append(i > 1 ? "," : "").append("{\"sign\":0,\"active\":0,\"desc\":\"day_").append(i).append("\"}");
        }
        MissionCenterBean bean = new Gson().fromJson(json.append("]}").toString(), MissionCenterBean.class);
        cell.setData(bean);
        // An exact 700 by 600 measure and layout makes the RecyclerViews create view holders;
        // without it, findViewHolderForAdapterPosition returns null.
        cell.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, 700, 600);
        RecyclerView days = cell.findViewById(R.id.rvSevenDays);
        for (int i = 0; i < 7; i++) {
            assertEquals("day_" + (i + 1), ((TextView) days.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvContent)).getText().toString());
            // The bean's days still have sign and active at 0 after setData, which shows the cell
            // did not rewrite the data it was given.
            assertEquals(0, bean.getWeeks().get(i).getSign());
            assertEquals(0, bean.getWeeks().get(i).getActive());
        }
    }

    /**
     * Row 0 counts as the card only once it is bound and holds tv_qd_qd; otherwise this returns
     * null, so the waits keep polling.
     */
    private static android.view.View card(RecyclerView list) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        return h == null || h.itemView.findViewById(R.id.tv_qd_qd) == null ? null : h.itemView;
    }

    /**
     * Returns the first NewUserSignInDialog among the activity's fragments whose view exists, or
     * null if there is none, including before the dialog is created.
     */
    private static NewUserSignInDialog dialog(MissionActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewUserSignInDialog && f.getView() != null) {
                return (NewUserSignInDialog) f;
            }
        }
        return null;
    }
}
