/*
 * Declares a message registered as kk:remove_union_msg whose parcelled state is the single content
 * string mContent. ISCOUNTED with ISPERSISTED tells the Rong IM library to keep it in history and
 * count it as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 强制部落离开
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:remove_union_msg")
public class KKRemoveUnionMsgMessage extends CustomizeMessage {
    /**
     * obtain relies on this no-argument constructor before it assigns content.
     */
    @SuppressWarnings("unused")
    public KKRemoveUnionMsgMessage() {
    }

    public KKRemoveUnionMsgMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRemoveUnionMsgMessage(Parcel in) {
        // Reads the one string that writeToParcel wrote, so both methods must change together.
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
     * Android requires this static CREATOR to rebuild the message from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<KKRemoveUnionMsgMessage> CREATOR = new Creator<KKRemoveUnionMsgMessage>() {

        @Override
        public KKRemoveUnionMsgMessage createFromParcel(Parcel source) {
            return new KKRemoveUnionMsgMessage(source);
        }

        @Override
        public KKRemoveUnionMsgMessage[] newArray(int size) {
            return new KKRemoveUnionMsgMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRemoveUnionMsgMessage obtain(String content) {
        KKRemoveUnionMsgMessage model = new KKRemoveUnionMsgMessage();
        model.mContent = content;
        return model;
    }
}
