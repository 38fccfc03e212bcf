/*
 * Supplies PurchaseModelImpl to Toothpick, resolving a PurchaseRepository and AppSchedulers from
 * the requesting scope and passing them in that order.
 */
package ru.ralvodex.switips.domain.balance.purchase

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.balance.purchase.PurchaseRepository
import toothpick.Factory
import toothpick.Scope

class `PurchaseModelImpl$$Factory` : Factory<PurchaseModelImpl> {

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): PurchaseModelImpl {
        // getTargetScope returns its argument, so the lookups run against the same scope that
        // asked for the model.
        val targetScope = getTargetScope(scope)
        return PurchaseModelImpl(
            targetScope.getInstance(PurchaseRepository::class.java),
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }
}
