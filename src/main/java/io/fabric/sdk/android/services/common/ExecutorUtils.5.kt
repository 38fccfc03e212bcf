/*
 * Top-level helpers for a Switips Android client. They map network response models into storage
 * and domain models, and build UI feedback such as themed snackbars, error dialogs, status colours
 * and cashback text. They also wrap RxJava singles into loading/content/error event streams and
 * turn the post-authentication destination into a router command. Apart from the volatile
 * scheduler hook, the functions share no state and can be called in any order.
 */
package io.fabric.sdk.android.services.common

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AlertDialog
import authentication.NextScreenAfterAuth
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.RunnableDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.plugins.RxJavaPlugins
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.functions.Function0
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.authentication.PinCodeModelImpl
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import unnamed.PaypassTransitions

/**
 * Volatile, so a hook assigned on one thread is seen by every thread that reads it; null means no
 * hook is installed.
 */
@Volatile
var schedulerHandler: Function<Scheduler, Scheduler>? = null

/**
 * The registered callback invokes the optional function on every dismissal, whatever the dismiss
 * event. The bar is then recoloured with the theme's colorAccentSecondary.
 */
fun Snackbar.showThemed(function: Function0<Unit>?) {
    a(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            function?.invoke()
        }
    })

    val snackView = view
    val context = snackView.context
    val colorAccentSecondary = context.getColorFromAttribute(R.attr.colorAccentSecondary)
    view.setBackgroundColor(colorAccentSecondary)
    j()
}

/**
 * Each field takes the primary key and falls back to an alternate one: referral_link then
 * ref_link, locale then language, invited_login then invite_login, birth_date then birthday.
 * Missing balances become "0" and missing order counts become 0. The paypass flag is 1 if either
 * boolean is true, so has_paypass null with paypass true gives 1L. The timestamp is taken at
 * mapping time.
 */
fun ProfileResponseNM.toStorageModel(): UserProfileSM {
    val data = data?.user
    requireMapped(data, "user")
    // The !! throws if the response has no user block.
    return data!!.run {
        // Shadows the nullable property so that " m " later becomes "M" after trim and
        // upper-casing.
        val sex = sex.orEmpty()
        UserProfileSM(
                requireMapped(id, "id"),
                first_name.orEmpty(),
                last_name.orEmpty(),
                login.orEmpty(),
                email.orEmpty(),
                available_balance ?: "0",
                awaiting_balance ?: "0",
                referral_link ?: ref_link.orEmpty(),
                System.currentTimeMillis(),
                cashback_status.orEmpty(),
                locale ?: language.orEmpty(),
                invited_login ?: invite_login.orEmpty(),
                if (has_paypass == true || paypass == true) 1L else 0L,
                (birth_date ?: birthday.orEmpty()).trim(),
                sex.trim().toUpperCase(),
                city?.run { id } ?: "",
                city?.run { name } ?: "",
                country?.run { id } ?: "",
                country?.run { name } ?: "",
                country?.run { code } ?: "",
                uid.orEmpty(),
                cv_account.orEmpty(),
                phone.orEmpty(),
                unconfirmed_phone.orEmpty(),
                approved_orders ?: 0,
                declined_orders ?: 0,
                register_country?.id ?: "",
                register_country?.name ?: "",
                register_country?.code ?: ""
        )
    }
}

/**
 * Only builds the dialog, and the caller must show it. The lambda given with the OK string calls
 * dismissListener.
 */
fun createErrorAlertDialog(context: Context, message: String?, dismissListener: () -> Unit): AlertDialog.Builder {
    val alertDialogBuilder = AlertDialog.Builder(context)
    alertDialogBuilder.b(R.string.lce_state_renderer_error_alert_title)
    alertDialogBuilder.a.h = message
    alertDialogBuilder.b(R.string.lce_state_renderer_error_alert_button_ok) { _, _ -> dismissListener.invoke() }
    return alertDialogBuilder
}

fun Controller.showShortError(message: String, dismissListener: () -> Unit) {
    // With no attached view, nothing is shown and dismissListener is never called.
    val view = view ?: return
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    snackbar.showThemedError(dismissListener)
}

fun Order.Status.toColor(context: Context): Int {
    // The when covers every status. Pending takes the theme's secondary text colour, so it follows
    // the active theme, while the other two use fixed colour resources.
    return when (this) {
        Order.Status.Approved -> getColorCompat(context.resources, R.color.balance_item_status_approved)
        Order.Status.Declined -> getColorCompat(context.resources, R.color.balance_item_status_declined)
        Order.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)
    }
}

fun PromotionsResponseNM.toDomainModel(): List<Promotion> {
    // A null campaign list yields an empty list. id and partner id are required, and the partner
    // id is turned into a string first. The empty string, false and 0 fill fields the response
    // does not carry.
    return data.campaigns.orEmpty().map { nm ->
        Promotion(
                requireMapped(nm.id, "id"),
                nm.name.orEmpty(),
                nm.partner?.logo.orEmpty(),
                nm.end_date,
                nm.referral_link.orEmpty(),
                requireMapped(nm.partner?.id?.toString(), "partner_id"),
                nm.promocode.orEmpty(),
                nm.description.orEmpty(),
                "",
                nm.partner?.name.orEmpty(),
                false,
                nm.is_gold ?: false,
                0
        )
    }
}

