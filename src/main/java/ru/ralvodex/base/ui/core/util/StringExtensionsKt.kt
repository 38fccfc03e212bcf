/*
 * Maps thrown errors to the error models of the withdraw, transfer and QR-registration flows. Also
 * formats amounts and percentages as text with a space for grouping and a comma for decimals, and
 * turns card and card-order statuses into UI models and string resources, alongside small
 * Conductor, keyboard, link and Rx helpers. An error travels from any Throwable through
 * toRegisterSendServerError, which unwraps the first cause of a CompositeException and sends
 * server errors to the key switch, and only then becomes a ManualRegisterError. Every money and
 * percent formatter here goes through formatFloat; the Long variants then force two fraction
 * digits and the currency functions add a symbol. The @JvmName wrappers near the end give Java
 * callers distinct names where an extension and a same-named top-level function would compile to
 * the same static JVM signature.
 */
@file:JvmName("StringExtensionsKt")

package ru.ralvodex.base.ui.core.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import authentication.NextScreenAfterAuth
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.SendFeedbackRequestNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.entities.PromotionSM
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawAvailablePaypassException
import ru.ralvodex.switips.registery.purchase.error.R
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException
import ru.ralvodex.switips.ui.accept.ManualRegisterError
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField
import ru.ralvodex.switips.ui.balance.balance.WithdrawAvailableError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.cards.CardsUM
import ru.ralvodex.switips.ui.core.mappers.countryNmToDomain
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.showThemedError
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader
import toothpick.Scope
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Success is checked before loading, and any other state is treated as an error, of which only the
 * message string survives. The content and loading states carry Unit, so nothing else is lost.
 */
fun LceStateGeneric<Unit, CalculateTransferError>.toLceStateUi(): LceStateGeneric<Unit, String> {
    return if (isSuccess) {
        LceStateGeneric.content(Unit)
    } else if (isLoading()) {
        LceStateGeneric.loading(Unit)
    } else {
        LceStateGeneric.error(error().message)
    }
}

/**
 * Same as formatFloat, but always keeps two fraction digits: "1234.00" gives "1 234" from
 * formatFloat, then "1 234,00" here, while "1234.5" stays "1 234,50".
 */
fun formatFloatLong(value: String): StringBuilder {
    val result = formatFloat(value)
    // formatFloat only drops the comma when the fraction was ",00", so a missing comma means the
    // fraction has to be put back.
    if (result.lastIndexOf(',') == -1) {
        result.append(",00")
    }
    return result
}

/**
 * The three outcomes are checked in order, and the first match wins.
 */
fun Throwable.toWithdrawAvailableError(resourceReader: ResourceReader): WithdrawAvailableError {
    // The key comparison here is exact and case-sensitive, unlike keyEq and hasKeyEq. Only this
    // key sets payPassLimit and passes on the server's own title and message.
    return if (this is NetworkError.ServerError && key == "limitPayPassword") {
        WithdrawAvailableError(
            msgTitle,
            msgUser,
            payPassLimit = true
        )
    } else if (this is WithdrawAvailablePaypassException) {
        // This exception yields an error with empty title and message and the constructor's
        // defaults for the rest.
        WithdrawAvailableError("", "")
    } else {
        // Any other throwable gets an empty title, the generic UI message from errorToUiMessage
        // and true as the third argument.
        WithdrawAvailableError(
            "",
            errorToUiMessage(resourceReader),
            true
        )
    }
}

/**
 * Builds the error in a nullable val so that every unmatched case falls through to the single
 * "unknown" fallback at the end.
 */
fun Throwable.toCalculateTransferError(resourceReader: ResourceReader): CalculateTransferError {
    val error = if (this is NetworkError) {
        val msg = errorToUiMessage(resourceReader)
        // The server case keeps the server's key and field errors; a connectivity failure gets the
        // key "unknown" and an empty error map.
        when (this) {
            is NetworkError.ServerError -> CalculateTransferError(
                key,
                msg,
                errors
            )
            is NetworkError.ConnectivityError -> CalculateTransferError(
                "unknown",
                errorToUiMessage(resourceReader),
                emptyMap()
            )
        }
    } else if (this is CompositeException) {
        // Only the first inner exception is mapped, recursively, so a nested CompositeException is
        // unwrapped too; any further causes are ignored.
        this.exceptions[0].toCalculateTransferError(resourceReader)
    } else {
        null
    }
    // Reached for every throwable that is neither a NetworkError nor a CompositeException, giving
    // key "unknown", the generic message and no field errors.
    return error ?: CalculateTransferError("unknown", errorToUiMessage(resourceReader), emptyMap())
}

