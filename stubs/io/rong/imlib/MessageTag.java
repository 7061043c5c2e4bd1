/* Stand-in for RongCloud IMLib's MessageTag (not available here): names a message type on the wire and its storage flags. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the local history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 2;
    /** A status message: delivered only, never stored. */
    int STATUS = 16;

    String value();

    int flag() default ISPERSISTED | ISCOUNTED;
}
