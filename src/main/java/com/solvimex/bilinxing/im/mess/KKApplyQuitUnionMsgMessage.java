/*
 * Custom IM message registered under "kk:apply_quit_union_msg" with flag 3, whose only data is the
 * inherited string mContent. obtain builds it for sending, and the byte[] constructor handles
 * received bytes through the superclass. The Parcel constructor and writeToParcel copy the string
 * between components.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:apply_quit_union_msg", flag = 3)
public class KKApplyQuitUnionMsgMessage extends CustomizeMessage {

    public KKApplyQuitUnionMsgMessage() {
    }

    public KKApplyQuitUnionMsgMessage(byte[] content) {
        super(content);
    }

    public static KKApplyQuitUnionMsgMessage obtain(String content) {
        KKApplyQuitUnionMsgMessage model = new KKApplyQuitUnionMsgMessage();
        model.mContent = content;
        return model;
    }

    public KKApplyQuitUnionMsgMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors, only the one string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    /**
     * Framework hook for Parcelable; createFromParcel routes to the Parcel constructor above.
     */
    public static final Parcelable.Creator<KKApplyQuitUnionMsgMessage> CREATOR = new Creator<KKApplyQuitUnionMsgMessage>() {
        @Override
        public KKApplyQuitUnionMsgMessage createFromParcel(Parcel source) {
            return new KKApplyQuitUnionMsgMessage(source);
        }

        @Override
        public KKApplyQuitUnionMsgMessage[] newArray(int size) {
            return new KKApplyQuitUnionMsgMessage[size];
        }
    };
}
