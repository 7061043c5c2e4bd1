/*
 * Room event record with string fields o, channelID and senderUserId, a VoicesStates event type
 * and a media Uri. The event type and the Uri have setters only, so nothing in this class reads
 * them back.
 */
package com.solvimex.bilinxing.base;

import android.net.Uri;
import com.solvimex.bilinxing.zego.VoicesStates;

public class RoomMessageBean {
    private String o;
    private String channelID;
    private String senderUserId;
    private VoicesStates eventType;
    private Uri mediaUrl;

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setEventType(VoicesStates eventType) {
        this.eventType = eventType;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
