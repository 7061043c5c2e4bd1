package app.game.platform.core.sdk.concurrent;

import app.game.sdk.loading.core.installer.MgLoader;

/** The shared mini-game loader the launcher's stages work with. */
public class ThreadPools {
    private static final MgLoader POOL = new MgLoader();

    public static MgLoader getPool() {
        return POOL;
    }
}
