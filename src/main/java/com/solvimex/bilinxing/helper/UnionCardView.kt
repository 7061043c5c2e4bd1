/*
 * Callbacks for the union card screen: the fetched list, and whether a status change succeeded,
 * together with the status that was sent.
 */
package com.solvimex.bilinxing.helper

import com.solvimex.bilinxing.bean.UnionCardListBean

interface UnionCardView : BaseView {
    fun showUnionCardList(bean: UnionCardListBean)
    fun notifyResult(isSuccess: Boolean, status: String)
}
