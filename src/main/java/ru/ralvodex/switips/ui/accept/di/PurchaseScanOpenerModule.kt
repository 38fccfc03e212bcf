/*
 * Toothpick module that binds PurchaseScanOpener to PurchaseScanOpenerImpl, giving one shared
 * instance per scope that installs it.
 */
package ru.ralvodex.switips.ui.accept.di

import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpener
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpenerImpl

import toothpick.config.Module

class PurchaseScanOpenerModule : Module() {
  init {
    bind(PurchaseScanOpener::class.java)
      .to(PurchaseScanOpenerImpl::class.java)
      .singletonInScope()
  }
}
