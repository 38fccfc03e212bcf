/*
 * A Toothpick factory that builds SwitipsApiProvider, looking up each of its six constructor
 * arguments in the scope it is given.
 */
package ru.ralvodex.switips.data.network

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.repository.geo.GeoRepository

import toothpick.Factory
import toothpick.Scope

class `SwitipsApiProvider$$Factory`: Factory<SwitipsApiProvider> {
    override fun createInstance(scope: Scope): SwitipsApiProvider {
        val targetScope = getTargetScope(scope)
        // The two Moshi instances share a type, so the fully qualified names of the ApiV1 and
        // ApiV2 qualifier annotations tell them apart. They match the constructor's @ApiV1 and
        // @ApiV2. The other four lookups pass null, meaning no qualifier.
        return SwitipsApiProvider(
             targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1"),
             targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV2"),
             targetScope.getInstance(OkHttpClient::class.java, null),
             targetScope.getInstance(ServerConfigPersistence::class.java, null),
             targetScope.getInstance(AppPreferencesPersistence::class.java, null),
             targetScope.getInstance(GeoRepository::class.java, null)
         )
    }

    /**
     * Dependencies are taken from the caller's scope itself.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Together with hasScopeAnnotation, this reports no scope or singleton annotation, so the
     * created instance is not bound to any scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
