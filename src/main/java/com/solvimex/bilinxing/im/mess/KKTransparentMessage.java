/*
 * Supplies the "kk:transparent" message type on top of CustomizeMessage, with one content string
 * as its only state. It uses flag 16, so the library treats it as a status message rather than
 * storing or counting it, and its Parcel code writes and reads that one string symmetrically.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 透传消息
 */
@MessageTag(flag = 16,value = "kk:transparent")
public class KKTransparentMessage extends CustomizeMessage {


    public KKTransparentMessage() {
    }
    public KKTransparentMessage(byte[] data) {
        super(data);
    }

    public KKTransparentMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    /**
     * Wraps the given content in a new message, assigning the string without any check.
     */
    public static KKTransparentMessage obtain(String content) {
        KKTransparentMessage crm = new KKTransparentMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKTransparentMessage> CREATOR = new Parcelable.Creator<KKTransparentMessage>() {

        @Override
        public KKTransparentMessage createFromParcel(Parcel parcel) {
            return new KKTransparentMessage(parcel);
        }

        @Override
        public KKTransparentMessage[] newArray(int i) {
            return new KKTransparentMessage[i];
        }
    };
}