/**
 * Returns the purchase-screen ManualRegisterError, which is a different type from the imported
 * ManualRegisterError that toSendQrError returns.
 */
fun Throwable.toManualRegisterError(resourceReader: ResourceReader):
        ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError {
    return ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError.fromServerError(toRegisterSendServerError(resourceReader))
}

/**
 * Extensions resolve on the static type, so this receiver calls the server-error overload of
 * toRegisterSendServerError directly. The outcome matches the Throwable overload, which delegates
 * server errors to the same function.
 */
fun NetworkError.ServerError.toManualRegisterError(resourceReader: ResourceReader):
        ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError {
    return ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError.fromServerError(toRegisterSendServerError(resourceReader))
}

/**
 * The resourceReader must be an AndroidResourceReader, because the connectivity and fallback
 * branches cast it; any other implementation fails with ClassCastException.
 */
fun Throwable.toRegisterSendServerError(resourceReader: ResourceReader): RegisterSendServerError {
    val error = if (this is NetworkError) {
        when (this) {
            is NetworkError.ServerError -> this.toRegisterSendServerError(resourceReader)
            is NetworkError.ConnectivityError -> RegisterSendServerError(
                (resourceReader as AndroidResourceReader).getString(R.string.qr_core_error_unknown_title),
                this.errorToUiMessage(resourceReader),
                R.string.qr_core_error_unknown_ok,
                code = -1,
                key = "null"
            )
        }
    } else if (this is CompositeException) {
        // As in toCalculateTransferError, only the first cause of a composite failure decides the
        // result.
        this.exceptions[0].toRegisterSendServerError(resourceReader)
    } else {
        null
    }

    // The fallback has a title from resources, the internal-server-error message, repeat and
    // report buttons, both flags true, code -1 and the literal string "null" as key.
    return error ?: RegisterSendServerError(
        (resourceReader as AndroidResourceReader).getString(R.string.qr_core_error_unknown_title),
        resourceReader.getString(R.string.qr_core_error_internal_server_error_message),
        R.string.qr_core_error_internal_server_error_repeat,
        R.string.qr_core_error_internal_server_error_report,
        true,
        true,
        -1,
        "null"
    )
}

/**
 * Maps any throwable to the accept-screen ManualRegisterError by first building a
 * RegisterSendServerError.
 */
fun Throwable.toSendQrError(resourceReader: ResourceReader): ManualRegisterError {
    val currentError = this.toRegisterSendServerError(resourceReader)

    // Only a server error whose code is partnerNotFound yields this key, and it becomes the
    // send-QR-invalid error. Every other error goes through fromRegisterError.
    return if (currentError.key.keyEq("partnerNotFound")) {
        // Passes on the server's code, title and message unchanged.
        ManualRegisterError.ofSendQRCodeInvalid(
            currentError.code,
            currentError.title,
            currentError.message
        )
    } else {
        ManualRegisterError.fromRegisterError(currentError)
    }
}

/**
 * Unlike the Throwable overload, this one has no partnerNotFound branch, so every key, that one
 * included, goes through fromRegisterError.
 */
fun NetworkError.ServerError.toSendQrError(resourceReader: ResourceReader): ManualRegisterError {
    return ManualRegisterError.fromRegisterError(toRegisterSendServerError(resourceReader))
}

/**
 * Picks the dialog buttons and flags from the server key, and most branches keep the server's own
 * title and message. The partnerNeedConfirmQR branch instead reads its title from a string
 * resource, which needs an AndroidResourceReader. One-button branches set isPositiveForRepeat by
 * name, while two-button branches pass two booleans by position. An unknown key gets a single OK
 * button, the same as manualQrRequireImage.
 */
