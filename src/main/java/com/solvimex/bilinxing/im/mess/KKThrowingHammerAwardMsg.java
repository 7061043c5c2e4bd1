/*
 * Defines the "kk:throwing_hammer_award_msg" message, a CustomizeMessage subclass with one content
 * string as payload and flag 16, the library's status-message value for messages that are neither
 * stored nor counted. Byte-array decoding is delegated to the base class, while Parcel transfer is
 * handled here.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 16, value = "kk:throwing_hammer_award_msg")
public class KKThrowingHammerAwardMsg extends CustomizeMessage {


    public KKThrowingHammerAwardMsg() {
    }
    public KKThrowingHammerAwardMsg(byte[] data) {
        super(data);
    }
    /**
     * Reads back exactly the single string written by writeToParcel below, so the two must change
     * together.
     */
    public KKThrowingHammerAwardMsg(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKThrowingHammerAwardMsg obtain(String content) {
        KKThrowingHammerAwardMsg crm = new KKThrowingHammerAwardMsg();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this public static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<KKThrowingHammerAwardMsg> CREATOR = new Parcelable.Creator<KKThrowingHammerAwardMsg>() {

        @Override
        public KKThrowingHammerAwardMsg createFromParcel(Parcel parcel) {
            return new KKThrowingHammerAwardMsg(parcel);
        }

        @Override
        public KKThrowingHammerAwardMsg[] newArray(int i) {
            return new KKThrowingHammerAwardMsg[i];
        }
    };
}
