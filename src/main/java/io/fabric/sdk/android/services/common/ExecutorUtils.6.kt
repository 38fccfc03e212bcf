/*
 * Helpers that turn network and storage models into domain, storage or UI models, do
 * overflow-checked and floor-style integer arithmetic, format distances and amounts, convert dp to
 * pixels and show error snackbars. Each function works on its arguments alone and shares no state
 * with the others, so they can be called in any order. The only mutable member is the scheduler
 * hook, which nothing here reads. The timestamps stamped onto storage models come from the wall
 * clock at mapping time.
 */
package io.fabric.sdk.android.services.common

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.market.ProductCategoryNM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.entities.CountrySM
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.ui.cards.CardsUM
import ru.ralvodex.switips.ui.core.R

object ExecutorUtils {

    @Volatile
    @JvmStatic
    var schedulerHook: Function<Scheduler, Scheduler>? = null

    /**
     * Fields are copied one-to-one. The status `when` has no else branch, so a new Card.Status
     * subtype will not compile until it is mapped here, and UNKNOWN keeps its description.
     */
    @JvmStatic
    fun toCardUiModel(card: Card): CardsUM.CardUM {
        return CardsUM.CardUM(
                id = card.id,
                number = card.number,
                holder = card.holder,
                expiry = card.expiry,
                title = card.title,
                status = when (val status = card.status) {
                    Card.Status.NEW_AT_PERSON -> CardsUM.CardUM.StatusUM.NEW_AT_PERSON
                    Card.Status.NEW_NOT_PERSON -> CardsUM.CardUM.StatusUM.NEW_NOT_PERSON
                    Card.Status.WAIT -> CardsUM.CardUM.StatusUM.WAIT
                    Card.Status.ACTIVE -> CardsUM.CardUM.StatusUM.ACTIVE
                    Card.Status.ANNULLED -> CardsUM.CardUM.StatusUM.ANNULLED
                    Card.Status.BLOCKED -> CardsUM.CardUM.StatusUM.BLOCKED
                    Card.Status.CLOSED -> CardsUM.CardUM.StatusUM.CLOSED
                    is Card.Status.UNKNOWN -> CardsUM.CardUM.StatusUM.UNKNOWN(status.description)
                }
        )
    }

    @JvmStatic
    fun toCategoryStorageModels(response: CategoriesResponseNM, moshi: Moshi): List<CategorySM> {
        // A synthetic root entry with an empty id, an empty "[]" subcategory list and
        // placementIndex -1. Its shop total is parsed from the response, and null or non-numeric
        // text gives 0.
        val storagePageCategory = CategorySM(
                id = "",
                name = Category.root().name,
                categories = "[]",
                totalShops = response.data.total?.toIntOrNull() ?: 0,
                updatedAt = System.currentTimeMillis(),
                logo = "",
                placementIndex = -1
        )
        // Industries with a null or empty name are dropped. Each one's subcategories are stored as
        // a JSON string through a Moshi list adapter, and null subcategories are written as "[]".
        // A null industries list leaves only the root.
        val storageSecondCategories = response.data.industries
                ?.filter { !it.name.isNullOrEmpty() }
                ?.map { item ->
                    CategorySM(
                            id = requireMapped(item.id, "id"),
                            name = item.name ?: "",
                            categories = moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(
                                    Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java)).toJson(item.categories ?: listOf()),
                            totalShops = item.total_shop?.toIntOrNull() ?: 0,
                            updatedAt = System.currentTimeMillis(),
                            logo = item.icon ?: "",
                            placementIndex = item.placement_index ?: -1
                    )
                }.orEmpty()

