/*
 * Builds and parcels custom RongCloud messages under the tag "kk:big_red_packet", holding nothing
 * but the inherited content string. obtain creates one for sending, and a Parcel round trip writes
 * that string in writeToParcel and reads it back in the Parcel constructor.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * With flag 16 the message is a status message, so it is not saved in local history and raises no
 * unread count.
 */
@MessageTag(value = "kk:big_red_packet", flag = 16)
public class KKBigRedPacketMessage extends CustomizeMessage {

    public KKBigRedPacketMessage() { }

    public KKBigRedPacketMessage(byte[] data) {
        super(data);
    }

    public KKBigRedPacketMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKBigRedPacketMessage> CREATOR = new Parcelable.Creator<KKBigRedPacketMessage>() {
        @Override
        public KKBigRedPacketMessage createFromParcel(Parcel source) {
            return new KKBigRedPacketMessage(source);
        }

        @Override
        public KKBigRedPacketMessage[] newArray(int size) {
            return new KKBigRedPacketMessage[size];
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
    public static KKBigRedPacketMessage obtain(String content) {
        KKBigRedPacketMessage message = new KKBigRedPacketMessage();
        // Assigns the field directly instead of through setmContent; no other field is set here.
        message.mContent = content;
        return message;
    }

}
