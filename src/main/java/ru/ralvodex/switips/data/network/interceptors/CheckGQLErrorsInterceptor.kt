/*
 * Flags GraphQL responses that carry an errors field by changing their status to 500. The body is
 * peeked rather than consumed, and only responses from a host found in the active server's GraphQL
 * base URL are parsed as ApiErrorNM. Any non-null errors list, even an empty one, triggers the
 * 500, while parse failures keep the status.
 */
package ru.ralvodex.switips.data.network.interceptors

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import ru.ralvodex.switips.data.network.models.ApiErrorNM
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

class CheckGQLErrorsInterceptor(
    private val serverConfigPersistence: ServerConfigPersistence
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val request = requestBuilder.build()
        val originalOkHttpResponse = chain.proceed(request)
        // Bodies with zero length skip parsing and are returned as they are.
        if (originalOkHttpResponse.body()?.contentLength()!! == 0L) {
            return originalOkHttpResponse
        }

        // Peeking leaves the original body unread; the responses below rebuild it from bodyStr.
        val bodyStr = originalOkHttpResponse.peekBody(Long.MAX_VALUE).string()

        // No active server or no GraphQL URL skips all checks and returns the response untouched.
        serverConfigPersistence.getActiveServerSync()?.let { serverConfig ->
            serverConfig.gqlBaseUrl?.let {
                // This is a substring test of the host within the base URL string; other hosts
                // fall through to the unchanged response.
                if (it.contains(originalRequest.url().host())) {
                    try {
                        val errorModel = Moshi.Builder()
                            .build().adapter(ApiErrorNM::class.java).fromJson(bodyStr)!!
                        // Only null versus non-null is tested: "errors": [] still yields 500,
                        // while a body without the field keeps its code, for example 200.
                        return if (errorModel.errors != null) {

                            // Patch returned models with standard codes
                            originalOkHttpResponse.newBuilder()
                                .code(500)
                                .body(
                                    ResponseBody.create(
                                        originalOkHttpResponse.body()?.contentType(),
                                        bodyStr
                                    )
                                )
                                .build()
                        } else {
                            originalOkHttpResponse.newBuilder()
                                .code(originalOkHttpResponse.code())
                                .body(
                                    ResponseBody.create(
                                        originalOkHttpResponse.body()?.contentType(),
                                        bodyStr
                                    )
                                )
                                .build()
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a JSON null, through the !! above, lands here, and the
                        // status is kept.
                        e.printStackTrace()
                        return originalOkHttpResponse.newBuilder()
                            .code(originalOkHttpResponse.code())
                            .body(
                                ResponseBody.create(
                                    originalOkHttpResponse.body()?.contentType(),
                                    bodyStr
                                )
                            )
                            .build()
                    }
                }
            }
        }

        // The original can be returned here because peekBody left its body unread.
        return originalOkHttpResponse
    }
}
