/*
 * Custom IM message registered under the tag "kk:activity" that carries a single string, mContent,
 * from its superclass. obtain builds a message to send, and the byte[] constructor is for decoding
 * a received payload. The Parcel constructor and writeToParcel move that one string between
 * processes.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:activity", flag = 3)
public class KKActivityMessage extends CustomizeMessage {

    public KKActivityMessage() {
    }

    public KKActivityMessage(byte[] content) {
        super(content);
    }

    public static KKActivityMessage obtain(String content) {
        KKActivityMessage model = new KKActivityMessage();
        // Only this string is set on the new message; obtain does no parsing or checking of it.
        model.mContent = content;
        return model;
    }

    public KKActivityMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Parcelable.Creator<KKActivityMessage> CREATOR = new Creator<KKActivityMessage>() {
        @Override
        public KKActivityMessage createFromParcel(Parcel source) {
            return new KKActivityMessage(source);
        }

        @Override
        public KKActivityMessage[] newArray(int size) {
            return new KKActivityMessage[size];
        }
    };
}
