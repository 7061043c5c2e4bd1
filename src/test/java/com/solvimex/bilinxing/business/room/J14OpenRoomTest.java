/*
 * Tests the room form and room settings against BackendRule's in-memory server. Each test seeds a
 * room map in server state. The form tests turn it into a RoomBean by a Gson round trip and hand
 * it to OpenLineRoomActivity; the rename test enters the room and opens its settings. Assertions
 * then read the same map, since the server writes edits into it. Before each test a user is signed
 * in and that user's id is put into ErBanApp.rong_token.
 */
package com.solvimex.bilinxing.business.room;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.room.setting.RoomNaStActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/** Opening one's room: the form needs a title and a text, the server takes the new name, notice and text, and the room screen opens. */
@RunWith(RobolectricTestRunner.class)
public class J14OpenRoomTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;

    @Before
    public void start() throws Exception {
        me = server.signIn("5551401", "me");
        ErBanApp.rong_token = me;
    }

    @Test
    public void openRoomSavesTheFormAndEntersTheRoom() throws Exception {
        Map<String, Object> room = server.state.addRoom(me, "old");
        // One tag marked is_used 1 is attached. The settings screen later shows this tag's name
        // "chat".
        room.put("room_tag_list", List.of(Map.of("tag_id", 5, "tag_name", "chat", "is_used", 1)));
        // Serialising the server's map and parsing it as RoomBean gives the form the same data the
        // server holds, in the type ROOM_DATA carries.
        RoomBean bean = GsonUtil.fromJson(GsonUtil.toJson(room), RoomBean.class);
        OpenLineRoomActivity form = Robolectric.buildActivity(OpenLineRoomActivity.class,
                new Intent().putExtra(OpenLineRoomActivity.ROOM_DATA, bean)).setup().get();

        ((EditText) form.findViewById(R.id.ed_bt)).setText("new name");
        // With only ed_bt filled, the submit is refused. The toast must match the
        // jiaosbunengweikong string resource.
        form.findViewById(R.id.tv_tj).performClick();
        assertEquals(form.getString(R.string.jiaosbunengweikong), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets the next click through

        ((EditText) form.findViewById(R.id.ed_gg)).setText("notice");
        ((EditText) form.findViewById(R.id.ed_js)).setText("about");
        // With ed_gg and ed_js filled as well, the submit goes through. It saves the form and
        // starts the room screen.
        form.findViewById(R.id.tv_tj).performClick();
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent. The loop stops at the first non-null one, which
        // is kept in next[0].
        await(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(RadioStationActivity.class.getName(), next[0].getComponent().getClassName());
        // The room screen gets the room's id as the "room_id" extra.
        assertEquals(room.get("room_id"), next[0].getStringExtra("room_id"));
        // The server wrote the edits into the seeded map itself, so the map is checked directly.
        assertEquals("new name", room.get("name"));
        assertEquals("notice", room.get("notice"));
        assertEquals("about", room.get("desc"));
    }

    /** A notice pasted far over the 300 limit is cut to its first 300 characters, and the form stays open. */
    @Test
    public void aLongPastedNoticeIsCutTo300() throws Exception {
        Map<String, Object> room = server.state.addRoom(me, "old");
        room.put("room_tag_list", List.of(Map.of("tag_id", 5, "tag_name", "chat", "is_used", 1)));
        RoomBean bean = GsonUtil.fromJson(GsonUtil.toJson(room), RoomBean.class);
        OpenLineRoomActivity form = Robolectric.buildActivity(OpenLineRoomActivity.class,
                new Intent().putExtra(OpenLineRoomActivity.ROOM_DATA, bean)).setup().get();
        EditText notice = form.findViewById(R.id.ed_gg);
        ((ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("notice", "ab".repeat(5000)));
        notice.requestFocus();
        // Pasting through the context menu item sends the text into the field as a user's paste,
        // so the field's input limits apply. The expected 300 characters are "ab" repeated 150
        // times.
        notice.onTextContextMenuItem(android.R.id.paste);
        assertEquals("ab".repeat(150), notice.getText().toString());
    }

    /** Renaming one's room in its settings changes only the name: the room's text stays, not its tag's name. */
    @Test
    public void renamingTheRoomKeepsItsText() throws Exception {
        String host = server.signInForRoom("5551402", "host");
        Map<String, Object> room = server.state.addRoom(host, "old");
        room.put("desc", "about");
        room.put("room_tag_list", List.of(Map.of("tag_id", 5, "tag_name", "chat", "is_used", 1)));
        // The room is entered as type "3".
        VoiceChatActivity screen = BackendRule.enterRoom(VoiceChatActivity.class, (String) room.get("room_id"), "3");
        Start.settle();
        LauncherActivity.goToRoomSettingActivity(screen, "fz"); // the more panel's settings entry
        RoomManagerActivity settings = (RoomManagerActivity) Start.open(shadowOf(screen).getNextStartedActivity());
        Start.settle();
        // tv_room_jj shows the name of the room's tag, "chat", from room_tag_list.
        assertEquals("chat", ((TextView) settings.findViewById(R.id.tv_room_jj)).getText().toString());

        // The row is scrolled into view first so the touch lands inside the window.
        Start.scrollIntoView(settings.findViewById(R.id.rl_room_bt));
        Start.touchInWindow(settings.findViewById(R.id.rl_room_bt));
        Intent toName = Start.waitNext(settings, 3000);
        RoomNaStActivity naming = (RoomNaStActivity) Start.open(toName);
        ((EditText) naming.findViewById(R.id.edit_room_name)).setText("new name");
        // Tapping the title bar's left view closes the naming screen and sets its result.
        Start.touchInWindow(((TitleBar) naming.findViewById(R.id.title_bar)).getLeftView());
        await(naming::isFinishing);
        // Robolectric does not pass a finished activity's result to the one that started it. The
        // naming screen's result code and intent are therefore handed to the settings screen by
        // hand, and settings then sends the new name.
        shadowOf(settings).receiveResult(toName, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        await(() -> "new name".equals(room.get("name")));
        Start.settle();
        assertEquals("new name", room.get("name"));
        // The room's text "about" must survive the rename unchanged.
        assertEquals("about", room.get("desc"));
        // RoomManager is a singleton, so the room is left here; otherwise it would still hold this
        // room in the next test.
        RoomManager.getInstance().leaveRoom(0);
        Start.settle();
    }
}
