/*
 * Gathers stateless helpers for an Android app behind one Kotlin object: mapping failures to UI
 * error models, null checks during model mapping, enum conversion, overflow-checked arithmetic,
 * HTTP method tests, view and snackbar helpers, and a thread factory. The error helpers funnel
 * through toRegisterSendServerError, which unwraps network and composite failures and falls back
 * to a generic server error. Several helpers cast the passed ResourceReader to
 * AndroidResourceReader, so callers must pass that implementation. The only shared mutable state
 * is the two volatile scheduler hook fields.
 */
package io.fabric.sdk.android.services.common

import androidx.core.content.res.ResourcesCompat
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong
import kotlin.NotImplementedError
import kotlin.jvm.Volatile
import kotlin.jvm.functions.Function0
import ru.ralvodex.base.core.util.DataMappingException
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawAvailablePaypassException
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException
import ru.ralvodex.switips.ui.accept.ManualRegisterError
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField
import ru.ralvodex.switips.ui.authentication.signup.sex.UiSignUpSex
import ru.ralvodex.switips.ui.balance.balance.WithdrawAvailableError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.util.AndroidResourceReader

object ExecutorUtils {

    // Optional scheduler hooks.
    @JvmField
    @Volatile
    var initSchedulerHook: Function<Callable<Scheduler>, Scheduler>? = null

    @JvmField
    @Volatile
    var schedulerHook: Function<Scheduler, Scheduler>? = null

    /**
     * Formats the awaiting amount with this balance's own currency and the given language code.
     */
    @JvmStatic
    fun Balance.formattedAwaiting(languageCode: String): CharSequence = awaiting.formatMoneyWithDefault(
            currency,
            languageCode
    )

    @JvmStatic
    fun Throwable.toManualRegisterError2(resourceReader: ResourceReader): ManualRegisterError {
        // The shared mapping runs first, so the partner check below sees connectivity, composite
        // and fallback errors too, not only server errors.
        val sendServerError = toRegisterSendServerError(resourceReader)
        // Only a key matching "partnerNotFound" through keyEqualsIgnoreCase gets the dedicated
        // variant, built from the mapped code, title and description. Every other key goes through
        // the generic factory.
        return if (sendServerError.errorKey.keyEqualsIgnoreCase("partnerNotFound"))
            ManualRegisterError.partnerNotFound(sendServerError.code, sendServerError.title, sendServerError.description)
        else ManualRegisterError.from(sendServerError)
    }

    /**
     * Unlike toManualRegisterError2, this path skips the partnerNotFound check, so a server error
     * with that key still gets the generic form.
     */
    @JvmStatic
    fun NetworkError.ServerError.toManualRegisterErrorFromServer(
            resourceReader: ResourceReader
    ): ManualRegisterError =
            ManualRegisterError.from(toRegisterSendServerErrorFromServer(resourceReader))

    @JvmStatic
    fun Throwable.toSendQrError(resourceReader: ResourceReader): QrCodeSendError {
        // Reuses the shared mapping, so QR sending reports connectivity, composite and unknown
        // failures exactly as manual registration does.
        return QrCodeSendError.from(toRegisterSendServerError(resourceReader))
    }

    @JvmStatic
    fun Throwable.toRegisterSendServerError(resourceReader: ResourceReader): RegisterSendServerError {
        // The when yields null only for throwables that are neither NetworkError nor
        // CompositeException. The elvis then builds the generic internal error with repeat and
        // report actions, both flags true, code -1 and the literal string "null" as key.
        return when (this) {
            is NetworkError -> when (this) {
                is NetworkError.ServerError -> {
                    toRegisterSendServerErrorFromServer(resourceReader)
                }
                is NetworkError.ConnectivityError -> {
                    // This cast throws ClassCastException if the reader is any other
                    // ResourceReader implementation.
                    val reader = resourceReader as AndroidResourceReader
                    RegisterSendServerError(
                            reader.getString(ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_unknown_title),
                            describeError(reader),
                            ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_unknown_ok,
                            code = -1,
                            errorKey = "null"
                    )
                }
            }

            // use the first of the combined errors
            is CompositeException -> {
                // Only the first wrapped exception decides the result, and the rest are dropped. A
                // nested CompositeException at index 0 is unwrapped again by recursion.
                exceptions[0].toRegisterSendServerError(resourceReader)
            }
            else -> null
        } ?: RegisterSendServerError(
                (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_unknown_title),
                resourceReader.getString(ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_internal_server_error_message),
                ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_internal_server_error_repeat,
                ru.ralvodex.switips.registery.purchase.error.R.string.qr_core_error_internal_server_error_report,
                true,
                true,
                -1,
                "null"
        )
    }


