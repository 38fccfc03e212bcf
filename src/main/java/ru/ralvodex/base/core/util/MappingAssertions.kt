/*
 * Unwraps a mapped value, throwing DataMappingException that names the field when it is null.
 */
package ru.ralvodex.base.core.util

inline fun <T> requireMapped(value: T?, name: String): T {
    return value ?: throw DataMappingException("$name is required")
}
