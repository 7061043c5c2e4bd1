package com.solvimex.bilinxing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.bean.RoomLuckDrawBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.bean.OrderNewTypeBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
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

import backend.BackendServer;

/**
 * Every activity of the manifest is set up (created, started, resumed) and none throws. Those that read extras are
 * opened through their callers' calls, with the values these pass; the others get a blank Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class Issue13ActivityInflateTest {

    private static BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Api.BaseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The callers' own calls, with the values they pass, for activities that read their extras on opening. */
    private static final Map<String, Consumer<Context>> CALLERS = new HashMap<>();

    static {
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
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindQqActivity", c -> LauncherActivity.goToBindQqActivity(activity(), "1"));
        CALLERS.put("com.solvimex.bilinxing.business.my.bind.BindWeiBoActivity", c -> LauncherActivity.goToBindWeiBoActivity(activity(), "1"));
    }

    /** Screens outside rooms and orders. */
    static {
    }

    /** Room and order screens. */
    static {
        String a = "com.solvimex.bilinxing.activity.", r = "com.solvimex.bilinxing.business.room.", o = "com.solvimex.bilinxing.business.order.";
        // the rooms, as a room of the stand-in of each type opens from a list (leaving the room the user is in)
        CALLERS.put(a + "RadioStationActivity", c -> room(c, 1));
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
        CALLERS.put(r + "setting.RemoveUserListActivity", c -> LauncherActivity.goToRemoveUserListActivity(roomBean().getRoom_id(), activity()));
        CALLERS.put(r + "setting.RoomJieShaoActivity", c -> LauncherActivity.goToRoomJieShaoActivity(roomBean().getDesc(), activity()));
        CALLERS.put(r + "RoomBlackListActivity", c -> LauncherActivity.goToRoomBlackListActivity(activity(), roomBean().getRoom_id()));
        CALLERS.put(r + "NoticeEditActivity", c -> LauncherActivity.goToNoticeEditActivity(inRoom(), 0));
        CALLERS.put(r + "OpenNestActivity", c -> LauncherActivity.goToOpenNestActivity(activity(), roomBean(), 1));
        CALLERS.put(r + "IncomeStatisticsActivity", c -> LauncherActivity.gotoIncomeStatisticsActivity(inRoom()));
        CALLERS.put(r + "setpassword.RoomPassWordActivity", c -> LauncherActivity.goToRoomPassWordActivity(inRoom()));
        CALLERS.put(r + "bangdan.RoomBangdanActivity", c -> LauncherActivity.goToRoomBangdanActivity(activity(), roomBean().getBackground_pic(), roomBean().getCertified() != 1, "1"));
        CALLERS.put(r + "redpacket.HandOutRedEnvelopeActivity", c -> LauncherActivity.goToHandOutRedEnvelopeActivity(inRoom()));
        CALLERS.put(r + "redpacket.NewHandOutRedActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.redpacket.NewHandOutRedActivity.class));
        CALLERS.put(r + "alpha.AlphaProjectOpenActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.alpha.AlphaProjectOpenActivity.class, bundle("fromType", "1", "type", "1")));
        CALLERS.put(r + "apollo.ApolloPlanActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.apollo.ApolloPlanActivity.class, bundle("fromType", "1", "type", "1")));
        CALLERS.put(r + "alpha.gashapongreen.GashaponGreenHomeActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.alpha.gashapongreen.GashaponGreenHomeActivity.class, bundle("luck_id", "1")));
        CALLERS.put(r + "apollo.gashaponpurple.GashaponPurpleHomeActivity", c -> LauncherActivity.startActivity(inRoom(), com.solvimex.bilinxing.business.room.apollo.gashaponpurple.GashaponPurpleHomeActivity.class, bundle("luck_id", "1")));
        CALLERS.put(r + "alpha.AlphaProjectResultActivity", c -> LauncherActivity.gotoAlphaProjectResultActivity(activity(), prizes(), 10));
        CALLERS.put(r + "apollo.ApolloPlanResultActivity", c -> LauncherActivity.gotoApolloPlanResultActivity(activity(), prizes(), 10));
        CALLERS.put(r + "radiostationwish.RadioStationWishActivity", c -> LauncherActivity.gotoRadioStationWishActivity(activity(), bundle("roomId", roomBean().getRoom_id())));
        CALLERS.put(r + "radiostationwish.RadioStationWishGiftSetActivity", c -> LauncherActivity.gotoRadioStationWishGiftSetActivity(activity(), bundle("roomId", roomBean().getRoom_id())));
        CALLERS.put(r + "OpenLineRoomActivity", c -> { // the user's room not yet opened: its screen opens the form
            open(room(c, 3, "allow_open", true));
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        });
        CALLERS.put(a + "OrderChatRoomActivity", c -> { // the user's call robbed by another, whom the user takes in from the main screen
            Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup(); // beneath every page, as from the start
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            String taker = (String) server.state.addAccount("5552102", "pw", "taker").get("user_id");
            server.state.calls.put("1", new HashMap<>(Map.of("user_id", signIn(), "spend_type", "1", "robbers", java.util.Set.of(taker))));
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
        CALLERS.put(o + "AddAppealActivity", c -> LauncherActivity.goToAddAppealActivity(c, bundle(order)));
        CALLERS.put(o + "AddEvaluateActivity", c -> LauncherActivity.goToAddEvaluateActivity(c, bundle(order)));
        CALLERS.put(o + "SkillDetailsActivity", c -> LauncherActivity.goToOrderSkillDetailActivity(c, bundle("item_id", "1", "accompany_user_id", signIn(), "user_item_id", "1")));
        CALLERS.put(o + "OrderEvaluateDetailsActivity", c -> LauncherActivity.goToOrdeEvaluateDetailsActivity(c, bundle("item_id", "1", "accompany_user_id", signIn())));
        CALLERS.put(o + "SkillAuthFalseAddInfoActivity", c -> LauncherActivity.goToSkillAuthFalseAddInfoActivity(c, bundle("isFix", true, "user_item_id", "1", "item_id", "1")));
        CALLERS.put(o + "SkillAuthFalseStatusActivity", c -> LauncherActivity.goToSkillAuthFalseStatusActivity(c, bundle("isRealData", false, "data", GsonUtil.fromJson("{\"user_audit_status\":\"0\"}", OrderNewTypeBean.class))));
        CALLERS.put("com.solvimex.bilinxing.business.onetoone.MeetEvaluateActivity", c -> LauncherActivity.goToMeetEvaluateActivity(activity(), "meet", ""));
    }

    /** The signed-in user (signed in on first use as a user of the stand-in), owner of the rooms below. */
    private static String signIn() {
        if (UserManager.user_id.isEmpty()) {
            Map<String, Object> user = server.state.addAccount("5552101", "pw", "owner");
            UserManager.getInstance().resetUserBeaniiiiiiiiiii(GsonUtil.fromJson(GsonUtil.toJson(user), UserBean.class), null);
            UserManager.user_id = com.solvimex.bilinxing.ErBanApp.rong_token = (String) user.get("user_id");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        return UserManager.user_id;
    }

    /** Leaves the room the user is in and opens a new room of the user, of this type (and fields), as a room list opens it. */
    private static Intent room(Context c, int type, Object... fields) {
        RoomManager.getInstance().leaveRoom(0);
        if (com.solvimex.bilinxing.manager.OrderChatManager.getInstance().is_live) { // the order chat room left first
            com.solvimex.bilinxing.manager.OrderChatManager.getInstance().userOut();
            await(() -> !com.solvimex.bilinxing.manager.OrderChatManager.getInstance().is_live);
        }
        Map<String, Object> room = server.state.addRoom(signIn(), "room " + type);
        room.put("room_type", Map.of("id", type, "type_name", ""));
        for (int i = 0; i < fields.length; i += 2) {
            room.put((String) fields[i], fields[i + 1]);
        }
        tapLater();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LauncherActivity.goToVoiceChatActivity(c, (String) room.get("room_id"), "", null);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Sets up the screen this intent (taken from the started ones) starts. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity home;

    /** In the user's own room (entered once through the app, its screen set up): the room screen the room's tools start from. */
    private static Activity inRoom() {
        RoomBean now = RoomManager.getInstance().getmRoomBean();
        if (!RoomManager.getInstance().isLiveRoom || now == null || home == null || !now.getRoom_id().equals(home.getIntent().getStringExtra("room_id"))) {
            home = open(room(RuntimeEnvironment.getApplication(), 3));
            await(() -> RoomManager.getInstance().isLiveRoom);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        }
        return home;
    }

    /** The bean of the user's own room, in it. */
    private static RoomBean roomBean() {
        inRoom();
        return RoomManager.getInstance().getmRoomBean();
    }

    /** A caller's bundle of these keys and values. */
    private static Bundle bundle(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Boolean) {
                b.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            } else if (kv[i + 1] instanceof Long) {
                b.putLong((String) kv[i], (Long) kv[i + 1]);
            } else if (kv[i + 1] instanceof String) {
                b.putString((String) kv[i], (String) kv[i + 1]);
            } else {
                b.putSerializable((String) kv[i], (java.io.Serializable) kv[i + 1]);
            }
        }
        return b;
    }

    /** The prizes of a draw of ten, as the luck draw answers them. */
    private static ArrayList<RoomLuckDrawBean> prizes() {
        return GsonUtil.fromJson("[{\"name\":\"rose\",\"num\":9,\"image\":\"\"},{\"name\":\"car\",\"num\":1,\"image\":\"\"}]", new TypeToken<ArrayList<RoomLuckDrawBean>>() { });
    }

    private static void await(java.util.function.BooleanSupplier done) {
        try {
            start.Start.await(done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next tap comes well after the last: the room entry's double-tap guard (500 ms of the wall clock since any tap) lets it through. */
    private static void tapLater() {
        try {
            java.lang.reflect.Field last = com.solvimex.bilinxing.util.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain activity for the callers that start from one. */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInflatesItsLayout() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            ActivityController<? extends Activity> controller = null;
            try {
                Intent intent = new Intent();
                if (CALLERS.containsKey(info.name)) {
                    Application app = RuntimeEnvironment.getApplication();
                    CALLERS.get(info.name).accept(app);
                    intent = java.util.Objects.requireNonNull(shadowOf(app).getNextStartedActivity(), "no intent");
                }
                controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent);
                controller.setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                failures.add(info.name + ": " + t + " at " + where(t));
            }
            try {
                if (controller != null) {
                    controller.destroy();
                }
            } catch (Throwable ignored) {
                // only creation is checked here
            }
            // the app-wide loading dialog an activity may have put up must not outlive this test's looper
            LoadingDialog.stop();
        }
        System.out.println(activities.length + " activities, inflate failures:\n" + String.join("\n", failures));
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** The first frame of the app's own code, to tell where the lookup was made. */
    private static String where(Throwable t) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith("com.solvimex")) {
                return e.toString();
            }
        }
        return "";
    }
}
