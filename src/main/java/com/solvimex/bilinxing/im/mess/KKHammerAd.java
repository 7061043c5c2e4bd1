/*
 * Sends a "kk:hammer_ad" payload as one content string flagged STATUS, so the SDK delivers it
 * without storing it or raising unread counts. Parceling moves only that string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 广告
 */
@MessageTag(value = "kk:hammer_ad", flag = MessageTag.STATUS )
public class KKHammerAd extends CustomizeMessage {
    public KKHammerAd() {
    }

    public KKHammerAd(byte[] data) {
        super(data);
    }

    public KKHammerAd(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    /**
     * Builds through the no-argument constructor and sets the inherited field directly, bypassing
     * setmContent.
     */
    public static KKHammerAd obtain(String content) {
        KKHammerAd model = new KKHammerAd();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract requires this field; createFromParcel forwards to the Parcel
     * constructor.
     */
    public static final Creator<KKHammerAd> CREATOR = new Creator<KKHammerAd>() {

        @Override
        public KKHammerAd createFromParcel(Parcel source) {
            return new KKHammerAd(source);
        }

        @Override
        public KKHammerAd[] newArray(int size) {
            return new KKHammerAd[size];
        }
    };
}
