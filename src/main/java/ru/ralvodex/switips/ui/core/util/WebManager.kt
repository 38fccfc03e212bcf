package ru.ralvodex.switips.ui.core.util

/**
 * Declares no members, so callers holding only this type cannot reach openUrl without a cast.
 */
interface WebManager
