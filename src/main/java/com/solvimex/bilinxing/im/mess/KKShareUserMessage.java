/*
 * Registers "kk:share_user" as a message type backed by CustomizeMessage, holding one content
 * string and nothing more. Construction from bytes is left to the base class, while Parcel
 * transfer writes the string in writeToParcel and reads it back in the Parcel constructor that
 * CREATOR calls.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 3, value = "kk:share_user")
public class KKShareUserMessage extends CustomizeMessage {


    public KKShareUserMessage() {
    }
    public KKShareUserMessage(byte[] data) {
        super(data);
    }
    public KKShareUserMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    /**
     * Returns a fresh instance on each call, with the content set verbatim, including null.
     */
    public static KKShareUserMessage obtain(String content) {
        KKShareUserMessage crm = new KKShareUserMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKShareUserMessage> CREATOR = new Parcelable.Creator<KKShareUserMessage>() {

        @Override
        public KKShareUserMessage createFromParcel(Parcel parcel) {
            return new KKShareUserMessage(parcel);
        }

        @Override
        public KKShareUserMessage[] newArray(int i) {
            return new KKShareUserMessage[i];
        }
    };
}
