/*
 * Builds an AppAboutPresenter for Toothpick from a Context, a router, an AppAboutModel and
 * schedulers found in the requesting scope, plus a Version made here. The Context is fetched once.
 * The Version keeps it and queries the package manager on each name() call rather than at
 * construction.
 */
package ru.ralvodex.switips.ui.profile.about

import android.content.Context
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.Version
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.AppAboutModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `AppAboutPresenter$$Factory` : Factory<AppAboutPresenter> {

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): AppAboutPresenter {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java)
    return AppAboutPresenter(
      // The installed package's version name, as CashbackLoaderImpl reads it.
      object : Version {
        // versionName may be null, and in that case name() returns an empty string.
        override fun name(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
      },
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(AppAboutModel::class.java),
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
