package app.game.sdk.loading.core.installer.remote;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows each game's package address (from its info) and install directory
 * (rootDir/mgId/version), and tells whether a game is installed.
 */
public class MgRequester {
    public interface InstallCheck {
        void onChecked(boolean isInstalled, String gamePath, boolean isLocalGame);
    }

    public File rootDir;
    private final Map<Long, String> packageUrls = new ConcurrentHashMap<>();

    public void putPackageUrl(long mgId, String url) {
        packageUrls.put(mgId, url);
    }

    public String packageUrl(long mgId) {
        return packageUrls.get(mgId);
    }

    public File gameDir(long mgId, long version) {
        return new File(rootDir, mgId + "/" + version);
    }

    /** Installed: the game's directory exists and is not empty. */
    public void loadGame(int engine, long mgId, long version, InstallCheck callback) {
        File dir = gameDir(mgId, version);
        String[] files = dir.list();
        boolean installed = files != null && files.length > 0;
        callback.onChecked(installed, installed ? dir.getAbsolutePath() : "", false);
    }
}
