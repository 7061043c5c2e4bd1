/*
 * Binds the custom RongCloud tag "kk:cp_req" to a message holding only a content string. obtain
 * prepares one for sending, received bytes go to the parent constructor, and parceling writes the
 * string in writeToParcel and reads it in the Parcel constructor.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 has the SDK save the message and count it as unread.
 */
@MessageTag(value = "kk:cp_req", flag = 3)
public class KKCpReqMessage extends CustomizeMessage {

    public KKCpReqMessage() { }

    public KKCpReqMessage(byte[] data) {
        super(data);
    }

    public KKCpReqMessage(Parcel in) {
        // Must mirror writeToParcel, one string in the same order.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCpReqMessage> CREATOR = new Parcelable.Creator<KKCpReqMessage>() {
        @Override
        public KKCpReqMessage createFromParcel(Parcel source) {
            return new KKCpReqMessage(source);
        }

        @Override
        public KKCpReqMessage[] newArray(int size) {
            return new KKCpReqMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only mContent is written; nothing else crosses the Parcel.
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
    public static KKCpReqMessage obtain(String content) {
        KKCpReqMessage message = new KKCpReqMessage();
        // No validation of the content happens here.
        message.mContent = content;
        return message;
    }

}
