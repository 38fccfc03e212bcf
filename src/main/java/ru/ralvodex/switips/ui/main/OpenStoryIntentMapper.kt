/*
 * Wraps each emitted string in a new OpenStoryIntent that carries that string.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

object OpenStoryIntentMapper : Function<String, OpenStoryIntent> {
    override fun apply(it: String): OpenStoryIntent {
        return OpenStoryIntent(it)
    }
}
