/*
 * Combines one UnionUserInfoBean with a mutable list of UnionRankBean entries.
 */
package com.solvimex.bilinxing.bean

import java.util.ArrayList

data class UnionConsumeBean(
    var user:UnionUserInfoBean,
    var diamond_rank:ArrayList<UnionRankBean>
)
