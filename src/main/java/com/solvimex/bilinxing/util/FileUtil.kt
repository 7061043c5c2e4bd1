/*
 * Wraps file existence checks and deletion; any exception from delete is printed instead of
 * propagated.
 */
package com.solvimex.bilinxing.util

import java.io.File

//kotlin版
object FileUtil {
    fun isFileExit(file: File): Boolean {
        if (file.exists()) {
            return true
        }
        return false
    }

    fun fileDelete(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
