/*
 * Toothpick module that binds MapManager to one MapManagerImpl, created when the module is
 * constructed.
 */
package ru.ralvodex.switips.ui.shops.utils

import android.content.Context
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import toothpick.config.Module

class MapManagerModule(context: Context, resourceReader: ResourceReader) : Module() {
  init {
    bind(MapManager::class.java).toInstance(MapManagerImpl(context, resourceReader))
  }
}
