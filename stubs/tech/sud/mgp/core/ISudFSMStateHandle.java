/* Stand-in for the Sud MGP game SDK's ISudFSMStateHandle (not available here): the app's answer to a game callback. */
package tech.sud.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
