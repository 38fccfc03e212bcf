/*
 * Logs an error from the promo page-load chain through Timber without altering it.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import timber.log.Timber

object ForceLoadPageWithPromoError : Consumer<Throwable> {

  override fun accept(it: Throwable) {
    Timber.e(it)
  }
}
