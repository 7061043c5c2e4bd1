/*
 * Shows game loading on screen: a percentage bar, tip texts, an optional background picture and a
 * reload button, all driven by launcher callbacks. Each stage moves the bar into a fixed range.
 * onGameInfo sets 10, and GetMGInfo, LoadCore, LoadPackage and LoadGame set 20, 40, 80 and 100.
 * Byte and JSON progress interpolate inside a range from the base held in progress. Every change
 * also goes to the host adapter and to updateProgressInfo, which writes the tip text and slides
 * the bar layout. Step timings pile up in steps while report is live: onGameInfo creates the
 * report, onStart uploads and clears it, and the reload click restarts the controller.
 */
package app.game.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.image.loader.Dispatcher;
import lib.image.loader.Downloader;
import lib.image.loader.ImageLoader;
import lib.image.loader.LoaderExecutor;
import lib.image.loader.LoaderUtils;
import lib.image.loader.MemoryCache;
import lib.image.loader.RequestCreator;
import lib.image.loader.Stats;
import lib.ui.util.DisplayUtils;

import app.game.sdk.config.SdkConfigHolder;
import app.game.sdk.loading.core.controller.LoadingController;
import app.game.sdk.loading.core.debug.DebugFlags;
import app.game.sdk.model.LoadingConfig;
import app.game.sdk.report.LoadReport;
import app.game.sdk.report.ReportUploader;
import app.game.sdk.state.GameState;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.logger.SudLogger;

/**
 * Default game loading view: renders loading tips, progress bar and big loading picture, and
 * handles the reload action.
 */
public class GameLoadingView extends BaseLoadingView implements GameLauncher.Listener {

    public static final String LOG_TAG = "SudMGP new";

    public final Context context;
    public final View rootView;

    public final ImageView bigLoadingPic;
    public final ProgressBar loadingProgress;
    public final View progressLayout;
    public final TextView loadingTip;
    public final TextView loadingTipResult;
    public final View loadingPanel;
    public final View containerProgress;
    public final TextView reloadButton;

    /**
     * Base percentage of the current stage. The interim values from updateProgress are added to it
     * and are never stored here until a stage completes.
     */
    public int progress = 0;
    /**
     * Step records for the current report; emptied after each upload.
     */
    public JSONArray steps = new JSONArray();
    /**
     * Time the last step ended, so that each record's cost_time is the time since the previous
     * step.
     */
    public long stepStartMillis;

    /**
     * Created in onGameInfo and set back to null by reportSteps. The setters below ignore calls
     * made while it is null.
     */
    public LoadReport report;

