/*
 * Inflates each layout named in the table into a detached 320x470 frame, lays it out, and checks
 * that every listed list id sits inside a SwipeRefreshLayout or SmartRefreshLayout of nonzero
 * height, filling that parent's height unless it is one of several lists in a nested scroll. A
 * second test drives the blacklist screen against the backend rule's state: it seeds one blocked
 * account, waits for one row, adds a second account to the same set, pulls the list and waits for
 * two rows. The second row exists only after the first load, so it can only come from the request
 * the pull makes.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvimex.bilinxing.business.my.UserHeiMindanActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.LinkedHashSet;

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
 * Each listed layout's list lies inside its refresh layout, which takes the space the two shared
 * on the 320x470 window; and a pull on a screen's list asks the server again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ListsFillRefreshLayoutsTest {

    /**
     * Holds the server state both tests write accounts and blacklists into; each test gets a fresh
     * rule instance.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // The loading dialog is app-wide, so it is stopped here before logging out; otherwise it
        // would carry over into the next test.
        LoadingDialog.stop();
        UserManager.getInstance().logout(null);
    }

    /** the list's id, then the layouts that hold it */
    private static final String[][] LISTS_IN_REFRESH_LAYOUTS = {
            {"list", "activity_audio_profile activity_back_groud activity_buy_friend_list activity_chong_zhi activity_chose_room_type"
                    + " activity_cprank_list activity_dian_zan_list activity_frend_list_cp activity_friend_notis activity_gengduo_layout"
                    + " activity_gift_wall activity_group_chat activity_huoz_zs_list activity_info_edit_item5 activity_loaction"
                    + " activity_mei_li_zhi activity_my_fang_ke activity_my_histr_list activity_my_vip_banner activity_my_zu_ji"
                    + " activity_share_friend_im activity_sig_admin activity_sig_apply activity_sig_info activity_tools_chose"
                    + " activity_user_hei_mindan activity_xiao_hei_wu activity_zhuanshi_minxi dia_zadan_meiribangdan"
                    + " dia_zadan_zhongjiangjilu dia_zjjl dialog_alpha_prize_list dialog_alpha_ranking dialog_alpha_zhongjiangjilu"
                    + " dialog_apollo_plan_daily_list dialog_apollo_plan_reserve dialog_gashapon_green_daily_list"
                    + " dialog_gashapon_green_reserve dialog_gashapon_purple_daily_list dialog_gashapon_purple_reserve dialog_zdld_layout"
                    + " fra_xz_list fragment_admin_sz fragment_admin_yc fragment_black_tc fragment_black_tj fragment_home_xiaoxi_item"
                    + " fragment_item_cbd fragment_my_friends fragment_my_guanzhu fragment_myself fragment_pklist fragment_room_gx"
                    + " fragment_room_item fragment_room_ml fragment_room_tuijian fragment_xiaowu"},
            {"rvContent", "activity_message_mengxinlist activity_room_blacklist activity_room_income_statistics fragment_bangdan_guard"
                    + " fragment_bangdan_miyou fragment_bangdan_shouqi fragment_order_record_item fragment_union_open_hall_log_week"},
            {"recyclerView", "activity_my_room activity_room_album activity_topic_detail common_recyclerview_refresh"
                    + " common_recyclerview_with_titlebar fragment_bangdan_guard_list fragment_guard_billboar"},
            {"recyclerview", "dialog_new_signin dialog_pick_stars_record fragment_union_giftdetails"},
            {"rvBadge", "fragment_fanclub_my_badge fragment_radiostation_fansbadge"},
            {"rvEvaluate", "activity_order_evaluate_details"}, {"rvAllRoom", "activity_union_all_room"}, {"rcv", "frag_new_fj_2"},
            {"rvFans", "fragment_fanclub_my_guard"}, {"rvOrderNew", "fragment_home_order_new_item"},
            {"rvJieyueApply", "fragment_sign_jieyue_apply"}, {"rvSignUpApply", "fragment_sign_signup"},
            {"rvUnionApply", "fragment_sign_union_apply"},
            // the room grid, its quick types and the online row, which the refresh reloads, with the find entries in one scroll
            {"recyclerview recyclerviewType recyclerview_online recyclerview_discovery", "fragment_new_nest_list"},
    };

    /**
     * A parent counts only if it is one of the two refresh widget types; any other wrapper, such
     * as a plain FrameLayout between list and refresh layout, fails the check.
     */
    private static boolean refresh(View v) {
        return v instanceof SwipeRefreshLayout || v instanceof SmartRefreshLayout;
    }

    @Test
    public void eachListFillsItsRefreshLayout() {
        // The bare FragmentActivity only supplies a themed context and resources; each layout is
        // inflated into its own frame and never set as the activity's content.
        Activity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (String[] group : LISTS_IN_REFRESH_LAYOUTS) {
            // The group's second string is a space-separated list of layout names; a name with no
            // resource yields id 0 from getIdentifier, and inflating id 0 throws, failing the test
            // at that layout.
            for (String layout : group[1].split(" ")) {
                FrameLayout window = new FrameLayout(a);
                LayoutInflater.from(a).inflate(a.getResources().getIdentifier(layout, "layout", a.getPackageName()), window, true);
                // Exact specs force the frame to 320 by 470, so match_parent and weighted children
                // resolve as they would in that window; layout then assigns the measured sizes
                // that getHeight reads below.
                window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
                window.layout(0, 0, 320, 470);
                // The first string may hold several ids, as in the last group, where four lists
                // share one layout.
                for (String id : group[0].split(" ")) {
                    // If the id is missing from this layout, findViewById returns null and the
                    // next line throws, so a stale id also fails the test.
                    View list = window.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
                    View parent = (View) list.getParent();
                    // A list whose parent sits in a NestedScrollView is one of several stacked in
                    // the scroll, so the refresh layout is looked for at the scroll view's parent
                    // and the equal-height check is skipped, since each list is shorter than the
                    // whole.
                    if (parent.getParent() instanceof NestedScrollView) { // several lists in one scroll
                        parent = (View) parent.getParent().getParent();
                    } else {
                        // Otherwise the list must fill its refresh layout exactly; a 420 px
                        // refresh layout holding a 300 px list fails with the layout and id in the
                        // message.
                        assertEquals(layout + " " + id, parent.getHeight(), list.getHeight());
                    }
                    assertTrue(layout + " " + id + " in " + parent, refresh(parent));
                    // A height above zero rules out a refresh layout that collapsed inside the 470
                    // px frame, for example one set to wrap_content around an empty list.
                    assertTrue(layout + " " + parent.getHeight(), parent.getHeight() > 0);
                }
            }
        }
    }

    @Test
    public void blacklistRowsShowInTheRefreshLayoutAndAPullAsksAgain() throws Exception {
        // The returned id is the key the blacklist set is stored under.
        String me = server.signIn("5554901", "me");
        String first = (String) server.state.addAccount("5554902", "pw", "first").get("user_id");
        // The write holds the state's monitor, so it does not interleave with other code that
        // synchronizes on the same state object while the screen is loading.
        synchronized (server.state) {
            server.state.blacklists.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(first);
        }
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), UserHeiMindanActivity.class));
        RecyclerView list = page.findViewById(R.id.list);
        Start.await(() -> list.getChildCount() == 1);
        Start.inWindow(list.getChildAt(0));
        // The list's direct parent must be the SwipeRefreshLayout, which is what the pull below
        // drives.
        assertTrue(list.getParent() instanceof SwipeRefreshLayout);

        // The second account is added only after the first row is shown, so the screen has no way
        // to know of it without asking the server again.
        String second = (String) server.state.addAccount("5554903", "pw", "second").get("user_id");
        synchronized (server.state) {
            server.state.blacklists.get(me).add(second);
        }
        Start.pull(list);
        Start.idle(100);
        Start.await(() -> list.getChildCount() == 2);
        // The new row must lie in the window, not just exist as a child.
        Start.inWindow(list.getChildAt(1));
    }
}
