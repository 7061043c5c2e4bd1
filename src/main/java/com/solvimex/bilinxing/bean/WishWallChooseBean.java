/*
 * Holds a list of selectable items with a type string and message. Each item has an id, a name and
 * a choose flag. Only choose is settable, so a selection screen can toggle items in place. This
 * changes the same objects held in the list returned by getData, and choose starts false unless
 * filled.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class WishWallChooseBean {
    private List<WishWallChooseItemBean> data;
    private String type_str;
    private String type_msg;

    public List<WishWallChooseItemBean> getData() {
        return data;
    }

    public String getType_str() {
        return type_str;
    }

    public String getType_msg() {
        return type_msg;
    }

    public static class WishWallChooseItemBean {
        private boolean choose;
        private String name;
        private int id;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
