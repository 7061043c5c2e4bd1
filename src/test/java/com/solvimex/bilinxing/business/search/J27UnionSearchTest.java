/*
 * Drives the search screen's union tab against the backend rule's server state. Setup stores two
 * unions, and the test types a fragment, switches to the union tab by its label, and waits for the
 * rows. It then checks that only the matching union is listed, taps that union's row and checks
 * which screen starts next.
 */
package com.solvimex.bilinxing.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.solvimex.bilinxing.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/** Search screen, union tab: a union is found by part of its name, others are not, and its row opens the union's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27UnionSearchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startBackend() throws Exception {
        // The value returned by signIn is passed straight to addUnion with the union's name, and
        // the search then runs as that signed-in user.
        backend.state.addUnion("star_union", backend.signIn("13800002711", "union_finder"));
        // moon_union shares no text with "star", so its absence shows that the results are
        // filtered by the query.
        backend.state.addUnion("moon_union");
    }

    @Test
    public void findsAUnionByNameAndOpensItsPage() throws Exception {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.ed)).setText("star");
        // The tab is chosen by finding, inside mag_title, the view whose text equals the union
        // tab's label string, and clicking it.
        Start.click(Start.find(find.findViewById(R.id.mag_title), find.getString(R.string.main_home_gh)));
        Start.await(() -> Start.texts(find).contains("star_union"));
        assertTrue(Start.texts(find).toString(), Start.texts(find).contains("star_union"));
        assertFalse(Start.texts(find).contains("moon_union"));

        Start.click(Start.find(find.getWindow().getDecorView(), "star_union"));
        // waitNext is given 3000 as its limit for the screen the row click starts.
        Intent page = Start.waitNext(find, 3000);
        assertEquals("com.solvimex.bilinxing.business.my.union.UnionHomeActivity", page.getComponent().getClassName());
    }
}
