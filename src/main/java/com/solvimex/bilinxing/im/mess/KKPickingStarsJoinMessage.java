/*
 * Declares a message registered under the object name kk:picking_stars_join whose Parcel form is
 * only the content string in mContent. The STATUS flag has the Rong IM library handle it as a
 * signal that is kept out of stored history and unread counts. Instances come from obtain when
 * sending, from raw bytes through the parent when receiving, and from a Parcel through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * Description: 捡星星：加入
 */
@MessageTag(flag = MessageTag.STATUS, value = "kk:picking_stars_join")
public class KKPickingStarsJoinMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKPickingStarsJoinMessage() {
    }

    /**
     * Raw bytes from the IM library are passed unchanged to the CustomizeMessage constructor.
     */
    public KKPickingStarsJoinMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKPickingStarsJoinMessage(Parcel in) {
        // Must read exactly what writeToParcel wrote, which is one string, so adding a field means
        // changing both methods in the same order.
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

    public static final Creator<KKPickingStarsJoinMessage> CREATOR = new Creator<KKPickingStarsJoinMessage>() {

        @Override
        public KKPickingStarsJoinMessage createFromParcel(Parcel source) {
            return new KKPickingStarsJoinMessage(source);
        }

        @Override
        public KKPickingStarsJoinMessage[] newArray(int size) {
            return new KKPickingStarsJoinMessage[size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKPickingStarsJoinMessage obtain(String content) {
        KKPickingStarsJoinMessage model = new KKPickingStarsJoinMessage();
        model.mContent = content;
        return model;
    }
}
