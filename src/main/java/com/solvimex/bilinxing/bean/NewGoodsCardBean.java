/*
 * Wraps a list of NewGoodsBean goods that, having no initialiser, is null until setList is called.
 */
package com.solvimex.bilinxing.bean;

import java.util.ArrayList;

public class NewGoodsCardBean {
    private ArrayList<NewGoodsBean>list;

    public ArrayList<NewGoodsBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewGoodsBean> list) {
        this.list = list;
    }
}
