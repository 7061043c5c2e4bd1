package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.dialog.OpenNestDialog;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.BackendState;

/**
 * The backend stand-in for each test of a class ({@code @Rule public final BackendRule server = new BackendRule();}):
 * before the test the statics are reset, the manifest's providers created and the stand-in starts on a loopback port with the app pointed at it;
 * after the test (and its own @After) the screens' requests and posts settle and it stops. Also signs an account in and enters a room, as many tests do.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;
    public BackendState state;

    @Override
    protected void before() throws Throwable {
        Start.resetStatics();
        Start.createProviders();
        server = BackendServer.start(0);
        state = server.state;
        Start.useBackend(server.baseUrl());
    }

    @Override
    protected void after() {
        try {
            Start.settle(); // the screens' answers still on the way reach them, not the next test
        } finally {
            server.stop();
        }
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Another user's call to the server, as that user's app makes it; answered (code 0) before it returns its data. */
    public JsonElement call(String user, String path, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?" + query).openConnection();
        c.setRequestProperty("user_id", user);
        String body = new String(c.getInputStream().readAllBytes());
        Assert.assertTrue(body.startsWith("{\"code\":0"));
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    /** Adds an account (password "pw") and signs it in; returns its id. */
    public String signIn(String phone, String nick) {
        return signIn(state.addAccount(phone, "pw", nick));
    }

    /** Signs the user in: saves it as the app's user bean and sets UserManager.user_id; returns its id. */
    public static String signIn(Map<String, Object> user) {
        UserManager.getInstance().resetUserBean(GsonUtil.fromJson(GsonUtil.toJson(user), UserBean.class), null);
        UserManager.user_id = (String) user.get("user_id");
        return UserManager.user_id;
    }

    /** Adds an account and signs it in for the rooms too: its IM token, and the microphone granted; returns its id. */
    public String signInForRoom(String phone, String nick) {
        return signInForRoom(state.addAccount(phone, "pw", nick));
    }

    /** Signs the user in for the rooms too: its IM token, and the microphone granted; returns its id. */
    public static String signInForRoom(Map<String, Object> user) {
        ErBanApp.rong_token = signIn(user);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return ErBanApp.rong_token;
    }

    /** Opens a room hosted by the user as the room kind of that id (server.state.roomTypes); returns the room. */
    public Map<String, Object> roomOfKind(String host, String name, int kind) {
        Map<String, Object> room = state.addRoom(host, name);
        for (Map<String, Object> t : state.roomTypes) {
            if (String.valueOf(kind).equals(String.valueOf(t.get("id")))) {
                room.put("room_type", t);
            }
        }
        return room;
    }

    /** A new user of that phone and nick joins the room at the server and takes the seat of that number. */
    public void sits(String roomId, String phone, String nick, int seat) throws Exception {
        String who = (String) state.addAccount(phone, "pw", nick).get("user_id");
        call(who, "api/getRoomJoin", "room_id=" + roomId);
        call(who, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=" + seat);
    }

    /** Opens the room screen on the room (the intent's extras: room_id, room_Type) and waits until the app is in the room. */
    public static <T extends Activity> T enterRoom(Class<T> screen, Intent intent) throws InterruptedException {
        T room = Robolectric.buildActivity(screen, intent).setup().get();
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        return room;
    }

    /** Opens the room screen on the room of the given type and waits until the app is in the room. */
    public static <T extends Activity> T enterRoom(Class<T> screen, String roomId, String type) throws InterruptedException {
        return enterRoom(screen, new Intent().putExtra("room_id", roomId).putExtra("room_Type", type));
    }

    /** A new main screen; once the home's hot list shows the room named, a touch at its name: the intent it starts (up to ms), or null. */
    public static Intent fromHotRow(String room, long ms) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] hot = new RecyclerView[1];
        Start.await(() -> (hot[0] = main.findViewById(R.id.rvHotContent)) != null && Start.find(hot[0], room) != null);
        Start.settle();
        Start.touch(Start.find(hot[0], room));
        return Start.waitNext(main, ms);
    }

    /** A touch at the control's centre in the window opens one of the screens (up to ms); its answers settle, and the user comes back. */
    public static void opensAndBack(Activity room, long ms, View control, Class<?>... screens) throws Exception {
        Start.scrollIntoView(control);
        Start.touchInWindow(control);
        Intent next = Start.waitNext(room, ms);
        Assert.assertNotNull(control.toString(), next);
        List<String> names = new ArrayList<>();
        for (Class<?> screen : screens) {
            names.add(screen.getName());
        }
        Assert.assertTrue(next.getComponent().getClassName(), names.contains(next.getComponent().getClassName()));
        Activity opened = Start.open(next);
        Start.settle();
        opened.finish();
        Start.settle();
    }

    /**
     * No text field shows until the bottom bar's text button is touched; then a line typed in the room's ed and sent with
     * tv_fs shows in its chat list, the list and the line inside the window, and the input panel (rl_fs) closes.
     */
    public static void sendsALine(Activity room, String line) throws InterruptedException {
        View panel = room.findViewById(R.id.rl_fs);
        EditText ed = room.findViewById(R.id.ed);
        Assert.assertFalse(ed.isShown());
        Start.touchInWindow(room.findViewById(R.id.tvSendPublicScreenMsg));
        Start.await(panel::isShown);
        Start.settle();
        Start.touchInWindow(ed);
        ed.setText(line);
        Start.touchInWindow(room.findViewById(R.id.tv_fs));
        RecyclerView chat = room.findViewById(R.id.srv_image);
        Start.await(() -> Start.find(chat, line) != null && !panel.isShown());
        Start.settle();
        Start.inWindow(chat, Start.find(chat, line));
    }

    /** The id of the user the server seats on the room's seat 1, or null. */
    public static Object onSeatOne(Map<String, Object> room) {
        Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) ((List<?>) room.get("microphone")).get(0)).get("user");
        return user == null ? null : user.get("user_id");
    }

    /** What an app's call answers, waited for on the main looper (a bounded wait); null when it failed. */
    public static Object answer(Consumer<ResponseListener> call) {
        Object[] got = new Object[1];
        boolean[] done = new boolean[1];
        call.accept(new ResponseListener() {

            @Override
            public void success(Object data) {
                got[0] = data;
                done[0] = true;
            }

            @Override
            public void error(String msg) {
                done[0] = true;
            }
        });
        try {
            Start.await(() -> done[0]);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return got[0];
    }

    /** Loads the server's settings into ErBanApp.initBean, as the app does at its start, and waits for them. */
    public static void loadInit() throws InterruptedException {
        boolean[] done = new boolean[1];
        PublicApi.getInit(new ResponseListener() {
            @Override
            public void success(Object o) {
                ErBanApp.initBean = (InitBean) o;
                done[0] = true;
            }

            @Override
            public void error(String msg) {
            }
        });
        Start.await(() -> done[0]);
    }

    /** From the room, its settings' room kind row: taps the kind of that name in the list of kinds. */
    public static void chooseRoomKind(Activity room, String kind) throws Exception {
        LauncherActivity.goToRoomSettingActivity(room, "");
        Activity settings = Start.open(shadowOf(room).getNextStartedActivity());
        settings.findViewById(R.id.rl_room_type).performClick();
        Activity kinds = Start.open(shadowOf(settings).getNextStartedActivity());
        RecyclerView list = kinds.findViewById(R.id.list);
        Start.await(() -> list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Start.row(list, i);
            if (kind.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
            }
        }
    }

    /** From the room's top bar tag, the nest form (OpenNestActivity): touches the kind of that name, types the name and
        sends; returns the form's screen, which closes once the server took it. */
    public static Activity nestForm(Activity room, String kind, String name) throws Exception {
        Activity nest = Start.tap(room, room.findViewById(R.id.ll_type));
        Assert.assertEquals(OpenNestActivity.class, nest.getClass());
        RecyclerView kinds = nest.findViewById(R.id.recyclerView);
        Start.await(() -> Start.find(kinds, kind) != null);
        Start.settle();
        Start.touchInWindow(Start.find(kinds, kind));
        FragmentActivity form = (FragmentActivity) nest;
        Start.await(() -> shown(form, OpenNestDialog.class) != null);
        Start.settle();
        EditText field = shown(form, OpenNestDialog.class).getView().findViewById(R.id.et);
        Start.touchInWindow(field);
        field.setText(name);
        Start.touchInWindow(shown(form, OpenNestDialog.class).getView().findViewById(R.id.tv_confirm));
        return nest;
    }

    /** The host leaves her room from her host seat's card (tvTuichu), confirming; waits until the app is out of it. */
    public static void leaveFromHostSeat(FragmentActivity room) throws InterruptedException {
        Start.touchInWindow(room.findViewById(R.id.iv_zc));
        Start.await(() -> shown(room, UserHomeFixDialog.class) != null);
        Start.settle();
        Start.touchInWindow(shown(room, UserHomeFixDialog.class).getView().findViewById(R.id.tvTuichu));
        Start.await(() -> shown(room, BaseSystemTitleDialog.class) != null);
        Start.settle();
        Start.touchInWindow(shown(room, BaseSystemTitleDialog.class).getView().findViewById(R.id.tv_y));
        Start.await(() -> room.isFinishing() && !RoomManager.getInstance().isLiveRoom);
        Start.settle();
    }

    /** The screen's fragment of that type once its view is made, else null. */
    public static <T extends androidx.fragment.app.Fragment> T shown(FragmentActivity screen, Class<T> type) {
        T d = Start.find(screen.getSupportFragmentManager().getFragments(), type);
        return d == null || d.getView() == null ? null : d;
    }

    /** Opens the room's "more" panel from its bottom bar (closing one already open, so it is built anew) and returns its grid once bound. */
    public static RecyclerView morePanel(FragmentActivity room) throws InterruptedException {
        NewChatMoreDialog old = Start.find(room.getSupportFragmentManager().getFragments(), NewChatMoreDialog.class);
        if (old != null) {
            old.dismiss();
        }
        room.findViewById(R.id.ivDgd).performClick();
        Start.idle(10);
        RecyclerView grid = Start.find(room.getSupportFragmentManager().getFragments(), NewChatMoreDialog.class).getView().findViewById(R.id.srv);
        Start.await(() -> grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** The names of the "more" panel's entries. */
    public static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) Start.row(grid, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps the "more" panel's entry of that name. */
    public static void tap(RecyclerView grid, String name) {
        int i = names(grid).indexOf(name);
        if (i < 0) {
            throw new AssertionError(name);
        }
        Start.row(grid, i).performClick();
    }
}