fun NetworkError.ServerError.toRegisterSendServerError(resourceReader: ResourceReader): RegisterSendServerError {
    // Both the key and each literal are lower-cased, so matching ignores case: "QRTIMELIMIT"
    // matches "qrTimeLimit" and is returned as key "QRTIMELIMIT".
    return when (this.key.toLowerCase()) {
        "sendQRCodeInvalid".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_send_qr_code_invalid_repeat,
                R.string.qr_core_error_send_qr_code_invalid_report,
                true,
                true,
                this.code,
                this.key.toUpperCase()
            )
        }
        "formatQRCodeInvalid".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_send_qr_code_invalid_repeat,
                R.string.qr_core_error_send_qr_code_invalid_report,
                true,
                true,
                this.code,
                this.key.toUpperCase()
            )
        }
        "partnerNotFound".toLowerCase() -> {
            // This branch alone keeps the mixed-case literal as key instead of the upper-cased
            // server key. toSendQrError still finds it because keyEq ignores case.
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_partner_not_found_confirmation_ok,
                isPositiveForRepeat = false,
                code = this.code,
                key = "partnerNotFound"
            )
        }
        "qrTimeLimit".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_send_time_limit_repeat,
                isPositiveForRepeat = true,
                code = this.code,
                key = this.key.toUpperCase()
            )
        }
        "qrManualInputRestricted".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_send_manual_input_restricted_scan_repeat,
                R.string.qr_core_error_send_manual_input_restricted_cansel,
                false,
                false,
                this.code,
                this.key.toUpperCase()
            )
        }
        "qrCodeExists".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_qr_code_exists_repeat,
                R.string.qr_core_error_qr_code_exists_report,
                true,
                true,
                this.code,
                this.key.toUpperCase()
            )
        }
        "qrCodeNotActual".toLowerCase() -> {
            RegisterSendServerError(
                this.msgTitle,
                this.msgUser,
                R.string.qr_core_error_qr_code_not_actual_repeat,
                R.string.qr_core_error_qr_code_not_actual_cancel,
                true,
                false,
                this.code,
                this.key.toUpperCase()
            )
        }
        "partnerNeedConfirmQR".toLowerCase() -> RegisterSendServerError(
            (resourceReader as AndroidResourceReader).getString(R.string.qr_core_error_qr_partner_need_confirm_qr_title),
            this.msgUser,
            R.string.qr_core_error_qr_partner_need_confirm_qr,
            R.string.qr_core_error_qr_partner_need_confirm_qr_cancel,
            false,
            false,
            this.code,
            this.key.toUpperCase()
        )
        "terminalNotFound".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_terminal_not_found_ok,
            isPositiveForRepeat = false,
            code = this.code,
            key = this.key.toUpperCase()
        )
        "sendBackendError".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_send_backend_error_ok,
            isPositiveForRepeat = false,
            code = this.code,
            key = this.key.toUpperCase()
        )
        "qrCodeError".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_qr_code_error_repeat,
            R.string.qr_core_error_qr_code_error_report,
            true,
            true,
            this.code,
            this.key.toUpperCase()
        )
        "InternalServerError".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_internal_server_error_repeat,
            R.string.qr_core_error_internal_server_error_report,
            true,
            true,
            this.code,
            this.key.toUpperCase()
        )
        "qrManualInputRequireImage".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_qr_manual_input_require_image_repeat,
            isPositiveForRepeat = true,
            code = this.code,
            key = this.key.toUpperCase()
        )
        "manualQrRequireImage".toLowerCase() -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_unknown_ok,
            isPositiveForRepeat = false,
            code = this.code,
            key = this.key.toUpperCase()
        )
        else -> RegisterSendServerError(
            this.msgTitle,
            this.msgUser,
            R.string.qr_core_error_unknown_ok,
            isPositiveForRepeat = false,
            code = this.code,
            key = this.key.toUpperCase()
        )
    }
}

/**
 * Rounds half up to two places before formatting, so 12.345 becomes "12.35" and then "12,35%",
 * while 5 becomes "5.00" and then "5%".
 */
fun formatPercent(value: BigDecimal): String {
    val v = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    return "${formatFloat(v)}%"
}

/**
 * The receiver version has the same JVM signature as formatMoneyLong(String, String), so it needs
 * a distinct JVM name.
 */
@JvmName("formatMoneyLongOf") fun String.formatMoneyLong(currency: String) = formatMoneyLong(this, currency)

/**
 * Known codes get a symbol after a space; any other code is appended as it is, so ("1500", "USD")
 * gives "1 500,00 $" and ("1500", "GBP") gives "1 500,00 GBP". The same table appears in
 * formatMoney and currencySymbol.
 */
