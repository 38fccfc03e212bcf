/*
 * Moshi adapter that reads a JSON string as a File path and writes a File back with toString().
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.io.File

class FileJsonAdapter {
    @FromJson
    fun fromJson(json: String): File {
        return File(json)
    }

    @ToJson
    fun toJson(decimal: File) = decimal.toString()
}
