/*
 * Reads every activity from the package's manifest and, for each one, builds an Intent, sets the
 * activity up through Robolectric, lets pending work settle, then destroys it; every throwable
 * raised during setup is collected into one failure message. Activities listed in CALLERS get the
 * Intent their real caller starts, taken from the application's started-activity queue after the
 * caller lambda runs; all others get a blank Intent. The lambdas draw on fixtures (the signed-in
 * user, another user, a room, a union, a group, a post) that are found again in the backend state
 * by name on later calls, so each is created at most once. Because the static lambdas need the
 * per-test rule, a before hook copies it into a static field, and none of the fixtures may run
 * before that.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.BackendRule.answer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.bean.CancelAccountBean;
import com.solvimex.bilinxing.bean.DiyMallBean;
import com.solvimex.bilinxing.bean.DongTaiBean;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.GuildBillBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.PingLunBean;
import com.solvimex.bilinxing.bean.RedEnvelopBean;
import com.solvimex.bilinxing.bean.TopicBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.bean.UserPackBean;
import com.solvimex.bilinxing.bean.VoicePkBean;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import io.rong.imlib.model.Conversation;
import java.io.Serializable;
import java.util.Set;

import start.BackendRule;

/**
 * Every activity of the manifest is set up (created, started, resumed) and none throws. Those that read extras are
 * opened through their callers' calls, with the values these pass; the others get a blank Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesSetUpTest {

    /** The running test's backend stand-in, for the static callers below. */
    private static BackendRule server;

    /**
     * The rule instance for this test; the before hook below exposes it to the static helpers.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void start() {
        // The static lambdas read the server through this field; they only run inside the test
        // method, after this hook has set it.
        server = backend;
    }

    /** The callers' own calls, with the values they pass, for activities that read their extras on opening. */
    private static final Map<String, Consumer<Context>> CALLERS = new HashMap<>();

    static {
        // Entries put directly, unlike those added through caller(), neither drain earlier starts
        // nor sign the user in before running.
        CALLERS.put("com.solvimex.bilinxing.activity.RankingListActivity", c -> LauncherActivity.goToBdActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.login.RegisterActivity", c -> LauncherActivity.goToRegisterActivity(c, "3", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.login.RegisterSmsActivity", c -> LauncherActivity.goToRegisterSmsActivity(c, "912345678", "3", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.login.PasswordActivity", c -> LauncherActivity.goToPasswordActivity(c, "912345678", "1234", "2", "886"));
        CALLERS.put("com.solvimex.bilinxing.business.message.FriendNotisActivity", c -> LauncherActivity.goToFriendNotisActivity(c, "2"));
        CALLERS.put("com.solvimex.bilinxing.business.my.guanxi.GuanXiActivity", c -> LauncherActivity.goToGuanXiActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.my.mall.AttireActivity", c -> LauncherActivity.goToAttireActivity(c, "mall"));
        CALLERS.put("com.solvimex.bilinxing.business.my.mall.DIYMallActivity", c -> LauncherActivity.goToDIYMallActivity(c, "mall"));
        CALLERS.put("com.solvimex.bilinxing.business.my.wallet.ChongZhiActivity", c -> LauncherActivity.goToChongZhiActivityFinal(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.order.OrderDetailsActivity", c -> LauncherActivity.goToOrdeDetailsActivity(c, "1"));
        CALLERS.put("com.solvimex.bilinxing.business.order.SkillAuthTrueActivity", c -> LauncherActivity.goToSkillAuthTrueActivity(c, ""));
        // The two bind screens are started from a freshly built plain activity, not from the
        // Application context the loop passes in.
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindQqActivity", c -> LauncherActivity.goToBindQqActivity(activity(), "1"));
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindWeiBoActivity", c -> LauncherActivity.goToBindWeiBoActivity(activity(), "1"));
    }

    /** Screens outside rooms and orders. */
    static {
        // The bundle's value is whatever answer returns for the anonymous mapping request of the
        // first scene in the state.
        caller("activity.AnonymousChatActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.activity.AnonymousChatActivity.class, bundle("anony", answer(l -> PublicApi.getAnonymousMapping(scene(), l)))));
        caller("activity.AnonymousChatWaitingActivity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.activity.AnonymousChatWaitingActivity.class).putExtra("bundle", bundle("scene_id", scene()))));
        // The conversation start is wrapped in started(), so the caller returns only once a start
        // has been queued for the loop to take.
        caller("activity.IMConversationActivity", c -> started(() -> RoogYunIMManager.getInstance().startConversation(c, Conversation.ConversationType.PRIVATE, other(), "other", null)));
        // The nest room, as the join request returns it, is passed under the room bean key with
        // bean type 1.
        caller("activity.NestJumpTypeActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.activity.NestJumpTypeActivity.class, bundle(Constant.ROOM_BEAN, nest(), Constant.ROOM_BEAN_TYPE, 1)));
        caller("activity.PrivateRedConsoleActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.activity.PrivateRedConsoleActivity.class, bundle("packet_id", privateRed())));
        caller("activity.RedEnvelopeDetailsActivity", c -> LauncherActivity.goToReadEnvelopDetailsActivity(c, redPacket()));
        caller("activity.ShareCpActivity", c -> LauncherActivity.goToShareCpActivity(c, me()));
        // The PK bean is built from a map through the Gson round trip in bean(), as the app would
        // parse it from an answer.
        caller("activity.ShowVoicePKActivity", c -> LauncherActivity.goToShowVoicePKActivity(c, bean(Map.of("star_rating", 3, "chatting_Number", 2, "timbre", Map.of("label", 1, "evaluation", "warm"), "best_mate", List.of()), VoicePkBean.class)));
        // The follow list is copied into an ArrayList, which bundle() stores with putSerializable.
        caller("business.homepage.FollowOnFocusActivity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.homepage.FollowOnFocusActivity.class).putExtras(bundle("tbItemBeanList", new ArrayList<>(follows()))).putExtra("ID", me())));
        caller("business.homepage.InfoEditItem2Activity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.homepage.InfoEditItem2Activity.class).putExtra("data", "2000-01-01")));
        caller("business.homepage.InfoEditItem3Activity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.homepage.InfoEditItem3Activity.class).putExtra("TYPE", c.getString(R.string.me_personal_edit_emotion_single))));
        caller("business.homepage.UserInfoBJActivity", c -> LauncherActivity.goToUserInfoBJActivity(activity()));
        caller("business.message.SendPrivateRedPacketActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.message.SendPrivateRedPacketActivity.class, bundle("user_id", other())));
        caller("business.my.bind.BindPhoneEditActivity", c -> LauncherActivity.goToBindXgPhoneActivity(c, "912345678"));
        caller("business.my.fanclub.MyBadgeForAnchorActivity", c -> LauncherActivity.goToMyBadgeForAnchorActivity(c, bundle("fromType", "2")));
        caller("business.my.knapsack.ToolsChoseActivity", c -> LauncherActivity.goToToolsChoseActivity(fragment(), tool()));
        caller("business.my.level.NewLevelActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.my.level.NewLevelActivity.class, bundle("UserBean", UserManager.getInstance().getUserBean(), "type", 1)));
        caller("business.my.union.unionconsume.UnionBillActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.my.union.unionconsume.UnionBillActivity.class, bundle("unionid", union())));
        caller("business.my.union.unionconsume.RoomBillDetailActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.my.union.unionconsume.RoomBillDetailActivity.class, roomBill()));
        // The screen receives the same room id twice, joined by a comma.
        caller("business.other.GengDuoActivity", c -> LauncherActivity.goToGengDuoActivity(c, room().get("room_id") + "," + room().get("room_id"), "rooms"));
        caller("business.other.WeiHuActivity", c -> LauncherActivity.goToWeiHu(c, "maintenance", "2"));
        caller("business.trends.DongTaiXQActivity", c -> LauncherActivity.goToDongTaiXQActivity(c, (DongTaiBean) answer(l -> PublicApi.getDongtai(post().get("content_id"), null, null, l))));
        caller("business.trends.HuiFuXQActivity", c -> LauncherActivity.goToHuiFuXQActivity(activity(), bean(comment(), PingLunBean.class)));
        caller("business.trends.at.AtChooseUserActivity", c -> LauncherActivity.goToAtChooseUserActivity(activity(), bundle("list", new ArrayList<UserBean>())));
        caller("business.trends.topic.AddTopicActivity", c -> LauncherActivity.goToAddTopicActivity(activity(), bundle("list", new ArrayList<TopicBean>())));
        // facebook() installs the Facebook app's package on the shadow package manager before the
        // share is started from that context.
        caller("share.BBFacebookActivity", c -> com.solvimex.bilinxing.share.ShareManager.getInstance().shareWebpage(facebook(activity()), com.solvimex.bilinxing.share.SharePlatformType.FACEBOOK, server.baseUrl() + "share/u", "me", "me", "", null));
        // Starting an activity from the Application context requires FLAG_ACTIVITY_NEW_TASK; the
        // link carries the other user's id.
        caller("activity.JumpActivity", c -> c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kekebilinxing://user?id=" + other())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // The same link is set as the Intent's data, this time started from a plain activity.
        caller("business.splash.FirstActivity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.splash.FirstActivity.class).setData(Uri.parse("kekebilinxing://user?id=" + other()))));
        caller("activity.ShareFriendImActivity", c -> LauncherActivity.goToShareFriendImActivity(activity(), "90002", "room", "", (String) room().get("room_id"), "come", ""));
        caller("business.homepage.InfoEditItem1Activity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.homepage.InfoEditItem1Activity.class).putExtra("type", 0).putExtra("data", "me")));
        caller("business.homepage.InfoEditItem4Activity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.homepage.InfoEditItem4Activity.class).putExtra("data", "sign")));
        caller("business.homepage.UserHomeActivity", c -> LauncherActivity.goToUserHomeActivity(c, other()));
        caller("business.homepage.MyDongTaiActivity", c -> LauncherActivity.goToMyDongTaiActivity(c, other()));
        caller("business.homepage.UnionCardActivity", c -> LauncherActivity.go2UnionCardActivity(activity(), other()));
        caller("business.login.InvitationCodeActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.login.InvitationCodeActivity.class, bundle("phone", "912345678", "area_code", "886", "is_third_login", false)));
        caller("business.message.group.GroupDataActivity", c -> LauncherActivity.goToGroupDataActivity(c, group()));
        caller("business.message.group.GroupMembercardActivity", c -> LauncherActivity.goToGroupMembercardActivity(activity(), other(), group()));
        caller("business.message.group.GroupMembersActivity", c -> LauncherActivity.goToGroupMembersActivity(c, group(), "2"));
        caller("business.message.group.GroupInviteFriendsActivity", c -> LauncherActivity.goToGroupInviteFriendsActivity(c, group(), "2"));
        caller("business.message.group.GroupDetailsActivity", c -> LauncherActivity.goToGroupDetailsActivity(c, (GroupChatInfobean) answer(l -> PublicApi.getGroupChatinfo(group(), l))));
        caller("business.message.group.GroupOfNewsMessageActivity", c -> LauncherActivity.goToGroupOfNewsMessageActivity(c, group()));
        caller("business.my.medal.NewMedalActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.my.medal.NewMedalActivity.class, bundle("user_id", other())));
        caller("business.my.giftwall.GiftWallActivity", c -> LauncherActivity.startActivity(c, com.solvimex.bilinxing.business.my.giftwall.GiftWallActivity.class, bundle("user_id", other())));
        caller("business.my.giftwall.GiftWallExplainActivity", c -> LauncherActivity.startActivity(activity(), com.solvimex.bilinxing.business.my.giftwall.GiftWallExplainActivity.class, bundle("explain", "explain")));
        caller("business.my.guanxi.CloseDetailActivity", c -> LauncherActivity.goToCloseDetailActivity(activity(), other()));
        caller("business.my.guanxi.CPLevelActivity", c -> LauncherActivity.goToCpLevel(c, 100));
        caller("business.my.wallet.RunningWaterActivity", c -> LauncherActivity.goToRunningWaterActivity((String) room().get("room_id"), c));
        caller("business.my.wallet.RunningWaterItemActivity", c -> activity().startActivity(new Intent(c, com.solvimex.bilinxing.business.my.wallet.RunningWaterItemActivity.class).putExtra("time", "1700000000").putExtra("room_id", (String) room().get("room_id"))));
        caller("business.my.union.roommanager.OpenHallLogActivity", c -> LauncherActivity.startActivity(activity(), com.solvimex.bilinxing.business.my.union.roommanager.OpenHallLogActivity.class, bundle("room_id", room().get("room_id"))));
        caller("business.my.union.roommanager.RoomManagerHomeActivity", c -> LauncherActivity.startActivity(activity(), com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerHomeActivity.class, bundle("union_id", union())));
        caller("business.my.union.roommanager.RoomManagerActivity", c -> LauncherActivity.startActivity(activity(), com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerActivity.class, bundle("unionShowRoomBean", bean(room(), com.solvimex.bilinxing.business.my.union.bean.UnionShowRoomBean.class))));
        caller("business.my.union.presidentservice.RoomConsumerActivity", c -> LauncherActivity.startActivity(activity(), com.solvimex.bilinxing.business.my.union.presidentservice.RoomConsumerActivity.class, bundle("startDay", 1700000000000L, "endDay", 1700086400000L, "room_id", room().get("room_id"))));
        caller("business.my.union.presidentservice.PresidentServiceNumActivity", c -> LauncherActivity.gotoPresidentServiceNumActivity(c, union()));
        caller("business.my.union.presidentservice.UnionRoomActivity", c -> LauncherActivity.gotoUnionAllRoomActivity(activity(), union(), 1));
        caller("business.my.union.UnionDetailsActivity", c -> LauncherActivity.gotoUnionDetails(c, union()));
        caller("business.my.union.unionmember.UnionMemberActivity", c -> LauncherActivity.gotoUnionMember(c, union()));
        // The member bean is built from a map holding the other user and the union, through the
        // Gson round trip.
        caller("business.my.union.unionmember.MemberDetailsActivity", c -> LauncherActivity.gotoUnionMemberDetails(c, bundle("packageBean", bean(Map.of("user_id", other(), "nickname", "other", "portrait", "", "un_id", union(), "role_id", "0", "gender", 1, "created_at", "2024-01-01"), com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean.PackageBean.class))));
        caller("business.my.signingsystem.SigningGonghuiActivity", c -> LauncherActivity.goToSigningGonghuiActivity(c, union()));
        caller("business.my.signingsystem.SigInfoActivity", c -> LauncherActivity.goToSigInfoActivity(c, "2"));
        // The cancel-account bean is built with its chained setters, holding the same phone number
        // the signed-in account was created with.
        caller("business.my.setting.deleteaccount.LogoutEmsCodeActivity", c -> LauncherActivity.goToLogOutCmsActivity(c, new CancelAccountBean().setPhone("912340001").setArea_code("886")));
        caller("business.my.medal.XunZhangActivity", c -> LauncherActivity.goToXunZhangActivity(activity(), me()));
        caller("business.my.bind.BindWeiXinActivity", c -> LauncherActivity.goToBindWeiXinActivity(activity(), bundle("from_type", "1", "type", "2")));
        caller("business.my.bind.SetKekePwdActivity", c -> LauncherActivity.goToSetKekePwdActivity(0, activity(), "1234"));
        // started() waits here too, since this start only comes after the caller's request is
        // answered.
        caller("business.my.bind.KekeCoinSetPwdVerifyActivity", c -> started(() -> LauncherActivity.goToSetKekePwdVerifyActivity(0, c)));
        caller("business.my.knapsack.MyToolsActivity", c -> LauncherActivity.goToMyWoDeBeiBaoActivity(c, false));
        caller("business.my.mall.BuyFriendListActivity", c -> LauncherActivity.goToBuyFriendListActivity(c, bean(Map.of("id", 1, "name", "frame", "image", ""), DiyMallBean.DiyItemBean.class), 1, 1));
        caller("business.other.UpdataActivity", c -> LauncherActivity.goToOpenUpdataActivity(c, "", server.baseUrl() + "app.apk", 1, "2"));
        caller("business.other.FreedomActivity", c -> LauncherActivity.goToFreedomActivity(c, "name"));
        caller("business.trends.VideoPlayerActivity", c -> LauncherActivity.goToVideoPlayerActivity(c, server.baseUrl() + "v.mp4", ""));
        // The null is cast to FragmentManager so the call binds to that overload.
        caller("business.trends.PublishTrendActivity", c -> LauncherActivity.goToReleaseNewsActivity(activity(), new TopicBean().setTopic_id(1).setTopic_name("topic"), (androidx.fragment.app.FragmentManager) null));
        caller("business.trends.topic.TopicDetailActivity", c -> LauncherActivity.goToTopicDetailActivity(c, 1, "topic"));
        caller("business.trends.DianZanListActivity", c -> LauncherActivity.goToDianZanListActivity(c, String.valueOf(post().get("content_id"))));
        caller("business.report.jubaoActivity", c -> LauncherActivity.goTojubaoActivity(c, other(), "gr"));
        caller("business.web.WebViewActivity", c -> LauncherActivity.goToWebViewActivity(activity(), "", server.baseUrl() + "page", null));
        caller("business.web.CustomerServiceWebActivity", c -> LauncherActivity.goToZaixinKefuActivity(c, server.baseUrl() + "kefu", "vip"));
        caller("business.bangdan.NewFhBangActivity", c -> LauncherActivity.goToNewFhBangActivity(c, false));
        caller("business.bangdan.BangdanExplainActivity", c -> LauncherActivity.goToBangdanExplainActivity(c, 0));
        caller("main.MainActivity", c -> LauncherActivity.goToMainActivity(c));
    }

    /**
     * Puts the caller of an app screen (name under com.solvimex.bilinxing), reached by a signed-in user; a start an
     * earlier screen left is dropped first, so the test takes this caller's.
     */
    private static void caller(String name, Consumer<Context> call) {
        // getNextStartedActivity removes the queue's head, so this loop empties the queue; the
        // Intent the test then takes can only be one this caller started.
        CALLERS.put("com.solvimex.bilinxing." + name, c -> {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // dropped: not this caller's start
            }
            // Makes sure the user is signed in before the caller runs.
            me();
            call.accept(c);
        });
    }

    /**
     * The signed-in user the screens are reached by and owner of the rooms (signed in once a server), with the app's init data (its
     * share url, whose QR code the share cards show, and the room reminder) as the app's start loads it.
     */
    private static String me() {
        // The user counts as signed in only while the state holds UserManager.user_id; otherwise
        // the init data is loaded and a new account is created and signed in, so later calls
        // return the same id.
        if (!server.state.users.containsKey(UserManager.user_id)) {
            // The init data is stored on the app before signing in, so screens that read
            // ErBanApp.initBean find it.
            ErBanApp.initBean = (InitBean) answer(PublicApi::getInit);
            BackendRule.signInForRoom(server.state.addAccount("912340001", "pw", "me"));
        }
        return UserManager.user_id;
    }

    /** Another user, once a server; what the signed-in user reaches through them. */
    private static String other() {
        // Signs the main user in first, so that account is always created before the other one.
        me();
        // Looks the other user up by nick name; only the first call adds the account.
        for (Map<String, Object> u : server.state.users.values()) {
            if ("other".equals(u.get("nick_name"))) {
                return (String) u.get("user_id");
            }
        }
        return (String) server.state.addAccount("912340002", "pw", "other").get("user_id");
    }

    /** Whom the signed-in user follows (the other user), as the user's home page lists them. */
    private static List<UserBean> follows() {
        // Adds the other user to the signed-in user's follow set, where a repeat is ignored, then
        // returns the follow list from the user detail answer.
        server.state.follows.computeIfAbsent(me(), k -> new java.util.HashSet<>()).add(other());
        return ((UserHomeBean) answer(l -> PublicApi.getUserInfoDetail(me(), l))).getFollow_list();
    }

    /** A tool of the signed-in user that is used on a friend (select type 1), as the user's backpack lists it. */
    private static UserPackBean.UserPackItemBean tool() {
        // Each call appends another tool item to the user's list, but the item returned is always
        // the first one the pack answer lists.
        server.state.userTools.computeIfAbsent(me(), k -> new ArrayList<>()).add(new HashMap<>(Map.of("user_pack_id", "1", "goods_id", "1",
                "goods_name", "card", "name", "card", "num", "1", "select_type", 1)));
        return ((UserPackBean) answer(PublicApi::getUserPackBean)).getList().get(0);
    }

    /** The other user's room (a nest room: business type 0 with its game areas), as the server holds it. */
    private static Map<String, Object> room() {
        // Calling other() first makes sure the host account exists even when the room is already
        // found.
        String host = other();
        for (Map<String, Object> r : server.state.rooms.values()) {
            // The room is found by its name; only the first call creates it.
            if ("nest".equals(r.get("name"))) {
                return r;
            }
        }
        Map<String, Object> r = server.state.addRoom(host, "nest");
        // The business type and the game area and level lists are set only when the room is
        // created.
        r.put("business_type", 0);
        r.put("game_area", List.of("area"));
        r.put("game_level", List.of("level"));
        return r;
    }

    /** The nest room as its host's room screen has it after joining, to be opened. */
    private static Object nest() {
        // Joins the nest room with an empty second argument and returns the join answer as the
        // screen gets it.
        return answer(l -> PublicApi.getRoomJoin((String) room().get("room_id"), "", l));
    }

    private static String scene() {
        // Returns the first scene in the state; an empty scene list throws here.
        return (String) server.state.scenes.get(0).get("scene_id");
    }

    /** The signed-in user's union. */
    private static String union() {
        // The union is found by name, else created with the signed-in user as its owner.
        for (Map<String, Object> u : server.state.unions) {
            if ("union".equals(u.get("name"))) {
                return (String) u.get("id");
            }
        }
        return server.state.addUnion("union", me());
    }

    /** A room row of the union's bill (the union holds the room), with the span and token, as the union bill screen passes it. */
    @SuppressWarnings("unchecked")
    private static Bundle roomBill() {
        for (Map<String, Object> g : server.state.unions) {
            // Adds the nest room to the union's room set, where a repeat is ignored, so the bill
            // has at least one room row.
            if (g.get("id").equals(union())) {
                ((Set<Object>) g.computeIfAbsent("rooms", k -> new java.util.LinkedHashSet<>())).add(room().get("room_id"));
            }
        }
        // The bill request takes its span in seconds, while the bundle passes the same ends in
        // milliseconds: 1700000000 seconds becomes 1700000000000.
        GuildBillBean bill = (GuildBillBean) answer(l -> PublicApi.getGuildBill(union(), 1700000000L, 1700086400L, l));
        return bundle("GuildRoomBillBean", bill.getRooms().get(0), "start", 1700000000000L, "end", 1700086400000L, "down_token", bill.getDown_token());
    }

    /** A group chat of the signed-in user (its owner) with the other user. */
    private static String group() {
        // The group is found by name, else created with the signed-in user as owner and the other
        // user as member.
        for (Map<String, Object> g : server.state.groups.values()) {
            if ("group".equals(g.get("group_chat_name"))) {
                return (String) g.get("group_id");
            }
        }
        return (String) server.state.addGroup(me(), "group", other()).get("group_id");
    }

    /** A private red packet the other user sent the signed-in one, taken. */
    private static String privateRed() {
        // Each call appends another packet with id "1" from the other user to the signed-in one;
        // the returned id is always "1".
        server.state.privateRedPackets.add(new HashMap<>(Map.of("packet_id", "1", "user_id", other(), "to_user_id", me(),
                "price", 10L, "packet_name", "red", "status", "1")));
        return "1";
    }

    /** A red packet the other user handed out in the room, its one share grabbed by the signed-in user, as the room's list gives it. */
    @SuppressWarnings("unchecked")
    private static RedEnvelopBean redPacket() {
        String roomId = (String) room().get("room_id");
        // Map.of takes at most ten pairs and this map already has ten, so the remaining keys are
        // added with put; the copy into a HashMap makes it changeable.
        Map<String, Object> red = new HashMap<>(Map.of("id", 1, "room_id", roomId, "user_id", other(), "nickname", "other",
                "portrait", "", "packet_name", "red", "type", 1, "coin_type", 1, "price", 10L, "remain_num", 0));
        red.put("time", 1700000000L);
        red.put("open_time", 1700000000L);
        red.put("left", 0L);
        // Marks the signed-in user as the one who grabbed the single share, so remain_num and left
        // are both 0.
        red.put("grabbed", new java.util.LinkedHashSet<>(List.of(me())));
        // The grab's user id is stored as an int parsed from the signed-in id, so that id must be
        // numeric.
        red.put("grabs", new ArrayList<>(List.of(Map.of("user_id", Integer.parseInt(me()), "nickname", "me", "portrait", "", "price", 10L, "coin_type", 1))));
        server.state.redPackets.add(red);
        // Returns the first packet of the room's red packet list, as the server answers it.
        return ((List<RedEnvelopBean>) answer(l -> PublicApi.getReadEnvelop(roomId, l))).get(0);
    }

    /** The other user's post, as the square lists it. */
    private static Map<String, Object> post() {
        // The post is created only if the state has none, so every call returns the same first
        // post.
        if (server.state.posts.isEmpty()) {
            server.state.posts.add(new HashMap<>(Map.of("content_id", 1, "c_type", "1", "c_content", "hello", "user", server.state.users.get(other()),
                    "create_timestamp", 1700000000L, "topic", List.of())));
        }
        return server.state.posts.get(0);
    }

    /** A comment on the post, as its comment list gives it. */
    private static Map<String, Object> comment() {
        // Each call appends another comment, always with id 90, on the first post.
        Map<String, Object> comment = new HashMap<>(Map.of("comment_id", 90, "content_id", post().get("content_id"), "comment_text", "first",
                "user", server.state.users.get(other())));
        server.state.comments.add(comment);
        return comment;
    }

    /** The stand-in's map as the app's bean, the way the app parses an answer. */
    private static <T> T bean(Object map, Class<T> type) {
        // Serializes the map to JSON and parses it back as the given type, so its keys must match
        // the bean's serialized field names.
        return GsonUtil.fromJson(GsonUtil.toJson(map), type);
    }

    private static Bundle bundle(Object... kv) {
        // Reads the arguments as key, value pairs and picks the put method by the value's runtime
        // type: bundle("type", 1) calls putInt, and an ArrayList falls through to putSerializable.
        // An odd count throws when reading the missing value, and a value that is not Serializable
        // fails the cast.
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) {
                b.putInt((String) kv[i], (Integer) kv[i + 1]);
            } else if (kv[i + 1] instanceof Long) {
                b.putLong((String) kv[i], (Long) kv[i + 1]);
            } else if (kv[i + 1] instanceof Boolean) {
                b.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            } else if (kv[i + 1] instanceof String) {
                b.putString((String) kv[i], (String) kv[i + 1]);
            } else {
                b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
            }
        }
        return b;
    }

    /** Runs a caller whose start of the screen waits for a server answer, until it started one. */
    private static void started(Runnable caller) {
        // The caller runs first; the wait then uses peek, which leaves the start in the queue for
        // the test loop to take.
        caller.run();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** A fragment shown in a plain activity, for callers that start from a fragment. */
    private static Fragment fragment() {
        // commitNow attaches the headless fragment before returning, so callers can start screens
        // from it at once.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment f = new Fragment();
        a.getSupportFragmentManager().beginTransaction().add(f, "caller").commitNow();
        return f;
    }

    /** The caller's context on a device with the Facebook app installed, which a Facebook share needs. */
    private static Context facebook(Context c) {
        // Installs the package on the shadow package manager and returns the same context
        // unchanged.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.facebook.katana";
        shadowOf(c.getPackageManager()).installPackage(info);
        return c;
    }

    /** Room and order screens. */
    static {
        // Prefixes for the activity, room and order packages, to shorten the names below.
        String a = "com.solvimex.bilinxing.activity.", r = "com.solvimex.bilinxing.business.room.", o = "com.solvimex.bilinxing.business.order.";
        // the rooms, as a room of the stand-in of each type opens from a list (leaving the room the user is in)
        CALLERS.put(a + "RadioStationActivity", c -> room(c, 1));
        // Each entry opens a room of the given type; the PK and heat screens reuse type 3 with
        // action_type 2 or heart_opened 1 set on the room.
        CALLERS.put(a + "VoiceChatActivity", c -> room(c, 3));
        CALLERS.put(a + "VoiceMusicActivity", c -> room(c, 7));
        CALLERS.put(a + "VoiceChatOneToOneActivity", c -> room(c, 9));
        CALLERS.put(a + "EmplyChatActivity", c -> room(c, 14));
        CALLERS.put(a + "GameChatActivity", c -> room(c, 18, "game", Map.of("code", "code-1", "game_id", "7")));
        CALLERS.put(a + "VoiceChatPKActivity", c -> room(c, 3, "action_type", 2));
        CALLERS.put(a + "VoiceChatHeatActivity", c -> room(c, 3, "heart_opened", 1));
        // the screens reached from inside the user's own room
        CALLERS.put(a + "RoomManagerActivity", c -> LauncherActivity.goToRoomSettingActivity(inRoom(), "fz"));
        CALLERS.put(r + "setting.RoomTagActivity", c -> LauncherActivity.goToRoomTagActivity(inRoom()));
        CALLERS.put(r + "setting.RoomNaStActivity", c -> LauncherActivity.goToRoomSetingActivity(inRoom()));
        CALLERS.put(r + "setting.ChoseRoomTypeActivity", c -> LauncherActivity.goToChoseRoomTypeActivity(inRoom()));
        CALLERS.put(r + "setting.AdminActivity", c -> LauncherActivity.goToAdminActivity(inRoom()));
        CALLERS.put(r + "setting.BlackListActivity", c -> LauncherActivity.goToBlackListActivity(inRoom()));
        CALLERS.put(r + "setting.BackGroudActivity", c -> LauncherActivity.goToBackgroundActivity(inRoom()));
        CALLERS.put(r + "setting.ConsortiumActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.setting.ConsortiumActivity.class));
        // roomBean() enters the user's room first, so the room manager's bean is that room's.
        CALLERS.put(r + "setting.RemoveUserListActivity", c -> LauncherActivity.goToRemoveUserListActivity(roomBean().getRoom_id(), activity()));
        CALLERS.put(r + "setting.RoomJieShaoActivity", c -> LauncherActivity.goToRoomJieShaoActivity(roomBean().getDesc(), activity()));
        CALLERS.put(r + "RoomBlackListActivity", c -> LauncherActivity.goToRoomBlackListActivity(activity(), roomBean().getRoom_id()));
        CALLERS.put(r + "NoticeEditActivity", c -> LauncherActivity.goToNoticeEditActivity(inRoom(), 0));
        CALLERS.put(r + "OpenNestActivity", c -> LauncherActivity.goToOpenNestActivity(activity(), roomBean(), 1));
        CALLERS.put(r + "IncomeStatisticsActivity", c -> LauncherActivity.gotoIncomeStatisticsActivity(inRoom()));
        CALLERS.put(r + "setpassword.RoomPassWordActivity", c -> LauncherActivity.goToRoomPassWordActivity(inRoom()));
        // The certified flag is passed as a boolean: true for any value other than 1.
        CALLERS.put(r + "bangdan.RoomBangdanActivity", c -> LauncherActivity.goToRoomBangdanActivity(activity(), roomBean().getBackground_pic(), roomBean().getCertified() != 1, "1"));
        CALLERS.put(r + "redpacket.HandOutRedEnvelopeActivity", c -> LauncherActivity.goToHandOutRedEnvelopeActivity(inRoom()));
        CALLERS.put(r + "redpacket.NewHandOutRedActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.redpacket.NewHandOutRedActivity.class));
        CALLERS.put(r + "alpha.AlphaProjectOpenActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.alpha.AlphaProjectOpenActivity.class, bundle("fromType", "1", "type", "1")));
        CALLERS.put(r + "apollo.ApolloPlanActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.apollo.ApolloPlanActivity.class, bundle("fromType", "1", "type", "1")));
        CALLERS.put(r + "alpha.gashapongreen.GashaponGreenHomeActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.alpha.gashapongreen.GashaponGreenHomeActivity.class, bundle("luck_id", "1")));
        CALLERS.put(r + "apollo.gashaponpurple.GashaponPurpleHomeActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.apollo.gashaponpurple.GashaponPurpleHomeActivity.class, bundle("luck_id", "1")));
        // Both result screens get the same two prize rows and the count 10.
        CALLERS.put(r + "alpha.AlphaProjectResultActivity", c -> LauncherActivity.gotoAlphaProjectResultActivity(activity(), prizes(), 10));
        CALLERS.put(r + "apollo.ApolloPlanResultActivity", c -> LauncherActivity.gotoApolloPlanResultActivity(activity(), prizes(), 10));
        CALLERS.put(r + "radiostationwish.RadioStationWishActivity", c -> LauncherActivity.gotoRadioStationWishActivity(activity(), bundle("roomId", roomBean().getRoom_id())));
        CALLERS.put(r + "radiostationwish.RadioStationWishGiftSetActivity", c -> LauncherActivity.gotoRadioStationWishGiftSetActivity(activity(), bundle("roomId", roomBean().getRoom_id())));
        CALLERS.put(r + "OpenLineRoomActivity", c -> { // the user's room not yet opened: its screen opens the form
            // Sets up the room screen of a room not yet opened, taking its start off the queue;
            // the wait is for the next start, the form this room screen starts, which the test
            // then takes.
            open(room(c, 3, "opened", false));
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        });
        CALLERS.put(a + "OrderChatRoomActivity", c -> { // the user's call robbed by another, whom the user takes in from the main screen
            // The main screen is set up first, and the starts it queued are cleared so none of
            // them is taken for the order chat.
            Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup(); // beneath every page, as from the start
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            String taker = (String) server.state.addAccount("5552102", "pw", "taker").get("user_id");
            // The call with id "1" belongs to the signed-in user, and the taker is among its
            // robbers, so accepting it is allowed.
            server.state.calls.put("1", new HashMap<>(Map.of("user_id", me(), "spend_type", "1", "robbers", java.util.Set.of(taker))));
            // On success the order chat screen is started with the returned room's id and token;
            // error does nothing, so no start is queued when the accept fails.
            com.solvimex.bilinxing.api.PublicApi.getCallAccept("1", taker, new com.solvimex.bilinxing.api.ResponseListener<RoomBean>() {
                @Override
                public void success(RoomBean room) {
                    LauncherActivity.gotoOrderChatRoomActivity(c, "1", room.getRoom_id(), room.getToken());
                }

                @Override
                public void error(String msg) {
                }
            });
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        });
        // orders and skills, with the bundles their screens pass
        Object[] order = {"order_id", "1", "avatar", "", "nickName", "boss", "created_time", 1700000000L, "item_name", "chat", "item_icon", "", "bg_color", "#ffffff"};
        // The order array is passed as the whole varargs list, so its created_time goes in through
        // putLong and the rest as strings.
        CALLERS.put(o + "AddAppealActivity", c -> LauncherActivity.goToAddAppealActivity(c, bundle(order)));
        CALLERS.put(o + "AddEvaluateActivity", c -> LauncherActivity.goToAddEvaluateActivity(c, bundle(order)));
        CALLERS.put(o + "SkillDetailsActivity", c -> LauncherActivity.goToOrderSkillDetailActivity(c, bundle("item_id", "1", "accompany_user_id", me(), "user_item_id", "1")));
        CALLERS.put(o + "OrderEvaluateDetailsActivity", c -> LauncherActivity.goToOrdeEvaluateDetailsActivity(c, bundle("item_id", "1", "accompany_user_id", me())));
        CALLERS.put(o + "SkillAuthFalseAddInfoActivity", c -> LauncherActivity.goToSkillAuthFalseAddInfoActivity(c, bundle("isFix", true, "user_item_id", "1", "item_id", "1")));
        // The status bean is parsed from a one-field JSON literal.
        CALLERS.put(o + "SkillAuthFalseStatusActivity", c -> LauncherActivity.goToSkillAuthFalseStatusActivity(c, bundle("isRealData", false, "data", GsonUtil.fromJson("{\"user_audit_status\":\"0\"}", OrderNewTypeBean.class))));
        CALLERS.put("com.solvimex.bilinxing.business.onetoone.MeetEvaluateActivity", c -> LauncherActivity.goToMeetEvaluateActivity(activity(), "meet", ""));
    }

    /** Leaves the room the user is in and opens a new room of the user, of this type (and fields), as a room list opens it. */
    private static Intent room(Context c, int type, Object... fields) {
        // room() leaves the current room, and the order chat room if it is live, waiting until it
        // is left, before opening the next.
        RoomManager.getInstance().leaveRoom(0);
        if (com.solvimex.bilinxing.manager.OrderChatManager.getInstance().is_live) { // the order chat room left first
            com.solvimex.bilinxing.manager.OrderChatManager.getInstance().userOut();
            await(() -> !com.solvimex.bilinxing.manager.OrderChatManager.getInstance().is_live);
        }
        // Each call adds a new room named after its type, such as "room 3"; the extra fields are
        // put after the type, so they can override it.
        Map<String, Object> room = server.state.addRoom(me(), "room " + type);
        room.put("room_type", Map.of("id", type, "type_name", ""));
        for (int i = 0; i < fields.length; i += 2) {
            room.put((String) fields[i], fields[i + 1]);
        }
        // The double-tap guard is reset before each entry, so a second room entry in a row is not
        // dropped.
        tapLater();
        // Starts left from earlier screens are cleared, so the Intent peeked below is this
        // entry's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LauncherActivity.goToVoiceChatActivity(c, (String) room.get("room_id"), "", null);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peek leaves the start queued, so the test loop or open() can take it next.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Sets up the screen this intent (taken from the started ones) starts. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        // The activity class comes from the start at the head of the queue, which is removed,
        // while the Intent passed in becomes the activity's Intent.
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The room screen from the last entry into the user's room, reused by every tool caller while
     * still current.
     */
    private static Activity home;

    /** In the user's own room (entered once through the app, its screen set up): the room screen the room's tools start from. */
    private static Activity inRoom() {
        RoomBean now = RoomManager.getInstance().getmRoomBean();
        // Enters the room anew when the manager is not live, holds no bean, no screen was kept, or
        // the bean's room differs from that screen's room_id extra; the null check on home comes
        // before its Intent is read.
        if (!RoomManager.getInstance().isLiveRoom || now == null || home == null || !now.getRoom_id().equals(home.getIntent().getStringExtra("room_id"))) {
            home = open(room(RuntimeEnvironment.getApplication(), 3));
            await(() -> RoomManager.getInstance().isLiveRoom);
            // Clears any starts the room screen queued while setting up, so a tool caller's start
            // is the next one.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        return home;
    }

    /** The bean of the user's own room, in it. */
    private static RoomBean roomBean() {
        inRoom();
        return RoomManager.getInstance().getmRoomBean();
    }

    /** The prizes of a draw of ten, as the luck draw answers them. */
    private static ArrayList<RoomLuckDrawBean> prizes() {
        // The TypeToken's anonymous subclass keeps the generic list type, so Gson builds
        // RoomLuckDrawBean items rather than maps.
        return GsonUtil.fromJson("[{\"name\":\"rose\",\"num\":9,\"image\":\"\"},{\"name\":\"car\",\"num\":1,\"image\":\"\"}]", new TypeToken<ArrayList<RoomLuckDrawBean>>() { });
    }

    private static void await(java.util.function.BooleanSupplier done) {
        // Wraps InterruptedException as an unchecked exception, so the wait can be called inside
        // the Consumer and Runnable lambdas, which cannot throw checked exceptions.
        try {
            start.Start.await(done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next tap comes well after the last: the room entry's double-tap guard (500 ms of the wall clock since any tap) lets it through. */
    private static void tapLater() {
        try {
            // The static field is set through reflection, with a null receiver since it is static;
            // with 0 stored, the current wall clock time is far more than 500 ms past it.
            java.lang.reflect.Field last = com.solvimex.bilinxing.util.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain activity for the callers that start from one. */
    private static Activity activity() {
        // The activity is only created, not started or resumed.
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInflatesItsLayout() throws Exception {
        // GET_ACTIVITIES makes the package info list every activity the manifest declares.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            ActivityController<? extends Activity> controller = null;
            try {
                // A blank Intent is the default for activities that have no caller entry.
                Intent intent = new Intent();
                if (CALLERS.containsKey(info.name)) {
                    Application app = RuntimeEnvironment.getApplication();
                    // The caller gets the Application as its context; the Intent it starts is then
                    // taken from the application's queue.
                    CALLERS.get(info.name).accept(app);
                    // If the caller started nothing, the null becomes a NullPointerException
                    // carrying "no intent", recorded as this activity's failure.
                    intent = java.util.Objects.requireNonNull(shadowOf(app).getNextStartedActivity(), "no intent");
                }
                // The unchecked cast is needed because Class.forName returns a wildcard class.
                controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent);
                controller.setup();
                start.Start.settle(); // its server answers and delayed posts reach it before it is destroyed
            } catch (Throwable t) {
                failures.add(info.name + ": " + t + " at " + where(t));
            }
            try {
                // Failures while destroying are ignored.
                if (controller != null) {
                    controller.destroy();
                }
            } catch (Throwable ignored) {
                // only creation is checked here
            }
            // the app-wide loading dialog an activity may have put up must not outlive this test's looper
            LoadingDialog.stop();
        }
        // Prints the number of activities and the list of failures, even when the list is empty.
        System.out.println(activities.length + " activities, inflate failures:\n" + String.join("\n", failures));
        // One assertion at the end reports every failure together.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The first frame of the app's own code, to tell where the lookup was made. */
    private static String where(Throwable t) {
        // Returns the first stack frame in the app's package, or an empty string if no frame is
        // from it.
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.solvimex")) {
                return e.toString();
            }
        }
        return "";
    }
}
