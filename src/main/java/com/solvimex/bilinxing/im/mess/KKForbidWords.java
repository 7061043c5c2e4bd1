/*
 * Carries one content string as the "kk:forbid_words" Rong IM message. The STATUS flag marks it as
 * a status message, which the SDK neither stores nor counts as unread. Parceling writes and reads
 * only that string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

@MessageTag(value = "kk:forbid_words", flag = MessageTag.STATUS )
public class KKForbidWords extends CustomizeMessage {
    public KKForbidWords() {
    }

    public KKForbidWords(byte[] data) {
        super(data);
    }

    /**
     * There is no explicit super call here, so the base class's no-argument constructor runs
     * before the parcelled string is set.
     */
    public KKForbidWords(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static KKForbidWords obtain(String content) {
        KKForbidWords model = new KKForbidWords();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKForbidWords> CREATOR = new Creator<KKForbidWords>() {

        @Override
        public KKForbidWords createFromParcel(Parcel source) {
            return new KKForbidWords(source);
        }

        @Override
        public KKForbidWords[] newArray(int size) {
            return new KKForbidWords[size];
        }
    };
}
