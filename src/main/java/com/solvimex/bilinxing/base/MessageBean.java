/*
 * Event object that BaseBottomDialog.onMessageEvent subscribes to: an int code, a payload of any
 * type that the receiver casts itself, and a phone string.
 */
package com.solvimex.bilinxing.base;

public class MessageBean {
    private Object bean;
    private int mes_code;
    private String phone;

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public int getMes_code() {
        return mes_code;
    }

    public void setMes_code(int mes_code) {
        this.mes_code = mes_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