fun formatMoneyLong(amount: String, currency: String): String {
    return when (currency) {
        "RUB" -> (formatFloatLong(amount).append(" \u20BD")).toString()
        "BYN" -> (formatFloatLong(amount).append(" Br")).toString()
        "EUR" -> (formatFloatLong(amount).append(" \u20AC")).toString()
        "USD" -> (formatFloatLong(amount).append(" \$")).toString()
        "UAH" -> (formatFloatLong(amount).append(" \u20B4")).toString()
        "KZT" -> (formatFloatLong(amount).append(" \u20B8")).toString()
        else -> formatFloatLong(amount).append(" $currency").toString()
    }
}

/**
 * Renamed on the JVM for the same signature clash as formatMoneyLongOf.
 */
@JvmName("formatDecimalMoneyOf") fun BigDecimal.formatDecimalMoney(currency: String) = formatDecimalMoney(this, currency)

/**
 * Rounds half up to cents and then uses the short formatMoney, so 10.005 RUB becomes "10.01" and
 * then "10,01 ₽", while 10 RUB becomes "10 ₽".
 */
fun formatDecimalMoney(amount: BigDecimal, currency: String): String {
    return formatMoney(
        amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
        currency
    )
}

/**
 * Keeps the pairs whose first element equals eventNum and emits their second element. The type
 * parameter is not reified, so the cast checks nothing here, and a wrong type fails later where
 * the value is used. In RxJava 2 a null value makes map emit a NullPointerException error.
 */
inline fun <EvValue> Observable<out Pair<Int, Any?>>.filterEvents(eventNum: Int): Observable<EvValue> {
    return filter { (num, _) ->
        num == eventNum
    }.map { (_, value) ->
        @Suppress("UNCHECKED_CAST")
        value as EvValue
    }
}

/**
 * Does nothing when the controller has no view, for example before its view is created or after it
 * is destroyed.
 */
fun Controller.showShortError(
    message: String,
    dismissListener: () -> Unit = {}
) {
    // The snackbar is anchored to the controller's own view and styled by showThemedError, which
    // also receives the dismiss callback.
    view?.let {
        val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
        snackbar.showThemedError(dismissListener)
    }
}

/**
 * Fades in over 300 ms on push and out over 200 ms on pop.
 */
fun fadeTransaction(controller: Controller): RouterTransaction {
    return RouterTransaction.with(controller)
        .pushChangeHandler(FadeChangeHandler(300L))
        .popChangeHandler(FadeChangeHandler(200L))
}

/**
 * The timing is the reverse of fadeTransaction: 300 ms when popping and 200 ms when pushing;
 * horizontalChangeHandler uses the same rule.
 */
fun verticalChangeHandler(isPop: Boolean): VerticalChangeHandler {
    return VerticalChangeHandler(if (isPop) 300L else 200L)
}

fun horizontalChangeHandler(isPop: Boolean): HorizontalChangeHandler {
    return HorizontalChangeHandler(if (isPop) 300L else 200L)
}

/**
 * Normalizes a decimal string to grouped text with a comma separator and at most two fraction
 * digits, which are truncated rather than rounded. An all-zero fraction is dropped. Examples:
 * "1234.50" gives "1 234,50", "1234.00" gives "1 234" and "12.349" gives "12,34".
 */
