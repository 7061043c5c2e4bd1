/*
 * Holds a task list: today's intimate, as a String, and a list of tasks. Each task has an image, a
 * title, a subtitle and an int is_complete. There are getters only, so unset fields stay null or
 * 0.
 */
package com.solvimex.bilinxing.business.room.radiostationfanclub.bean;

import java.util.List;

public class TaskListBean {
    private String today_intimate;
    private List<ListBean> list;

    public String getToday_intimate() {
        return today_intimate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String image;
        private String title;
        private String subtitle;
        /**
         * An int rather than a boolean. It is 0 until filled, and the values it can take are not
         * fixed here.
         */
        private int is_complete;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getIs_complete() {
            return is_complete;
        }
    }
}
