/*
 * Declares a message registered as kk:fans_rank_update that carries only the content string
 * mContent through a Parcel. Because it is flagged ISCOUNTED and ISPERSISTED, the Rong IM library
 * saves it to history and counts it as unread. It is built with obtain for sending, from raw bytes
 * through the parent on receipt, and from a Parcel through CREATOR.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * description:成员等级升级
 */
@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "kk:fans_rank_update")
public class KKRankUpdateFansClubLevelMessage extends CustomizeMessage {
    @SuppressWarnings("unused")
    public KKRankUpdateFansClubLevelMessage() {
    }

    public KKRankUpdateFansClubLevelMessage(byte[] data) {
        super(data);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承自Parcelable的类也必须有一个名字为CREATOR的静态成员变量。
     */
    public KKRankUpdateFansClubLevelMessage(Parcel in) {
        // Reads the single string that writeToParcel wrote; a second field would need matching
        // changes in both methods.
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

    public static final Creator<KKRankUpdateFansClubLevelMessage> CREATOR = new Creator<KKRankUpdateFansClubLevelMessage>() {

        @Override
        public KKRankUpdateFansClubLevelMessage createFromParcel(Parcel source) {
            return new KKRankUpdateFansClubLevelMessage (source);
        }

        @Override
        public KKRankUpdateFansClubLevelMessage [] newArray(int size) {
            // Allocates a typed array with size slots, each null until it is filled.
            return new KKRankUpdateFansClubLevelMessage [size];
        }
    };

    /**
     * 给消息赋值。
     */
    public static KKRankUpdateFansClubLevelMessage obtain(String content) {
        KKRankUpdateFansClubLevelMessage model = new KKRankUpdateFansClubLevelMessage();
        model.mContent = content;
        return model;
    }
}
