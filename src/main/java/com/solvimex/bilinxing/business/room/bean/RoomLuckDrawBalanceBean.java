/*
 * Serializable data holder for six text values: the two SVGA URL fields plus prop, exp, diamond
 * and price, each with a plain getter and setter and no checks.
 */
package com.solvimex.bilinxing.business.room.bean;

import java.io.Serializable;

/**
 * Every value, numbers included, stays a String, so parsing and any default for null are left to
 * whoever reads the bean. Serializable lets it be written with Java serialization, for example
 * into a Bundle.
 */
public class RoomLuckDrawBalanceBean implements Serializable {

    private String svga_default_url;
    private String svga_ing_url;
    private String prop;
    private String exp;
    private String diamond;
    private String price;

    public String getSvga_default_url() {
        return svga_default_url;
    }

    public void setSvga_default_url(String svga_default_url) {
        this.svga_default_url = svga_default_url;
    }

    public String getSvga_ing_url() {
        return svga_ing_url;
    }

    public void setSvga_ing_url(String svga_ing_url) {
        this.svga_ing_url = svga_ing_url;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
