package com.solvimex.bilinxing.util.fetchcode

/**
 * Delivers a verification code obtained elsewhere as a plain string.
 */
interface CallbackListener {
    /**
     * 获取到的验证码
     * @param code 验证码
     */
    fun code(code: String)
}
