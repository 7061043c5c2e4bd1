/*
 * Bottom dialog that only inflates dialog_certificationamount. bindView wires nothing, so its
 * views get no handlers here.
 */
package com.solvimex.bilinxing.dialog

import android.view.View

import com.solvimex.bilinxing.R
import com.solvimex.bilinxing.base.BaseBottomDialog

class CertificationAmountDialog:BaseBottomDialog() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_certificationamount
    }

    override fun bindView(v: View?) {

    }
}
