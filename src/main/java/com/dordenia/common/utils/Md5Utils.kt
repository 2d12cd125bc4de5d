/*
 * Computes MD5 digests of a file or a string and returns them as 32-character lowercase hex, or
 * null when the input is missing or hashing fails. Both paths feed bytes to MessageDigest and pass
 * the 16-byte result through toHexString.
 */
package com.dordenia.common.utils

import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.security.MessageDigest

object Md5Utils {

    private val HEX_DIGITS = arrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f')


    fun toHexString(`in`: ByteArray?): String? {
        if (`in` == null || `in`.isEmpty()) {
            return null
        }

        val sb = StringBuilder(`in`.size * 2)
        for (element in `in`) {
            // Masking after the shift removes sign extension: byte 0xFF is -1 as an Int, (-1 shr
            // 4) and 0x0f gives 15 and -1 and 0xf gives 15, so it prints "ff".
            sb.append(HEX_DIGITS[element.toInt() shr 4 and 0x0f])
            sb.append(HEX_DIGITS[element.toInt() and 0xf])
        }
        return sb.toString()
    }

    @JvmStatic
    fun fileMd5(filePath: String?): String? {
        filePath ?: return null
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }

        var `in`: FileInputStream? = null
        var channel: FileChannel? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            `in` = FileInputStream(file)
            channel = `in`.channel
            // Maps the whole file read-only instead of reading it in chunks; the finally block
            // closes the channel and the stream even when mapping throws.
            val mappedFile = channel!!.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            messageDigest.update(mappedFile)
            val bytes = messageDigest.digest()
            return toHexString(bytes)
        } catch (e: Exception) {
            return null
        } finally {
            IoUtils.closeSafely(channel)
            IoUtils.closeSafely(`in`)
        }
    }

    fun stringMd5(input: String?): String? {
        if (input.isNullOrEmpty()) {
            return null
        }

        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray uses UTF-8, so the hash matches other UTF-8 based MD5 results
            // for the same text.
            messageDigest.update(input.toByteArray())
            val bytes = messageDigest.digest()
            return toHexString(bytes)
        } catch (e: Exception) {
            return null
        }
    }
}
