/*
 * Custom IM message registered as "kk:apply_join_union_msg" with flag 3. Its payload is the single
 * string mContent from the superclass, which is set by obtain, decoded from bytes by the byte[]
 * constructor and round-tripped through Parcels.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 申请加入团的消息
 */
@MessageTag(value = "kk:apply_join_union_msg", flag = 3)
public class KKApplyJoinUnionMsgMessage extends CustomizeMessage {

    public KKApplyJoinUnionMsgMessage() {
    }

    public KKApplyJoinUnionMsgMessage(byte[] content) {
        super(content);
    }

    public static KKApplyJoinUnionMsgMessage obtain(String content) {
        KKApplyJoinUnionMsgMessage model = new KKApplyJoinUnionMsgMessage();
        // The string is stored as passed, with no parsing or checking, so an empty or null
        // argument gives a message holding that same value.
        model.mContent = content;
        return model;
    }

    public KKApplyJoinUnionMsgMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Parcelable.Creator<KKApplyJoinUnionMsgMessage> CREATOR = new Creator<KKApplyJoinUnionMsgMessage>() {
        @Override
        public KKApplyJoinUnionMsgMessage createFromParcel(Parcel source) {
            return new KKApplyJoinUnionMsgMessage(source);
        }

        @Override
        public KKApplyJoinUnionMsgMessage[] newArray(int size) {
            return new KKApplyJoinUnionMsgMessage[size];
        }
    };
}
