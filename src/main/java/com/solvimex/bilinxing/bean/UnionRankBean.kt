/*
 * Repeats the rank and image fields of UnionCardBean, adding an Int id and an Int num.
 */
package com.solvimex.bilinxing.bean

data class UnionRankBean(
    var id:Int,
    var rank_id:Int,
    var rank_name:String,
    var rank_icon:String,
    var min_value:Int,
    var max_value:Int,

    var vip_image:String,
    var visit_image:String,
    var num: Int
)
