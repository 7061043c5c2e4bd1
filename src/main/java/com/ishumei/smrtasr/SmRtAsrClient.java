/*
 * Client for a streaming audio session. Static create checks an AsrOption, builds one shared
 * instance with a command handler on its own HandlerThread, and queues command 1 with the option.
 * startSession, postAudio, stopSession and destroy queue commands 2 to 5 on that handler, so they
 * run in call order on the background thread. The session methods log an error and return when no
 * handler exists, as before create or after destroy. setDebugLevel separately switches the shared
 * logger between file and plain logging.
 */
package com.ishumei.smrtasr;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.ishumei.smrtasr.core.CommandHandler;
import com.ishumei.smrtasr.core.LogHolder;
import com.ishumei.smrtasr.log.LogThreadFactory;
import com.ishumei.smrtasr.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executors;

/**
 * 客户端类
 */
public class SmRtAsrClient {

    public SmRtAsrClient(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * One shared client; the instance methods use this field's handler rather than their own, so
     * every reference reaches the same session.
     */
    public static SmRtAsrClient instance;

    public final Context appContext;

    /**
     * Null until create starts the command thread, and set back to null by destroy.
     */
    public CommandHandler handler;

    /**
     * @param option 客户端配置
     * @return 失败返回null
     */
    public synchronized static SmRtAsrClient create(Context context, AsrOption option) {
        LogHolder.logger.debug("create");
        if (context == null) {
            LogHolder.logger.error("2201, ctx is null");
            return null;
        }
        if (option == null) {
            LogHolder.logger.error("2201, option is null");
            return null;
        }
        synchronized (SmRtAsrClient.class) {
            // The organization must be non-empty, and splitting it on whitespace must give exactly
            // one piece; "a b" gives two pieces and is rejected.
            if (TextUtils.isEmpty(option.getOrganization()) || option.getOrganization().split("\\s+").length != 1) {
                LogHolder.logger.error("2201, option error: Organization is illegal.");
                return null;
            }
            if (TextUtils.isEmpty(option.getHttpUrl())) {
                LogHolder.logger.error("2201, option error: HttpUrl is empty.");
                return null;
            }
            if (TextUtils.isEmpty(option.getWsUrl())){
                LogHolder.logger.error("2201, option error: WsUrl is empty.");
                return null;
            }

            // An existing instance is reused, so a second create keeps the first context and only
            // queues the new option.
            if (SmRtAsrClient.instance == null) SmRtAsrClient.instance = new SmRtAsrClient(context);
        }
        // The option reaches the handler carrying the application context, replacing whatever ctx
        // it held.
        option.ctx = instance.appContext;
        // A new HandlerThread starts only when no handler exists, as on the first call or after
        // destroy.
        if (SmRtAsrClient.instance.handler == null) {
            HandlerThread thread = new HandlerThread("sm-cmd-thread");
            thread.start();
            SmRtAsrClient.instance.handler = new CommandHandler(thread.getLooper());
        }
        // Command 1 is queued on every successful create, even when the instance already existed.
        SmRtAsrClient.instance.handler.sendCommand(1, option);
        return SmRtAsrClient.instance;
    }

    /**
     * 设置是否输出调试日志
     * 此设置会影响日志等级设置
     */
    public static void setDebug(boolean debug) {
        // true maps to level 3, which also enables file logging; false maps to 4.
        setDebugLevel(debug ? 3 : 4);
    }

    /**
     * 设置日志等级
     * 如： <br>
     * DEBUG = 3; <br>
     * INFO = 4; <br>
     * @param level 日志等级，不大于 3 时同时把日志写入下载目录下的文件
     */
    public static void setDebugLevel(int level) {
        Logger logger = LogHolder.logger;
        logger.level = level;
        try {
            // At level 3 or below, a new single-thread executor replaces the previous one, and a
            // new log file under the public Downloads folder replaces the earlier writer, which is
            // closed first.
            if (level <= 3) {
                if (logger.executor != null) logger.executor.shutdown();
                logger.executor = Executors.newFixedThreadPool(1, new LogThreadFactory(logger));
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File logDir = new File(downloadDir, "smrtasrdir");
                // mkdirs already runs once inside this log message, so the directory may exist by
                // the check below.
                Log.d("Smlog", "static initializer: " + logDir.exists() + "\uff0c " + logDir.mkdirs());
                if (logDir.exists() || logDir.mkdirs()) {
                    Logger.dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
                    // The file is named from the current time in the pattern above, followed by
                    // .log.
                    File logFile = new File(logDir, Logger.dateFormat.format(new Date()) + ".log");
                    Log.d("Smlog", "static initializer: 2");
                    if (Logger.fileWriter != null) Logger.fileWriter.close();
                    Logger.fileWriter = new FileWriter(logFile);
                }
            } else {
                // Above level 3, pending log tasks are dropped, the executor is cleared and the
                // file writer is closed.
                logger.executor.shutdownNow();
                logger.executor = null;
                if (Logger.fileWriter != null) Logger.fileWriter.close();
            }
        } catch (Throwable e) {
            // Failures such as missing storage access are swallowed here, and the level set above
            // stays in effect.
            Log.d("Smlog", "static initializer: ");
        }
    }

    /**
     * 销毁客户端实例
     */
    public synchronized void destroy() {
        LogHolder.logger.debug("destroy");
        if (instance.handler == null) return;
        // Command 5 is queued before quitSafely, and messages already queued, this one included,
        // still run before the looper stops.
        instance.handler.sendCommand(5, null);
        instance.handler.getLooper().quitSafely();
        // With the handler cleared, later session calls log a status error and return until create
        // runs again.
        instance.handler = null;
    }

    /**
     * @return SDK版本号
     */
    public String getSdkVersion() {
        return "1.1.1";
    }

    /**
     * Settings passed to create, which overwrites ctx with the application context.
     */
    public static class AsrOption {
        public Context ctx;
        public String accessKey;
        public String organization;
        public String appId = "default";
        /**
         * long link 服务器地址
         */
        public String wsUrl = "wss://api-rtasr-sh.fengkongcloud.com/rtasr/v1/session";
        /**
         * HTTP 服务器地址
         */
        public String httpUrl = "https://api-rtasr-sh.fengkongcloud.com/rtasr/v1/session";

        public Context getCtx() {
            return ctx;
        }
        public String getAccessKey() {
            return accessKey;
        }

        public String getOrganization() {
            return organization;
        }

        public String getAppId() {
            return appId;
        }

        public String getWsUrl() {
            return wsUrl;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setAccessKey(String accessKey) {
            this.accessKey = accessKey;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

        /**
         * ws地址，为空时保留原地址
         */
        public void setWsUrl(String wsUrl) {
            // Null or empty input keeps the current address, while setHttpUrl accepts any value.
            if (!TextUtils.isEmpty(wsUrl))
                this.wsUrl = wsUrl;
        }
    }

    /**
     * 开始请求
     */
    public synchronized void startSession(SessionConfig config) {
        LogHolder.logger.debug("startSession");
        if (config == null) {
            LogHolder.logger.error("2201, config is null");
            return;
        }
        if (instance.handler == null) {
            LogHolder.logger.error("2301, startSession status error");
            return;
        }
        instance.handler.sendCommand(2, config);
    }

    /**
     * 发送音频
     *
     * @param audioFrame 音频数据
     */
    public synchronized void postAudio(byte[] audioFrame) {
        LogHolder.logger.debug("postAudio");
        if (audioFrame == null || audioFrame.length == 0) {
            LogHolder.logger.error("2201, post data is empty");
            return;
        }
        if (instance.handler == null) {
            LogHolder.logger.error("2301, postAudio status error");
            return;
        }
        // The frame is copied, so the caller may reuse its buffer once this returns, even though
        // the handler reads the data later.
        instance.handler.sendCommand(3, Arrays.copyOf(audioFrame, audioFrame.length));
    }

    /**
     * 结束请求
     */
    public synchronized void stopSession() {
        LogHolder.logger.debug("stopSession");
        if (instance.handler == null) {
            LogHolder.logger.error("2301, stopSession status error");
            return;
        }
        // Command 4 carries no payload.
        instance.handler.sendCommand(4, null);
    }
}
