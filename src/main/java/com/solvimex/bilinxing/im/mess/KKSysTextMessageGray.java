/*
 * Provides the "kk:sys_text_msg:gray" message type, whose whole payload is one content string kept
 * by CustomizeMessage. obtain prepares outgoing instances, and Parcel transfer writes that string
 * in writeToParcel and reads it back in the constructor used by CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * The tag string, including the ":gray" suffix, is the key the library uses to map incoming
 * messages to this class, so it has to match what senders use exactly.
 */
@MessageTag(flag = 3, value = "kk:sys_text_msg:gray")
public class KKSysTextMessageGray extends CustomizeMessage {


    public KKSysTextMessageGray() {
    }
    public KKSysTextMessageGray(byte[] data) {
        super(data);
    }
    public KKSysTextMessageGray(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKSysTextMessageGray obtain(String content) {
        KKSysTextMessageGray crm = new KKSysTextMessageGray();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKSysTextMessageGray> CREATOR = new Parcelable.Creator<KKSysTextMessageGray>() {

        @Override
        public KKSysTextMessageGray createFromParcel(Parcel parcel) {
            return new KKSysTextMessageGray(parcel);
        }

        @Override
        public KKSysTextMessageGray[] newArray(int i) {
            return new KKSysTextMessageGray[i];
        }
    };
}
