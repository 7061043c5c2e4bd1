/*
 * Encodes raw bytes as standard Base64 and returns the text as a UTF-8 string.
 */
package com.solvimex.bilinxing.util

import org.apache.commons.codec.binary.Base64

object Base64UtilKT {
    fun gen(protobody:ByteArray):String{
       return String(Base64.encodeBase64(protobody),Charsets.UTF_8)
    }
}