    /**
     * Returns the receiver unchanged when non-null. Otherwise it throws DataMappingException, for
     * example "token is required" for requireNotNull("token").
     */
    @JvmStatic
    fun <T : Any> T?.requireNotNull(name: String): T = if (this != null) this else throw DataMappingException("$name is required")

    /**
     * Same check as requireNotNull, but it throws ModelMapException, so callers can tell
     * network-model mapping failures apart.
     */
    @JvmStatic
    fun <T : Any> T?.requireMapped(name: String): T = if (this != null) this else throw ModelMapException("$name is required")

    /**
     * The id is checked before the name, so when both are null the exception names "id".
     */
    @JvmStatic
    fun CountriesNM.CountryDataNM.CountryNM.toDomainModel(): Country = Country(
            id.requireMapped("id"),
            name.requireMapped("name")
    )

    /**
     * Builds a new ServerConfig with fixed production values on each call.
     */
    @JvmStatic
    fun productionServerConfig(): ServerConfig = ServerConfig(
            title = "production",
            desc = "Cashback Production",
            serverUrl = "https://old.cashback.example/api/v1/app",
            serverUrlGraphQl = "https://gql.cashback.example/query",
            serverUrlV2 = "https://api.cashback.example/app/v2",
            ipCheckUrl = "https://backend.cashback.example",
            profileUrl = "https://www.profile.example:61582/",
            termsOfServiceUrl = "https://cashback.example",
            graphQlPlayground = "https://market.marketplace.example/playground")

    @JvmStatic
    fun Sex.toProfileUiSex(): UiProfileSex {
        // As a when expression over the enum, it must cover every Sex constant, so adding one to
        // Sex stops compilation here until it is mapped.
        return when (this) {
            Sex.MALE -> UiProfileSex.MALE
            Sex.FEMALE -> UiProfileSex.FEMALE
            Sex.NOT_SPECIFIED -> UiProfileSex.NOT_SPECIFIED
            Sex.OTHER -> UiProfileSex.OTHER
        }
    }

    @JvmStatic
    fun Sex.toSignUpUiSex(): UiSignUpSex {
        // Same exhaustive mapping as toProfileUiSex, but into the sign-up model.
        return when (this) {
            Sex.MALE -> UiSignUpSex.MALE
            Sex.FEMALE -> UiSignUpSex.FEMALE
            Sex.NOT_SPECIFIED -> UiSignUpSex.NOT_SPECIFIED
            Sex.OTHER -> UiSignUpSex.OTHER
        }
    }

    /**
     * True when any field has at least one result whose isValid is false. For example, {A:
     * [valid], B: [invalid]} gives true, while an empty map or only empty lists gives false.
     */
    @JvmStatic
    val Map<SignUpInputField, List<ValidationRuleResult>>.hasErrors: Boolean
        get() = any { (_, results) -> results.any { !it.isValid } }

    /**
     * Returns a [Completable] that fails with a [NotImplementedError] carrying [reason].
     */
    @JvmStatic
    fun notImplemented2(reason: String): Completable {
        // Nothing is thrown at call time; each subscriber receives the error when it subscribes.
        return Completable.error(NotImplementedError("An operation is not implemented: $reason"))
    }

    @JvmStatic
    fun Throwable.toWithdrawAvailableError(resourceReader: ResourceReader): WithdrawAvailableError {
        return when {
            // Checked first, so a paypass-limit server error keeps the server's own title and
            // description and sets isPaypassLimit.
            this is NetworkError.ServerError && code == "limitPayPassword" -> {
                WithdrawAvailableError(title, description, isPaypassLimit = true)
            }
            this is WithdrawAvailablePaypassException -> {
                // A paypass exception yields empty title and description, with the remaining
                // parameters left at their defaults.
                WithdrawAvailableError("", "")
            }
            else -> {
                // Any other failure gets an empty title, a message from describeError and true for
                // the third parameter.
                WithdrawAvailableError("", describeError(resourceReader), true)
            }
        }
    }

    // True unless the HTTP method is GET or HEAD.
    @JvmStatic
    fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

    /**
     * Matching is case-sensitive: "post" returns false here, and permitsRequestBody("get") returns
     * true. Every method accepted here also passes permitsRequestBody.
     */
    @JvmStatic
    fun requiresRequestBody(method: String): Boolean =
            method == "POST" || method == "PATCH" || method == "PUT" || method == "MOVE"

