/*
 * Rewrites each 403 response to 401 with the same body, so later code treats forbidden as
 * unauthorized; other responses pass through unchanged.
 */
package ru.ralvodex.switips.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class Attach403ErrorsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        val request = requestBuilder.build()
        val response = chain.proceed(request)

        // Report 403 responses as 401
        if (response.code() == 403) {
            // The body is passed on unread, so the caller can still stream it.
            return response.newBuilder()
                .code(401)
                .body(response.body())
                .build()
        }

        return response
    }
}
