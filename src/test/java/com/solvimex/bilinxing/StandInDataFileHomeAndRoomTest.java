package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Start.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.business.my.helpandfeedback.HelpAndFeedbackActivity;
import com.solvimex.bilinxing.business.order.SkillAuthFalseActivity;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectDialog;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanEntryDialog;
import com.solvimex.bilinxing.business.room.dialog.OpenNestDialog;
import com.solvimex.bilinxing.business.room.setting.BackGroudActivity;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.home.NewHomeFragment;
import com.solvimex.bilinxing.main.homefix.HomeFindFragment;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.manager.room.RoomManager;

import io.rong.imkit.RongIM;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * A fresh stand-in with only its data file: the init's switches (the nest home's order pages, the treasure game,
 * the party tab's notice), the home, find and party banners, the recommend page's labels, the help
 * list, a type-3 room on the entertainment page, its room's alpha and apollo ads and backgrounds, skill labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StandInDataFileHomeAndRoomTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // ErBanApp.initBean is static, so the switches that loadInit put there would otherwise
        // carry into the next test run in the same process.
        ErBanApp.initBean = new InitBean();
        // The RongIM listeners are held by RongIM's static entry points, so they are cleared here
        // rather than left registered for the next test.
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
    }

    /**
     * Switches a home page by its tab title: the string resource is resolved to text, looked up
     * inside the magic indicator, and clicked.
     */
    private static void page(MainActivity main, int title) {
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(title)));
    }

    @Test
    public void homeFindPartyPagesHelpSkillLabelsAndTheChargingRule() throws Exception {
        server.signIn("13800003901", "me_user");
        BackendRule.loadInit();
        // setup() runs the activity through its creation and resume, so its first loads start at
        // once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the recommend page: its banner and its labels, the room types (type 3 has its own page)
        View banner = main.findViewById(R.id.bannerContent);
        // Both the banner and a room-type label must be present before asserting, since they may
        // arrive at different times.
        await(() -> banner.isShown() && Start.texts(main).contains("room_type_1"));
        assertTrue(banner.isShown());
        // The screen's texts are the failure message, so a failed check shows everything that was
        // on the page.
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("room_type_7") && !Start.texts(main).contains("room_type_3"));
        // The find and nest pages are child fragments of this HomeFragment, so later lookups use
        // its child fragment manager.
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        page(main, R.string.fxs); // the find page's banner
        await(() -> Start.find(home.getChildFragmentManager().getFragments(), HomeFindFragment.class).getView().findViewById(R.id.cellBanner).isShown());
        assertTrue(Start.find(home.getChildFragmentManager().getFragments(), HomeFindFragment.class).getView().findViewById(R.id.cellBanner).isShown());
        page(main, R.string.yule); // the nest home: the order page too (peiliao_status 1)
        NewHomeFragment nest = Start.find(home.getChildFragmentManager().getFragments(), NewHomeFragment.class);
        // The assertion reads the page count from the nest fragment's own ViewPager adapter.
        assertEquals(3, ((ViewPager) nest.getView().findViewById(R.id.vp)).getAdapter().getCount());
        main.findViewById(R.id.ll_mian_fx).performClick(); // the party tab: its banner and notice
        await(() -> Start.texts(main).contains("warning_word_1"));
        assertTrue(Start.texts(main).contains("warning_word_1"));
        // The party fragment is read by its position TAB_PARTY in the activity's fragment list.
        assertTrue(main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView().findViewById(R.id.cellBanner).isShown());
        Start.settle();

        // The help activity is built on its own and needs nothing from MainActivity.
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        RecyclerView helps = help.findViewById(R.id.recyclerView);
        await(() -> helps.getAdapter().getItemCount() > 0);
        // The first row's title must be the data file's first help entry, "help_1".
        assertEquals("help_1", ((TextView) Start.row(helps, 0).findViewById(R.id.tv_title)).getText().toString());

        // a skill type's form starts with its first label
        SkillAuthFalseActivity auth = Robolectric.buildActivity(SkillAuthFalseActivity.class).setup().get();
        RecyclerView types = auth.findViewById(R.id.rvContent);
        // The data file supplies exactly two skill types.
        await(() -> types.getAdapter().getItemCount() == 2);
        Start.row(types, 0).performClick();
        // The click's started Intent is taken from the shadow and opened, so the form's first
        // label can be read.
        android.app.Activity form = Start.open(org.robolectric.Shadows.shadowOf(auth).getNextStartedActivity());
        assertEquals("label_1", ((TextView) form.findViewById(R.id.tvSkillLabelContent)).getText().toString());
    }

    @Test
    public void typeThreeRoomItsAdsTreasureGameAndBackgrounds() throws Exception {
        // The returned user id becomes the room's owner in addRoom.
        String me = server.signInForRoom("13800003903", "host_user");
        BackendRule.loadInit();
        // The returned map is the server's own room record, so the wait below sees the type change
        // that the confirm click causes.
        Map<String, Object> room = server.state.addRoom(me, "fun_room");
        // the room opening screen offers type 3; opening the room as it sets the type
        OpenNestActivity open = Robolectric.buildActivity(OpenNestActivity.class, new Intent()
                .putExtra(OpenNestActivity.ROOM_DATA, GsonUtil.fromJson(GsonUtil.toJson(room), RoomBean.class))).setup().get();
        await(() -> Start.find(open.getWindow().getDecorView(), "room_type_3") != null);
        Start.click(Start.find(open.getWindow().getDecorView(), "room_type_3"));
        // Gives the dialog the click opens time to come up before its fragment is looked up.
        Start.idle(100);
        Start.find(open.getSupportFragmentManager().getFragments(), OpenNestDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        // room_type is a nested map. String.valueOf compares its id as text whatever type the map
        // holds, so 3 and "3" both match.
        await(() -> "3".equals(String.valueOf(((Map<?, ?>) room.get("room_type")).get("id"))));
        Start.settle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, R.string.homepage_recreation_game);
        await(() -> Start.texts(main).contains("fun_room"));
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("fun_room"));
        Start.settle();

        // The room is entered by its id with type "3", the type just set.
        VoiceChatActivity chat = BackendRule.enterRoom(VoiceChatActivity.class, (String) room.get("room_id"), "3");
        android.view.ViewGroup games = chat.findViewById(R.id.bannerGame); // the room games' ads: ..., alpha, apollo
        // At least six ads are needed because indexes 4 and 5 (alpha, then apollo) are tapped.
        await(() -> games.getChildCount() >= 6);
        games.getChildAt(4).performClick();
        await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class) != null);
        assertNotNull(Start.find(chat.getSupportFragmentManager().getFragments(), AlphaProjectDialog.class));
        games.getChildAt(5).performClick();
        await(() -> Start.find(chat.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class) != null);
        assertNotNull(Start.find(chat.getSupportFragmentManager().getFragments(), ApolloPlanEntryDialog.class));
        Start.settle();

        // The panel's names are compared with the treasure game's string resource, not a literal,
        // so they match in any locale.
        RecyclerView grid = BackendRule.morePanel(chat); // the more dialog offers the treasure game
        await(() -> BackendRule.names(grid).contains(chat.getString(R.string.duobaoqibing)));
        assertTrue(BackendRule.names(grid).toString(), BackendRule.names(grid).contains(chat.getString(R.string.duobaoqibing)));

        BackGroudActivity backgrounds = Robolectric.buildActivity(BackGroudActivity.class).setup().get();
        RecyclerView list = backgrounds.findViewById(R.id.list);
        // The data file supplies exactly one background.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        Start.settle();
        // Leaves the room on the RoomManager singleton so no later test starts inside it.
        RoomManager.getInstance().leaveRoom(0);
    }
}
