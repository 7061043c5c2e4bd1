/*
 * Custom IM message bound to the tag "kk:accept_union_role_msg" with flag 3. It holds one string,
 * mContent, which is set via obtain, decoded via the byte[] constructor and parcelled as that
 * single string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Routing follows this tag, not the class name. Renaming the class leaves matching unchanged,
 * while changing the tag changes which incoming messages reach this class.
 */
@MessageTag(value = "kk:accept_union_role_msg", flag = 3)
public class KKAppointPresidentShowMessage extends CustomizeMessage {

    public KKAppointPresidentShowMessage() {
    }

    public KKAppointPresidentShowMessage(byte[] content) {
        super(content);
    }

    public static KKAppointPresidentShowMessage obtain(String content) {
        KKAppointPresidentShowMessage model = new KKAppointPresidentShowMessage();
        model.mContent = content;
        return model;
    }

    public KKAppointPresidentShowMessage(Parcel in) {
        // Reads back the one string that writeToParcel writes, keeping the two sides in step.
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

    public static final Parcelable.Creator<KKAppointPresidentShowMessage> CREATOR = new Creator<KKAppointPresidentShowMessage>() {
        @Override
        public KKAppointPresidentShowMessage createFromParcel(Parcel source) {
            return new KKAppointPresidentShowMessage(source);
        }

        @Override
        public KKAppointPresidentShowMessage[] newArray(int size) {
            return new KKAppointPresidentShowMessage[size];
        }
    };
}
