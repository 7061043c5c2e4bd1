/*
 * Defines the "kk:sys_text_msg" message type over the CustomizeMessage base, with one content
 * string as its whole payload. Instances are built through the no-argument constructor, the
 * byte-array constructor, or the Parcel constructor that CREATOR invokes.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 3, value = "kk:sys_text_msg")
public class KKSysTextMessage extends CustomizeMessage {


    public KKSysTextMessage() {
    }
    public KKSysTextMessage(byte[] data) {
        super(data);
    }
    public KKSysTextMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }


    /**
     * Returns 0 because the Parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKSysTextMessage> CREATOR = new Parcelable.Creator<KKSysTextMessage>() {

        @Override
        public KKSysTextMessage createFromParcel(Parcel parcel) {
            return new KKSysTextMessage(parcel);
        }

        @Override
        public KKSysTextMessage[] newArray(int i) {
            return new KKSysTextMessage[i];
        }
    };
}
