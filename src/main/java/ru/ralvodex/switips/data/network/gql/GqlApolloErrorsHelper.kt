/*
 * Turns the errors list of an Apollo GraphQL response into one of the app's NetworkError types, so
 * callers can branch on a typed error instead of comparing strings. Only the first error's message
 * is read, and it is matched exactly, case included, against a fixed set of server keys. Each
 * known key yields its ServerError subclass, built with the key as the first and fourth string
 * arguments, empty strings in between, an empty map, null and a numeric code. An empty errors list
 * is the only case that returns null, and any unrecognised message yields ServerError.Unknown.
 */
package ru.ralvodex.switips.data.network.gql

import com.apollographql.apollo.api.Response

import ru.ralvodex.switips.domain.entities.errors.network.NetworkError

/**
 * Holds no state. Its one function lives in the companion object, so it is called as
 * GqlApolloErrorsHelper.toNetworkError(response) without creating an instance.
 */
class GqlApolloErrorsHelper {
    /**
     * The type parameter T is unconstrained and only errors() is used, so the same function serves
     * responses of every operation. For example, a first error message of "errorTransferMinAmount"
     * produces ErrorTransferMinAmount("errorTransferMinAmount", "", "", "errorTransferMinAmount",
     * emptyMap(), null, 200).
     */
    companion object {
        // Maps the first GraphQL error message to a NetworkError; null when there are no errors
        fun <T> toNetworkError(response: Response<T>): NetworkError? {
            // The empty check must come first, because indexing [0] on an empty list would throw
            // IndexOutOfBoundsException. When there are several errors, all after the first are
            // ignored. For example, errors ["errorOldPassword", "errorPasswordFormat"] produce
            // only ErrorOldPassword.
            return if (response.errors().isEmpty()) null else {
                // "errorAccessDenied" becomes InvalidToken with code 401 and "invalidToken" as its
                // first argument; every other known key uses 200. Two cases map to a shared type.
                // First, "errorLoginNotFound" and "errorUserNotFound" both give ErrorUserNotFound,
                // differing only in the key stored inside. Second, "errorRegisterEmailExist"
                // matches with or without one trailing space, and both store the key without the
                // space. Unknown messages produce only empty strings, so the original text is
                // lost.
                when (response.errors()[0].message()) {
                    "errorAccessDenied" -> NetworkError.ServerError.InvalidToken("invalidToken", "", "", "errorAccessDenied", emptyMap(), null, 401 )

                    "errorLoginOrPassword" -> NetworkError.ServerError.ErrorLoginOrPassword("errorLoginOrPassword", "", "", "errorLoginOrPassword", emptyMap(), null, 200)
                    "errorLoginNotFound" -> NetworkError.ServerError.ErrorUserNotFound("errorLoginNotFound", "", "", "errorLoginNotFound", emptyMap(), null, 200)
                    "errorTransferNotEnoughBalance" -> NetworkError.ServerError.ErrorTransferNotEnoughBalance("errorTransferNotEnoughBalance", "", "", "errorTransferNotEnoughBalance", emptyMap(), null, 200)
                    "errorTransferNotAvailable" -> NetworkError.ServerError.ErrorTransferNotAvailable("errorTransferNotAvailable", "", "", "errorTransferNotAvailable", emptyMap(), null, 200)
                    "errorTransferPropValidation" -> NetworkError.ServerError.ErrorTransferPropValidation("errorTransferPropValidation", "", "", "errorTransferPropValidation", emptyMap(), null, 200)
                    "errorTransferMinAmount" -> NetworkError.ServerError.ErrorTransferMinAmount("errorTransferMinAmount", "", "", "errorTransferMinAmount", emptyMap(), null, 200)

                    "errorOldPassword" -> NetworkError.ServerError.ErrorOldPassword("errorOldPassword", "", "", "errorOldPassword", emptyMap(), null, 200)
                    "errorPasswordsMissmatch" -> NetworkError.ServerError.ErrorPasswordsMissmatch("errorPasswordsMissmatch", "", "", "errorPasswordsMissmatch", emptyMap(), null, 200)
                    "errorPasswordFormat" -> NetworkError.ServerError.ErrorPasswordFormat("errorPasswordFormat", "", "", "errorPasswordFormat", emptyMap(), null, 200)

                    "errorRegisterInviterNotFound" -> NetworkError.ServerError.ErrorRegisterInviterNotFound("errorRegisterInviterNotFound", "", "", "errorRegisterInviterNotFound", emptyMap(), null, 200)
                    "errorRegisterLoginTooShort" -> NetworkError.ServerError.ErrorRegisterLoginTooShort("errorRegisterLoginTooShort", "", "", "errorRegisterLoginTooShort", emptyMap(), null, 200)
                    "errorRegisterEmailExist " -> NetworkError.ServerError.ErrorRegisterEmailExist("errorRegisterEmailExist", "", "", "errorRegisterEmailExist", emptyMap(), null, 200)

                    "errorRegisterEmailExist" -> NetworkError.ServerError.ErrorRegisterEmailExist("errorRegisterEmailExist", "", "", "errorRegisterEmailExist", emptyMap(), null, 200)
                    "errorRegisterLoginExist" -> NetworkError.ServerError.ErrorRegisterLoginExist("errorRegisterLoginExist", "", "", "errorRegisterLoginExist", emptyMap(), null, 200)
                    "errorConfirmPhoneSmsTimeoutLeft" -> NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutLeft("errorConfirmPhoneSmsTimeoutLeft", "", "", "errorConfirmPhoneSmsTimeoutLeft", emptyMap(), null, 200)
                    "errorInvitedUserNotFound" -> NetworkError.ServerError.ErrorInvitedUserNotFound("errorInvitedUserNotFound", "", "", "errorInvitedUserNotFound", emptyMap(), null, 200)
                    "errorCountryNotFound" -> NetworkError.ServerError.ErrorCountryNotFound("errorCountryNotFound", "", "", "errorCountryNotFound", emptyMap(), null, 200)
                    "errorCityNotFound" -> NetworkError.ServerError.ErrorCityNotFound("errorCityNotFound", "", "", "errorCityNotFound", emptyMap(), null, 200)
                    "errorUserNotFound" -> NetworkError.ServerError.ErrorUserNotFound("errorUserNotFound", "", "", "errorUserNotFound", emptyMap(), null, 200)
                    "errorPhoneExists" -> NetworkError.ServerError.ErrorPhoneExists("errorPhoneExists", "", "", "errorPhoneExists", emptyMap(), null, 200)
                    "errorCodewordExist" -> NetworkError.ServerError.ErrorCodewordExist("errorCodewordExist", "", "", "errorCodewordExist", emptyMap(), null, 200)
                    "errorCodedateExist" -> NetworkError.ServerError.ErrorCodedateExist("errorCodedateExist", "", "", "errorCodedateExist", emptyMap(), null, 200)
                    "errorCashbackIndustriesTimeNotPass" -> NetworkError.ServerError.ErrorCashbackIndustriesTimeNotPass("errorCashbackIndustriesTimeNotPass", "", "", "errorCashbackIndustriesTimeNotPass", emptyMap(), null, 200)
                    "errorInvitedUserIncorrect" -> NetworkError.ServerError.ErrorInvitedUserIncorrect("errorInvitedUserIncorrect", "", "", "errorInvitedUserIncorrect", emptyMap(), null, 200)
                    "errorInvitedUserRead" -> NetworkError.ServerError.ErrorInvitedUserRead("errorInvitedUserRead", "", "", "errorInvitedUserRead", emptyMap(), null, 200)
                    "errorUserSave" -> NetworkError.ServerError.ErrorUserSave("errorUserSave", "", "", "errorUserSave", emptyMap(), null, 200)
                    "errorUpdateUserEncryptingError" -> NetworkError.ServerError.ErrorUpdateUserEncryptingError("errorUpdateUserEncryptingError", "", "", "errorUpdateUserEncryptingError", emptyMap(), null, 200)
                    "errorTransferPaypassInvalid" -> NetworkError.ServerError.ErrorTransferPaypassInvalid("errorTransferPaypassInvalid", "", "", "errorTransferPaypassInvalid", emptyMap(), null, 200)


                    else -> NetworkError.ServerError.Unknown("", "", "", "", emptyMap(), null, 200)
                }
            }

        }
    }
}
