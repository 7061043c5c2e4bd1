/*
 * Describes one block of data with view and layout names, a view action string, an integer view
 * type and layout id, and a list of TemplateBlockBean entries; because it is Serializable, those
 * entries must be serializable too when it is written.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 首页非推荐列表数据模板
 * */
public class GetMainBean implements Serializable {
    private String view_name;
    private String view_action;
    private String layout_name;
    /**
     * Both ints read 0 when never set, so a real 0 cannot be told apart from a missing value.
     */
    private int view_type;
    private int layout_id;
    /**
     * Starts as an empty list, so getTemplate_block is non-null unless setTemplate_block(null) is
     * called.
     */
    private List<TemplateBlockBean> template_block = new ArrayList<>();


    public String getView_name() {
        return view_name;
    }

    public void setView_name(String view_name) {
        this.view_name = view_name;
    }

    public String getView_action() {
        return view_action;
    }

    public void setView_action(String view_action) {
        this.view_action = view_action;
    }

    public String getLayout_name() {
        return layout_name;
    }

    public void setLayout_name(String layout_name) {
        this.layout_name = layout_name;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public int getLayout_id() {
        return layout_id;
    }

    public void setLayout_id(int layout_id) {
        this.layout_id = layout_id;
    }


    public List<TemplateBlockBean> getTemplate_block() {
        return template_block;
    }

    public void setTemplate_block(List<TemplateBlockBean> template_block) {
        this.template_block = template_block;
    }

}
