/*
 * Mutable holder of an int goods_id, an animate_resource string and an animate_resource_md5
 * string; unlike most beans here, every field has a setter.
 */
package com.solvimex.bilinxing.bean;

public class CarDownBean {
    /**
     * Reads 0 until set.
     */
    private int goods_id;
    private String animate_resource;
    private String animate_resource_md5;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getAnimate_resource() {
        return animate_resource;
    }

    public void setAnimate_resource(String animate_resource) {
        this.animate_resource = animate_resource;
    }

    public String getAnimate_resource_md5() {
        return animate_resource_md5;
    }

    public void setAnimate_resource_md5(String animate_resource_md5) {
        this.animate_resource_md5 = animate_resource_md5;
    }
}
