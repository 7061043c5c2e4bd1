/*
 * Represents the "kk:spanpkRoomMsg" message type as a CustomizeMessage holding a single content
 * string. Its flag 16 marks it for the library as a status message that is neither stored nor
 * counted, and its Parcel support writes and reads that one string in matching order.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 16, value = "kk:spanpkRoomMsg")
public class KKSpanPkRoomMsg extends CustomizeMessage {


    public KKSpanPkRoomMsg() {
    }
    public KKSpanPkRoomMsg(byte[] data) {
        super(data);
    }
    public KKSpanPkRoomMsg(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    public static KKSpanPkRoomMsg obtain(String content) {
        KKSpanPkRoomMsg crm = new KKSpanPkRoomMsg();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * CREATOR routes unparceling through the Parcel constructor so the read logic lives in one
     * place.
     */
    public static final Parcelable.Creator<KKSpanPkRoomMsg> CREATOR = new Parcelable.Creator<KKSpanPkRoomMsg>() {

        @Override
        public KKSpanPkRoomMsg createFromParcel(Parcel parcel) {
            return new KKSpanPkRoomMsg(parcel);
        }

        @Override
        public KKSpanPkRoomMsg[] newArray(int i) {
            return new KKSpanPkRoomMsg[i];
        }
    };
}
