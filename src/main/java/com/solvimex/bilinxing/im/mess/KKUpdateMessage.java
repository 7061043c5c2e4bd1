/*
 * Declares the "kk:update" message type as a CustomizeMessage subclass whose payload is one
 * content string. The library matches incoming messages to this class by the tag, and the Parcel
 * constructor and writeToParcel keep the one-string format that CREATOR relies on.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 3 has the library store these messages and count them as unread.
 */
@MessageTag(flag = 3, value = "kk:update")
public class KKUpdateMessage extends CustomizeMessage {


    public KKUpdateMessage() {
    }
    public KKUpdateMessage(byte[] data) {
        super(data);
    }
    public KKUpdateMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKUpdateMessage obtain(String content) {
        KKUpdateMessage crm = new KKUpdateMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKUpdateMessage> CREATOR = new Parcelable.Creator<KKUpdateMessage>() {

        @Override
        public KKUpdateMessage createFromParcel(Parcel parcel) {
            return new KKUpdateMessage(parcel);
        }

        @Override
        public KKUpdateMessage[] newArray(int i) {
            return new KKUpdateMessage[i];
        }
    };
}
