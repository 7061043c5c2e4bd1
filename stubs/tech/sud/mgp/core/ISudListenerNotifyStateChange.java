/* Stand-in for the Sud MGP game SDK's ISudListenerNotifyStateChange (not available here): the game's answer to a state the app sent. */
package tech.sud.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
