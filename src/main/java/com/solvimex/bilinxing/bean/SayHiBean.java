/*
 * Carries a greeting text together with a list of UserBean entries, as a Java-serializable data
 * holder with plain getters and setters.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼
 */
public class SayHiBean implements Serializable {
    /**
     * Empty list by default, so getUser_info is non-null unless setUser_info is given null.
     */
    private List<UserBean> user_info = new ArrayList<>();
    private String greet;

    public List<UserBean> getUser_info() {
        return user_info;
    }

    public void setUser_info(List<UserBean> user_info) {
        this.user_info = user_info;
    }

    public String getGreet() {
        return greet;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }

}