    /**
     * Delegates to ResourcesCompat so a theme can be passed on API levels where Resources.getColor
     * has no theme overload. A null theme is passed through as given.
     */
    @JvmStatic
    fun Resources.getColorCompat(colorRes: Int, theme: Resources.Theme? = null): Int =
            ResourcesCompat.getColor(this, colorRes, theme)

    @JvmStatic
    fun LceStateGeneric<Unit, CalculateTransferError>.toLceStateUi(): LceStateGeneric<Unit, String> {
        return when {
            // Loading is tested before content, so a state that reports both is shown as loading.
            isLoading -> LceStateGeneric.loading(Unit)
            // Content carries Unit. Otherwise the CalculateTransferError taken from requireError
            // is reduced to its description string.
            isContent() -> LceStateGeneric.content(Unit)
            else -> LceStateGeneric.error(requireError().description)
        }
    }

    // Shows a short error with an empty dismiss action.
    @JvmStatic
    fun Controller.showShortError(message: String) {
        // The trailing lambda selects another showShortError overload that takes a dismiss
        // callback, so this is not a recursive call.
        showShortError(message) {}
    }

    @JvmStatic
    fun getCategoryName(resourceReader: ResourceReader, category: Category, subcategory: Subcategory?): String {
        // A non-null subcategory name wins. After that, an empty category id selects the short
        // all-categories string, and anything else uses the category's own name.
        return subcategory?.name
                ?: if (category.id == "") {
                    (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.ui.shops.R.string.all_categories_short)
                } else {
                    // The cast above only runs on the empty-id branch, so other readers work when
                    // a subcategory name or a non-empty id is present.
                    category.name
                }
    }

