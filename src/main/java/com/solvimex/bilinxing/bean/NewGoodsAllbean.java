/*
 * Holds two string lists, spec_list and spec_list_name, plus a list of NewGoodsBean goods. None of
 * the three lists is initialised, so each getter returns null until its setter runs, and nothing
 * keeps the two spec lists the same length.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class NewGoodsAllbean {
    private ArrayList<String> spec_list;

    public ArrayList<String> getSpec_list() {
        return spec_list;
    }

    public  ArrayList<String> getSpec_list_name() {
        return spec_list_name;
    }

    public void setSpec_list_name(ArrayList<String> spec_list_name) {
        this.spec_list_name = spec_list_name;
    }

    private ArrayList<String> spec_list_name;

    public void setSpec_list(ArrayList<String> spec_list) {
        this.spec_list = spec_list;
    }

    private ArrayList<NewGoodsBean>list;

    public ArrayList<NewGoodsBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewGoodsBean> list) {
        this.list = list;
    }


}
