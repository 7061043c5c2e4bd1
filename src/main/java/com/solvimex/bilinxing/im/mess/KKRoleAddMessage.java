/*
 * Declares a message registered as kk:role_add whose Parcel form is the content string mContent
 * alone. The ISCOUNTED and ISPERSISTED flags make the Rong IM library store it in history and
 * count it as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description:增加角色
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:role_add")
public class KKRoleAddMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKRoleAddMessage() {
    }

    /**
     * Received raw bytes pass unchanged to the CustomizeMessage constructor.
     */
    public KKRoleAddMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRoleAddMessage(Parcel in) {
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
        // Writes only mContent, and the Parcel constructor reads that same single value back.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKRoleAddMessage> CREATOR = new Creator<KKRoleAddMessage>() {

        @Override
        public KKRoleAddMessage createFromParcel(Parcel source) {
            return new KKRoleAddMessage(source);
        }

        @Override
        public KKRoleAddMessage[] newArray(int size) {
            return new KKRoleAddMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRoleAddMessage obtain(String content) {
        KKRoleAddMessage model = new KKRoleAddMessage();
        // Assigned directly rather than through setmContent, so null is kept as given.
        model.mContent = content;
        return model;
    }
}
