/* Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, not on Maven Central): the callback types the
   project implements; only the members this project calls. */
package com.ss.ugc.android.alpha_player;

/** Told how a playback went. */
public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
