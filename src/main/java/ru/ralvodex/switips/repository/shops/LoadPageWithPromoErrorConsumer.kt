package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs a promo page-load error with a fixed message; the received Throwable may be null.
 */
object LoadPageWithPromoErrorConsumer : Consumer<Throwable> {
  override fun accept(it: Throwable?) {
    Timber.e(it, "shop promo error")
  }
}
