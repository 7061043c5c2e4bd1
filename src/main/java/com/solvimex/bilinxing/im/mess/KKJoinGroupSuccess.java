/*
 * Wraps the "kk:join_group_success" payload as one string in a Rong IM custom message that is
 * persisted and counted as unread. obtain prepares outgoing instances. Incoming ones are built
 * from bytes by the base class or restored from a Parcel through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Both flags are OR-ed into one int, so the message is stored and counted at the same time.
 */
@MessageTag(value = "kk:join_group_success",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKJoinGroupSuccess extends CustomizeMessage {

    public KKJoinGroupSuccess() {
        super();
    }

    public KKJoinGroupSuccess(byte[] data) {
        super(data);
    }

    public KKJoinGroupSuccess(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the single string that the Parcel constructor expects to read back.
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKJoinGroupSuccess obtain(String content) {
        KKJoinGroupSuccess model = new KKJoinGroupSuccess();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKJoinGroupSuccess> CREATOR = new Creator<KKJoinGroupSuccess>() {

        @Override
        public KKJoinGroupSuccess createFromParcel(Parcel source) {
            return new KKJoinGroupSuccess(source);
        }

        @Override
        public KKJoinGroupSuccess[] newArray(int size) {
            return new KKJoinGroupSuccess[size];
        }
    };
}