    @JvmStatic
    fun Snackbar.showThemedToast(onDismiss: (() -> Unit)?) {
        // The callback is registered before show, so dismissal is reported for every dismissal
        // event. A null onDismiss makes it do nothing.
        addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismiss?.invoke()
            }
        })
        // The background comes from the theme attribute colorAccentSecondary, resolved through the
        // snackbar view's context.
        view.setBackgroundColor(view.context.getColorFromAttribute(ru.ralvodex.switips.ui.core.R.attr.colorAccentSecondary))
        // The action text uses the theme's primary text color. The next line assumes the view's
        // first child is a SnackbarContentLayout and throws ClassCastException otherwise.
        val actionColor = view.context.getColorFromAttribute(android.R.attr.textColorPrimary)
        ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
        show()
    }

    @JvmStatic
    fun checkMainThread() {
        // Comparing the main looper with the current thread's looper works on any thread. A
        // mismatch throws IllegalStateException that names the calling thread.
        check(Looper.getMainLooper() == Looper.myLooper()) {
            "Expected to be called on main thread but was ${Thread.currentThread().name}"
        }
    }

    /**
     * The result is exactly maxLength characters: "abcdef".ellipsizeEnd(4) gives "abc…". When the
     * string is longer, maxLength must be at least 1, because take with a negative count throws.
     */
    @JvmStatic
    fun String.ellipsizeEnd(maxLength: Int): String =
            if (length > maxLength) take(maxLength - 1) + "\u2026" else this

    /**
     * Returns the difference of the arguments,
     * throwing an exception if the result overflows an int.
     *
     * @param x the first value
     * @param y the second value to subtract from the first
     * @throws ArithmeticException if the result overflows an int
     */
    @JvmStatic
    fun subtractExact(x: Int, y: Int): Int {
        val r = x - y
        // Overflow happens only when x and y differ in sign and r's sign differs from x's. Both
        // xors are then negative, and so is their and. For example, Int.MIN_VALUE - 1 wraps to
        // Int.MAX_VALUE and throws. The infix xor and and bind tighter than <.
        if ((x xor r) and (x xor y) < 0) {
            throw ArithmeticException("Subtraction overflows an int: $x - $y")
        }
        return r
    }

    /**
     * Returns the difference of the arguments,
     * throwing an exception if the result overflows a long.
     *
     * @param x the first value
     * @param y the second value to subtract from the first
     * @throws ArithmeticException if the result overflows a long
     */
    @JvmStatic
    fun subtractExact(x: Long, y: Long): Long {
        val r = x - y
        // Same sign test as the Int version, applied to 64-bit values.
        if ((x xor r) and (x xor y) < 0) {
            throw ArithmeticException("Subtraction overflows a long: $x - $y")
        }
        return r
    }

    /**
     * Returns the product of the arguments,
     * throwing an exception if the result overflows a `long`.
     *
     * @param x the first value
     * @param y the second value
     * @throws ArithmeticException if the result overflows a long
     */
    @JvmStatic
    fun multiplyExact(x: Long, y: Long): Long {
        // The shortcuts for 1 and 0 avoid the division check, and the zero case keeps r / y from
        // dividing by zero.
        if (y == 1L) {
            return x
        }
        if (x == 1L) {
            return y
        }
        if (x == 0L || y == 0L) {
            return 0
        }
        val r = x * y
        // A wrapped product fails r / y == x. For example, 2^62 * 4 wraps to 0, and 0 / 4 != 2^62.
        // Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE, whose division by -1 gives x back, so it
        // needs its own test.
        if (r / y != x || x == Long.MIN_VALUE && y == -1L || y == Long.MIN_VALUE && x == -1L) {
            throw ArithmeticException("Multiplication overflows a long: $x * $y")
        }
        return r
    }

    /**
     * Returns the sum of the arguments,
     * throwing an exception if the result overflows a `long`.
     *
     * @param x the first value
     * @param y the second value
     * @throws ArithmeticException if the result overflows a long
     */
    @JvmStatic
    fun addExact(x: Long, y: Long): Long {
        val r = x + y
        // Overflow happens only when both operands share a sign that r lacks. For example,
        // Long.MAX_VALUE + 1 gives Long.MIN_VALUE, both xors are negative, and it throws.
        if ((x xor r) and (y xor r) < 0) {
            throw ArithmeticException("Addition overflows a long: $x + $y")
        }
        return r
    }

    @JvmStatic
    fun Balance.formattedRejected(languageCode: String): CharSequence = rejected.formatMoneyWithDefault(
            currency,
            languageCode
    )

    // Modulus whose result takes the sign of y.
    @JvmStatic
    fun floorMod(x: Long, y: Long): Long {
        // Adding y and reducing again moves the result to y's sign. For -7 mod 3: -7 % 3 = -1, -1
        // + 3 = 2, 2 % 3 = 2. For 7 mod -3: 1 + -3 = -2, and -2 % -3 = -2. A zero y throws
        // ArithmeticException.
        return (x % y + y) % y
    }

    /**
     * A maxWidth of 0 measures at natural width, and any other value caps the width with AT_MOST.
     * Height is always unbounded. Measuring must come first because the bitmap takes its size from
     * the measured values, and createBitmap throws if either value is 0. Layout at the origin
     * precedes drawing.
     */
    @JvmStatic
    fun View.asBitmap(maxWidth: Int = 0): Bitmap {
        // Measure the view
        measure(
                if (maxWidth == 0)
                    View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                    )
                else View.MeasureSpec.makeMeasureSpec(
                        maxWidth,
                        View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                )
        )
        // Create the Bitmap
        val bitmap = Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
        )
        // Create a canvas to draw into
        val canvas = Canvas(bitmap)
        // Layout the view
        layout(
                0, 0,
                measuredWidth,
                measuredHeight
        )
        // Draw it
        draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun validateLogin(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
        // The length must be 4 to 30 inclusive, and matches requires the whole string to consist
        // of letters, digits, underscore, hyphen or dot. "ab" fails and "user.name_1" passes. A
        // pass returns an empty list, and a failure returns one invalid result whose message is
        // formatted with 4 and 30.
        return if (value.length in 4..30 && Regex("[a-zA-Z0-9_\\-.]+").matches(value)) {
            emptyList()
        } else {
            listOf(ValidationRuleResult((resourceReader as AndroidResourceReader).getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_login, 4, 30), false))
        }
    }

    /**
     * Creates a [ThreadFactory] whose threads are named [threadNameTemplate]
     * followed by a running number starting at 1.
     */
    @JvmStatic
    fun getNamedThreadFactory(threadNameTemplate: String): ThreadFactory {
        // One counter per factory, shared by all its threads, so names run template1, template2
        // and so on. AtomicLong keeps the numbers unique when threads are created concurrently.
        val count = AtomicLong(1L)
        return ThreadFactory { runnable ->
            val thread = Executors.defaultThreadFactory().newThread(object : BackgroundPriorityRunnable() {
                override fun onRun() {
                    runnable.run()
                }
            })
            thread.name = threadNameTemplate + count.getAndIncrement()
            thread
        }
    }
}
