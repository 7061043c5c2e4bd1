/*
 * Custom IM message bound to the tag "kk:apollo_shcedule" with flag 16, holding one string in
 * mContent. Creation goes through obtain and received bytes go through the byte[] constructor.
 * writeToParcel and the Parcel constructor carry that string across process boundaries.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * The tag string is matched exactly as written, so a sender must use this same spelling for its
 * messages to decode into this class.
 */
@MessageTag(value = "kk:apollo_shcedule", flag = 16)
public class KKApolloPlanMessage extends CustomizeMessage {

    public KKApolloPlanMessage() {
    }

    public KKApolloPlanMessage(byte[] content) {
        super(content);
    }

    public static KKApolloPlanMessage obtain(String content) {
        KKApolloPlanMessage model = new KKApolloPlanMessage();
        model.mContent = content;
        return model;
    }

    public KKApolloPlanMessage(Parcel in) {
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

    public static final Parcelable.Creator<KKApolloPlanMessage> CREATOR = new Creator<KKApolloPlanMessage>() {
        @Override
        public KKApolloPlanMessage createFromParcel(Parcel source) {
            return new KKApolloPlanMessage(source);
        }

        @Override
        public KKApolloPlanMessage[] newArray(int size) {
            return new KKApolloPlanMessage[size];
        }
    };
}
