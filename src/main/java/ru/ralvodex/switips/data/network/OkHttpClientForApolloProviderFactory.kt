/*
 * A Toothpick factory that creates OkHttpClientForApolloProvider by resolving its six constructor
 * arguments from the given scope, in constructor order. Context and the two Moshi instances are
 * looked up by qualifier name; the persistence stores are looked up by type alone.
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

class `OkHttpClientForApolloProvider$$Factory` :
    Factory<OkHttpClientForApolloProvider> {


    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returning false leaves singleton behaviour to the providesSingletonInScope call on the
     * OkHttpClientDecorator binding.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    /**
     * The name strings must match the qualifiers the bindings were registered with, such as
     * withName(ApiV1::class.java); a different string would not find those bindings. The cast
     * throws if the scope is null or is not a ScopeImpl.
     */
    override fun createInstance(scope: Scope?): OkHttpClientForApolloProvider {
        val targetScope = getTargetScope(scope) as ScopeImpl

        return OkHttpClientForApolloProvider(
            targetScope
                .getInstance(
                    Context::class.java,
                    "ru.ralvodex.base.core.annotations.ApplicationContext"
                ),
            targetScope
                .getInstance(
                    AuthenticationPersistence::class.java,
                    null
                ),
            targetScope
                .getInstance(
                    AppPreferencesPersistence::class.java,
                    null
                ),
            targetScope
                .getInstance(
                    ServerConfigPersistence::class.java,
                    null
                ),
            targetScope
                .getInstance(
                    Moshi::class.java,
                    "ru.ralvodex.base.core.annotations.ApiV1"
                ),
            targetScope
                .getInstance(
                    Moshi::class.java,
                    "ru.ralvodex.base.core.annotations.ApiV2"
                )
        )
    }
}
