/*
 * Top-level UI helpers that render views and drawables into bitmaps, show themed Snackbars, map
 * domain entities (shops, promotions, balances, statuses, locations, profile sex, stored
 * countries) into UI models, strings and colors, and turn throwables into user-facing messages.
 * Error text flows through errorToUiMessage, which the LCE-state mappers and several thin aliases
 * call, so a change there reaches every caller. The validators return lists of
 * ValidationRuleResult, where an empty list means the value passed, and errorDescription renders
 * such a list as coloured multi-line text. None of the helpers keep shared state; colours and
 * strings are read from a Context, Resources or ResourceReader on each call.
 */
package ru.ralvodex.switips.ui.core.mappers

import androidx.core.content.res.ResourcesCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.exceptions.CompositeException
import java.math.BigDecimal
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.formatPercent
import ru.ralvodex.base.ui.core.util.requireField
import ru.ralvodex.base.ui.core.util.toRegisterSendServerError
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.storage.entities.CountrySM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.repository.datamappers.requireField
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.shops.ShopUM
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.location.CityItem
import ru.ralvodex.switips.ui.payments.BalanceUM
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex
import ru.ralvodex.switips.ui.promotions.promotion.ActionUM
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.ui.shops.shop.BottomPanelData
import timber.log.Timber
import toothpick.Factory
import toothpick.configuration.ConfigurationHolder

/**
 * Measures, lays out and draws the view off-screen at its own measured size. With width 0 the
 * width is unconstrained; otherwise the view may use up to width pixels. The height is always
 * unconstrained.
 */
fun View.viewToBitmap(width: Int = 0): Bitmap {
    val widthMeasureSpec: Int = if (width == 0) View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) else
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
    val heightMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(widthMeasureSpec, heightMeasureSpec)
    // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so a view
    // that measures empty in either direction cannot be rendered.
    val bitmap = Bitmap.createBitmap(this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // layout must come after measure and before draw, because draw uses the bounds that layout
    // sets; without it the view draws at its previous position and size.
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    this.draw(canvas)
    return bitmap
}

