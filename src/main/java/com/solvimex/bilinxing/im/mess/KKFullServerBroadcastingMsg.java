/*
 * Uses the same one-string layout as the room-wide float message but is registered under
 * "kk:world:full_float_screen", so the SDK tells the two kinds apart by tag. It is a STATUS
 * message that is neither stored nor counted. Its content survives a Parcel round trip through
 * writeToParcel and CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 全服滚动
 */
@MessageTag(value = "kk:world:full_float_screen", flag = MessageTag.STATUS )
public class KKFullServerBroadcastingMsg extends CustomizeMessage {
    public KKFullServerBroadcastingMsg() {
    }

    /**
     * Passes the received bytes to the base class constructor unchanged; this class does no
     * parsing of its own.
     */
    public KKFullServerBroadcastingMsg(byte[] data) {
        super(data);
    }

    public KKFullServerBroadcastingMsg(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static KKFullServerBroadcastingMsg obtain(String content) {
        KKFullServerBroadcastingMsg model = new KKFullServerBroadcastingMsg();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKFullServerBroadcastingMsg> CREATOR = new Creator<KKFullServerBroadcastingMsg>() {

        @Override
        public KKFullServerBroadcastingMsg createFromParcel(Parcel source) {
            return new KKFullServerBroadcastingMsg(source);
        }

        @Override
        public KKFullServerBroadcastingMsg[] newArray(int size) {
            return new KKFullServerBroadcastingMsg[size];
        }
    };
}
