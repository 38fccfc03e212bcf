/*
 * Toothpick factory that builds SwitipsApolloRxService from the ApolloClient and Scheduler bound
 * without a name in the scope it is given. Both flag methods return false, so the factory reports
 * neither a scope annotation nor a singleton annotation.
 */
package ru.ralvodex.switips.data.network.apollo

import com.apollographql.apollo.ApolloClient
import io.reactivex.Scheduler
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `SwitipsApolloRxService$$Factory` : Factory<SwitipsApolloRxService> {

    override fun createInstance(scope: Scope): SwitipsApolloRxService {
        // The cast assumes the scope passed in is a ScopeImpl.
        val targetScope = getTargetScope(scope) as ScopeImpl
        val client = targetScope.getInstance(ApolloClient::class.java, null)
        val scheduler = targetScope.getInstance(Scheduler::class.java, null)
        return SwitipsApolloRxService(client, scheduler)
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
