/*
 * Holds a single content string under the "kk:look_user" tag, and ISCOUNTED and ISPERSISTED keep
 * it in local history and in unread counts. That string is the only thing obtain sets,
 * writeToParcel writes and the Parcel constructor reads back.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 私聊出现会再次出现的消息
 */
@MessageTag(value = "kk:look_user",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKLookUserMessage extends CustomizeMessage {

    public KKLookUserMessage() {
        super();
    }

    public KKLookUserMessage(byte[] data) {
        super(data);
    }

    public KKLookUserMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    /**
     * Has no null or empty check, so the given string becomes the content unchanged and an empty
     * payload still produces a counted, persisted message.
     */
    public static KKLookUserMessage obtain(String content) {
        KKLookUserMessage model = new KKLookUserMessage();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKLookUserMessage> CREATOR = new Creator<KKLookUserMessage>() {

        @Override
        public KKLookUserMessage createFromParcel(Parcel source) {
            return new KKLookUserMessage(source);
        }

        @Override
        public KKLookUserMessage[] newArray(int size) {
            return new KKLookUserMessage[size];
        }
    };
}
