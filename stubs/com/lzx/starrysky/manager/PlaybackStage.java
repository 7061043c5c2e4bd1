/* Stand-in for StarrySky (com.lzx.starrysky, not on Maven Central): plays songs through android MediaPlayer; only the
   members this project calls. */
package com.lzx.starrysky.manager;

/** A change of the player's state: IDLE, PLAYING, PAUSE or ERROR (with its message). */
public class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final String errorMsg;

    public PlaybackStage(String stage, String errorMsg) {
        this.stage = stage;
        this.errorMsg = errorMsg;
    }

    public String getStage() {
        return stage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
