/*
 * Builds PurchaseCountryModelImpl for Toothpick by pulling the repository and the schedulers from
 * the scope without qualifiers. Both annotation flags return false, so each createInstance call
 * yields a new, unscoped instance.
 */
package ru.ralvodex.switips.domain.balance.purchase.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.balance.purchase.country.PurchaseCountryRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "$$Factory" class name suffix
class `PurchaseCountryModelImpl$$Factory` : Factory<PurchaseCountryModelImpl> {

    override fun createInstance(scope: Scope): PurchaseCountryModelImpl {
        // The target scope is the caller's own scope, so dependencies resolve from wherever
        // injection was requested.
        val scope = getTargetScope(scope)
        val repository: PurchaseCountryRepository = scope.getInstance(PurchaseCountryRepository::class.java, null)
        val schedulers: AppSchedulers = scope.getInstance(AppSchedulers::class.java, null)
        return PurchaseCountryModelImpl(repository, schedulers)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
