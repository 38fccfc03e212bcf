/*
 * Controller that opens a Toothpick scope once a context is available and closes it when the
 * controller is destroyed. The scope is a child of the scope named under "parent_scope" in args
 * and is named after the class's simple name. The subclass modules are installed into it.
 */
package ru.ralvodex.base.ui.mvi.core

import android.content.Context
import android.os.Bundle
import android.util.SparseArray

import toothpick.Scope
import toothpick.ScopeNode
import toothpick.Toothpick
import toothpick.config.Module

abstract class ScopedController : BaseController {
  lateinit var screenScope: Scope
    private set
  private var viewCache: SparseArray<Any>? = null

  constructor(args: Bundle) : super(args)
  constructor() : super()

  override fun onDestroy() {
    // screenScope is lateinit, so onContextAvailable must have run before this.
    Toothpick.closeScope((screenScope as ScopeNode).name)
  }

  override fun onContextAvailable(context: Context) {
    // A controller created without "parent_scope" in its args fails here.
    val parentScope = args.getString("parent_scope") ?:
        throw IllegalStateException("no parent scope specified")
    screenScope = Toothpick.openScopes(parentScope, javaClass.simpleName)
    screenScope.installModules(*modules.toTypedArray())
  }

  abstract val modules: List<Module>

  override fun clearViewState() {
    viewCache?.clear()
  }
}
