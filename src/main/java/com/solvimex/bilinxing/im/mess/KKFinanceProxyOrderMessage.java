/*
 * Wraps one content string as the "kk:finance_proxy_order" Rong IM custom message, and its flags
 * make the SDK count it as unread and store it locally. The string comes in through obtain, the
 * byte constructor or the Parcel constructor. writeToParcel and CREATOR carry it across Parcel
 * boundaries.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 金融代录进度
 */
@MessageTag(value = "kk:finance_proxy_order",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKFinanceProxyOrderMessage extends CustomizeMessage {

    public KKFinanceProxyOrderMessage() {
        super();
    }

    public KKFinanceProxyOrderMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads back the single string that writeToParcel stores, so the two must stay in step on what
     * they write and in what order.
     */
    public KKFinanceProxyOrderMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKFinanceProxyOrderMessage obtain(String content) {
        KKFinanceProxyOrderMessage model = new KKFinanceProxyOrderMessage();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKFinanceProxyOrderMessage> CREATOR = new Creator<KKFinanceProxyOrderMessage>() {

        @Override
        public KKFinanceProxyOrderMessage createFromParcel(Parcel source) {
            return new KKFinanceProxyOrderMessage(source);
        }

        @Override
        public KKFinanceProxyOrderMessage[] newArray(int size) {
            return new KKFinanceProxyOrderMessage[size];
        }
    };
}
