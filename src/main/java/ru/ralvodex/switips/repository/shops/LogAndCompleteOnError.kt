/*
 * Error handler for Completable chains that logs the throwable through Timber and then completes
 * normally.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Completable
import io.reactivex.functions.Function
import timber.log.Timber

object LogAndCompleteOnError : Function<Throwable, Completable> {
  override fun apply(t: Throwable): Completable {
    Timber.e(t)
    return Completable.complete()
  }
}
