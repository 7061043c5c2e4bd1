/*
 * Wraps the outer {code, msg, data} of an API reply. isSuccess accepts only code 0, so any other
 * code counts as failure, including 2011 (verify device) and 9999 (maintenance).
 */
package com.solvimex.bilinxing.api.bean;

/**
 * 描 述： 接口返回的外层 {code, msg, data}，code 为 0 表示成功
 */
public class EBBaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
