/*
 * Delivers the "kk:meet_room" payload as one content string flagged STATUS, so the SDK neither
 * stores it nor counts it as unread. The string moves across Parcels through writeToParcel and
 * CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 开屏广播 轮播时效+图片等
 */
@MessageTag(value = "kk:meet_room", flag = MessageTag.STATUS )
public class KKMeetRoomMsg extends CustomizeMessage {
    public KKMeetRoomMsg() {
    }

    /**
     * Passes the received bytes to the base class unchanged; this class does no parsing of its
     * own.
     */
    public KKMeetRoomMsg(byte[] data) {
        super(data);
    }

    public KKMeetRoomMsg(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static KKMeetRoomMsg obtain(String content) {
        KKMeetRoomMsg model = new KKMeetRoomMsg();
        model.mContent = content;
        return model;
    }

    /**
     * Returns zero because the Parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKMeetRoomMsg> CREATOR = new Creator<KKMeetRoomMsg>() {

        @Override
        public KKMeetRoomMsg createFromParcel(Parcel source) {
            return new KKMeetRoomMsg(source);
        }

        @Override
        public KKMeetRoomMsg[] newArray(int size) {
            return new KKMeetRoomMsg[size];
        }
    };
}
