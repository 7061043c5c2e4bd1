/*
 * Holds a meeting id and a token string, both readable only through getters.
 */
package com.solvimex.bilinxing.bean;

public class MeetBean {
    private int meet_id;
    private String agora_token;

    public int getMeet_id() {
        return meet_id;
    }

    public String getAgora_token() {
        return agora_token;
    }
}
