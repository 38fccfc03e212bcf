/*
 * Supplies the OkHttpClient wrapped in OkHttpClientNoAuthDecorator. Each get() call builds its own
 * client, adding a logging interceptor that sends request summaries to Timber and setting connect,
 * read and write timeouts of ten minutes. The returned decorator is the only link between this
 * provider and its consumers, which reach the client through its httpClient property.
 */
package ru.ralvodex.switips.data.network

import android.content.Context
import android.text.format.DateUtils
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.annotations.ApiV2
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import timber.log.Timber

/**
 * Implements javax.inject.Provider, so the injector calls get() to produce the decorator.
 */
class OkHttpClientNoAuthProvider @Inject constructor(
        @ApplicationContext context: Context,
        private val authPersistence: AuthenticationPersistence,
        private val appPreferencesPersistence: AppPreferencesPersistence,
        private val serverConfigPersistence: ServerConfigPersistence,
        @ApiV1 moshiV1: Moshi,
        @ApiV2 moshiV2: Moshi
) : Provider<OkHttpClientNoAuthDecorator> {

    /**
     * Builds a new OkHttpClient on every call, so callers needing one shared client must hold on
     * to the result.
     */
    override fun get(): OkHttpClientNoAuthDecorator {

        // Routes OkHttp's log lines to Timber at debug level under the "OkHttp" tag.
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
            Timber.tag("OkHttp").d(it)
        })
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        // Each of the three durations is 10 * MINUTE_IN_MILLIS = 600000 ms, ten minutes.
        val okhttpClient = OkHttpClient.Builder()
                .connectTimeout(10 * DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(10 * DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * DateUtils.MINUTE_IN_MILLIS, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .build()
        return OkHttpClientNoAuthDecorator(okhttpClient)
    }
}
