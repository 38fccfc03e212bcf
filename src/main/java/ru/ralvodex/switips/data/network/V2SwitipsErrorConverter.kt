/*
 * Turns failures from Retrofit calls into the app's NetworkError types. TLS failures, refused
 * connections, unknown hosts and socket timeouts become connectivity errors. For an HTTP error the
 * response body is parsed into Api2ErrorNM, and the error key, or failing that the status code,
 * picks a ServerError subtype. Any other throwable, and HTTP errors that nothing matches, pass
 * through unchanged.
 */
package ru.ralvodex.switips.data.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Retrofit

import ru.ralvodex.switips.data.network.models.v2.Api2ErrorNM
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError.ServerError

import timber.log.Timber

internal class V2SwitipsErrorConverter : (Retrofit, Throwable) -> Throwable {
    override fun invoke(retrofit: Retrofit, error: Throwable): Throwable {
        return when(error) {
            is HttpException -> convertHttpException(retrofit, error)
            is SSLException -> NetworkError.ConnectivityError.SSLError(error)
            is ConnectException,
            is UnknownHostException -> NetworkError.ConnectivityError.NoConnection(error)
            is SocketTimeoutException -> NetworkError.ConnectivityError.TimeOut(error)
            else -> error
        }
    }

    private fun convertHttpException(
        retrofit: Retrofit,
        httpException: HttpException
    ): Throwable {
        // Asks Retrofit for the converter registered for Api2ErrorNM, with no annotations, so the
        // body goes through the same converter factories as regular responses.
        val responseConverter =
            retrofit.responseBodyConverter<Api2ErrorNM>(Api2ErrorNM::class.java, arrayOf())
        // Any failure while reading or parsing the body, including an absent response, yields null
        // and falls back to the status-code branch below.
        val errorNM: Api2ErrorNM? = try {
            val errorBody: ResponseBody? = httpException.response()!!.errorBody()
            if (errorBody != null) {
                responseConverter.convert(errorBody)
            } else {
                null
            }
        } catch (ignored: Throwable) {
            null
        }
        val code = httpException.code()
        // A parsed body counts only if it has a non-empty key or a non-null errors list; a body
        // with only messages set is handled as if none were parsed.
        return if (errorNM != null && (!errorNM.key.isNullOrEmpty() || errorNM.errors != null)) {
            val msgTitle = errorNM.msgTitle ?: ""
            val msgUser = errorNM.msgUser ?: ""
            val msgDev = errorNM.msgDev ?: ""
            // Each error string becomes its own key with a one-element list, e.g. ["phone"] gives
            // {"phone": ["phone"]}; duplicate strings collapse into one entry.
            val errorsMap: Map<String, List<String>> = (errorNM.errors ?: emptyList()).associateWith { listOf(it) }
            val key = errorNM.key
            // Each matched key returns at once; a null key or an unlisted one falls through to
            // Unknown.
            if (key != null) when (key) {
                "tokenInvalid" -> return ServerError.InvalidToken(
                    key,
                    msgTitle,
                    msgUser,
                    msgDev,
                    errorsMap,
                    httpException,
                    code
                )
                "badCredentials" -> return ServerError.BadCredentials(
                    key,
                    msgTitle,
                    msgUser,
                    msgDev,
                    errorsMap,
                    httpException,
                    code
                )
                "WrongCode" -> return ServerError.WrongVerificationCode(
                    key,
                    msgTitle,
                    msgUser,
                    msgDev,
                    errorsMap,
                    httpException,
                    code
                )
            }
            ServerError.Unknown(
                errorNM.key?: "",
                msgTitle,
                msgUser,
                msgDev,
                errorsMap,
                httpException,
                code
            )
        } else {
            // Without a usable body only 401, 404, 502 and 503 are mapped, each with empty texts
            // and no field errors.
            when (code) {
                401 -> ServerError.Unknown(
                    "",
                    "",
                    "",
                    "",
                    emptyMap(),
                    httpException,
                    code
                )
                502, 503 -> ServerError.ServerCrash(
                    "",
                    "",
                    "",
                    "",
                    emptyMap(),
                    httpException,
                    code
                )
                404 -> ServerError.NotFound(
                    "",
                    "",
                    "",
                    "",
                    emptyMap(),
                    httpException,
                    code
                )
                else -> {
                    // Other codes, such as 500, keep the HttpException, so callers still get its
                    // code and response.
                    Timber.w("failed to convert http exception to server error, returning an original one")
                    httpException
                }
            }
        }
    }
}
