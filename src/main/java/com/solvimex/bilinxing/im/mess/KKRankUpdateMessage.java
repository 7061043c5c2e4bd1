/*
 * Declares a message registered as kk:rank_update whose Parcel form holds only the content string
 * mContent. The ISCOUNTED and ISPERSISTED flags make the Rong IM library store it and count it as
 * unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 排行榜更新
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:rank_update")
public class KKRankUpdateMessage extends CustomizeMessage {
    /**
     * obtain builds each instance on this constructor and then fills mContent.
     */
    @SuppressWarnings("unused")
    public KKRankUpdateMessage() {
    }

    public KKRankUpdateMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRankUpdateMessage(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     */
    @Override
    public int describeContents() {
        // Returns zero since the content is one string and no file descriptor is written.
        return 0;
    }

    /**
     * 将类的数据写入外部提供的Parcel中。 打包接口
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKRankUpdateMessage> CREATOR = new Creator<KKRankUpdateMessage>() {

        @Override
        public KKRankUpdateMessage createFromParcel(Parcel source) {
            return new KKRankUpdateMessage(source);
        }

        @Override
        public KKRankUpdateMessage[] newArray(int size) {
            return new KKRankUpdateMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRankUpdateMessage obtain(String content) {
        KKRankUpdateMessage model = new KKRankUpdateMessage();
        // Assigns the field directly, not through setmContent, so a null argument is stored as
        // passed.
        model.mContent = content;
        return model;
    }
}
