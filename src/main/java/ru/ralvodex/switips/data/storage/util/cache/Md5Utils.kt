/*
 * Adds an MD5 hex digest to strings.
 */
package ru.ralvodex.switips.data.storage.util.cache

import java.security.MessageDigest

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    // toByteArray uses UTF-8, so non-ASCII text hashes as UTF-8 bytes.
    val bytes = digest.digest(toByteArray())
    val hexString = StringBuilder()
    for (aByte in bytes) {
        // %02x keeps leading zeros and prints negative bytes unsigned, so the result is always 32
        // lowercase hex characters.
        hexString.append(String.format("%02x", aByte))
    }
    return hexString.toString()
}
