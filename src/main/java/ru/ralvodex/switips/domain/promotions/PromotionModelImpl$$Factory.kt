/*
 * Builds PromotionModelImpl for Toothpick by taking a PromotionRepository and AppSchedulers from
 * the scope it is given and passing both to the constructor.
 */
package ru.ralvodex.switips.domain.promotions

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.promotions.PromotionRepository
import toothpick.Factory
import toothpick.Scope

class `PromotionModelImpl$$Factory` : Factory<PromotionModelImpl> {
    /**
     * With no scope or singleton annotation reported, the factory works in whichever scope calls
     * it and keeps no instance, so each createInstance call constructs a new model.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): PromotionModelImpl {
        @Suppress("UnnecessaryVariable") val scope = getTargetScope(scope)


        val promotionRepository = scope.getInstance(PromotionRepository::class.java) as PromotionRepository
        val appSchedulers = scope.getInstance(AppSchedulers::class.java) as AppSchedulers

        return PromotionModelImpl(promotionRepository, appSchedulers)


    }
}
