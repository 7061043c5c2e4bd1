/*
 * Carries one integer in_union value, which reads 0 until setIn_union is called.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class CheckUserJoinUnionBean implements Serializable {
    private int in_union;

    public int getIn_union() {
        return in_union;
    }

    public void setIn_union(int in_union) {
        this.in_union = in_union;
    }
}
