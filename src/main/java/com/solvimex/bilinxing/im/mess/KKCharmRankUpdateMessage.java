/*
 * Gives the custom RongCloud message "kk:charm_rank_update" a Java type holding one content
 * string. Outgoing messages are made with obtain, incoming bytes go to the parent constructor, and
 * Android parceling round-trips that string through writeToParcel and the Parcel constructor.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 makes it a status message, not persisted and not counted as unread; the value string is
 * what the SDK matches to pick this class.
 */
@MessageTag(value = "kk:charm_rank_update", flag = 16)
public class KKCharmRankUpdateMessage extends CustomizeMessage {

    public KKCharmRankUpdateMessage() { }

    public KKCharmRankUpdateMessage(byte[] data) {
        super(data);
    }

    public KKCharmRankUpdateMessage(Parcel in) {
        // Reads the only value writeToParcel writes.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    /**
     * Must be public, static and named CREATOR for Android to rebuild this type.
     */
    public static final Parcelable.Creator<KKCharmRankUpdateMessage> CREATOR = new Parcelable.Creator<KKCharmRankUpdateMessage>() {
        @Override
        public KKCharmRankUpdateMessage createFromParcel(Parcel source) {
            return new KKCharmRankUpdateMessage(source);
        }

        @Override
        public KKCharmRankUpdateMessage[] newArray(int size) {
            return new KKCharmRankUpdateMessage[size];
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
    public static KKCharmRankUpdateMessage obtain(String content) {
        KKCharmRankUpdateMessage message = new KKCharmRankUpdateMessage();
        message.mContent = content;
        return message;
    }

}
