/*
 * Toothpick factory for MerchantRepositoryImpl. createInstance resolves the unnamed SwitipsApi
 * binding from the given scope, cast to ScopeImpl, and passes it to the constructor. Because the
 * factory is unscoped, each call returns a new repository.
 */
package com.example.repositories_cashback_merchant

import ru.ralvodex.switips.data.network.SwitipsApi
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `MerchantRepositoryImpl$$Factory` : Factory<com.example.repositories_cashback_merchant.MerchantRepositoryImpl> {
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): com.example.repositories_cashback_merchant.MerchantRepositoryImpl {
        return com.example.repositories_cashback_merchant.MerchantRepositoryImpl(
            (getTargetScope(scope) as ScopeImpl).getInstance(SwitipsApi::class.java, null)

        )
    }
}
