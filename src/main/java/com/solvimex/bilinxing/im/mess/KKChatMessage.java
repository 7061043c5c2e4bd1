/*
 * Maps the custom RongCloud tag "kk:group_msg_notice_user" to this class, whose whole payload is
 * one content string. obtain wraps a string for sending, the byte-array constructor passes
 * received data to the parent, and the Parcel constructor and writeToParcel carry the same string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 lets the SDK store the message and count it as unread.
 */
@MessageTag(flag = 3, value = "kk:group_msg_notice_user")
public class KKChatMessage extends CustomizeMessage {

    public KKChatMessage() { }

    public KKChatMessage(byte[] data) {
        super(data);
    }

    public KKChatMessage(Parcel in) {
        // Pairs with writeToParcel; both handle exactly one string.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKChatMessage> CREATOR = new Parcelable.Creator<KKChatMessage>() {
        @Override
        public KKChatMessage createFromParcel(Parcel source) {
            return new KKChatMessage(source);
        }

        @Override
        public KKChatMessage[] newArray(int size) {
            return new KKChatMessage[size];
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
     * 群聊消息构造方法
     *
     * @param content 消息内容
     */
    public static KKChatMessage obtain(String content) {
        KKChatMessage message = new KKChatMessage();
        // No other field is set.
        message.mContent = content;
        return message;
    }

}
