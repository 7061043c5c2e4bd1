/*
 * Holds a single content string as the custom RongCloud message "kk:call_other". obtain fills it
 * for sending, the byte-array constructor hands received data to the parent, and the Parcel pair
 * carries only that string between components.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 makes the SDK persist this message and include it in unread counts.
 */
@MessageTag(value = "kk:call_other", flag = 3)
public class KKCallOtherMessage extends CustomizeMessage {

    public KKCallOtherMessage() { }

    public KKCallOtherMessage(byte[] data) {
        super(data);
    }

    public KKCallOtherMessage(Parcel in) {
        // Reads back the one value written in writeToParcel; any extra field would need to be
        // written and read in the same order.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCallOtherMessage> CREATOR = new Parcelable.Creator<KKCallOtherMessage>() {
        @Override
        public KKCallOtherMessage createFromParcel(Parcel source) {
            return new KKCallOtherMessage(source);
        }

        @Override
        public KKCallOtherMessage[] newArray(int size) {
            // Returns an array of nulls sized for the platform to fill.
            return new KKCallOtherMessage[size];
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
    public static KKCallOtherMessage obtain(String content) {
        KKCallOtherMessage message = new KKCallOtherMessage();
        message.mContent = content;
        return message;
    }

}
