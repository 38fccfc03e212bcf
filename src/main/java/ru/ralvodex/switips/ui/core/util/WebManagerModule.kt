/*
 * Toothpick module that binds WebManager to a single WebManagerImpl built here from the given
 * context.
 */
package ru.ralvodex.switips.ui.core.util

import android.content.Context
import toothpick.config.Module

class WebManagerModule(context: Context) : Module() {

    init {
        bind(WebManager::class.java)
            .toInstance(WebManagerImpl(context))
    }
}
