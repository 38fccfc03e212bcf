package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs any error from the search chain through Timber; the error itself still propagates.
 */
object ForceLoadPageSearchError : Consumer<Throwable> {
  override fun accept(it: Throwable) { Timber.e(it) }
}