fun List<ValidationRuleResult>.toErrorDescription(context: Context): CharSequence {
    // Joins each result's toString with newlines; an empty list gives an empty builder.
    return joinTo(SpannableStringBuilder(), "\n", transform = { it.toString() })
}

/**
 * Keeps the pairs whose first element equals eventCode and casts the second to the caller-chosen
 * EvValue without checking it.
 */
fun <EvValue> Observable<Pair<Int, Any>>.filterEvents(eventCode: Int): Observable<EvValue> {
    return this.filter { it.first == eventCode }
            .map { it.second as EvValue }
}

fun Shop.formatCashback(languageCode: String): CharSequence {
    // compareTo is used instead of equals because BigDecimal equals is scale-sensitive. With
    // compareTo a rate of 0.00 counts as zero and falls through to the money format.
    return if (cashbackRate.compareTo(BigDecimal.ZERO) != 0)
        formatPercent(cashbackRate)
    else
        formatMoneyWithDefault(cashbackAmount, cashbackCurrencyIso, languageCode)
}

fun verticalChangeHandler(reverse: Boolean): VerticalChangeHandler {
    // Reverse transitions take 300 ms, and forward ones take 200 ms.
    val duration = if (reverse) {
        300L
    } else {
        200L
    }
    return VerticalChangeHandler(duration)
}

fun rethrowFatal(e: Throwable?) {
    // Only these three fatal kinds are rethrown; any other throwable, including null, returns
    // normally for the caller to handle.
    when (e) {
        is VirtualMachineError -> throw e
        is ThreadDeath -> throw e
        is LinkageError -> throw e
    }
}

fun QrRegisterResponseNM.toDomainModel(): PurchaseRegisterResult {
    // The response contents are not read; every call yields Success.
    return PurchaseRegisterResult.Success
}

fun <T, Event> Single<T>.toLceEventObservable(
        stateCreator: (LceStateGeneric<T, Throwable>) -> Event
): Observable<Event> {
    // Emits Loading first, then one content or error event, then completes. Because onErrorReturn
    // sits after map, a failure of the source or of stateCreator inside map also becomes an error
    // event rather than a stream error.
    return this.map { stateCreator(LceStateGeneric.content(it)) }
            .onErrorReturn { stateCreator(LceStateGeneric.error(it)) }
            .toObservable()
            .startWith(stateCreator(LceStateGeneric.Loading()))
}

fun List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>.toDomainModel(): List<Subcategory> {
    // id is required, while name and total_shop default to empty strings.
    return map { nm ->
        Subcategory(
                requireMapped(nm.id, "id"),
                nm.name.orEmpty(),
                nm.total_shop.orEmpty()
        )
    }
}

fun emptyDisposable(): Disposable {
    // A disposable backed by a no-op runnable, so disposing it only marks it disposed.
    val run = Functions.EMPTY_RUNNABLE
    ObjectHelper.requireNonNull(run, "run is null")
    return RunnableDisposable(run)
}

fun NextScreenAfterAuth.toCommand(
        router: Router<SwitipsRoute, in RouteContext>,
        scope: Scope,
        model: PinCodeModel?
): Function0<Unit> {
    // Each branch returns a command that the caller invokes later to navigate.
    return when (this) {
        NextScreenAfterAuth.MainScreen -> {
            val route = SwitipsRoute.mainRoute()
            // Opens the main route as a new root with a Fade transition.
            val context = RouteContext(null, RouterTransitionType.Fade)
            router.newRootCommand(route, context)
        }
        NextScreenAfterAuth.PayPassSetupScreen ->
            navigateCommand(router, SwitipsRoute.PaypassSetupScreen(false), transition = PaypassTransitions.setupTransition)
        NextScreenAfterAuth.PayPassRestoreScreen ->
            navigateCommand(router, SwitipsRoute.PaypassRestoreScreen, transition = PaypassTransitions.restoreTransition)
        NextScreenAfterAuth.PinClear -> {
            // The disable-PIN request is sent right away while the command is being built, not
            // when it is invoked. A null model skips it, and a non-null model must be a
            // PinCodeModelImpl for the cast to succeed.
            if (model != null) {
                (model as PinCodeModelImpl).sendRequest(PinCodeModelImpl.Request.DisablePinCode)
            }
            router.backCommand()
        }
    }
}

// Subtracts the produced amount from the requested one; an unbounded request stays unbounded.
fun produced(requested: AtomicLong, n: Long): Long {
    var current: Long
    var update: Long
    // This compare-and-set loop retries when another thread changes the counter between get and
    // compareAndSet. For example, requested 5 with n 3 stores and returns 2.
    do {
        current = requested.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        update = current - n
        // Producing more than requested, such as 5 requested and 7 produced, gives -2. That value
        // is reported through RxJavaPlugins.onError and clamped to 0.
        if (update < 0L) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
            update = 0L
        }
    } while (!requested.compareAndSet(current, update))
    return update
}
