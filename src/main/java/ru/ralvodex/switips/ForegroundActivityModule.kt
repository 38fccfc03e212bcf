/*
 * Toothpick bindings for one activity: a fresh ConductorAppRouter for SwitipsRoute under the raw
 * Router type, and the activity as the Context named ForegroundActivityContext.
 */
package ru.ralvodex.switips

import android.app.Activity
import android.content.Context
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.config.Module

/**
 * Installed by MainActivity in FOREGROUND_APP_SCOPE: the one router of the activity's screens.
 */
class ForegroundActivityModule(activity: Activity) : Module() {
    init {
        // The router starts unattached; attach must be called with the activity before any of its
        // commands run.
        bind(Router::class.java).toInstance(ConductorAppRouter<SwitipsRoute>())
        bind(Context::class.java).withName(ForegroundActivityContext::class.java).toInstance(activity)
    }
}
