package com.solvimex.bilinxing.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.business.my.setting.SettingActivity;
import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.room.alpha.AlphaProjectDialog;
import com.solvimex.bilinxing.business.room.apollo.ApolloPlanEntryDialog;
import com.solvimex.bilinxing.business.splash.FirstActivity;
import com.solvimex.bilinxing.dialog.PickStarsDialog;
import com.solvimex.bilinxing.dialog.SayHiDialog;
import com.solvimex.bilinxing.frags.HomeFaXianFragment;
import com.solvimex.bilinxing.frags.PersonalCenterFragment;
import com.solvimex.bilinxing.frags.UserHomeInfoFragment;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.main.home.HomeOrderFragment;
import com.solvimex.bilinxing.main.home.NewHomeFragment;
import com.solvimex.bilinxing.main.home.NewNestListFragment;
import com.solvimex.bilinxing.main.homefix.HomeFindFragment;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.main.square.HomeDongTaiFragment;
import com.solvimex.bilinxing.main.square.SquareFragment;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/**
 * From the launcher, logged in, taps on the tabs' pages reach their screens
 * (the pages the tabs host, the order centre, missions) and the jobs of the screens no code
 * opens, in their fuller versions (the 星遇 call order page, the CP ask on a user's home); the "order" entry shows
 * the order page with its choices; a push tap and a host-form deep link reach their pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LauncherReachesScreensTest {

    private static final String P = "com.solvimex.bilinxing.";

    @Rule
    public final BackendRule backend = new BackendRule();
    private String other;

    @Before
    public void signIn() throws Exception {
        backend.state.init.put("peiliao_status", 1);
        ErBanApp.initBean = GsonUtil.fromJson(GsonUtil.toJson(backend.state.init), InitBean.class); // as the app's start asks it
        backend.signIn("13800000281", "reach_user");
        other = (String) backend.state.addAccount("13800000282", "pw", "linked_user").get("user_id");
        FirstActivity.is_begain = false;
    }

    @After
    public void logout() {
        UserManager.getInstance().logout(null);
    }

    /** The launcher with the saved user: FirstActivity opens the main screen. */
    private static MainActivity start() throws Exception {
        Intent main = Start.waitNext(Start.launch(), 5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return (MainActivity) Start.open(main);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> c) throws InterruptedException {
        Start.await(() -> find0(fm, c) != null);
        return (T) find0(fm, c);
    }

    private static Fragment find0(FragmentManager fm, Class<?> c) {
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f) && f.getView() != null) {
                return f;
            }
            Fragment in = f.getView() == null ? null : find0(f.getChildFragmentManager(), c);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** Taps the index-th title of the fragment's tab strip (the first strip in its view). */
    private static void tapTitle(Fragment f, int index) throws InterruptedException {
        List<View> titles = new ArrayList<>();
        collect(f.getView(), titles);
        titles.get(index).performClick();
        Start.idle(100);
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof CommonPagerTitleView) {
            out.add(v);
        } else if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the view and returns the class of the screen it opened. */
    private static String tap(Activity main, View v) throws Exception {
        Start.resetStatics();
        v.performClick();
        Intent next = Start.waitNext(main, 3000);
        return next == null ? "none" : next.getComponent().getClassName();
    }

    /** The index-th row of the list: the one laid out, or (a list the layout gives no height) one its adapter binds. */
    private static View item(View root, int recyclerId, int index) throws InterruptedException {
        RecyclerView list = root.findViewById(recyclerId);
        Start.await(50, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > index); // the page's answer
        for (int i = 0; i < 30 && list.getChildCount() <= index; i++) {
            Start.idle(50); // layout passes come with the frames
        }
        if (list.getChildCount() > index) {
            return list.getChildAt(index);
        }
        return Start.row(list, index);
    }

    @Test
    public void tabPagesReachTheirScreens() throws Exception {
        MainActivity main = start();
        FragmentManager fm = main.getSupportFragmentManager();

        // Home tab: the find page, the nest home's discovery grid, the discover page.
        HomeFragment home = find(fm, HomeFragment.class);
        tapTitle(home, 4);
        HomeFindFragment findPage = find(fm, HomeFindFragment.class);
        assertEquals(P + "business.wish.WishWallActivity", tap(main, item(findPage.getView(), R.id.rvFastEnterRoom, 3)));
        tapTitle(home, 5);
        tapTitle(find(fm, NewHomeFragment.class), 0);
        NewNestListFragment nest = find(fm, NewNestListFragment.class);
        assertEquals(P + "activity.AnonymousChatSceneListActivity", tap(main, item(nest.getView(), R.id.recyclerview_discovery, 0)));
        // Its third page, titled 星遇 (the call orders XingYuActivity shows as a screen): the order button places the call.
        tapTitle(find(fm, NewHomeFragment.class), 2);
        View xingyu = find(fm, HomeOrderFragment.class).getView();
        Start.await(() -> ((TextView) xingyu.findViewById(R.id.tv_spend)).length() > 0);
        xingyu.findViewById(R.id.tv_confirm).performClick();
        Start.await(() -> !backend.state.calls.isEmpty());
        assertEquals(1, backend.state.calls.size());
        tapTitle(home, 6);
        View faxian = find(fm, HomeFaXianFragment.class).getView();
        assertEquals(P + "business.my.guanxi.CPRankListActivity", tap(main, faxian.findViewById(R.id.iv_cpb)));
        assertEquals(P + "activity.RankingListActivity", tap(main, faxian.findViewById(R.id.lin_fax_phb)));
        assertEquals(P + "business.room.alpha.ZaEggsActivity", tap(main, faxian.findViewById(R.id.lin_fax_zd)));

        // Square tab: the trends page's quick entries.
        main.findViewById(R.id.ll_mian_dt).performClick();
        tapTitle(find(fm, SquareFragment.class), 2);
        View trends = find(fm, HomeDongTaiFragment.class).getView();
        assertEquals(P + "business.onetoone.FindOneToOneActivity", tap(main, trends.findViewById(R.id.phb)));
        assertEquals(P + "business.samecity.SameCityActivity", tap(main, trends.findViewById(R.id.lwq)));
        assertEquals(P + "activity.PhonographtActivity", tap(main, trends.findViewById(R.id.liushangji)));

        // Me tab: the order centre; the personal centre's sign-in leads to the missions.
        main.findViewById(R.id.ll_mian_xw).performClick();
        View me = find(fm, NewMyCenterFragement.class).getView();
        assertEquals(P + "business.order.OrderCenterActivity", tap(main, me.findViewById(R.id.cellMyOrderCenter)));
        View personal = find(fm, PersonalCenterFragment.class).getView();
        assertEquals(P + "business.my.missioncenter.MissionFixActivity", tap(main, personal.findViewById(R.id.iv_to_sign)));
        // Settings, youth mode with a parent PIN set: the parent settings open under the PIN check.
        assertEquals(P + "business.my.setting.SettingActivity", tap(main, me.findViewById(R.id.cellMySetting)));
        SharedPreferenceUtil.put(main, "is_dialog", "1");
        SharedPreferenceUtil.put(main, "password", "1234");
        Activity settings = Start.open(new Intent(main, SettingActivity.class));
        settings.findViewById(R.id.rl_setting_jzs).performClick();
        assertEquals(java.util.Set.of(P + "business.my.youngpersonmodel.JiaZhangSettingActivity", P + "business.my.youngpersonmodel.ShuRuJiaMiMaActivity"),
                java.util.Set.of(Start.waitNext(settings, 3000).getComponent().getClassName(), Start.waitNext(settings, 3000).getComponent().getClassName()));

        // Own home page, its follows page: the follow row opens the list of the users followed.
        backend.state.follows.put(UserManager.getInstance().getUserBean().getUser_id(), java.util.Set.of(other));
        Start.resetStatics();
        me.findViewById(R.id.goto_userhome).performClick();
        FragmentActivity userHome = (FragmentActivity) Start.open(Start.waitNext(main, 3000));
        List<View> titles = new ArrayList<>();
        Start.await(() -> {
            titles.clear();
            collect(userHome.getWindow().getDecorView(), titles);
            return titles.size() > 2;
        });
        titles.get(titles.size() - 1).performClick();
        View follows = item(find(userHome.getSupportFragmentManager(), UserHomeInfoFragment.class).getView(), R.id.list, 0);
        follows.findViewById(R.id.lin_gzxq).performClick();
        Intent followed = Start.waitNext(userHome, 3000);
        assertEquals(P + "business.homepage.FollowOnFocusActivity", followed.getComponent().getClassName());

        // The followed user's home (the fullest of the two user homes): its CP button asks that user to be the CP,
        // the job of FrendListCpActivity, which nothing opens.
        Activity list = Start.open(followed);
        Start.resetStatics();
        item(list.getWindow().getDecorView(), R.id.list, 0).performClick();
        FragmentActivity otherHome = (FragmentActivity) Start.open(Start.waitNext(list, 3000));
        Start.await(() -> ((TextView) otherHome.findViewById(R.id.tv_name)).length() > 0);
        Start.resetStatics();
        otherHome.findViewById(R.id.iv_cp).performClick();
        find(otherHome.getSupportFragmentManager(), BaisTitleDialog.class).getView().findViewById(R.id.tv_y).performClick();
        Start.await(() -> other.equals(backend.state.cpAsks.get(UserManager.getInstance().getUserBean().getUser_id())));
        assertEquals(other, backend.state.cpAsks.get(UserManager.getInstance().getUserBean().getUser_id()));
    }

    /** The new user's entries: the order choices (OrderNewUserActivity's "order") open the order page with them; ShowRecommendUser the say-hi dialog. */
    @Test
    public void newUserEntries() throws Exception {
        MainActivity main = start();
        Bundle choices = new Bundle();
        choices.putString("tagId", "3");
        choices.putString("genderId", "2");
        choices.putString("spendType", "1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "order").putExtra("bundle", choices)).setup();
        HomeOrderFragment order = find(c.get().getSupportFragmentManager(), HomeOrderFragment.class);
        assertTrue(order.getUserVisibleHint());
        // the order page places the call with the chosen tag and gender
        Start.await(() -> backend.state.calls.values().stream().anyMatch(call -> "3".equals(call.get("tag_id")) && "2".equals(call.get("gender_id"))));
        assertTrue(backend.state.calls.values().stream().anyMatch(call -> "3".equals(call.get("tag_id")) && "2".equals(call.get("gender_id"))));

        // The new user's profile screen found users to recommend: the say-hi dialog lists them.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "ShowRecommendUser"));
        assertNotNull(find(c.get().getSupportFragmentManager(), SayHiDialog.class));
    }

    /** The say-hi dialog with its one recommended user unticked: confirm asks to choose someone. */
    @Test
    @SuppressWarnings("unchecked")
    public void sayHiWithNobodyTickedAsksToChoose() throws Exception {
        Map<String, Object> linked = backend.state.users.get(other);
        ((List<Object>) linked.get("images")).add(linked.get("head"));
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "ShowRecommendUser")).setup().get();
        SayHiDialog hi = find(main.getSupportFragmentManager(), SayHiDialog.class);
        RecyclerView users = hi.getView().findViewById(R.id.recyclerview);
        Start.await(() -> users.getAdapter().getItemCount() == 1 && users.findViewHolderForAdapterPosition(0) != null);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        Start.resetStatics();
        hi.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择打招呼的对象哟", ShadowToast.getTextOfLatestToast());
    }

    /** The room banners' actions for the room games (as a room's banner hands them to Utlis.dealWithAction). */
    @Test
    public void roomBannerActionsOpenTheRoomGames() throws Exception {
        MainActivity main = start();
        FragmentManager fm = main.getSupportFragmentManager();
        Utlis.dealWithAction(main, "kkaudio://egg", fm);
        assertEquals(P + "business.room.alpha.ZaEggsActivity", Start.waitNext(main, 3000).getComponent().getClassName());
        Utlis.dealWithAction(main, "kkaudio://gashapon?id=4", fm);
        Intent gashapon = Start.waitNext(main, 3000);
        assertEquals(P + "business.room.apollo.gashaponpurple.GashaponPurpleHomeActivity 4",
                gashapon.getComponent().getClassName() + " " + gashapon.getBundleExtra("bundle").getString("luck_id"));
        Utlis.dealWithAction(main, "kkaudio://alpha", fm);
        assertNotNull(find(fm, AlphaProjectDialog.class));
        Utlis.dealWithAction(main, "kkaudio://apollo?type=1", fm);
        assertNotNull(find(fm, ApolloPlanEntryDialog.class));
        Utlis.dealWithAction(main, "kkaudio://pickStars", fm);
        assertNotNull(find(fm, PickStarsDialog.class));
    }

    /**
     * The 1:1 match asks again while the server answers "waiting", and meets the user who comes later;
     * leaving the meet opens the evaluation, whose stars reach the server for that meet.
     */
    @Test
    public void meetMatchAsksAgainWhileWaiting() throws Exception {
        UserManager.user_id = UserManager.getInstance().getUserBean().getUser_id();
        Activity find = Start.open(new Intent(RuntimeEnvironment.getApplication(), FindOneToOneActivity.class));
        Start.await(() -> !backend.state.meetWaiting.isEmpty());
        backend.state.meetWaiting.add(other);
        Intent chat = Start.waitNext(find, 8000);
        assertEquals(P + "business.onetoone.OneToOneChatActivity", chat.getComponent().getClassName());

        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity meet = Start.open(chat);
        meet.findViewById(R.id.iv_close).performClick();
        Intent evaluate = Start.waitNext(meet, 3000);
        assertEquals(P + "business.onetoone.MeetEvaluateActivity", evaluate.getComponent().getClassName());
        Start.open(evaluate).findViewById(R.id.tv_submit).performClick();
        Start.await(() -> !backend.state.evaluations.isEmpty());
        assertEquals(backend.state.meets.keySet().iterator().next(), backend.state.evaluations.get(0).get("meet_id"));
    }

    /** A push tap (rong://.../conversationlist) opens the message tab; kekebilinxing://user?id=X that user's page. */
    @Test
    public void pushTapAndHostFormDeepLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start();
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + app.getPackageName() + "/conversationlist?isFromPush=true"));
        ResolveInfo ri = app.getPackageManager().resolveActivity(push, 0);
        assertNotNull("nothing takes a push tap", ri);
        Intent next = Start.waitNext(Start.open(push.setClassName(app, ri.activityInfo.name)), 3000);
        assertEquals(MainActivity.TAB_MESSAGE, ((MainActivity) Start.open(next)).getCurrentIndex());

        FirstActivity.is_begain = false;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kekebilinxing://user?id=" + other));
        ri = app.getPackageManager().resolveActivity(link, 0);
        Intent first = Start.waitNext(Start.open(link.setClassName(app, ri.activityInfo.name)), 3000);
        Intent main = Start.waitNext(Start.open(first), 15000); // a busy machine answers slowly
        Intent user = Start.waitNext(Start.open(main), 3000);
        assertEquals(other, user.getStringExtra("user_code"));
    }
}
