/*
 * Implements the "kk:share_room" message as a CustomizeMessage whose whole state is one content
 * string. The message tag binds the class to that type name, obtain fills the string for sending,
 * and the Parcel constructor and writeToParcel carry it between processes as a single matched read
 * and write.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 makes the library store these messages and count them as unread.
 */
@MessageTag(flag = 3, value = "kk:share_room")
public class KKShareRoomMessage extends CustomizeMessage {


    public KKShareRoomMessage() {
    }
    public KKShareRoomMessage(byte[] data) {
        super(data);
    }
    public KKShareRoomMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKShareRoomMessage obtain(String content) {
        KKShareRoomMessage crm = new KKShareRoomMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKShareRoomMessage> CREATOR = new Parcelable.Creator<KKShareRoomMessage>() {

        @Override
        public KKShareRoomMessage createFromParcel(Parcel parcel) {
            return new KKShareRoomMessage(parcel);
        }

        @Override
        public KKShareRoomMessage[] newArray(int i) {
            return new KKShareRoomMessage[i];
        }
    };
}
