/*
 * Declares a message registered as kk:private_chat_redpacket_send that carries nothing but the
 * content string mContent. Its ISCOUNTED and ISPERSISTED flags make the Rong IM library save it
 * and count it as unread. An outgoing copy is made with obtain and an incoming one from raw bytes
 * by the parent. A parcelled copy comes through CREATOR, which calls the Parcel constructor.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 一对一发红包
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:private_chat_redpacket_send")
public class KKPrivateChatRedpacketSendMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKPrivateChatRedpacketSendMessage() {
    }

    public KKPrivateChatRedpacketSendMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPrivateChatRedpacketSendMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    @Override
    public int describeContents() {
        // Returns zero because the parcelled content is one string and holds no file descriptors.
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中。 打包接口
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKPrivateChatRedpacketSendMessage> CREATOR =
            new Creator<KKPrivateChatRedpacketSendMessage>() {

        @Override
        public KKPrivateChatRedpacketSendMessage createFromParcel(Parcel source) {
            return new KKPrivateChatRedpacketSendMessage(source);
        }

        @Override
        public KKPrivateChatRedpacketSendMessage[] newArray(int size) {
            return new KKPrivateChatRedpacketSendMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPrivateChatRedpacketSendMessage obtain(String content) {
        KKPrivateChatRedpacketSendMessage model = new KKPrivateChatRedpacketSendMessage();
        // A null content is stored as is, because obtain performs no check.
        model.mContent = content;
        return model;
    }
}
