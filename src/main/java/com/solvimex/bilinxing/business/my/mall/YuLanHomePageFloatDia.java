package com.solvimex.bilinxing.business.my.mall;

/**
 * Preview of a home-page float bought in the mall: its picture in the centred YuLanDia.
 */
public class YuLanHomePageFloatDia extends YuLanDia {

    /** The goods name is not shown: the float's picture carries it. */
    public YuLanHomePageFloatDia(String animateResource, String goodsName) {
        super(animateResource);
    }
}
