/*
 * Single-method callback that receives a status change as a string named checked.
 */
package com.solvimex.bilinxing.listener

interface OnUnionStatusListener {

    fun changeStatus(checked: String)
}
