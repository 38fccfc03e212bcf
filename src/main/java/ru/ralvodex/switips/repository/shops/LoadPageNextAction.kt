/*
 * Debug hook: when run, logs the page number and page size it was built with.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.functions.Action
import timber.log.Timber

class LoadPageNextAction(
  val page: Int,
  val pageSize: Int)  : Action {

  override fun run() {
    Timber.d("""loaded next page $page $pageSize""")
  }
}
