/*
 * Custom IM message registered as "kk:all_gift", with flag 16 rather than the 3 used by the
 * activity message. It holds one string, mContent, which is set through obtain, decoded via the
 * byte[] constructor and passed across Parcels by writeToParcel and CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:all_gift", flag = 16)
public class KKAllGiftMessage extends CustomizeMessage {

    public KKAllGiftMessage() {
    }

    public KKAllGiftMessage(byte[] content) {
        super(content);
    }

    public static KKAllGiftMessage obtain(String content) {
        KKAllGiftMessage model = new KKAllGiftMessage();
        model.mContent = content;
        return model;
    }

    public KKAllGiftMessage(Parcel in) {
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

    /**
     * Parcelable needs this static CREATOR; it rebuilds instances through the Parcel constructor
     * and sizes arrays for the framework.
     */
    public static final Parcelable.Creator<KKAllGiftMessage> CREATOR = new Creator<KKAllGiftMessage>() {
        @Override
        public KKAllGiftMessage createFromParcel(Parcel source) {
            return new KKAllGiftMessage(source);
        }

        @Override
        public KKAllGiftMessage[] newArray(int size) {
            return new KKAllGiftMessage[size];
        }
    };
}