fun formatFloat(value: String): StringBuilder {
    val maxRandCapacity = 2
    var outputBuilder = StringBuilder(value.length + maxRandCapacity)

    // Turning dots into commas means either character is accepted as the decimal separator on
    // input.
    outputBuilder.append(value.replace('.', ','))

    // The last comma counts as the separator. Without one, indexOfDel is -1 and numSymbolsAfterDel
    // is the whole length, but both are then used only behind indexOfDel != -1 checks.
    var indexOfDel = outputBuilder.lastIndexOf(',')
    var numSymbolsAfterDel = outputBuilder.lastIndex - indexOfDel

    // a fractional part made only of zeros is dropped together with the separator
    var needsTrimAfterDel = indexOfDel != -1
    loop@ for (i in indexOfDel + 1 until outputBuilder.length) {
        if (outputBuilder[i] != '0') {
            needsTrimAfterDel = false
            break@loop
        }
    }
    if (needsTrimAfterDel) {
        outputBuilder.delete(indexOfDel, outputBuilder.length)
    }

    // Cuts everything after the second fraction digit: "12,349" has its separator at index 2, so
    // characters from index 5 on are deleted.
    if (indexOfDel != -1 && indexOfDel + maxRandCapacity + 1 <= outputBuilder.length) {
        outputBuilder.delete(indexOfDel + maxRandCapacity + 1, outputBuilder.length)
    }

    // A plain (not currency) pattern with exactly two fraction digits, so that every runtime groups
    // with groupingSeparator (a currency format groups with the monetary one on the JVM). The
    // symbols then use a space for grouping and a comma for decimals.
    val df = DecimalFormat("#,##0.00")
    val symbols = DecimalFormatSymbols()
    symbols.currencySymbol = ""
    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = ','
    df.decimalFormatSymbols = symbols

    val unformatted = outputBuilder.toString().replace(',', '.')
    // The pattern always yields two fraction digits, for example 1234.0 becomes "1 234,00".
    val amount = df.format(unformatted.toDouble()).trim()
    val builder = StringBuilder(amount)
    // Applies only when the input had a separator with fewer than two digits after it; padding is
    // added only while the formatted text is no longer than the unformatted one.
    if (indexOfDel != -1) {
        // is this amount has cents part less then 2 digits
        if (numSymbolsAfterDel < 2) {
            for (i in 0 until (2 - numSymbolsAfterDel)) {
                // a one-digit number whose zero fraction was trimmed gets no padding
                val isTrimmedSingleDigit = numSymbolsAfterDel == 1 && indexOfDel == 1 &&
                        !unformatted.contains(".") && !unformatted.contains(",")
                if (!isTrimmedSingleDigit && builder.length <= unformatted.length) {
                    builder.append("0")
                }
            }
        }
    }
    // The grouping separator is a space, so the only comma is the decimal one, and removing ",00"
    // just drops a zero fraction: "1 234,00" becomes "1 234".
    outputBuilder = StringBuilder(builder.toString().replace(",00", ""))
    return outputBuilder
}

/**
 * Short-form counterpart of formatMoneyLong: a zero fraction is dropped, so ("1500", "RUB") gives
 * "1 500 ₽".
 */
fun formatMoney(amount: String, currency: String): String {
    return when (currency) {
        "RUB" -> (formatFloat(amount).append(" \u20BD")).toString()
        "BYN" -> (formatFloat(amount).append(" Br")).toString()
        "EUR" -> (formatFloat(amount).append(" \u20AC")).toString()
        "USD" -> (formatFloat(amount).append(" \$")).toString()
        "UAH" -> (formatFloat(amount).append(" \u20B4")).toString()
        "KZT" -> (formatFloat(amount).append(" \u20B8")).toString()
        else -> formatFloat(amount).append(" $currency").toString()
    }
}

/**
 * Compares two keys ignoring case by upper-casing both; it is used to match server error keys,
 * which come back in mixed or upper case.
 */
infix fun String.keyEq(checkKey: String) = this.toUpperCase() == checkKey.toUpperCase()
/**
 * The five known statuses each map to a fixed string; UNKNOWN carries the raw server value.
 */
fun CardOrder.Status.asText(context: Context): String {
    return when (this) {
        CardOrder.Status.NEW -> context.getString(ru.ralvodex.switips.ui.cards.R.string.order_info_status_new)
        CardOrder.Status.IN_PROGRESS -> context.getString(ru.ralvodex.switips.ui.cards.R.string.order_info_status_in_progress)
        CardOrder.Status.DECLINE -> context.getString(ru.ralvodex.switips.ui.cards.R.string.order_info_status_decline)
        CardOrder.Status.FAILED -> context.getString(ru.ralvodex.switips.ui.cards.R.string.order_info_status_failed)
        CardOrder.Status.COMPLETE -> context.getString(ru.ralvodex.switips.ui.cards.R.string.order_info_status_complete)
        is CardOrder.Status.UNKNOWN ->
            if (value.isEmpty()) {
                // An empty raw value uses the text without a placeholder; otherwise the value is
                // formatted into the unknown-status string.
                context.getString(ru.ralvodex.switips.ui.cards.R.string.unknown_status_without_value)
            } else {
                context.getString(ru.ralvodex.switips.ui.cards.R.string.unknown_status, value)
            }
    }
}

