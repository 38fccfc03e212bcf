/*
 * Backs the list screen for expired promocodes. It differs from the active variant only in its
 * title and in having copying turned off. View lookups are cached by id in a lazily created
 * SparseArray that clearViewState empties.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.util.SparseArray
import android.view.View

import ru.ralvodex.switips.ui.promocode.R

class NotActivePromocodeListController(): PromocodeListController() {

  private var views: SparseArray<View>? = null

  override val titleResId = R.string.promocode_expired

  override fun clearViewState() {
    views?.clear()
  }

  /**
   * A cache hit returns directly. Without a container view it returns null and leaves the cache
   * unchanged; otherwise it caches the found view.
   */
  fun findCachedView(viewId: Int): View? {
    if (views == null) {
      views = SparseArray()
    }
    var cached = views!![viewId]
    if (cached != null) return cached

    val view = containerView ?: return null
    cached = view.findViewById(viewId)
    views!!.put(viewId, cached)
    return cached
  }

  override fun isCopyEnabled(): Boolean = false
}
