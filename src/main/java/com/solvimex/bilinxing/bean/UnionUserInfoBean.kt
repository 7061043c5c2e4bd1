/*
 * Mutable record pairing a user with union details: diamonds, rank name and icon, min and max
 * values, images and a URL.
 */
package com.solvimex.bilinxing.bean

data class UnionUserInfoBean(
    var un_id: Int,
    var user_id:Int,
    var diamond:Int,
    var rank_id:Int,
    var rank_name:String,
    var rank_icon:String,
    var min_value:Int,
    var max_value:Int,
    var union_name:String,
    var union_portrait:String,
    var vip_image:String,
    var visit_image:String,
    var union_url:String
)
