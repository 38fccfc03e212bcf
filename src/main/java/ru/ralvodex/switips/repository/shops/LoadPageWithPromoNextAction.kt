package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Action
import timber.log.Timber

/**
 * When run, logs a debug line with the promo page and page size this action holds.
 */
class LoadPageWithPromoNextAction(
  val page: Int,
  val pageSize: Int)  : Action {

  override fun run() {
    Timber.d("""shop promo loaded next page $page $pageSize""")
  }
}