/*** Renders bitmap and vector drawables into a bitmap ***/
fun drawableToBitmap(context: Context, @DrawableRes drawinableRes: Int): Bitmap {
    // getDrawable returns null for a missing resource; null matches neither type branch and falls
    // through to the exception.
    val drawable: Drawable? = ContextCompat.getDrawable(context, drawinableRes)
    return when (drawable) {
        is BitmapDrawable -> drawable.bitmap
        is VectorDrawableCompat, is VectorDrawable -> {
            // Vector drawables have no backing bitmap, so one is allocated at the intrinsic size
            // and the vector is drawn to fill it exactly.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        else -> throw  IllegalArgumentException("Unsupported drawable type")
    }
}

/**
 * Builds a new bitmap of the same size as the receiver in which the corners outside a rounded
 * rectangle of radius cornerRadiusPx are transparent; the receiver is left unchanged.
 */
fun Bitmap.getRoundedCornerBitmap(cornerRadiusPx: Int): Bitmap {
    val roundedBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(roundedBitmap)
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    val rectF = RectF(rect)
    canvas.apply {
        paint.isAntiAlias = true
        // Clears the new bitmap to fully transparent, so every pixel outside the rounded rectangle
        // stays transparent.
        drawARGB(0, 0, 0, 0)
        // Only the paint's full opacity matters here, because the rounded rectangle acts as an
        // alpha mask for the next draw.
        paint.color = 0xFF424242.toInt()
        drawRoundRect(rectF, cornerRadiusPx.toFloat(), cornerRadiusPx.toFloat(), paint)
        // SRC_IN keeps source pixels only where the destination already has alpha. The bitmap
        // therefore shows through only inside the rounded rectangle. For a 100x100 bitmap with
        // radius 16, each corner loses the area outside a 16 px arc, and with radius 0 the result
        // is a plain copy.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        drawBitmap(this@getRoundedCornerBitmap, rect, rect, paint)
    }
    return roundedBitmap
}

/**
 * Asks Toothpick's global configuration for the factory of clazz.
 */
fun <T> getFactory(clazz: Class<T>): Factory<T> = ConfigurationHolder.configuration.getFactory(clazz)

/**
 * Returns 0 for a null list and for a list of more than one country, meaning no flag is shown. An
 * empty list maps to the world icon. A single country is matched case-insensitively by substring
 * of its name against a fixed set of names, each tied to one flag drawable, and any other name
 * gives 0.
 */
val List<Country>?.countryFlagResource: Int
    @DrawableRes get() {
        // apply returns its receiver, so the elvis branch runs only when the list itself is null.
        this?.apply {
            if (isEmpty()) return ru.ralvodex.switips.ui.core.R.drawable.ic_world
            if (this.size > 1) return 0
        } ?: return 0
        // Both multi-country cases have already returned, so first() here always reads the only
        // element.
        return when {
            first().name.contains("Украина", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_ukraine
            first().name.contains("Казахстан", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_kazahstan
            first().name.contains("Китай", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_china
            first().name.contains("Россия", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_russia
            first().name.contains("Беларусь", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_balarus
            first().name.contains("Соединенные Штаты Америки", true) -> ru.ralvodex.switips.ui.core.R.drawable.ic_united_states_flag_icon_round
            else -> 0
        }
    }

/**
 * The callback is attached before show so that onDismiss runs on every dismissal, whatever its
 * cause, since the event code is ignored. The background uses the theme's secondary accent colour.
 */
fun Snackbar.showThemed(onDismiss: (() -> Unit)?) {
    this.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
    val accentSecondaryColor = view.context.getColorFromAttribute(R.attr.colorAccentSecondary)
    view.setBackgroundColor(accentSecondaryColor)
    this.show()
}

/**
 * Same dismissal handling as showThemed, but with the primary accent background. The action button
 * text is recoloured to the theme's primary text colour.
 */
fun Snackbar.showThemedError(onDismiss: (() -> Unit)? = null) {
    this.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
    val accentColor = view.context.getColorFromAttribute(R.attr.colorAccent)
    view.setBackgroundColor(accentColor)
    val actionTextColor = view.context.getColorFromAttribute(android.R.attr.textColorPrimary)
    ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionTextColor)
    this.show()
}

/**
 * Same as showThemedError except for the background, which uses the secondary accent colour.
 */
fun Snackbar.showThemedToast(onDismiss: (() -> Unit)?) {
    this.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismiss?.invoke()
        }
    })
    val accentSecondaryColor = view.context.getColorFromAttribute(R.attr.colorAccentSecondary)
    view.setBackgroundColor(accentSecondaryColor)
    val actionTextColor = view.context.getColorFromAttribute(android.R.attr.textColorPrimary)
    ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionTextColor)
    this.show()
}

/**
 * compareTo is used instead of equals because BigDecimal.equals also compares scale, so 0.00 would
 * not equal ZERO. A non-zero percent is shown as a percentage; otherwise the fixed amount is shown
 * with its currency.
 */
fun Shop.formatCashback(): CharSequence = if (cashbackPercent.compareTo(BigDecimal.ZERO) != 0)
    formatPercent(cashbackPercent)
else
    formatDecimalMoney(amount, currency)

/**
 * Returns the formatted cashback with its trailing unit shrunk to 16sp. A string with no space and
 * no trailing percent sign gets start 0, so the whole text is shrunk. An empty string makes last()
 * throw.
 */
fun Shop.formatCashbackWithSmallerPercent(context: Context): CharSequence {
    val cashback = formatCashback()
    // the percent sign, or the currency after the last space, is drawn in a smaller size
    val start = if (cashback.last() == '%') cashback.length - 1 else cashback.lastIndexOf(' ') + 1
    val spannable = SpannableString(cashback)
    // Converts 16sp to pixels for the current display, because AbsoluteSizeSpan built from an Int
    // takes pixels.
    val smallSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
    spannable.setSpan(AbsoluteSizeSpan(smallSize.toInt()), start, cashback.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}

fun Shop.copyBottomPanelData(mapData: BottomPanelData): BottomPanelData {
    // The first flag is always false. Phone visibility is copied from mapData, and the remaining
    // flags come from the shop: it has addresses, its showUrl is not blank, and it is offline.
    return BottomPanelData(
            false,
            mapData.isPhoneVisible,
            addresses.isNotEmpty(),
            !showUrl.isBlank(),
            isOffline)
}


/**
 * Mostly a field-by-field copy. A null isSwitplanet becomes false and a null activeRef becomes an
 * empty string, while a null countries list stays null. Addresses and countries are mapped into
 * ShopUM's nested types.
 */
fun Shop.shopToUiModel() = ShopUM(
    id = id,
    title = title,
    categoryTitle = categoryTitle,
    cashback = cashbackPercent,
    oldCashback = oldCashback,
    hasActions = hasActions,
    top10 = top10,
    logo = logo,
    vip = vip,
    gold = gold,
    isSwitplanet = isSwitplanet ?: false,
    switipsCard = switipsCard,
    qrCode = qrCode,
    favorite = favorite,
    conditions = conditions,
    description = description,
    details = details,
    isOnline = isOnline,
    isOffline = isOffline,
    website = website,
    gotoUrl = gotoUrl,
    exclusive = exclusive,
    innerImage = innerImage,
    addresses = addresses.map { ShopUM.Address(it.id, it.lat, it.long, it.address) },
    activeRef = activeRef ?: "",
    showUrl = showUrl,
    cashbackPeriod = cashbackPeriod,
    countryTitle = countryTitle,
    amount = amount,
    currency = currency,
    dynamics = dynamics,
    phoneNumber = phoneNumber,
    countries = countries?.map { ShopUM.Country(id = it.id, name = it.name) },
    distance = distance,
    nearestAddress = nearestAddress,
    rating = rating,
    honesty = honesty
)

/**
 * Copies id, name and coordinates into the domain Country. Any other stored fields are dropped.
 */
fun CountrySM.countrySmToDomain() = Country(id, name, lat, lng)

/**
 * A selected subcategory's title wins when it is non-null. Otherwise, a category whose id is the
 * empty string is shown with the short all-categories string, and any other category shows its own
 * title.
 */
fun getCategoryName(resourceReader: ResourceReader, category: Category, selectedSubcategory: Subcategory?): String? {
    return selectedSubcategory?.title ?: if (category.id == "")
        resourceReader.getString(ru.ralvodex.switips.ui.shops.R.string.all_categories_short)
    else
        category.title
}

/**
 * Show Snackbar with an error message
 */
fun showErrorSnackbar(view: View, error: String, onDismiss: () -> Unit) {
    // Uses LENGTH_LONG; onDismiss is passed on to showThemedError, which calls it on any
    // dismissal.
    val snackBar = Snackbar.make(
        view,
        error,
        Snackbar.LENGTH_LONG
    )
    snackBar.showThemedError(onDismiss)
}

/**
 * The when is exhaustive over Order.Status with no else branch, so adding a status needs a new
 * branch here before it compiles.
 */
fun Order.Status.orderStatusText(resources: Resources): String = when (this) {
    Order.Status.Approved -> resources.getString(R.string.balance_order_status_approved)
    Order.Status.Pending -> resources.getString(R.string.balance_order_status_pending)
    Order.Status.Declined -> resources.getString(R.string.balance_order_status_declined)
}

/**
 * Exhaustive over Voucher.Status, so each new status needs its own string resource mapping.
 */
fun Voucher.Status.voucherStatusText(resources: Resources): String = when (this) {
    Voucher.Status.Approved -> resources.getString(R.string.balance_voucher_status_approved)
    Voucher.Status.Pending -> resources.getString(R.string.balance_voucher_status_pending)
    Voucher.Status.Declined -> resources.getString(R.string.balance_voucher_status_declined)
}

/**
 * Approved and declined statuses use fixed colour resources. Pending uses the theme's secondary
 * text colour, so it follows light and dark themes.
 */
fun Order.Status.orderStatusColor(context: Context): Int = when (this) {
    Order.Status.Approved -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_approved, null)
    Order.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)
    Order.Status.Declined -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_declined, null)
}

