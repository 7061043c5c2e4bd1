/*
 * Robolectric tests of MainActivity against a BackendRule. In the first test, a "user" scheme
 * entry through LauncherActivity makes the main screen start UserHomeActivity for the id in its
 * JSON. Each of five tab views then shows its own fragment in fl_main, and a private message
 * raises the unread badge while reading the chat lowers it again. The second test enters through
 * JunmpActivity onto the message tab, then sends new intents whose "type" extra leads to the order
 * page or to a chat opened by its data uri. The third checks that a task notice appears, goes away
 * by itself and leaves the decor view's global layout listener count as it was.
 */
package com.solvimex.bilinxing.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.activity.JunmpActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.im.mess.KKTaskNoticeMessage;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.main.message.MessageFragment;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.main.party.PartyFragment;
import com.solvimex.bilinxing.main.square.SquareFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.BackendRule;
import start.Start;

/**
 * The main screen opened by a "user" uriSchemeEntry (as FirstActivity passes a deep link on) opens that
 * user's page; each bound tab shows its own page; a private message that comes in raises the message badge, and
 * reading its chat lowers it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J05MainScreenTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stopBackend() {
        // Logs out after each test, so the signed-in account does not carry into the next one.
        UserManager.getInstance().logout(null);
    }

    private static int badge(TextView v) {
        // A hidden badge counts as 0; a visible badge whose text is not a number throws
        // NumberFormatException.
        return v.getVisibility() == View.VISIBLE ? Integer.parseInt(v.getText().toString()) : 0;
    }

    @Test
    public void schemeEntryTabsAndUnreadBadge() throws Exception {
        Map<String, Object> me = backend.state.addAccount("13800000021", "pw", "main_user");
        String other = (String) backend.state.addAccount("13800000022", "pw", "other_user").get("user_id");
        BackendRule.signIn(me);

        Bundle bundle = new Bundle();
        // The JSON names host "user" and the other account's id, which must come back as the
        // user_code extra of the started page.
        bundle.putString("json", "{\"host\":\"user\",\"path\":\"\",\"id\":\"" + other + "\"}");
        LauncherActivity.goToMainActivityURIScheme(RuntimeEnvironment.getApplication(), "uriSchemeEntry", bundle);
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = (MainActivity) Start.open(entry);
        // Waits up to 3000 for the main screen to start the next screen; the assertNotNull that
        // follows catches a wait that ended without a start.
        Intent user = Start.waitNext(main, 3000);
        assertNotNull(user);
        assertEquals("com.solvimex.bilinxing.business.homepage.UserHomeActivity", user.getComponent().getClassName());
        assertEquals(other, user.getStringExtra("user_code"));

        // The two arrays are paired by index: tab i must show the fragment class at pages[i].
        int[] tabs = {R.id.ll_mian_fx, R.id.ll_mian_dt, R.id.ll_mian_xx, R.id.ll_mian_xw, R.id.ll_mian_fj};
        Class<?>[] pages = {PartyFragment.class, SquareFragment.class, MessageFragment.class, NewMyCenterFragement.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Start.idle(100);
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The last fragment found in fl_main that is not hidden wins; if none is found,
                // shown stays null and the class check throws.
                shown = f.getId() == R.id.fl_main && !f.isHidden() ? f : shown;
            }
            assertEquals(pages[i], shown.getClass());
            // Traced: the index after clicking tab i is (i + 1) % 5, so the first tab is index 1
            // and the last tab, i = 4, gives index 0.
            assertEquals((i + 1) % 5, main.getCurrentIndex());
        }

        TextView unread = main.findViewById(R.id.tv_mian_xx_num);
        int before = badge(unread);
        String mine = (String) me.get("user_id");
        // The message targets the signed-in user's own id, and the badge is expected to grow by
        // exactly one.
        RongIMClient.getInstance().sendMessage(Message.obtain(mine, Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello")), null, null, null);
        Start.idle(100);
        assertEquals(before + 1, badge(unread));

        // Reading the chat (opened from the message tab, then left) takes it off the badge.
        RoogYunIMManager.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, mine, "main_user", null);
        // A one-slot array lets the lambda store the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] chat = new Intent[1];
        Start.await(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The chat screen is fully set up and then left with back; the badge must drop back to its
        // count from before the message.
        Robolectric.buildActivity(IMConversationActivity.class, chat[0]).setup().get().onBackPressed();
        Start.idle(100);
        assertEquals(before, badge(unread));
    }
    /** A push tap (JunmpActivity after the start) opens the message tab; later "type" entries pick their screens. */
    @Test
    public void pushTapAndLaterEntries() throws Exception {
        Map<String, Object> me = backend.state.addAccount("13800000023", "pw", "push_user");
        String other = (String) backend.state.addAccount("13800000024", "pw", "chat_user").get("user_id");
        BackendRule.signIn(me);
        Application app = RuntimeEnvironment.getApplication();

        JunmpActivity.isBegin = true; // FirstActivity has run in this process
        // The intent that JunmpActivity starts is the one MainActivity is built from, as a push
        // tap would deliver it.
        Intent push = Start.waitNext(Start.open(new Intent(app, JunmpActivity.class)), 3000);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, push).setup();
        MainActivity main = c.get();
        assertEquals(MainActivity.TAB_MESSAGE, main.getCurrentIndex());

        // the new user's order choices: the nest home's order page (the data file's init has peiliao_status 1; the message tab asks it)
        Start.await(() -> com.solvimex.bilinxing.ErBanApp.initBean.getPeiliao_status() == 1);
        // The wait above makes sure the order page is available before the "order" intent arrives.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("type", "order").putExtra("bundle", new Bundle()));
        Start.idle(100);
        assertEquals(MainActivity.TAB_HOME, main.getCurrentIndex());
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        // The order entry must land on page 5 of the home pager and page 2 of the inner pager of
        // NewHomeFragment.
        assertEquals(5, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(2, ((ViewPager) Start.find(home.getChildFragmentManager().getFragments(), com.solvimex.bilinxing.main.home.NewHomeFragment.class)
                .getView().findViewById(R.id.vp)).getCurrentItem());

        Bundle bundle = new Bundle();
        bundle.putString("json", "{\"host\":\"im\",\"id\":\"" + other + "\",\"nickname\":\"chat_user\"}");
        c.newIntent(new Intent(app, MainActivity.class).putExtra("type", "uriSchemeEntry").putExtra("bundle", bundle));
        Intent[] chat = new Intent[1]; // the chat is opened by its rong:// address, with no component
        Start.await(() -> (chat[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(chat[0]);
        // The chat target is read from the targetId query parameter of the started intent's data.
        assertEquals(other, chat[0].getData().getQueryParameter("targetId"));
    }

    /** A task notice the server sends shows over the main screen, ends by itself after 5 s and leaves no layout listener on the window. */
    @Test
    public void taskNoticeEndsAndLeavesNoLayoutListener() throws Exception {
        Map<String, Object> me = backend.state.addAccount("13800000025", "pw", "notice_user");
        BackendRule.signIn(me);
        BackendRule.loadInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();
        View root = main.getWindow().getDecorView();
        // Listener count on the decor view before the notice; the same count is expected once the
        // notice is gone.
        int before = layoutListeners(root);

        // The notice is delivered as a system message to the signed-in user, as the server would
        // send it.
        RongIMClient.deliver(Conversation.ConversationType.SYSTEM, (String) me.get("user_id"), "system",
                KKTaskNoticeMessage.obtain("{\"title\":\"notice_title\",\"content\":\"notice_text\",\"act_msg\":\"go\"}"));
        Start.await(() -> Start.find(root, "notice_title") != null);
        assertNotNull(Start.find(root, "notice_title"));
        Start.await(100, () -> Start.find(root, "notice_title") == null);
        assertNull(Start.find(root, "notice_title"));
        Start.settle();
        assertEquals(before, layoutListeners(root));
    }

    private static int layoutListeners(View v) throws Exception {
        java.lang.reflect.Field f = android.view.ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        f.setAccessible(true);
        Object list = f.get(v.getViewTreeObserver());
        // A null listener list means no global layout listener was ever added, which counts as 0.
        if (list == null) {
            return 0;
        }
        // size is looked up on the list's own class and made accessible, so the count is read
        // without depending on the list's type.
        java.lang.reflect.Method size = list.getClass().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(list);
    }
}
