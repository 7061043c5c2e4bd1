/*
 * Holds ten string values tied to cancelling an account: phone and area code, registration
 * details, payment and cash logs, a message and an SMS code. Every setter returns the same
 * instance, so values can be set in one chained expression, for example new
 * CancelAccountBean().setArea_code(a).setPhone(p).setSms_code(c). Getters return whatever was last
 * set.
 */
package com.solvimex.bilinxing.bean;

import java.io.Serializable;

/*
* 注销账号*/

public class CancelAccountBean implements Serializable {
    /**
     * No field is initialised or validated, so each stays null until its setter runs, and any
     * string, including null or empty, is accepted.
     */
    private String area_code;
    private String phone;
    private String reg_time;
    private String address;
    private String reg_type;
    private String reg_phone_type;
    private String pay_log;
    private String cash_log;
    private String msg;
    private String sms_code;

    public String getArea_code() {
        return area_code;
    }

    /**
     * Returning this instead of void is what allows chaining; the java.beans Introspector
     * recognises only void setters, so it does not report these as property setters.
     */
    public CancelAccountBean setArea_code(String area_code) {
        this.area_code = area_code;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CancelAccountBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getReg_time() {
        return reg_time;
    }

    public CancelAccountBean setReg_time(String reg_time) {
        this.reg_time = reg_time;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public CancelAccountBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getReg_type() {
        return reg_type;
    }

    public CancelAccountBean setReg_type(String reg_type) {
        this.reg_type = reg_type;
        return this;
    }

    public String getReg_phone_type() {
        return reg_phone_type;
    }

    public CancelAccountBean setReg_phone_type(String reg_phone_type) {
        this.reg_phone_type = reg_phone_type;
        return this;
    }

    public String getPay_log() {
        return pay_log;
    }

    public CancelAccountBean setPay_log(String pay_log) {
        this.pay_log = pay_log;
        return this;
    }

    public String getCash_log() {
        return cash_log;
    }

    public CancelAccountBean setCash_log(String cash_log) {
        this.cash_log = cash_log;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public CancelAccountBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getSms_code() {
        return sms_code;
    }

    public CancelAccountBean setSms_code(String sms_code) {
        this.sms_code = sms_code;
        return this;
    }
}
