/*
 * Pairs a status string with a mutable list of UnionUserInfoBean entries.
 */
package com.solvimex.bilinxing.bean

import java.util.ArrayList

data class UnionCardListBean(
    var status:String,

    var list:ArrayList<UnionUserInfoBean>
)
