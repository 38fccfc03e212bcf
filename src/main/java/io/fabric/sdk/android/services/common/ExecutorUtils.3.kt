/*
 * Holds stateless static helpers for money and percent text, validation checks, model mapping,
 * drawable rasterizing and status labels, plus a volatile RxJava scheduler hook field. The
 * currency formatter chooses a sign and where it goes by currency code and then by language, and
 * hands the work to StringOutlines. The mapping helpers copy fields positionally into MapShop and
 * ShopUM, putting defaults where the source is null. The methods share no mutable state, and none
 * of them needs to be called before another.
 */
package io.fabric.sdk.android.services.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.math.RoundingMode
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.shops.ShopUM
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import v3.shared.text.format.StringOutlines

object ExecutorUtils3 {

    // =======
    // RxJava2 Scheduler Hooks
    // =======

    @JvmField
    @Volatile
    var b: Function<Scheduler, Scheduler>? = null

    /**
     * Each short alias is the same text as its ISO-named constant, so the "en" branches and the
     * other branches always print the same sign for a currency.
     */
    private const val SIGN_RU = "₽"
    private const val SIGN_RUB = SIGN_RU
    private const val SIGN_BYN = "Br"
    private const val SIGN_EU = "€"
    private const val SIGN_EUR = SIGN_EU
    private const val SIGN_USD = "$"
    private const val SIGN_UA = "₴"
    private const val SIGN_UAH = SIGN_UA
    private const val SIGN_KZ = "₸"
    private const val SIGN_KZT = SIGN_KZ

