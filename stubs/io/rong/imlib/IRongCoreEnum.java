/* Stand-in for RongCloud IMLib's IRongCoreEnum (not available here): core error codes. */
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE, PARAMETER_ERROR
    }
}
