/*
 * Wraps org.json lookups so that a missing key, wrong type or null object yields null or a default
 * instead of an exception. It also writes files or whole directory trees into a ZipOutputStream
 * that the caller owns and must finish and close. The class keeps no state, so the two companion
 * instances behave identically. addFileToZip recurses through directories and builds each entry
 * name from the parent path.
 */
package com.dordenia.common.utils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONObject

class JsonZipUtils {
    fun parseJsonObject(response: String?): JSONObject? {
        return response?.run { runCatching { JSONObject(response.trim()) }.getOrNull() }
    }

    /**
     * A missing key, or a value org.json cannot coerce to long, gives 0.
     */
    fun getLongOrDefault(jsonObject: JSONObject, key: String): Long {
        runCatching { jsonObject.getLong(key) }.getOrNull()?.apply {
            return this
        }
        return 0L
    }

    fun getIntOrDefault(jsonObject: JSONObject?, key: String, defaultValue: Int): Int {
        if(jsonObject != null) {
            runCatching { jsonObject.getInt(key) }.getOrNull()?.apply {
                return this
            }
        }
        return defaultValue
    }

    fun getStringOrNull(jsonObject: JSONObject?, key: String): String? {
        if(jsonObject != null) {
            runCatching { jsonObject.getString(key) }.getOrNull()?.apply {
                // org.json returns a JSON null as the string "null", which is mapped back to null
                // here, so stored text "null" also comes back as null.
                return if("null" != this) this else null
            }
        }
        return null
    }

    fun optJSONObject(jsonObject: JSONObject?, key: String): JSONObject? {
        return if(jsonObject == null) {
            null
        } else {
            runCatching { jsonObject.getJSONObject(key) }.getOrNull()
        }
    }

    fun optJSONArray(jsonObject: JSONObject?, key: String): JSONArray? {
        return if(jsonObject == null) {
            null
        } else {
            runCatching { jsonObject.getJSONArray(key) }.getOrNull()
        }
    }

    /**
     * An index out of range or a non-object element gives null.
     */
    fun getJsonObjectAt(jsonArray: JSONArray, index: Int): JSONObject? {
        return runCatching { return jsonArray.getJSONObject(index) }.getOrNull()
    }

    @Throws(IOException::class)
    fun addFileToZip(file: File, zipDirName: String?, zipOut: ZipOutputStream, comment: String): Boolean {
        // Entry names join a non-blank parent with File.separator, so parent "logs" and file
        // "a.txt" give "logs/a.txt" on Android; a null or blank parent puts the entry at the zip
        // root.
        var zipDirName = zipDirName
        if (zipDirName == null || zipDirName.isBlank()) zipDirName = ""
        else zipDirName += File.separator
        val filePathName = zipDirName + file.name
        if (file.isDirectory) {
            val files = file.listFiles()
            // An empty or unlistable directory still gets an entry, with a trailing slash that
            // marks it as a directory.
            if (files == null || files.isEmpty()) {// 空目录
                val entry = ZipEntry("$filePathName/")
                entry.comment = comment
                zipOut.putNextEntry(entry)
                zipOut.closeEntry()
            } else {
                for (childFile in files) {
                    if (!addFileToZip(childFile, filePathName, zipOut, comment)) return false
                }
            }
        } else {
            var inputStream: BufferedInputStream? = null
            try {
                inputStream = BufferedInputStream(FileInputStream(file))
                val entry = ZipEntry(filePathName)
                entry.comment = comment
                zipOut.putNextEntry(entry)
                // Copies in 8192-byte chunks until read returns -1; IO errors propagate, and the
                // input stream is closed either way.
                val bufferLength = 8192
                val buffer = ByteArray(bufferLength)
                var length: Int
                while (true) {
                    length = inputStream.read(buffer, 0, bufferLength)
                    if (length == -1) break
                    zipOut.write(buffer, 0, length)
                }
                zipOut.closeEntry()
            } finally {
                IoUtils.closeSafely(inputStream)
            }
        }
        return true
    }

    companion object {
        @JvmField
        val instance = JsonZipUtils()
        @JvmField
        val altInstance = JsonZipUtils()
    }

}
