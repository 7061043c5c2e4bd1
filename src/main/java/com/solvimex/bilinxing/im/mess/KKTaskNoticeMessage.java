/*
 * Implements the "kk:task_notice" message as a CustomizeMessage carrying one content string. Flag
 * 16 makes it a status message to the library, neither saved nor added to unread counts, and the
 * class moves its string across a Parcel with one write and one matching read.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 16, value = "kk:task_notice")
public class KKTaskNoticeMessage extends CustomizeMessage {


    public KKTaskNoticeMessage() {
    }
    public KKTaskNoticeMessage(byte[] data) {
        super(data);
    }
    public KKTaskNoticeMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    /**
     * Creates a new instance for sending, with the content assigned unchanged; null is not
     * rejected.
     */
    public static KKTaskNoticeMessage obtain(String content) {
        KKTaskNoticeMessage crm = new KKTaskNoticeMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKTaskNoticeMessage> CREATOR = new Parcelable.Creator<KKTaskNoticeMessage>() {

        @Override
        public KKTaskNoticeMessage createFromParcel(Parcel parcel) {
            return new KKTaskNoticeMessage(parcel);
        }

        @Override
        public KKTaskNoticeMessage[] newArray(int i) {
            return new KKTaskNoticeMessage[i];
        }
    };
}
