package com.solvimex.bilinxing.business.bangdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solvimex.bilinxing.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendRule;
import start.Start;

/**
 * Rankings screen: its first list is the charm ranking from the stand-in, top three in the header and the rest in the
 * list from rank 4, each with its gap to the one above; users without charm are not ranked.
 */
@RunWith(RobolectricTestRunner.class)
public class J9RankingTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startBackend() throws Exception {
        Map<String, Object> me = null;
        String[] names = {"rank_c", "rank_a", "rank_none", "rank_b", "rank_d"};
        long[] charm = {650, 900, 0, 700, 100};
        for (int i = 0; i < names.length; i++) {
            me = backend.state.addAccount("1380000003" + i, "pw", names[i]);
            me.put("charm_balance", charm[i]);
        }
        BackendRule.signIn(me);
    }

    @Test
    public void charmRankingShowsTopThreeThenTheRestWithGaps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false);
        Activity bang = Robolectric.buildActivity(NewFhBangActivity.class, intent).setup().get();
        Start.await(100, () -> Start.texts(bang).contains("rank_c"));
        List<String> texts = Start.texts(bang);
        assertTrue(texts.toString(), texts.indexOf("rank_a") >= 0 && texts.indexOf("rank_b") >= 0 && texts.indexOf("rank_c") >= 0);
        assertTrue(texts.toString(), !texts.contains("rank_none"));
        // 900, 700, 650: the second is 200 below the first, the third 50 below the second
        String below = bang.getString(R.string.jushang);
        assertEquals(below + "200", texts.get(texts.indexOf("rank_b") + 1));
        assertEquals(below + "50", texts.get(texts.indexOf("rank_c") + 1));
        // the rest in the list below, ranked from 4: rank_d 550 below rank_c
        int d = texts.indexOf("rank_d");
        assertEquals(List.of("4", "rank_d", "550"), texts.subList(d - 1, d + 2));
    }
}
