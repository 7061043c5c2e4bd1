/*
 * Seeds a union of four accounts through the backend rule, opens the union's page, and taps its
 * all-members entry. On the members page that this opens, it checks the layout of each member's
 * row and of the search cell. Finally it searches for one name and checks that the list narrows.
 * Waiting, tapping, measuring and screenshots all go through the Start helpers.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.business.my.union.UnionDetailsActivity;
import com.solvimex.bilinxing.business.my.union.cell.SearchCell;
import com.solvimex.bilinxing.business.my.union.unionmember.UnionMemberActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * By touches on the start's 320x470 window: the union's members page, reached from the union's page,
 * shows each member's row as the picture, then the name with the gender mark and the role on one line and the ID
 * under it, all whole and apart (item_union_member_content); its search cell stands above the list with its hint
 * whole, and a name searched for narrows the list (activity_union_member).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnionMemberPageRowsTest {

    /**
     * Its state is seeded with the accounts and the union before any screen is opened.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * This runs after each test, failed ones included, and clears the loading dialog, room and
     * signed-in user held by singletons so they don't carry over into the next test.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }


    @Test
    public void membersRowsShowPictureNameGenderRoleAndIdWithTheSearchAbove() throws Exception {
        // The signed-in account's name, president67, is expected in the list next to the three
        // accounts added below.
        String me = server.signIn("13800067201", "president67");
        String ava = (String) server.state.addAccount("13800067202", "pw", "Ava").get("user_id");
        String bo = (String) server.state.addAccount("13800067203", "pw", "Bo").get("user_id");
        String cy = (String) server.state.addAccount("13800067204", "pw", "Cy").get("user_id");
        // One member is given gender 2, so the rows do not all share one gender value.
        server.state.users.get(ava).put("gender", 2);
        String union = server.state.addUnion("union_67", me, ava, bo, cy);
        Activity details = Start.open(new Intent(RuntimeEnvironment.getApplication(), UnionDetailsActivity.class).putExtra("union_id_key", union));
        View all = details.findViewById(R.id.tvAllMember);
        // The entry must be shown and layout settled before the tap, so the touch lands on its
        // final place.
        Start.await(all::isShown);
        Start.settle();
        // The activity the tap started must be the members page.
        Activity page = Start.tap(details, all);
        assertTrue(page.getClass().getName(), page instanceof UnionMemberActivity);
        RecyclerView list = page.findViewById(R.id.rvContent);
        String[] names = {"president67", "Ava", "Bo", "Cy"};
        // All four names must be found in the list before any row is measured.
        Start.await(() -> {
            for (String n : names) {
                if (Start.find(list, n) == null) {
                    return false;
                }
            }
            return true;
        });
        Start.settle();
        Start.png(page, new File("/tmp/union-member-rows.png"));

        for (String name : names) {
            View r = Start.shownRow(list, name);
            // A row that is not shown fails with the member's name as its message.
            assertNotNull(name, r);
            View head = r.findViewById(R.id.ivHead), nick = r.findViewById(R.id.tvNickName), gender = r.findViewById(R.id.ivGender),
                    role = r.findViewById(R.id.tvRole), id = r.findViewById(R.id.tvId);
            // None of the five parts may overlap another.
            Start.apart(head, nick, gender, role, id);
            Start.inOrder(false, head, nick, gender, role); // picture, then name, gender mark and role on one line
            // The ID line must also come after the picture, left to right.
            Start.inOrder(false, head, id);
            Start.inOrder(true, nick, id); // the ID under the name
            Rect n = Start.at(nick), g = Start.at(gender), o = Start.at(role);
            // The gender mark and the role count as on the name's line when each one's vertical
            // centre lies strictly between the name's top and bottom; with a name from 10 to 30, a
            // centre at 20 passes and one at 30 fails.
            assertTrue(name + " " + n + " " + g + " " + o, g.centerY() > n.top && g.centerY() < n.bottom && o.centerY() > n.top && o.centerY() < n.bottom);
            // The picture must be at least twice as wide as the gender mark and at least as tall
            // as the name.
            assertTrue(name + " picture " + head.getWidth(), head.getWidth() >= 2 * gender.getWidth() && head.getHeight() >= n.height());
            // Only the three text views are checked for clipping.
            for (View t : new View[]{nick, role, id}) {
                assertTrue(name + " " + ((TextView) t).getText(), Start.whole(t));
            }
        }

        SearchCell search = page.findViewById(R.id.searchCell);
        EditText edit = search.getEditText();
        Start.inWindow(search, edit);
        // From top to bottom, the order is title bar, then search cell, then list.
        Start.inOrder(true, page.findViewById(R.id.titleBar), search, list);
        String hint = edit.getHint().toString();
        // The hint's measured width must fit in the width left after the total left and right
        // padding; a 200 px field with 16 px on each side leaves 168 px.
        assertTrue(hint + " in " + edit.getWidth(),
                edit.getPaint().measureText(hint) <= edit.getWidth() - edit.getTotalPaddingLeft() - edit.getTotalPaddingRight());

        // The field is touched first, as a finger would before typing.
        Start.touchInWindow(edit);
        edit.setText("Bo");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        // The wait ends when a non-matching name is gone and the searched name is still listed.
        Start.await(() -> Start.find(list, "Cy") == null && Start.find(list, "Bo") != null);
        Start.settle();
        Start.png(page, new File("/tmp/union-member-search.png"));
        // The other non-matching member must be gone as well.
        assertNull(Start.find(list, "Ava"));
        // The row that remains must still show its name inside the window.
        Start.inWindow(Start.shownRow(list, "Bo").findViewById(R.id.tvNickName));
    }
}