    public GameLoadingView(Context context) {
        super(context);
        this.context = context;

        // Inflated without a parent; the host decides where the view goes through getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.fsm_mgp_game_loading_layout, null);
        reloadButton = rootView.findViewById(R.id.reload_btn);
        bigLoadingPic = rootView.findViewById(R.id.big_loading_pic);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        progressLayout = rootView.findViewById(R.id.fsm_mgp_game_loading_progress);
        loadingTip = rootView.findViewById(R.id.loading_tip);
        loadingTipResult = rootView.findViewById(R.id.loading_tip_result);
        loadingPanel = rootView.findViewById(R.id.loading_panel);
        containerProgress = rootView.findViewById(R.id.container_progress);

        reloadButton.setText(getReloadText());
        reloadButton.setOnClickListener(this::onReloadClick);

        // INVISIBLE rather than GONE, so the hidden parts keep their layout space.
        if (!SdkConfigHolder.getConfig().getShowLoadingGameBg()) {
            bigLoadingPic.setVisibility(View.INVISIBLE);
        }
        // With custom loading, the bar and both tips are hidden, but they are still updated by the
        // callbacks.
        if (SdkConfigHolder.getConfig().getShowCustomLoading()) {
            containerProgress.setVisibility(View.INVISIBLE);
            loadingTip.setVisibility(View.INVISIBLE);
            loadingTipResult.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setReportTag(String tag) {
        if (report != null) {
            report.errorMsg = tag;
        }
    }

    @Override
    public void setErrorCode(int errorCode) {
        if (report != null) {
            report.errorCode = errorCode;
        }
    }

    @Override
    public void onStart() {
        // Uploads any report left from an earlier run, so this run starts with an empty step list.
        reportSteps();
    }

    @Override
    public void onStageFinished(Stage stage) {
        int percent;
        String step;
        // A stage outside these four leaves progress unchanged, but it is still pushed to the bar
        // and the host below.
        if (stage == Stage.GetMGInfo) {
            progress = 20;
            percent = 20;
            step = "getMgInfo";
            recordStep(step, percent, null);
        } else if (stage == Stage.LoadCore) {
            progress = 40;
            percent = 40;
            step = "downloadCore";
            recordStep(step, percent, null);
        } else if (stage == Stage.LoadPackage) {
            progress = 80;
            percent = 80;
            step = "checkoutGamePackage";
            recordStep(step, percent, null);
        } else if (stage == Stage.LoadGame) {
            progress = 100;
            percent = 100;
            step = "loadGamePercent";
            recordStep(step, percent, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loadingProgress.setProgress(progress, true);
        } else {
            loadingProgress.setProgress(progress);
        }
        ((LoadingController.HostAdapter) host).notifyState(2, 0, progress);
        updateProgressInfo(0, true, progress);
    }

    @Override
    public void onProgressJson(String progressJson) {
        JSONObject jsonProgress;
        int percent;
        try {
            jsonProgress = new JSONObject(progressJson);
            // Malformed JSON or a missing "percent" key is logged and the update is dropped.
            percent = jsonProgress.getInt("percent");
        } catch (Exception tryE) {
            tryE.printStackTrace();
            return;
        }

        loadingTip.setText(
                String.format(
                        Locale.US,
                        "%s/%s",
                        percent,
                        100));
        // Game load percent maps onto 85–100. For example, percent 50 gives 50*15/100 = 7, so the
        // bar shows 92. At percent 100, current equals total, so progress becomes 100.
        progress = 85;
        String step = "loadGamePercent";
        // The 0% report is recorded as the runtime step, and later ones as load percent.
        if (percent == 0) {
            step = "loadGameRuntime";
        }
        recordStep(step, updateProgress(percent, 100, 15, 100), jsonProgress);
    }

    @Override
    public void onLoadFinished() {
        SudLogger.d(LOG_TAG, "loading complete");
    }

    @Override
    public void onError(Stage stage, int errorCode, Throwable error) {
        if (DebugFlags.enabled) {
            // error is used without a null check here and in the report branch below.
            loadingTip.setText(stage + " " + error.toString());
        }
        ((LoadingController.HostAdapter) host).notifyState(2, errorCode, progress);
        updateProgressInfo(errorCode, true, progress);
        if (!SdkConfigHolder.config.getShowCustomLoading()) {
            reloadButton.setVisibility(View.VISIBLE);
        }
        // listener must be the controller's RetryHandler, whose controller is made visible again
        // so the reload button can be seen.
        LoadingController.setLoadingVisible(((LoadingController.RetryHandler) listener).controller, true);

        if (report != null) {
            report.errorCode = errorCode;
            String message = error.toString();
            if (message != null) {
                // The error text replaces any message set earlier by setReportTag.
                report.errorMsg = message;
            }
        }
    }

    @Override
    public void onGameReady(Stage stage) {
        // The report starts with both flags TRUE in onGameInfo. This callback sets the flag for
        // the given stage to FALSE.
        if (stage == Stage.LoadCore) {
            if (report != null) {
                report.coreLoaded = Boolean.FALSE;
            }
        } else if (stage == Stage.LoadPackage) {
            if (report != null) {
                report.packageLoaded = Boolean.FALSE;
            }
        }
    }

    @Override
    public void onGameInfo(GameInfo gameInfo) {
        // A new report replaces any one not yet uploaded, and its steps keep piling up in the same
        // array.
        report = new LoadReport("loadGameFinished");
        report.coreLoaded = Boolean.TRUE;
        report.packageLoaded = Boolean.TRUE;
        report.gameId = String.valueOf(gameInfo.mgId);

        // Starts the timer that the first recorded step measures against.
        this.stepStartMillis = System.currentTimeMillis();
        this.progress = 10;
        loadingProgress.setProgress(progress);
        loadingPanel.setVisibility(View.VISIBLE);
        // The tip line is shown only in debug mode without custom loading.
        if (DebugFlags.enabled && !SdkConfigHolder.config.getShowCustomLoading()) {
            loadingTip.setVisibility(View.VISIBLE);
        } else {
            loadingTip.setVisibility(View.INVISIBLE);
        }
        ((LoadingController.HostAdapter) host).notifyState(1, 0, progress);
        updateProgressInfo(0, true, progress);
        // Hidden again because a new load is starting after a possible earlier error.
        reloadButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingPic(String url, String path) {
        if (!SdkConfigHolder.config.getShowLoadingGameBg()) {
            return;
        }
        if (SdkConfigHolder.config.getShowCustomLoading()) {
            return;
        }
        // Lazily create the shared image loader.
        if (ImageLoader.singleton == null) {
            // Double-checked init under the class lock, so concurrent callers build only one
            // shared loader.
            synchronized (ImageLoader.class) {
                if (ImageLoader.singleton == null) {
                    if (context == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    Context appContext = applicationContext.getApplicationContext();
                    Downloader downloader = new Downloader(LoaderUtils.cacheDir(appContext));
                    MemoryCache cache = new MemoryCache(LoaderUtils.memoryCacheSize(appContext));
                    LoaderExecutor executor = new LoaderExecutor();
                    ImageLoader.Transformer transformer = ImageLoader.Transformer.DEFAULT;
                    Stats stats = new Stats(cache);
                    Dispatcher dispatcher =
                            new Dispatcher(appContext, executor, ImageLoader.HANDLER, downloader, cache, stats);
                    ImageLoader.singleton =
                            new ImageLoader(appContext, dispatcher, cache, null, transformer, null, stats, null,
                                    false, false);
                }
            }
        }
        ImageLoader imageLoader = ImageLoader.singleton;
        RequestCreator request;
        // A null url still builds a request, with no Uri; a blank url throws instead.
        if (url == null) {
            request = new RequestCreator(imageLoader, null, 0);
        } else {
            if (url.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = new RequestCreator(imageLoader, Uri.parse(url), 0);
        }
        request.into(bigLoadingPic, null);
    }

    @Override
    public void onProgress(Stage stage, long current, long total) {
        int toProgress = 0;
        int fromProgress = 0;
        // The first value passed to updateProgress is the span, not a start. For example, LoadCore
        // at 512 of 1024 bytes from base 20 gives 512*20/1024 = 10, so the bar shows 30.
        // LoadPackage uses span 40 from base 40.
        if (Stage.LoadCore == stage) {
            fromProgress = 20;
            toProgress = 40;
            updateDownloadProgress(current, total);
        } else if (Stage.LoadPackage == stage) {
            fromProgress = 40;
            toProgress = 80;
            updateDownloadProgress(current, total);
        } else {
            return;
        }
        updateProgress(current, total, fromProgress, toProgress);
    }

    public final void updateDownloadProgress(long current, long total) {
        // Bytes shown as kilobytes with two decimals; for example, 1536 of 4096 becomes
        // "1.50KB/4.00KB".
        String progressStr =
                String.format(
                        Locale.US,
                        "%.2fKB/%.2fKB",
                        current * 1.0f / 1024,
                        total * 1.0f / 1024);
        String format =
                context.getString(
                        R.string.fsm_mgp_game_loading_view_download_update_progress);
        // The resource format takes the latest onMessage text first and the size string second.
        String result = String.format(format, tipText, progressStr);
        loadingTip.setText(result);
    }

    public final int updateProgress(long current, long total, int span, int toProgress) {
        // Integer division, so the fraction rounds down; a total of 0 throws ArithmeticException.
        Long ratio = current * span / total;
        int newProgress = ratio.intValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loadingProgress.setProgress(progress + newProgress, true);
        } else {
            loadingProgress.setProgress(progress + newProgress);
        }
        ((LoadingController.HostAdapter) host).notifyState(2, 0, progress + newProgress);
        updateProgressInfo(0, false, progress + newProgress);

        // Only a completed transfer moves the base to toProgress, so the next stage starts from
        // the top of this range.
        if (current == total) {
            progress = toProgress;
            return toProgress;
        }
        return progress + newProgress;
    }

    @Override
    public void onMessage(String message) {
        if (DebugFlags.enabled) {
            loadingTip.setText(message);
        }
        // Kept even outside debug mode for the download tip format.
        tipText = message;
    }

    public final String getLoadingTip() {
        // A locale-specific resolver from the current loader config wins over the built-in string.
        LoadingConfig.LoaderInfo info = GameState.currentLoader();
        if (info != null && info.loadingTipResolver != null) {
            return info.loadingTipResolver.resolve(GameState.locale);
        }
        return context.getText(R.string.fsm_mgp_loading_tip_loading).toString();
    }

    public final String getReloadText() {
        LoadingConfig.LoaderInfo info = GameState.currentLoader();
        if (info != null && info.reloadResolver != null) {
            return info.reloadResolver.resolve(GameState.locale);
        }
        return context.getText(R.string.fsm_mgp_loading_reload_game).toString();
    }

    public final void updateProgressInfo(int errCode, boolean forceFgColor, int progress) {
        SudLogger.d(LOG_TAG, "updateLoadingProgressInfo:" + progress);
        int margin = 0;
        if (errCode == 0) {
            // Maps the percent onto the 234dp bar and then turns it into a negative start margin.
            // For example, 40% gives 93, and the layout sits -141dp off its start; 100% gives 0,
            // and it shows fully.
            margin = progress * 234 / 100;
            margin = DisplayUtils.Density.dpToPx(context, -(234 - margin));
            String pct = progress + "%";
            if (GameState.isRtl()) {
                // In RTL layouts, the Arabic percent sign goes before the number.
                pct = "\u066a" + progress;
            }
            String info = getLoadingTip() + " (" + pct + ")";
            // Clamps values above 100%, which would otherwise push the layout past its start.
            if (margin > 0) {
                margin = 0;
            }
            loadingTipResult.setText(info);
            if (forceFgColor) {
                // Only forced updates reset the colour; interim byte progress leaves it unchanged.
                loadingTipResult.setTextColor(context.getResources().getColor(R.color.fsm_mgp_loading_tip_loading));
            }
            FrameLayout.LayoutParams lp;
            lp = new FrameLayout.LayoutParams(DisplayUtils.Density.dpToPx(context, 234),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMarginStart(margin);
            progressLayout.setLayoutParams(lp);
        } else {
            margin = progress * 234 / 100;
            margin = DisplayUtils.Density.dpToPx(context, -(234 - margin));
            if (margin > 0) {
                margin = 0;
            }
            String pct = progress + "%";
            if (GameState.isRtl()) {
                pct = "\u066a" + progress;
            }
            // Error text reads as the tip, then the percent, then the code, for example "… (40%)
            // -10100".
            String msg = " (" + pct + ") " + errCode;
            String tip;
            LoadingConfig.LoaderInfo loader = GameState.currentLoader();
            // -10100: the game needs a newer SDK
            if (-10100 == errCode) {
                tip = loader != null && loader.upgradeResolver != null
                        ? loader.upgradeResolver.resolve(GameState.locale)
                        : (GameState.locale != null && GameState.locale.equals("zh-CN")
                        ? context.getText(R.string.fsm_mgp_loading_tip_fail_upgrade).toString()
                        : "Load fail, Please upgrade");
            } else {
                tip = loader != null && loader.failResolver != null
                        ? loader.failResolver.resolve(GameState.locale)
                        : context.getText(R.string.fsm_mgp_loading_tip_fail).toString();
            }
            msg = tip + msg;
            loadingTipResult.setText(msg);
            if (forceFgColor) {
                loadingTipResult.setTextColor(context.getResources().getColor(R.color.fsm_mgp_loading_tip_fail));
            }
            FrameLayout.LayoutParams lp;
            lp = new FrameLayout.LayoutParams(DisplayUtils.Density.dpToPx(context, 234),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMarginStart(margin);
            progressLayout.setLayoutParams(lp);
        }
    }

    public final void recordStep(String step, int percent, JSONObject extra) {
        try {
            long now = System.currentTimeMillis();
            long costTime = now - stepStartMillis;
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("step", step);
            jsonItem.put("percent", percent);
            // With org.json, a null extra means the key is not stored.
            jsonItem.put("extra", extra);
            jsonItem.put("cost_time", costTime);
            steps.put(jsonItem);
            // Each step's end becomes the next step's start.
            stepStartMillis = now;
        } catch (Exception tryE) {
            tryE.printStackTrace();
        }
    }

    @Override
    public void reportSteps() {
        // Without a report this does nothing, so a second call after an upload has no effect.
        if (report != null) {
            report.addSteps("loadGame", steps);
            ReportUploader.upload(report);
            report = null;
            steps = new JSONArray();
        }
    }

    private void onReloadClick(View v) {
        LoadingController.RetryHandler retryHandler = (LoadingController.RetryHandler) listener;
        SudLogger.d(LoadingController.TAG, "onLoadingRetry");
        // The controller is reset before it restarts with the arguments it kept from the last
        // start.
        retryHandler.controller.reset();
        LoadingController controller = retryHandler.controller;
        controller.startLoading(controller.loadArgs);
        reloadButton.setVisibility(View.INVISIBLE);
    }
}
