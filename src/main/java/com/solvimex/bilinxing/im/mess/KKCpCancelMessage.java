/*
 * Represents the custom RongCloud message "kk:cp_cancel" as one inherited content string, created
 * by obtain, handed as bytes to the parent constructor, or restored from a Parcel via CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 makes it persisted and counted: it stays in local history and adds to the unread count,
 * unlike the status flag 16.
 */
@MessageTag(value = "kk:cp_cancel", flag = 3)
public class KKCpCancelMessage extends CustomizeMessage {

    public KKCpCancelMessage() { }

    public KKCpCancelMessage(byte[] data) {
        super(data);
    }

    public KKCpCancelMessage(Parcel in) {
        // Reads exactly the one string writeToParcel writes.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCpCancelMessage> CREATOR = new Parcelable.Creator<KKCpCancelMessage>() {
        @Override
        public KKCpCancelMessage createFromParcel(Parcel source) {
            return new KKCpCancelMessage(source);
        }

        @Override
        public KKCpCancelMessage[] newArray(int size) {
            // The array's slots start null and are filled by the platform.
            return new KKCpCancelMessage[size];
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
    public static KKCpCancelMessage obtain(String content) {
        KKCpCancelMessage message = new KKCpCancelMessage();
        message.mContent = content;
        return message;
    }

}
