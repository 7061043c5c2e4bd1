/*
 * Defines the custom RongCloud message type "kk:call_friend", whose whole state is one inherited
 * content string. Senders create it with obtain, received bytes go to the parent through the
 * byte-array constructor, and Android parcels it by writing and reading that single string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 tells the SDK to store the message and count it toward unread totals, unlike the status
 * messages tagged 16.
 */
@MessageTag(value = "kk:call_friend", flag = 3)
public class KKCallFriendMessage extends CustomizeMessage {

    public KKCallFriendMessage() { }

    public KKCallFriendMessage(byte[] data) {
        super(data);
    }

    public KKCallFriendMessage(Parcel in) {
        // Must read exactly what writeToParcel writes, which is one string.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCallFriendMessage> CREATOR = new Parcelable.Creator<KKCallFriendMessage>() {
        @Override
        public KKCallFriendMessage createFromParcel(Parcel source) {
            return new KKCallFriendMessage(source);
        }

        @Override
        public KKCallFriendMessage[] newArray(int size) {
            return new KKCallFriendMessage[size];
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
    public static KKCallFriendMessage obtain(String content) {
        KKCallFriendMessage message = new KKCallFriendMessage();
        message.mContent = content;
        return message;
    }

}
