/*
 * Turns a content string into the custom RongCloud message "kk:cms_all_red_packet", with no state
 * beyond that string. It can be built with obtain, passed as bytes to the parent, or parceled,
 * where writeToParcel and the Parcel constructor move only the string.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Flag 16 marks a status message that is neither stored nor counted as unread.
 */
@MessageTag(value = "kk:cms_all_red_packet", flag = 16)
public class KKCmsAllRedPacket extends CustomizeMessage {

    public KKCmsAllRedPacket() { }

    public KKCmsAllRedPacket(byte[] data) {
        super(data);
    }

    public KKCmsAllRedPacket(Parcel in) {
        // Reads back the single string written in writeToParcel; keep both sides in step.
        setmContent(ParcelUtils.readFromParcel(in));
    }


    public static final Parcelable.Creator<KKCmsAllRedPacket> CREATOR = new Parcelable.Creator<KKCmsAllRedPacket>() {
        @Override
        public KKCmsAllRedPacket createFromParcel(Parcel source) {
            return new KKCmsAllRedPacket(source);
        }

        @Override
        public KKCmsAllRedPacket[] newArray(int size) {
            return new KKCmsAllRedPacket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 消息构造方法
     *
     * @param content 消息内容
     */
    public static KKCmsAllRedPacket obtain(String content) {
        KKCmsAllRedPacket message = new KKCmsAllRedPacket();
        // Sets the field directly, with no check on the content.
        message.mContent = content;
        return message;
    }

}