/**
 * Follows the same colour mapping as orderStatusColor, applied to voucher statuses.
 */
fun Voucher.Status.voucherStatusColor(context: Context): Int = when (this) {
    Voucher.Status.Approved -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_approved, null)
    Voucher.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)
    Voucher.Status.Declined -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_declined, null)
}

/**
 * Colour for the sum figure of an order row, with the same mapping per status as orderStatusColor.
 */
fun Order.Status.orderStatusSumColor(context: Context): Int = when (this) {
    Order.Status.Approved -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_approved, null)
    Order.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)
    Order.Status.Declined -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_declined, null)
}

/**
 * Colour for the sum figure of a voucher row, with the same mapping per status as
 * voucherStatusColor.
 */
fun Voucher.Status.voucherStatusSumColor(context: Context): Int = when (this) {
    Voucher.Status.Approved -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_approved, null)
    Voucher.Status.Pending -> context.getColorFromAttribute(android.R.attr.textColorSecondary)
    Voucher.Status.Declined -> ResourcesCompat.getColor(context.resources, R.color.balance_item_status_declined, null)
}

/**
 * Builds one line per rule, joined by newlines, each coloured in full: secondary text colour when
 * satisfied and accent colour when failed. For example, [length ok, digits missing] gives two
 * lines, the first grey-toned and the second accented. An empty list yields an empty builder.
 */
