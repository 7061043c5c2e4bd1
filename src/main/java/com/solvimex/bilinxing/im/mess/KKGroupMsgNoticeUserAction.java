/*
 * Represents the "kk:group_msg_notice_user_action" message as a single content string. The counted
 * and persisted flags make it raise unread counts and stay in local history. Outgoing messages are
 * built through obtain, received ones through the byte constructor, and IPC copies through the
 * Parcel constructor.
 */
package com.solvimex.bilinxing.im.mess;

import android.os.Parcel;

import com.solvimex.bilinxing.im.CustomizeMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

/**
 * 通知群内用户做出了提现，转账，加入麦位后特定的行为
 */
@MessageTag(value = "kk:group_msg_notice_user_action",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class KKGroupMsgNoticeUserAction extends CustomizeMessage {

    public KKGroupMsgNoticeUserAction() {
        super();
    }

    public KKGroupMsgNoticeUserAction(byte[] data) {
        super(data);
    }

    public KKGroupMsgNoticeUserAction(Parcel in) {
        setmContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, mContent);
    }

    public static KKGroupMsgNoticeUserAction obtain(String content) {
        KKGroupMsgNoticeUserAction model = new KKGroupMsgNoticeUserAction();
        model.mContent = content;
        return model;
    }

    /**
     * Returns zero because the Parcel holds only a string and no file descriptors, so no special
     * marshalling flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KKGroupMsgNoticeUserAction> CREATOR = new Creator<KKGroupMsgNoticeUserAction>() {

        @Override
        public KKGroupMsgNoticeUserAction createFromParcel(Parcel source) {
            return new KKGroupMsgNoticeUserAction(source);
        }

        @Override
        public KKGroupMsgNoticeUserAction[] newArray(int size) {
            return new KKGroupMsgNoticeUserAction[size];
        }
    };
}
