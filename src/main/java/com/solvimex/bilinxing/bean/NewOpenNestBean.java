/*
 * Groups a titled list of NewOpenNestItemBean entries. Each entry holds an id, a type name, area,
 * level and title string lists, two image URLs and a chosed flag. On an entry only chosed, id and
 * type_name can be changed, so a caller can mark entries in an existing list without rebuilding
 * it.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class NewOpenNestBean {
    private List<NewOpenNestItemBean> data;
    private String title;

    public List<NewOpenNestItemBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is, so later edits to that list are seen through getData.
     */
    public void setData(List<NewOpenNestItemBean> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class NewOpenNestItemBean {
        private List<String> area;
        private int id;
        private String type_name;
        private List<String> level;
        /**
         * chosed is false on a new instance, so every entry starts unmarked until setChosed(true)
         * is called on it.
         */
        private boolean chosed;
        private List<String> title;
        private String img_roomedit_url;
        private String img_room_fast_url;

        public List<String> getArea() {
            return area;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<String> getLevel() {
            return level;
        }

        public boolean isChosed() {
            return chosed;
        }

        public void setChosed(boolean chosed) {
            this.chosed = chosed;
        }

        public List<String> getTitle() {
            return title;
        }

        public String getImg_roomedit_url() {
            return img_roomedit_url;
        }

        public String getImg_room_fast_url() {
            return img_room_fast_url;
        }
    }
}
