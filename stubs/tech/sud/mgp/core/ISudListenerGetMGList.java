/* Stand-in for the Sud MGP game SDK's ISudListenerGetMGList (not available here): the game list, as JSON. */
package tech.sud.mgp.core;

public interface ISudListenerGetMGList {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
