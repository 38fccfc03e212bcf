/*
 * Toothpick factory that builds MerchantRepositoryCache in whatever scope it is given.
 * createInstance casts that scope to ScopeImpl and looks up the unnamed bindings of
 * MerchantRepositoryImpl and MerchantPersistence. It passes them to the constructor in declaration
 * order.
 */
package com.example.repositories_cashback_merchant

import ru.ralvodex.switips.data.storage.persistence.MerchantPersistence
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `MerchantRepositoryCache$$Factory` : Factory<com.example.repositories_cashback_merchant.MerchantRepositoryCache> {
    override fun hasScopeAnnotation() = false
    /**
     * With both flags false the factory is unscoped, so each createInstance call builds a new
     * object.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): com.example.repositories_cashback_merchant.MerchantRepositoryCache {
        val targetScope = getTargetScope(scope)
        return com.example.repositories_cashback_merchant.MerchantRepositoryCache(
            (targetScope as ScopeImpl).getInstance(com.example.repositories_cashback_merchant.MerchantRepositoryImpl::class.java, null),
            targetScope.getInstance(MerchantPersistence::class.java, null)
        )
    }
}
