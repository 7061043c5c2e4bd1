/*
 * Declares a status message registered as kk:redpacket whose Parcel form is the single content
 * string mContent. The STATUS flag has the Rong IM library treat it as a signal that is not stored
 * in history or counted as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * The value string is the object name that identifies this type on the wire, so the sender and the
 * receiver must use the same one.
 */
@MessageTag(flag = MessageTag.STATUS, value = "kk:redpacket")
public class KKRedPacketMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKRedPacketMessage() {
    }

    public KKRedPacketMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRedPacketMessage(Parcel in) {
        // Reads back the one string that writeToParcel wrote.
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

    public static final Creator<KKRedPacketMessage> CREATOR = new Creator<KKRedPacketMessage>() {

        @Override
        public KKRedPacketMessage createFromParcel(Parcel source) {
            return new KKRedPacketMessage(source);
        }

        @Override
        public KKRedPacketMessage[] newArray(int size) {
            return new KKRedPacketMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRedPacketMessage obtain(String content) {
        KKRedPacketMessage model = new KKRedPacketMessage();
        model.mContent = content;
        return model;
    }
}
