package com.solvimex.bilinxing.api;

/**
 * 描 述： 接口回调；success 收到 data，code 非 0 时走 onCodeError 的三种形式，三种都走到默认实现
 * （没有覆写，或覆写里调了 super）时再把服务端的 msg 交给 error；网络失败走 error
 */
public abstract class ResponseListener<T> {

    /** 服务端要求先验证设备 */
    public static final int CODE_VERIFY_DEVICE = 2011;
    /** 服务端维护中：msg 是维护公告，打开不可关闭的维护页（类型 "2"） */
    public static final int CODE_MAINTENANCE = 9999;

    /** 本次 code 错误走到了哪几种默认 onCodeError，由 PublicApi.deliver 清零和读 */
    int codeErrorDefaults;

    public abstract void success(T data);

    public abstract void error(String msg);

    public void onCodeError(int code) {
        codeErrorDefaults |= 1;
    }

    public void onCodeError(int code, String msg) {
        codeErrorDefaults |= 2;
    }

    /**
     * @param data 整个 EBBaseEntity
     */
    public void onCodeError(int code, Object data) {
        codeErrorDefaults |= 4;
    }

    protected void onVerificationDevice() {
    }
}
