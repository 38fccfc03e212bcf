/*
 * Toothpick factory that builds a new SwitipsDataSourceProvider on every createInstance call. It
 * pulls the OkHttpClient, OkHttpClientDecorator and ServerConfigPersistence from the scope it is
 * given. With no scope or singleton annotation, the instance is neither cached nor tied to a
 * particular scope.
 */
package ru.ralvodex.switips.data.network

import okhttp3.OkHttpClient

import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import toothpick.Factory
import toothpick.Scope

class `SwitipsDataSourceProvider$$Factory` : Factory<SwitipsDataSourceProvider> {
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): SwitipsDataSourceProvider {
        val targetScope = getTargetScope(scope)
        return SwitipsDataSourceProvider(
            targetScope.getInstance(OkHttpClient::class.java),
            targetScope.getInstance(OkHttpClientDecorator::class.java),
            targetScope.getInstance(ServerConfigPersistence::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
