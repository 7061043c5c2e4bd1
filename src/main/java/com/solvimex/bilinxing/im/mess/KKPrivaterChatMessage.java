/*
 * Declares a message registered as kk:privater_chat_user whose parcelled state is the single
 * content string mContent. ISCOUNTED with ISPERSISTED has the Rong IM library store it and add it
 * to unread counts.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 一对一聊天
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:privater_chat_user")
public class KKPrivaterChatMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKPrivaterChatMessage() {
    }

    /**
     * Incoming raw bytes are forwarded untouched to CustomizeMessage.
     */
    public KKPrivaterChatMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPrivaterChatMessage(Parcel in) {
        // Mirrors writeToParcel, which writes only mContent, so both methods must change together.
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

    /**
     * Android locates this static CREATOR by name to rebuild messages, and each object it creates
     * goes through the Parcel constructor.
     */
    public static final Creator<KKPrivaterChatMessage> CREATOR = new Creator<KKPrivaterChatMessage>() {

        @Override
        public KKPrivaterChatMessage createFromParcel(Parcel source) {
            return new KKPrivaterChatMessage(source);
        }

        @Override
        public KKPrivaterChatMessage[] newArray(int size) {
            return new KKPrivaterChatMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPrivaterChatMessage obtain(String content) {
        KKPrivaterChatMessage model = new KKPrivaterChatMessage();
        model.mContent = content;
        return model;
    }
}
