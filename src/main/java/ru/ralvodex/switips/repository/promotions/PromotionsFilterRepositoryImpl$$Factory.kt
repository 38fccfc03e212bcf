/*
 * Toothpick factory that builds a PromotionsFilterRepositoryImpl from two persistence objects,
 * SwitipsApi, AppSchedulers and a Moshi instance, all taken from the requesting scope.
 */
package ru.ralvodex.switips.repository.promotions

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import toothpick.Factory
import toothpick.Scope

/**
 * No scope or singleton flags are set, so each request creates a fresh repository with its own
 * countRelay.
 */
class `PromotionsFilterRepositoryImpl$$Factory` : Factory<PromotionsFilterRepositoryImpl> {
    override fun createInstance(scope: Scope): PromotionsFilterRepositoryImpl {
        val targetScope = getTargetScope(scope)
        // Moshi is looked up by the ApiV1 qualifier name, matching the @ApiV1 annotation on the
        // constructor parameter. A Moshi bound without that name is not the one requested here.
        return PromotionsFilterRepositoryImpl(
            promotionsFilterPersistence = targetScope.getInstance(PromotionsFilterPersistence::class.java),
            api = targetScope.getInstance(SwitipsApi::class.java),
            categoryPersistence = targetScope.getInstance(CategoryPersistence::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java),
            moshi = targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1")
        )
    }

    /**
     * Resolution uses the scope passed in rather than one chosen by annotation.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Both flags are false, so nothing marks this binding as a singleton.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
