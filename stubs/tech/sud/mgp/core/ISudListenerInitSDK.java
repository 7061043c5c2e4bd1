/* Stand-in for the Sud MGP game SDK's ISudListenerInitSDK (not available here): how SDK setup ended. */
package tech.sud.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int retCode, String retMsg);
}
