/*
 * Collects helpers that turn network and storage models into domain entities, switch Android input
 * views into or out of an error look, and set up executor shutdown, screen transitions and
 * feedback requests. The functions mostly work only on their arguments and either return a new
 * value or change the view they are given. The one piece of shared state is the volatile scheduler
 * hook, which any thread can set or read. Several mappers replace missing fields with empty
 * strings, zero or false, so the domain objects they build get non-null values.
 */
package io.fabric.sdk.android.services.common

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.google.android.material.textfield.TextInputLayout
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.data.network.SwitipsApiV1
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.AddressContacts
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.location.CityItem

object ExecutorUtils {


    /**
     * Inflates the layout with this group as its root, so the new views are attached to the group
     * right away and nothing is returned.
     */
    fun <T : ViewGroup> T.inflateLayout(layoutId: Int) {
        LayoutInflater.from(context).inflate(layoutId, this)
    }

    /**
     * Returns 0 for no flag in three cases: a null list, more than one country, or a single
     * country whose name matches none of the branches. An empty list gets the world icon. For
     * example, a single country whose name contains "Россия" in any letter case gets ic_russia.
     */
    fun countryFlagResId(countries: List<Country>?): Int {
        return when {
            countries == null -> 0
            countries.isEmpty() -> R.drawable.ic_world
            countries.size > 1 -> 0
            else -> {
                val countryName = countries.first().name
                when {
                    // Each branch is a case-insensitive substring test, and the first one that
                    // matches wins.
                    countryName.contains("Украина", true) -> R.drawable.ic_ukraine
                    countryName.contains("Казахстан", true) -> R.drawable.ic_kazahstan
                    countryName.contains("Китай", true) -> R.drawable.ic_china
                    countryName.contains("Россия", true) -> R.drawable.ic_russia
                    countryName.contains("Беларусь", true) -> R.drawable.ic_balarus
                    countryName.contains("Соединенные Штаты Америки", true) -> R.drawable.ic_united_states_flag_icon_round
                    else -> 0
                }
            }
        }
    }

    /**
     * NOT_SPECIFIED becomes null instead of a string, and each other value becomes its lowercase
     * word.
     */
    fun sexToNetworkValue(sex: Sex): String? = when (sex) {
        Sex.NOT_SPECIFIED -> null
        Sex.MALE -> "male"
        Sex.FEMALE -> "female"
        Sex.OTHER -> "other"
    }

    /**
     * The page comes in zero-based and is sent one-based, so page 0 with 20 per page adds
     * page_number "1" and count "20". Kotlin's map plus keeps the right-hand value, so these two
     * entries replace any same keys from the filter's map.
     */
    fun promotionsPaginationParams(filter: PromotionsFilter, shopsPerPage: Int, page: Int, name: String = "") =
            filter.toPromotionsNetworkModel(name) + mapOf(
                    "page_number" to (page + 1).toString(),
                    "count" to shopsPerPage.toString()
            )

    /**
     * Tints the existing background drawable with the theme's accent colour in SRC_IN mode. This
     * recolours the drawable's visible pixels but keeps its shape. Clearing the filter brings back
     * the original look.
     */
    fun updateEditTextError(editText: EditText, hasError: Boolean) {
        if (hasError) {
            editText.background.setColorFilter(
                    editText.context.getColorFromAttribute(R.attr.colorAccent),
                    PorterDuff.Mode.SRC_IN
            )
        } else {
            editText.background.clearColorFilter()
        }
    }

    /**
     * Registers a JVM shutdown hook thread that runs ExecutorShutdownTask for the service, passing
     * 2 seconds. The thread name contains the given name, so hooks for different executors can be
     * told apart.
     */
    fun addExecutorShutdownHook(
        name: String,
        service: ExecutorService
    ) {
        Runtime.getRuntime().addShutdownHook(Thread(
                ExecutorShutdownTask(
                        name,
                        service,
                        2L,
                        TimeUnit.SECONDS
                ),
                "Crashlytics Shutdown Hook for $name"
        ))
    }

    /**
     * Copies the fields one to one by position, so this order must match Location's constructor
     * parameters.
     */
    fun toLocation(cityItem: CityItem): Location {
        return Location(
            cityItem.id,
            cityItem.name,
            cityItem.countryName,
            cityItem.countryId,
            cityItem.lat,
            cityItem.lng
        )
    }

    // Transformation applied to schedulers, if set.
    @Volatile
    var schedulerHook: Function<Scheduler, Scheduler>? = null

    /**
     * Forward transitions run for 300 ms and backward ones for 200 ms.
     */
    fun horizontalChangeHandler(forward: Boolean): HorizontalChangeHandler {
        val duration = if (forward) 300L else 200L
        return HorizontalChangeHandler(duration)
    }

    /**
     * Adds "?" and the second value only when that value is non-null; otherwise the first value is
     * returned unchanged.
     */
    fun fullUrl(url: HttpUrl): String {
        val base = url.b()
        val query = url.d()

        return if ( query != null ) {
            "$base?$query"
        } else {
            base
        }
    }

    /**
     * Hands the server error to toRegisterSendServerError and wraps the result with
     * ManualRegisterError.from.
     */
    fun toManualRegisterError(
        serverError: NetworkError.ServerError,
        resourceReader: ResourceReader
    ): ManualRegisterError {
        return ManualRegisterError.from(toRegisterSendServerError(serverError, resourceReader))
    }

