/*
 * Holds a group chat id as an int and a boolean groupBanRollback flag, with accessors for both;
 * the flag reads false until set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class GroupUpdataBean implements Serializable {
    private String code;
    /**
     * An int here, while GroupChatListBean keeps group_chat_id as a String, so moving values
     * between them needs conversion.
     */
    private int group_chat_id;
    private String msg;
    private boolean groupBanRollback;

    public int getGroup_chat_id() {
        return group_chat_id;
    }

    public void setGroup_chat_id(int group_chat_id) {
        this.group_chat_id = group_chat_id;
    }

    public boolean isGroupBanRollback() {
        return groupBanRollback;
    }

    public void setGroupBanRollback(boolean groupBanRollback) {
        this.groupBanRollback = groupBanRollback;
    }
}