fun List<ValidationRuleResult>.errorDescription(context: Context): CharSequence =
    joinTo(SpannableStringBuilder(), separator = "\n") { rule ->
        val color = context.getColorFromAttribute(if (rule.isSatisfied) {
                    android.R.attr.textColorSecondary
                } else {
                    R.attr.colorAccent
                }
        )
        SpannableString(rule.ruleDescription).apply {
            setSpan(
                    ForegroundColorSpan(color),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

/**
 * The JvmName is required because this top-level function and the extension above would both
 * compile to a static errorDescription(List, Context) on the JVM.
 */
@JvmName("errorDescriptionOf") fun errorDescription(results: List<ValidationRuleResult>, context: Context) = results.errorDescription(context)

/**
 * Update UI for Input Layout
 */
fun TextInputLayout.updateInputLayoutError(isError: Boolean) {
    // A non-null error puts the layout into its error state, and a single space keeps the visible
    // error text blank.
    if (isError) {
        error = " "
        // When there are exactly two direct children, the second one is hidden with GONE so it
        // takes no space while in error. Any other child count leaves every child as it is.
        if (childCount == 2) {
            getChildAt(1).visibility = View.GONE
        }
    } else {
        // null clears both the error text and the error state.
        error = null
    }
}

/**
 * Update edit text error state (UI)
 */
fun EditText.updateEditTextError(isError: Boolean) {
    if (isError) {
        // SRC_IN tints the background drawable's visible pixels with the accent colour while
        // keeping its shape. clearColorFilter in the other branch removes the tint again.
        background.setColorFilter(context.getColorFromAttribute(R.attr.colorAccent), PorterDuff.Mode.SRC_IN)
    } else {
        background.clearColorFilter()
    }
}

/**
 * Keeps the loading flag and content as they are and replaces the throwable with its user message.
 * A null error stays null, so no message is produced and nothing is logged.
 */
inline fun <T> LceStateGeneric<out T, out Throwable>.lceStateToUiModel(resourceReader: ResourceReader): LceStateGeneric<T, String> {
    val errorMessage = error?.errorToUiMessage(resourceReader)
    return LceStateGeneric(isLoading, content, errorMessage)
}

/**
 * Turns the throwable into a register or send server error first and then into the QR-code
 * screen's error type.
 */
fun Throwable.qrSendError(resourceReader: ResourceReader): QrCodeSendError =
    QrCodeSendError.fromServerError(this.toRegisterSendServerError(resourceReader))

/**
 * Positional arguments: the order here must match ActionUM's constructor parameters, because
 * swapping two values of the same type would still compile.
 */
fun Promotion.promotionToUiModel(): ActionUM {
    return ActionUM(
        this.id,
        this.title,
        this.logo,
        this.expiryDate,
        this.activeRef,
        this.shopId,
        this.promocode,
        this.details,
        this.extraBenefits,
        this.shopName,
        this.isNew,
        this.isGold,
        this.typeActions,
    )
}

/**
 * Returns the builder without showing it, so the caller must call show. onDismiss runs only when
 * the OK button is pressed, not when the dialog is cancelled with back or an outside tap.
 */
fun createErrorAlertDialog(
        context: Context,
        errorMessage: String,
        onDismiss: () -> Unit
): AlertDialog.Builder {
    return AlertDialog.Builder(context)
        .setTitle(R.string.lce_state_renderer_error_alert_title)
        .setMessage(errorMessage)
        .setPositiveButton(R.string.lce_state_renderer_error_alert_button_ok) { _, _ -> onDismiss() }
}

/**
 * Copies each balance figure and the currency unchanged into the UI model.
 */
fun Balance.balanceToUiModel() = BalanceUM(
    available = available,
    awaiting = awaiting,
    rejected = rejected,
    approved = approved,
    currency = currency,
    minimumAmount = minimumAmount)

/**
 * true makes the view INVISIBLE, which still reserves its layout space, unlike GONE; false makes
 * it VISIBLE.
 */
fun View.setViewVisibility(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Behaves exactly like setViewVisibility: true hides the view while keeping its space.
 */
fun View.setViewInvisible(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun <T : ViewGroup> T.inflateLayout(@LayoutRes layoutId: Int) {
    // The two-argument inflate with a non-null root attaches the inflated views to this group. The
    // returned view is discarded.
    LayoutInflater.from(context).inflate(layoutId, this)
}

/**
 * Straight field copy from the picked city list item into a domain Location.
 */
fun cityItemToLocation(cityItem: CityItem): Location = Location(
        name = cityItem.name,
        id = cityItem.id,
        countryId = cityItem.countryId,
        type = cityItem.type,
        lat = cityItem.lat,
        lng = cityItem.lng
)

/*** ERROR MAPPER ***/
fun Throwable.errorToUiMessage(
        resourceReader: ResourceReader,
        @StringRes errorDefText: Int = 0
): String {
    // Every throwable is logged before mapping, including each inner exception reached through the
    // CompositeException branch.
    Timber.e(this)
    val errorResponse: String? = when (this) {
        is NetworkError -> {
            // ConnectivityError and ServerError are matched by exact subtype, each giving its own
            // string resource. The ConnectivityError when has no else branch, so a new
            // connectivity subtype must be added here.
            when (val error: NetworkError = this) {
                is NetworkError.ConnectivityError -> when (error) {
                    is NetworkError.ConnectivityError.NoConnection -> {
                        resourceReader.getString(R.string.ui_error_mapper_no_internet_error)
                    }
                    is NetworkError.ConnectivityError.SSLError -> {
                        resourceReader.getString(R.string.ui_error_mapper_ssl_error)
                    }
                    is NetworkError.ConnectivityError.TimeOut -> {
                        resourceReader.getString(R.string.ui_error_mapper_socket_timeout_error)
                    }
                }
                is NetworkError.ServerError -> when (error) {
                    is NetworkError.ServerError.AlreadyConfirmed -> resourceReader.getString(R.string.ui_error_mapper_already_confirmed)
                    is NetworkError.ServerError.ConfirmNotNeeded -> resourceReader.getString(R.string.ui_error_mapper_confirm_not_needed)
                    is NetworkError.ServerError.ConfirmTryLimit -> resourceReader.getString(R.string.ui_error_mapper_confirm_try_limit)
                    is NetworkError.ServerError.InvalidToken -> resourceReader.getString(R.string.ui_error_mapper_session_expired_error)
                    is NetworkError.ServerError.InternalServerError -> resourceReader.getString(R.string.ui_error_mapper_internal_server_error)
                    is NetworkError.ServerError.InvalidConfirmCode -> resourceReader.getString(R.string.ui_error_mapper_invalid_confirm_code)
                    is NetworkError.ServerError.ServerCrash -> resourceReader.getString(R.string.ui_error_mapper_server_crash_error)
                    is NetworkError.ServerError.ErrorRegisterLoginTooLong -> resourceReader.getString(R.string.ui_error_mapper_error_register_login_too_long)
                    is NetworkError.ServerError.ErrorRegisterLoginTooShort -> resourceReader.getString(R.string.ui_error_mapper_error_register_login_too_short)
                    is NetworkError.ServerError.ErrorRegisterLoginInvalid -> resourceReader.getString(R.string.ui_error_mapper_error_register_login_invalid)
                    is NetworkError.ServerError.SendSmsLimit -> resourceReader.getString(R.string.ui_error_mapper_send_sms_limit)
                    is NetworkError.ServerError.ParameterWrongFormat -> resourceReader.getString(R.string.ui_error_mapper_parameter_wrong_format)
                    is NetworkError.ServerError.TransactionNotFound -> resourceReader.getString(R.string.ui_error_mapper_transaction_not_found)
                    is NetworkError.ServerError.TransactionDeclined -> resourceReader.getString(R.string.ui_error_mapper_transaction_declined)
                    is NetworkError.ServerError.ErrorLoginOrPassword -> resourceReader.getString(R.string.ui_error_mapper_error_login_or_password)
                    is NetworkError.ServerError.ErrorUserNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_user_not_found)
                    is NetworkError.ServerError.ErrorRegisterLoginExist -> resourceReader.getString(R.string.ui_error_mapper_error_register_login_exist)
                    is NetworkError.ServerError.ErrorRegisterEmailExist -> resourceReader.getString(R.string.ui_error_mapper_error_register_email_exist)
                    is NetworkError.ServerError.ErrorConfirmPhoneEmptyCode -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_empty_code)
                    is NetworkError.ServerError.ErrorConfirmPhoneEmpty -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_empty)
                    is NetworkError.ServerError.ErrorConfirmPhoneSaveError -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_save_error)
                    is NetworkError.ServerError.ErrorConfirmPhoneWrongCode -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_wrong_code)
                    is NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutLeft -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_sms_timeout_left)
                    is NetworkError.ServerError.ErrorConfirmPhoneSmsTimeoutNotPass -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_sms_timeout_not_pass)
                    is NetworkError.ServerError.ErrorConfirmPhoneSendSms -> resourceReader.getString(R.string.ui_error_mapper_error_confirm_phone_send_sms)
                    is NetworkError.ServerError.ErrorInvitedUserNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_invited_user_not_found)
                    is NetworkError.ServerError.ErrorCountryNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_country_not_found)
                    is NetworkError.ServerError.ErrorCityNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_city_not_found)
                    is NetworkError.ServerError.ErrorCashbackIndustriesTimeNotPass -> resourceReader.getString(R.string.ui_error_mapper_error_cashback_industries_time_not_pass)
                    is NetworkError.ServerError.ErrorPasswordsMissmatch -> resourceReader.getString(R.string.ui_error_mapper_error_passwords_missmatch)
                    is NetworkError.ServerError.ErrorPasswordFormat -> resourceReader.getString(R.string.ui_error_mapper_error_password_format)
                    is NetworkError.ServerError.ErrorOldPassword -> resourceReader.getString(R.string.ui_error_mapper_error_old_password)
                    is NetworkError.ServerError.ErrorCodedateExist -> resourceReader.getString(R.string.ui_error_mapper_error_codedate_exist)
                    is NetworkError.ServerError.ErrorCodewordExist -> resourceReader.getString(R.string.ui_error_mapper_error_codeword_exist)
                    is NetworkError.ServerError.ErrorInvitedUserIncorrect -> resourceReader.getString(R.string.ui_error_mapper_error_invited_user_incorrect)
                    is NetworkError.ServerError.ErrorUpdateUserEncryptingError -> resourceReader.getString(R.string.ui_error_mapper_error_update_user_encrypting_error)
                    is NetworkError.ServerError.ErrorInvitedUserRead -> resourceReader.getString(R.string.ui_error_mapper_error_invited_user_read)
                    is NetworkError.ServerError.ErrorUserSave -> resourceReader.getString(R.string.ui_error_mapper_error_user_save)
                    is NetworkError.ServerError.ErrorRegisterInviterNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_register_inviter_not_found)
                    is NetworkError.ServerError.NeedPhoneConfirm -> resourceReader.getString(R.string.ui_error_mapper_error_need_phone_confirm)
                    is NetworkError.ServerError.ReceiverNotFound -> resourceReader.getString(R.string.ui_error_mapper_error_receiver_not_found)
                    is NetworkError.ServerError.ErrorPhoneExists -> resourceReader.getString(R.string.ui_error_mapper_error_phone_exists)
                    is NetworkError.ServerError.LittleTimeHasPassedToResendConfirmCode -> resourceReader.getString(R.string.ui_error_mapper_little_time_has_passed_to_resend_confirm_code)
                    is NetworkError.ServerError.ErrorTransferMinAmount -> resourceReader.getString(R.string.ui_error_mapper_error_transfer_min_amount)
                    is NetworkError.ServerError.ErrorTransferNotEnoughBalance -> resourceReader.getString(R.string.ui_error_mapper_error_transfer_not_enough_balance)
                    is NetworkError.ServerError.ErrorTransferPaypassInvalid -> resourceReader.getString(R.string.ui_error_mapper_error_transfer_paypass_invalid)
                    is NetworkError.ServerError.ErrorTransferNotAvailable -> resourceReader.getString(R.string.ui_error_mapper_error_transfer_not_available)
                    is NetworkError.ServerError.ErrorTransferPropValidation -> resourceReader.getString(R.string.ui_error_mapper_error_transfer_prop_validation)
                    else -> error.msgUser
                }
            }
        }
        is CompositeException -> {
            // Only the first inner exception is mapped. The recursive call passes no errorDefText,
            // so it always returns a non-null message and the caller's errorDefText is never used
            // for composites.
            this.exceptions[0].errorToUiMessage(resourceReader)
        }
        is DemoModeError -> {
            // Demo-mode restrictions always show the same demo-mode string.
            demoModeErrorMessage(resourceReader)
        }
        else -> {
            // Null here, or a null msgUser from an unlisted server error, sends the message to the
            // fallback below.
            null
        }
    }
    // Fallback: errorDefText 0 means no custom default was given, so an IllegalStateException with
    // errorDefText 0 shows the unknown-error string, while a non-zero resource id is shown
    // instead.
    return errorResponse ?: if (errorDefText == 0) {
        resourceReader.getString(R.string.ui_error_mapper_unknown_error)
    } else {
        resourceReader.getString(errorDefText)
    }
}

