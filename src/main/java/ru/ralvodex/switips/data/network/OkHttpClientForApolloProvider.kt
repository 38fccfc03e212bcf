/*
 * Builds the OkHttpClient used for GraphQL traffic and returns it wrapped in
 * OkHttpClientDecorator. Each get call assembles a fresh client with ten-minute timeouts, error,
 * language and token interceptors, a SwitipsAuthenticator backed by the persistence stores, and
 * logging through Timber. Debug builds also get a trust manager built from the manifest's network
 * security configuration.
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
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import timber.log.Timber

class OkHttpClientForApolloProvider(
    @ApplicationContext private val context: Context,
    private val authPersistence: AuthenticationPersistence,
    private val appPreferencesPersistence: AppPreferencesPersistence,
    private val serverConfigPersistence: ServerConfigPersistence,
    @ApiV1 moshiV1: Moshi,
    @ApiV2 moshiV2: Moshi
) : Provider<OkHttpClientDecorator> {

    /**
     * Only the ApiV1 instance is kept, and it is the one passed to the authenticator.
     */
    private val moshi = moshiV1

    override fun get(): OkHttpClientDecorator {
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // Timber.tag applies only to the next log call, so the tag and the message must
                // stay paired like this.
                Timber.tag("OkHttp")
                Timber.d(message)
            }
        })
        loggingInterceptor.setLevel(httpLogLevel)

        val builder = if (BuildConfig.DEBUG) {
            OkHttp3Integrator.applyTo(
                TrustManagerBuilder().withManifestConfig(context),
                OkHttpClient.Builder()
            )
        } else {
            OkHttpClient.Builder()
        }

        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor is added last, so it sees each request after the language and token
        // interceptors have run. The authenticator is separate and is consulted by OkHttp on 401
        // responses.
        builder.apply {
            connectTimeout(600000L, TimeUnit.MILLISECONDS)
            // 600000 ms is 10 minutes.
            readTimeout(600000L, TimeUnit.MILLISECONDS)
            writeTimeout(600000L, TimeUnit.MILLISECONDS)
            addInterceptor(Attach403ErrorsInterceptor())
            addInterceptor(AttachGQL401ErrorsInterceptor(serverConfigPersistence))
            authenticator(SwitipsAuthenticator(
                authPersistence = authPersistence,
                serverConfigPersistence = serverConfigPersistence,
                preferencesPersistence = appPreferencesPersistence,
                moshi = moshi
            ))
            addInterceptor(AttachLanguageInterceptor(appPreferencesPersistence))
            addInterceptor(AttachTokenInterceptor(authPersistence))
            addInterceptor(loggingInterceptor)
        }
        return OkHttpClientDecorator(builder.build())
    }

}
