/*
 * Collects stateless conversion and utility helpers used across the app. They map storage and
 * domain records to UI or domain models, format money amounts and dates, round bitmap corners,
 * validate an email address and resolve transfer errors into a single error type. One method gives
 * RxJava a shortcut that subscribes an observer directly when a source holds a scalar value. The
 * only shared state is the volatile scheduler hook, and no helper depends on another being called
 * first.
 */
package io.fabric.sdk.android.services.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import io.reactivex.internal.util.ExceptionHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Callable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.promotions.promotion.ActionUM
import ru.ralvodex.switips.util.AndroidResourceReader
import toothpick.Factory
import toothpick.configuration.ConfigurationHolder

object ExecutorUtils {
    
    /**
     * Volatile so that a hook set on one thread is seen by readers on other threads without
     * further locking.
     */
    @Volatile
    @JvmField
    var schedulerHook: Function<Scheduler, Scheduler>? = null

    @JvmStatic
    fun asText(status: Voucher.Status, context: Context): Int = when (status) {
        Voucher.Status.Approved -> getColorCompat(context.resources, R.color.balance_item_status_approved)
        Voucher.Status.Declined -> getColorCompat(context.resources, R.color.balance_item_status_declined)
        Voucher.Status.Pending -> getColorFromAttribute(context, android.R.attr.textColorSecondary)
    }

    @JvmStatic
    fun toLocalDateTime(calendar: Calendar): LocalDateTime {
        // Calendar months are zero-based, so March comes back as 2 and becomes 3 here.
        // Milliseconds and the calendar's time zone are dropped.
        val date = LocalDate.of(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
        val time = LocalTime.of(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], calendar[Calendar.SECOND])
        return LocalDateTime.of(date, time)
    }
    
    @JvmStatic
    fun formatAmount(value: String, withInterspace: Boolean): StringBuilder {
        // Commas are used as the working decimal mark so that lastIndexOf finds the fraction, and
        // idx stays -1 for whole numbers.
        val amountSb = StringBuilder(value.length + 2)
        amountSb.append(value.replace('.', ','))
        val idx = amountSb.lastIndexOf(',')
        // The fraction length is measured before any trimming, so the padding step below sees the
        // original digit count.
        val count = amountSb.lastIndex - idx
        if (idx != -1 && isZeroFrom(idx + 1, amountSb)) {
            amountSb.delete(idx, amountSb.length)
        }
        // keep at most two fraction digits
        if (idx != -1) if (idx + 3 <= amountSb.length) {
            // For example, "12.3456" becomes "12,3456" with idx 2, and everything from index 5 is
            // cut, leaving "12,34".
            amountSb.delete(idx + 3, amountSb.length)
        }
        // The US currency instance fixes the number of fraction digits, and the swapped symbols
        // turn 1234.5 into "1 234,50" with no currency sign, which trim then tidies.
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        val symb = DecimalFormatSymbols()
        symb.currencySymbol = ""
        symb.groupingSeparator = ' '
        symb.monetaryDecimalSeparator = ','
        val df = format as DecimalFormat
        df.decimalFormatSymbols = symb
        val unformatted = amountSb.toString().replace(',', '.')
        val cost = format.format(unformatted.toDouble()).trim()
        val costAmmountSb = StringBuilder(cost)
        // pad the fraction part with zeros up to two digits
        if (idx != -1) if (count < 2) for (i in 0 until (2 - count)) if (!(count == 1 && idx == 1 && !unformatted.contains(".") && !unformatted.contains(","))) {
            // A zero is appended only while the formatted text is no longer than the unformatted
            // input, so in the "1 234,50" case (8 characters against 6) nothing is added.
            if (costAmmountSb.length <= unformatted.length) costAmmountSb.append("0")
        }
        if (!withInterspace) {
            // Without interspacing, every ",00" is removed, so "1 234,00" becomes "1 234".
            val replace = costAmmountSb.toString().replace(",00", "")
            costAmmountSb.setLength(0)
            costAmmountSb.append(replace)
        }
        return costAmmountSb
    }
    
    @JvmStatic
    fun <T> createFactory(c: Class<T>): Factory<T> = ConfigurationHolder.a.b(c)
    
    @JvmStatic
    fun createFadeTransaction(controller: Controller): RouterTransaction {
        val transaction = RouterTransaction(controller)
        // The two handlers differ only in duration, 300 ms and 200 ms, and the controller is fixed
        // by the constructor above.
        transaction.b(FadeChangeHandler(300))
        transaction.a(FadeChangeHandler(200))
        return transaction
    }

    /**
     * A city keeps its extra text as the third field, while a country repeats its name there. Both
     * leave the last two fields null.
     */
    @JvmStatic
    fun toLocation(location: FullLocation): Location = when (location) {
        is FullLocation.City -> Location(
            location.id,
            location.name,
            location.extra,
            LocationType.CITY,
            null,
            null
        )
        is FullLocation.Country -> Location(
            location.id,
            location.name,
            location.name,
            LocationType.COUNTRY,
            null,
            null
        )
    }
    
