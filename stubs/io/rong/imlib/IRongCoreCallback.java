/* Stand-in for RongCloud IMLib's IRongCoreCallback (not available here): the core result callback. */
package io.rong.imlib;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }
}
