/*
 * Factory that Toothpick uses to build PromocodeModelImpl. It reports no singleton or scope
 * annotation and resolves the repository and schedulers from whatever scope it is given. It then
 * calls the constructor, so every createInstance call yields a new instance.
 */
package ru.ralvodex.switips.domain.promocode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.promocode.PromocodeRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PromocodeModelImpl$$Factory` : Factory<PromocodeModelImpl> {
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): PromocodeModelImpl {
        val repository = (getTargetScope(scope) as ScopeImpl).getInstance<PromocodeRepository>(PromocodeRepository::class.java, null)
        val schedulers = (getTargetScope(scope) as ScopeImpl).getInstance<AppSchedulers>(AppSchedulers::class.java, null)
        return PromocodeModelImpl(repository, schedulers)
    }
}
