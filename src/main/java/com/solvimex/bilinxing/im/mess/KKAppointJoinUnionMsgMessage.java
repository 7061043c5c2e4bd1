/*
 * Custom IM message registered under "kk:appoint_union_role_msg" with flag 3, carrying the single
 * string mContent. It is built with obtain, restored from received bytes by the byte[]
 * constructor, and parcelled by writing and reading that string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * The SDK maps incoming messages to this class by the tag string, not by the class name, so the
 * two can differ as they do here.
 */
@MessageTag(value = "kk:appoint_union_role_msg", flag = 3)
public class KKAppointJoinUnionMsgMessage extends CustomizeMessage {

    public KKAppointJoinUnionMsgMessage() {
    }

    public KKAppointJoinUnionMsgMessage(byte[] content) {
        super(content);
    }

    public static KKAppointJoinUnionMsgMessage obtain(String content) {
        KKAppointJoinUnionMsgMessage model = new KKAppointJoinUnionMsgMessage();
        model.mContent = content;
        return model;
    }

    public KKAppointJoinUnionMsgMessage(Parcel in) {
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

    public static final Parcelable.Creator<KKAppointJoinUnionMsgMessage> CREATOR = new Creator<KKAppointJoinUnionMsgMessage>() {
        @Override
        public KKAppointJoinUnionMsgMessage createFromParcel(Parcel source) {
            return new KKAppointJoinUnionMsgMessage(source);
        }

        @Override
        public KKAppointJoinUnionMsgMessage[] newArray(int size) {
            return new KKAppointJoinUnionMsgMessage[size];
        }
    };
}
