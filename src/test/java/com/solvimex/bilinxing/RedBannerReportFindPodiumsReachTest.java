/*
 * Checks on the fixed 320x470 window that the controls a user must see or tap lie whole in the
 * window and take a touch at their centre. Each test signs in against the backend rule, seeds its
 * state and opens a screen. It then waits with Start.await until the data has drawn, saves a PNG,
 * checks the wanted views with Start.inWindow and touches them. Success is judged by the backend's
 * recorded state or by the next activity started. The room manager and loading dialog are
 * process-wide singletons, so the teardown resets them after each test.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvimex.bilinxing.activity.EmplyChatActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: what a user must see or tap lies whole inside the window (or
 * in a part that scrolls) and a touch at its centre reaches it: a room's red-packet banner, the report's reasons and
 * send button, a find page user's name and "go find" button, the rankings' podiums, the publish button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedBannerReportFindPodiumsReachTest {

    /**
     * A fresh backend per test; every account, room, report and post a test reads back lives in
     * server.state.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Runs after every test, even a failed one, so a room joined or a dialog left showing does not
     * carry into the next test.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Screenshots land in target/ as touch-<name>.png, so a failing layout can be inspected after
     * the run.
     */
    private static void png(Activity screen, String name) throws Exception {
        Start.png(screen, new File("target/touch-" + name + ".png"));
    }

    /** The banner's shown page that shows the red packet, or null. */
    private static View redPage(ViewGroup banner) {
        // Scans every page the banner currently holds, not only the one in front, because the
        // banner keeps several pages attached while it turns.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View red = banner.getChildAt(i).findViewById(R.id.redImageViewFix);
            // The red image may exist in a page that is hidden or off screen, so only a shown one
            // counts; the page itself is returned, not the image.
            if (red != null && red.isShown()) {
                return banner.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void eachRoomShowsItsRedPacketBannerThatOpensThePanel() throws Exception {
        String me = server.signInForRoom("5554401", "me");
        BackendRule.loadInit(); // the red packet's switch
        // Each pair is an activity and the room type id it is entered with; the heart room reuses
        // id 3 and is told apart by heart_opened and action_type below.
        Object[][] screens = {{VoiceChatActivity.class, 3}, {RadioStationActivity.class, 1}, {EmplyChatActivity.class, 14}, {VoiceChatHeatActivity.class, 3}};
        for (Object[] screen : screens) {
            Map<String, Object> r = server.state.addRoom(me, "mine");
            r.put("room_type", Map.of("id", screen[1], "type_name", ""));
            r.put("heart_opened", screen[0] == VoiceChatHeatActivity.class ? 1 : 0);
            r.put("action_type", screen[0] == VoiceChatHeatActivity.class ? 1 : 0);
            @SuppressWarnings("unchecked")
            FragmentActivity room = BackendRule.enterRoom((Class<FragmentActivity>) screen[0], (String) r.get("room_id"), String.valueOf(screen[1]));
            ViewGroup banner = room.findViewById(R.id.cellBottomRight).findViewById(R.id.convenientBanner);
            // A one-slot array, because the polling lambda cannot assign a local variable.
            View[] page = new View[1];
            Start.await(() -> {
                // Each poll advances the main looper 250 ms, so the banner's turns are reached
                // without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the banner turns its pages every 3 s
                return (page[0] = redPage(banner)) != null;
            });
            assertNotNull(page[0]);
            png(room, "redpacket-" + room.getClass().getSimpleName());
            // Only the red image must lie in the window, but the touch below goes to the banner,
            // since the touch must reach whatever page the banner shows.
            Start.inWindow(banner, page[0].findViewById(R.id.redImageViewFix));
            Start.touch(banner);
            Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), GrabRedEnvelope.class) != null);
            // Leaving the room and finishing the screen, with a settle after each step, lets the
            // next iteration enter a new room from a clean room manager.
            RoomManager.getInstance().leaveRoom(0);
            Start.settle();
            room.finish();
            Start.settle();
        }
    }

    @Test
    public void reportShowsItsReasonsAndTheSendButton() throws Exception {
        server.signIn("5554411", "me");
        String target = (String) server.state.addAccount("5554412", "pw", "bad").get("user_id");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goTojubaoActivity(caller, target, "gr");
        Activity report = Start.openNext(caller);
        LocalMedia media = new LocalMedia();
        media.setPath(File.createTempFile("evidence", ".png").getPath());
        media.setMimeType("image/png");
        media.setWidth(4);
        media.setHeight(4);
        PictureSelector.putResult(List.of(media));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((TextView) report.findViewById(R.id.ed)).setText("report_text");
        RecyclerView pics = report.findViewById(R.id.rvPic), reasons = report.findViewById(R.id.src);
        Start.await(() -> reasons.getChildCount() > 0 && pics.getChildCount() > 0);
        png(report, "report");
        // The last reason is used because it is the one most likely to sit below the window before
        // scrolling.
        View reason = reasons.getChildAt(reasons.getChildCount() - 1);
        TextView label = reason.findViewById(R.id.tv);
        Start.scrollIntoView(reason);
        Start.inWindow(reason, label, reason.findViewById(R.id.iv));
        // The label's first line must start at or after x 0 and end within the view's width, so
        // its text is not clipped sideways.
        assertTrue(label.getLayout().getLineLeft(0) >= 0 && label.getLayout().getLineRight(0) <= label.getWidth());
        Start.touch(reason);
        Start.scrollIntoView(pics.getChildAt(0));
        Start.inWindow(pics.getChildAt(0));
        Start.touch(pics.getChildAt(0)); // the picture
        // The picture tile's touch counts only once the picture list grows past one item.
        Start.await(() -> pics.getAdapter().getItemCount() > 1);
        View send = report.findViewById(R.id.tv_jb);
        Start.scrollIntoView(send);
        png(report, "report-end");
        // The counter view is checked together with the send button, as both sit at the list's end
        // after the scroll.
        Start.inWindow(report.findViewById(R.id.tvCount), send);
        Start.touch(send);
        Start.await(() -> !server.state.reports.isEmpty());
        // The chosen reason is the last of N, at index N-1, and the server records N; with 5
        // reasons the report's final_pos is "5".
        assertEquals(String.valueOf(reasons.getAdapter().getItemCount()), server.state.reports.get(0).get("final_pos"));
    }

    @Test
    public void findPageRowShowsTheNameAndTheGoFindButton() throws Exception {
        String me = server.signIn("5554421", "me");
        Map<String, Object> ann = server.state.addAccount("5554422", "pw", "Ann");
        // Ann gets the other gender code: 2 when the signed-in user's gender is 1, otherwise 1.
        ann.put("gender", server.state.users.get(me).get("gender").equals(1) ? 2 : 1);
        // Ann sits in her own room, which gives the go-find touch below a room to open, checked as
        // RadioStationActivity.
        server.state.roomMembers.get((String) server.state.addRoom((String) ann.get("user_id"), "ann's room").get("room_id")).add((String) ann.get("user_id"));
        BackendRule.loadInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.await(() -> Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.fxs)) != null);
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.fxs)));
        Start.await(() -> Start.find(main.getWindow().getDecorView(), "Ann") != null);
        Start.settle();
        png(main, "find");
        View name = Start.find(main.getWindow().getDecorView(), "Ann");
        View row = (View) name.getParent();
        // Climbs from the name to the list's direct child, so the go-find button is looked up in
        // Ann's row and not in another row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Start.inWindow(name, row.findViewById(R.id.tvQuZhaoTa));
        Start.touch(name);
        // Waits up to 3000 ms for the next started activity; touching the name must open the
        // user's home page.
        assertEquals("com.solvimex.bilinxing.business.homepage.UserHomeActivity", Start.waitNext(main, 3000).getComponent().getClassName());
        Start.touch(row.findViewById(R.id.tvQuZhaoTa));
        assertEquals("com.solvimex.bilinxing.activity.RadioStationActivity", Start.waitNext(main, 3000).getComponent().getClassName());
    }

    /** The podium holding a name: whole in the window with its three pictures, and a touch on the third's reaches it. */
    private static void podium(Activity ranks, String third, String next, int... values) throws Exception {
        Start.await(() -> Start.find(ranks.getWindow().getDecorView(), third) != null);
        Start.settle();
        png(ranks, third);
        View p = Start.find(ranks.getWindow().getDecorView(), third);
        // Climbs from the name to the first ancestor holding the gold picture, which is the podium
        // holding all three places.
        while (p.findViewById(R.id.img_jin_icon) == null) {
            p = (View) p.getParent();
        }
        Start.inWindow(p.findViewById(R.id.img_jin_icon), p.findViewById(R.id.img_yin_icon), p.findViewById(R.id.img_tong_icon), Start.find(p, third));
        for (int v : values) {
            Start.inWindow(p.findViewById(v));
        }
        Start.touch(p.findViewById(R.id.img_tong_icon));
        // The started class name keeps only what follows its last dot, so
        // "com.solvimex.bilinxing.business.homepage.UserHomeActivity" is compared as
        // "UserHomeActivity".
        assertEquals(next, Start.waitNext(ranks, 3000).getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void rankingPodiumsShowTheFirstThree() throws Exception {
        String[] names = {"rank_a", "rank_b", "rank_c", "rank_d"};
        Map<String, Object> me = null;
        for (int i = 0; i < names.length; i++) {
            me = server.state.addAccount("555443" + i, "pw", names[i]);
            // Wealth runs 900, 800, 700, 600 and hotness 90, 80, 70, 60, so rank_c and room_rank_c
            // take third place and rank_d falls off the podium.
            me.put("wealth_day", 900L - 100 * i);
            me.put("head", server.baseUrl() + "files/operator/head.png"); // a picture takes a touch only when it has one
            Map<String, Object> r = server.state.addRoom((String) me.get("user_id"), "room_" + names[i]);
            r.put("hot", 90L - 10 * i);
            r.put("image", me.get("head"));
        }
        // After the loop, me holds rank_d's account, so the signed-in user is not one of the
        // podium's three.
        BackendRule.signIn(me);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToBdActivity(caller, "1", 0);
        Activity ranks = Start.openNext(caller);
        podium(ranks, "rank_c", "UserHomeActivity", R.id.tv_jin_ml, R.id.tv_yin_ml, R.id.tv_tong_ml);
        // Switches the same screen to the rooms' rankings, whose third place is room_rank_c, and
        // touching its picture must open the room.
        Start.touch(ranks.findViewById(R.id.tv_fhbd_fj)); // the rooms' rankings
        podium(ranks, "room_rank_c", "RadioStationActivity", R.id.tv_jin_cfz, R.id.tv_yin_cfz, R.id.tv_tong_cfz);
    }

    @Test
    public void publishButtonLiesInTheWindow() throws Exception {
        server.signIn("5554441", "me");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToReleaseNewsActivity(caller, null, "");
        Activity publish = Start.openNext(caller);
        ((TextView) publish.findViewById(R.id.ed_mess)).setText("my trend");
        Start.idle(100);
        png(publish, "publish");
        View button = publish.findViewById(R.id.tvPublish);
        Start.inWindow(button);
        Start.touch(button);
        // The publish counts as sent only once the server has stored a post.
        Start.await(() -> !server.state.posts.isEmpty());
    }
}
