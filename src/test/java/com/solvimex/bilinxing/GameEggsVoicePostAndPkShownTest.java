/*
 * Renders screens with native graphics and checks where views land. The game room must hand its
 * game a view size equal to the game container, the egg screen's controls must lie in the window,
 * voice post and PK choice rows must sit in a RecyclerView whose parent is srl, the PK invite's
 * tv_jj must carry a word, and the podium's rank label must fit its column on one line. Each test
 * seeds server.state, opens a screen, waits with Start.await, settles and saves a PNG of the
 * window before asserting. The @After hook stops the loading dialog and leaves the room.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.GameChatActivity;
import com.solvimex.bilinxing.activity.PhonographtActivity;
import com.solvimex.bilinxing.activity.PkChoseActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.alpha.ZaEggsActivity;
import com.solvimex.bilinxing.business.room.alpha.dialog.ZhongJiangJlDialog;
import com.solvimex.bilinxing.widget.RoomAllGiftDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.widget.PKInviteDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;

/**
 * On the start's 320x470 window, with the stand-in's data: the game room gives the game a sized
 * area with the seats and gift button reachable; the egg game's smash button, counts, winners line and records show;
 * a voice post's row and a PK choice row fit the window in lists inside their refresh layouts, and the PK invite's
 * refuse button has a word; the rankings podium's rank label reads on one line in its column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameEggsVoicePostAndPkShownTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // These two calls run after every test, including tests that never enter a room.
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
    }

    private static void png(View v, String name) throws Exception {
        // The whole window holding v is captured, not v alone, into a file named after the screen.
        Start.png(v.getRootView(), new File("/tmp/sized-" + name + ".png"));
    }

    private static Fragment shown(FragmentActivity screen, Class<?> type) {
        // The waits treat a null result as "not added yet", and the test retries until the
        // fragment appears.
        return (Fragment) Start.find(screen.getSupportFragmentManager().getFragments(), type);
    }

    @Test
    public void gameRoomGivesTheGameItsAreaWithSeatsAndGiftReachable() throws Exception {
        String me = server.signInForRoom("5554901", "me");
        String host = (String) server.state.addAccount("5554902", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "game");
        // The room type used is the first one in roomTypes with a "game" entry. get() throws when
        // there is none.
        Map<String, Object> kind = server.state.roomTypes.stream().filter(t -> t.get("game") != null).findFirst().get();
        r.put("room_type", kind);
        // The room's user_id is set to me's id as an Integer.
        r.put("user_id", Integer.parseInt(me));
        // The room is entered only after ErBanApp reports that game init succeeded.
        Start.await(() -> ErBanApp.instance.isInitSuccessGame());
        GameChatActivity room = BackendRule.enterRoom(GameChatActivity.class, (String) r.get("room_id"), String.valueOf(kind.get("id")));
        ViewGroup game = room.findViewById(R.id.game_container);
        Start.await(() -> game.getChildCount() > 0);
        Start.settle();
        png(game, "game");
        Start.inWindow(game, game.getChildAt(0));
        // the size the room hands the game when it asks for its view
        java.lang.reflect.Field app = GameChatActivity.class.getDeclaredField("mISudFSTAPP"), mg;
        // Reflection reaches the private field mISudFSTAPP, then its fsmmg field, to call
        // onGetGameViewInfo as the game would. success stores the JSON in a one-element array.
        app.setAccessible(true);
        Object sud = app.get(room);
        (mg = sud.getClass().getDeclaredField("fsmmg")).setAccessible(true);
        String[] answer = new String[1];
        ((ISudFSMMG) mg.get(sud)).onGetGameViewInfo(new ISudFSMStateHandle() {
            @Override
            public void success(String json) {
                answer[0] = json;
            }

            @Override
            public void failure(String json) {
            }
        }, "{}");
        Start.await(() -> answer[0] != null);
        // view_size must equal the container's laid-out size. For example, a container 320 wide
        // and 380 high must be reported as width 320 and height 380, and the height must be at
        // least 300.
        JSONObject size = new JSONObject(answer[0]).getJSONObject("view_size");
        assertEquals(game.getWidth() + "x" + game.getHeight(), size.getInt("width") + "x" + size.getInt("height"));
        assertTrue(size.getInt("height") >= 300);
        // The twelve views given to Start.apart are iv_zc, the eight chat_user seats, iv_gift_all,
        // ivLw and tvSendPublicScreenMsg.
        Start.apart(room.findViewById(R.id.iv_zc), room.findViewById(R.id.chat_user_1), room.findViewById(R.id.chat_user_2),
                room.findViewById(R.id.chat_user_3), room.findViewById(R.id.chat_user_4), room.findViewById(R.id.chat_user_5),
                room.findViewById(R.id.chat_user_6), room.findViewById(R.id.chat_user_7), room.findViewById(R.id.chat_user_8),
                room.findViewById(R.id.iv_gift_all), room.findViewById(R.id.ivLw), room.findViewById(R.id.tvSendPublicScreenMsg));
        // Touching iv_gift_all must open RoomAllGiftDialog among the activity's fragments.
        Start.touch(room.findViewById(R.id.iv_gift_all));
        Start.await(() -> shown(room, RoomAllGiftDialog.class) != null);
        assertNotNull(shown(room, RoomAllGiftDialog.class));
    }

    @Test
    public void eggGameShowsItsButtonCountsWinnersAndRecords() throws Exception {
        String me = server.signIn("5554911", "me");
        // The win record uses the first seeded gift's id, with num 2 and the current time divided
        // by 1000.
        String gift = String.valueOf(server.state.gifts.get(0).get("gift_id"));
        server.state.gameWins.add(new LinkedHashMap<>(Map.of("game", "egg1", "user_id", me, "gift_id", gift, "num", 2, "time", System.currentTimeMillis() / 1000)));
        ZaEggsActivity eggs = Robolectric.buildActivity(ZaEggsActivity.class, new Intent()).setup().get();
        TextView luck = eggs.findViewById(R.id.tv_xyz);
        ViewGroup winners = eggs.findViewById(R.id.tv_gun);
        // The wait needs text in tv_xyz and also at least one child in tv_gun before anything is
        // drawn.
        Start.await(() -> luck.getText().length() > 0 && winners.getChildCount() > 0);
        Start.settle();
        png(luck, "eggs");
        // Each of the six views is scrolled into view first, since the screen may be taller than
        // the 470-high window. Each is then checked to lie inside it.
        for (int id : new int[] {R.id.tv_gun, R.id.img_shishi, R.id.tv_zs, R.id.tv_xyz, R.id.tv_num_xyc, R.id.img_zjjl}) {
            View v = eggs.findViewById(id);
            Start.scrollIntoView(v);
            Start.inWindow(v);
        }
        // Touching img_zjjl must open ZhongJiangJlDialog.
        Start.touchInWindow(eggs.findViewById(R.id.img_zjjl));
        Start.await(() -> shown(eggs, ZhongJiangJlDialog.class) != null);
        assertNotNull(shown(eggs, ZhongJiangJlDialog.class));
    }

    @Test
    public void voicePostRowLiesInTheWindowInItsRefreshLayout() throws Exception {
        String me = server.signIn("5554921", "me");
        String other = (String) server.state.addAccount("5554922", "pw", "other_user").get("user_id");
        // Two posts of c_type 4 are seeded, each with a voice file and a c_voice_time of 5.
        // c_content is a JSON array string.
        for (int id = 1; id <= 2; id++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("content_id", id);
            p.put("c_type", 4);
            p.put("c_content", "[{\"mess\":\"m" + id + "\",\"type\":0}]");
            p.put("c_voice", "http://127.0.0.1/v" + id + ".wav");
            p.put("c_voice_time", 5);
            p.put("user", server.state.users.get(other));
            server.state.posts.add(p);
        }
        PhonographtActivity posts = Robolectric.buildActivity(PhonographtActivity.class).setup().get();
        RecyclerView list = posts.findViewById(R.id.list);
        // A child count above 1 means at least two rows have been laid out.
        Start.await(() -> list.getChildCount() > 1);
        Start.settle();
        png(list, "posts");
        // The list's direct parent must be the srl layout.
        assertSame(posts.findViewById(R.id.srl), list.getParent());
        View row = list.getChildAt(0);
        Start.apart(row.findViewById(R.id.iv_voice_play), row.findViewById(R.id.dianz_ll), row.findViewById(R.id.tv_name),
                row.findViewById(R.id.tv_void_time), row.findViewById(R.id.private_chat), row.findViewById(R.id.share_tv), row.findViewById(R.id.comments));
        Start.inWindow(list.getChildAt(1)); // the second post shows too
        Start.touch(row.findViewById(R.id.dianz_ll));
        // Touching dianz_ll on the first row must record me as the only liker of post "1".
        Start.await(() -> java.util.Set.of(me).equals(server.state.postLikes.get("1")));
        assertEquals(java.util.Set.of(me), server.state.postLikes.get("1"));
    }

    @Test
    public void pkChoiceRowsAndInviteShowTheirWords() throws Exception {
        String me = server.signInForRoom("5554931", "me");
        String bob = (String) server.state.addAccount("5554932", "pw", "bob").get("user_id");
        Map<String, Object> mine = server.state.addRoom(me, "mine");
        mine.put("room_type", Map.of("id", 3, "type_name", ""));
        // Bob has two rooms. One has room_status 3 and a long name; the other, free_room, supplies
        // the id used for the invite. The list waits for exactly two rows.
        server.state.addRoom(bob, "busy_room_with_a_long_name").put("room_status", 3);
        String bobs = (String) server.state.addRoom(bob, "free_room").get("room_id");
        PkChoseActivity chose = Robolectric.buildActivity(PkChoseActivity.class).setup().get();
        RecyclerView list = chose.findViewById(R.id.list);
        Start.await(() -> list.getChildCount() == 2);
        Start.settle();
        png(list, "pk-chose");
        assertSame(chose.findViewById(R.id.srl), list.getParent());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            Start.apart(row.findViewById(R.id.iv), row.findViewById(R.id.tv_name), row.findViewById(R.id.tv_fs));
            // Each row must be shorter than a quarter of the list's height, so at least four would
            // fit.
            assertTrue(row.getHeight() < list.getHeight() / 4);
        }
        // The choice screen is finished and settled before the room is entered.
        chose.finish();
        Start.settle();

        // The message listener is set before entering the room. The invite sent by bob through
        // getRoomSpanpkMatchSow is then expected to appear as PKInviteDialog.
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) mine.get("room_id"), "3");
        server.call(bob, "api/getRoomSpanpkMatchSow", "room_id=" + mine.get("room_id") + "&room_id2=" + bobs + "&type=1");
        Start.await(() -> shown(room, PKInviteDialog.class) != null);
        Start.settle();
        View dialog = shown(room, PKInviteDialog.class).getView();
        png(dialog, "pk-invite");
        TextView refuse = dialog.findViewById(R.id.tv_jj);
        // Either visible text or a hint counts as the refuse word.
        assertTrue(refuse.getText().length() > 0 || refuse.getHint().length() > 0);
        Start.apart(refuse, dialog.findViewById(R.id.tv_js));
        Start.touch(refuse);
        // Touching the refuse view must set span PK "1"'s status to 2.
        Start.await(() -> Integer.valueOf(2).equals(server.state.spanPks.get("1").get("status")));
        assertEquals(2, server.state.spanPks.get("1").get("status"));
    }

    @Test
    public void rankingPodiumLabelReadsOnOneLine() throws Exception {
        // Three accounts get wealth_day 900, 800 and 700. The loop leaves me as the last one,
        // rank_2 with 700, and that account signs in.
        Map<String, Object> me = null;
        for (int i = 0; i < 3; i++) {
            me = server.state.addAccount("555495" + i, "pw", "rank_" + i);
            me.put("wealth_day", 900L - 100 * i);
        }
        BackendRule.signIn(me);
        BackendRule.loadInit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToBdActivity(caller, "1", 0);
        Activity ranks = Start.openNext(caller);
        Start.await(() -> Start.find(ranks.getWindow().getDecorView(), "rank_2") != null);
        Start.settle();
        png(ranks.getWindow().getDecorView(), "ranks");
        View column = Start.find(ranks.getWindow().getDecorView(), "rank_2");
        // The loop climbs from the rank_2 text to the first ancestor that contains age_tong, which
        // is that podium place's column.
        while (column.findViewById(R.id.age_tong) == null) {
            column = (View) column.getParent();
        }
        TextView type = column.findViewById(R.id.age_tong).findViewById(R.id.tv_type);
        String word = (type.getText().length() > 0 ? type.getText() : type.getHint()).toString(); // the podium sets no rank: its placeholder word
        Start.inWindow(type);
        Rect in = new Rect(), t = new Rect();
        column.findViewById(R.id.rl_tong).getGlobalVisibleRect(in);
        type.getGlobalVisibleRect(t);
        // The label's visible rect must lie within rl_tong's. The message prints both rects when
        // it does not.
        assertTrue(in + " " + t, in.contains(t));
        assertEquals(1, type.getLineCount());
        assertEquals(0, type.getLayout().getEllipsisCount(0));
        // The space between the paddings must hold the measured word. For example, a 120-wide view
        // with 10 padding on each side leaves 100, enough for a word measuring 90.
        assertTrue(word, type.getWidth() - type.getTotalPaddingLeft() - type.getTotalPaddingRight() >= type.getPaint().measureText(word));
    }
}
