/*
 * Gathers unrelated helpers: mappers from network and storage models to domain and UI models,
 * RxJava plumbing that ends an observer exactly once, amount formatting and password-confirmation
 * checks, plus small view and equality helpers. Every function is an overload of the single name
 * a, so the argument types at a call site pick the behaviour. The two terminal-signal helpers
 * share a work-in-progress counter and an error holder with their caller, and whichever of them
 * raises that counter from zero delivers the only terminal event. Mappers either return null when
 * a required field is missing or fill in fixed defaults.
 */
package io.fabric.sdk.android.services.common

import android.content.res.Resources
import android.view.View
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarXMapObservable
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import io.reactivex.plugins.RxJavaPlugins
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.SendFeedbackRequestNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.market.SearchProductNM
import ru.ralvodex.switips.data.network.models.market.SortProducts
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.entities.OrderSM
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.market.Cashback
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.shops.AddressContacts
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.ui.cards.CardsUM
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactUI
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopWorkingHourUI
import ru.ralvodex.switips.util.AndroidResourceReader

object ExecutorUtils {

    @JvmField
    @Volatile
    var b: Function<Scheduler, Scheduler>? = null

    // Returns true when every character from the given index (at least 1) on is '0'.
    fun a(index: Int, sequence: CharSequence): Boolean {
        // An index equal to the length leaves the loop empty and yields true; for "1200", index 2
        // gives true and index 1 gives false.
        if (index < 1) {
            return false
        }
        for (i in index until sequence.length) {
            if (sequence[i] != '0') {
                return false
            }
        }
        return true
    }

    /**
     * The nested let calls yield null as soon as id, name or code is null, so callers must drop or
     * handle countries with any missing field.
     */
    fun a(country: CountriesNM.CountryDataNM.CountryNM): Country? = country.id?.let { countryId ->
        country.name?.let { countryName ->
            country.code?.let { countryCode ->
                Country(countryId, countryName, countryCode)
            }
        }
    }

    /**
     * Returns null when either id or name is missing.
     */
    fun a(city: CitiesNM.CitiesDataNM.CityNM): City? = city.id?.let { cityId ->
        city.name?.let { cityName ->
            City(cityId, cityName)
        }
    }

