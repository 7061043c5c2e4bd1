/* Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player, not on Maven Central): the callback types the
   project implements; only the members this project calls. */
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

/** Told when an alpha video starts, ends, and learns its size. */
public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction();

    void endAction();
}
