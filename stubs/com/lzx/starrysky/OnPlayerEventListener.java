/* Stand-in for StarrySky (com.lzx.starrysky, not on Maven Central): plays songs through android MediaPlayer; only the
   members this project calls. */
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface OnPlayerEventListener {
    void onPlaybackStageChange(PlaybackStage stage);
}
