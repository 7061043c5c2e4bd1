/*
 * Reads the system clipboard through one ClipboardManager held by a singleton object. init must
 * run first to fetch the service from a Context; until then paste returns an empty string and
 * hasPrimaryClip returns false.
 */
package com.solvimex.bilinxing.util.fetchcode

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {
    /**
     * Null until init runs; the last Context passed to init supplies it.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Returns the object itself so calls can chain, as in init(context).paste().
     */
    fun init(activity: Context): ClipboardUtil {
        clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        return this
    }

    fun copyText(label: String, text: String) {
        val copyIntent = ClipData.newIntent(label, null)
        if (clipboardManager != null) {
            val textCd = clipboardManager!!.primaryClip
        }
    }

    /**
     * Gives the first item's text only if the clip description lists plain text; otherwise, or on
     * any exception, it returns an empty string.
     */
    fun paste(): String {
        try {
            if (clipboardManager != null) {
                val clipData = clipboardManager!!.primaryClip
                if (clipData != null && clipData.itemCount > 0 && clipData.getItemAt(0).text != null && clipboardManager!!.primaryClipDescription != null) {
                    val clipManageDes = clipboardManager!!.primaryClipDescription!!
                    if (clipManageDes.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        return clipData.getItemAt(0).text.toString()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun clearClipboard() {
        if (clipboardManager != null) {
            val clipData = clipboardManager!!.primaryClip
            val clipDataText = ClipData.newPlainText(null, "")
        }
    }

    fun hasPrimaryClip(): Boolean {
        return if (clipboardManager != null) {
            clipboardManager!!.hasPrimaryClip()
        } else false
    }
}
