/*
 * Opens MyToolsActivity against backend state holding the user's gifts, pearl gifts or tools, and
 * checks what its srv list shows. count counts only bound rows that carry a tv_num view, so the
 * adapter's empty-layout row counts as zero. countField finds the count input of an open
 * ToolsItemDialog.
 */
package com.solvimex.bilinxing.business.my.knapsack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J31: the backpack lists the server's gifts in it with their counts and marks new ones; an empty backpack lists nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J31BackpackTest {

    /**
     * Recreated before every test, so the bags start empty unless a test fills them.
     */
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
    public void backpackListsItsGifts() throws Exception {
        MyToolsActivity empty = JMeRig.open(MyToolsActivity.class, null);
        // The condition never holds, so this only spends the wait, giving the empty screen's load
        // time to finish before the zero count is checked.
        JMeRig.waitFor(() -> false);
        assertEquals(0, count(empty));
        assertEquals(View.GONE, empty.findViewById(R.id.ivGiftRed).getVisibility());

        // One gift with "3" available should show as "x3", and the red mark on the gift icon
        // should become visible.
        rig.backend.state.bags.put(rig.me, List.of(Map.of("gift_id", 2, "name", "gift_2", "image", "", "avail", "3", "price", "100")));
        MyToolsActivity bag = JMeRig.open(MyToolsActivity.class, null);
        RecyclerView list = bag.findViewById(R.id.srv);
        assertTrue(JMeRig.waitFor(() -> count(bag) == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("x3", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.VISIBLE, bag.findViewById(R.id.ivGiftRed).getVisibility());
    }

    /** With no gifts in the backpack, the pearl backpack's gifts are still listed. */
    @Test
    public void pearlGiftsShowWhenTheBackpackHasNone() throws Exception {
        // The gift goes only into the pearl bag, leaving the ordinary bag empty.
        rig.backend.state.pearlBags.put(rig.me, List.of(Map.of("gift_id", 4, "name", "gift_4", "image", "", "avail", "2", "price", "10")));
        MyToolsActivity bag = JMeRig.open(MyToolsActivity.class, null);
        RecyclerView list = bag.findViewById(R.id.srv);
        assertTrue(JMeRig.waitFor(() -> count(bag) == 1));
        assertEquals("x2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aCountTooLongForANumberStopsAtTheTotal() throws Exception {
        // Mutable collections are used, and isGift false opens the tools list instead of the
        // gifts.
        rig.backend.state.userTools.put(rig.me, new ArrayList<>(List.of(new HashMap<>(Map.of("goods_id", 7, "user_pack_id", "p7", "name", "tool_7", "data_image", "", "num", 5)))));
        MyToolsActivity tools = JMeRig.open(MyToolsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyToolsActivity.class).putExtra("isGift", false));
        RecyclerView list = tools.findViewById(R.id.srv);
        assertTrue(JMeRig.waitFor(() -> count(tools) == 1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(JMeRig.waitFor(() -> countField(tools) != null));
        EditText count = countField(tools);
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), and the field is expected to
        // fall back to the tool's total of 5.
        count.setText("99999999999");
        assertEquals("5", count.getText().toString());
    }

    /** The count field of the open use dialog, or null. */
    private static EditText countField(MyToolsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsItemDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_chose_num);
            }
        }
        return null;
    }

    /** The gift rows shown (the adapter's empty-layout row is not one). */
    private static int count(MyToolsActivity a) {
        RecyclerView list = a.findViewById(R.id.srv);
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // Positions without a bound holder add nothing, so the count covers only rows laid out
            // at the time.
            n += h != null && h.itemView.findViewById(R.id.tv_num) != null ? 1 : 0;
        }
        return n;
    }
}
