package app.game.sdk.loading.core.installer;

import app.game.sdk.loading.core.installer.remote.MgRequester;

/**
 * Loads mini-game packages; its requester knows where they come from and where they go.
 */
public class MgLoader {
    private final MgRequester requester = new MgRequester();

    public MgRequester getRequester() {
        return requester;
    }
}
