/*
 * Runs a full load of game 1001 as a Robolectric test, against a loopback HTTP server that answers
 * from the static files map, then drives bridge APIs on the started game's view. run fills files
 * with a zipped runtime core, a zipped game package, a PNG and a game-info JSON whose URLs point
 * back at that server. It then sets SdkState and GameState and starts a LoadingController whose
 * GameLoadingView subclass prints progress and raises a finished flag. waitFor pumps the main
 * looper until the flag is set; call idles it after each bridge call. main runs the test through
 * JUnit and turns the result into the exit status.
 */
package app;

import android.app.Application;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import app.bridge.api.AdModule;
import app.bridge.api.ApiBase;
import app.bridge.api.ad.BannerAd;
import app.bridge.api.ad.InterstitialAd;
import app.bridge.api.ad.RewardAd;
import app.bridge.api.interaction.ActionSheetApi;
import app.bridge.api.interaction.HideLoadingApi;
import app.bridge.api.interaction.HideToastApi;
import app.bridge.api.interaction.ModalApi;
import app.bridge.api.interaction.SetStyleApi;
import app.bridge.api.interaction.ShowLoadingApi;
import app.bridge.api.interaction.ShowToastApi;
import app.game.engine.GameView;
import app.game.launcher.EngineLoader;
import app.game.launcher.GameLoadingView;
import app.game.launcher.Stage;
import app.game.platform.core.sdk.runtime.web.WebGameRuntime;
import app.game.platform.core.sdk.session.GameSession;
import app.game.sdk.client.GameSdk;
import app.game.sdk.loading.core.controller.LoadingController;
import app.game.sdk.state.GameState;
import app.sdk.config.SdkConfig;
import app.sdk.state.SdkState;
import app.sdk.util.CoreUtils;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.SudLoadMGMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * app.* example: loads game 1001 through GameLauncher's stages (game info, package, runtime core),
 * all served by a loopback HTTP server it starts (host and port: settings app.example.host and
 * app.example.port, default loopback and any free port), printing the loading view's progress,
 * then calls each mini-game bridge API once. Runs itself under Robolectric with the app's
 * resources (the fsm_mgp_* layouts, strings and colors).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AppExample {
    /**
     * Maps a request path to its response body for the server handler, so each entry must be put
     * before the client asks for that path. Keys carry the leading slash, as
     * getRequestURI().getPath() returns it.
     */
    static final Map<String, byte[]> files = new HashMap<>();

    /**
     * Builds an in-memory zip from alternating entry names and UTF-8 texts: zip("a", "x", "b",
     * "y") gives entries a and b. An odd argument count opens the last entry and then throws
     * ArrayIndexOutOfBoundsException at nameAndText[i + 1].
     */
    static byte[] zip(String... nameAndText) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so toByteArray is
        // called only after the try block ends. Reading b inside the block would give an
        // incomplete archive.
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                z.putNextEntry(new ZipEntry(nameAndText[i]));
                z.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return b.toByteArray();
    }

    /**
     * Polls done and runs queued main-looper tasks on each pass, because under Robolectric,
     * callbacks posted to the main looper run only when it is idled. Returns when done is true or
     * millis have passed, without saying which; the last idle runs tasks posted during the final
     * sleep.
     */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // This host appears only in the URLs written below. The server itself always binds
        // loopback, so setting app.example.host changes the URLs and not the bind address.
        String host = System.getProperty("app.example.host", InetAddress.getLoopbackAddress().getHostAddress());
        // Port 0 lets the OS pick a free port, and the real port is read back from getAddress once
        // the server is running. The backlog argument 0 selects the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("app.example.port", 0)), 0);
        // Every method is served the same way. An unknown path answers 404 with length -1, which
        // sends no body; a known path answers 200 with the exact byte length, then the body.
        server.createContext("/", ex -> {
            byte[] b = files.get(ex.getRequestURI().getPath());
            System.out.println("[server] GET " + ex.getRequestURI() + " -> " + (b == null ? 404 : b.length + " bytes"));
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
            ex.close();
        });
        server.start();
        // base can only be built now, because the port is unknown until the server is bound.
        String base = "http://" + host + ":" + server.getAddress().getPort();

        // The library entry sits under the ABI directory CoreUtils reports, so the core archive
        // matches the arch the code runs on.
        String arch = CoreUtils.getArch();
        files.put("/core/sud-core.zip", zip("dynamic_load/" + arch + "/libsud.so", "core library " + arch,
                "dynamic_load/sud-dex.jar", "core classes"));
        files.put("/pkg/1001.zip", zip("game.json", "{\"deviceOrientation\":\"portrait\"}", "game.js", "console.log('game 1001')"));
        // A blank 64x36 PNG, served as the image that the game info's bigLoadingPic names.
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        files.put("/img/bg.png", png.toByteArray());
        // The game info the SDK is pointed at through /mg/info names the package and image on this
        // same server. It is wrapped as data beside a retCode of 0.
        JSONObject info = new JSONObject().put("mgId", 1001).put("engine", 1).put("version", 3)
                .put("url", base + "/pkg/1001.zip").put("bigLoadingPic", base + "/img/bg.png").put("dynamicConfig", "{}");
        files.put("/mg/info", new JSONObject().put("retCode", 0).put("data", info).toString().getBytes(StandardCharsets.UTF_8));

        // setup() takes the activity through create, start and resume, so the container view can
        // be attached to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 is GL ES 2.0, with the major version in the upper 16 bits. The shadowed
        // ActivityManager then returns it from getDeviceConfigurationInfo.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        SdkConfig cfg = new SdkConfig();
        cfg.cfgs = new SdkConfig.Cfgs();
        cfg.cfgs.sudCfg = new SdkConfig.SudCfg();
        // All four ABI URLs name the same core zip, so whichever one is chosen, the download hits
        // /core/sud-core.zip.
        cfg.cfgs.sudCfg.arm64Url = cfg.cfgs.sudCfg.armeabiUrl = cfg.cfgs.sudCfg.x86Url = cfg.cfgs.sudCfg.x8664Url = base + "/core/sud-core.zip";
        cfg.cfgs.sudCfg.version = "1.0.0";
        cfg.cfgs.sudCfg.key = "example";
        // The global config and SDK are set before startLoading. The same cfg object also goes to
        // GameSession below.
        SdkState.config = cfg;
        GameState.sdk = new GameSdk(activity, "example-app", base + "/mg/info");

        // A one-element array, so the anonymous class can set the flag that the waitFor lambda
        // reads. onError sets it as well as onLoadFinished, so a failed load also ends the wait.
        boolean[] finished = new boolean[1];
        // Each override calls super first, so the printed progress and tip text are the values the
        // base view has just set.
        GameLoadingView view = new GameLoadingView(activity) {
            @Override
            public void onStageFinished(Stage stage) {
                super.onStageFinished(stage);
                System.out.println("stage " + stage + " finished; view: " + loadingProgress.getProgress() + "% \"" + loadingTipResult.getText() + "\"");
            }

            @Override
            public void onProgress(Stage stage, long current, long total) {
                super.onProgress(stage, current, total);
                System.out.println("  " + stage + " " + current + "/" + total + " bytes; view: " + loadingProgress.getProgress() + "% \"" + loadingTip.getText() + "\"");
            }

            @Override
            public void onError(Stage stage, int errorCode, Throwable error) {
                super.onError(stage, errorCode, error);
                System.out.println("stage " + stage + " error " + errorCode + " " + error);
                finished[0] = true;
            }

            @Override
            public void onLoadFinished() {
                super.onLoadFinished();
                System.out.println("loading finished; view: " + loadingProgress.getProgress() + "% \"" + loadingTipResult.getText() + "\"");
                finished[0] = true;
            }
        };
        GameSession session = new GameSession(activity, "u1", container, cfg);
        LoadingController controller = new LoadingController(session, view);
        GameInfo game = new GameInfo();
        game.mgId = 1001;
        controller.startLoading(new LoadingController.LoadArgs(game, SudLoadMGMode.kSudLoadMGModeNormal, ""));
        // Gives loading up to 20 s. If neither callback fires by then, the code goes on anyway and
        // the lookups below read whatever state loading has reached.
        waitFor(() -> finished[0], 20000);
        view.reportSteps();

        // Index 2 is the third stage, the runtime core one in the launcher's order. The cast
        // throws ClassCastException if another stage sits there.
        EngineLoader engine = (EngineLoader) controller.launcher.stages.get(2);
        System.out.println("game package at " + session.gameInfo.gamePath + ": " + Arrays.toString(new File(session.gameInfo.gamePath).list()));
        System.out.println("core installed at " + engine.corePath + ": " + Arrays.toString(new File(engine.corePath).list())
                + " info " + engine.coreLoader.storage.preferences.getString("sudrt_game_core_info", null));

        // Bridge calls, on the started game's view.
        GameView gameView = ((WebGameRuntime) session.fstApp).gameView;
        // The cast to WebGameRuntime holds only when the session started a web runtime.
        System.out.println("game started: " + gameView.started + ", runtime options " + gameView.runtime.settings.keySet());
        // Every result reaches this listener through ApiHost.deliver, which does nothing while it
        // is null, so it is set before the first call.
        gameView.resultListener = (api, channel, res) -> System.out.println("bridge " + api + " -> " + channel + " " + res);
        // GameView.call points overlay at feedbackOverlay before ApiHost.call parses the params
        // and executes the API. Bad params answer "fail" without executing.
        call(gameView, "showToast", new ShowToastApi(), "{\"title\":\"hello\"}");
        call(gameView, "hideToast", new HideToastApi(), "{}");
        call(gameView, "showLoading", new ShowLoadingApi(), "{\"title\":\"wait\",\"mask\":true}");
        // A visibility of 0 is View.VISIBLE. It is checked while loading is still shown, before
        // hideLoading runs.
        System.out.println("  overlay shown: " + (gameView.feedbackOverlay.root.getVisibility() == 0) + " title " + gameView.feedbackOverlay.titleView.getText());
        call(gameView, "hideLoading", new HideLoadingApi(), "{}");
        // The next line answers the modal by clicking the positive button of the most recent
        // dialog.
        call(gameView, "showModal", new ModalApi(), "{\"title\":\"Quit?\",\"content\":\"sure\",\"confirmText\":\"yes\",\"cancelText\":\"no\"}");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        call(gameView, "showActionSheet", new ActionSheetApi(), "{\"itemList\":[\"first\",\"second\"]}");
        // clickOnItem(1) picks the second entry of itemList, "second".
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        call(gameView, "setStyle", new SetStyleApi(), "{\"style\":\"dark\"}");
        // One params object serves all three ad creators. AdModuleCreator returns null for
        // incomplete params, and the loop below dereferences each ad, so these params must satisfy
        // every creator.
        JSONObject adParams = new JSONObject("{\"adUnitId\":\"unit-1\",\"style\":{\"left\":0,\"top\":0,\"width\":300,\"height\":100}}");
        AdModule[] ads = { new BannerAd.BannerAdCreator().create(adParams), new InterstitialAd.InterstitialAdCreator().create(adParams),
                new RewardAd.RewardAdCreator().create(adParams) };
        for (AdModule ad : ads) {
            // handleAction("show") is tried directly first. The ad then runs as a bridge call
            // named create plus its class name, such as createBannerAd, and is destroyed.
            System.out.println("  " + ad.getClass().getSimpleName() + " handles show: " + ad.handleAction("show", new JSONObject()));
            call(gameView, "create" + ad.getClass().getSimpleName(), ad, "{}");
            ad.destroy();
        }
        // The session is released before the server stops; stop(0) closes the server without
        // waiting for exchanges in progress.
        session.release();
        server.stop(0);
    }

    /**
     * Runs one bridge call, then idles the main looper so that work the API posted there runs
     * before the caller inspects dialogs or results.
     */
    static void call(GameView host, String name, ApiBase api, String params) throws Exception {
        host.call(name, api, new JSONObject(params));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the example run as a plain program: failures print their stack traces, and the exit
     * status is 0 only when the test passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(AppExample.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
