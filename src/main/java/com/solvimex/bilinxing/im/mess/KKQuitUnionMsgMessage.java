/*
 * Declares a message registered as kk:quit_union_msg whose parcelled state is the single content
 * string mContent. The ISCOUNTED and ISPERSISTED flags have the Rong IM library keep it in history
 * and count it as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 踢出部落联盟
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:quit_union_msg")
public class KKQuitUnionMsgMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKQuitUnionMsgMessage() {
    }

    /**
     * Raw bytes received from the IM library are passed unchanged to CustomizeMessage.
     */
    public KKQuitUnionMsgMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKQuitUnionMsgMessage(Parcel in) {
        // Must stay in step with writeToParcel: one string goes in and one string comes out.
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
     * Android requires this to recreate instances from a Parcel; createFromParcel calls the Parcel
     * constructor.
     */
    public static final Creator<KKQuitUnionMsgMessage> CREATOR = new Creator<KKQuitUnionMsgMessage>() {

        @Override
        public KKQuitUnionMsgMessage createFromParcel(Parcel source) {
            return new KKQuitUnionMsgMessage(source);
        }

        @Override
        public KKQuitUnionMsgMessage[] newArray(int size) {
            return new KKQuitUnionMsgMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKQuitUnionMsgMessage obtain(String content) {
        KKQuitUnionMsgMessage model = new KKQuitUnionMsgMessage();
        model.mContent = content;
        return model;
    }
}
