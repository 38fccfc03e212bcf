/*
 * Holds independent static helpers that map order and voucher statuses to colors, check a password
 * against three rules, style and show a snackbar, reshape card, balance and shop data, turn
 * promotion responses into storage rows and promotion filters into request parameters, and add
 * ints with an overflow check. The status color mappers and showThemedError all resolve theme
 * colors through getColorFromAttribute. No call order is needed, and the only mutable state is
 * schedulerHook.
 */
package io.fabric.sdk.android.services.common

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.validator.R as ValidatorR
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.storage.entities.PromotionSM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.shops.shop.BottomPanelData

object ExecutorUtils {

  /**
   * Volatile, so a hook set on one thread is seen by reads on other threads; null means no hook is
   * set.
   */
  @JvmField
  @Volatile
  var schedulerHook: Function<Scheduler, Scheduler>? = null

  /**
   * Pending takes the theme's secondary text color, while Approved and Declined use fixed color
   * resources; the when is exhaustive, so a new status will not compile until it gets a branch.
   */
  @JvmStatic
  fun toColorSum(status: Order.Status, context: Context): Int = when (status) {
    Order.Status.Pending ->
      getColorFromAttribute(context, android.R.attr.textColorSecondary)
    Order.Status.Approved ->
      context.resources.getColorCompat(R.color.balance_item_status_approved)
    Order.Status.Declined ->
      context.resources.getColorCompat(R.color.balance_item_status_declined)
  }

