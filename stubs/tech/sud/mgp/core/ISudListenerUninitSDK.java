/* Stand-in for the Sud MGP game SDK's ISudListenerUninitSDK (not available here): how SDK teardown ended. */
package tech.sud.mgp.core;

public interface ISudListenerUninitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
