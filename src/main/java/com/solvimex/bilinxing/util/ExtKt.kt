/*
 * Collects app-wide helpers: click wiring with a throttle, device and screen info, Base64 and MD5
 * text encoding, string truncation, keyboard hiding and one-decimal number formatting. The click
 * throttle keeps its state in two top-level mutable fields, and every view wired through
 * setOnConfirmClick shares them. The encoding helpers print the exceptions they catch and return
 * an empty string instead.
 */
@file:JvmName("ExtKt")

package com.solvimex.bilinxing.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.roundToLong

/**
 * 描  述：扩展
 */


var time: Long = 0
/**
 * Holds the time of the last click that setOnConfirmClick let through. Every view shares it, so an
 * accepted click on one view also throttles clicks on the others.
 */
var timeRecord: Long = 0

fun Context.setViewClick(listener: View.OnClickListener, vararg views: View){
    views.forEach {
        it.setOnClickListener(listener)
    }
}

fun View.setOnConfirmClick(listener: View.OnClickListener){
    // A click is dropped while no more than `time` milliseconds have passed since the last
    // accepted one. With `time` left at 0, only a second click in the same millisecond is dropped.
    setOnClickListener { v ->
        if ((System.currentTimeMillis() - timeRecord) <= time){
            return@setOnClickListener
        }
        // The timestamp is recorded before the listener runs, so any click the listener itself
        // triggers falls inside the window.
        timeRecord = System.currentTimeMillis()
        listener.onClick(v)
    }
}

/**
 * 获取系统版本号
 *
 * @return Android 系统版本号
 */
fun sysVersion(): String {
    return Build.VERSION.RELEASE
}
/**
 * 获取设备型号
 *
 * @return 设备型号
 */
fun sysName(): String {
    return Build.MODEL
}

/**
 * 获取屏幕分辨率（宽*高，px）
 *
 * @return
 */
fun screenPixels(activity: Activity): String {
    // getRealMetrics covers the whole display, and the result reads width*height in pixels, e.g.
    // "1080*2400".
    val dm = DisplayMetrics()
    // 注意使用这种方法需要在 SDK17(包括17)以上，
    activity.windowManager.defaultDisplay.getRealMetrics(dm)
    return dm.widthPixels.toString() + "*" + dm.heightPixels
}


fun encodeToString(str: String): String {
    return try {
        // Base64.DEFAULT inserts line breaks, including a trailing newline, into the encoded text.
        Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        ""
    }
}

/**
 * Base64 解码
 *
 * @param str
 * @return
 */
fun decodeToString(str: String): String {
    // Empty input returns empty without decoding. Malformed Base64 makes decode throw, and the
    // catch below also turns that into an empty string.
    return if (str.isEmpty()) "" else try {
        String(Base64.decode(str.toByteArray(Charsets.UTF_8), Base64.DEFAULT),
            Charsets.UTF_8)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * MD5加密
 *
 * @param str
 * @return
 */
fun encodeByMD5(str: String): String {
    try {
        val digest = MessageDigest
            .getInstance("MD5")
        val result = digest.digest(str.toByteArray(Charsets.UTF_8))
        val sb = StringBuffer()
        // sb.toString() 就是MD5加密后的结果
        for (b in result) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString gives
            // "ff" rather than "ffffffff".
            var num = b.toInt() and 0xff
            var hex = Integer.toHexString(num)
            // Single-digit values are zero-padded so each of the 16 digest bytes adds exactly two
            // characters, giving a 32-character result.
            if (hex.length == 1) {
                hex = "0$hex"
            }
            sb.append(hex)
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return ""
    }
}


/**
 * 按长度截取字符串，超出部分以 "..." 结尾
 *
 * @param limitNum
 * @return
 */
fun subStringByNum(content: String, limitNum: Int): String {
    var content = content
    if (CommonUtils.isNullOrEmpty(content)) {
        return ""
    }
    if (content.length > limitNum) {
        // coerceAtLeast stops substring from receiving a negative end index. With limitNum 3,
        // "abcdef" becomes "abc...".
        content = content.substring(0, limitNum.coerceAtLeast(0)) + "..."
    }
    return content
}

/**
 * 按长度截取字符串，超出部分以 "..." 结尾
 *
 * @param limitNum
 * @return
 */
fun String.subStringByLimt(limitNum: Int): String {
    var content: String = this
    if (content.length > limitNum) {
        content = content.substring(0, limitNum.coerceAtLeast(0)) + "..."
    }
    return content
}


/**
 * 隐藏键盘
 *
 * @param view
 */
fun hideKeyboard(context: Context, view: EditText) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The EditText only supplies the window token. Flag 0 asks for the keyboard to be hidden with
    // no extra conditions.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0) //强制隐藏键盘
}


/**
 * Cuts to limitNum characters without appending an ellipsis.
 */
fun String.limitByNum(limitNum: Int): String {
    if (this.length > limitNum) {
        return this.substring(0, limitNum)
    }
    return this
}

/**
 * 四舍五入
 */
fun formatDouble(money: Double): String {
    val bigDecimal = BigDecimal(money)
    val decimal = bigDecimal.setScale(1, RoundingMode.HALF_UP)
    val format = decimal.toDouble()
    // A zero difference from the nearest whole number means no fraction remains. For example, 2.96
    // rounds to 3.0 and prints "3", while 2.44 rounds to 2.4 and is passed on to formatDoubleUNFE.
    val value = format - format.roundToLong()
    return if (value == 0.0) {
        format.toLong().toString()
    } else formatDoubleUNFE(format)
}

/**
 * 四舍五入
 */
fun formatDoubleUNFE(
    money: Double
): String {
    val bigDecimal = BigDecimal(money)
    // Rounds to one decimal and returns the BigDecimal's own string, so 2.4 comes out as "2.4"
    // with its single fractional digit kept.
    val decimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
    val format = decimal.toString()
    return format
}
