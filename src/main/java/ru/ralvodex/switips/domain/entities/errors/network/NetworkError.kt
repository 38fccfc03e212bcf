/*
 * Defines a closed hierarchy of unchecked exceptions that sorts network failures into two
 * branches: connectivity failures, which wrap a lower-level cause under a fixed message, and
 * server errors, which carry values supplied by whoever builds them. Every level is sealed, so a
 * when over NetworkError, ConnectivityError or ServerError can cover all cases without an else
 * branch, and adding a subclass makes such exhaustive whens fail to compile until they handle it.
 * The server leaves share one constructor shape and add no members, so choosing a leaf only
 * chooses a type, and handlers read the shared fields from ServerError. Instances share no state
 * and no call order is required.
 */
package ru.ralvodex.switips.domain.entities.errors.network

/**
 * Extending RuntimeException lets these be thrown and caught without declarations, and message and
 * cause are read through the standard Throwable accessors. Because the class is sealed, its
 * constructor is protected by default, so instances exist only as one of the nested leaves.
 */
sealed class NetworkError(message: String, cause: Throwable?) : RuntimeException(message, cause) {

    /**
     * Leaves here add nothing beyond message and cause. Each leaf fixes its own message text, so
     * only the cause varies. This constructor allows a null cause, but all three leaves demand a
     * non-null one, so every instance of this branch carries the exception it wraps.
     */
    sealed class ConnectivityError(message: String, cause: Throwable?) : NetworkError(message, cause) {
        /**
         * The message never changes, so detail about the failure must come from cause. For
         * example, TimeOut(e).message is "connection timed out" whatever e says.
         */
        class TimeOut(cause: Throwable) : ConnectivityError("connection timed out", cause)
        /**
         * Passes the cause through unchanged. The message text is fixed and includes nothing taken
         * from the cause.
         */
        class NoConnection(cause: Throwable) : ConnectivityError("failed to connect to ic_transaction", cause)
        /**
         * This leaf differs from its two siblings only by type and message. A handler that treats
         * all connectivity failures alike can match ConnectivityError instead of each leaf.
         */
        class SSLError(cause: Throwable) : ConnectivityError("ssl error", cause)
    }

    /**
     * key, msgTitle, msgUser, errors and code become public read-only properties. msgUser is also
     * passed up as the exception message, so message and msgUser return the same string: a leaf
     * built with msgUser "x" reports message "x". errors maps each string key to a list of strings
     * and may be empty. Nothing here checks the values against the leaf type chosen, so code and
     * type come only from what the builder passes.
     */
    sealed class ServerError(
        val key: String,
        val msgTitle: String,
        val msgUser: String,
        msgDev: String,
        val errors: Map<String, List<String>>,
        cause: Throwable?,
        val code: Int
    ) : NetworkError(msgUser, cause) {

        /**
         * Each leaf from here to Unknown forwards its seven arguments to ServerError in the same
         * order and declares nothing of its own. The leaves name the cause parameter
         * causeException, but it still lands in Throwable.cause.
         */
        class InvalidToken(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Leaves add no members, so telling this one apart from the others needs an is check or a
         * when branch on the type. Comparing field values cannot tell two leaves apart.
         */
        class BadCredentials(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class WrongVerificationCode(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Like every server leaf, its cause may be null, so a handler that logs or unwraps cause
         * must allow for its absence.
         */
        class ServerCrash(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * code is whatever the builder passes, since no leaf fixes its own value. A NotFound can
         * therefore hold any integer code.
         */
        class NotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorUserNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorLoginOrPassword(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterLoginExist(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterEmailExist(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * The parameters are positional, and msgTitle and msgUser are both String, so swapping
         * them at a call site still compiles. Named arguments avoid that mix-up.
         */
        class ErrorConfirmPhoneEmptyCode(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneEmpty(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneSaveError(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneWrongCode(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneSmsTimeoutLeft(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneSmsTimeoutNotPass(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorConfirmPhoneSendSms(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Each leaf is a final class by Kotlin default, so no subtype can refine it. New variants
         * must be added as siblings inside ServerError.
         */
        class ErrorInvitedUserNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class TransactionNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ConfirmNotNeeded(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Shares its shape with ServerCrash, but the two have no common parent below ServerError.
         * A handler that treats both alike has to list both branches.
         */
        class InternalServerError(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ConfirmTryLimit(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class InvalidConfirmCode(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class AlreadyConfirmed(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * A when over ServerError without an else branch must name every leaf declared here,
         * including AuthError's subtree and Unknown, or it will not compile as an exhaustive
         * expression.
         */
        class ErrorRegisterLoginTooLong(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterLoginTooShort(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferNotAvailable(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterLoginInvalid(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class SendSmsLimit(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * errors is the only collection field. One instance can carry several messages under one
         * key, for example a single key mapped to two strings, and an empty map is equally valid.
         */
        class ParameterWrongFormat(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class TransactionDeclined(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class NeedPhoneConfirm(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ReceiverNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorCountryNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorCityNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorCashbackIndustriesTimeNotPass(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorPasswordsMissmatch(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorPasswordFormat(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorOldPassword(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Leaves are not data classes, so no copy, equals or toString is generated over the
         * fields. toString comes from Throwable and shows the class name and message, which here
         * is msgUser.
         */
        class ErrorCodedateExist(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorCodewordExist(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorInvitedUserIncorrect(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorUpdateUserEncryptingError(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorInvitedUserRead(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorUserSave(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterInviterNotFound(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorPhoneExists(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * All stored fields are vals, so a handler cannot change an instance's values once it is
         * built. Different text needs a new instance.
         */
        class LittleTimeHasPassedToResendConfirmCode(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Like every leaf, this is a plain exception that captures a stack trace in its
         * constructor. Creating one without throwing it still records where it was built.
         */
        class ErrorTransferMinAmount(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferNotEnoughBalance(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferPaypassInvalid(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferPropValidation(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferPropEmpty(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorTransferNotVisaCard(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterEmailNotSupport(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        class ErrorRegisterEmailInvalid(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * This is the last of the uniform leaves before AuthError. A leaf added here must repeat
         * the same seven-parameter signature to pass its values through.
         */
        class ErrorEmailIsBounced(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

        /**
         * Takes no arguments and hands ServerError fixed values: blank key, title and user text,
         * an empty errors map, no cause and code 0. Its message carries nothing from a response,
         * so handlers must react to the type rather than to msgUser or code. Because it is sealed
         * and nested, a when over ServerError must cover it, or its single leaf, as a case.
         */
        sealed class AuthError : ServerError("", "", "", "", emptyMap(), null, 0) {
            // Holds no state of its own, so any two instances carry the same field values and
            // differ only in stack trace and identity. Compare by type rather than by equals,
            // which is inherited from Throwable and so is identity-based.
            class InvalidRefreshToken : AuthError()
        }

        /**
         * The catch-all leaf has the same shape as the named ones. It is a regular subclass rather
         * than an else branch, so whatever builds server errors must construct it explicitly, and
         * a when still needs its own branch for it.
         */
        class Unknown(
            key: String,
            msgTitle: String,
            msgUser: String,
            msgDev: String,
            errors: Map<String, List<String>>,
            causeException: Throwable?,
            code: Int
        ) : ServerError(key, msgTitle, msgUser, msgDev, errors, causeException, code)

    }
}
