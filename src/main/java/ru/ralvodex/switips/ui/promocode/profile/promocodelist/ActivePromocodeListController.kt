/*
 * Backs the list screen for active promocodes. It sets the screen title and turns on copying. It
 * also keeps a lazily created SparseArray that caches view lookups by id, and clearViewState
 * empties that cache.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.util.SparseArray
import android.view.View

import ru.ralvodex.switips.ui.promocode.R

class ActivePromocodeListController(): PromocodeListController() {

  private var views: SparseArray<View>? = null

  override val titleResId = R.string.promocode_active

  override fun clearViewState() {
    views?.clear()
  }

  /**
   * A cache hit returns at once. With no container view it returns null and caches nothing;
   * otherwise it stores the findViewById result under the id.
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

  override fun isCopyEnabled(): Boolean = true
}
