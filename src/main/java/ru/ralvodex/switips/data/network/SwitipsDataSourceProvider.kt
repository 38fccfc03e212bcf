/*
 * Supplies Apollo GraphQL services: each call to get wraps one shared ApolloClient in a new
 * SwitipsApolloRxService that runs on the RxJava IO scheduler. The client is created lazily on the
 * first get, from the active server's GraphQL URL and the decorator's OkHttpClient. It then stays
 * fixed for this provider, even if the active server changes later.
 */
package ru.ralvodex.switips.data.network

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.response.CustomTypeAdapter
import com.apollographql.apollo.response.CustomTypeValue

import io.reactivex.schedulers.Schedulers

import javax.inject.Provider

import okhttp3.OkHttpClient

import ru.ralvodex.switips.data.network.apollo.SwitipsApolloRxService
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import type.CustomType

class SwitipsDataSourceProvider(
        httpClient: OkHttpClient,
        private val httpClientDecorator: OkHttpClientDecorator,
        private val serverConfigPersistence: ServerConfigPersistence
) : Provider<SwitipsApolloRxService> {

    // Built on first use from the active server's URL
    private val apolloClient by lazy {
        // If no server is active on that first use, the initializer throws and get fails with
        // IllegalStateException. Kotlin's default lazy does not cache the failure, so the next
        // access tries again.
        val url = serverConfigPersistence.getActiveServerSync()?.gqlBaseUrl ?:
        throw IllegalStateException("no active server")

        ApolloClient.builder()
                .serverUrl(url)
                .okHttpClient(httpClientDecorator.httpClient)
                // transfer props (Hstore) go out as a JSON object
                .addCustomTypeAdapter(CustomType.HSTORE, object : CustomTypeAdapter<Any> {
                    // Both adapters pass values through unchanged in both directions, so the
                    // reading code sees exactly the raw value the server sent.
                    override fun decode(value: CustomTypeValue<*>): Any = value.value
                    override fun encode(value: Any): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value)
                })
                // dates (Time) are read as the server's text, which the mappers parse
                .addCustomTypeAdapter(CustomType.TIME, object : CustomTypeAdapter<Any> {
                    override fun decode(value: CustomTypeValue<*>): Any = value.value
                    override fun encode(value: Any): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value)
                })
                .build()
    }

    override fun get(): SwitipsApolloRxService {
        return SwitipsApolloRxService(apolloClient, Schedulers.io())
    }
}
