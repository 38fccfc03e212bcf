/*
 * Builds a ServicePresenter for Toothpick: createInstance takes the requesting scope as its target
 * and fetches MainModel and AppSchedulers from it, and both flags are false, so there is no
 * scoping and no singleton.
 */
package ru.ralvodex.switips.ui.main.service

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.domain.main.MainModel
import toothpick.Factory
import toothpick.Scope

class `ServicePresenter$$Factory` : Factory<ServicePresenter> {
    override fun createInstance(scope: Scope): ServicePresenter {
        val targetScope = getTargetScope(scope)
        // The arguments are positional, so they must follow the order of the constructor's
        // parameters.
        return ServicePresenter(
            targetScope.getInstance(MainModel::class.java),
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
