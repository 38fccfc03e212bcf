/*
 * Attaches the stored bearer token and fixed app version and platform headers to every request. A
 * request carrying an AuthorizationRequired marker header skips the token and has the marker
 * stripped.
 */
package ru.ralvodex.switips.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import timber.log.Timber

class AttachTokenInterceptor(
    private val authPersistence: AuthenticationPersistence
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        if (originalRequest.headers()["AuthorizationRequired"] == null) {
            val authToken = authPersistence.getAuthToken()

            when {
                authToken != null -> {
                    // Removing first leaves a single Authorization header, replacing any the
                    // caller set.
                    requestBuilder.removeHeader("Authorization")
                    requestBuilder.addHeader("Authorization", "Bearer $authToken")
                }
                else -> Timber.d("auth token is empty, nothing to attach")
            }
        } else {
            // The marker is removed before the request goes out; any Authorization header already
            // present stays.
            requestBuilder.removeHeader("AuthorizationRequired")
        }

        requestBuilder.addHeader("Application-Version", "v2.0.394")
        requestBuilder.addHeader("Application-Platform", "android")

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
