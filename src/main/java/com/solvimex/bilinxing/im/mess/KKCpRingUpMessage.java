/*
 * Carries a single content string as the custom RongCloud message "kk:cp_ring_up". Outgoing
 * instances come from obtain, incoming ones from raw bytes through the parent or from a Parcel
 * through CREATOR, and parceling moves only that string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 makes it a status message: the SDK neither keeps it in history nor counts it as unread.
 */
@MessageTag(value = "kk:cp_ring_up", flag = 16)
public class KKCpRingUpMessage extends CustomizeMessage {

    public KKCpRingUpMessage() { }

    public KKCpRingUpMessage(byte[] data) {
        super(data);
    }

    public KKCpRingUpMessage(Parcel in) {
        // Reads the one string writeToParcel writes, in the same order.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    /**
     * Android finds this field by its exact name when unparceling.
     */
    public static final Parcelable.Creator<KKCpRingUpMessage> CREATOR = new Parcelable.Creator<KKCpRingUpMessage>() {
        @Override
        public KKCpRingUpMessage createFromParcel(Parcel source) {
            return new KKCpRingUpMessage(source);
        }

        @Override
        public KKCpRingUpMessage[] newArray(int size) {
            return new KKCpRingUpMessage[size];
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
    public static KKCpRingUpMessage obtain(String content) {
        KKCpRingUpMessage message = new KKCpRingUpMessage();
        // Assigned directly, without the setter.
        message.mContent = content;
        return message;
    }

}
