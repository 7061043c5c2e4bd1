/*
 * Wraps the "kk:group_position_success" payload as one string inside a Rong IM custom message that
 * is stored and counted as unread. writeToParcel and the Parcel constructor form a pair that moves
 * exactly that string. CREATOR connects the pair to Android's Parcelable machinery.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 点亮成功
 */
@MessageTag(value = "kk:group_position_success",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupPositionSuccess extends CustomizeMessage {

    public KKGroupPositionSuccess() {
        super();
    }

    public KKGroupPositionSuccess(byte[] data) {
        super(data);
    }

    public KKGroupPositionSuccess(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKGroupPositionSuccess obtain(String content) {
        KKGroupPositionSuccess model = new KKGroupPositionSuccess();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKGroupPositionSuccess> CREATOR = new Creator<KKGroupPositionSuccess>() {

        @Override
        public KKGroupPositionSuccess createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the reading logic lives in one place.
            return new KKGroupPositionSuccess(source);
        }

        @Override
        public KKGroupPositionSuccess[] newArray(int size) {
            // Only sizes the array; its slots stay null until the caller fills them.
            return new KKGroupPositionSuccess[size];
        }
    };
}
