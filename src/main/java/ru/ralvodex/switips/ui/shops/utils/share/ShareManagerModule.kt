/*
 * Toothpick module that binds ShareManager to a single ShareManagerImpl, created from the context
 * when the module is constructed.
 */
package ru.ralvodex.switips.ui.shops.utils.share

import android.content.Context
import ru.ralvodex.switips.ui.shops.shop.share.ShareManager
import ru.ralvodex.switips.ui.shops.shop.share.ShareManagerImpl
import toothpick.config.Module

internal class ShareManagerModule(private val context: Context) : Module() {
  init {
    bind(ShareManager::class.java).toInstance(ShareManagerImpl(context))
  }
}
