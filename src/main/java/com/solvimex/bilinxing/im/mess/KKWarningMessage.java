/*
 * Represents the "kk:warning" message type, carrying one content string through the
 * CustomizeMessage base. Flag 16 marks it for the library as a status message that is neither
 * persisted nor counted, and Parcel transfer writes and reads the same single string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 16, value = "kk:warning")
public class KKWarningMessage extends CustomizeMessage {


    public KKWarningMessage() {
    }
    public KKWarningMessage(byte[] data) {
        super(data);
    }
    public KKWarningMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes only the content string and ignores the flags argument; the Parcel constructor must
     * read the same single value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKWarningMessage obtain(String content) {
        KKWarningMessage crm = new KKWarningMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKWarningMessage> CREATOR = new Parcelable.Creator<KKWarningMessage>() {

        @Override
        public KKWarningMessage createFromParcel(Parcel parcel) {
            return new KKWarningMessage(parcel);
        }

        @Override
        public KKWarningMessage[] newArray(int i) {
            return new KKWarningMessage[i];
        }
    };
}
