/*
 * Holds one row of room statistics: an id, a room id, a statistic time, an int type, and counts
 * and values for joins, consumers, chats, private counts and mengxin figures. Every value except
 * type is a String, so totals, averages or charts built from a row need each field parsed first.
 * The class is not Serializable and has no logic beyond plain accessors.
 */
package com.solvimex.bilinxing.bean;

public class RoomStatListBean {
    private String id;
    private String room_id;
    private String joinNum;
    private String consumerNum;
    /**
     * mengxin, mengxin_consume_num and mengxin_wealth_value are separate fields, and nothing here
     * derives one from another.
     */
    private String mengxin;
    private String dayofStream;
    private String openTime;
    private String publicChat;
    private String privateNum;
    private String privateMXNum;
    /**
     * statis_time and openTime are Strings with no format checked here.
     */
    private String statis_time;
    private String mengxin_consume_num;
    private String mengxin_wealth_value;
    /**
     * type is the only numeric field and reads 0 until set; this class gives no meaning to its
     * values.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getMengxin() {
        return mengxin;
    }

    public void setMengxin(String mengxin) {
        this.mengxin = mengxin;
    }

    public String getConsumerNum() {
        return consumerNum;
    }

    public void setConsumerNum(String consumerNum) {
        this.consumerNum = consumerNum;
    }

    public String getDayofStream() {
        return dayofStream;
    }

    public void setDayofStream(String dayofStream) {
        this.dayofStream = dayofStream;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getPublicChat() {
        return publicChat;
    }

    public void setPublicChat(String publicChat) {
        this.publicChat = publicChat;
    }

    public String getPrivateNum() {
        return privateNum;
    }

    public void setPrivateNum(String privateNum) {
        this.privateNum = privateNum;
    }

    public String getPrivateMXNum() {
        return privateMXNum;
    }

    public void setPrivateMXNum(String privateMXNum) {
        this.privateMXNum = privateMXNum;
    }

    public String getStatis_time() {
        return statis_time;
    }

    public void setStatis_time(String statis_time) {
        this.statis_time = statis_time;
    }

    public String getMengxin_consume_num() {
        return mengxin_consume_num;
    }

    public void setMengxin_consume_num(String mengxin_consume_num) {
        this.mengxin_consume_num = mengxin_consume_num;
    }

    public String getMengxin_wealth_value() {
        return mengxin_wealth_value;
    }

    public void setMengxin_wealth_value(String mengxin_wealth_value) {
        this.mengxin_wealth_value = mengxin_wealth_value;
    }

}
