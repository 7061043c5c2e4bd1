/*
 * Wraps one content string as the "kk:acc:order:private_msg" Rong IM message, which is stored and
 * counted as unread. It has no obtain factory, so outgoing instances start from the no-argument
 * constructor and need their content set separately. Received instances come from bytes or a
 * Parcel.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:acc:order:private_msg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKOrderNewDingdanTextMessage extends CustomizeMessage {

    public KKOrderNewDingdanTextMessage() {
        super();
    }

    public KKOrderNewDingdanTextMessage(byte[] data) {
        super(data);
    }

    public KKOrderNewDingdanTextMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKOrderNewDingdanTextMessage> CREATOR = new Creator<KKOrderNewDingdanTextMessage>() {

        @Override
        public KKOrderNewDingdanTextMessage createFromParcel(Parcel source) {
            // Uses the Parcel constructor, which reads back the single string that writeToParcel
            // wrote.
            return new KKOrderNewDingdanTextMessage(source);
        }

        @Override
        public KKOrderNewDingdanTextMessage[] newArray(int size) {
            return new KKOrderNewDingdanTextMessage[size];
        }
    };
}
