/*
 * Describes one block of a template: name and action strings, several int ids, an element_number
 * count, an is_page flag and a list of MainSyntheticalBean items in result_data. It is a
 * serializable holder, and its toString renders every field except is_page.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据模板板块bean
 */
public class TemplateBlockBean implements Serializable {

    private String block_name;
    private String action;
    /**
     * Every int field reads 0 until set, so an unset id cannot be told apart from a real 0.
     */
    private int block_id;
    private int type_id;
    private int style_id;
    private int source_id;
    private int element_number;
    /**
     * Int flag rather than boolean; it reads 0 until set and is left out of toString.
     */
    private int is_page;
    /**
     * Empty list by default, so getResult_data is non-null unless setResult_data is given null.
     */
    private List<MainSyntheticalBean> result_data = new ArrayList<>();

    public int getIs_page() {
        return is_page;
    }

    public void setIs_page(int is_page) {
        this.is_page = is_page;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getElement_number() {
        return element_number;
    }

    public void setElement_number(int element_number) {
        this.element_number = element_number;
    }

    public List<MainSyntheticalBean> getResult_data() {
        return result_data;
    }

    public void setResult_data(List<MainSyntheticalBean> result_data) {
        this.result_data = result_data;
    }

    /**
     * Builds a one-line text form; result_data is appended through the list's own toString, which
     * calls toString on each MainSyntheticalBean. For example, block_id 3 gives ", block_id=3",
     * and a null block_name prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TemplateBlockBean{" +
                "block_name='" + block_name + '\'' +
                ", action='" + action + '\'' +
                ", block_id=" + block_id +
                ", type_id=" + type_id +
                ", style_id=" + style_id +
                ", source_id=" + source_id +
                ", element_number=" + element_number +
                ", result_data=" + result_data +
                '}';
    }
}
