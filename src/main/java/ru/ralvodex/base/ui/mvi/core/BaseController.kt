/*
 * Base Conductor controller that inflates a subclass layout, exposes the inflated view to Kotlin
 * synthetic view lookups through LayoutContainer, and reads a ScreenKey from its args. Subclasses
 * supply layoutRes and finish their setup in onViewCreated. When the view is destroyed, the view
 * reference and the lookup cache are dropped before the next view is created.
 */
package ru.ralvodex.base.ui.mvi.core

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

import com.bluelinelabs.conductor.Controller

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.clearFindViewByIdCache

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/** An implementation of [Controller] which provides additional features */
abstract class BaseController : Controller, LayoutContainer {
  private var rootView: View? = null
  private var savedViewState: SparseArray<Any>? = null

  constructor(args: Bundle) : super(args)
  constructor() : super(null)

  /**
   * Final, so the order of inflate, store and notify cannot change; rootView is set before
   * onViewCreated so that synthetic lookups inside it resolve against the new view.
   */
  @CallSuper
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater
        .inflate(layoutRes, container, false)
        .also {
          rootView = it
          onViewCreated(it)
        }
  }

  /** Returns controller key  */
  fun <T : ScreenKey> getKey(): T = (args.getParcelable("key")
      ?: throw IllegalStateException("controller was not constructed with key")
          )

  @CallSuper
  final override fun onDestroyView(view: View) {
    // clearViewState is open, so subclasses can hook into teardown here while the old view is
    // still referenced.
    clearViewState()
    rootView = null
    // Synthetic view lookups are cached per controller; the next view must not find the old views.
    clearFindViewByIdCache()
  }

  @get:LayoutRes
  abstract val layoutRes: Int

  /**
   * Null while no view exists, so synthetic lookups find nothing between onDestroyView and the
   * next onCreateView.
   */
  override val containerView: View?
    get() = rootView

  abstract fun onViewCreated(view: View)

  open fun clearViewState() {
    savedViewState?.clear()
  }

}
