/*
 * Stateless helpers that build a dialog and show it on the caller's FragmentManager. For
 * verification codes, they also check the entered code through PublicApi.
 */
package com.solvimex.bilinxing.dialog

import androidx.fragment.app.FragmentManager

import com.hjq.toast.ToastUtils
import com.solvimex.bilinxing.api.PublicApi
import com.solvimex.bilinxing.api.ResponseListener

object DialogUtils {
    /**
     * 直播间详情弹框
     * inType 弹框类型
     * supportFragmentManager  fragment管理器
     */
    fun showRoomDetailDialog(inType: Int, supportFragmentManager: FragmentManager, listener: RoomDetailDialog.OnCollectListener? = null) {
        RoomDetailDialog(inType,listener).show(supportFragmentManager)
    }

    /**
     * 认证钱包
     */
    fun showCertificationAmountDialog(supportFragmentManager: FragmentManager) {
        CertificationAmountDialog().show(supportFragmentManager)
    }
    /**
     * 短信验证码
     */
    fun showVerifyCodeDialog(phone:String,manager: FragmentManager, listener: onDialogListener?=null){
        // Each code the dialog reports is checked together with the given phone. On success,
        // onConfrim is called if a listener was passed. On error, the message is only shown as a
        // toast.
        VerifyCodeDialog().setOnVerifyCodeListener {
            PublicApi.doCheckVerifyCode(it,phone,object :ResponseListener<Any>(){
                override fun success(o: Any) {
                    listener?.onConfrim()
                }
                override fun error(s: String) {
                    ToastUtils.show(s)
                    }
            })
            }.show(manager)
    }

    /**
     * Callback for a verification code that passed the check.
     */
    interface onDialogListener{
        fun onConfrim()
    }
}
