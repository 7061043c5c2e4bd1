/*
 * Holds a single content string for the "kk:group_update_success" message, which the SDK persists
 * and counts as unread. The string is set by obtain or arrives through the byte or Parcel
 * constructors. writeToParcel mirrors the Parcel constructor, so a round trip gives back the same
 * content.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 修改信息成功 下面两个字段（活跃与上上周流水时间）
 */
@MessageTag(value = "kk:group_update_success",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupUpdateSuccess extends CustomizeMessage {

    public KKGroupUpdateSuccess() {
        super();
    }

    public KKGroupUpdateSuccess(byte[] data) {
        super(data);
    }

    /**
     * Must read exactly what writeToParcel wrote: one string, in that order.
     */
    public KKGroupUpdateSuccess(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    /**
     * Stores null as given, because no validation happens here.
     */
    public static KKGroupUpdateSuccess obtain(String content) {
        KKGroupUpdateSuccess model = new KKGroupUpdateSuccess();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKGroupUpdateSuccess> CREATOR = new Creator<KKGroupUpdateSuccess>() {

        @Override
        public KKGroupUpdateSuccess createFromParcel(Parcel source) {
            return new KKGroupUpdateSuccess(source);
        }

        @Override
        public KKGroupUpdateSuccess[] newArray(int size) {
            return new KKGroupUpdateSuccess[size];
        }
    };
}
