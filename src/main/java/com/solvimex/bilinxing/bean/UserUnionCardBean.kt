/*
 * Pairs a status string with an optional UnionCardBean, which is null unless supplied.
 */
package com.solvimex.bilinxing.bean

data class UserUnionCardBean(var status:String, var info: UnionCardBean?=null)
