/*
 * Defines the custom RongCloud message "kk:dynamic", whose sole state is the inherited content
 * string. Callers wrap a string with obtain, received bytes go to the parent constructor, and
 * Parcel support writes and reads that same string so instances can be handed between components.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 tells the SDK to persist it and include it in unread counts.
 */
@MessageTag(value = "kk:dynamic", flag = 3)
public class KKDynamicMessage extends CustomizeMessage {

    public KKDynamicMessage() { }

    public KKDynamicMessage(byte[] data) {
        super(data);
    }

    public KKDynamicMessage(Parcel in) {
        // Matches writeToParcel field for field: one string.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKDynamicMessage> CREATOR = new Parcelable.Creator<KKDynamicMessage>() {
        @Override
        public KKDynamicMessage createFromParcel(Parcel source) {
            return new KKDynamicMessage(source);
        }

        @Override
        public KKDynamicMessage[] newArray(int size) {
            return new KKDynamicMessage[size];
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
    public static KKDynamicMessage obtain(String content) {
        KKDynamicMessage message = new KKDynamicMessage();
        // Nothing beyond the content is set.
        message.mContent = content;
        return message;
    }

}
