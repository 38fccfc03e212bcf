/*
 * Builds a ShopModelImpl for Toothpick by resolving its shop, partner, near-city and scheduler
 * dependencies from the given scope and passing them by name to the constructor. createInstance
 * constructs a new model on every call.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.shops.NearCityRepository
import ru.ralvodex.switips.repository.shops.PartnerRepository
import ru.ralvodex.switips.repository.shops.ShopRepository
import toothpick.Factory
import toothpick.Scope

class `ShopModelImpl$$Factory` : Factory<ShopModelImpl> {
    override fun createInstance(scope: Scope): ShopModelImpl {
        val targetScope = getTargetScope(scope)
        // A null name asks the scope for the unqualified binding of each type, so a binding
        // registered only under a name will not be found here.
        val shopsRepository = targetScope.getInstance(ShopRepository::class.java, null)
        val partnersRepository = targetScope.getInstance(PartnerRepository::class.java, null)
        val cityRepository = targetScope.getInstance(NearCityRepository::class.java, null)
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java, null)

        return ShopModelImpl(
            shopRepository = shopsRepository,
            partnerRepository = partnersRepository,
            nearCityRepository = cityRepository,
            schedulers = appSchedulers
        )
    }

    /**
     * Dependencies are looked up in the scope that was passed in, not in a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Both annotation flags are false, so the factory declares no scope binding and no singleton
     * caching for the model.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
