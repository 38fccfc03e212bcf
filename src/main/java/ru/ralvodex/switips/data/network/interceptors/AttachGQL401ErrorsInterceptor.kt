/*
 * Turns GraphQL access-denied answers into HTTP 401 responses. A non-empty response body is read
 * into a string and, when the request host appears in the active server's GraphQL base URL, parsed
 * as ApiErrorGQLNM. A first error with message "errorAccessDenied" switches the status to 401.
 * Reading consumes the body, so each later exit builds a new body from that string.
 */
package ru.ralvodex.switips.data.network.interceptors

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import ru.ralvodex.switips.data.network.models.ApiErrorGQLNM
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

class AttachGQL401ErrorsInterceptor(
    private val serverConfigPersistence: ServerConfigPersistence
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val request = requestBuilder.build()
        val originalOkHttpResponse = chain.proceed(request)
        // A response with an empty body is returned untouched, before anything reads it.
        if (originalOkHttpResponse.body()?.contentLength()!! == 0L) {
            return originalOkHttpResponse
        }

        // string() drains and closes the body, so the original body object can't be returned after
        // this; a content length of -1, meaning unknown, also reaches this point.
        val bodyStr = originalOkHttpResponse.body()?.string().orEmpty()

        serverConfigPersistence.getActiveServerSync()?.let { serverConfig ->
            serverConfig.gqlBaseUrl?.let {
                // Matching is a plain substring test of the host within the base URL string, so
                // responses from any other host skip parsing.
                if (it.contains(originalRequest.url().host())) {
                    try {
                        val errorModel = Moshi.Builder()
                            .build().adapter(ApiErrorGQLNM::class.java).fromJson(bodyStr)!!
                        // Only the first error's message is checked: errors [{message:
                        // "errorAccessDenied"}, …] yields 401, while the same message in second
                        // place keeps the original code.
                        return if (errorModel.errors?.isNotEmpty() == true
                            && errorModel.errors.first().message == "errorAccessDenied"
                        ) {

                            // Patch returned models with standard codes
                            originalOkHttpResponse.newBuilder()
                                .code(401)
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
                        e.printStackTrace()
                        // Parse failures keep the original status but still need the rebuilt body.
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

        // Reached when there is no active server, no GraphQL URL or a different host; the status
        // is kept and the body rebuilt.
        return originalOkHttpResponse.newBuilder()
            .body(
                ResponseBody.create(
                    originalOkHttpResponse.body()?.contentType(),
                    bodyStr
                )
            )
            .build()
    }
}
