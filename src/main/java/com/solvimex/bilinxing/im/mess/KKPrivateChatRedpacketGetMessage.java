/*
 * Declares a message registered as kk:private_chat_redpacket_get whose only parcelled state is the
 * content string mContent. ISCOUNTED together with ISPERSISTED tells the Rong IM library to save
 * it to local history and count it as unread. Senders build it with obtain, received copies come
 * from raw bytes through the parent, and Parcel copies come through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 一对一抢红包
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:private_chat_redpacket_get")
public class KKPrivateChatRedpacketGetMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKPrivateChatRedpacketGetMessage() {
    }

    public KKPrivateChatRedpacketGetMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPrivateChatRedpacketGetMessage(Parcel in) {
        // Reads back the one string written by writeToParcel; reading more values, or reading them
        // in another order, would misalign the Parcel.
        setmContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中。 打包接口
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKPrivateChatRedpacketGetMessage> CREATOR =
            new Creator<KKPrivateChatRedpacketGetMessage>() {

        @Override
        public KKPrivateChatRedpacketGetMessage createFromParcel(Parcel source) {
            return new KKPrivateChatRedpacketGetMessage(source);
        }

        @Override
        public KKPrivateChatRedpacketGetMessage[] newArray(int size) {
            return new KKPrivateChatRedpacketGetMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPrivateChatRedpacketGetMessage obtain(String content) {
        KKPrivateChatRedpacketGetMessage model = new KKPrivateChatRedpacketGetMessage();
        // The field is set directly rather than through setmContent, which is the setter the
        // Parcel constructor uses.
        model.mContent = content;
        return model;
    }
}
