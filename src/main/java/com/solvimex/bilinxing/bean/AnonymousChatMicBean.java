/*
 * One mic seat: seat and user ids, two boolean volume flags, portrait and nickname, read-only and
 * Serializable like the AnonymousChatBean that lists it.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class AnonymousChatMicBean implements Serializable {
    private String mic_id;
    private String user_id;
    private boolean volume;
    private boolean volume_self;
    private String portrait;
    private String nickname;

    public String getMic_id() {
        return mic_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isVolume() {
        return volume;
    }

    public boolean isVolume_self() {
        return volume_self;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }
}
