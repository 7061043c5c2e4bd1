/*
 * Declares a message registered as kk:private_chat_redpacket_over whose parcelled form is the
 * single content string mContent. With ISCOUNTED and ISPERSISTED the Rong IM library keeps it in
 * stored history and counts it toward unread totals.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 一对一红包过期
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:private_chat_redpacket_over")
public class KKPrivateChatRedpacketOverdueMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKPrivateChatRedpacketOverdueMessage() {
    }

    /**
     * On the receive path the encoded message bytes go straight to the CustomizeMessage
     * constructor.
     */
    public KKPrivateChatRedpacketOverdueMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPrivateChatRedpacketOverdueMessage(Parcel in) {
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
        // Writes only mContent; the Parcel constructor reads the same single value, so the two
        // methods stay paired.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKPrivateChatRedpacketOverdueMessage> CREATOR =
            new Creator<KKPrivateChatRedpacketOverdueMessage>() {

        @Override
        public KKPrivateChatRedpacketOverdueMessage createFromParcel(Parcel source) {
            return new KKPrivateChatRedpacketOverdueMessage(source);
        }

        @Override
        public KKPrivateChatRedpacketOverdueMessage[] newArray(int size) {
            // Allocates a typed array of the requested size with every slot null, as the
            // Parcelable contract expects.
            return new KKPrivateChatRedpacketOverdueMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPrivateChatRedpacketOverdueMessage obtain(String content) {
        KKPrivateChatRedpacketOverdueMessage model = new KKPrivateChatRedpacketOverdueMessage();
        model.mContent = content;
        return model;
    }
}
