/*
 * Provides the "kk:share_dynamic" message type as a CustomizeMessage subclass that keeps its
 * payload as one content string. Senders use obtain, received data goes through the byte-array
 * constructor into the base class, and Parcel transfer writes and reads that same string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 分享动态
 */
@MessageTag(flag = 3, value = "kk:share_dynamic")
public class KKShareDynamicMessage extends CustomizeMessage {


    public KKShareDynamicMessage() {
    }
    public KKShareDynamicMessage(byte[] data) {
        super(data);
    }
    public KKShareDynamicMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKShareDynamicMessage obtain(String content) {
        KKShareDynamicMessage crm = new KKShareDynamicMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<KKShareDynamicMessage> CREATOR = new Parcelable.Creator<KKShareDynamicMessage>() {

        @Override
        public KKShareDynamicMessage createFromParcel(Parcel parcel) {
            return new KKShareDynamicMessage(parcel);
        }

        @Override
        public KKShareDynamicMessage[] newArray(int i) {
            return new KKShareDynamicMessage[i];
        }
    };
}
