/*
 * These top-level helpers are compiled into one JVM class through a multifile facade. They map
 * network shop and product models to domain entities and a domain balance to a UI model. They look
 * up string resources for card statuses and purchase countries, and they build cashback and
 * currency text for display. Formatting is layered on formatCashback, formatFloat and
 * formatCurrency. The only shared state is the volatile schedulerHandler field, which none of
 * these functions read, so no call order is required.
 */
@file:JvmName("ExecutorUtils")
@file:JvmMultifileClass

package io.fabric.sdk.android.services.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.math.BigDecimal
import kotlin.jvm.functions.Function0
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.market.SearchProductNM
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.domain.entities.market.CashbackFixed
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.payments.BalanceUM
import ru.ralvodex.switips.ui.balance.R as BalanceR
import ru.ralvodex.switips.ui.cards.R as CardsR

/**
 * Volatile makes a write visible to every thread without locking, and JvmField exposes the field
 * as a plain static on the facade class with no getter or setter; null means no handler is
 * installed.
 */
@Volatile
@JvmField
var schedulerHandler: Function<Scheduler, Scheduler>? = null

/**
 * Draws the trailing unit of the cashback text at 16sp and leaves the rest at the view's size, so
 * "5%" gets percentIndex 1 and only "%" shrinks. An empty cashback string makes last() throw
 * NoSuchElementException.
 */
fun formatCashbackWithSmallerSizePercentOrCurrency(shop: Shop, context: Context, languageCode: String): CharSequence {
    val cashback = formatCashback(shop, languageCode)
    val percentIndex =
        if (cashback.last() == '%') {
            // Only the percent sign is spanned; for "150 ₽" the else branch instead finds the last
            // space at index 3 and starts the span at 4, and text with no space gives -1 + 1 = 0,
            // which shrinks the whole string.
            cashback.length - 1

        } else {
            // кешбэк в валюте: уменьшаем часть после последнего пробела
            cashback.lastIndexOf(' ') + 1
        }

    val spannable = SpannableString(cashback)
    // applyDimension turns 16sp into pixels using the screen density and the user's font scale,
    // and toInt truncates; AbsoluteSizeSpan(int) reads its argument as pixels, which is why the
    // conversion is needed.
    val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        16f,
        context.resources.displayMetrics
    ).toInt()
    // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its end, and
    // the span already runs to the end of the string.
    spannable.setSpan(
        AbsoluteSizeSpan(size),
        percentIndex,
        cashback.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * Passes the snackbar and the optional callback unchanged to showThemedError.
 */
fun showSnackbar(snackbar: Snackbar, position2: Function0<Unit>? = null) {
    return showThemedError(snackbar, position2)
}

/**
 * Missing strings become empty and missing flags false, and the wallet amount and cashback become
 * BigDecimal.ZERO. Only the id goes through requireMapped, labelled "id", while oldCashback, logo
 * and cashbackPeriod stay nullable. A distance that is missing or not a number becomes 0.0, a
 * missing rating 0L, and nested locations and countries are mapped element by element.
 */
fun toDomainModel(shopNM: ShopsResponseNM.ShopNM): Shop {
    return Shop(
        id = requireMapped(shopNM.id, "id"),
        title = shopNM.title.orEmpty(),
        categoryTitle = shopNM.category_title.orEmpty(),
        cashback = shopNM.cashback_percent ?: BigDecimal.ZERO,
        oldCashback = shopNM.oldCashback,
        haveActions = shopNM.have_actions ?: false,
        isTop = shopNM.is_top10 ?: false,
        logoImage = shopNM.logo,
        isVip = shopNM.vip ?: false,
        haveGoldActions = shopNM.have_gold_actions ?: false,
        acceptSwitipsCard = shopNM.accept_switips_card ?: false,
        acceptQrCode = shopNM.accept_qr_code ?: false,
        haveSwitplanetActions = shopNM.is_switplanet ?: false,
        isFavourite = shopNM.favourite ?: false,
        conditions = shopNM.conditions.orEmpty(),
        description = shopNM.description.orEmpty(),
        additionalInfo = shopNM.detail_text.orEmpty(),
        isOnline = shopNM.is_online ?: false,
        isOffline = shopNM.is_offline ?: false,
        website = shopNM.website.orEmpty(),
        gotoUrl = shopNM.goto_url.orEmpty(),
        isExclusive = shopNM.exclusive ?: false,
        innerImage = shopNM.inner_image.orEmpty(),
        locations = shopNM.loc.orEmpty().map { shopAddressToDomain(it) },
        activationRef = shopNM.active_ref.orEmpty(),
        referralLinkRef = shopNM.referral_link_ref.orEmpty(),
        showUrl = shopNM.show_url.orEmpty(),
        cashbackPeriod = shopNM.cashback_period,
        countryTitle = shopNM.country_title.orEmpty(),
        walletAmount = shopNM.amount ?: BigDecimal.ZERO,
        currency = shopNM.currency.orEmpty(),
        hasWalletDynamic = shopNM.dynamics ?: false,
        phone = shopNM.phone_number.orEmpty(),
        countries = shopNM.countries.orEmpty().map { toDomainModel(it) },
        distanceToNearestLocationKm = shopNM.distance?.toDoubleOrNull() ?: 0.0,
        nearestAddress = shopNM.nearestAddress.orEmpty(),
        rating = shopNM.rating?.let { roundToTenth(it.toDouble()) } ?: 0L,
        honesty = shopNM.honesty ?: 0
    )
}

/**
 * Null status means no card and gives not_framed, and Unknown gives the empty string resource;
 * because this when is an expression it must cover every status, so a new status needs a branch
 * here before the code compiles.
 */
fun getCardStatusNameRes(status: Card2.Status?): Int {
    return when (status) {
        null -> CardsR.string.not_framed
        Card2.Status.NewNotPerson -> CardsR.string.new_not_person_text
        Card2.Status.Wait -> CardsR.string.wait_text
        Card2.Status.NewAtPerson -> CardsR.string.new_at_person_text
        Card2.Status.Active -> CardsR.string.active_text
        Card2.Status.Blocked -> CardsR.string.blocked_text
        Card2.Status.Annuled -> CardsR.string.annuled_text
        Card2.Status.Closed -> CardsR.string.closed_text
        Card2.Status.Unknown -> CardsR.string.empty
        Card2.Status.New -> CardsR.string.order_info_status_new
        Card2.Status.InProgress -> CardsR.string.order_info_status_in_progress
        Card2.Status.Decline -> CardsR.string.order_info_status_decline
        Card2.Status.Failed -> CardsR.string.order_info_status_failed
        Card2.Status.Complete -> CardsR.string.order_info_status_complete
    }
}

/**
 * Copies each balance field one to one, with no conversion or formatting.
 */
fun toUiModel(balance: Balance): BalanceUM {
    return BalanceUM(
        walletAmount = balance.walletAmount,
        walletCurrency = balance.walletCurrency,
        realAmount = balance.realAmount,
        cardAmount = balance.cardAmount,
        cardCurrency = balance.cardCurrency,
        fondAmount = balance.fondAmount
    )
}

/**
 * For the six known codes, "en" puts the symbol before the number through formatCurrency, and
 * every other language appends a space and the symbol. For example ("10", "EUR", "ru") gives
 * formatFloat's text plus " €". Codes are compared case-sensitively, so "rub" falls to the final
 * branch.
 */
fun formatCurrencyAmount(amount: String, currency: String, languageCode: String, zeroFraction: Boolean = true): String {
    return if (currency == "RUB") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" \u20bd").toString()
            "en" -> formatCurrency("\u20bd ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" \u20bd").toString()
        }

    } else if (currency == "BYN") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" Br").toString()
            "en" -> formatCurrency("Br ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" Br").toString()
        }

    } else if (currency == "EUR") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" \u20ac").toString()
            "en" -> formatCurrency("\u20ac ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" \u20ac").toString()
        }

    } else if (currency == "USD") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" \$").toString()
            "en" -> formatCurrency("\$ ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" \$").toString()
        }

    } else if (currency == "UAH") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" \u20b4").toString()
            "en" -> formatCurrency("\u20b4 ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" \u20b4").toString()
        }

    } else if (currency == "KZT") {
        when (languageCode) {
            "ru", "kk", "uk" -> formatFloat(amount, languageCode, zeroFraction).append(" \u20b8").toString()
            "en" -> formatCurrency("\u20b8 ", formatFloat(amount, languageCode, zeroFraction)).toString()
            else -> formatFloat(amount, languageCode, zeroFraction).append(" \u20b8").toString()
        }
    } else {
        // An unrecognised code is appended verbatim after a space for every language, "en"
        // included.
        formatFloat(amount, languageCode, zeroFraction).append(" $currency").toString()
    }
}

