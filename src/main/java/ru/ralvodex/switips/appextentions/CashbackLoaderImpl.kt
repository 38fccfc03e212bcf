/*
 * Connects a cashback library's loader interface to the app's merchant repository and profile
 * model. getMerchantsRX loads merchant groups, flattens them into the shared merchants list and
 * returns a website-to-partner-id map. getMerchantDataByIdRX, onActivateClick and sendEventFromApp
 * all search that list, so they find nothing until getMerchantsRX has succeeded. The two event
 * methods also read context, which must be assigned first; they combine profile, device and
 * merchant data into an ActivateEvent and pass it to the repository. The synchronous getters
 * return null.
 */
package ru.ralvodex.switips.appextentions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import com.torlatec.cashback.CashbackLoader
import com.torlatec.cashback.CashbackManager
import com.torlatec.cashback.entity.CashbackData
import com.example.repositories_cashback_merchant.MerchantRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.appextentions.Merchant
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl

class CashbackLoaderImpl(
        private val merchantRepository: MerchantRepository,
        val auth: AuthenticationRepository,
        val profile: ProfileModel
) : CashbackLoader {
    /**
     * Must be assigned before onActivateClick or sendEventFromApp matches a merchant; reading it
     * unassigned throws UninitializedPropertyAccessException inside the Rx chain.
     */
    lateinit var context: Context

    /**
     * Written only by initCashbackManager; nothing in this class reads it.
     */
    var cashbackManager: CashbackManager? = null

    /**
     * Cache shared by every lookup method; getMerchantsRX replaces the whole list on each
     * successful load.
     */
    var merchants: List<Merchant> = emptyList()

    @SuppressLint("CheckResult")
    override fun getMerchants(): Map<String, String>? {
        return null
    }

    override fun getMerchantsRX(): Single<Map<String, String>> {
        (auth as AuthenticationRepositoryImpl).authenticationPersistence.getAuthToken()
        return merchantRepository.getMerchantsForCashback("")
                .subscribeOn(Schedulers.io())
                .map {

                    // Flattens the shops of all groups and keeps only shops with a non-empty
                    // website; for example, groups [a.com, ""] and [b.com] give [a.com, b.com].
                    val listAll = arrayListOf<Merchant>()
                    it.forEach { merchantList ->
                        listAll.addAll(merchantList.shops.filter { shop ->
                            shop.website.isNotEmpty()
                        })
                    }
                    // Assigned on the io thread inside map, so later lookups see the new list only
                    // after this Single has emitted.
                    merchants = listAll

                    // toMap keeps the last pair for a repeated key, so two shops with the same
                    // website map to the later partner_id.
                    val map = merchants.map { it.website to it.partner_id }.toMap()
                    map
                }.doOnError { }
    }

    /**
     * Scans the cached merchants for the first one whose partner_id equals id, fetches that
     * merchant again by website and builds CashbackData from its first shop; with an empty cache
     * or no match, the returned Single fails.
     */
    override fun getMerchantDataByIdRX(id: String): Single<CashbackData> {
        merchants.forEach {

            if (it.partner_id == id) {

                return merchantRepository.getCurrentMerchant(it.website, "").subscribeOn(Schedulers.io()).map {
                    // Only the first shop is used; an empty shops list or a null goto_url throws
                    // here and reaches the subscriber as an error of this Single.
                    val linkForActivateCashback = it.shops[0].goto_url!!
                    val bundle = Bundle()
                    // The requested id travels in the bundle under the key "merchant_id".
                    bundle.putString("merchant_id", id)
                    // The label shows a percentage when cashback is not the string "0" (cashback
                    // "5" gives "5%"); for "0" it shows cashbackAmount unchanged.
                    return@map CashbackData(
                            linkForActivateCashback,
                            if (it.shops[0].cashback != "0") {
                                "Активировать ${it.shops[0].cashback}% кэшбек"
                            } else {
                                "Активировать ${it.shops[0].cashbackAmount} кэшбек"
                            },
                            "",
                            " zpět",
                            " zpět",
                            bundle
                    )
                }.doOnError { }

            }
        }
        // With no match this returns a failed Single.
        return Single.error(java.util.NoSuchElementException("Collection contains no element matching the predicate."))
    }

    override fun getMerchantDataById(id: String): CashbackData? {
        return null
    }

    @SuppressLint("CheckResult", "SimpleDateFormat")
    override fun onActivateClick(url: String) {
        // Keeps the part before the first slash, so "shop.com/cart" becomes "shop.com"; with no
        // slash (-1) or a leading slash (0) the whole url is kept.
        var dotCutUrl = url.indexOf("/")
        var urlNoSlash = url
        if (dotCutUrl > 0) {
            urlNoSlash = url.substring(0, dotCutUrl)
        }
        (profile as ProfileModelImpl).getProfileOnce().map { profile ->
            val uuid = java.util.UUID.randomUUID()
            // The first cached merchant whose website contains the cut url wins; because this is a
            // substring test, "shop.com" also matches "myshop.com".
            merchants.forEach {
                if (it.website.contains(urlNoSlash)) {
                    // The integer resource value is sent as the screen orientation field after a
                    // round trip through toString and toInt.
                    val orientation = context.resources.getInteger(R.integer.isTablet)
                    val appVersion: String = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                    } catch (ex: PackageManager.NameNotFoundException) {
                        ex.printStackTrace()
                        ""
                    }
                    val user_id = profile.uid
                    val connection = "2"
                    val application = "extension"
                    val deep_link = ""
                    val app_version = appVersion
                    val login = profile.login
                    val invite_login = profile.inviteLogin
                    // A non-numeric partner_id throws NumberFormatException here; it goes to the
                    // empty error consumer, and no event is sent.
                    val partner_id = it.partner_id.toInt()
                    // Uses slug whenever the string form of partner_name is empty.
                    val partnerName = (if (it.partner_name.toString().isEmpty()) {
                        it.slug
                    } else {
                        it.partner_name
                    }).toString()
                    val screen_orientation = orientation.toString()
                    val os = "Android"
                    val os_version = Build.VERSION.SDK_INT.toString()
                    // Arguments are positional, so their order must match the ActivateEvent
                    // constructor.
                    val eventObj = ActivateEvent(
                            uuid.toString(),
                            user_id.toString(),
                            "",
                            "",
                            connection.toInt(),
                            application,
                            login,
                            invite_login,
                            partner_id,
                            partnerName,
                            deep_link,
                            1,
                            0,
                            screen_orientation.toInt(),
                            os,
                            os_version,
                            app_version
                    )

                    // Returning the repository's Single from map makes the outer Single emit a
                    // Single; the success consumer below subscribes to it separately, and that is
                    // what sends the event.
                    return@map merchantRepository.onActivateEvent(eventObj)
                }
            }
            // Reached only when no merchant matched; the error goes to the empty error consumer.
            throw java.util.NoSuchElementException("Collection contains no element matching the predicate.")


        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe({ it.observeOn(AndroidSchedulers.mainThread()).subscribe { t1, t2 -> } }, { })
    }

    /**
     * Works like onActivateClick but needs url to equal a cached website exactly, with no slash
     * cutting, and tags the event as "app" instead of "extension".
     */
    @SuppressLint("CheckResult", "SimpleDateFormat")
    fun sendEventFromApp(url: String) {

        (profile as ProfileModelImpl).getProfileOnce().map { profile ->
            val uuid = java.util.UUID.randomUUID()
            merchants.forEach {
                // Exact equality, so "shop.com/" does not match a stored "shop.com".
                if (it.website == url) {
                    val orientation = context.resources.getInteger(R.integer.isTablet)
                    val appVersion: String = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                    } catch (ex: PackageManager.NameNotFoundException) {
                        ex.printStackTrace()
                        ""
                    }
                    val user_id = profile.uid
                    val connection = "2"
                    val application = "app"
                    val deep_link = ""
                    val app_version = appVersion
                    val login = profile.login
                    val invite_login = profile.inviteLogin
                    val partner_id = it.partner_id.toInt()

                    val partnerName = (if (it.partner_name.toString().isEmpty()) {
                        it.slug
                    } else {
                        it.partner_name
                    }).toString()
                    val screen_orientation = orientation.toString()
                    val os = "Android"
                    val os_version = Build.VERSION.SDK_INT.toString()
                    val eventObj = ActivateEvent(
                            uuid.toString(),
                            user_id.toString(),
                            "",
                            "",
                            connection.toInt(),
                            application,
                            login,
                            invite_login,
                            partner_id,
                            partnerName,
                            deep_link,
                            1,
                            0,
                            screen_orientation.toInt(),
                            os,
                            os_version,
                            app_version
                    )

                    return@map merchantRepository.onActivateEvent(eventObj)
                }
            }
            throw java.util.NoSuchElementException("Collection contains no element matching the predicate.")


        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe({ it.observeOn(AndroidSchedulers.mainThread()).subscribe { t1, t2 -> } }, { })
    }

    /**
     * Only stores the manager; call order with respect to the other methods does not matter.
     */
    fun initCashbackManager(cashackManager: CashbackManager) {
        cashbackManager = cashackManager
    }
}
