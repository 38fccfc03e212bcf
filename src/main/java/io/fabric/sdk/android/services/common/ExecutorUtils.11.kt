/*
 * Converts shop records from the network model to the storage model and from storage to the domain
 * model, and also holds small text, number and date helpers. Going to storage, nullable network
 * fields are replaced by false, empty strings or zero, and the address and country lists are
 * written as JSON strings with Moshi. toShop parses those strings back with adapters built for the
 * same list types, so both mappers must keep matching element types. The remaining helpers share
 * no state; schedulerHook is a single mutable field on the object.
 */
package io.fabric.sdk.android.services.common

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.math.BigDecimal
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.TemporalAdjuster
import org.threeten.bp.temporal.TemporalAdjusters
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.country.Country

object ExecutorUtils {

    /* ===================================================
    Data NM -> SM -> DM mappings
    =================================================== */

    @JvmStatic
    fun ShopsResponseNM.ShopNM.toShopStorage(moshi: Moshi): ShopSM = ShopSM(
        id = requireParam(id, "id"),
        active = active ?: false,
        title = title ?: "",
        logo = logo ?: "",
        isOnline = is_online ?: false,
        isOffline = is_offline ?: false,
        haveActions = have_actions ?: false,
        top10 = is_top10 ?: false,
        favorite = favourite ?: false,
        vip = vip ?: false,
        gold = have_gold_actions ?: false,
        switipsCard = accept_switips_card ?: false,
        qrCode = accept_qr_code ?: false,
        isSwitplanet = is_switplanet ?: false,
        mobileTraffic = mobile_trafic ?: false,
        activeRef = active_ref ?: "",
        referralLinkRef = referral_link_ref ?: "",
        showUrl = show_url ?: "",
        cashback = cashback_percent?.toPlainString() ?: "",
        oldCashback = oldCashback?.toPlainString() ?: "",
        status = status ?: "",
        categoryId = category_id ?: "",
        categoryTitle = category_title ?: "",
        countryTitle = country_title ?: "",
        detailText = detail_text ?: "",
        description = description ?: "",
        conditions = conditions ?: "",
        loc = moshi.adapter<List<ShopsResponseNM.ShopAddressNM>>(
                Types.newParameterizedType(List::class.java, ShopsResponseNM.ShopAddressNM::class.java)
        ).toJson(loc.orEmpty()),
        updateTime = System.currentTimeMillis(),
        website = website ?: "",
        gotoUrl = goto_url ?: "",
        views = views?.toLong() ?: 0,
        rating = rating?.toDouble()?.roundToTenth() ?: 0,
        exclusive = exclusive ?: false,
        innerImage = inner_image ?: "",
        cashbackPeriod = cashback_period?.toLong(),
        amount = amount?.toPlainString() ?: "",
        currency = currency ?: "",
        dynamics = dynamics ?: false,
        phoneNumber = phone_number ?: "",
        countries = moshi.adapter<List<Country>>(
                Types.newParameterizedType(List::class.java, Country::class.java)
        ).toJson(countries?.map { it.toCountry() } ?: listOf()),
        distance = distance?.toDoubleOrNull()?.toLong() ?: 0,
        nearestAddress = nearestAddress ?: "",
        honesty = honesty ?: 0
)

    /**
     * Reverses toShopStorage: empty cashback and amount become zero, an empty oldCashback becomes
     * null, and non-numeric text would make BigDecimal throw NumberFormatException. The !! on loc
     * holds for rows written by toShopStorage, which always stores a list, at least "[]".
     * countries is passed on as fromJson returns it, so it may be null.
     */
    @JvmStatic
    fun ShopSM.toShop(moshi: Moshi): Shop = Shop(
            id = id,
            title = title,
            categoryTitle = categoryTitle,
            cashback = if (cashback.isEmpty()) BigDecimal.ZERO else BigDecimal(cashback),
            oldCashback = if (oldCashback.isEmpty()) null else BigDecimal(oldCashback),
            haveActions = haveActions,
            top10 = top10,
            logo = logo,
            isVip = vip,
            haveGoldActions = gold,
            switipsCard = switipsCard,
            qrCode = qrCode,
            favorite = favorite,
            conditions = conditions,
            description = description,
            detailText = detailText,
            isOnline = isOnline,
            isOffline = isOffline,
            website = website,
            gotoUrl = gotoUrl,
            exclusive = exclusive,
            innerImage = innerImage,
            address = moshi.adapter<List<ShopsResponseNM.ShopAddressNM>>(
                    Types.newParameterizedType(List::class.java, ShopsResponseNM.ShopAddressNM::class.java)
            ).fromJson(loc)!!.map { it.shopAddressToDomain() },
            activeRef = activeRef,
            referralLinkRef = referralLinkRef,
            showUrl = showUrl,
            cashbackPeriod = cashbackPeriod?.toInt(),
            countryTitle = countryTitle,
            amount = if (amount.isEmpty()) BigDecimal.ZERO else BigDecimal(amount),
            currency = currency,
            dynamics = dynamics,
            phoneNumber = phoneNumber,
            countries = moshi.adapter<List<Country>>(
                    Types.newParameterizedType(List::class.java, Country::class.java)
            ).fromJson(countries),
            distance = distance.toDouble(),
            nearestAddress = nearestAddress,
            rating = rating,
            honesty = honesty,
            isSwitplanet = isSwitplanet
    )

