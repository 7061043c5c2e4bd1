/*
 * Wraps a single content string as the chat message tagged "kk:SecretaryThrowing", leaving storage
 * of that string and the byte-array decoding path to the CustomizeMessage base. A Parcel round
 * trip carries nothing but the string, so writeToParcel and the Parcel constructor must stay
 * mirror images of each other.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(flag = 3, value = "kk:SecretaryThrowing")
public class KKSecretaryThrowingMessage extends CustomizeMessage {


    public KKSecretaryThrowingMessage() {
    }
    public KKSecretaryThrowingMessage(byte[] data) {
        super(data);
    }
    public KKSecretaryThrowingMessage(Parcel in) {
        super.setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, super.mContent);
    }



    /**
     * Builds a message for sending with the content assigned as given and no check, so a null or
     * empty string passes straight through.
     */
    public static KKSecretaryThrowingMessage obtain(String content) {
        KKSecretaryThrowingMessage crm = new KKSecretaryThrowingMessage();
        crm.mContent = content;
        return crm;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<KKSecretaryThrowingMessage> CREATOR = new Parcelable.Creator<KKSecretaryThrowingMessage>() {

        @Override
        public KKSecretaryThrowingMessage createFromParcel(Parcel parcel) {
            return new KKSecretaryThrowingMessage(parcel);
        }

        @Override
        public KKSecretaryThrowingMessage[] newArray(int i) {
            return new KKSecretaryThrowingMessage[i];
        }
    };
}