    /**
     * Matching on currency and language is exact and case-sensitive, so "rub" or "EN" takes the
     * fallback branch. For the six known codes, "en" passes the sign followed by a space through
     * checkedValue, while every other language passes a space followed by the sign. An unknown
     * code such as "GBP" formats the amount through the three-argument a and appends " GBP".
     */
    @JvmStatic
    fun b(amount: String, currency: String, languageCode: String, withZeroFraction: Boolean = false): String =
        when (currency) {
            "RUB" -> {
                // The ru/kk/uk branch and the else branch make identical calls, so only "en"
                // differs; keep the two in step when editing either one.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                            -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_RUB",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_RUB\").toString()")

                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_RU ", "value", "$SIGN_RU "),
                        "formatCurrency(\"\$SIGN_RU\u2026ZeroFraction)).toString()")
                    else -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_RUB",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_RUB\").toString()")
                }
            }
            "BYN" -> {
                // BYN prints the letters "Br" rather than a symbol, with the same placement rules
                // as RUB.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                            -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_BYN",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_BYN\").toString()")

                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_BYN ", "value", "$SIGN_BYN "),
                        "formatCurrency(\"\$SIGN_BY\u2026ZeroFraction)).toString()")
                    else -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_BYN",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_BYN\").toString()")
                }
            }
            "EUR" -> {
                // EUR follows the RUB layout, but with the euro sign.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                            -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_EUR",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_EUR\").toString()")

                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_EU ", "value", "$SIGN_EU "),
                        "formatCurrency(\"\$SIGN_EU\u2026ZeroFraction)).toString()")
                    else -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_EUR",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_EUR\").toString()")
                }
            }
            "USD" -> {
                // USD uses "$", so the sign text here is built by string concatenation and not by
                // a template reference to a following name.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                    -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_USD",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_USD\").toString()")
                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_USD ", "value", "$SIGN_USD "),
                        "formatCurrency(\"\$SIGN_US\u2026ZeroFraction)).toString()")
                    else        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_USD",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_USD\").toString()")
                }
            }

            "UAH" -> {
                // UAH follows the same three-way language split as the other currencies.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                            -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_UAH",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_UAH\").toString()")

                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_UA ", "value", "$SIGN_UA "),
                        "formatCurrency(\"\$SIGN_UA\u2026ZeroFraction)).toString()")
                    else -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_UAH",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_UAH\").toString()")
                }
            }
            "KZT" -> {
                // KZT is the last currency with its own sign, and any other code reaches the
                // generic fallback below.
                when (languageCode) {
                    in arrayOf("ru", "kk", "uk")
                            -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_KZT",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_KZT\").toString()")

                    "en"        -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction,
                        StringOutlines.checkedValue("$SIGN_KZ ", "value", "$SIGN_KZ "),
                        "formatCurrency(\"\$SIGN_KZ\u2026ZeroFraction)).toString()")
                    else -> StringOutlines.formatWithSuffix(amount, languageCode, withZeroFraction, " $SIGN_KZT",
                        "formatFloat(amount, lang\u2026(\" \$SIGN_KZT\").toString()")
                }
            }
            else -> a(amount, languageCode, withZeroFraction).append(" " + currency).toString()
        }

    // Floor division; rounds towards negative infinity for negative dividends
    @JvmStatic
    fun c(dividend: Long, divisor: Long) = if (dividend >= 0) dividend / divisor else (dividend + 1) / divisor - 1

    /**
     * Rounds to two decimal places with HALF_UP before formatting, so 12.345 becomes "12.35" and
     * 2.5 becomes "2.50". It then formats the plain string with the "ru" rules and appends "%".
     */
    @JvmStatic
    fun a(value: BigDecimal): String =
        "${a(value.setScale(2, RoundingMode.HALF_UP).toPlainString(), "ru", false, 4)}%"


    // Validators

    @JvmStatic
    fun Map<ChangePasswordInputField, List<ValidationRuleResult>>.a() =
        values.any {
            // Returns true as soon as any field has at least one failing rule result. An empty
            // map, or a map whose lists are all empty, yields false.
            it.any { element ->
                !element.isValid
            }
        }


    // Utils


    // Default-argument entry point for ConfigChangesActivity.restart: bit 1 of the mask selects true
    @JvmStatic
    fun a(activity: ConfigChangesActivity, saveState: Boolean, defaultsMask: Int, superMarker: Any?) {
        // A non-null marker means a super call was routed through this default-argument stub,
        // which this path does not support, so it fails instead of restarting.
        if (superMarker != null) {
            throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: restart")
        }
        // Only the lowest mask bit is tested. A mask of 1 or 3 restarts with true whatever
        // saveState is, while a mask of 0 or 2 passes saveState through unchanged.
        activity.restart(if ((defaultsMask and 1) != 0) true else saveState)
    }

    /**
     * Builds a MapShop from a shop and the partner that owns it, turning both ids into strings. A
     * null name becomes "Unknown", a null category becomes "", and null cashback becomes zero. A
     * null or non-numeric distance string becomes 0.0, and null flags become false. Logo, address,
     * coordinates and is_switplanet pass through as they are. Arguments are positional, so their
     * order must match the MapShop constructor.
     */
    @JvmStatic
    fun PartnersResponseNM.Data.Partner.Shop.a(partner: PartnersResponseNM.Data.Partner) =
        MapShop(
            id.toString(),
            partner.id.toString(),
            name ?: "Unknown",
            partner.catalog_category_name ?: "",
            partner.cashback_percent ?: BigDecimal.ZERO,
            distance?.toDoubleOrNull() ?: 0.0,
            partner.have_campaigns ?: false,
            partner.is_top10 ?: false,
            partner.exclusive ?: false,
            partner.have_gold_campaigns ?: false,
            partner.logo,
            partner.is_favourite ?: false,
            partner.dynamics ?: false,
            address,
            lat,
            lng,
            partner.is_switplanet
        )

    /**
     * Rasterizes a drawable resource at its intrinsic size.
     */
    @JvmStatic
    fun b(context: Context, vectorResourceId: Int): Bitmap {
        // ContextCompat.getDrawable can return null, and a null falls to the else branch below and
        // is rejected there.
        val vector = ContextCompat.getDrawable(context, vectorResourceId)
        val image = when (vector) {
            is BitmapDrawable -> {
                // The drawable's bitmap is returned directly, and no new bitmap is created here.
                vector.bitmap
            }
            is VectorDrawableCompat -> {
                // Both vector branches allocate an ARGB_8888 bitmap sized to the drawable's
                // intrinsic width and height, which keeps transparency.
                Bitmap.createBitmap(vector.intrinsicWidth, vector.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also { bitmap ->
                        Canvas(bitmap).also { canvas ->
                            vector.setBounds(0, 0, canvas.width, canvas.height)
                            // setBounds must come before draw. Without it the vector has no area
                            // on the canvas and the bitmap stays blank.
                            vector.draw(canvas)
                        }

                    }
            }
            is VectorDrawable -> {
                // Framework VectorDrawable needs its own branch because it and
                // VectorDrawableCompat do not share a type that this code matches.
                Bitmap.createBitmap(vector.intrinsicWidth, vector.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also { bitmap ->
                        Canvas(bitmap).also { canvas ->
                            vector.setBounds(0, 0, canvas.width, canvas.height)
                            // This step draws the framework vector into the full-size canvas, the
                            // same way as the compat branch.
                            vector.draw(canvas)
                        }

                    }
            }
            else -> {
                // Types other than a bitmap or a vector, such as shapes or layer lists, are
                // rejected here instead of being rendered.
                throw IllegalArgumentException("Unsupported drawable type")
            }
        }
        return image
    }

    @JvmStatic
    fun Voucher.Status.a(resources: Resources): String =
        when (this) {
            // The when is exhaustive over the three statuses without an else, so adding a status
            // stops this from compiling until a label is added.
            Voucher.Status.Approved -> resources.getString(R.string.balance_voucher_status_approved)
            Voucher.Status.Declined -> resources.getString(R.string.balance_voucher_status_declined)
            Voucher.Status.Pending  -> resources.getString(R.string.balance_voucher_status_pending)
        }

    /**
     * Copies a domain Shop into ShopUM by position, so the argument order must follow the ShopUM
     * constructor. Only isSwitplanet and shortDescription get defaults here: false and "".
     */
    @JvmStatic
    fun Shop.a() =
        ShopUM(
            id,
            name,
            logo,
            cashback,
            cashbackMax,
            haveCampaigns,
            isTop10,
            category,
            haveGoldCampaigns,
            isFavourite,
            isSwitplanet ?: false,
            isExclusive,
            hasDynamics,
            isOnline,
            description,
            url,
            conditions,
            hasPromocodes,
            hasCoupons,
            cashbackText,
            cashbackPeriod,
            isCashbackFixed,
            catalogUrl,
            addresses.map {
                // Each address is copied field by field, and an empty list stays empty.
                ShopUM.Address(
                    it.id,
                    it.address,
                    it.latitude,
                    it.longitude
                )
            },
            shortDescription ?: "",
            currency,
            ratingCount,
            terms,
            rating,
            type,
            isNew,
            banner,
            countries?.map {
                // Countries use a safe call, so a null list stays null in ShopUM instead of
                // becoming an empty list.
                ShopUM.Country(
                    it.id,
                    it.name
                )
            },
            distance,
            partnerId,
            createdAt,
            sortOrder
        )

    /**
     * The result of this throwable's c extension, given the reader, is passed to
     * ManualRegisterError.from.
     */
    @JvmStatic
    fun Throwable.b(resourceReader: ResourceReader) =
        ManualRegisterError.from(this.c(resourceReader))
}
