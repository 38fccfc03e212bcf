/*
 * Constructs MainModelImpl from a PromotionRepository, a BalanceModel and AppSchedulers, all
 * fetched from the scope Toothpick passes in. The factory reports neither a scope annotation nor a
 * singleton annotation.
 */
package ru.ralvodex.switips.domain.main

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.repository.promotions.PromotionRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Dependencies come from the asking scope and are passed in constructor order.
 */
class `MainModelImpl$$Factory` : Factory<MainModelImpl> {
    override fun createInstance(scope: Scope?): MainModelImpl {
        // getTargetScope hands back its argument unchanged, so a null scope reaches this assertion
        // and throws NullPointerException before any lookup runs.
        val target = getTargetScope(scope)!!
        return MainModelImpl(
            target.getInstance(PromotionRepository::class.java, null),
            target.getInstance(BalanceModel::class.java, null),
            target.getInstance(AppSchedulers::class.java, null)
        )
    }
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