/**
 * The receiver's contents are not read; every DemoModeError maps to the same string.
 */
fun DemoModeError.demoModeErrorMessage(resourceReader: ResourceReader): String {
    return resourceReader.getString(R.string.demo_mode_disabled)
}

/**
 * One-to-one mapping; the exhaustive when fails to compile if Sex gains a value.
 */
fun Sex.sexToUiProfileSex(): UiProfileSex {
    return when (this) {
        Sex.MALE -> UiProfileSex.MALE
        Sex.FEMALE -> UiProfileSex.FEMALE
        Sex.NOT_SPECIFIED -> UiProfileSex.NOT_SPECIFIED
    }
}

fun countriesToStorage(
    countries: CountriesNM,
    country: Boolean?
): List<CountrySM> {
    // A null data object and a null countries list are treated alike, as no countries.
    val dataCountries = countries.data?.countries

    // Missing data or a missing countries list yields an empty list. Each item is stamped with the
    // current time as it is mapped, and all items get the same registrationPartnerAvailable flag.
    return (dataCountries ?: emptyList()).map { ctr ->
        CountrySM(
            id = ctr.id.requireField("id"),
            name = ctr.name.requireField("name"),
            updatedAt = System.currentTimeMillis(),
            lat = ctr.lat?.toDouble(),
            lng = ctr.lng?.toDouble(),
            code = ctr.code,
            registrationPartnerAvailable = country
        )
    }
}

