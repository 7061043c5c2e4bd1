/*
 * Models a user's pack: two string flags, prop_is_new and gift_is_new, and a list of
 * UserPackItemBean items. Each item holds ids, name, image, message, timestamps and count as
 * strings, and give_type, select_type, has_select and has_search as ints. The nested class is
 * Serializable, so the whole list serializes with the outer bean.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.List;

public class UserPackBean implements Serializable {
    /**
     * These flags are strings, not booleans, so callers compare text; nothing here restricts their
     * values.
     */
    private String prop_is_new;

    private String gift_is_new;
    /**
     * Null until set; there is no empty default as in some sibling beans.
     */
    private List<UserPackItemBean> list;

    public String getGift_is_new() {
        return gift_is_new;
    }

    public void setGift_is_new(String gift_is_new) {
        this.gift_is_new = gift_is_new;
    }

    public String getProp_is_new() {
        return prop_is_new;
    }

    public void setProp_is_new(String prop_is_new) {
        this.prop_is_new = prop_is_new;
    }

    public List<UserPackItemBean> getList() {
        return list;
    }

    public void setList(List<UserPackItemBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be created and held without an outer UserPackBean instance.
     */
    public static class UserPackItemBean implements Serializable{

        /**
         * user_id :
         * user_pack_id :
         * package_id: ""
         * prop_config_id :
         * name : 名字
         * data_image : 图片
         * data_id : 700-预留
         * msg : 消息内容————————-预留
         * used_at : 使用时间
         * num : 数量
         * created_at: ""——预留
         * give_type: 0——预留 0可以赠送兔 1 可以使用
         * select_type: 0——预留 0 可以佩戴
         * has_select: 1——预留 1 表示我有，0 表示我还未拥有
         */
        private String user_id;
        private String user_pack_id;
        private String package_id;
        private String prop_config_id;
        private String name;
        private String data_image;
        private String data_id;
        private String msg;
        private String used_at;
        /**
         * The count is a String, so arithmetic needs parsing, e.g. Integer.parseInt("3") gives 3,
         * while non-numeric text throws NumberFormatException.
         */
        private String num;
        private String created_at;
        /**
         * These ints read 0 until set, and 0 carries a defined meaning for give_type and
         * select_type in the notes above, so an unset item looks like one with those values.
         */
        private int give_type;
        private int select_type;
        private int has_select;
        /**
         * has_search has no entry in the field notes above and reads 0 until set.
         */
        private int has_search;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * The accessors for prop_id sit here while the field is declared below them, which Java
         * allows because fields can be used in methods before their declaration.
         */
        public String getProp_id() {
            return prop_id;
        }

        public void setProp_id(String prop_id) {
            this.prop_id = prop_id;
        }

        /**
         * Declared among the methods, after its accessors, and absent from the notes above; it
         * starts null like the other strings.
         */
        private String prop_id;

        public String getUser_pack_id() {
            return user_pack_id;
        }

        public void setUser_pack_id(String user_pack_id) {
            this.user_pack_id = user_pack_id;
        }

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getProp_config_id() {
            return prop_config_id;
        }

        public void setProp_config_id(String prop_config_id) {
            this.prop_config_id = prop_config_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getData_image() {
            return data_image;
        }

        public void setData_image(String data_image) {
            this.data_image = data_image;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUsed_at() {
            return used_at;
        }

        public void setUsed_at(String used_at) {
            this.used_at = used_at;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getGive_type() {
            return give_type;
        }

        public void setGive_type(int give_type) {
            this.give_type = give_type;
        }

        public int getSelect_type() {
            return select_type;
        }

        public void setSelect_type(int select_type) {
            this.select_type = select_type;
        }

        public int getHas_select() {
            return has_select;
        }

        public void setHas_select(int has_select) {
            this.has_select = has_select;
        }

        public int getHas_search() {
            return has_search;
        }

        public void setHas_search(int has_search) {
            this.has_search = has_search;
        }
    }
}
