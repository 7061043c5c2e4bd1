/*
 * Holds two strings, stream_type and stream_data, with plain accessors; the field notes give their
 * meanings, and nothing here decodes or checks stream_data.
 */
package com.solvimex.bilinxing.bean;

public class captchaCodeBean {

    /**
     * stream_type : 摘要
     * stream_data : 数据流
     */

    private String stream_type;
    private String stream_data;

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getStream_data() {
        return stream_data;
    }

    public void setStream_data(String stream_data) {
        this.stream_data = stream_data;
    }
}
