/*
 * Holds the area code response: a list of entries, each with a display name and a calling code
 * kept as a string.
 */
package com.solvimex.bilinxing.business.login.bean;

import java.util.List;

public class AreaCodeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
