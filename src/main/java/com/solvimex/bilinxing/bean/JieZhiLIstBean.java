/*
 * Serializable read-only record of string image and svg references plus int ids, flags and bounds;
 * every int reads 0 when never set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class JieZhiLIstBean implements Serializable {
    private String image;
    private int ring_id;
    private int ring_record_id;
    private String name;
    /**
     * expire_time is an int, so it cannot hold values past int range.
     */
    private int expire_time;
    private String svg;
    private int is_enabled;
    private String gary_svg;
    private String gray_image;
    /**
     * Nothing checks that min_value is at or below max_value, so callers that depend on that order
     * must verify it.
     */
    private int min_value;
    private int max_value;

    public String getImage() {
        return image;
    }

    public int getRing_id() {
        return ring_id;
    }

    public int getRing_record_id() {
        return ring_record_id;
    }

    public String getName() {
        return name;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getSvg() {
        return svg;
    }

    public int getIs_enabled() {
        return is_enabled;
    }

    public String getGary_svg() {
        return gary_svg;
    }

    public String getGray_image() {
        return gray_image;
    }

    public int getMin_value() {
        return min_value;
    }

    public int getMax_value() {
        return max_value;
    }
}
