/*
 * Wraps a string payload as a custom RongCloud message tagged "kk:audio_room_user", with Parcel
 * support so instances can cross Android process or component boundaries. The content string is
 * the only state kept here; obtain sets it for outgoing messages and the Parcel constructor
 * restores it.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 is the SDK's status type: not persisted and not added to unread counts.
 */
@MessageTag(value = "kk:audio_room_user", flag = 16)
public class KKAuidoRoomUserMessage extends CustomizeMessage {

    public KKAuidoRoomUserMessage() { }

    public KKAuidoRoomUserMessage(byte[] data) {
        super(data);
    }

    public KKAuidoRoomUserMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }


    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<KKAuidoRoomUserMessage> CREATOR = new Parcelable.Creator<KKAuidoRoomUserMessage>() {
        @Override
        public KKAuidoRoomUserMessage createFromParcel(Parcel source) {
            return new KKAuidoRoomUserMessage(source);
        }

        @Override
        public KKAuidoRoomUserMessage[] newArray(int size) {
            return new KKAuidoRoomUserMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    public static KKAuidoRoomUserMessage obtain(String content) {
        KKAuidoRoomUserMessage message = new KKAuidoRoomUserMessage();
        message.mContent = content;
        return message;
    }

}