/**
 * A one-to-one mapping in which UNKNOWN keeps its raw value. The when has no else, so a new status
 * needs a branch here and in the order mapping below.
 */
fun Card.Status.toUiModel(): CardsUM.CardUM.StatusUM {
    return when (this) {
        Card.Status.NEW_AT_PERSON -> CardsUM.CardUM.StatusUM.NEW_AT_PERSON
        Card.Status.NEW_NOT_PERSON -> CardsUM.CardUM.StatusUM.NEW_NOT_PERSON
        Card.Status.WAIT -> CardsUM.CardUM.StatusUM.WAIT
        Card.Status.ACTIVE -> CardsUM.CardUM.StatusUM.ACTIVE
        Card.Status.ANNULLED -> CardsUM.CardUM.StatusUM.ANNULLED
        Card.Status.BLOCKED -> CardsUM.CardUM.StatusUM.BLOCKED
        Card.Status.CLOSED -> CardsUM.CardUM.StatusUM.CLOSED
        is Card.Status.UNKNOWN -> CardsUM.CardUM.StatusUM.UNKNOWN(value)
    }
}

fun CardOrder.Status.toUiModel(): CardsUM.CardOrderUM.StatusUM {
    return when (this) {
        CardOrder.Status.NEW -> CardsUM.CardOrderUM.StatusUM.NEW
        CardOrder.Status.IN_PROGRESS -> CardsUM.CardOrderUM.StatusUM.IN_PROGRESS
        CardOrder.Status.DECLINE -> CardsUM.CardOrderUM.StatusUM.DECLINE
        CardOrder.Status.FAILED -> CardsUM.CardOrderUM.StatusUM.FAILED
        CardOrder.Status.COMPLETE -> CardsUM.CardOrderUM.StatusUM.COMPLETE
        is CardOrder.Status.UNKNOWN -> CardsUM.CardOrderUM.StatusUM.UNKNOWN(value)
    }
}

/**
 * The arguments are positional and must stay in the CardUM constructor's order.
 */
fun Card.toUiModel(): CardsUM.CardUM = CardsUM.CardUM(
    cardHolderName,
    expiryMonth,
    expiryYear,
    pan,
    currency,
    status.toUiModel()
)

fun CardOrder.toUiModel(): CardsUM.CardOrderUM {
    return CardsUM.CardOrderUM(
        date,
        number,
        status.toUiModel(),
        formUrl
    )
}

/**
 * Returns the last four characters, or the whole PAN when it is shorter: "1234567890123456" gives
 * "3456" and "12" gives "12".
 */
fun Card.last4Pan() = if (pan.length < 4) pan else pan.substring(pan.length - 4)

/**
 * Reads the calendar's own fields, so the result is in that calendar's time zone and its
 * milliseconds are dropped.
 */
fun Calendar.toLocalDateTime(): LocalDateTime {
    // Calendar months start at 0, hence the + 1: January is 0 and becomes month 1.
    val date = LocalDate.of(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    val time = LocalTime.of(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))
    return LocalDateTime.of(date, time)
}

/**
 * A city keeps its country's id, while a country uses its own id as both location id and country
 * id; the last two fields are always null.
 */
val FullLocation.location: Location
    get() = when (this) {
        is FullLocation.City -> Location(name, id, countryId, LocationType.CITY, null, null)
        is FullLocation.Country -> Location(name, id, id, LocationType.COUNTRY, null, null)
    }

/**
 * The resource string must take one format argument, which receives the long money text, for
 * example "1 500,00 ₽".
 */
fun Resources.getMoneyString(resId: Int, amount: String, currency: String): String {
    return getString(resId, formatMoneyLong(amount, currency))
}

/**
 * Always shows two fraction digits, through formatMoneyLong.
 */
fun Balance.formattedAvailable(): CharSequence = formatMoneyLong(available, currency)

/**
 * Only four countries have a name resource.
 */
