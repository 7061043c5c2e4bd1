/*
 * Represents the custom RongCloud message "kk:call" as a single content string, created with
 * obtain or from bytes by the parent constructor, and copied across a Parcel by writing and
 * reading that string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 makes it a status message, so it is neither kept in history nor counted as unread.
 */
@MessageTag(value = "kk:call", flag = 16)
public class KKCallMessage extends CustomizeMessage {

    public KKCallMessage() { }

    public KKCallMessage(byte[] data) {
        super(data);
    }

    public KKCallMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }


    /**
     * The field name CREATOR is required for Android to unparcel this type.
     */
    public static final Parcelable.Creator<KKCallMessage> CREATOR = new Parcelable.Creator<KKCallMessage>() {
        @Override
        public KKCallMessage createFromParcel(Parcel source) {
            return new KKCallMessage(source);
        }

        @Override
        public KKCallMessage[] newArray(int size) {
            return new KKCallMessage[size];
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
    public static KKCallMessage obtain(String content) {
        KKCallMessage message = new KKCallMessage();
        // Stores the content as given; an empty or null string is not checked.
        message.mContent = content;
        return message;
    }

}
