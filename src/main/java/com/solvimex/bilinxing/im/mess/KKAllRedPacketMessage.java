/*
 * Custom IM message registered as "kk:all_red_packet" with flag 16; its only state is the string
 * mContent from the superclass. obtain wraps a string for sending, the byte[] constructor serves
 * incoming bytes, and the Parcel pair round-trips mContent.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:all_red_packet", flag = 16)
public class KKAllRedPacketMessage extends CustomizeMessage {

    public KKAllRedPacketMessage() {
    }

    public KKAllRedPacketMessage(byte[] content) {
        // Decoding of the received bytes is left entirely to the superclass constructor; nothing
        // extra is read here.
        super(content);
    }

    public static KKAllRedPacketMessage obtain(String content) {
        KKAllRedPacketMessage model = new KKAllRedPacketMessage();
        model.mContent = content;
        return model;
    }

    public KKAllRedPacketMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors, only the one string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Parcelable.Creator<KKAllRedPacketMessage> CREATOR = new Creator<KKAllRedPacketMessage>() {
        @Override
        public KKAllRedPacketMessage createFromParcel(Parcel source) {
            return new KKAllRedPacketMessage(source);
        }

        @Override
        public KKAllRedPacketMessage[] newArray(int size) {
            return new KKAllRedPacketMessage[size];
        }
    };
}