    // Removes the underscores from the text and turns the part between the first and the last one into a link.
    @JvmStatic
    fun TextView.setUnderscoreLink(url: String) {
        // The original text is captured here because text is replaced further down.
        val srcText = text
        val openUnderscore = srcText.indexOf('_')
        val closeUnderscore = srcText.lastIndexOf('_')
        // At least two underscores are needed; with just one, open equals close and the view is
        // left unchanged.
        if (openUnderscore == -1 || closeUnderscore == -1 || openUnderscore >= closeUnderscore)
            return
        // Every underscore is dropped, including any outside or between the outer pair.
        // openUnderscore stays a valid start index because no underscore comes before it.
        val newText = buildString { srcText.forEach { if (it != '_') append(it) } }
        val spannable = SpannableString(newText).apply {
            // Each underscore removed before the closing one shifts later characters one place left,
            // so the end index is closeUnderscore minus that count. For "a _b_ c": open=2, close=4,
            // the new text is "a b
            // c" and the span [2,3) covers "b".
            setSpan(URLSpan(url), openUnderscore,
                    closeUnderscore - srcText.subSequence(0, closeUnderscore).count { it == '_' },
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The span is attached to the stripped text, so the visible text no longer contains
        // underscores.
        text = spannable
        // Without a link movement method the URLSpan is drawn but does not react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns tenths as a whole count, not a rounded Double: 4.26 becomes 42.6 + 0.5 = 43.1, which
     * truncates to 43.
     */
    @JvmStatic
    fun Double.roundToTenth(): Long = ((this * 10) + 0.5).toLong()

    // Sums and returns Long.MAX_VALUE when the result is negative.
    @JvmStatic
    fun Long.plusSaturated(value: Long): Long {
        // Overflow wraps silently: Long.MAX_VALUE + 1 becomes Long.MIN_VALUE, which is negative,
        // so MAX_VALUE is returned.
        val result = this + value
        return if (result < 0L) Long.MAX_VALUE else result
    }

    /**
     * Maps 2xx and 4xx status codes to 0 and every other code to 1.
     */
    @JvmStatic
    fun Int.httpStatusCategory(): Int =
            when (this) {
                in 200..299 -> 0
                in 300..399 -> 1
                in 400..499 -> 0
                else -> 1
            }

    @JvmStatic
    fun safeToInt(value: Long): Int {
        // For example, 3_000_000_000 is above Int.MAX_VALUE (2147483647) and throws instead of
        // wrapping.
        if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
            throw ArithmeticException("Calculation overflows an int: $value")
        }
        return value.toInt()
    }

    /**
     * Divisor zero throws ArithmeticException from the Long remainder.
     */
    @JvmStatic
    fun floorMod(value: Long, divisor: Int): Int {
        val divisorLong = divisor.toLong()
        // Kotlin's % keeps the sign of the dividend, so the divisor is added and % applied again.
        // For -7 and 3: -7 % 3 = -1, then -1 + 3 = 2, and 2 % 3 = 2. For a positive divisor the
        // result is in [0, divisor).
        return ((value % divisorLong + divisorLong) % divisorLong).toInt()
    }

    /**
     * The returned adjuster leaves a date unchanged if it already falls on that day; otherwise it
     * moves the date to the next such day.
     */
    @JvmStatic
    fun nextOrSame(dayOfWeek: DayOfWeek): TemporalAdjuster = TemporalAdjusters.nextOrSame(dayOfWeek)

    /**
     * Only -1, 0 or 1 are returned. Explicit comparisons avoid the overflow that first - second
     * could hit.
     */
    @JvmStatic
    fun compareInts(first: Int, second: Int): Int {
        if (first < second) {
            return -1
        }
        if (first > second) {
            return 1
        }
        return 0
    }

    /**
     * This is the same three-way comparison for Long values, so it likewise avoids overflow from
     * subtracting far-apart values.
     */
    @JvmStatic
    fun compareLongs(first: Long, second: Long): Int {
        if (first < second) {
            return -1
        }
        if (first > second) {
            return 1
        }
        return 0
    }

    @JvmField
    @Volatile
    var schedulerHook: Function<Scheduler, Scheduler>? = null
}