    /**
     * Rethrows whatever apply throws through ExceptionHelper.wrapOrThrow, so checked exceptions
     * reach callers unchecked and no throws clause is needed.
     */
    fun <T, R> a(function: Function<T, R>, o: T): R {
        try {
            return function.apply(o)
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    fun <T, U> a(o: T, function: Function<in T, out ObservableSource<out U>>): Observable<U> {
        // The scalar observable applies the function to the single known value at subscription
        // time, and onAssembly lets globally registered RxJava hooks wrap it.
        return RxJavaPlugins.onAssembly(ScalarXMapObservable<T, U>(o, function))
    }

    // Reports the error downstream only once, the first time the counter is entered.
    fun a(observer: Observer<*>, e: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
        // addThrowable returns false once the holder has been terminated; a late error then goes
        // to the global RxJava error handler instead of the observer, which has already received
        // its terminal event.
        if (error.addThrowable(e)) {
            if (wip.getAndIncrement() == 0) {
                // terminate both returns the collected errors and marks the holder closed, so
                // later errors take the else branch.
                observer.onError(ExceptionHelper.terminate(error))
            }
        } else {
            RxJavaPlugins.onError(e)
        }
    }

    // Completes downstream, or reports a collected error, if nothing has been signalled yet.
    fun a(observer: Observer<*>, wip: AtomicInteger, error: AtomicThrowable) {
        // Shares the counter with the error helper above, so completion is delivered only if no
        // error was signalled first, and an error already collected wins over onComplete.
        if (wip.getAndIncrement() == 0) {
            val e = error.terminate()
            if (e != null) {
                observer.onError(e)
            } else {
                observer.onComplete()
            }
        }
    }

    /**
     * The when is exhaustive over the enum, so adding an Order constant stops compilation until it
     * is mapped here.
     */
    fun a(order: ProductFilter.Order): SortProducts = when (order) {
        ProductFilter.Order.NO_ORDER -> SortProducts.NONE
        ProductFilter.Order.BY_PRICE_ASCENDING -> SortProducts.PRICE_ASC
        ProductFilter.Order.BY_PRICE_DESCENDING -> SortProducts.PRICE_DESC
        ProductFilter.Order.BY_POPULARITY -> SortProducts.POPULARITY
        ProductFilter.Order.BY_CASHBACK -> SortProducts.CASHBACK
        ProductFilter.Order.SALE -> SortProducts.SALE
        ProductFilter.Order.SEARCH_FREQUENCY -> SortProducts.SEARCH_FREQ
        ProductFilter.Order.CLICK_FREQUENCY -> SortProducts.CLICKS_FREQ
    }

    fun a(cashbackNetwork: SearchProductNM.CashbackNM, cashbackStatus: CashbackStatus): Cashback {
        // Picks the rate for the user's tier; Unknown has no rate and falls back to zero below.
        val value = when (cashbackStatus) {
            is CashbackStatus.Classic -> cashbackNetwork.classic
            is CashbackStatus.Silver -> cashbackNetwork.silver
            is CashbackStatus.Gold -> cashbackNetwork.gold
            is CashbackStatus.Unknown -> null
        }
        // The second argument is always the gold rate, and the flag is true only for Gold, so a
        // Silver user gets their own rate alongside the gold one.
        return Cashback(
            value?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
            BigDecimal(cashbackNetwork.gold),
            cashbackStatus == CashbackStatus.Gold
        )
    }

    fun a(shopAddress: ShopsResponseNM.ShopAddressNM): Shop.Address = shopAddress.run {
        Shop.Address(
            id = id,
            lat = lat,
            lng = long,
            address = a(address, "address")
        )
    }

    fun a(categories: List<CategorySM>, moshi: Moshi): List<Category> =
        categories.map { a(it, moshi) }

    fun a(hour: AddressContacts.ShopWorkingHour): ShopWorkingHourUI = hour.run {
        ShopWorkingHourUI(
            dayOfWeekText = dayOfWeekText,
            openTime = openTime,
            closeTime = closeTime,
            setCustom = setCustom
        )
    }

    fun a(contact: AddressContacts.ShopContact): ShopContactUI = contact.run {
        ShopContactUI(
            type = type,
            value = value,
            label = label,
            formattedValue = formattedValue,
            action = action
        )
    }

    /**
     * Missing fields get fixed defaults: an empty shop name, LocalDateTime.MIN for both dates, "0"
     * for amounts, Pending status and RUB currency. The record is stamped with the current time at
     * conversion.
     */
    fun a(orderNM: OrdersResponseNM.DataOrdersResponseNM.OrderNM, userId: String): OrderSM = orderNM.run {
        OrderSM(
            userId,
            a(id, "id"),
            partner?.name ?: "",
            ordered_at ?: LocalDateTime.MIN,
            currency_amount ?: "0",
            currency_award_amount ?: "0",
            status ?: Order.Status.Pending,
            currency ?: "RUB",
            System.currentTimeMillis(),
            closing_date ?: LocalDateTime.MIN
        )
    }

    /**
     * Only the order fields are copied; the owning user id and the storage timestamp are dropped.
     */
    fun a(order: OrderSM): Order = Order(
        id = order.id,
        shopName = order.shopName,
        orderDate = order.orderDate,
        amount = order.amount,
        cashbackAmount = order.cashbackAmount,
        status = order.status,
        currency = order.currency,
        processEndDate = order.processEndDate
    )

    fun a(amount: BigDecimal, currency: String, languageCode: String, showZeroFraction: Boolean = true): String {
        // Rounds to two places before delegating, so 10.005 becomes "10.01" and 3 becomes "3.00".
        val bd = amount.setScale(2, RoundingMode.HALF_UP)
        return a(bd.toPlainString(), currency, languageCode, showZeroFraction)
    }

    fun a(
        passwordConfirmation: String,
        password: String,
        resourceReader: ResourceReader
    ): List<ValidationRuleResult> {
        // Mismatch is only checked after the confirmation passes the base rules, and it then
        // replaces the whole list with one failing result; base failures are returned unchanged.
        val baseResults = c(passwordConfirmation, resourceReader)
        return if (baseResults.all { it.isValid } && password != passwordConfirmation) {
            // The cast throws ClassCastException if the reader is not an AndroidResourceReader.
            val message = (resourceReader as AndroidResourceReader).getString(
                ru.ralvodex.base.ui.core.validator.R.string.lib_change_password_no_match_error
            )
            listOf(ValidationRuleResult(message, false))
        } else {
            baseResults
        }
    }

    fun a(resources: Resources, resId: Int, amount: String, currency: String, languageCode: String, showZeroFraction: Boolean): String {
        // The formatted amount is passed as the format argument of the string resource, so the
        // resource must contain a placeholder for it.
        return resources.getString(
            resId,
            b(amount, currency, languageCode, showZeroFraction)
        )
    }

    fun a(view: View, hidden: Boolean) {
        // INVISIBLE keeps the view's layout space, so hiding does not shift neighbouring views.
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Null-aware equality: two nulls are equal, one null is not, otherwise equals decides.
     */
    fun a(first: Any?, second: Any?): Boolean {
        return if (first == null) {
            second == null
        } else if (second == null) {
            false
        } else {
            first == second
        }
    }

    /**
     * Builds a feedback request with a fixed subject and a body that embeds the user's login,
     * email and the scanned QR content.
     */
    fun a(qrReport: QrReport) = SendFeedbackRequestNM(
        "Ошибка при сканировании QR - кода",
        "User login: ${qrReport.login}, user email: ${qrReport.email}, qr code: ${qrReport.qrCode}"
    )

    fun a(error: DemoModeError, resourceReader: ResourceReader): String {
        // Always returns the same demo-mode resource string; the cast requires an
        // AndroidResourceReader.
        return (resourceReader as AndroidResourceReader).getString(ru.ralvodex.switips.ui.core.R.string.demo_mode_disabled)
    }

    fun a(cardOrder: CardOrder): CardsUM.CardOrderUM = cardOrder.run {
        CardsUM.CardOrderUM(
            createdAt = createdAt,
            amount = amount,
            status = when (status) {
                // Known statuses map one-to-one; UNKNOWN keeps its raw value so the UI can still
                // show it.
                CardOrder.Status.NEW -> CardsUM.CardOrderUM.StatusUM.NEW
                CardOrder.Status.IN_PROGRESS -> CardsUM.CardOrderUM.StatusUM.IN_PROGRESS
                CardOrder.Status.DECLINE -> CardsUM.CardOrderUM.StatusUM.DECLINE
                CardOrder.Status.FAILED -> CardsUM.CardOrderUM.StatusUM.FAILED
                CardOrder.Status.COMPLETE -> CardsUM.CardOrderUM.StatusUM.COMPLETE
                is CardOrder.Status.UNKNOWN -> CardsUM.CardOrderUM.StatusUM.UNKNOWN(status.value)
            },
            cardLastFour = cardNumber
        )
    }

    /**
     * Apply throttle on [Observable] with 1 second.
     */
    fun <T> a(observable: Observable<T>): Observable<T> {
        // Passes the first item and drops others for one second after it; taps at 0, 400 and 1200
        // ms let through the first and the third.
        return observable.throttleFirst(1, TimeUnit.SECONDS)
    }
}