fun toDomainModel(
    searchProductNM: SearchProductNM,
    cashbackStatus: CashbackStatus,
    favoriteProductsIds: List<String>?
): Product {
    // True only when the list holds this id and the matched id is non-empty, so ids ["a","b"] with
    // id "b" give true; a null list gives false.
    val isFavorite = favoriteProductsIds?.find { it == searchProductNM.id }?.isNotEmpty() ?: false
    return Product(
        active = searchProductNM.active,
        bestSale = searchProductNM.bestSale?.let { BigDecimal.valueOf(it.toDouble()) },
        bestSalePercent = searchProductNM.bestSalePercent,
        brand = searchProductNM.brand,
        cashback = searchProductNM.cashback?.let { cashbackToDomain(it, cashbackStatus) },
        cashbackFixed = searchProductNM.cashbackFixed?.let {
            // Arguments are positional as classic, gold, silver and must stay in the constructor's
            // parameter order.
            CashbackFixed(
                it.classic,
                it.gold,
                it.silver
            )
        },
        currency = searchProductNM.currency?.let { Currency.fromCode(it) },
        ecoProduct = searchProductNM.ecoProduct,
        id = searchProductNM.id,
        image = searchProductNM.image,
        model = searchProductNM.model,
        name = searchProductNM.name,
        priceMax = searchProductNM.priceMax?.let { BigDecimal.valueOf(it.toDouble()) },
        priceMin = searchProductNM.priceMin?.let { BigDecimal.valueOf(it.toDouble()) },
        productSlug = searchProductNM.productSlug,
        rating = searchProductNM.rating,
        region = searchProductNM.region,
        totalOffers = searchProductNM.totalOffers,
        totalReviews = searchProductNM.totalReviews,
        isFavorite = isFavorite
    )
}

/**
 * UNKNOWN has no label and throws IllegalArgumentException, so callers must filter it out before
 * asking for a name.
 */
fun nameRes(country: PurchaseCountry): Int {
    return when (country) {
        PurchaseCountry.RUSSIA -> BalanceR.string.select_coutry_russia
        PurchaseCountry.BELARUSSIA -> BalanceR.string.select_coutry_belorussia
        PurchaseCountry.UKRAINE -> BalanceR.string.select_coutry_ukraine
        PurchaseCountry.KAZAKHSTAN -> BalanceR.string.select_coutry_kazakhstan
        PurchaseCountry.UNKNOWN -> throw IllegalArgumentException("Can not determine name for UNKNOWN purchase country")
    }
}
