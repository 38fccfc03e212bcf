/*
 * Builds CashbackLoaderImpl for Toothpick by resolving its repository, authentication and profile
 * dependencies, all unnamed, from the scope it is given. It neither moves to another scope nor
 * reports a scope or singleton annotation, so each request creates a new loader whose context is
 * still unassigned.
 */
package ru.ralvodex.switips.appextentions

import com.example.repositories_cashback_merchant.MerchantRepository

import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory for [ru.ralvodex.switips.appextentions.CashbackLoaderImpl]
 **/
class `CashbackLoaderImpl$$Factory` : Factory<CashbackLoaderImpl> {

    override fun createInstance(scope: Scope): CashbackLoaderImpl {
        val targetScope = getTargetScope(scope)
		// The cast to ScopeImpl throws ClassCastException for any other Scope implementation.
		val param1 = (targetScope as ScopeImpl).getInstance(MerchantRepository::class.java, null)
		val param2 = targetScope.getInstance(AuthenticationRepository::class.java, null)
		val param3 = targetScope.getInstance(ProfileModel::class.java, null)
		
		return CashbackLoaderImpl(param1, param2, param3)
	}

	override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

}
