/*
 * Declares the "kk:signing_union" chat message, a CustomizeMessage subclass that adds no fields of
 * its own and carries its payload as one content string. The class reads that string from a Parcel
 * in its constructor and writes it in writeToParcel, so the two must keep the same single-value
 * format.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 3, value = "kk:signing_union")
public class KKSigningUnionMessage extends CustomizeMessage {


    public KKSigningUnionMessage() {
    }
    public KKSigningUnionMessage(byte[] data) {
        super(data);
    }
    public KKSigningUnionMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKSigningUnionMessage obtain(String content) {
        KKSigningUnionMessage crm = new KKSigningUnionMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * createFromParcel hands the Parcel to the constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<KKSigningUnionMessage> CREATOR = new Parcelable.Creator<KKSigningUnionMessage>() {

        @Override
        public KKSigningUnionMessage createFromParcel(Parcel parcel) {
            return new KKSigningUnionMessage(parcel);
        }

        @Override
        public KKSigningUnionMessage[] newArray(int i) {
            return new KKSigningUnionMessage[i];
        }
    };
}
