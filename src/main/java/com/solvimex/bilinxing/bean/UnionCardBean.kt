/*
 * A mutable data class that groups rank fields, union fields, a user id and two image strings.
 * Every field is required and non-null, and diamond is a Long.
 */
package com.solvimex.bilinxing.bean

data class UnionCardBean(
    var diamond:Long,
    var rank_id:Int,
    var rank_name:String,
    var rank_icon:String,//图标
    var min_value:Int,//最小
    var max_value:Int,//最大

    var un_id: Int,

    var un_name:String,
    var un_portrait:String,

    var user_id:Int,//用户id

    var vip_image:String,
    var visit_image: String

)
