/*
 * Describes a topic: three int ids, name, description, image and url strings, and two UI-state
 * flags, chosen and isMore. Only setTopic_id and setTopic_name return this for chaining; the other
 * setters return void.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/***
 * 话题实体
 */
public class TopicBean implements Serializable {
    private int topic_id;
    private int content_id;
    private int topic_type;
    /**
     * Four String fields in one declaration, all null until set.
     */
    private String topic_name, topic_desc, topic_image, url;
    /**
     * Explicit false equals the default; a new topic starts unchosen until setChosen(true).
     */
    private boolean chosen = false;
    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getTopic_id() {
        return topic_id;
    }

    /**
     * Returns this so it can chain, e.g. new TopicBean().setTopic_id(5).setTopic_name(n).
     */
    public TopicBean setTopic_id(int topic_id) {
        this.topic_id = topic_id;
        return this;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public TopicBean setTopic_name(String topic_name) {
        this.topic_name = topic_name;
        return this;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public void setTopic_desc(String topic_desc) {
        this.topic_desc = topic_desc;
    }

    public String getTopic_image() {
        return topic_image;
    }

    public void setTopic_image(String topic_image) {
        this.topic_image = topic_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
