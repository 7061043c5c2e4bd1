/*
 * Two-level listing: a title and a list of ListBean entries, each of which carries its own list of
 * PropBean items. Within an entry only status can be changed after creation.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class TaskDataBean {
    private List<ListBean> list;
    private String title;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public static class ListBean {
        private String name;
        private int status;
        private String action;
        private int id;
        /**
         * The prop list may be null or empty, so check it before iterating.
         */
        private List<ListBean.PropBean> prop;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Because this is the only ListBean setter, a caller can update an entry in place inside
         * the list returned by getList without rebuilding it.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getAction() {
            return action;
        }

        public int getId() {
            return id;
        }

        public List<ListBean.PropBean> getProp() {
            return prop;
        }

        /**
         * Each prop carries a name, a data_image string and a msg string, all read-only.
         */
        public static class PropBean {
            private String name;
            private String data_image;
            private String msg;

            public String getName() {
                return name;
            }

            public String getData_image() {
                return data_image;
            }

            public String getMsg() {
                return msg;
            }
        }
    }
}
