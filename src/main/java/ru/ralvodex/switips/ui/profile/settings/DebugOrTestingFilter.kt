/*
 * Ignores each string's value and lets it through only in debug or testing builds.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Predicate
import ru.ralvodex.switips.ui.profile.BuildConfig

object DebugOrTestingFilter : Predicate<String> {
  override fun test(it: String): Boolean = BuildConfig.DEBUG || BuildConfig.TESTING
}
