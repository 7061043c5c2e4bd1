/* Stand-in for StarrySky (com.lzx.starrysky, not on Maven Central): plays songs through android MediaPlayer; only the
   members this project calls. */
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

public final class StarrySky {
    private static PlayerControl sPlayerControl;

    private StarrySky() {}

    public static PlayerControl with() {
        if (sPlayerControl == null) sPlayerControl = new PlayerControl();
        return sPlayerControl;
    }
}
