/*
 * Robolectric tests of union membership, each on a fresh JMeRig. Its backend state keeps unions as
 * maps with members and applies sets, and keeps room occupants in roomMembers. Two tests open
 * UnionDetailsActivity for a union owned by another user, first to apply to join and then to see
 * an in-room member marked online. The third test opens SigApplyFixActivity as the owner to accept
 * a pending ask.
 */
package com.solvimex.bilinxing.business.my.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.signingsystem.SigApplyFixActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Start;

/** J33: a non-member's union details offer "apply to join"; the tap files the request with the server and says so. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J33UnionJoinTest {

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
    public void applyToJoinFromDetails() throws Exception {
        // The owner is a separate user made with addUser, so the rig's own user is a non-member
        // and should see the apply button.
        String id = rig.backend.state.addUnion("union_a", rig.addUser("5551001", "boss"));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UnionDetailsActivity.class).putExtra("union_id_key", id);
        UnionDetailsActivity details = JMeRig.open(UnionDetailsActivity.class, in);
        assertTrue(JMeRig.waitFor(() -> "union_a".equals(JMeRig.text(details, R.id.tvUnionName))));
        // The id is shown with the prefix "ID U", and the union has one member, the owner.
        assertEquals("ID U" + id, JMeRig.text(details, R.id.tvUnionId));
        assertEquals("1", JMeRig.text(details, R.id.tvUnionPeopleNum));
        View apply = details.findViewById(R.id.tvApplyJoin);
        assertEquals(View.VISIBLE, apply.getVisibility());

        apply.performClick();
        String sent = details.getString(R.string.common_union_sqcgddhzty);
        // The success toast is the common_union_sqcgddhzty string, after which the backend lists
        // the rig's user as the only applicant.
        assertTrue(JMeRig.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Set.of(rig.me), rig.backend.state.unions.get(0).get("applies"));
    }

    @Test
    public void aMemberInARoomShowsOnline() throws Exception {
        String boss = rig.addUser("5551001", "boss");
        String id = rig.backend.state.addUnion("union_a", boss);
        // Puts the owner in room "9", creating that room's set on first use, so the details should
        // show the owner online.
        rig.backend.state.roomMembers.computeIfAbsent("9", k -> new LinkedHashSet<>()).add(boss);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UnionDetailsActivity.class).putExtra("union_id_key", id);
        UnionDetailsActivity details = JMeRig.open(UnionDetailsActivity.class, in);
        RecyclerView members = details.findViewById(R.id.rvUnionMember);
        assertTrue(JMeRig.waitFor(() -> members.getChildCount() == 1 && members.getChildAt(0).findViewById(R.id.vOnLineYes) != null));
        assertEquals(View.VISIBLE, members.getChildAt(0).findViewById(R.id.vOnLineYes).getVisibility());
        // Online shows vOnLineYes and makes vOnLineNo invisible rather than gone.
        assertEquals(View.INVISIBLE, members.getChildAt(0).findViewById(R.id.vOnLineNo).getVisibility());
    }

    @Test
    public void anAcceptedAskLeavesTheAsks() throws Exception {
        String joiner = rig.addUser("5551001", "joiner");
        rig.backend.state.addUnion("union_a", rig.me);
        // The rig's user owns union_a, so the asks screen lists this single pending applicant.
        rig.backend.state.unions.get(0).put("applies", new LinkedHashSet<>(Set.of(joiner)));
        SigApplyFixActivity asks = JMeRig.open(SigApplyFixActivity.class, null);
        RecyclerView list = asks.findViewById(R.id.rvUnionApply);
        // shownRow returns the list row showing "joiner", or null. Accepting moves joiner into
        // members, and the row then leaves the list.
        assertTrue(JMeRig.waitFor(() -> Start.shownRow(list, "joiner") != null));
        Start.shownRow(list, "joiner").findViewById(R.id.btnTongyiController).performClick();
        assertTrue(JMeRig.waitFor(() -> ((Set<?>) rig.backend.state.unions.get(0).get("members")).contains(joiner)));
        assertTrue(JMeRig.waitFor(() -> Start.shownRow(list, "joiner") == null));
    }
}
