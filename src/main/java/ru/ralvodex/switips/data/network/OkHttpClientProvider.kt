package ru.ralvodex.switips.data.network

import android.content.Context

import com.commonsware.cwac.netsecurity.OkHttp3Integrator
import com.commonsware.cwac.netsecurity.TrustManagerBuilder
import com.squareup.moshi.Moshi

import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.OkHttpClient
import okhttp3.internal.Util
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

/**
 * Provides an OkHttpClient for injection. The ApiV2 Moshi is a plain constructor parameter, not a
 * property, so it is not kept after construction.
 */
class OkHttpClientProvider(
    @ApplicationContext val context: Context,
    val authPersistence: AuthenticationPersistence,
    val appPreferencesPersistence: AppPreferencesPersistence,
    val serverConfigPersistence: ServerConfigPersistence,
    @ApiV1 val moshiV1: Moshi,
    @ApiV2 moshiV2: Moshi) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        // HTTP log lines go to Timber at debug level under the "OkHttp" tag.
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.tag("OkHttp").d(message) })
        logging.a(HTTP_LOG_LEVEL)

        // Debug builds apply the network security config from the manifest
        val builder = if (BuildConfig.DEBUG) {
            // Release builds start from a plain builder with no manifest-based trust
            // configuration.
            OkHttp3Integrator.applyTo(TrustManagerBuilder().withManifestConfig(context), OkHttpClient.Builder())
        } else OkHttpClient.Builder()

        builder.a(600000L, TimeUnit.MILLISECONDS)
        // Util.checkDuration throws IllegalArgumentException for a negative value or one too large
        // for an int of milliseconds. 600000 ms is 10 minutes.
        builder.z = Util.checkDuration("timeout", 600000L, TimeUnit.MILLISECONDS)
        builder.A = Util.checkDuration("timeout", 600000L, TimeUnit.MILLISECONDS)


        builder.b(Attach403ErrorsInterceptor())
        builder.b(AttachGQL401ErrorsInterceptor(serverConfigPersistence))
        // The authenticator gets the ApiV1 Moshi, not the V2 one.
        builder.r = SwitipsAuthenticator(authPersistence, serverConfigPersistence, appPreferencesPersistence, moshiV1)
        builder.b(CheckGQLErrorsInterceptor(serverConfigPersistence))
        builder.b(AttachLanguageInterceptor(appPreferencesPersistence))
        builder.b(AttachTokenInterceptor(authPersistence))
        builder.b(logging)

        // Every call builds a brand-new client. Callers that want one shared client must cache the
        // result themselves.
        return OkHttpClient(builder)
    }
}
