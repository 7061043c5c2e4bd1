/* Stand-in for the Sud MGP game SDK's ISudListenerGetMGInfo (not available here): one game's info. */
package tech.sud.mgp.core;

public interface ISudListenerGetMGInfo {
    void onSuccess(GameInfo info);

    void onFailure(int retCode, String retMsg);
}
