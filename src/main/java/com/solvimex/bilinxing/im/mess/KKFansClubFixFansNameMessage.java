/*
 * Wraps one content string as the custom RongCloud message tagged "kk:fans_name_update", which
 * differs from the class name, so senders must use that tag. Messages are built with obtain,
 * passed as bytes to the parent constructor, or restored from a Parcel through CREATOR, and
 * parceling carries only the string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 has the SDK store the message and add it to unread counts.
 */
@MessageTag(value = "kk:fans_name_update", flag = 3)
public class KKFansClubFixFansNameMessage extends CustomizeMessage {

    public KKFansClubFixFansNameMessage() {}

    public KKFansClubFixFansNameMessage(byte[] data) {
        super(data);
    }

    public KKFansClubFixFansNameMessage(Parcel in) {
        // Reads back the single string written in writeToParcel; the two must stay in the same
        // order.
        setmContent(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<KKFansClubFixFansNameMessage> CREATOR = new Parcelable.Creator<KKFansClubFixFansNameMessage>() {
        @Override
        public KKFansClubFixFansNameMessage createFromParcel(Parcel source) {
            return new KKFansClubFixFansNameMessage(source);
        }

        @Override
        public KKFansClubFixFansNameMessage[] newArray(int size) {
            return new KKFansClubFixFansNameMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No other field is written.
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
    public static KKFansClubFixFansNameMessage obtain(String content) {
        KKFansClubFixFansNameMessage message = new KKFansClubFixFansNameMessage();
        // Set without validation; null or empty content passes through.
        message.mContent = content;
        return message;
    }

}
