/*
 * Describes one person-to-person red packet: its id, sender and receiver ids, name, total value,
 * coin type, status and three time values, plus a UserBean for each side. Accessors store and
 * return values as given.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

public class PrivateRedPacketBean implements Serializable {
    private String id;
    private String from_user_id;
    /**
     * Ids, value, coin type and status are all held as Strings. Numeric checks need parsing in the
     * caller, and status checks need string comparison.
     */
    private String get_user_id;
    private String packet_name;
    private String total_value;
    private String coin_type;
    private String status;
    /**
     * The three time fields are independent Strings. Nothing here ties receive_at or return_at to
     * status, so callers must keep them consistent.
     */
    private String receive_at;
    private String return_at;
    private String created_at;

    /**
     * The user objects sit alongside the plain id fields, and either may be null. No code here
     * checks that from_user_info matches from_user_id or that get_user_info matches get_user_id.
     */
    private UserBean from_user_info;
    private UserBean get_user_info;

    public UserBean getFrom_user_info() {
        return from_user_info;
    }

    public void setFrom_user_info(UserBean from_user_info) {
        this.from_user_info = from_user_info;
    }

    public UserBean getGet_user_info() {
        return get_user_info;
    }

    public void setGet_user_info(UserBean get_user_info) {
        this.get_user_info = get_user_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getGet_user_id() {
        return get_user_id;
    }

    public void setGet_user_id(String get_user_id) {
        this.get_user_id = get_user_id;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public void setPacket_name(String packet_name) {
        this.packet_name = packet_name;
    }

    public String getTotal_value() {
        return total_value;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceive_at() {
        return receive_at;
    }

    public void setReceive_at(String receive_at) {
        this.receive_at = receive_at;
    }

    public String getReturn_at() {
        return return_at;
    }

    public void setReturn_at(String return_at) {
        this.return_at = return_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
