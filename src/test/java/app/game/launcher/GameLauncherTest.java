package app.game.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.bridge.api.ad.RewardAd;
import app.bridge.api.interaction.ActionSheetApi;
import app.bridge.api.interaction.ModalApi;
import app.bridge.api.interaction.ShowToastApi;
import app.game.engine.GameView;
import app.game.platform.core.sdk.runtime.web.WebGameRuntime;
import app.game.platform.core.sdk.session.GameSession;
import app.game.sdk.client.GameSdk;
import app.game.sdk.loading.core.controller.LoadingController;
import app.game.sdk.state.GameState;
import app.sdk.config.SdkConfig;
import app.sdk.state.SdkState;
import app.sdk.util.CoreUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.SudLoadMGMode;

/** J39: a game package through GameLauncher's stages from files served on loopback, the bridge calls on the started game, and each stage's failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameLauncherTest {
    /**
     * Maps a request path to its response body. Tests add or remove entries between loads to break
     * a stage, and a path with no entry gets a 404.
     */
    final Map<String, byte[]> files = new HashMap<>();
    HttpServer server;
    String base;
    Activity activity;
    SdkConfig cfg = new SdkConfig();
    GameSession session;
    /**
     * Filled by the loading view's overrides and cleared at the start of each load.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Takes its arguments in pairs of entry name and text. For example, zip("a", "x") gives one
     * entry named a that holds the UTF-8 bytes of x.
     */
    static byte[] zip(String... nameAndText) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                z.putNextEntry(new ZipEntry(nameAndText[i]));
                z.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base. Backlog 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            byte[] b = files.get(ex.getRequestURI().getPath());
            // A length of -1 sends no body, so a missing file gets a bare 404 with nothing to
            // read.
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits, so 0x20000 makes the shadow
        // ActivityManager report OpenGL ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        cfg.cfgs = new SdkConfig.Cfgs();
        cfg.cfgs.sudCfg = new SdkConfig.SudCfg();
        // All four ABI URLs point at the same core zip, so the download works whichever
        // architecture the run reports.
        cfg.cfgs.sudCfg.arm64Url = cfg.cfgs.sudCfg.armeabiUrl = cfg.cfgs.sudCfg.x86Url = cfg.cfgs.sudCfg.x8664Url = base + "/core.zip";
        cfg.cfgs.sudCfg.version = cfg.cfgs.sudCfg.key = "1.0.0";
        // The load reads this global state: the SDK config, and a GameSdk whose info address is
        // the served /info.
        SdkState.config = cfg;
        GameState.sdk = new GameSdk(activity, "test-app", base + "/info");
        // The native library sits under the folder of CoreUtils.getArch(), next to the dex jar.
        // The first test later finds libsud.so under the EngineLoader's corePath.
        files.put("/core.zip", zip("dynamic_load/" + CoreUtils.getArch() + "/libsud.so", "so", "dynamic_load/sud-dex.jar", "dex"));
        // A minimal game package with game.json and game.js. The first test checks that game.js is
        // unpacked under gamePath.
        files.put("/pkg.zip", zip("game.json", "{}", "game.js", "//"));
    }

    @After
    public void tearDown() {
        // A session exists only if load ran, and only the session of the last load is released
        // here.
        if (session != null) session.release();
        server.stop(0);
    }

    /**
     * Publishes a successful info answer with retCode 0. For example, serveInfo(1001, 1,
     * "/pkg.zip") answers with mgId 1001, engine 1 and url base + "/pkg.zip".
     */
    void serveInfo(long mgId, int engine, String pkg) throws Exception {
        JSONObject info = new JSONObject().put("mgId", mgId).put("engine", engine).put("version", 1).put("url", base + pkg);
        files.put("/info", new JSONObject().put("retCode", 0).put("data", info).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Loads game mgId; events are "done Stage", "error Stage code" and "loaded". */
    LoadingController load(long mgId) throws Exception {
        events.clear();
        // Each load gets a new container as the activity's content, so views from an earlier load
        // are not reused.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GameLoadingView view = new GameLoadingView(activity) {
            @Override
            public void onStageFinished(Stage stage) {
                super.onStageFinished(stage);
                events.add("done " + stage);
            }

            @Override
            public void onError(Stage stage, int errorCode, Throwable error) {
                super.onError(stage, errorCode, error);
                events.add("error " + stage + " " + errorCode);
            }

            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                events.add("loaded");
            }
        };
        session = new GameSession(activity, "u1", container, cfg);
        LoadingController controller = new LoadingController(session, view);
        GameInfo game = new GameInfo();
        game.mgId = mgId;
        controller.startLoading(new LoadingController.LoadArgs(game, SudLoadMGMode.kSudLoadMGModeNormal, ""));
        long end = System.currentTimeMillis() + 10000;
        // Stage reports posted to the main thread run only when the paused main looper is idled.
        // The loop therefore alternates idle calls with 10 ms sleeps until "loaded" appears, the
        // first error appears or the deadline passes.
        while (System.currentTimeMillis() < end && !events.contains("loaded") && events.stream().noneMatch(e -> e.startsWith("error"))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return controller;
    }

    @Test
    public void loadsThroughStagesAndBridgeCallsAnswer() throws Exception {
        serveInfo(1001, 1, "/pkg.zip");
        LoadingController controller = load(1001);
        // On success, three stages report "done" and then the whole load reports "loaded". There
        // is no "done LoadCore", although the failure test shows a LoadCore stage that can report
        // an error.
        assertEquals(List.of("done GetMGInfo", "done LoadPackage", "done LoadGame", "loaded"), events);
        assertEquals(100, ((GameLoadingView) controller.loadingView).loadingProgress.getProgress());
        assertTrue(new File(session.gameInfo.gamePath, "game.js").isFile());
        // Index 2 of launcher.stages is the EngineLoader, and its corePath holds the unpacked
        // core.
        assertTrue(new File(((EngineLoader) controller.launcher.stages.get(2)).corePath, "libsud.so").isFile());

        // The game was served with engine 1, so its first app is a WebGameRuntime whose GameView
        // has already started.
        GameView game = ((WebGameRuntime) session.fstApp).gameView;
        assertTrue(game.started);
        List<String> results = new ArrayList<>();
        game.resultListener = (api, channel, res) -> results.add(api + " " + channel + " " + res);
        // A toast answers at once on the success channel with a null result.
        game.call("showToast", new ShowToastApi(), new JSONObject("{\"title\":\"hi\"}"));
        game.call("showModal", new ModalApi(), new JSONObject("{\"title\":\"t\",\"confirmText\":\"y\"}"));
        // The modal's dialog exists only after the looper is idled, and clicking its positive
        // button sends the confirm answer.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.call("showActionSheet", new ActionSheetApi(), new JSONObject("{\"itemList\":[\"a\",\"b\"]}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the second item, at index 1, makes the action sheet answer with tapIndex 1.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // The reward module is passed as the API of createRewardAd, which answers on the _error
        // channel with errCode 1008.
        game.call("createRewardAd", new RewardAd.RewardAdCreator().create(new JSONObject("{\"adUnitId\":\"u\"}")), new JSONObject());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("showToast success null", "showModal success {\"confirm\":true,\"cancel\":false}",
                "showActionSheet success {\"tapIndex\":1}",
                "createRewardAd _error {\"errMsg\":\"\u6ca1\u6709\u5e7f\u544a\u6a21\u5757\",\"errCode\":1008}"), results);
    }

    @Test
    public void eachStageReportsItsFailure() throws Exception {
        // An info answer with retCode 7 fails GetMGInfo with 7 as its errorCode, and no later
        // stage runs.
        files.put("/info", "{\"retCode\":7,\"retMsg\":\"no game\"}".getBytes(StandardCharsets.UTF_8));
        load(2001);
        assertEquals(List.of("error GetMGInfo 7"), events);
        // A well-formed info answer with engine 2 still fails GetMGInfo, this time with -10100.
        serveInfo(2002, 2, "/pkg.zip");
        load(2002);
        assertEquals(List.of("error GetMGInfo -10100"), events);
        // The package URL gets a 404, so GetMGInfo finishes and LoadPackage fails with -1.
        serveInfo(2003, 1, "/missing.zip");
        load(2003);
        assertEquals(List.of("done GetMGInfo", "error LoadPackage -1"), events);
        // With the core zip gone, the package still loads and LoadCore fails with -1.
        files.remove("/core.zip");
        serveInfo(2004, 1, "/pkg.zip");
        load(2004);
        assertEquals(List.of("done GetMGInfo", "done LoadPackage", "error LoadCore -1"), events);
    }

    @Test
    public void modalWithDefaultTextsShowsItsButtonsAndAnswersBack() throws Exception {
        serveInfo(1001, 1, "/pkg.zip");
        load(1001);
        GameView game = ((WebGameRuntime) session.fstApp).gameView;
        List<String> results = new ArrayList<>();
        game.resultListener = (api, channel, res) -> results.add(api + " " + channel + " " + res);
        // With only a title, both buttons of the modal are visible.
        game.call("showModal", new ModalApi(), new JSONObject("{\"title\":\"t\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog modal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.VISIBLE, modal.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, modal.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        modal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // showCancel false hides the negative button (GONE). Pressing back then answers with
        // cancel true and confirm false.
        game.call("showModal", new ModalApi(), new JSONObject("{\"title\":\"t\",\"showCancel\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        modal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, modal.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        modal.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("showModal success {\"confirm\":true,\"cancel\":false}",
                "showModal success {\"confirm\":false,\"cancel\":true}"), results);
    }
}
