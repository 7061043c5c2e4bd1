package app.game.sdk.client;

import android.content.Context;
import android.os.Looper;

import app.game.platform.core.sdk.concurrent.ThreadPools;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tech.sud.mgp.core.ISudListenerGetMGInfo;

/**
 * The mini-game platform client: asks the game-info service (infoUrl, a setting of the host) for
 * a game's info.
 */
public class GameSdk {
    public final String appId;
    public final String infoUrl;
    public boolean initialized;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GameSdk(Context context, String appId, String infoUrl) {
        this.appId = appId;
        this.infoUrl = infoUrl;
        ThreadPools.getPool().getRequester().rootDir = new File(context.getFilesDir(), "sud/mgp/game");
        initialized = true;
    }

    /** The answer comes on the calling thread's looper. */
    public void loadMgInfo(long mgId, ISudListenerGetMGInfo listener) {
        postTask(new GetMgInfoTask(this, mgId, appId, "", Looper.myLooper(), listener));
    }

    public void postTask(GetMgInfoTask task) {
        executor.execute(task);
    }
}
