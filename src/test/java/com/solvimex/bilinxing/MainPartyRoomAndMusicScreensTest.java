/*
 * Logs seeded accounts in through the app's launch and login screens, then checks the main screen,
 * the party page, a host's room, its gift and host panels and the music player by what is shown,
 * how big it is and where it lies, saving each screen as a PNG under target. Accounts and rooms
 * are added to the backend rule's state before login, so the first lists the app loads already
 * hold them. Microphone permission is granted before each test and the room is left after it,
 * because the room manager is a singleton that outlives the test's activities. Private helpers
 * collect a view tree's texts, find the grid cell around a text, and draw a bottom panel's window
 * over its screen's PNG.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzx.starrysky.SongInfo;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.gift.NewSendGiftDialog;
import com.solvimex.bilinxing.main.party.PartyFragment;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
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
 * The app's screens by eye: logged in through the app, the main screen shows its five tabs with words
 * (target/main.png) and the party page its rooms' names (target/party.png); the host's own room, entered from
 * the home tab, shows its seats, chat input and tools (target/room.png), its gift panel the server's gifts in
 * cells with a send button (target/gift.png), its host panel labelled tool cells (target/host.png), and the
 * music player the room opens its song list and play controls (target/music.png), its search field on search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainPartyRoomAndMusicScreensTest {

    /**
     * Supplies the server state and answers the app's requests during each test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void grantMicrophone() {
        // RECORD_AUDIO is granted on the shadow application before each test, so the room screens
        // run with the microphone permission already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leaveRoom() {
        // Leaves whatever room the RoomManager singleton still holds, so the next test starts
        // outside any room.
        RoomManager.getInstance().leaveRoom(0);
    }

    /** Logs in with the password through the login screen and opens the main screen. */
    private Activity loginToMain(String phone, String password) throws Exception {
        // Follows the screens the launch starts until the login screen is reached.
        Activity login = Start.follow(Start.launch(), 6);
        // These two clicks switch the login screen to phone login and then to the password form
        // before its fields are filled.
        login.findViewById(R.id.rl_change_phone_login).performClick();
        login.findViewById(R.id.tv_change_password).performClick();
        ((EditText) login.findViewById(R.id.cellPhonePassword).findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.cellPassword).findViewById(R.id.etPassword)).setText(password);
        // The password button's click listener sits on its inner rlRoot, not on the cell itself.
        login.findViewById(R.id.cellBtnPassword).findViewById(R.id.rlRoot).performClick();
        // Waits up to 5000 ms for the next started activity; null means the login opened nothing,
        // which the assertion reports with its message.
        Intent next = Start.waitNext(login, 5000);
        assertNotNull("login opened no screen", next);
        return Start.open(next);
    }

    /** The cell of a grid that holds the shown text: at least 32 px each way, at most half the grid wide. */
    private static void assertCell(View panel, String text) {
        // Walks up from the text's view until its parent is a RecyclerView, so the cell is the
        // item view the grid laid out; a text outside any RecyclerView climbs to the window root,
        // where the cast to View fails.
        View cell = Start.find(panel, text);
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (View) cell.getParent();
        }
        View grid = (View) cell.getParent();
        // On a 320 px grid a cell passes if it is 32 to 160 px wide and at least 32 px tall; the
        // message carries the text and the cell's size.
        assertTrue(text + " " + cell.getWidth() + "x" + cell.getHeight(),
                cell.getWidth() >= 32 && cell.getHeight() >= 32 && cell.getWidth() <= grid.getWidth() / 2);
    }

    /** The texts a view tree shows. */
    private static List<String> texts(View v, List<String> out) {
        // Only shown text views count; an empty text falls back to its hint, so a field showing
        // just its hint still yields a string, and String.valueOf turns a missing hint into
        // "null".
        if (v instanceof TextView && v.isShown()) {
            CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
            out.add(String.valueOf(t));
        }
        // The instanceof in the loop condition ends it at once for leaf views, so only ViewGroups
        // are descended into.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Draws the screen with the dialog over it (its window at the bottom, as the room's panels sit) into a PNG. */
    private static void png(Activity screen, Dialog dialog, File file) throws Exception {
        // Start.png writes the screen to the file first; the file is then read back so the dialog
        // can be drawn on top of it.
        Start.png(screen, file);
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        // A decoded bitmap is immutable, so it is copied as a mutable ARGB_8888 bitmap that a
        // Canvas can draw into.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).copy(Bitmap.Config.ARGB_8888, true);
        View v = dialog.getWindow().getDecorView();
        // The width is fixed to the screenshot's and the height capped by it, so a bottom panel
        // measures to its own content height.
        v.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Canvas canvas = new Canvas(bitmap);
        // Dims the whole screen with a translucent black before the panel is drawn, as a dialog's
        // scrim does.
        canvas.drawColor(0x66000000);
        // Shifts the canvas down by the screen height minus the panel height, so the panel sits at
        // the bottom; a 470 px screen and a 200 px panel draw the panel from y 270.
        canvas.translate(0, bitmap.getHeight() - v.getMeasuredHeight());
        v.draw(canvas);
        // Overwrites the same file with the combined image.
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    @Test
    public void mainShowsFiveTabsWithWordsAndThePartyPageItsRooms() throws Exception {
        // The account and its room are created before login, so the home list the main screen
        // loads already contains the room.
        Map<String, Object> host = backend.state.addAccount("13800002101", "secret", "tabs_user");
        backend.state.addRoom((String) host.get("user_id"), "a_party_room_name");
        Activity main = loginToMain("13800002101", "secret");
        // The room's name appearing anywhere in the window means the home list has loaded.
        Start.await(() -> Start.find(main.getWindow().getDecorView(), "a_party_room_name") != null);
        int[] tabs = {R.id.ll_mian_fj, R.id.ll_mian_fx, R.id.ll_mian_dt, R.id.ll_mian_xx, R.id.ll_mian_xw};
        for (int id : tabs) {
            TextView tab = main.findViewById(id);
            // Each tab must be shown and carry a word, either its text or, if that is empty, its
            // hint.
            assertTrue(tab.isShown() && (tab.getText().length() > 0 || tab.getHint().length() > 0));
        }
        // The first tab starts selected.
        assertTrue(main.findViewById(R.id.ll_mian_fj).isSelected());
        Start.png(main, new File("target/main.png"));

        // Opens the second tab, which holds the party page.
        main.findViewById(R.id.ll_mian_fx).performClick();
        // Re-evaluated on each poll: it yields the room name only once the PartyFragment exists,
        // has a view and that view is shown, and null until then.
        java.util.function.Supplier<View> party = () -> {
            PartyFragment page = Start.find(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments(), PartyFragment.class);
            return page == null || page.getView() == null || !page.getView().isShown() ? null : Start.find(page.getView(), "a_party_room_name");
        };
        Start.await(() -> party.get() != null);
        Start.png(main, new File("target/party.png"));
        View name = party.get();
        // The name's view must be at least as wide as the name's measured text, so the name is not
        // cut off.
        assertTrue(name.getWidth() >= ((TextView) name).getPaint().measureText("a_party_room_name"));
    }

    @Test
    public void roomGiftHostAndMusicPanelsShow() throws Exception {
        Map<String, Object> host = backend.state.addAccount("13800002102", "secret", "host_user");
        Map<String, Object> r = backend.state.addRoom((String) host.get("user_id"), "looks_room");
        // The room is given type id 3 with an empty type name before login, so the row opens that
        // kind's room screen.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        Activity main = loginToMain("13800002102", "secret");
        Start.await(() -> Start.find(main.getWindow().getDecorView(), "looks_room") != null);
        View row = Start.find(main.getWindow().getDecorView(), "looks_room");
        // Climbs from the name's text view to the first ancestor with a click listener, the row
        // itself; it stops at the top if no parent is a View.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = Start.waitNext(main, 5000);
        assertNotNull("the room row opened no screen", next);
        FragmentActivity room = (FragmentActivity) Start.open(next);
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        // Gives the room screen 500 ms more of pending work after going live, before the
        // screenshot.
        Start.idle(500);
        Start.png(room, new File("target/room.png"));
        // Each of these six views must be shown, at least 32 px tall, and end within the decor
        // view; a view at y 420 with height 40 ends at 460 and passes in a 470 px window.
        for (int id : new int[]{R.id.iv_zc, R.id.chat_user_1, R.id.chat_user_8, R.id.tvSendPublicScreenMsg, R.id.ivLw, R.id.ivDgd}) {
            View v = room.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(room.getResources().getResourceEntryName(id) + " at " + at[1] + " height " + v.getHeight(),
                    v.isShown() && v.getHeight() >= 32 && at[1] + v.getHeight() <= room.getWindow().getDecorView().getHeight());
        }
        assertFalse(room.findViewById(R.id.ed).isShown()); // the text field shows only from the bottom bar's text button

        room.findViewById(R.id.ivLw).performClick();
        // The gift panel is a dialog fragment, so it is found among the support fragment manager's
        // fragments after the click.
        Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), NewSendGiftDialog.class) != null);
        NewSendGiftDialog gifts = Start.find(room.getSupportFragmentManager().getFragments(), NewSendGiftDialog.class);
        // Waiting for the second gift's name means the server's gift list has been bound into the
        // panel.
        Start.await(() -> texts(gifts.getView(), new ArrayList<>()).contains("gift_2"));
        png(room, gifts.getDialog(), new File("target/gift.png"));
        // Besides the first gift, these exact strings must appear among the panel's shown texts.
        assertTrue(texts(gifts.getView(), new ArrayList<>()).containsAll(List.of("gift_1", "10", "100", "tv_zs")));
        assertCell(gifts.getView(), "gift_1");
        // The panel is dismissed and the looper given 200 ms, so the host panel opens on a screen
        // with no dialog left.
        gifts.dismiss();
        Start.idle(200);

        room.findViewById(R.id.ivDgd).performClick();
        Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), NewChatMoreDialog.class) != null);
        NewChatMoreDialog more = Start.find(room.getSupportFragmentManager().getFragments(), NewChatMoreDialog.class);
        // The speaker label is read from the app's resources, so the check follows the app's own
        // string.
        String speaker = room.getString(R.string.room_home_lower_more_speaker);
        Start.await(() -> texts(more.getView(), new ArrayList<>()).contains(speaker));
        png(room, more.getDialog(), new File("target/host.png"));
        assertCell(more.getView(), speaker);
        assertCell(more.getView(), room.getString(R.string.room_home_lower_more_install));
        more.dismiss();
        Start.idle(200);

        // A single song is put into the app's song list before the music screen opens, so the
        // screen has one row to show.
        SongInfo song = new SongInfo();
        song.setSongId("a_song");
        song.setSongName("a_song");
        song.setSongUrl("/music/a_song.mp3");
        ErBanApp.instance.songInfos = new ArrayList<>(List.of(song));
        // READ_MEDIA_AUDIO is granted before the music screen is opened.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        LauncherActivity.goToMyMusicActivity(room);
        Intent player = Start.waitNext(room, 3000);
        assertNotNull("the music entry opened no screen", player);
        Activity musicScreen = Start.open(player);
        Start.await(() -> Start.texts(musicScreen).contains("a_song"));
        Start.png(musicScreen, new File("target/music.png"));
        assertTrue(Start.texts(musicScreen).contains("a_song"));
        for (int id : new int[]{R.id.prevbtn_player, R.id.playbtn_player, R.id.nextbtn_player}) {
            assertTrue(musicScreen.findViewById(id).isShown() && musicScreen.findViewById(id).getHeight() >= 32);
        }
        // The search field is hidden until the search button is clicked; after the click it shows
        // and the view pager hides.
        assertFalse(musicScreen.findViewById(R.id.searchedt_music).isShown());
        musicScreen.findViewById(R.id.searchbtn_music).performClick();
        assertTrue(musicScreen.findViewById(R.id.searchedt_music).isShown() && !musicScreen.findViewById(R.id.viewpager).isShown());
    }
}
