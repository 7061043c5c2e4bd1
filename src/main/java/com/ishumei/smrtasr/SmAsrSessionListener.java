package com.ishumei.smrtasr;

/**
 * Session events; called on the client's network threads.
 */
public interface SmAsrSessionListener {
    void onError(String taskId, String requestId, int errCode, String message);

    void onReceived(String taskId, String requestId, SmAsrResponse response);
}