fun validateEmail(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
    val satisfied = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}".toRegex().matches(value)

    return when (satisfied) {
        true -> emptyList()
        false -> listOf(
                ValidationRuleResult(
                        ruleDescription =resourceReader.getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_email),
                        isSatisfied = satisfied
                )
        )
    }
}
fun validateLogin(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
    // Accepts 4 to 30 characters made only of Latin letters, digits, underscore, hyphen and dot.
    // "ab" fails on length and "john doe" fails on the space.
    val satisfied = value.length >= 4 && value.length <= 30 && value.matches("[a-zA-Z0-9_\\-.]+".toRegex())

    return when (satisfied) {
        true -> {
            emptyList()
        }
        false -> {
            // The 4 and 30 passed to the message must stay in step with the bounds checked above.
            listOf(
                    ValidationRuleResult(
                            ruleDescription = resourceReader.getFormattedString(
                                    ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_login,
                                    4,
                                    30
                            ),
                            isSatisfied = satisfied
                    )
            )
        }
    }
}

/**
 * Each of three checks (length 6 to 30, Latin letters and digits only with at least one letter, at
 * least one digit) always adds either its ok or its fail rule. The full list is returned when any
 * check fails, so the UI can show both passed and failed rules; an empty list means the password
 * passed.
 */
fun validatePassword(value: String, resourceReader: ResourceReader): List<ValidationRuleResult> {
    val result = mutableListOf<ValidationRuleResult>()

    if (value.length >= 6 && value.length <= 30) {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getFormattedString(
                                ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_length_ok,
                                6,
                                30
                        ),
                        isSatisfied = true
                )
        )
    } else {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getFormattedString(
                                ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_length_fail,
                                6,
                                30
                        ),
                        isSatisfied = false
                )
        )
    }
    // "123456" fails this rule because it has no letter, and "pass_1" fails because of the
    // underscore.
    if (value.matches("[a-zA-Z0-9]+".toRegex()) && value.contains("[a-zA-Z]+".toRegex())) {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_latin_ok),
                        isSatisfied = true
                )
        )
    } else {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_latin_fail),
                        isSatisfied = false
                )
        )
    }
    // For example, "abc123" satisfies all three checks and yields an empty list, while "abcdef"
    // yields three results of which only the digits rule is unsatisfied.
    val isContainsDigits = value.any { it.isDigit() }
    if (!isContainsDigits) {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_digits_fail),
                        isSatisfied = false
                )
        )
    } else {
        result.add(
                ValidationRuleResult(
                        ruleDescription = resourceReader.getString(ru.ralvodex.base.ui.core.validator.R.string.lib_signup_validation_error_password_digits_ok),
                        isSatisfied = true
                )
        )
    }
    // result always holds exactly three entries at this point, so the outcome depends only on
    // whether any of them failed.
    return if ((result.isNotEmpty() && result.any { !it.isSatisfied })
    ) result else emptyList()
}

