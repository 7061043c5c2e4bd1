/*
 * Converts density-independent pixel values into whole pixels, using a Context, Fragment, View or
 * the shared app context. Every overload ends in the same formula: value times display density
 * plus 0.5, truncated to Int.
 */
@file:JvmName("DPHelper")

package com.solvimex.bilinxing.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.hjq.base.utils.Utils

fun Int.getDp(): Int {
    return toFloat().getDp()
}

fun Float.getDp(): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 10 dp
    // at density 2.75 gives 27.5 + 0.5 = 28.
    return (this * Utils.getContext().resources.displayMetrics.density + 0.5f).toInt()
}

fun Context.dp(value: Int): Int {
    return this.dp(value.toFloat())
}

fun Context.dp(value: Float): Int {
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}

fun Fragment.dp(value: Int): Int {
    return this.dp(value.toFloat())
}

fun Fragment.dp(value: Float): Int {
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}

fun View.dp(value: Int): Int {
    return context.dp(value)
}

fun View.dp(value: Float): Int {
    return context.dp(value)
}

fun dp(value: Int): Int {
    return Utils.getContext().dp(value)
}

fun dp(value: Float): Int {
    return Utils.getContext().dp(value)
}
