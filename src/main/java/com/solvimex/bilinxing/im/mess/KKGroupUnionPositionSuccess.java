/*
 * Carries one content string as the "kk:group_union_position_success" Rong IM message, a stored
 * and unread-counted kind kept apart from the plain position-success tag. Outgoing instances come
 * from obtain, incoming ones from the byte constructor, and Parcel copies from CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * ISCOUNTED adds the message to the conversation's unread count, and ISPERSISTED keeps it in the
 * local message store.
 */
@MessageTag(value = "kk:group_union_position_success",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupUnionPositionSuccess extends CustomizeMessage {

    public KKGroupUnionPositionSuccess() {
        super();
    }

    public KKGroupUnionPositionSuccess(byte[] data) {
        super(data);
    }

    public KKGroupUnionPositionSuccess(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * Writes only mContent, so nothing else on the object survives a Parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKGroupUnionPositionSuccess obtain(String content) {
        KKGroupUnionPositionSuccess model = new KKGroupUnionPositionSuccess();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKGroupUnionPositionSuccess> CREATOR = new Creator<KKGroupUnionPositionSuccess>() {

        @Override
        public KKGroupUnionPositionSuccess createFromParcel(Parcel source) {
            return new KKGroupUnionPositionSuccess(source);
        }

        @Override
        public KKGroupUnionPositionSuccess[] newArray(int size) {
            return new KKGroupUnionPositionSuccess[size];
        }
    };
}