  @JvmStatic
  fun validatePassword(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
    // Capacity 3 matches the three rules below, each of which adds exactly one result.
    val result = ArrayList<ValidationRuleResult>(3)
    val minLength = 6
    val maxLength = 30

    // Both bounds are inclusive, so 6 and 30 characters pass while 5 and 31 fail; both messages
    // receive min and max as format arguments.
    if (value.length >= minLength && value.length <= maxLength) {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_length_ok, minLength, maxLength), true))
    } else {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_length_fail, minLength, maxLength), false))
    }

    // matches needs the whole string to be ASCII letters or digits, and containsMatchIn needs at
    // least one letter, so "123456" fails, "abc123" passes, and an empty string fails because "+"
    // needs one character.
    val containsLatinLettersAndDigitsOnly = ("[a-zA-Z0-9]+".toRegex().matches(value)
        && "[a-zA-Z]+".toRegex().containsMatchIn(value))
    if (containsLatinLettersAndDigitsOnly) {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_latin_ok), true))
    } else {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_latin_fail), false))
    }

    // With no digit at all, "abcdef" gets the digits failure even though it passes the other two
    // rules.
    val containsNoDigits = value.none { it.isDigit() }
    if (containsNoDigits) {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_digits_fail), false))
    } else {
      result.add(ValidationRuleResult(resourceReader.getString(
          ValidatorR.string.lib_signup_validation_error_password_digits_ok), true))
    }

    // An empty list means the password is valid; on any failure all three results come back,
    // passed ones included, so "abc" yields length fail, latin ok and digits fail.
    return if (result.all { it.passed }) emptyList() else result
  }

  @JvmStatic
  fun showThemedError(
      snackbar: Snackbar,
      onDismissed: (() -> Unit)?
  ) {

    // The callback forwards every dismissal to onDismissed, and does nothing when it is null.
    snackbar.a(object : Snackbar.Callback() {
      override fun onDismissed(snackbar: Snackbar?, dismissEvent: Int) {
        onDismissed?.invoke()
      }
    })

    // Colorize
    val safeContext: Context = snackbar.view.context
    val backgroundColor = getColorFromAttribute(safeContext, R.attr.colorAccent)
    snackbar.view.setBackgroundColor(backgroundColor)
    val actionTintColor: Int = getColorFromAttribute(snackbar.view.context, android.R.attr.textColorPrimary)
    // The cast requires the first child of the snackbar view to be a SnackbarContentLayout; any
    // other child throws ClassCastException.
    with(snackbar.view.getChildAt(0) as SnackbarContentLayout) {
      actionView.setTextColor(actionTintColor)
    }
    // Shown only after the callback and colors are applied, so it first appears already styled.
    snackbar.show()
  }

  /**
   * Adds this disposable to the given [CompositeDisposable].
   */
  @Suppress("unused")
  @JvmStatic
  fun Disposable.autoDispose(disposable: CompositeDisposable) {
    disposable.add(this)
  }

  /**
   * Passes the balance amount, currency and the caller's language code to formatCurrencyAmount2.
   */
  @JvmStatic
  fun Balance.formattedAvailable(languageCode: String): CharSequence = formatCurrencyAmount2(amount, currency, languageCode)

  /**
   * A PAN shorter than 4 characters is returned whole, while "1234567890123456" gives "3456".
   */
  @JvmStatic
  fun Card.last4Pan(): String =
      if (pan.length < 4) pan
      else pan.substring(pan.length - 4)

  /**
   * hasBackButton is always false and isLiked is carried over from previous; the other flags come
   * from this shop.
   */
  @JvmStatic
  fun Shop.toBottomPanelDataCopy(
      previous: BottomPanelData
  ): BottomPanelData = BottomPanelData(
      hasBackButton = false,
      isLiked = previous.isLiked,
      hasWorkingHours = workingHours.isEmpty().not(),
      hasComment = comment.isNotBlank(),
      hasGold = isGold
  )

  @JvmStatic
  fun Int.nextPowerOfTwo(): Int {
    // Rounds up to a power of two: for 5, 4 has 29 leading zeros, 32 - 29 = 3, and 1 shl 3 = 8;
    // for 8, 7 also gives 8; for 1 and 0 the shift count is 0 or 32, and JVM shifts use only the
    // low 5 bits, so both give 1.
    return 1 shl (32 - Integer.numberOfLeadingZeros(this - 1))
  }

  @JvmStatic
  fun PromotionsResponseNM.toStorageModel(): List<PromotionSM> {
    // Null campaigns gives an empty list; missing text fields become "", missing is_gold becomes
    // false, and each row is stamped with the time of its own currentTimeMillis call.
    return data.campaigns.orEmpty().map { promotionDto ->
      with(promotionDto) {
        PromotionSM(
            id.requireMapped("id"),
            false,
            name ?: "",
            partner?.logo ?: "",
            "",
            "",
            referral_link ?: "",
            end_date.requireMapped("end_date"),
            condition ?: "",
            System.currentTimeMillis(),
            promocode ?: "",
            partner?.id?.toString().requireMapped("partner_id"),
            partner?.name.orEmpty(),
            false,
            is_gold ?: false,
            0
        )
      }

    }
  }

  @JvmStatic
  fun toNetworkModel(promotionsFilter: PromotionsFilter, name: String): Map<String, Any?> {
    // Every key is always present; off flags map to null, except filter_gold, which is "1" or "".
    return mapOf(
        "sort_type" to when (promotionsFilter.order) {
          PromotionsFilter.Order.BY_UPDATE_DATE -> "updated_date"
          PromotionsFilter.Order.BY_POPULARITY -> "views"
          PromotionsFilter.Order.BY_EXPIRY_DATE -> "expiry_date"
          // Expiry date is the only ascending order, so the soonest-expiring promotions come
          // first, while the other orders sort descending.
          PromotionsFilter.Order.BY_RATING -> "aggregator_rating"
        },
        "sort_order" to when (promotionsFilter.order) {
          PromotionsFilter.Order.BY_UPDATE_DATE -> "desc"
          PromotionsFilter.Order.BY_POPULARITY -> "desc"
          PromotionsFilter.Order.BY_EXPIRY_DATE -> "asc"
          PromotionsFilter.Order.BY_RATING -> "desc"
        },
        "filter_name" to name,
        "filter_category" to (promotionsFilter.subcategory?.id ?: promotionsFilter.category.id),
        "type_actions" to when (promotionsFilter.type) {
          PromotionsFilter.Type.ALL -> "all"
          PromotionsFilter.Type.NEWEST -> "new"
          PromotionsFilter.Type.FROM_FAVORITE_SHOPS -> "favourite"
        },
        "type_shop" to when (promotionsFilter.shopType) {
          ShopsFilter.Type.ALL -> "all"
          ShopsFilter.Type.ONLINE -> "online"
          ShopsFilter.Type.OFFLINE -> "offline"
        },
        "filter_gold" to if (promotionsFilter.isGold) "1" else "",
        "filter_is_vip" to if (promotionsFilter.isVip) true else null,
        "filter_is_switplanet" to if (promotionsFilter.isSwitplanet) true else null,
        "filter_is_qr_scan" to if (promotionsFilter.isQrScan) true else null
    )
  }

  @JvmStatic
  fun currencySymbol(currency: String): String {
    // Unknown codes come back unchanged, so "GBP" returns "GBP".
    return when (currency) {
      "RUB" -> "₽"
      "USD" -> "$"
      "EUR" -> "€"
      "BYN" -> "Br"
      "KZT" -> "₸"
      "UAH" -> "₴"
      else -> currency
    }
  }

  @JvmStatic
  fun View.setInvisible(state: Boolean) {
    // true keeps the view's layout space (INVISIBLE rather than GONE), and false always makes it
    // VISIBLE.
    visibility = if (state) View.INVISIBLE else View.VISIBLE
  }

  @JvmStatic
  fun getColorFromAttribute(context: Context, attr: Int): Int {
    // With a single attribute requested, its value sits at index 0; an unresolved attribute yields
    // the default 0, and the finally block recycles the array even if getColor throws.
    val typedArray = context.obtainStyledAttributes(null, intArrayOf(attr), 0, 0)
    try {
      return typedArray.getColor(0, 0)
    } finally {
      typedArray.recycle()
    }
  }

  /**
   * Same mapping as the Order.Status overload, applied to voucher statuses.
   */
  @JvmStatic
  fun toColorSum(status: Voucher.Status, context: Context): Int = when (status) {
    Voucher.Status.Pending ->
      getColorFromAttribute(context, android.R.attr.textColorSecondary)
    Voucher.Status.Approved ->
      context.resources.getColorCompat(R.color.balance_item_status_approved)
    Voucher.Status.Declined ->
      context.resources.getColorCompat(R.color.balance_item_status_declined)
  }

  /**
   * Returns [value], or throws a [NullPointerException] naming [name] if it is null.
   */
  @JvmStatic
  fun <T : Any> checkNotNullNamed(value: T?, name: String): T =
      value ?: throw NullPointerException("$name must not be null")

  @JvmStatic
  fun plus(self: Int, other: Int): Int {
    // For Int.MAX_VALUE + 1 the sum wraps to Int.MIN_VALUE, giving a negative self xor sum and a
    // non-negative self xor other, so it throws; operands of mixed signs can never overflow.
    val sum = self + other
    // Operands of the same sign giving a sum of the other sign means the addition overflowed.
    if ((self xor sum) < 0 && (self xor other) >= 0) {
      throw ArithmeticException("Addition overflows an int: $self + $other")
    }
    return sum
  }

}
