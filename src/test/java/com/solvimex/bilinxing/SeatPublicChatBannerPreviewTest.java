/*
 * Robolectric tests against a BackendRule server: each test seeds server.state, reaches a screen
 * from the home's hot row or from MainActivity, acts by window touches, and asserts on the views
 * as well as on the server maps the app's requests changed, such as a room's seat 1 or its
 * screen_opened flag. enter() and card() are shared helpers: enter() opens the room named Room60
 * and waits until its seats are bound, and card() returns the user card dialog only once its view
 * exists, so awaits can poll it. The @After method resets the shared managers between tests.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.business.room.OpenLineRoomActivity;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.business.web.WebViewActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.Map;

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

/**
 * The stand-ins: leaving a room by touch frees one's seat on the server and for the next visitor; a room
 * opened through the opening form starts with its public chat open and the host's switch in the more panel closes and
 * opens it, the bottom bar following; a touch on the party tab's single banner opens its page; a picture received in
 * a private chat shows the kit's picture word as the message tab's preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeatPublicChatBannerPreviewTest {

    /**
     * A new rule and state for each test, since JUnit 4 makes a new instance for each test method.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Clears the loader, the room and the session held by the shared managers, so one test's room
     * or sign-in does not reach the next.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    // ---- 1. leaving frees the seat ----

    @Test
    public void leavingByTouchFreesTheSeatForTheNextVisitor() throws Exception {
        String host = (String) server.state.addAccount("13800060001", "pw", "host60").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "Room60");
        // Room type id 2 is the kind entered as a VoiceChatActivity, which enter() asserts.
        room.put("room_type", Map.of("id", 2, "type_name", ""));
        room.put("free_micro", 1);
        // The host is in the room, so the next visitor's screen can show host60 once the seats
        // load.
        server.state.roomMembers.get((String) room.get("room_id")).add(host);
        String me = server.signInForRoom("13800060002", "me60");

        // The visitor is signed in before enter() touches the hot row.
        Activity screen = enter();
        View seat = screen.findViewById(R.id.chat_user_1);
        Start.touchInWindow(seat.findViewById(R.id.cir_imgView)); // seat 1 taken
        // Both the server's seat 1 and the seat view must show me60 before the next step.
        Start.await(() -> me.equals(BackendRule.onSeatOne(room)) && Start.find(seat, "me60") != null);
        Start.settle();
        Start.touchInWindow(seat.findViewById(R.id.cir_imgView)); // my card, then its leave
        FragmentActivity inRoom = (FragmentActivity) screen;
        // A second touch on my own seat opens my card; the poll waits until the dialog's view
        // exists.
        Start.await(() -> card(inRoom) != null);
        Start.settle();
        Start.png(card(inRoom).getDialog().getWindow().getDecorView(), new File("/tmp/seat-chat-banner-card.png"));
        // The card's leave both frees the seat and ends the room screen.
        Start.touchInWindow(card(inRoom).getView().findViewById(R.id.tvTuichu));
        // Both are required, since a finished screen alone would not show that the server freed
        // the seat.
        Start.await(() -> BackendRule.onSeatOne(room) == null && screen.isFinishing());
        assertNull(BackendRule.onSeatOne(room));
        assertTrue(screen.isFinishing());
        Start.settle();

        // A new sign-in replaces my session before entering again.
        server.signInForRoom("13800060003", "next60"); // the next visitor sees seat 1 empty
        Activity next = enter();
        Start.png(next, new File("/tmp/seat-chat-banner-next.png"));
        View nextSeat = next.findViewById(R.id.chat_user_1);
        assertNull(Start.find(nextSeat, "me60"));
        // host60 on screen shows the seats' answer has loaded, so the missing me60 is not just an
        // unloaded seat.
        assertNotNull(Start.find(next.getWindow().getDecorView(), "host60")); // the seats' answer is in
    }

    /** From the home's hot row, the chat room, once its seats are bound. */
    private static Activity enter() throws Exception {
        // The hot row is found by the name Room60, so enter() only reaches rooms seeded under that
        // name.
        Intent entry = BackendRule.fromHotRow("Room60", 3000);
        assertNotNull(entry);
        Activity screen = Start.open(entry);
        assertEquals(VoiceChatActivity.class, screen.getClass());
        // The seat's head gets its click listener only when the seats' answer arrives, so this
        // marks seats as bound.
        Start.await(() -> RoomManager.getInstance().isLiveRoom && screen.findViewById(R.id.chat_user_1).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        return screen;
    }

    private static UserHomeFixDialog card(FragmentActivity screen) {
        // Null is returned until the dialog both exists and has its view.
        UserHomeFixDialog card = Start.find(screen.getSupportFragmentManager().getFragments(), UserHomeFixDialog.class);
        return card == null || card.getView() == null ? null : card;
    }

    // ---- 2. the public chat ----

    @Test
    public void aRoomOpenedThroughTheFormHasItsPublicChatOpenAndTheHostSwitchesIt() throws Exception {
        // Signed in as the room's owner.
        String me = server.signInForRoom("13800060011", "host60");
        Map<String, Object> room = server.state.addRoom(me, "Room60");
        room.put("opened", false); // my closed room: entering it leads to the opening form
        Intent entry = BackendRule.fromHotRow("Room60", 3000);
        assertNotNull(entry);
        Activity first = Start.open(entry);
        // Entering the closed room starts the opening form within 5000 ms.
        Intent form = Start.waitNext(first, 5000);
        assertEquals(OpenLineRoomActivity.class.getName(), form.getComponent().getClassName());
        Activity open = Start.open(form);
        Start.settle();
        type(open, R.id.ed_gg, "notice60");
        type(open, R.id.ed_js, "about60");
        // Submits the form; the room screen is the next screen it starts.
        Start.touchInWindow(open.findViewById(R.id.tv_tj));
        Intent in = Start.waitNext(open, 5000);
        assertNotNull(in);
        FragmentActivity screen = (FragmentActivity) Start.open(in);
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        Start.settle();
        TextView bar = screen.findViewById(R.id.tvSendPublicScreenMsg);
        Start.png(screen, new File("/tmp/seat-chat-banner-open.png"));
        // The server's flag is set to 1 by opening the room through the form.
        assertEquals(1, room.get("screen_opened"));
        assertEquals(screen.getString(R.string.common_shuodianshenmo), bar.getText().toString());
        assertTrue(bar.isClickable());

        // The more panel's item is found by its label; this one closes the public chat, and the
        // bar then shows the admin-muted text and stops taking clicks.
        BackendRule.tap(BackendRule.morePanel(screen), screen.getString(R.string.room_home_lower_more_screen_open)); // close it
        Start.await(() -> screen.getString(R.string.common_guanliyuanjinyanzhong).contentEquals(bar.getText()));
        Start.settle();
        Start.png(screen, new File("/tmp/seat-chat-banner-closed.png"));
        assertEquals(0, room.get("screen_opened"));
        assertEquals(screen.getString(R.string.common_guanliyuanjinyanzhong), bar.getText().toString());
        assertFalse(bar.isClickable());

        // The other label reopens the chat and restores the bar's prompt and clickability.
        BackendRule.tap(BackendRule.morePanel(screen), screen.getString(R.string.room_home_lower_more_screen_shut)); // open it again
        Start.await(() -> screen.getString(R.string.common_shuodianshenmo).contentEquals(bar.getText()));
        Start.settle();
        assertEquals(1, room.get("screen_opened"));
        assertTrue(bar.isClickable());
    }

    /** A touch on the form's field, then the text typed into it. */
    private static void type(Activity screen, int field, String text) throws InterruptedException {
        EditText ed = screen.findViewById(field);
        // Scrolled into view first, since a window touch needs the field on screen.
        Start.scrollIntoView(ed);
        Start.touchInWindow(ed);
        // The text is set directly rather than typed key by key.
        ed.setText(text);
    }

    // ---- 3. the party tab's banner ----

    @Test
    public void aTouchOnThePartyTabsSingleBannerOpensItsPage() throws Exception {
        server.signIn("13800060021", "me60");
        // Loads the init data before the home is built, so the party tab has its banners.
        BackendRule.loadInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.touchInWindow(main.findViewById(R.id.ll_mian_fx));
        // The party tab is taken as the fragment at index TAB_PARTY, so this waits until the list
        // is that long.
        Start.await(() -> main.getSupportFragmentManager().getFragments().size() > MainActivity.TAB_PARTY);
        View tab = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
        View cell = tab.findViewById(R.id.cellBanner);
        View banner = cell.findViewById(R.id.banner);
        Start.await(() -> cell.isShown() && cell.hasOnClickListeners() && banner.getHeight() > 0); // the banner in with its pictures, and the tabs with the cell's listener
        Start.settle();
        Start.png(main, new File("/tmp/seat-chat-banner-party.png"));
        // Exactly one banner is seeded, which is the single banner this test covers.
        assertEquals(1, server.state.banners.size());
        Start.touchInWindow(banner);
        Intent next = Start.waitNext(main, 3000);
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page opened is the banner's action, passed as the "url" extra.
        assertEquals(server.state.banners.get(0).get("action"), next.getStringExtra("url"));
    }

    // ---- 4. a picture's preview ----

    @Test
    public void aPictureReceivedInAPrivateChatShowsItsWordOnTheMessageTab() throws Exception {
        String me = server.signIn("13800060031", "me60");
        String sender = (String) server.state.addAccount("13800060032", "pw", "pic_sender60").get("user_id");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.touchInWindow(main.findViewById(R.id.ll_mian_xx));
        // Only a Uri is built for the picture's message; the preview comes from the message type.
        Uri picture = Uri.fromFile(new File(main.getCacheDir(), "picture60.png"));
        // Delivers a private image message from the sender to me, as the chat kit would on
        // receipt.
        RongIMClient.deliver(Conversation.ConversationType.PRIVATE, me, sender, ImageMessage.obtain(picture, picture, true));
        Start.await(() -> main.findViewById(R.id.rv_message) != null);
        RecyclerView list = main.findViewById(R.id.rv_message);
        // Waits until the list holds at least 6 conversations, then scrolls to the last.
        Start.await(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Start.await(() -> Start.find(list, "pic_sender60") != null);
        Start.settle();
        Start.png(main, new File("/tmp/seat-chat-banner-messages.png"));
        View row = Start.find(list, "pic_sender60");
        // Climbs from the matched name view to the row that is the list's direct child, so tv_mes
        // is read from the same row.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The preview must be the kit's picture word from rc_conversation_summary_content_image.
        assertEquals(main.getString(R.string.rc_conversation_summary_content_image), ((TextView) row.findViewById(R.id.tv_mes)).getText().toString());
    }
}
