/*
 * Defines the chat message type registered under the tag "kk:room_start", whose only payload is
 * the content string held by the CustomizeMessage base. The message crosses process boundaries as
 * a Parcel holding that one string: writeToParcel writes it, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads it back.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 is the library's counted value, so these messages are stored and add to the unread count.
 */
@MessageTag(flag = 3, value = "kk:room_start")
public class KKRoomStartMessage extends CustomizeMessage {


    public KKRoomStartMessage() {
    }
    public KKRoomStartMessage(byte[] data) {
        super(data);
    }
    public KKRoomStartMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKRoomStartMessage obtain(String content) {
        KKRoomStartMessage crm = new KKRoomStartMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKRoomStartMessage> CREATOR = new Parcelable.Creator<KKRoomStartMessage>() {

        @Override
        public KKRoomStartMessage createFromParcel(Parcel parcel) {
            return new KKRoomStartMessage(parcel);
        }

        @Override
        public KKRoomStartMessage[] newArray(int i) {
            return new KKRoomStartMessage[i];
        }
    };
}
