/*
 * Custom IM message registered under "kk:apply_force_quit_union_msg" with flag 3, carrying one
 * string, mContent, from the superclass. A sender wraps text with obtain, and the SDK decodes
 * incoming bytes with the byte[] constructor. Parcel transfer writes and reads that string only.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:apply_force_quit_union_msg", flag = 3)
public class KKApplyForceQuitUnionMsgMessage extends CustomizeMessage {

    /**
     * No-argument constructor used by obtain, which then fills mContent directly.
     */
    public KKApplyForceQuitUnionMsgMessage() {
    }

    public KKApplyForceQuitUnionMsgMessage(byte[] content) {
        super(content);
    }

    public static KKApplyForceQuitUnionMsgMessage obtain(String content) {
        KKApplyForceQuitUnionMsgMessage model = new KKApplyForceQuitUnionMsgMessage();
        model.mContent = content;
        return model;
    }

    public KKApplyForceQuitUnionMsgMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only mContent, so the Parcel constructor must read back exactly one value.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Parcelable.Creator<KKApplyForceQuitUnionMsgMessage> CREATOR = new Creator<KKApplyForceQuitUnionMsgMessage>() {
        @Override
        public KKApplyForceQuitUnionMsgMessage createFromParcel(Parcel source) {
            return new KKApplyForceQuitUnionMsgMessage(source);
        }

        @Override
        public KKApplyForceQuitUnionMsgMessage[] newArray(int size) {
            return new KKApplyForceQuitUnionMsgMessage[size];
        }
    };
}