/**
 * Same mapping as lceStateToUiModel, for a state whose type parameters are exactly T and
 * Throwable.
 */
fun <T> LceStateGeneric<T, Throwable>.toUiModel(
        resourceReader: ResourceReader
): LceStateGeneric<T, String> =
        LceStateGeneric<T, String>(
                isLoading,
                content,
                error?.errorToUiMessage(resourceReader)
        )

/**
 * Forwards to toUiModel.
 */
fun <T> LceStateGeneric<T, Throwable>.mapToUiModel(resourceReader: ResourceReader) = toUiModel(resourceReader)

/**
 * Forwards to sexToUiProfileSex.
 */
fun Sex.toUiProfileSex() = sexToUiProfileSex()

/**
 * Forwards to qrSendError.
 */
fun Throwable.toQrCodeSendError(resourceReader: ResourceReader) = qrSendError(resourceReader)

/**
 * Forwards to errorToUiMessage with no custom default, so unmapped errors show the unknown-error
 * string.
 */
fun Throwable.toUserMessage(resourceReader: ResourceReader) = errorToUiMessage(resourceReader)

/**
 * Forwards errorDefText, so a non-zero resource replaces the unknown-error fallback.
 */
fun Throwable.toErrorMessage(resourceReader: ResourceReader, @StringRes errorDefText: Int = 0) = errorToUiMessage(resourceReader, errorDefText)

