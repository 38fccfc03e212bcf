/*
 * Adds a Language header, taken from app preferences, to every outgoing request before passing it
 * on.
 */
package ru.ralvodex.switips.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence

class AttachLanguageInterceptor(
    private val appPreferencesPersistence: AppPreferencesPersistence
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // addHeader appends, so a Language header already on the request is kept beside this one.
        requestBuilder.addHeader("Language", appPreferencesPersistence.languageCode())

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
