/*
 * Robolectric tests that run against a BackendRule server with only its seeded data. Each test
 * signs in, opens a screen and waits for the server's answer. It then asserts on the text shown,
 * on a dialog that opened, or on the next screen started. main() loads the init data and then
 * builds MainActivity. page(main, title) taps a home tab, and page(Activity) turns the next
 * started intent into a web url or a class name. pageUrl is the address that the activity rows and
 * find banners are expected to open.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;


import com.solvimex.bilinxing.activity.AnonymousChatWaitingActivity;
import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.web.WebViewActivity;
import com.solvimex.bilinxing.dialog.GetPrivateRedDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.home.HomeOrderFragment;
import com.solvimex.bilinxing.main.home.NewHomeFragment;
import com.solvimex.bilinxing.main.homefix.HomeFindFragment;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.main.homefix.HomeHuodongFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A fresh stand-in with only its data file: the call order page's call card, the private red
 * packet's sender on its open dialog, the home activities' rows and the find and party banners opening their page,
 * the anonymous chat waiting screen's rule lines and role pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInCallCardRedSenderAndBannersTest {

    /**
     * The rule wraps every test. Its state holds the accounts, banners and balances that tests add
     * to.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The application is needed for starting conversations and for reading started intents through
     * shadowOf.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // The static init bean is replaced after each test, so init values loaded in one test do
        // not reach the next.
        ErBanApp.initBean = new InitBean();
    }

    /** The init the app's start asks (ErBanApp.onCreate asks it before the stand-in is up), then the main screen. */
    private static MainActivity main() throws Exception {
        // Must run before the activity is built, so that screens read the loaded init as they are
        // created.
        BackendRule.loadInit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void page(MainActivity main, int title) {
        // The tab is found by its shown title inside magicIndicator. title is a string resource
        // id.
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(title)));
    }

    /** The web page the screen opened next: its url, or the screen's name when another opened. */
    private static String page(Activity screen) throws InterruptedException {
        // Waits up to 3000. When nothing starts, the result is "none", so the assertion prints a
        // readable mismatch instead of failing on null.
        Intent next = Start.waitNext(screen, 3000);
        return next == null ? "none" : WebViewActivity.class.getName().equals(next.getComponent().getClassName())
                ? next.getStringExtra("url") : next.getComponent().getClassName();
    }

    private String pageUrl() {
        // Built from server.baseUrl, so the address follows wherever the server runs.
        return server.baseUrl() + "files/operator/page.html";
    }

    @Test
    public void callOrderPageShowsTheCallCard() throws Exception {
        server.signIn("13800004501", "me45");
        MainActivity main = main();
        // HomeFragment sits in the activity's own manager, while NewHomeFragment and
        // HomeOrderFragment are nested in child managers below it.
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        page(main, R.string.yule);
        NewHomeFragment nest = Start.find(home.getChildFragmentManager().getFragments(), NewHomeFragment.class);
        // The tab labelled with this text inside NewHomeFragment brings up the order page.
        Start.click(Start.find(nest.getView(), "星遇"));
        await(() -> Start.find(nest.getChildFragmentManager().getFragments(), HomeOrderFragment.class) != null);
        View order = Start.find(nest.getChildFragmentManager().getFragments(), HomeOrderFragment.class).getView();
        TextView card = order.findViewById(R.id.tv_serviec_card_num);
        // A filled-in diamond balance shows the page's data has arrived. Only then is the card
        // text checked.
        await(() -> ((TextView) order.findViewById(R.id.tv_diamond)).length() > 0);
        Start.settle();
        // The expected text is R.string.order_card_num formatted with the card's name and a count
        // of "0".
        assertEquals(main.getString(R.string.order_card_num, "call_card_1", "0"), card.getText().toString());
    }

    @Test
    public void privateRedPacketDialogShowsItsSender() throws Exception {
        String me = server.signIn("13800004511", "me45");
        // Connects the signed-in user to RongIMClient, so the red packet message can reach this
        // chat.
        RongIMClient.connect(me, null);
        String sender = (String) server.state.addAccount("13800004512", "pw", "sender45").get("user_id");
        server.state.setBalance(sender, 1000);
        // The sender's payment password must match the pwd sent with the red packet below.
        server.state.accountPasswords.put(sender, "123456");
        RoogYunIMManager.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, sender, "sender45", null);
        Intent[] open = new Intent[1];
        // The array keeps the first intent it finds. getNextStartedActivity consumes an intent on
        // every call, so later polls would otherwise lose it.
        await(() -> (open[0] = open[0] != null ? open[0] : shadowOf(app).getNextStartedActivity()) != null);
        IMConversationActivity chat = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        // The server call is made as the sender, with the amount, the password and the greeting
        // red45, which the chat row then shows.
        server.call(sender, "api/postPrivateRed", "user_id=" + me + "&num=100&pwd=123456&p3=red45");
        await(() -> Start.find(chat.getWindow().getDecorView(), "red45") != null);
        Start.click(Start.find(chat.getWindow().getDecorView(), "red45"));
        await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), GetPrivateRedDialog.class) != null);
        View dialog = Start.find(chat.getSupportFragmentManager().getFragments(), GetPrivateRedDialog.class).getView();
        // The dialog's name row is the sender's nickname followed by R.string.redpacket_dehongbao.
        assertEquals("sender45" + chat.getString(R.string.redpacket_dehongbao), ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void homeActivityRowsOpenTheirPage() throws Exception {
        server.signIn("13800004521", "me45");
        MainActivity main = main();
        page(main, R.string.common_huodong);
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        await(() -> Start.find(home.getChildFragmentManager().getFragments(), HomeHuodongFragment.class) != null);
        RecyclerView rows = Start.find(home.getChildFragmentManager().getFragments(), HomeHuodongFragment.class).getView().findViewById(R.id.rvHuodong);
        // The seeded data gives two rows. Row 0 holds a nested list of hot activities, and row 1
        // is a plain activity row.
        await(() -> rows.getAdapter().getItemCount() == 2);
        RecyclerView hot = Start.row(rows, 0).findViewById(R.id.rvHuodongHot);
        Start.row(hot, 0).performClick(); // activity_hot_1
        // Each page(main) call consumes one started intent, so each click is checked right after
        // it.
        assertEquals(pageUrl(), page(main));
        Start.row(rows, 1).performClick(); // activity_common_1
        assertEquals(pageUrl(), page(main));
    }

    @Test
    public void findBannersOpenTheirPage() throws Exception {
        // two banners: BannerCell sets its banner listener after start(), so a page takes taps once the banner turns to it
        Map<String, Object> second = new HashMap<>(server.state.banners.get(0));
        // The copy keeps every field of the first banner but gets its own id.
        second.put("id", 2);
        server.state.banners.add(second);
        server.signIn("13800004531", "me45");
        MainActivity main = main();
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        page(main, R.string.fxs);
        View find = Start.find(home.getChildFragmentManager().getFragments(), HomeFindFragment.class).getView().findViewById(R.id.cellBanner);
        ViewGroup banner = find.findViewById(R.id.banner);
        View[] shown = new View[1];
        // Keeps the last banner page that is shown, has a width and has a click listener. A page
        // without a listener is skipped, because it would not react to the tap.
        await(500, () -> {
            for (int i = 0; find.isShown() && i < banner.getChildCount(); i++) {
                View page = banner.getChildAt(i);
                if (page.isShown() && page.getWidth() > 0 && page.hasOnClickListeners()) {
                    shown[0] = page;
                }
            }
            return shown[0] != null;
        });
        // A touch rather than performClick, so the tap goes through the banner's own touch
        // handling.
        Start.touch(shown[0]);
        assertEquals(pageUrl(), page(main));
        Start.settle();
    }

    @Test
    public void anonymousWaitingShowsTheScenesRulesAndRoles() throws Exception {
        server.signIn("13800004541", "me45");
        Bundle bundle = new Bundle();
        // scene_id "1" selects the seeded scene. Its rules are expected to be scene_1_rule_1 and
        // scene_1_rule_2.
        bundle.putString("scene_id", "1");
        AnonymousChatWaitingActivity waiting = Robolectric.buildActivity(AnonymousChatWaitingActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        ViewFlipper rules = waiting.findViewById(R.id.view_flipper);
        int[] roles = {R.id.iv_user1, R.id.iv_user2, R.id.iv_user3, R.id.iv_user4, R.id.iv_user5};
        // Waits until the flipper holds both rule lines and all five role images have drawables.
        await(() -> rules.getChildCount() == 2 && Arrays.stream(roles).allMatch(id -> ((ImageView) waiting.findViewById(id)).getDrawable() != null));
        assertEquals(2, rules.getChildCount());
        assertEquals("scene_1_rule_1", ((TextView) rules.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("scene_1_rule_2", ((TextView) rules.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        for (int id : roles) {
            assertNotNull(((ImageView) waiting.findViewById(id)).getDrawable());
        }
        Start.settle();
    }
}
