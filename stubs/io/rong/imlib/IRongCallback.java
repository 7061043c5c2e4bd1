/* Stand-in for RongCloud IMLib's IRongCallback (not available here): send callbacks. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * RongCloud's IRongCallback declares more callback interfaces than these two.
 */
public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
