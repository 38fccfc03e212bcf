package ru.ralvodex.base.domain.core.util.resources

/**
 * Reads string resources without handing a Context to the caller.
 */
interface ResourceReader {
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg args: Any): String = getFormattedString(resId, *args)
    fun getFormattedString(resId: Int, vararg args: Any): String
    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String
}
