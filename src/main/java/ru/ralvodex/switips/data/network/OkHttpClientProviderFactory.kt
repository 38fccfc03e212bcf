/*
 * Toothpick factory that builds an OkHttpClientProvider by pulling each constructor argument from
 * the scope it is given. Both scope flags are false, so the provider is tied to no scope and is
 * created in whatever scope asks for it.
 */
package ru.ralvodex.switips.data.network

import android.content.Context

import com.squareup.moshi.Moshi

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `OkHttpClientProvider$$Factory`: Factory<OkHttpClientProvider> {
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): OkHttpClientProvider {
        // The cast throws ClassCastException if the scope passed in is not a ScopeImpl.
        val targetScope = getTargetScope(scope) as ScopeImpl
        // Qualified arguments are looked up by the annotation's fully qualified name as a string,
        // so renaming or moving ApplicationContext, ApiV1 or ApiV2 breaks these lookups. A null
        // name means an unqualified binding.
        return OkHttpClientProvider(
            targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"),
            targetScope.getInstance(AuthenticationPersistence::class.java, null),
            targetScope.getInstance(AppPreferencesPersistence::class.java, null),
            targetScope.getInstance(ServerConfigPersistence::class.java, null),
            targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1"),
            targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV2")
        )
    }
}
