/* Stand-in for RongCloud IMLib's IRongCoreListener (not available here): the receive listener type. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreListener {
    abstract class OnReceiveMessageWrapperListener {
        /** left: messages still to come in this batch; hasPackage: more batches waiting; offline: an offline message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