fun PurchaseCountry.countryNameRes(): Int {
    return when (this) {
        PurchaseCountry.RUSSIA -> ru.ralvodex.switips.ui.balance.R.string.select_coutry_russia
        PurchaseCountry.BELARUSSIA -> ru.ralvodex.switips.ui.balance.R.string.select_coutry_belorussia
        PurchaseCountry.UKRAINE -> ru.ralvodex.switips.ui.balance.R.string.select_coutry_ukraine
        PurchaseCountry.KAZAKHSTAN -> ru.ralvodex.switips.ui.balance.R.string.select_coutry_kazakhstan
        // Callers must filter out UNKNOWN first, or they get this IllegalArgumentException.
        PurchaseCountry.UNKNOWN -> throw IllegalArgumentException("Can not determine name for UNKNOWN purchase country")
    }
}

/**
 * Covers both card and order statuses in one type; the receiver may be null.
 */
fun Card2.Status?.statusTitleRes(): Int {
    return when (this) {
        Card2.Status.NewNotPerson -> ru.ralvodex.switips.ui.cards.R.string.new_not_person_text
        Card2.Status.Wait -> ru.ralvodex.switips.ui.cards.R.string.wait_text
        Card2.Status.NewAtPerson -> ru.ralvodex.switips.ui.cards.R.string.new_at_person_text
        Card2.Status.Active -> ru.ralvodex.switips.ui.cards.R.string.active_text
        Card2.Status.Blocked -> ru.ralvodex.switips.ui.cards.R.string.blocked_text
        Card2.Status.Annuled -> ru.ralvodex.switips.ui.cards.R.string.annuled_text
        Card2.Status.Closed -> ru.ralvodex.switips.ui.cards.R.string.closed_text
        Card2.Status.Unknown -> ru.ralvodex.switips.ui.cards.R.string.empty
        Card2.Status.New -> ru.ralvodex.switips.ui.cards.R.string.order_info_status_new
        Card2.Status.InProgress -> ru.ralvodex.switips.ui.cards.R.string.order_info_status_in_progress
        Card2.Status.Decline -> ru.ralvodex.switips.ui.cards.R.string.order_info_status_decline
        Card2.Status.Failed -> ru.ralvodex.switips.ui.cards.R.string.order_info_status_failed
        Card2.Status.Complete -> ru.ralvodex.switips.ui.cards.R.string.order_info_status_complete
        // A missing status gets its own text, distinct from Unknown, which maps to the empty
        // string resource.
        null -> ru.ralvodex.switips.ui.cards.R.string.not_framed
    }
}

/**
 * True when any rule of any field is unsatisfied; an empty map, or fields with empty result lists,
 * count as no errors.
 */
fun Map<SignUpInputField, List<ValidationRuleResult>>.hasErrors() = entries.any { (_, results) ->
    results.any { !it.isSatisfied }
}

@JvmName("hasErrorsOf")
fun hasErrors(validationState: Map<SignUpInputField, List<ValidationRuleResult>>) = validationState.hasErrors()

/**
 * The same symbol table as formatMoney, returned without an amount; an unknown code comes back
 * unchanged.
 */
fun currencySymbol(currency: String): String = when (currency) {
    "RUB" -> "\u20BD"
    "BYN" -> "Br"
    "EUR" -> "\u20AC"
    "USD" -> "\$"
    "UAH" -> "\u20B4"
    "KZT" -> "\u20B8"
    else -> currency
}

/**
 * Exactly 0.0 gives an empty string. Below 1000 the raw value goes to the metre format, below
 * 100000 it is divided by 1000 for the km format (2500.0 gives 2.5), and above that a fixed text
 * with no number is used.
 */
fun distanceText(distance: Double, resourceReader: ResourceReader): String {
    return if (distance == 0.0) {
        ""
    } else if (distance < 1000) {
        (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.ui.core.R.string.distance_formater_m_2, distance)
    } else if (distance < 100000) {
        (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.ui.core.R.string.distance_formater_km_2, distance / 1000)
    } else {
        (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.ui.core.R.string.distance_formater_long_way_2)
    }
}

/**
 * Lets the first item through and drops any item that arrives within the next second, for example
 * repeated taps.
 */
fun <T> Observable<T>.oncePerViewBind(): Observable<T> {
    return this.throttleFirst(1, TimeUnit.SECONDS)
}

