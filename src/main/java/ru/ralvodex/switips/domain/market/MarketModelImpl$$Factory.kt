/*
 * Builds MarketModelImpl for the Toothpick injection library: createInstance looks up the market
 * repository, profile repository, authentication repository and app schedulers in the given scope,
 * then passes them to the constructor in that same order.
 */
package ru.ralvodex.switips.domain.market

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.market.MarketRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository
import toothpick.Factory
import toothpick.Scope

class `MarketModelImpl$$Factory` : Factory<MarketModelImpl> {
    /**
     * These flags are false and getTargetScope returns the scope it is given, so no scope or
     * singleton binding is reported and each createInstance call constructs a new model.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): MarketModelImpl {
        val marketRepository = scope
                .getInstance(MarketRepository::class.java)
        val profileRepository = scope
                .getInstance(ProfileRepository::class.java)
        val authenticationRepository = scope
                .getInstance(AuthenticationRepository::class.java)
        val schedulers = scope
                .getInstance(AppSchedulers::class.java)
        return MarketModelImpl(marketRepository,
                profileRepository,
                authenticationRepository,
                schedulers)
    }
}
