/*
 * Combines a TopicBean under detail, an AllDTBean under trends and a join_total_count int into one
 * serializable record; the two objects start null and the count reads 0 until set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class TopicDetailBean implements Serializable {

    private TopicBean detail;
    private AllDTBean trends;
    private int join_total_count;

    public int getJoin_total_count() {
        return join_total_count;
    }

    public void setJoin_total_count(int join_total_count) {
        this.join_total_count = join_total_count;
    }

    public TopicBean getDetail() {
        return detail;
    }

    public void setDetail(TopicBean detail) {
        this.detail = detail;
    }

    public AllDTBean getTrends() {
        return trends;
    }

    public void setTrends(AllDTBean trends) {
        this.trends = trends;
    }
}
