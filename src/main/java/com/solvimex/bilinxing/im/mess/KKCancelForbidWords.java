/*
 * Wraps a content string as the custom RongCloud message "kk:cancel_forbid_words". The class adds
 * no fields of its own: obtain sets mContent for sending, and parceling writes and reads just that
 * string so the message survives being passed between Android components.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 registers it as a status message, which the SDK does not save or count as unread.
 */
@MessageTag(value = "kk:cancel_forbid_words", flag = 16)
public class KKCancelForbidWords extends CustomizeMessage {

    public KKCancelForbidWords() { }

    public KKCancelForbidWords(byte[] data) {
        super(data);
    }

    public KKCancelForbidWords(Parcel in) {
        // Order must match writeToParcel, which writes a single string.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCancelForbidWords> CREATOR = new Parcelable.Creator<KKCancelForbidWords>() {
        @Override
        public KKCancelForbidWords createFromParcel(Parcel source) {
            return new KKCancelForbidWords(source);
        }

        @Override
        public KKCancelForbidWords[] newArray(int size) {
            return new KKCancelForbidWords[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 消息构造方法
     *
     * @param content 消息内容
     */
    public static KKCancelForbidWords obtain(String content) {
        KKCancelForbidWords message = new KKCancelForbidWords();
        message.mContent = content;
        return message;
    }

}
