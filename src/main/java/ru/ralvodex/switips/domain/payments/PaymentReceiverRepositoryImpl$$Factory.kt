/*
 * Toothpick factory that builds PaymentReceiverRepositoryImpl by resolving its three constructor
 * dependencies from the given scope; both annotation checks return false and getTargetScope
 * returns its argument, so lookups use the caller's scope.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" suffix of the class name.
class `PaymentReceiverRepositoryImpl$$Factory`: Factory<PaymentReceiverRepositoryImpl> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Resolved in constructor order with unnamed keys, so SwitipsApi, AppSchedulers and
     * FirebaseTokenPersistence each need an unnamed binding reachable from the scope.
     */
    override fun createInstance(scope: Scope): PaymentReceiverRepositoryImpl {
        val targetScope = this.getTargetScope(scope)
        val switipsRepository = targetScope.getInstance(SwitipsApi::class.java, null)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        val firebaseTokenPersistence = targetScope.getInstance(FirebaseTokenPersistence::class.java, null)
        return PaymentReceiverRepositoryImpl(switipsRepository, schedulers, firebaseTokenPersistence)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
