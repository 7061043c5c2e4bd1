/*
 * Carries one string payload as a custom RongCloud message under the tag "kk:audio_room".
 * Instances come from obtain, from the parent's byte-array constructor, or from a Parcel via
 * CREATOR, and writeToParcel and the Parcel constructor move only mContent.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 marks a status message that the SDK neither stores nor counts as unread; the value
 * string must match what senders use.
 */
@MessageTag(value = "kk:audio_room", flag = 16)
public class KKAuidoRoomMessage extends CustomizeMessage {

    public KKAuidoRoomMessage() { }

    public KKAuidoRoomMessage(byte[] data) {
        super(data);
    }

    public KKAuidoRoomMessage(Parcel in) {
        // Reads the single string that writeToParcel wrote, so the two must stay in the same
        // order.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKAuidoRoomMessage> CREATOR = new Parcelable.Creator<KKAuidoRoomMessage>() {
        @Override
        public KKAuidoRoomMessage createFromParcel(Parcel source) {
            return new KKAuidoRoomMessage(source);
        }

        @Override
        public KKAuidoRoomMessage[] newArray(int size) {
            return new KKAuidoRoomMessage[size];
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
    public static KKAuidoRoomMessage obtain(String content) {
        KKAuidoRoomMessage message = new KKAuidoRoomMessage();
        message.mContent = content;
        return message;
    }

}
