/*
 * Models one content item with its text and media references, location and distance text,
 * counters, author, follow and like flags, topics, likes and comments. Media fields are strings
 * and c_type is an int, with c_voice_time and create_timestamp held as longs. The collections
 * start differently: topic and like_list begin as empty ArrayLists, while comment_list is null
 * until set. The nested LikeListBean describes one like entry with string ids and a string
 * timestamp.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing succeeds only if user is null or a serializable UserBean and every element of topic,
 * like_list and comment_list is serializable too.
 */
public class DongTaiBean implements Serializable {
    private int content_id;
    /**
     * Defaults to the empty string rather than null, so getC_content is non-null unless
     * setC_content(null) is called.
     */
    private String c_content = "";
    private String c_imgs;
    private String c_video;
    private String c_cover;
    private String c_voice;
    private String c_thumbnails_imgs;
    /**
     * Kept as a long like create_timestamp, unlike the int counters below.
     */
    private long c_voice_time;
    private int c_type;
    private String position_name;
    private long create_timestamp;
    /**
     * Distance is text, not a number, so any numeric use needs parsing by the caller.
     */
    private String distance;
    /**
     * All four counters are ints that read 0 when never set.
     */
    private int read_count;
    private int comment_count;
    private int like_count;
    private int share_count;
    private String cp_data;
    private UserBean user;
    /**
     * The boolean getters are named isIs_follow and isIs_like, built from the field names as
     * written, and both flags read false until set.
     */
    private boolean is_follow;
    private boolean is_like;
    /**
     * Starts empty so topics can be iterated without a null check, unless setTopic(null) is
     * called.
     */
    private List<TopicBean> topic = new ArrayList<>();

    public String getC_thumbnails_imgs() {
        return c_thumbnails_imgs;
    }

    public void setC_thumbnails_imgs(String c_thumbnails_imgs) {
        this.c_thumbnails_imgs = c_thumbnails_imgs;
    }

    public long getC_voice_time() {
        return c_voice_time;
    }

    public void setC_voice_time(long c_voice_time) {
        this.c_voice_time = c_voice_time;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public UserBean getUser() {
        return user;
    }

    public String getC_cover() {
        return c_cover;
    }

    public void setC_cover(String c_cover) {
        this.c_cover = c_cover;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }


    public String getC_content() {
        return c_content;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public String getC_imgs() {
        return c_imgs;
    }

    public void setC_imgs(String c_imgs) {
        this.c_imgs = c_imgs;
    }

    public String getC_video() {
        return c_video;
    }

    public void setC_video(String c_video) {
        this.c_video = c_video;
    }

    public String getC_voice() {
        return c_voice;
    }

    public void setC_voice(String c_voice) {
        this.c_voice = c_voice;
    }

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public long getCreate_timestamp() {
        return create_timestamp;
    }

    public void setCreate_timestamp(long create_timestamp) {
        this.create_timestamp = create_timestamp;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getCp_data() {
        return cp_data;
    }

    public void setCp_data(String cp_data) {
        this.cp_data = cp_data;
    }


    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    /**
     * Declared after the accessors above; type and act_type are separate ints and both read 0 when
     * never set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    private int act_type;

    public int getAct_type() {
        return act_type;
    }

    /**
     * Unlike the other setters in this class, this one returns the bean, allowing a chain such as
     * bean.setAct_type(1).getUser().
     */
    public DongTaiBean setAct_type(int act_type) {
        this.act_type = act_type;
        return this;
    }

    /**
     * like_list starts as an empty list while comment_list starts null, so only like_list can be
     * iterated without a check.
     */
    private ArrayList<LikeListBean> like_list = new ArrayList<>();
    private ArrayList<PingLunBean> comment_list;

    public ArrayList<PingLunBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(ArrayList<PingLunBean> comment_list) {
        this.comment_list = comment_list;
    }

    public ArrayList<LikeListBean> getLike_list() {
        return like_list;
    }

    public void setLike_list(ArrayList<LikeListBean> like_list) {
        this.like_list = like_list;
    }

    /**
     * Static nested and Serializable, so like entries can be serialized along with the outer bean;
     * its ids and create_timestamp are strings here even though the outer content_id is an int and
     * create_timestamp a long.
     */
    public static class LikeListBean implements Serializable {
        private String id;
        private String content_id;
        private String user_id;
        /**
         * An int flag that reads 0 when never set.
         */
        private int is_cancel;
        private String create_timestamp;
        private String thumbnails;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }

        public String getCreate_timestamp() {
            return create_timestamp;
        }

        public void setCreate_timestamp(String create_timestamp) {
            this.create_timestamp = create_timestamp;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }
    }
}
