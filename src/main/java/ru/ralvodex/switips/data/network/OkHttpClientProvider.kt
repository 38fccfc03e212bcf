/*
 * Builds the HTTP client for the app's API calls from injected persistence stores and a Moshi
 * instance. get() puts everything together on each call: a logging interceptor that writes to
 * Timber, manifest-based trust settings in debug builds, long timeouts, five interceptors and an
 * authenticator. OkHttp runs application interceptors in the order they are added. The first one
 * added wraps all later ones, and logging, added last, sees each request after the others have
 * changed it.
 */
package ru.ralvodex.switips.data.network

import android.content.Context

import com.commonsware.cwac.netsecurity.OkHttp3Integrator
import com.commonsware.cwac.netsecurity.TrustManagerBuilder
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.annotations.ApiV2
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.network.interceptors.Attach403ErrorsInterceptor
import ru.ralvodex.switips.data.network.interceptors.AttachGQL401ErrorsInterceptor
import ru.ralvodex.switips.data.network.interceptors.AttachLanguageInterceptor
import ru.ralvodex.switips.data.network.interceptors.AttachTokenInterceptor
import ru.ralvodex.switips.data.network.interceptors.CheckGQLErrorsInterceptor
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

import timber.log.Timber

class OkHttpClientProvider(
    @ApplicationContext val context: Context,
    val authPersistence: AuthenticationPersistence,
    val appPreferencesPersistence: AppPreferencesPersistence,
    val serverConfigPersistence: ServerConfigPersistence,
    @ApiV1 val moshiV1: Moshi,
    @ApiV2 moshiV2: Moshi) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.tag("OkHttp").d(message) })
        logging.level = httpLogLevel

        // Debug builds apply the network security config from the manifest
        val builder = if (BuildConfig.DEBUG) {
            OkHttp3Integrator.applyTo(TrustManagerBuilder().withManifestConfig(context), OkHttpClient.Builder())
        } else OkHttpClient.Builder()

        // Connect, read and write all share this limit, so a stalled server holds a call for up to
        // this long in each phase before it fails.
        builder.connectTimeout(600000L, TimeUnit.MILLISECONDS)
        // 600000 ms is 10 minutes.
        builder.readTimeout(600000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(600000L, TimeUnit.MILLISECONDS)


        builder.addInterceptor(Attach403ErrorsInterceptor())
        builder.addInterceptor(AttachGQL401ErrorsInterceptor(serverConfigPersistence))
        // The authenticator is not part of the interceptor chain, and OkHttp calls it only when a
        // response comes back 401. Its position among the addInterceptor calls therefore has no
        // effect.
        builder.authenticator(SwitipsAuthenticator(authPersistence, serverConfigPersistence, appPreferencesPersistence, moshiV1))
        builder.addInterceptor(CheckGQLErrorsInterceptor(serverConfigPersistence))
        builder.addInterceptor(AttachLanguageInterceptor(appPreferencesPersistence))
        builder.addInterceptor(AttachTokenInterceptor(authPersistence))
        builder.addInterceptor(logging)

        // Nothing is cached, so each get() returns a separate client with its own connection pool.
        return builder.build()
    }
}
