/*
 * Represents the "kk:group_user_rank_success" Rong IM message as one content string that is stored
 * locally and counted toward unread totals. Its only state is the inherited content field. obtain
 * assigns it, the constructors restore it from bytes or a Parcel, and CREATOR is the entry point
 * Android uses to rebuild it.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 排行改变 总ktb今日结算统计
 */
@MessageTag(value = "kk:group_user_rank_success",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupUserRankSuccess extends CustomizeMessage {

    /**
     * This explicit super call matches what the Parcel constructor gets implicitly, so both start
     * from the base class's no-argument constructor.
     */
    public KKGroupUserRankSuccess() {
        super();
    }

    public KKGroupUserRankSuccess(byte[] data) {
        super(data);
    }

    public KKGroupUserRankSuccess(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKGroupUserRankSuccess obtain(String content) {
        KKGroupUserRankSuccess model = new KKGroupUserRankSuccess();
        model.mContent = content;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKGroupUserRankSuccess> CREATOR = new Creator<KKGroupUserRankSuccess>() {

        @Override
        public KKGroupUserRankSuccess createFromParcel(Parcel source) {
            return new KKGroupUserRankSuccess(source);
        }

        @Override
        public KKGroupUserRankSuccess[] newArray(int size) {
            return new KKGroupUserRankSuccess[size];
        }
    };
}
