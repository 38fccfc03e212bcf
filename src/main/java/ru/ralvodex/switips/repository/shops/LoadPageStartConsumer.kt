/*
 * Consumer of a Disposable that ignores the value and only logs the page and page size it was
 * created with.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class LoadPageStartConsumer(
  val page: Int,
  val pageSize: Int
) : Consumer<Disposable> {

  override fun accept(it: Disposable?) {
    Timber.d("""should load page $page $pageSize""")
  }
}
