/*
 * Toothpick factory that builds a PurchaseCountryRepositoryImpl from a PurchaseCountryPersistence
 * resolved in the passed scope. That scope is also returned unchanged as the target scope.
 */
package ru.ralvodex.switips.repository.balance.purchase.country

import ru.ralvodex.switips.data.storage.persistence.PurchaseCountryPersistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PurchaseCountryRepositoryImpl$$Factory`: Factory<PurchaseCountryRepositoryImpl>{

    override fun createInstance(scope: Scope): PurchaseCountryRepositoryImpl {
        // The cast requires the caller's Scope to be a ScopeImpl, or a ClassCastException is
        // thrown. The null argument looks the binding up without a name.
        val persistents = (getTargetScope(scope) as ScopeImpl).getInstance(PurchaseCountryPersistence::class.java, null)

        return PurchaseCountryRepositoryImpl(persistents)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }


}