        // The root entry is always first in the result, ahead of the industries.
        return mutableListOf(storagePageCategory) + storageSecondCategories
    }

    /**
     * Returns a * b or throws ArithmeticException when the product does not fit in a Long.
     */
    @JvmStatic
    fun checkedMultiply(a: Long, b: Int): Long {
        return when (b) {
            -1 -> {
                // -1 needs its own branch: Long.MIN_VALUE * -1 wraps back to MIN_VALUE, and
                // MIN_VALUE / -1 is also MIN_VALUE, so the division check below would miss the
                // overflow.
                if (a == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $a * $b")
                -a
            }
            0 -> 0
            1 -> a
            else -> {
                val result = a * b
                // A wrapped product does not divide back to a. For example, Long.MAX_VALUE * 2
                // wraps to -2, and -2 / 2 = -1 ≠ MAX_VALUE, so it throws.
                if (result / b != a) throw ArithmeticException("Multiplication overflows a long: $a * $b")
                result
            }
        }
    }

    @JvmStatic
    fun floorMod(x: Int, y: Int): Int {
        // Adding y before the second % lifts a negative remainder into range. For x = -7, y = 3:
        // -7 % 3 = -1, -1 + 3 = 2, 2 % 3 = 2. A y of 0 throws ArithmeticException.
        return (x % y + y) % y
    }

    @JvmStatic
    fun toProductCategory(ProductCategoryNM: ProductCategoryNM): ProductCategory {
        // Children are mapped recursively to any depth, and a null children list stays null rather
        // than becoming empty.
        return ProductCategory(
            id = ProductCategoryNM.id,
            count = ProductCategoryNM.count,
            logo = ProductCategoryNM.logo,
            name = ProductCategoryNM.name,
            children = ProductCategoryNM.children?.map { toProductCategory(it) }
        )
    }

    @JvmStatic
    fun toCountry(storage: CountrySM): Country {
        return Country(
                id = storage.id,
                name = storage.name,
                lat = storage.lat,
                lng = storage.lng
        )
    }

    /**
     * Passes all three arguments straight to toUiErrorModel, and randomDrawableRes defaults to 0.
     */
    @JvmStatic
    fun describeError(
            e: Throwable,
            string: ResourceReader,
            randomDrawableRes: Int = 0
    ): String =
            toUiErrorModel(e, string, randomDrawableRes)

    /**
     * The error is only delivered when the Single is subscribed; calling this function throws
     * nothing.
     */
    @JvmStatic
    fun <T> notImplemented(reason: String): Single<T> = Single.error(NotImplementedError("An operation is not implemented: $reason"))


    @JvmStatic
    fun toShopList(shopsResponse: ShopsResponseNM): List<Shop> {
        // A null shop list gives an empty list.
        return shopsResponse.shops?.map { it.toShop() } ?: emptyList()
    }

    @JvmStatic
    fun getVoucherStatusText(status: Order.Status, resources: Resources): String {
        // Exhaustive over Order.Status with no else, so a new status must get a string resource
        // here.
        return when (status) {
            Order.Status.Approved -> resources.getString(R.string.balance_order_status_approved)

            Order.Status.Pending -> resources.getString(R.string.balance_order_status_pending)

            Order.Status.Declined -> resources.getString(R.string.balance_order_status_declined)
        }
    }

    @JvmStatic
    fun formatDistance(meters: Double, resourceReader: ResourceReader): String {
        // Exactly 0.0 gives an empty string. Below 1000 the value is shown in metres, and negative
        // values fall into that branch too. Below 100000 it is divided into kilometres, so 2500
        // becomes 2.5. Anything larger gets the fixed long-way text with no number.
        when {
            meters == 0.0 -> return ""

            meters < 1000 -> return resourceReader.getString(R.string.distance_formater_m_2, meters)

            meters < 100000 -> return resourceReader.getString(R.string.distance_formater_km_2, meters / 1000.0)

            else -> return resourceReader.getString(R.string.distance_formater_long_way_2)
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        val r = context.resources
        // The +0.5f rounding offset is added but the value is not truncated: density 2.0 and 8 dp
        // give 16.5, so callers needing whole pixels must truncate it.
        return r.displayMetrics.density * dp + 0.5f
    }

    @JvmStatic
    fun formatCurrency2(value: String, languageCode: String, ignoreEmpty: Boolean = false): StringBuilder {
        // Only "en" is formatted here. Every other language code, including the unlisted ones,
        // goes through formatAmount.
        val stringBuilder: StringBuilder = when (languageCode) {
            "ru", "kk", "uk" -> {
                formatAmount(value, ignoreEmpty)
            }
            //Amount - String
            "en" -> {
                val amnt = value

                val sb = StringBuilder(amnt.length + 2)
                sb.append(amnt)

                var startPointIndex = sb.lastIndexOf('.')

                // Counts the digits after the point, e.g. "12.5" gives 2 and 3, so 1. With no
                // point, startPointIndex is -1 and this equals the string length.
                var decimalPlaces = sb.lastIndex - startPointIndex

                if (startPointIndex != -1 && isZeroFrom(startPointIndex + 1, sb)) {
                    sb.delete(startPointIndex, sb.length) // удаляем '.' и всё после неё
                }
                // Cuts the fraction to two digits, e.g. "1.2345" becomes "1.23". After the removal
                // above, sb.length equals startPointIndex, so this is skipped.
                if (startPointIndex != -1 && startPointIndex + 3 <= sb.length) {
                    sb.delete(startPointIndex + 3, sb.length)
                }
                // The US currency format keeps two fraction digits. The blank symbol and the
                // explicit separators make 1234.5 come out as "1,234.50".
                val formatter = NumberFormat.getCurrencyInstance(Locale.US)

                val symbols = DecimalFormatSymbols()

                symbols.currencySymbol = ""
                symbols.groupingSeparator = ','
                symbols.monetaryDecimalSeparator = '.'

                (formatter as DecimalFormat).decimalFormatSymbols = symbols

                val unformatted = sb.toString()
                var result: StringBuilder = StringBuilder(
                        formatter.format(unformatted.toDouble()).trim()
                )
                // дополняем дробную часть нулями до двух знаков
                if (startPointIndex != -1 && decimalPlaces < 2) {
                    val cnt = 2 - decimalPlaces
                    for (i in 0 until cnt) {
                        // Skips padding when one digit sat on each side of the point and the point
                        // was removed above, e.g. "5.0" becoming "5".
                        if (decimalPlaces == 1 && startPointIndex == 1 && !unformatted.contains(",") && !unformatted.contains(".")) {
                            continue
                        }
                        // The formatter already pads to two decimals, so its output is usually
                        // longer: "1234.5" formats to "1,234.50", 8 characters against 6, and the
                        // loop stops without appending.
                        if (result.length > unformatted.length) break
                        result.append("0")
                    }
                }

                if (!ignoreEmpty) {
                    // Every ".00" is removed, so "1,234.00" becomes "1,234". With ignoreEmpty set,
                    // the zeros stay.
                    result = StringBuilder(result.toString().replace(".00", ""))
                }
                result
            }
            else -> {
                formatAmount(value, ignoreEmpty)
            }
        }
        return stringBuilder
    }

    @JvmStatic
    fun showErrorSnackbar(view: View, error: String, dismissListener: () -> Unit) {
        // LENGTH_LONG is used, and the listener is passed on to showThemedError.
        val snackbar = Snackbar.make(view, error, Snackbar.LENGTH_LONG)

        snackbar.showThemedError(dismissListener)
    }

    @JvmStatic
    fun showLongError(controller: Controller, message: String, dismissListener: () -> Unit = {}) {
        // When the controller has no view, nothing is shown and dismissListener is never invoked.
        controller.view?.let {
            val snackbar = Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            )

            snackbar.showThemedError(dismissListener)
        }
    }

    @JvmStatic
    fun toCountryStorageModels(countriesResponse: CountriesNM, default: Boolean?): List<CountrySM> {
        // A null data or country list gives an empty list. Every country gets the same isDefault
        // flag, and absent coordinates stay null.
        return countriesResponse.data?.countries?.map {
            CountrySM(
                id = requireMapped(it.id, "id"),
                name = requireMapped(it.name, "name"),
                updatedAt = System.currentTimeMillis(),
                lat = it.lat?.toDouble(),
                lng = it.lng?.toDouble(),
                code = it.code,
                isDefault = default
            )
        } ?: emptyList()
    }

    @JvmStatic
    fun dpToPxResources(resources: Resources, dp: Int): Float {
        val r = resources
        // Same arithmetic as dpToPx, for callers that hold Resources but no Context.
        return r.displayMetrics.density * dp + 0.5f
    }


}