/**
 * Another alias of errorToUiMessage without a custom default.
 */
fun Throwable.mapToResourceError(resourceReader: ResourceReader) = errorToUiMessage(resourceReader)

/**
 * JvmName avoids a JVM clash with the extension errorToUiMessage, which compiles to the same
 * static signature of Throwable, ResourceReader and Int.
 */
@JvmName("errorToUiMessageOf")
fun errorToUiMessage(error: Throwable, resourceReader: ResourceReader, @StringRes errorDefText: Int = 0) = error.errorToUiMessage(resourceReader, errorDefText)

/**
 * Lets a ResourceReader be the receiver; the result is the same as getCategoryName.
 */
fun ResourceReader.categoryTitle(category: Category, subcategory: Subcategory?) = getCategoryName(this, category, subcategory)

/**
 * Delegates to the activity's setLoading, passing saveState, which defaults to true.
 */
fun restartActivity(activity: ConfigChangesActivity, saveState: Boolean = true) = activity.setLoading(saveState)

/**
 * JvmName is needed because the extension Order.Status.orderStatusText compiles to the same static
 * signature; the Voucher overload below clashes with nothing, since its extension is named
 * voucherStatusText.
 */
@JvmName("orderStatusTextOf") fun orderStatusText(status: Order.Status, resources: Resources) = status.orderStatusText(resources)

/**
 * Overload for Voucher.Status, which resolves by parameter type to voucherStatusText.
 */
fun orderStatusText(status: Voucher.Status, resources: Resources) = status.voucherStatusText(resources)

/**
 * Same JvmName reason as orderStatusText, this time for the orderStatusColor extension.
 */
@JvmName("orderStatusColorOf") fun orderStatusColor(status: Order.Status, context: Context) = status.orderStatusColor(context)

/**
 * Overload for Voucher.Status, forwarding to voucherStatusColor.
 */
fun orderStatusColor(status: Voucher.Status, context: Context) = status.voucherStatusColor(context)

/**
 * Same JvmName reason, for the orderStatusSumColor extension.
 */
@JvmName("orderStatusSumColorOf") fun orderStatusSumColor(status: Order.Status, context: Context) = status.orderStatusSumColor(context)

/**
 * Overload for Voucher.Status, forwarding to voucherStatusSumColor.
 */
fun orderStatusSumColor(status: Voucher.Status, context: Context) = status.voucherStatusSumColor(context)