    @JvmStatic
    fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        
        val color = -0xbdbdbe
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()
        paint.isAntiAlias = true
        // The canvas starts fully transparent, so whatever lies outside the rounded rectangle
        // stays transparent in the output.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        
        // Under SRC_IN the source bitmap is drawn only where the rounded rectangle already covers
        // the canvas, which cuts the corners away. Only that coverage matters, not the paint
        // color.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        
        return output
    }
    
    @JvmStatic
    fun validateEmail(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
        val EMAIL_ADDRESS = ("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")
        
        val chkStr = EMAIL_ADDRESS.toRegex().matches(value)
        // An empty list means the value is valid. Otherwise the list holds exactly one failing
        // result with the localized message.
        return if (chkStr) emptyList() else listOf(
            ValidationRuleResult(
                (resourceReader as AndroidResourceReader).getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_email),
                false
            )
        )
    }
    
    @JvmStatic
    fun toUserProfile(profile: UserProfileSM) = UserProfile(
        profile.id,
        profile.firstName,
        profile.lastName,
        profile.login,
        profile.email,
        profile.availableBalance,
        profile.awaitingBalance,
        profile.refLink,
        when(profile.cashbackStatus) {
            "gold" -> CashbackStatus.Gold
            "silver" -> CashbackStatus.Silver
            "classic" -> CashbackStatus.Classic
            else -> CashbackStatus.Unknown(profile.cashbackStatus)
        },
        when (profile.language) {
            "ru" -> Language.RU
            "en" -> Language.EN
            "uk" -> Language.UK
            "kk" -> Language.KK
            else -> Language.SYS
        },
        profile.inviteLogin,
        profile.payPass == 1L,
        profile.birthday,
        when (profile.sex) {
            "MALE" -> Sex.MALE
            "FEMALE" -> Sex.FEMALE
            "OTHER" -> Sex.OTHER
            else -> Sex.NOT_SPECIFIED
        },
        if (profile.cityId.isNotBlank()) City(profile.cityId, profile.cityTitle) else null,
        if (profile.countryId.isNotBlank()) Country(profile.countryId, profile.countryTitle, profile.countryCode) else null,
        profile.uid,
        profile.cv_account,
        profile.unconfirmedPhone,
        profile.confirmedPhone,
        profile.approvedOrders,
        profile.declinedOrders,
        if (profile.registerCountryId.isNotBlank()) Country(profile.registerCountryId, profile.registerCountryTitle, profile.registerCountryCode) else null
    )
    
    // Subscribes the observer directly when the source is a scalar Callable; returns false otherwise.
    @JvmStatic
    fun <T, R> trySubscribeScalar(source: ObservableSource<T>,
                                  s: Observer<in R>,
                                  mapper: Function<in T, out ObservableSource<out R>>): Boolean {
        // Returns true whenever the source is a Callable, and in that case the observer has
        // already been served on every path, so the caller must not subscribe it again. It returns
        // false only for other sources.
        if (source is Callable<*>) {
            val t: T
            try {
                t = source.call() as T
            } catch (ex: Throwable) {
                // Each failure path calls onSubscribe with an empty disposable before onError,
                // because an observer must get onSubscribe before any terminal event.
                rethrowFatal(ex)
                s.onSubscribe(EmptyDisposable.INSTANCE)
                s.onError(ex)
                return true
            }
            
            // A null result from call is treated as an empty source, so the observer completes
            // with no items.
            if (t == null) {
                s.onSubscribe(EmptyDisposable.INSTANCE)
                s.onComplete()
                return true
            }
            
            val other: ObservableSource<out R>
            try {
                other = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource")
            } catch (ex: Throwable) {
                rethrowFatal(ex)
                s.onSubscribe(EmptyDisposable.INSTANCE)
                s.onError(ex)
                return true
            }
            
            if (other is Callable<*>) {
                val u: R
                try {
                    u = other.call() as R
                } catch (ex: Throwable) {
                    rethrowFatal(ex)
                    s.onSubscribe(EmptyDisposable.INSTANCE)
                    s.onError(ex)
                    return true
                }
                
                if (u == null) {
                    s.onSubscribe(EmptyDisposable.INSTANCE)
                    s.onComplete()
                    return true
                }
                // ScalarDisposable delivers the single value u and then completes when run, unless
                // the observer disposes it first.
                val sd = ScalarDisposable(s, u)
                s.onSubscribe(sd)
                sd.run()
            } else {
                // A mapped source that is not scalar is subscribed normally and takes over all
                // signalling.
                other.subscribe(s)
            }
            return true
        }
        return false
    }
    
    @JvmStatic
    fun toCalculateTransferError(it: Throwable, resourceReader: ResourceReader): CalculateTransferError {
        // Server errors keep their code and field errors, while connectivity errors get the code
        // "unknown". Both use the message from describeError.
        val result: CalculateTransferError? = when (it) {
            is NetworkError -> {
                val defaultMessage = it.describeError(resourceReader)
                when(it) {
                    is NetworkError.ServerError -> CalculateTransferError(
                        it.code,
                        defaultMessage,
                        it.fieldErrors)
                    is NetworkError.ConnectivityError -> CalculateTransferError(
                        "unknown",
                        it.describeError(resourceReader),
                        emptyMap()
                    )
                }
            }
            is CompositeException -> {
                // Only the first inner exception of a composite is used, resolved recursively, so
                // nested composites reduce to their first leaf.
                toCalculateTransferError(it.exceptions[0], resourceReader)
            }
            else -> null
        }
        // Any other throwable falls back to the code "unknown", its described message and no field
        // errors.
        return result ?: CalculateTransferError(
            "unknown",
            it.describeError(resourceReader),
            emptyMap()
        )
    }
    
    @JvmStatic
    fun toActionUiModel(promotion: Promotion) = with(promotion) {
        ActionUM(
            id,
            title,
            description,
            imageUrl,
            startDate,
            endDate,
            url,
            type,
            status,
            label,
            conditions,
            partnerId,
            partnerName
        )
    }
    
    @JvmStatic
    fun propagate(e: Throwable): RuntimeException {
        // The declared return type never produces a value; it lets callers write throw
        // propagate(e) so the compiler sees the branch end. wrapOrThrow returns a RuntimeException
        // as is, throws an Error directly and wraps other checked exceptions.
        throw ExceptionHelper.wrapOrThrow(e)
    }
}
