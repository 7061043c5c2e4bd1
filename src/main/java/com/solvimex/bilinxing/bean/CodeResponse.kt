/*
 * Holds three required, non-null string fields: result, code and msg.
 */
package com.solvimex.bilinxing.bean

data class CodeResponse(
    var result:String,
    var code:String,
    var msg:String
)
