/*
 * Declares a status message registered as kk:public_room_screen that holds one content string,
 * mContent, which is the whole of its Parcel form. The STATUS flag means the Rong IM library
 * neither stores it in history nor counts it as unread.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description:公聊屏蔽
 */
@MessageTag(flag = MessageTag.STATUS, value = "kk:public_room_screen")
public class KKPublicRoomScreenMessage extends CustomizeMessage {
    /**
     * obtain depends on this no-argument constructor to create an empty message before it sets the
     * content.
     */
    @SuppressWarnings("unused")
    public KKPublicRoomScreenMessage() {
    }

    public KKPublicRoomScreenMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPublicRoomScreenMessage(Parcel in) {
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
        // The one value written here is the one value the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, mContent);
    }

    public static final Creator<KKPublicRoomScreenMessage> CREATOR = new Creator<KKPublicRoomScreenMessage>() {

        @Override
        public KKPublicRoomScreenMessage createFromParcel(Parcel source) {
            return new KKPublicRoomScreenMessage(source);
        }

        @Override
        public KKPublicRoomScreenMessage[] newArray(int size) {
            return new KKPublicRoomScreenMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPublicRoomScreenMessage obtain(String content) {
        KKPublicRoomScreenMessage model = new KKPublicRoomScreenMessage();
        // Content is assigned as given, so a null argument leaves mContent null.
        model.mContent = content;
        return model;
    }
}
