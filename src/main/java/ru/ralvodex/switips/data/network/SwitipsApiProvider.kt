/*
 * On each call to get, builds a full set of Retrofit clients for the server that is active at that
 * moment and bundles them into a SwitipsApiSwitcher. Base URLs come from ServerConfigPersistence.
 * The v1 and demo clients decode with the ApiV1 Moshi. The v2, backend and GraphQL clients decode
 * with the ApiV2 Moshi. Only the v2 client uses V2SwitipsErrorConverter. Analytics gets its own
 * OkHttpClient with a fixed User-Agent and full body logging, while every other client shares the
 * injected httpClient.
 */
package ru.ralvodex.switips.data.network

import com.squareup.moshi.Moshi

import io.reactivex.schedulers.Schedulers

import javax.inject.Provider

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.annotations.ApiV2
import ru.ralvodex.switips.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.switips.data.network.analytic.AnalyticsApi
import ru.ralvodex.switips.data.network.gql.SwitipsApiGraphQLNoApollo
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.repository.geo.GeoRepository

/**
 * As a javax.inject.Provider, it builds fresh clients on every get call rather than caching them,
 * so they follow the server that is active at that time.
 */
class SwitipsApiProvider(
    @ApiV1 private val moshiV1: Moshi,
    @ApiV2 private val moshiV2: Moshi,
    private val httpClient: OkHttpClient,
    private val serverConfigPersistence: ServerConfigPersistence,
    private val preferencesPersistence: AppPreferencesPersistence,
    private val geoRepository: GeoRepository
) : Provider<SwitipsApiSwitcher> {

    override fun get() : SwitipsApiSwitcher {
        // Each URL reads the active server again. If there is no active server, or the field is
        // null, checkNotNull throws IllegalStateException with "no active server", and no clients
        // are built.
        val baseUrl = checkNotNull(serverConfigPersistence.getActiveServerSync()?.baseUrl) { "no active server" }
        val api2BaseUrl = checkNotNull(serverConfigPersistence.getActiveServerSync()?.api2BaseUrl) { "no active server" }
        val apiBackendBaseUrl = checkNotNull(serverConfigPersistence.getActiveServerSync()?.apiBackendBaseUrl) { "no active server" }
        val gqlApiBackendBaseUrl = checkNotNull(serverConfigPersistence.getActiveServerSync()?.gqlBaseUrl) { "no active server" }
        val analyticsBackendBaseUrl = checkNotNull(serverConfigPersistence.getActiveServerSync()?.analyticUrl) { "no active server" }
        // Both factories take Schedulers.io(). They differ only in the converter that turns error
        // responses into exceptions.
        val callAdapterV1Factory = RxJava2CallAdapterFactory.create(Schedulers.io(), SwitipsErrorConverter())
        val callAdapterV2Factory = RxJava2CallAdapterFactory.create(Schedulers.io(), V2SwitipsErrorConverter())

        // A slash is appended because Retrofit requires a base URL ending in "/". For example,
        // ".../api" becomes ".../api/", so relative paths such as getOrders resolve beneath it.
        val demoApi = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV1))
            .addCallAdapterFactory(callAdapterV1Factory)
            .client(httpClient)
            .baseUrl("$baseUrl/")
            .build()
            .create(SwitipsDemoApi::class.java)

        // Same URL, converter and adapter as demoApi, but a different interface. Only the demo
        // client is wrapped, in SwitipsDemoImpl, before reaching the switcher.
        val switipsApi = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV1))
            .addCallAdapterFactory(callAdapterV1Factory)
            .client(httpClient)
            .baseUrl("$baseUrl/")
            .build()
            .create(SwitipsApiV1::class.java)

        val switipsImplV2 = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV2))
            .addCallAdapterFactory(callAdapterV2Factory)
            .client(httpClient)
            .baseUrl("$api2BaseUrl/")
            .build()
            .create(SwitipsApiV2::class.java)

        // The backend and GraphQL clients decode with the ApiV2 Moshi but map errors through the
        // V1 converter.
        val switipsImplBackend = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV2))
            .addCallAdapterFactory(callAdapterV1Factory)
            .client(httpClient)
            .baseUrl("$apiBackendBaseUrl/")
            .build()
            .create(SwitipsApiBackend::class.java)

        val switipsImplGql = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV2))
            .addCallAdapterFactory(callAdapterV1Factory)
            .client(httpClient)
            .baseUrl("$gqlApiBackendBaseUrl/")
            .build()
            .create(SwitipsApiGraphQLNoApollo::class.java)

        // BODY level logs full request and response bodies. It is attached only to the analytics
        // client.
        val logger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val clientAnalytic = OkHttpClient.Builder().apply {
            // As a network interceptor, it replaces any User-Agent on every analytics request with
            // this fixed string.
            addNetworkInterceptor(Interceptor {
                val original = it.request()
                val newRequest = original.newBuilder()
                    .header("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.2) okhttp/3.12.2 Version/4.0 Mobile")
                    .build()
                return@Interceptor it.proceed(newRequest)
            })
            addInterceptor(logger)
        }

        // No slash is appended here, so analyticUrl must already end in "/", or Retrofit's build
        // throws IllegalArgumentException.
        val switipsImplAnalyticsApi = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshiV1))
            .addCallAdapterFactory(callAdapterV1Factory)
            .client(clientAnalytic.build())
            .baseUrl(analyticsBackendBaseUrl)
            .build()
            .create(AnalyticsApi::class.java)

        return SwitipsApiSwitcher(
            preferencesPersistence,
            switipsApi,
            SwitipsDemoImpl(demoApi),
            switipsImplV2,
            switipsImplBackend,
            switipsImplGql,
            switipsImplAnalyticsApi,
            geoRepository
        )
    }
}
