/* Stand-in for RongCloud push's PushNotificationMessage (not available here): the fields of a push notification. */
package io.rong.push.notification;

/**
 * Holds only four fields; the SDK's class also carries conversation type, push id and more.
 */
public class PushNotificationMessage {
    private String senderName;
    private String pushContent;
    private String extra;
    private String targetId;

    public PushNotificationMessage(String senderName, String pushContent, String extra, String targetId) {
        this.senderName = senderName;
        this.pushContent = pushContent;
        this.extra = extra;
        this.targetId = targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getExtra() {
        return extra;
    }

    public String getTargetId() {
        return targetId;
    }
}
