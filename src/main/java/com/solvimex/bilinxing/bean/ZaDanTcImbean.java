/*
 * Read-only holder of a nickname, a name and an int number that reads 0 when unset.
 */
package com.solvimex.bilinxing.bean;

public class ZaDanTcImbean {
    private String nickname;
    private String name;
    private int number;

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
