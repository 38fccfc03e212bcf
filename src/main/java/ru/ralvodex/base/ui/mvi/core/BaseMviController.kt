/*
 * Base Mosby MVI controller on Conductor that inflates the layout named by a lazily built Config,
 * binds a fresh set of state renderers to every new view, and passes each state from the presenter
 * first to the renderers and then to render. The last rendered state is kept, so renderers and
 * previousViewState can compare it with the next one. When the view is destroyed, the view
 * reference, the synthetic lookup cache and the renderers are dropped, and the next onCreateView
 * builds new ones.
 */
package ru.ralvodex.base.ui.mvi.core

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

import com.hannesdorfmann.mosby3.MviController
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.clearFindViewByIdCache

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer

/**
 * An implementation of [MviController] which provides additional features
 *
 * [VS] - view state of a controller
 * [V] - view
 * [P] - presenter
 */
abstract class BaseMviController<VS, V : MviView<in VS>, P : MviPresenter<V, VS>>
  : MviController<V, P>, MviView<VS>, LayoutContainer {

  constructor() : super()
  constructor(args: Bundle) : super(args)

  private var viewState: VS? = null
  private var rootView: View? = null
  private var savedViewState: SparseArray<Any>? = null

  /**
   * Built on first read, normally in onCreateView; LazyThreadSafetyMode.NONE adds no locking
   * around that first build.
   */
  val config: Config by lazy(LazyThreadSafetyMode.NONE) { getControllerConfig() }

  /**
   * A PublishRelay never terminates and delivers only to the subscribers present when a value is
   * sent, so values sent before subscription are lost.
   */
  val eventRelay: PublishRelay<Pair<Int, Any?>> = PublishRelay.create()
  val eventsRelay get() = eventRelay

  private var stateRenderers: List<StateRenderer<VS>> = emptyList()

  @CallSuper
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater
        .inflate(config.layoutRes, container, false)
        .also {
          rootView = it
          onViewCreated(it)
          // Renderers are created after onViewCreated and bound to this view, giving one set per
          // view.
          stateRenderers = createStateRenderers()
          for (renderer in stateRenderers) {
            renderer.bindView(it)
          }
        }
  }

  protected open fun createStateRenderers(): List<StateRenderer<VS>> {
    return emptyList()
  }

  abstract fun getControllerConfig(): Config

  abstract fun render(state: VS)

  abstract fun onViewCreated(view: View)

  @CallSuper
  override fun onDestroyView(view: View) {
    clearViewState()
    rootView = null
    // Synthetic view lookups are cached per controller; the next view must not find the old views.
    clearFindViewByIdCache()
    if (config.shouldRetainViewState) {
      viewState = null
    }
    // Renderers are reset and dropped, so the next view gets a newly created set.
    for (renderer in stateRenderers) {
      renderer.reset()
    }
    stateRenderers = emptyList()
  }

  fun getViewState(): VS? = viewState

  /** While [render] runs, the state rendered before this one. */
  val previousViewState: VS? get() = viewState

  /** Returns controller key  */
  fun <T : ScreenKey> getKey(): T = (args.getParcelable("key")
      ?: throw IllegalStateException("controller was not constructed with key")
          )

  fun <T : ScreenKey> key(): T = getKey()

  fun <T : ScreenKey> screenKey(): T = getKey()

  override val containerView: View?
    get() = rootView

  @CallSuper
  final override fun renderState(state: VS) {
    // Renderers see both the new state and the last rendered one. On the first call viewState is
    // null, so each renderer gets (state, null). viewState is updated only after render returns.
    for (renderer in stateRenderers) {
      renderer.render(state, viewState)
    }
    render(state)
    viewState = state
  }

  /**
   * Runs the action only while a view exists and passes that same view as both arguments.
   */
  fun performWithView(action: (View, View) -> Unit) {
    view?.let {
      action(it, it)
    }
  }

  open fun clearViewState() {
    savedViewState?.clear()
  }

  interface Config {
    @get:LayoutRes val layoutRes: Int
    /**
     * Defaults to true when a subclass does not override it.
     */
    val shouldRetainViewState: Boolean get() = true
  }

}
