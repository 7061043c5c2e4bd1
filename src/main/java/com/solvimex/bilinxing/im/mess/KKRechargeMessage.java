/*
 * Declares a message registered as kk:recharge whose only parcelled state is the content string
 * mContent. With ISCOUNTED and ISPERSISTED the Rong IM library saves it to history and counts it
 * as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 充值到账
 */
@MessageTag(flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED, value = "kk:recharge")
public class KKRechargeMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKRechargeMessage() {
    }

    /**
     * Incoming encoded bytes go unchanged to the CustomizeMessage constructor.
     */
    public KKRechargeMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRechargeMessage(Parcel in) {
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
        // Writes only mContent, which matches the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    /**
     * Android looks up this static CREATOR by name, and each copy it makes goes through the Parcel
     * constructor.
     */
    public static final Creator<KKRechargeMessage> CREATOR = new Creator<KKRechargeMessage>() {

        @Override
        public KKRechargeMessage createFromParcel(Parcel source) {
            return new KKRechargeMessage(source);
        }

        @Override
        public KKRechargeMessage[] newArray(int size) {
            return new KKRechargeMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRechargeMessage obtain(String content) {
        KKRechargeMessage model = new KKRechargeMessage();
        model.mContent = content;
        return model;
    }
}
