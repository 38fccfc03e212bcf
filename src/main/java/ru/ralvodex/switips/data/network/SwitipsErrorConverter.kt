/*
 * Translates failures raised by Retrofit calls into the app's NetworkError hierarchy. An
 * HttpException has its error body parsed into ApiErrorNM through the Retrofit instance's own
 * converters. The error key, found either in the first errors entry or in the key field, then
 * selects a NetworkError.ServerError subtype. That subtype carries the messages, a flattened
 * errors map, the original exception and the status code. SSL, connection, unknown-host and
 * timeout exceptions become NetworkError.ConnectivityError subtypes, and anything else, including
 * HTTP errors that cannot be classified, is returned as it was.
 */
package ru.ralvodex.switips.data.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import ru.ralvodex.switips.data.network.models.ApiErrorNM
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import timber.log.Timber

/**
 * Implemented as a plain function type, so an instance can be passed wherever a (Retrofit,
 * Throwable) -> Throwable mapper is expected. It holds no fields, so one instance can serve every
 * call.
 */
class SwitipsErrorConverter : (Retrofit, Throwable) -> Throwable {


    /**
     * Returns a Throwable rather than throwing it, leaving the caller to decide whether to
     * rethrow. The result is either a NetworkError subtype or the very same error object that came
     * in.
     */
    override fun invoke(retrofit: Retrofit, error: Throwable): Throwable {
        // The subject is matched by type. HttpException gets body parsing and classification, the
        // SSL, connection, unknown-host and timeout groups get wrapped as connectivity errors, and
        // everything else reaches the final else and is returned unchanged.
        return when (error) {
            is HttpException -> {
                // The converter comes from the factories registered on this Retrofit instance, so
                // the error body is parsed with the same converter setup as successful responses.
                // An empty annotation array is passed because the error model is looked up on its
                // own, not for a declared service method.
                val converter: Converter<ResponseBody, ApiErrorNM> =
                    retrofit.responseBodyConverter(ApiErrorNM::class.java, arrayOf<Annotation>())

                // Any failure while reading or parsing the body, such as malformed JSON, is
                // swallowed and yields null. That null sends the error down the status-code branch
                // instead of letting a parsing exception escape from the mapper.
                val apiError: ApiErrorNM? = try {
                    // response() may be null on an HttpException, and errorBody() is null when the
                    // server sent no body; in either case there is nothing to parse and apiError
                    // stays null.
                    val body = error.response()?.errorBody()
                    // Converting consumes the body stream, so this error body cannot be read a
                    // second time from the same response afterwards.
                    if (body != null) converter.convert(body) else null
                } catch (e: Throwable) { null }

                // The HTTP status, for example 400 or 401, is passed into every ServerError built
                // below so callers can still branch on it after classification.
                val code = error.code()

                // The first condition holds when the body did not parse (a null apiError makes
                // both checks true) or parsed with an empty key and no errors list. Only then is
                // the status code used, so the else branch always works with a non-null apiError.
                when {
                    (apiError?.key.isNullOrEmpty() && apiError?.errors == null) -> {
                        // Example: a 503 with an empty body becomes ServerCrash, and a 401 whose
                        // body is {} becomes Unknown. A 404 with an unparsable HTML body falls to
                        // else and returns the original HttpException after logging.
                        when(code) {
                            // Every text field is empty and the errors map is empty because the
                            // body supplied nothing usable; only the exception and the 401 status
                            // are kept.
                            401 -> NetworkError.ServerError.Unknown("", "", "", "", mapOf(), error, code)
                            // 502 and 503 share one subtype; other 5xx codes are not listed here
                            // and reach the else below.
                            502, 503 -> NetworkError.ServerError.ServerCrash("", "", "", "", mapOf(), error, code)
                            else -> error.also{
                                // also returns error itself, so the log line is only a side effect
                                // and the caller receives the untouched HttpException.
                                Timber.e("failed to convert http exception to server error, returning an original one")
                            }
                        }
                    }
                    else -> {
                        // Inside this block it refers to the parsed ApiErrorNM. The error key is
                        // taken from one of two places, and an object-shaped first errors entry
                        // wins over the top-level key field.
                        apiError?.let {
                            // Each missing text field becomes an empty string so the ServerError
                            // constructors always receive non-null values.
                            val title = it.msgTitle ?: ""
                            val msgUser = it.msgUser ?: ""
                            val msgDev = it.msgDev ?: ""
                            // Every errors entry, whatever its type, is turned into its toString
                            // text and mapped to a one-element list of that same text. For
                            // example, ["a", "b"] gives {a=[a], b=[b]}, duplicate entries collapse
                            // into one key, and a null errors list gives an empty map.
                            val errors = (it.errors ?: listOf()).associate { it.toString() to listOf(it.toString()) }

                            // the first entry of errors, when it is an object, carries the error key in "message"
                            if (it.errors?.firstOrNull() is Map<*, *>) {

                                // The !! is covered by the is Map check just above, which already
                                // required a non-null, non-empty list. A map without a "message"
                                // entry yields null, which matches none of the constants and lands
                                // on Unknown.
                                val message = (it.errors!!.first() as Map<*, *>)["message"]
                                // Matching uses equality between the raw map value and each string
                                // constant, so a String equal to one of these keys is what selects
                                // a subtype. Both errorUserNotFound and errorLoginNotFound map to
                                // ErrorUserNotFound. The Unknown fallback here drops the
                                // unrecognised message and passes an empty key, whereas the
                                // key-field branch below keeps its unrecognised key.
                                when (message) {
                                        "tokenInvalid" -> NetworkError.ServerError.InvalidToken(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "badCredentials" -> NetworkError.ServerError.BadCredentials(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "WrongCode" -> NetworkError.ServerError.WrongVerificationCode(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorUserNotFound" -> NetworkError.ServerError.ErrorUserNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorLoginNotFound" -> NetworkError.ServerError.ErrorUserNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorLoginOrPassword" -> NetworkError.ServerError.ErrorLoginOrPassword(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterLoginExist" -> NetworkError.ServerError.ErrorRegisterLoginExist(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterEmailExist" -> NetworkError.ServerError.ErrorRegisterEmailExist(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterInviterNotFound" -> NetworkError.ServerError.ErrorRegisterInviterNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneEmptyCode" -> NetworkError.ServerError.ErrorConfirmPhoneEmptyCode(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneEmpty" -> NetworkError.ServerError.ErrorConfirmPhoneEmpty(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneSaveError" -> NetworkError.ServerError.ErrorConfirmPhoneSaveError(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneWrongCode" -> NetworkError.ServerError.ErrorConfirmPhoneWrongCode(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneSmsTimeoutLeft" -> NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutLeft(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneSmsTimeoutNotPass" -> NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutNotPass(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorConfirmPhoneSendSms" -> NetworkError.ServerError.ErrorConfirmPhoneSendSms(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorInvitedUserNotFound" -> NetworkError.ServerError.ErrorInvitedUserNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "transactionNotFound" -> NetworkError.ServerError.TransactionNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "confirmNotNeeded" -> NetworkError.ServerError.ConfirmNotNeeded(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "internalServerError" -> NetworkError.ServerError.InternalServerError(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "confirmTryLimit" -> NetworkError.ServerError.ConfirmTryLimit(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "invalidConfirmCode" -> NetworkError.ServerError.InvalidConfirmCode(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "alreadyConfirmed" -> NetworkError.ServerError.AlreadyConfirmed(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterLoginInvalid" -> NetworkError.ServerError.ErrorRegisterLoginInvalid(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterLoginTooLong" -> NetworkError.ServerError.ErrorRegisterLoginTooLong(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorRegisterLoginTooShort" -> NetworkError.ServerError.ErrorRegisterLoginTooShort(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "sendSmsLimit" -> NetworkError.ServerError.SendSmsLimit(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "parameterWrongFormat" -> NetworkError.ServerError.ParameterWrongFormat(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "transactionDeclined" -> NetworkError.ServerError.TransactionDeclined(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "needPhoneConfirm" -> NetworkError.ServerError.NeedPhoneConfirm(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "receiverNotFound" -> NetworkError.ServerError.ReceiverNotFound(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "errorPhoneExists" -> NetworkError.ServerError.ErrorPhoneExists(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        "littleTimeHasPassedToResendConfirmCode" -> NetworkError.ServerError.LittleTimeHasPassedToResendConfirmCode(message.toString(), title, msgUser, msgDev, errors, error, code)
                                        else -> NetworkError.ServerError.Unknown("", title, msgUser, msgDev, errors, error, code)
                                    }
                                } else when(it.key) {
                                    "tokenInvalid" -> NetworkError.ServerError.InvalidToken(it.key, title, msgUser, msgDev, errors, error, code)
                                    "badCredentials" -> NetworkError.ServerError.BadCredentials(it.key, title, msgUser, msgDev, errors, error, code)
                                    "WrongCode" -> NetworkError.ServerError.WrongVerificationCode(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorUserNotFound" -> NetworkError.ServerError.ErrorUserNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorLoginNotFound" -> NetworkError.ServerError.ErrorUserNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorLoginOrPassword" -> NetworkError.ServerError.ErrorLoginOrPassword(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterLoginExist" -> NetworkError.ServerError.ErrorRegisterLoginExist(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterEmailExist" -> NetworkError.ServerError.ErrorRegisterEmailExist(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterInviterNotFound" -> NetworkError.ServerError.ErrorRegisterInviterNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneEmptyCode" -> NetworkError.ServerError.ErrorConfirmPhoneEmptyCode(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneEmpty" -> NetworkError.ServerError.ErrorConfirmPhoneEmpty(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneSaveError" -> NetworkError.ServerError.ErrorConfirmPhoneSaveError(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneWrongCode" -> NetworkError.ServerError.ErrorConfirmPhoneWrongCode(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneSmsTimeoutLeft" -> NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutLeft(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneSmsTimeoutNotPass" -> NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutNotPass(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorConfirmPhoneSendSms" -> NetworkError.ServerError.ErrorConfirmPhoneSendSms(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorInvitedUserNotFound" -> NetworkError.ServerError.ErrorInvitedUserNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "transactionNotFound" -> NetworkError.ServerError.TransactionNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "confirmNotNeeded" -> NetworkError.ServerError.ConfirmNotNeeded(it.key, title, msgUser, msgDev, errors, error, code)
                                    "internalServerError" -> NetworkError.ServerError.InternalServerError(it.key, title, msgUser, msgDev, errors, error, code)
                                    "confirmTryLimit" -> NetworkError.ServerError.ConfirmTryLimit(it.key, title, msgUser, msgDev, errors, error, code)
                                    "invalidConfirmCode" -> NetworkError.ServerError.InvalidConfirmCode(it.key, title, msgUser, msgDev, errors, error, code)
                                    "alreadyConfirmed" -> NetworkError.ServerError.AlreadyConfirmed(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterLoginInvalid" -> NetworkError.ServerError.ErrorRegisterLoginInvalid(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterLoginTooLong" -> NetworkError.ServerError.ErrorRegisterLoginTooLong(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorRegisterLoginTooShort" -> NetworkError.ServerError.ErrorRegisterLoginTooShort(it.key, title, msgUser, msgDev, errors, error, code)
                                    "sendSmsLimit" -> NetworkError.ServerError.SendSmsLimit(it.key, title, msgUser, msgDev, errors, error, code)
                                    "parameterWrongFormat" -> NetworkError.ServerError.ParameterWrongFormat(it.key, title, msgUser, msgDev, errors, error, code)
                                    "transactionDeclined" -> NetworkError.ServerError.TransactionDeclined(it.key, title, msgUser, msgDev, errors, error, code)
                                    "needPhoneConfirm" -> NetworkError.ServerError.NeedPhoneConfirm(it.key, title, msgUser, msgDev, errors, error, code)
                                    "receiverNotFound" -> NetworkError.ServerError.ReceiverNotFound(it.key, title, msgUser, msgDev, errors, error, code)
                                    "errorPhoneExists" -> NetworkError.ServerError.ErrorPhoneExists(it.key, title, msgUser, msgDev, errors, error, code)
                                    "littleTimeHasPassedToResendConfirmCode" -> NetworkError.ServerError.LittleTimeHasPassedToResendConfirmCode(it.key, title, msgUser, msgDev, errors, error, code)
                                    else -> NetworkError.ServerError.Unknown(it.key?: "", title, msgUser, msgDev, errors, error, code)
                                }
                            } ?: error
                        }
                    }
                }
                    is SSLException -> NetworkError.ConnectivityError.SSLError(error)
                    is ConnectException, is UnknownHostException -> NetworkError.ConnectivityError.NoConnection(error)
                    is SocketTimeoutException -> NetworkError.ConnectivityError.TimeOut(error)
                    else -> error
                }
            }
        }
