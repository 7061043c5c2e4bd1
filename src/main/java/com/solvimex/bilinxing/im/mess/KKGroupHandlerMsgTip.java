/*
 * Packs one content string as the "kk:group_handle_msg_tip" Rong IM message, flagged so the SDK
 * stores it and counts it as unread. Its only state is the inherited content field. obtain sets
 * that field directly, and writeToParcel and the Parcel constructor copy it in the same
 * single-string order.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 处理群消息后，群内”已点亮“状态、群玉兔按钮“x条”状态通知
 */
@MessageTag(value = "kk:group_handle_msg_tip",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupHandlerMsgTip extends CustomizeMessage {

    public KKGroupHandlerMsgTip() {
        super();
    }

    public KKGroupHandlerMsgTip(byte[] data) {
        super(data);
    }

    public KKGroupHandlerMsgTip(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKGroupHandlerMsgTip obtain(String content) {
        KKGroupHandlerMsgTip model = new KKGroupHandlerMsgTip();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when it rebuilds the object from a Parcel, so it must
     * stay public, static and final.
     */
    public static final Creator<KKGroupHandlerMsgTip> CREATOR = new Creator<KKGroupHandlerMsgTip>() {

        @Override
        public KKGroupHandlerMsgTip createFromParcel(Parcel source) {
            return new KKGroupHandlerMsgTip(source);
        }

        @Override
        public KKGroupHandlerMsgTip[] newArray(int size) {
            return new KKGroupHandlerMsgTip[size];
        }
    };
}
