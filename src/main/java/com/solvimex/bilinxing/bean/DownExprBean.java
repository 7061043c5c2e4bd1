/*
 * Carries one list of ResBean entries and three lists of ListBean entries, all reachable only
 * through getters. There is no constructor and no setter, so each list stays null unless it is
 * filled reflectively. Callers should check a list for null before they iterate it.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class DownExprBean {
    private List<ResBean> res;
    private List<ListBean> list;
    /**
     * list, list2 and list3 share the ListBean type, and only the field name tells them apart.
     */
    private List<ListBean> list2;
    private List<ListBean> list3;

    public List<ResBean> getRes() {
        return res;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getList2() {
        return list2;
    }

    public List<ListBean> getList3() {
        return list3;
    }

    public static class ListBean {
        /**
         * rids holds boxed Integer values, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> rids;
        private String send_server;
        private String show_message;
        private String image;
        private String name;

        public List<Integer> getRids() {
            return rids;
        }

        public String getSend_server() {
            return send_server;
        }

        public String getShow_message() {
            return show_message;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    public static class ResBean {
        private int id;
        private String image;
        private String name;
        private String check_server;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getCheck_server() {
            return check_server;
        }
    }
}
