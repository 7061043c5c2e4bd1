/*
 * Holds one content string under the "kk:full_float_screen" tag as a status message, so it is
 * neither persisted nor counted. Senders build it with obtain. Receivers get it from raw bytes
 * through the base class, or from a Parcel through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 全房间漂浮滚动
 */
@MessageTag(value = "kk:full_float_screen", flag = MessageTag.STATUS )
public class KKFullFloatScreenMsg extends CustomizeMessage {
    public KKFullFloatScreenMsg() {
    }

    public KKFullFloatScreenMsg(byte[] data) {
        super(data);
    }

    public KKFullFloatScreenMsg(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    /**
     * Assigns the string straight to the inherited field with no checks, so null or empty content
     * is kept as given.
     */
    public static KKFullFloatScreenMsg obtain(String content) {
        KKFullFloatScreenMsg model = new KKFullFloatScreenMsg();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKFullFloatScreenMsg> CREATOR = new Creator<KKFullFloatScreenMsg>() {

        @Override
        public KKFullFloatScreenMsg createFromParcel(Parcel source) {
            return new KKFullFloatScreenMsg(source);
        }

        @Override
        public KKFullFloatScreenMsg[] newArray(int size) {
            return new KKFullFloatScreenMsg[size];
        }
    };
}
