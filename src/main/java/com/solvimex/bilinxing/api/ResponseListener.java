package com.solvimex.bilinxing.api;

/**
 * 描 述： 接口回调；success 收到 data，code 非 0 时走 onCodeError 的三种形式，网络失败走 error
 */
public abstract class ResponseListener<T> {

    /** 服务端要求先验证设备 */
    public static final int CODE_VERIFY_DEVICE = 2011;

    public abstract void success(T data);

    public abstract void error(String msg);

    public void onCodeError(int code) {
    }

    public void onCodeError(int code, String msg) {
    }

    /**
     * @param data 整个 EBBaseEntity
     */
    public void onCodeError(int code, Object data) {
    }

    protected void onVerificationDevice() {
    }
}
