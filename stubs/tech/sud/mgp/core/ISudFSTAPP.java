/* Stand-in for the Sud MGP game SDK's ISudFSTAPP (not available here): the app's handle on a loaded game. */
package tech.sud.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    boolean destroyMG();

    String getPlayerState(String userId, String state);

    boolean notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
