/*
 * Declares a status message registered as kk:privater_chat_follow that carries one content string,
 * mContent, and nothing else across a Parcel. Under the STATUS flag the Rong IM library does not
 * store it in history or add it to unread counts.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description: 一对一关注
 */
@MessageTag(flag = MessageTag.STATUS, value = "kk:privater_chat_follow")
public class KKPrivateChatFollow extends CustomizeMessage {
    /**
     * obtain creates instances through this no-argument constructor, and mContent stays unset
     * until obtain assigns it.
     */
    @SuppressWarnings("unused")
    public KKPrivateChatFollow() {
    }

    public KKPrivateChatFollow(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPrivateChatFollow(Parcel in) {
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
     * Android needs this public static CREATOR to rebuild the object from a Parcel;
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<KKPrivateChatFollow> CREATOR = new Creator<KKPrivateChatFollow>() {

        @Override
        public KKPrivateChatFollow createFromParcel(Parcel source) {
            return new KKPrivateChatFollow(source);
        }

        @Override
        public KKPrivateChatFollow[] newArray(int size) {
            return new KKPrivateChatFollow[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPrivateChatFollow obtain(String content) {
        KKPrivateChatFollow model = new KKPrivateChatFollow();
        model.mContent = content;
        return model;
    }
}