    /**
     * Every multipart part defaults to null, so callers pass only the parts they have. Email and
     * phone have no default and must always be given.
     */
    fun sendFeedbackWithDefaults(
        api: SwitipsApiV1,
        title: MultipartBody.Part? = null,
        description: MultipartBody.Part? = null,
        screenName: MultipartBody.Part? = null,
        screenType: MultipartBody.Part? = null,
        screenshot: MultipartBody.Part? = null,
        email: RequestBody,
        phone: RequestBody
    ): Completable {
        return api.sendFeedback(
            title,
            description,
            screenName,
            screenType,
            screenshot,
            email,
            phone
        )
    }

    /**
     * The first four amounts are passed by position, so their order must match Balance's
     * parameters.
     */
    fun toBalance(balanceSM: BalanceSM): Balance {
        return Balance(
            balanceSM.available,
            balanceSM.awaiting,
            balanceSM.rejected,
            balanceSM.approved,
            currency = balanceSM.currency,
            minimumAmount = balanceSM.minimumAmount
        )
    }

    /**
     * Atomically adds [long] to the value unless it already equals [Long.MAX_VALUE].
     * Returns the value before the update.
     */
    fun AtomicLong.getAndAddCapped(long: Long): Long {
        // Loops until compareAndSet succeeds. A failed compareAndSet means another thread changed
        // the value between the get and the set, so the value is read again. Once the value
        // reaches Long.MAX_VALUE it stays there, and every call returns it. Example: with a value
        // of 5, a call sets the value to saturatedAdd(5, long) and returns 5.
        while (true) {
            val current = get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            val next = saturatedAdd(current, long)
            if (compareAndSet(current, next)) {
                return current
            }
        }
    }

    /**
     * A missing partner name or category name becomes an empty string, missing flags become false,
     * and a missing distance becomes 0.0. The BigDecimal for cashback is built from the value's
     * string form.
     */
    fun toMapShop(shop: MapShopsResponseNM.Data.Shop): MapShop {
        return MapShop(
            id = shop.id.toString(),
            partnerId = shop.partner.id.toString(),
            name = shop.partner.name ?: "",
            categoryName = shop.partner.category?.name ?: "",
            cashbackPercent = BigDecimal(shop.partner.cashback_percent.toString()),
            distance = shop.distance ?: 0.0,
            haveActions = shop.partner.have_actions ?: false,
            isTop10 = shop.partner.is_top10 ?: false,
            isExclusive = shop.partner.exclusive ?: false,
            haveGoldActions = shop.partner.have_gold_actions ?: false,
            logo = shop.partner.logo,
            isFavorite = shop.partner.favourite ?: false,
            dynamics = shop.partner.dynamics ?: false,
            shopAddress = shop.address,
            lat = shop.lat,
            lng = shop.lng,
            isSwitPlanet = shop.partner.is_switplanet
        )
    }

    /**
     * Parses the stored subcategories JSON with a Moshi adapter for a list of SubcategoryNM. Any
     * exception falls back to an empty list, including the one raised when a null parse result
     * hits the !!. This way bad stored text does not stop the category from being built. The shop
     * total becomes text.
     */
    fun CategorySM.toCategory(moshi: Moshi): Category {
        val subcategories =  try {
            val json = moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(
                    Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java)
            ).fromJson(subcategoriesJson)!!
            json.toSubcategories()
        } catch (e: Exception) {
            listOf<Subcategory>()
        }
        return Category(
                id = this.id,
                title = this.title,
                total = this.totalShop.toString(),
                subcategories = subcategories,
                icon = this.icon,
                placementIndex = this.placementIndex
        )
    }

    /**
     * Returns null when the response has no shops list. For each shop, contacts and schedule are
     * also null rather than empty when their source lists are missing. Working-hour minutes are
     * mapped from work_start_min and work_end_min to start and end.
     */
    fun toAddressContactsList(mapShopsResponse: MapShopsResponseNM): List<AddressContacts>? {
        return mapShopsResponse.data.shops?.map { shop ->
            AddressContacts(
                    id = shop.id,
                    lat = shop.lat,
                    lng = shop.lng,
                    address = shop.address,
                    contacts = shop.shop_contacts?.map { contact ->
                        AddressContacts.ShopContact(
                                id = contact.id,
                                name = contact.name,
                                type = contact.contact_type,
                                contact = contact.contact,
                                shop_id = contact.shop_id
                        )
                    },
                    schedule = shop.shop_working_hours?.map { contact ->
                        AddressContacts.ShopWorkingHour(
                                week_day = contact.week_day,
                                end = contact.work_end_min,
                                start = contact.work_start_min,
                                date = contact.date
                        )
                    }
            )
        }
    }

    /**
     * Setting a single space as the error puts the layout into its error state with no readable
     * message. When the layout has exactly two children, the second one is hidden. Setting the
     * error to null clears the error state.
     */
    fun updateTextInputError(layout: TextInputLayout, hasError: Boolean) {
        if (hasError) {
            layout.error = " "
            if (layout.childCount == 2) layout.getChildAt(1).visibility = View.GONE
        } else {
            layout.error = null
        }
    }
}
