/*
 * Toothpick factory that builds SelectedLocationModelImpl, taking its schedulers and both
 * repositories from the scope it is given and using no name qualifier. It targets that same scope
 * and reports no scope or singleton annotation, so createInstance constructs a new model on every
 * call.
 */
package ru.ralvodex.switips.domain.location

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.location.SelectedLocationRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `SelectedLocationModelImpl$$Factory` : Factory<SelectedLocationModelImpl> {
  override fun createInstance(scope: Scope): SelectedLocationModelImpl {
    val target = getTargetScope(scope) as ScopeImpl
    return SelectedLocationModelImpl(
       target.getInstance(AppSchedulers::class.java, null),
       target.getInstance(CountryRepository::class.java, null),
       target.getInstance(SelectedLocationRepository::class.java, null)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun hasScopeAnnotation() = false
}