// Turns the text between the first and the last '_' into a link and removes the underscores
fun setUnderscoreLink(view: TextView, url: String) {
    val srcText = view.text
    val start = srcText.indexOf('_')
    val end = srcText.lastIndexOf('_')
    if (start != -1 && end != -1 && start < end) {
        val spannable = SpannableString(srcText.filter { it != '_' })
        // After the underscores are removed, the link starts at start and ends at end less the
        // underscores before end. For example, "Read _terms_ now" links "terms". With fewer than
        // two underscores the text is left unchanged.
        spannable.setSpan(URLSpan(url), start, end - srcText.subSequence(0, end).count { it == '_' }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // CharSequence.filter builds plain text, so any spans the view's text already had are
        // replaced by this single link.
        view.text = spannable
        // Without a link movement method the URLSpan is drawn but does not respond to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Every branch returns a value the router builds, and the caller decides when to invoke it.
 */
fun NextScreenAfterAuth.toCommand(
    router: Router<SwitipsRoute, in RouteContext>,
    scope: Scope,
    model: PinCodeModel?): () -> Unit {
    return when (this) {
        NextScreenAfterAuth.MainScreen -> router.pushReplacement(
            SwitipsRoute.homeScreen(),
            RouteContext(null, RouterTransitionType.Fade)
        )
        NextScreenAfterAuth.PayPassSetupScreen ->
            router.pushAndRemoveUntil(SwitipsRoute.PaypassSetupScreen(false), null) { true }
        NextScreenAfterAuth.PayPassRestoreScreen ->
            router.pushAndRemoveUntil(SwitipsRoute.PaypassRestoreScreen, null) { true }
        // The block's value is the command from router.pop().
        NextScreenAfterAuth.PinClear -> {
            // The PIN is disabled as soon as toCommand is called, before the returned command
            // runs; a null model skips this step.
            model?.disablePinCode()
            router.pop()
        }
    }
}

/**
 * The extension and the top-level distanceText compile to the same static JVM signature, hence the
 * distinct name; the wrappers below rename for the same reason.
 */
@JvmName("distanceTextExt") fun Double.distanceText(resourceReader: ResourceReader) = distanceText(this, resourceReader)

@JvmName("getMoneyStringOf") fun getMoneyString(resources: Resources, resId: Int, amount: String, currency: String) = resources.getMoneyString(resId, amount, currency)

/**
 * The balance name only delegates to toManualRegisterError, so both give the same result.
 */
fun Throwable.toBalanceManualRegisterError(resourceReader: ResourceReader) = toManualRegisterError(resourceReader)

/**
 * Top-level form of the balance mapping, renamed on the JVM to avoid the clash with the extension
 * above.
 */
@JvmName("toBalanceManualRegisterErrorOf") fun toBalanceManualRegisterError(error: Throwable, resourceReader: ResourceReader) = error.toManualRegisterError(resourceReader)

fun NetworkError.ServerError.toBalanceManualRegisterErrorByCode(resourceReader: ResourceReader) = toManualRegisterError(resourceReader)

@JvmName("toBalanceManualRegisterErrorByCodeOf") fun toBalanceManualRegisterErrorByCode(error: NetworkError.ServerError, resourceReader: ResourceReader) = error.toManualRegisterError(resourceReader)

fun CardOrder.Status.cardOrderStatusText(context: Context) = asText(context)

@JvmName("cardOrderStatusTextOf") fun cardOrderStatusText(status: CardOrder.Status, context: Context) = status.asText(context)

fun Card.cardToUiModel() = toUiModel()

@JvmName("cardToUiModelOf") fun cardToUiModel(card: Card) = card.toUiModel()

fun CardOrder.cardOrderToUiModel() = toUiModel()

@JvmName("cardOrderToUiModelOf") fun cardOrderToUiModel(order: CardOrder) = order.toUiModel()

@JvmName("getLocationOf") fun getLocation(location: FullLocation) = location.location

/**
 * Renamed because the extension and hideKeyboard(Activity) would share a JVM signature.
 */
@JvmName("hideKeyboardExt") fun Activity.hideKeyboard() = hideKeyboard(this)

/**
 * The keyboard is hidden through the window token of the given view, with no flags.
 */
fun hideKeyboard(context: Context, focusedView: View) {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
}

fun hideKeyboard(activity: Activity) {
    // When nothing has focus, a new View created on the spot stands in for the focused view.
    hideKeyboard(activity, activity.currentFocus ?: View(activity))
}

/**
 * The same case-insensitive comparison as keyEq, applied to the server error's key.
 */
fun NetworkError.ServerError.hasKeyEq(checkKey: String) = this.key.toUpperCase() == checkKey.toUpperCase()
