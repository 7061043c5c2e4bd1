/*
 * Groups a list of UserBean entries with a list of UnionRankBean entries.
 */
package com.solvimex.bilinxing.bean

import java.util.ArrayList

data class UnionVipBean(
    var vip_list: ArrayList<UserBean>,
    var vip_count: ArrayList<UnionRankBean>


)
