/*
 * Carries the full state of one room: identity, names and images, host and mic-seat users, feature
 * switches, counters, tokens and several nested info types. It implements Serializable, and so
 * does every nested class declared here. A room can therefore be written to an object stream as
 * long as the referenced types declared elsewhere are serializable too. One transient runtime
 * reference sits alongside the data fields. Many fields have only getters, while a subset, such as
 * name, notice, topic, password, is_collect, the game lists and the two value totals, can be
 * changed in place.
 */
package com.solvimex.bilinxing.bean;

import com.solvimex.bilinxing.manager.room.RoomImManager;
import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {
    /**
     * room_id is a String here while user_id is an int, so comparing it with numeric ids needs a
     * conversion.
     */
    private String room_id;
    private String image;
    /**
     * RoomTypeBean, UserBean, RoomTallyInfo and the list element types are declared elsewhere.
     * Java serialization of a room throws NotSerializableException if any non-null one of them is
     * not Serializable.
     */
    private RoomTypeBean room_type;
    private String name;
    private String notice;
    private String desc;
    /**
     * The setters for game_area and game_level store the given list reference directly, so later
     * edits to that list show here.
     */
    private List<String> game_area;
    private List<String> game_level;
    private String background_pic;
    private String type_background_pic;
    /**
     * close_timestamp is an int, unlike total_value and total_wealth_value, so it only holds
     * values within the int range.
     */
    private int close_timestamp;
    private int business_type;
    /**
     * jumpType has a setter, so it can be changed on an existing room.
     */
    private int jumpType;
    private GameBean game;
    private int user_id;
    private int free_micro;
    private String receive_pearl;
    private String user_finance_role;
    private int mode_type;
    private int password;
    private int screen_opened;
    private boolean is_block;
    private UserBean host;
    /**
     * The getters for is_block and is_collect are named isIs_block and isIs_collect. Only
     * is_collect can be set.
     */
    private boolean is_collect;
    /**
     * heart_opened, turntable_opened, melee_opened and pk_opened are ints, while opened and
     * allow_open are booleans, so the int switches are tested against numbers.
     */
    private int heart_opened;
    private String room_uid;
    private int hot;
    private int user_role;
    private int liang;
    private int certified;
    private String tag_name;
    private RoomTallyInfo roomTallyInfo;
    /**
     * time_limit and small_award keep their times as Strings inside the nested types, so callers
     * parse them before computing durations.
     */
    private TimeLimitBean time_limit;
    private String topic;
    private String area_code;
    private String language;
    private UnionInfoBean union_info;
    private int turntable_opened;
    private int room_status;
    private SmallAwardBean small_award;
    private String sceneId;
    /**
     * mic and microphone are separate lists with different element types, AnonymousChatMicBean and
     * RoomHostInfoBean. setMic replaces only the first list.
     */
    private List<AnonymousChatMicBean> mic;
    private List<TagBean> room_tag_list;
    /**
     * The examine status is an int and room_image_examine is a String. Both have setters, and
     * nothing here keeps the two in step.
     */
    private int room_image_examine_status;
    private String room_image_examine;
    private int action_type;
    private String tag_color;
    private boolean opened;
    private int melee_opened;
    private int spanpk;
    private String counter_cate_id;
    private int heart;
    private int pk;
    private int role_type;
    /**
     * Both totals are longs with setters, so large running totals stay exact beyond 2147483647 and
     * can be updated in place.
     */
    private long total_value;
    private long total_wealth_value;
    private boolean allow_open;
    private int online_count;
    private int accompany_tag;
    private int has_union;
    private String union_id;
    /**
     * token and agora_token are two separate token strings, both read-only here.
     */
    private String token;
    private HostInfoBean host_info;
    /**
     * host_info holds one HostInfoBean and micro_user_list holds a list of the same type. Each
     * HostInfoBean has only gender and avatar.
     */
    private List<HostInfoBean> micro_user_list;
    private List<RoomHostInfoBean> microphone;
    private String label_animate_resource;
    private String game_desc;
    private String agora_token;
    private int volume_closed;
    private int tally;
    private int turntable;
    private int pk_opened;
    private HotCallBean hot_call;
    private int melee;
    /**
     * Marked transient, so Java serialization skips this manager. After a serialized room is read
     * back, getRoomImManager returns null until setRoomImManager is called again.
     */
    private transient RoomImManager roomImManager;
    /**
     * is_show_expression is a String, not a boolean, so callers compare its text value.
     */
    private String is_show_expression;
    /** "1" when the host is signed with a union (the room shows its fan club tag) */
    private String union_signing;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public RoomTypeBean getRoom_type() {
        return room_type;
    }

    public void setRoom_type(RoomTypeBean room_type) {
        this.room_type = room_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getGame_area() {
        return game_area;
    }

    public void setGame_area(List<String> game_area) {
        this.game_area = game_area;
    }

    public List<String> getGame_level() {
        return game_level;
    }

    public void setGame_level(List<String> game_level) {
        this.game_level = game_level;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public String getType_background_pic() {
        return type_background_pic;
    }

    public int getClose_timestamp() {
        return close_timestamp;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public GameBean getGame() {
        return game;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getFree_micro() {
        return free_micro;
    }

    public void setFree_micro(int free_micro) {
        this.free_micro = free_micro;
    }

    public String getReceive_pearl() {
        return receive_pearl;
    }

    public void setReceive_pearl(String receive_pearl) {
        this.receive_pearl = receive_pearl;
    }

    public String getUser_finance_role() {
        return user_finance_role;
    }

    public int getMode_type() {
        return mode_type;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public int getScreen_opened() {
        return screen_opened;
    }

    public void setScreen_opened(int screen_opened) {
        this.screen_opened = screen_opened;
    }

    public boolean isIs_block() {
        return is_block;
    }

    public UserBean getHost() {
        return host;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public int getHeart_opened() {
        return heart_opened;
    }

    public String getRoom_uid() {
        return room_uid;
    }

    public int getHot() {
        return hot;
    }

    public int getUser_role() {
        return user_role;
    }

    public int getLiang() {
        return liang;
    }

    public int getCertified() {
        return certified;
    }

    public String getTag_name() {
        return tag_name;
    }

    public RoomTallyInfo getRoomTallyInfo() {
        return roomTallyInfo;
    }

    public TimeLimitBean getTime_limit() {
        return time_limit;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getLanguage() {
        return language;
    }

    public UnionInfoBean getUnion_info() {
        return union_info;
    }

    public int getTurntable_opened() {
        return turntable_opened;
    }

    public int getRoom_status() {
        return room_status;
    }

    public SmallAwardBean getSmall_award() {
        return small_award;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public List<AnonymousChatMicBean> getMic() {
        return mic;
    }

    public void setMic(List<AnonymousChatMicBean> mic) {
        this.mic = mic;
    }

    public List<TagBean> getRoom_tag_list() {
        return room_tag_list;
    }

    public int getRoom_image_examine_status() {
        return room_image_examine_status;
    }

    public void setRoom_image_examine_status(int room_image_examine_status) {
        this.room_image_examine_status = room_image_examine_status;
    }

    public String getRoom_image_examine() {
        return room_image_examine;
    }

    public void setRoom_image_examine(String room_image_examine) {
        this.room_image_examine = room_image_examine;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getTag_color() {
        return tag_color;
    }

    public boolean isOpened() {
        return opened;
    }

    public int getMelee_opened() {
        return melee_opened;
    }

    public void setMelee_opened(int melee_opened) {
        this.melee_opened = melee_opened;
    }

    public int getSpanpk() {
        return spanpk;
    }

    public String getCounter_cate_id() {
        return counter_cate_id;
    }

    public void setCounter_cate_id(String counter_cate_id) {
        this.counter_cate_id = counter_cate_id;
    }

    public int getHeart() {
        return heart;
    }

    public int getPk() {
        return pk;
    }

    public int getRole_type() {
        return role_type;
    }

    public long getTotal_value() {
        return total_value;
    }

    public void setTotal_value(long total_value) {
        this.total_value = total_value;
    }

    public long getTotal_wealth_value() {
        return total_wealth_value;
    }

    public void setTotal_wealth_value(long total_wealth_value) {
        this.total_wealth_value = total_wealth_value;
    }

    public boolean isAllow_open() {
        return allow_open;
    }

    public int getOnline_count() {
        return online_count;
    }

    public int getAccompany_tag() {
        return accompany_tag;
    }

    public int getHas_union() {
        return has_union;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getToken() {
        return token;
    }

    public HostInfoBean getHost_info() {
        return host_info;
    }

    public List<HostInfoBean> getMicro_user_list() {
        return micro_user_list;
    }

    public String getLabel_animate_resource() {
        return label_animate_resource;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public String getAgora_token() {
        return agora_token;
    }

    public int getVolume_closed() {
        return volume_closed;
    }

    public int getTally() {
        return tally;
    }

    public int getTurntable() {
        return turntable;
    }

    public int getPk_opened() {
        return pk_opened;
    }

    public HotCallBean getHot_call() {
        return hot_call;
    }

    public int getMelee() {
        return melee;
    }

    public RoomImManager getRoomImManager() {
        return roomImManager;
    }

    public void setRoomImManager(RoomImManager roomImManager) {
        this.roomImManager = roomImManager;
    }

    public List<RoomHostInfoBean> getMicrophone() {
        return microphone;
    }

    public String getIs_show_expression() {
        return is_show_expression;
    }

    public String getUnion_signing() {
        return union_signing;
    }

    /**
     * Carries only a gender int and an avatar string, both read-only.
     */
    public static class HostInfoBean implements Serializable {
        private int gender;
        private String avatar;

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * status can be written while time stays read-only, so a caller can change an existing call's
     * status without touching its time.
     */
    public static class HotCallBean implements Serializable {
        private int status;
        private int time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTime() {
            return time;
        }
    }

    /**
     * Pairs a code string with a game_id string, both read-only.
     */
    public static class GameBean implements Serializable {
        private String code;
        private String game_id;

        public String getCode() {
            return code;
        }

        public String getGame_id() {
            return game_id;
        }
    }

    /**
     * Keeps min_time_second and started_time as Strings. A value such as "30" has to be parsed
     * into a number before it can be used in arithmetic.
     */
    public static class TimeLimitBean implements Serializable {
        private String min_time_second;
        private String started_time;

        public String getMin_time_second() {
            return min_time_second;
        }

        public String getStarted_time() {
            return started_time;
        }
    }

    /**
     * Gives the union's portrait, name and uuid as read-only strings.
     */
    public static class UnionInfoBean implements Serializable {
        private String portrait;
        private String name;
        private String uuid;

        public String getPortrait() {
            return portrait;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }
    }

    /**
     * Holds just a started_time string, read-only.
     */
    public static class SmallAwardBean implements Serializable {
        private String started_time;

        public String getStarted_time() {
            return started_time;
        }
    }
}
