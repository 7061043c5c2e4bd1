/*
 * Models the custom RongCloud message "kk:call_room", whose only state is the inherited content
 * string; instances come from obtain, from raw bytes through the parent constructor, or from a
 * Parcel through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 makes it a status message, not stored on the device and not counted as unread; the tag
 * value must match on sender and receiver.
 */
@MessageTag(value = "kk:call_room", flag = 16)
public class KKCallRoomMessage extends CustomizeMessage {

    public KKCallRoomMessage() { }

    public KKCallRoomMessage(byte[] data) {
        super(data);
    }

    public KKCallRoomMessage(Parcel in) {
        // Mirrors writeToParcel, which writes just this one string.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCallRoomMessage> CREATOR = new Parcelable.Creator<KKCallRoomMessage>() {
        @Override
        public KKCallRoomMessage createFromParcel(Parcel source) {
            return new KKCallRoomMessage(source);
        }

        @Override
        public KKCallRoomMessage[] newArray(int size) {
            return new KKCallRoomMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only mContent; no other field crosses the Parcel.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 消息构造方法
     *
     * @param content 消息内容
     */
    public static KKCallRoomMessage obtain(String content) {
        KKCallRoomMessage message = new KKCallRoomMessage();
        message.mContent = content;
        return message;
    }

}
