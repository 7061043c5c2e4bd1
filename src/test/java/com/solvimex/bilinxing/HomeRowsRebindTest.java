/*
 * Robolectric tests that place home-list adapters in a bare RecyclerView on a plain
 * FragmentActivity and check how their rows behave. The find test builds an account and a room on
 * the backend rule's state and clicks a card's room button, expecting the started intent to carry
 * that room's id. Each rebind test calls setData twice on one SwiRcyAdapter, first with an entry
 * that has an extra part (voice clip, tag) and then with one that lacks it. It uses assertSame on
 * the single child to prove that the same row view was bound again, and then checks that the extra
 * part is no longer shown.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.bean.HomeFindMengXinBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.item.CBDItemList;
import com.solvimex.bilinxing.main.adapter.HomeFindXindongAdapter;
import com.solvimex.bilinxing.main.bean.OrderNewTypeItemBean;
import com.solvimex.bilinxing.main.cell.HomeOrderNewItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/** Home rows and adapters: a row rebound to another entry shows only that entry; a card's room button opens the room. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeRowsRebindTest {

    /**
     * The find test adds accounts, a room and its members to this rule's state, and the order test
     * builds its voice clip address from the rule's base URL.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** A list on a new screen, showing the adapter's rows. */
    private static RecyclerView list(Activity screen, RecyclerView.Adapter<?> adapter) {
        // The layout manager is set before the adapter, and setContentView attaches the list to
        // the screen. Without that attachment no layout pass runs, getChildCount stays 0, and
        // every await on children would time out.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        return list;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the row has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void findCardOfAUserWithoutPicturesOpensTheirRoom() throws Exception {
        server.signInForRoom("13800084001", "me84");
        String host = (String) server.state.addAccount("13800084002", "pw", "host84").get("user_id");
        String room = (String) server.state.addRoom(host, "room84").get("room_id");
        // Puts the host in the server's member list for the room, so the room the card points at
        // has its host in it.
        server.state.roomMembers.get(room).add(host);
        // The ids are spliced in without quotes, so they are read as JSON numbers when they are
        // all digits. The entry carries no picture fields, which is the case the test name
        // describes.
        HomeFindMengXinBean.ListBean user = new Gson().fromJson("{\"user_id\":" + host + ",\"nickname\":\"host84\",\"gender\":2,\"room_id\":" + room + "}",
                HomeFindMengXinBean.ListBean.class);
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = list(screen, new HomeFindXindongAdapter(R.layout.item_home_find_xindong, new ArrayList<>(List.of(user)), screen));
        Start.await(() -> list.getChildCount() > 0);
        // performClick calls the button's listener directly, with no hit test or layout check on
        // the button.
        list.getChildAt(0).findViewById(R.id.tvQuZhaoTa).performClick();
        // Waits up to 15000 ms for the next started screen, the longest wait in this file.
        Intent open = Start.waitNext(screen, 15000);
        assertNotNull(open);
        assertEquals(room, open.getStringExtra("room_id"));
    }

    @Test
    public void orderRowReboundToASkillWithoutVoiceShowsNoClip() throws Exception {
        Gson gson = new Gson();
        OrderNewTypeItemBean voiced = gson.fromJson("{\"nickname\":\"singer\",\"room_id\":\"0\",\"online\":\"1\",\"skill_voice_url\":\"" + server.baseUrl()
                + "files/voice.mp3\",\"skill_voice_time\":9}", OrderNewTypeItemBean.class);
        OrderNewTypeItemBean plain = gson.fromJson("{\"nickname\":\"gamer\",\"room_id\":\"0\",\"online\":\"1\"}", OrderNewTypeItemBean.class);
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        RecyclerView list = list(Robolectric.buildActivity(FragmentActivity.class).setup().get(), adapter);
        adapter.setData(List.of(new HomeOrderNewItem(voiced, "1")));
        // The row is captured only once it shows "singer", so that the first bind has finished.
        Start.await(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.tvNickName).equals("singer"));
        View row = list.getChildAt(0);
        adapter.setData(List.of(new HomeOrderNewItem(plain, "1")));
        Start.await(() -> text(list.getChildAt(0), R.id.tvNickName).equals("gamer"));
        // This proves the view was rebound and not recreated; a fresh view would pass the next
        // check without testing leftover state.
        assertSame(row, list.getChildAt(0));
        // isShown is false if cellAudio or any of its ancestors is not VISIBLE.
        assertFalse(row.findViewById(R.id.cellAudio).isShown());
    }

    @Test
    public void roomRowReboundToARoomWithoutTagShowsNoTag() throws Exception {
        Gson gson = new Gson();
        MainSyntheticalBean tagged = gson.fromJson("{\"name\":\"room_a\",\"tag_name\":\"tag_a\",\"tag_color\":\"#FF8800\"}", MainSyntheticalBean.class);
        MainSyntheticalBean untagged = gson.fromJson("{\"name\":\"room_b\"}", MainSyntheticalBean.class);
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        RecyclerView list = list(screen, adapter);
        // setType's result goes straight into List.of, so both binds use the HOT item type and can
        // share one view.
        adapter.setData(List.of(new CBDItemList(screen, tagged).setType(CBDItemList.HOT)));
        Start.await(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.tv_title).equals("room_a"));
        View row = list.getChildAt(0);
        adapter.setData(List.of(new CBDItemList(screen, untagged).setType(CBDItemList.HOT)));
        Start.await(() -> text(list.getChildAt(0), R.id.tv_title).equals("room_b"));
        assertSame(row, list.getChildAt(0));
        assertFalse(row.findViewById(R.id.tv_tag).isShown());
    }
}
