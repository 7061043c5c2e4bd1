/*
 * Custom IM message under the tag "kk:ad_notice_num" whose whole payload is the inherited mContent
 * string. Senders create it with obtain, and the SDK rebuilds it from bytes through the byte[]
 * constructor. Parcel transfer writes and reads that string alone.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:ad_notice_num", flag = 3)
public class KKAdNoticeNumMessage extends CustomizeMessage {

    public KKAdNoticeNumMessage() {
    }

    public KKAdNoticeNumMessage(byte[] content) {
        super(content);
    }

    public static KKAdNoticeNumMessage obtain(String content) {
        KKAdNoticeNumMessage model = new KKAdNoticeNumMessage();
        model.mContent = content;
        return model;
    }

    public KKAdNoticeNumMessage(Parcel in) {
        // Reads exactly the one value writeToParcel writes; adding a field means adding it to
        // both, in the same order.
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

    public static final Parcelable.Creator<KKAdNoticeNumMessage> CREATOR = new Creator<KKAdNoticeNumMessage>() {
        @Override
        public KKAdNoticeNumMessage createFromParcel(Parcel source) {
            return new KKAdNoticeNumMessage(source);
        }

        @Override
        public KKAdNoticeNumMessage[] newArray(int size) {
            return new KKAdNoticeNumMessage[size];
        }
    };
}
