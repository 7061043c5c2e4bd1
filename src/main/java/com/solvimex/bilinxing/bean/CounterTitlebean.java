/*
 * Category list plus an is_new string; each CounterListBean holds a name and a counter_cate_id
 * string, and only the name can be changed through a setter.
 */
package com.solvimex.bilinxing.bean;

import java.util.List;

public class CounterTitlebean {
    private List<CounterListBean> list;
    private String is_new;

    public List<CounterListBean> getList() {
        return list;
    }

    public String getIs_new() {
        return is_new;
    }

    public static class CounterListBean {
        private String name;
        private String counter_cate_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCounter_cate_id() {
            return counter_cate_id;
        }
    }
}
