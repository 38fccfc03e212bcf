/*
 * Unchecked exception with a message and an optional cause, which defaults to null.
 */
package ru.ralvodex.base.core.util

class DataMappingException(
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause)
