/*
 * Defines the "kk:full_service_msg_notify" notification message, which carries one content string
 * through the CustomizeMessage base. It uses flag 16, which the messaging library treats as a
 * status message that is neither stored nor counted as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 16, value = "kk:full_service_msg_notify")
public class KKSimpleFullServiceMsgNotify extends CustomizeMessage {


    public KKSimpleFullServiceMsgNotify() {
    }
    public KKSimpleFullServiceMsgNotify(byte[] data) {
        super(data);
    }
    /**
     * Mirrors writeToParcel exactly: one string goes out and the same one string comes back in.
     */
    public KKSimpleFullServiceMsgNotify(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    /**
     * Sets the content directly for an outgoing message without validating it.
     */
    public static KKSimpleFullServiceMsgNotify obtain(String content) {
        KKSimpleFullServiceMsgNotify crm = new KKSimpleFullServiceMsgNotify();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKSimpleFullServiceMsgNotify> CREATOR = new Parcelable.Creator<KKSimpleFullServiceMsgNotify>() {

        @Override
        public KKSimpleFullServiceMsgNotify createFromParcel(Parcel parcel) {
            return new KKSimpleFullServiceMsgNotify(parcel);
        }

        @Override
        public KKSimpleFullServiceMsgNotify[] newArray(int i) {
            return new KKSimpleFullServiceMsgNotify[i];
        }
    };
}
