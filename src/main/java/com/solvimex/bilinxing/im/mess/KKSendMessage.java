/*
 * Carries the "kk:send" message type, a thin subclass of CustomizeMessage whose entire state is
 * one content string. The annotation lets the messaging library map that tag to this class, and
 * CREATOR together with writeToParcel move the string across a Parcel.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 3, value = "kk:send")
public class KKSendMessage extends CustomizeMessage {


    public KKSendMessage() {
    }
    public KKSendMessage(byte[] data) {
        super(data);
    }
    /**
     * Reads the one string written by writeToParcel; adding a field means writing and reading it
     * in the same order in both places.
     */
    public KKSendMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKSendMessage obtain(String content) {
        KKSendMessage crm = new KKSendMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKSendMessage> CREATOR = new Parcelable.Creator<KKSendMessage>() {

        @Override
        public KKSendMessage createFromParcel(Parcel parcel) {
            return new KKSendMessage(parcel);
        }

        @Override
        public KKSendMessage[] newArray(int i) {
            return new KKSendMessage[i];
        }
    };
}
