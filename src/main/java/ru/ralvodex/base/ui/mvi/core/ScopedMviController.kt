package ru.ralvodex.base.ui.mvi.core

import android.content.Context
import android.os.Bundle
import android.util.SparseArray

import com.hannesdorfmann.mosby3.mvi.MviPresenter

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings

import timber.log.Timber

import toothpick.Scope
import toothpick.ScopeNode
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Extension of [BaseMviController] which supports scope hierarchies, where each screen
 * represents a node in such hierarchy.
 *
 * Each screen opens its own scope, named by its config or after its class, and
 * receives the name of its parent scope via Conductor bundle, opening itself
 * with that scope as a parent.
 *
 * [VS] - view state of a controller
 * [V] - view
 * [P] - presenter
 */
abstract class ScopedMviController<VS, V : MviView<in VS>, P : MviPresenter<V, VS>>
  : BaseMviController<VS, V, P> {

  constructor() : super()
  constructor(args: Bundle) : super(args)

  lateinit var screenScope: Scope
    private set
  fun getScope(): Scope = screenScope
  private var viewCache: SparseArray<Any>? = null

  override fun onDestroy() {
    Toothpick.closeScope((screenScope as ScopeNode).name)
  }

  override fun onContextAvailable(context: Context) {
    // This cast holds because getControllerConfig is final and returns getScopedConfig().
    val config = super.config as Config
    val parentScope = args.getString("parent_scope") ?:
    throw IllegalStateException("no parent scope specified")
    // The scope name comes from getScopeName(), falling back to the class's simple name when it is
    // null.
    screenScope = Toothpick.openScopes(
        parentScope,
        config.scopeName ?: javaClass.simpleName
    )
    // logs the scope chain from the screen scope up to the root
    Timber.tag("Scopes").d("<<<<------")
    // Walks up from the screen scope, adding one space of indent per level, until it reaches the
    // root. The root is logged last without indent.
    var scope: Scope = this.screenScope
    var leading = " "
    while (scope != (screenScope as ScopeNode).rootScope) {
      Timber.tag("Scopes").d(leading + (scope as ScopeNode).name.toString())
      scope = scope.parentScope
      leading += " "
    }
    Timber.tag("Scopes").d(((screenScope as ScopeNode).rootScope as ScopeNode).name.toString())
    Timber.tag("Scopes").d(">>>>>------")
    val screenModule = ScreenModule(
        config.presenterClass,
        config.additionalBindings
    )
    screenScope.installModules(
        screenModule,
        *config.modules.toTypedArray()
    )
  }

  abstract fun createScopedConfig(): Config

  /**
   * Final so that config is always a ScopedMviController.Config, which the cast in
   * onContextAvailable needs.
   */
  final override fun getControllerConfig() = createScopedConfig()

  override fun clearViewState() {
    viewCache?.clear()
  }

  interface Config : BaseMviController.Config {
    val scopeName: String? get() = null
    val presenterClass: Class<*>
    val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    val modules: List<Module> get() = emptyList()
  }

  class ScreenModule(
      presenterClass: Class<*>,
      additionalBindings: ToothpickModuleBindings
  ) : Module() {
    init {
      // Binds the presenter class itself first, then any extra bindings from the config.
      bind(presenterClass)
      additionalBindings.bindInto(this)
    }
  }

}
