/*
 * Defines the closed set of navigation destinations for the app's MVI router. Each subclass passes
 * a path string up to the Route interface and carries, as its own properties, whatever domain
 * objects the target screen needs. Object subclasses are destinations without arguments, while
 * data classes compare by their arguments, so two routes built from equal values are equal. Paths
 * are grouped by feature prefix (balance, profile, restore, payments, market, lifestyle), but a
 * path alone does not always identify a route: StartShopsScreen and ShopsScreen both use "/shops",
 * and StoryShowScreen has a null path. The companion resolves the default, home and preset
 * destinations to the same route.
 */
package ru.ralvodex.switips.ui.routing

import authentication.FingerprintDialogMode
import authentication.NextScreenAfterAuth
import authentication.PinViewState
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.entities.voucher.Voucher

/**
 * Being sealed, every subclass is declared here, so a `when` over SwitipsRoute can be exhaustive
 * without an else branch; path is nullable because StoryShowScreen passes null.
 */
sealed class SwitipsRoute(
    override val path: String?
) : Route {
    /**
     * Because of the default, LoginScreen() and LoginScreen(false) are equal routes; only
     * LoginScreen(true) differs.
     */
    data class LoginScreen(val showSessionExpired: Boolean = false) : SwitipsRoute(path = "/login")
    object ServiceScreen : SwitipsRoute(path = "/service")
    object SignUpScreen : SwitipsRoute(path = "/login/signup")

    object BalanceScreen : SwitipsRoute(path = "/balance")

    /**
     * The route holds both the month summary and the currency, so the details screen needs no
     * further lookup to know which summary and currency it shows.
     */
    data class DetailsBalanceScreen(
            val item: FinanceMonthSummary,
            val currency: Currency
    ) : SwitipsRoute(path = "/balance/details")

    data class ByMonthBalanceScreen(val currency: Currency) :
            SwitipsRoute(path = "/balance/by_month_details")

    /**
     * Here currency is a plain constructor parameter rather than a property, so it is not kept on
     * the instance; as a regular class, two instances compare by identity, not by value.
     */
    class FilterDetailsScreen(currency: Currency) :
            SwitipsRoute(path = "/balance/details/filter")

    /**
     * Here the currency is passed as a String, while the neighbouring balance routes take a
     * Currency value.
     */
    data class WithdrawScreen(val currency: String) : SwitipsRoute(path = "/balance/withdraw")

    object ProfileScreen : SwitipsRoute(path = "/profile")
    object SilverScreen : SwitipsRoute(path = "/profile/silver")
    object ProfileDataScreen : SwitipsRoute(path = "/profile/profiledata")
    object ProfileAppAboutScreen : SwitipsRoute(path = "/profile/about")
    object ProfileCountryScreen : SwitipsRoute(path = "/profile/profiledata/profile_country")
    /**
     * This route sits under the balance path even though it is declared among the profile routes.
     */
    object WithdrawCountryScreen : SwitipsRoute(path = "/balance/withdraw/country")
    object ProfileCityScreen : SwitipsRoute(path = "/profile/profiledata/profile_city")
    object ProfileSexScreen : SwitipsRoute(path = "/profile/profiledata/profile_sex")
    object ProfileBirthdayScreen : SwitipsRoute(path = "/profile/profiledata/profile_birthday")
    object ProfilePhoneNumberScreen :
            SwitipsRoute(path = "/profile/profiledata/profile_phone_number")

    object ProfileSmsCodeScreen :
            SwitipsRoute(path = "/profile/profiledata/profile_phone_number/profile_sms_code")

    object ProfileNameSurnameScreen :
            SwitipsRoute(path = "/profile/profiledata/profile_name_surname")

    /**
     * With both defaults, FeedbackScreen() opens with type APP and empty text; two routes with the
     * same type and text are equal.
     */
    data class FeedbackScreen constructor(
            val type: FeedbackType = FeedbackType.APP,
            val text: String = ""
    ) : SwitipsRoute(path = "/profile/feedback")

    /**
     * The Deprecated annotation makes every use of this object produce a compiler warning carrying
     * the given message.
     */
    @Deprecated("Don't use this feature")
    object CountrySelectOrShopsScreen :
            SwitipsRoute(path = "/country_select_or_shops")

    @Deprecated("Don't use this feature")
    object CountrySelectScreen : SwitipsRoute(path = "/country/select")

    @Deprecated("Don't use this feature")
    object ShopsScreen : SwitipsRoute(path = "/shops")

    /**
     * This is the route that defaultRoute returns; it shares the "/shops" path with the deprecated
     * ShopsScreen, so the two are told apart by type, not by path.
     */
    object StartShopsScreen : SwitipsRoute(path = "/shops")

    /**
     * The defaults give owner an empty string and next the BackScreen value, so CategoriesScreen()
     * is a valid route with no arguments.
     */
    data class CategoriesScreen constructor(
        val owner: String = "",
        val next: CategoryNext.Next = CategoryNext.Next.BackScreen,
    ) : SwitipsRoute(path = "/categories")

    object ShopsSearchScreen : SwitipsRoute(path = "/shops/search")

    object ShopsSwitplanetScreen : SwitipsRoute(path = "/shops/switplanet")

    data class ShopsFilterScreenLong(
            val forScreen: FilterScreenOwner
    ) : SwitipsRoute(path = "/shops/filter/long")

    object ShopsFilterScreenShort : SwitipsRoute(path = "/shops/filter/short")
    /**
     * needToUpdate defaults to true and page to INFO; for the same shopId, a route with a
     * different page or update flag is a different, unequal route.
     */
    data class ShopScreen(
            val shopId: String,
            val needToUpdate: Boolean = true,
            val page: ShopScreenPage = ShopScreenPage.INFO
    ) :
            SwitipsRoute(path = "/shops/shop")

    object DebugInstrumentsScreen : SwitipsRoute(path = "/debug_instruments")

    object RestorePasswordSendCode : SwitipsRoute(path = "/restore/send_code")
    data class RestorePasswordConfirmCode(
            val login: String
    ) : SwitipsRoute(path = "/restore/confirm_code")

    object RestorePasswordChangePassword : SwitipsRoute(path = "/restore/change_password")
    data class RestorePasswordConfirmCodeSms(
            val phone: String
    ) : SwitipsRoute(path = "/restore/confirm_code_sms")
    object RestorePasswordChangePasswordSms : SwitipsRoute(path = "/restore/change_password_sms")

    object PromotionsScreen : SwitipsRoute(path = "/promotions")
    /**
     * Carries the shop name next to its id, so the screen has a title without loading the shop.
     */
    data class AllShopPromotionsScreen(
            val shopId: String,
            val shopName: String
    ) : SwitipsRoute(path = "/promotions/all_shop_actions")

    /**
     * onlyShow defaults to false; passing true gives a route that is unequal to the default one
     * for the same promotion.
     */
    data class PromotionScreen(
            val promotion: Promotion,
            val onlyShow: Boolean = false
    ) : SwitipsRoute(path = "/promotion")

    object PromotionsFilterScreen : SwitipsRoute(path = "/promotions/filter")

    object PromotionsSearchScreen : SwitipsRoute(path = "/promotions/search")

    object OnboardingScreen : SwitipsRoute(path = "/onboarding")

    /**
     * All three arguments are required and take part in equality, so the same shop with a
     * different addressInFocus is a separate route.
     */
    data class ShopOnMapScreen(
            val shopId: String,
            val title: String,
            val addressInFocus: Int,
    ) : SwitipsRoute(path = "/shop_on_map")

    object CardsScreen : SwitipsRoute(path = "/cards")
    object CardsPagerScreen : SwitipsRoute(path = "cards_pager")

    data class CardScreen(
        val card: Card
    ) : SwitipsRoute(path = "/cards/card")

    /**
     * continueAvailable has no default and must be chosen by the caller for every card order.
     */
    data class CardOrderScreen(
        val order: CardOrder,
        val continueAvailable: Boolean
    ) : SwitipsRoute(path = "/cards/order")

    object AllAccountsScreen : SwitipsRoute(path = "/accounts")

    object ConverterScreen : SwitipsRoute(path = "/converter")
    /**
     * The same route serves both sides of a conversion: isFromCurrency tells which side is being
     * picked, and disabledCurrency names the one the other side already holds.
     */
    data class BalanceSelectScreen(
        val selectedCurrency: String,
        val disabledCurrency: String,
        val isFromCurrency: Boolean
    ) : SwitipsRoute(path = "/converter/select")

    /**
     * Equality on shopIds compares list contents in order, so the same ids in another order give
     * an unequal route.
     */
    data class ClusterShopsScreen(
        val shopIds: List<String>
    ) : SwitipsRoute(path = "/cluster_shops")

    data class ClusterMapShopsScreen(
        val shopIds: List<String>
    ) : SwitipsRoute(path = "/cluster_map_shops")

    /**
     * MainScreen() opens with the MAIN state; other states need the argument.
     */
    data class MainScreen(
        val screenState: MainScreenState = MainScreenState.MAIN
    ) : SwitipsRoute(path = "/main")

    object SettingsScreen : SwitipsRoute(path = "/settings")
    object LanguageScreen : SwitipsRoute(path = "/language")
    object PayPassScreen : SwitipsRoute(path = "/paypass")
    object ThemeScreen : SwitipsRoute(path = "/theme")
    object WithdrawTypesScreen : SwitipsRoute(path = "/withdraw/types")
    object SuccessTransferScreen : SwitipsRoute(path = "/success_transfer")
    object SelectPurchaseCountryScreen : SwitipsRoute(path = "/balance/selectcountry")
    object ChangePurchaseCountryScreen : SwitipsRoute(path = "/balance/purchase/country/change")
    data class ManualPurchaseRegisterScreen(
        val country: PurchaseCountry
    ) : SwitipsRoute(path = "/balance/purchase/manual/register")

    data class OrderScreen(
        val order: Order
    ) : SwitipsRoute(path = "/main/order")

    data class VoucherScreen(
        val voucher: Voucher
    ) : SwitipsRoute(path = "/main/voucher")

    object RateScreen : SwitipsRoute(path = "/profile/rate")
    data class ManualPurchaseAcceptScreen(
        val purchase: Purchase
    ) : SwitipsRoute(path = "/balance/purchase/accept")

    object SelectWithdrawCurrencyScreen :
        SwitipsRoute(path = "/balance/withdraw/currency/select")

    object PaypassSetupSuggestionScreen : SwitipsRoute(path = "/paypass/setup/suggestion")
    /**
     * restartAfterSave defaults to false here, while SetupPasswordScreen takes the same flag with
     * no default.
     */
    data class PaypassSetupScreen(
        val restartAfterSave: Boolean = false,
    ): SwitipsRoute(path = "/paypass/setup")

    object PaypassRestoreScreen : SwitipsRoute(path = "/paypass/restore")

    object PinSetupSuggestionScreen : SwitipsRoute(path = "/pin/setup/suggestion")

    data class PutPhotoScreen(
        val purchase: Purchase
    ) : SwitipsRoute(path = "/balance/purchase/manual/put_photo")


    /**
     * All three functions end at defaultRoute, so changing it changes the home and preset
     * destinations too.
     */
    companion object {
        fun defaultRoute(): SwitipsRoute = SwitipsRoute.StartShopsScreen

        fun homeScreen(): SwitipsRoute = defaultRoute()

        fun presetScreens(): SwitipsRoute = defaultRoute()
    }

    /**
     * fromSetup has no default, so each caller must state which flow opens the pin setup.
     */
    data class PinSetupScreen(
            val pinViewState: PinViewState,
            val fromSetup: Boolean
    ) : SwitipsRoute(path = "/pin/setup")

    data class PinEnterScreen(
            val pinViewState: PinViewState,
            val autoOpenFingerprint: Boolean
    ) : SwitipsRoute(path = "/pin/enter")
    /**
     * Both verification routes carry nextScreenAfterAuth so the destination after a successful
     * check travels with the route.
     */
    data class PinVerifyScreen(
            val autoOpenFingerprint: Boolean,
            val nextScreenAfterAuth: NextScreenAfterAuth
    ) : SwitipsRoute(path = "/pin/verify")

    object FingerprintSetupSuggestionScreen : SwitipsRoute(path = "/pin/setup/fingerprint/suggestion")
    data class FingerprintDialogScreen(
            val mode: FingerprintDialogMode
    ) : SwitipsRoute(path = "/pin/setup/fingerprint/dialog")
    /**
     * Unlike FingerprintDialogScreen, this dialog also carries the next screen, matching
     * PinVerifyScreen.
     */
    data class FingerprintVerifyDialogScreen(
            val mode: FingerprintDialogMode,
            val nextScreenAfterAuth: NextScreenAfterAuth
    ) : SwitipsRoute(path = "/pin/verify/fingerprint/dialog")

    object AllPurchasesScreen : SwitipsRoute(path = "/main/purchases")

    //region Payments Screens
    object AllBalancesScreen : SwitipsRoute(path = "/main/balances")

    object CategoryPaymentsScreen : SwitipsRoute(path = "/main/balances/category_payments")

    data class AllReceiverScreen(
            val categoryPayment: CategoryPayment
    ) : SwitipsRoute(path = "/main/balances/payments/receiver")

    /**
     * SuccessPaymentScreen and ConfirmPaymentScreen hold the same three fields, but as distinct
     * data classes they are never equal to each other, even with identical values.
     */
    data class SuccessPaymentScreen(
            val paymentConfirm: PaymentConfirm,
            val currency: String,
            val paymentReceiver: PaymentReceiver
    ) : SwitipsRoute(path = "/main/balances/payments/success")

    /**
     * Carries no arguments, so the success screen after a conversion receives nothing from the
     * route.
     */
    object SuccessConvertScreen : SwitipsRoute(path = "/main/balances/payments/convert/success")

    data class ConfirmPaymentScreen(
            val paymentConfirm: PaymentConfirm,
            val currency: String,
            val paymentReceiver: PaymentReceiver
    ) : SwitipsRoute(path = "/main/balances/payments/selected/confirm")

    /**
     * Takes the same category as AllReceiverScreen, so search runs within the category already
     * chosen.
     */
    data class ReceiverSearchScreen(
            val categoryPayment: CategoryPayment
    ) : SwitipsRoute(path = "/main/balances/payments/receiver_search")

    object ConvertScreen : SwitipsRoute(path = "/main/balances/payments/convert")

    data class SelectedPaymentScreen(
            val paymentReceiver: PaymentReceiver
    ) : SwitipsRoute(path = "/main/balances/payments/selected")
    //endregion

    class StoryShowScreen protected constructor() :
            SwitipsRoute(path = null) {
        // Both fields are mutable and start null; since equals and hashCode read them, changing
        // one after the route is put in a hash-based set or map changes its hash code.
        var id: String? = null
        var languageCode: String? = null

        // Follows the data-class pattern: the same instance is equal at once, any other type is
        // not, and otherwise both fields must match, so two fresh instances with null fields are
        // equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StoryShowScreen) return false

            if (id != other.id) return false
            if (languageCode != other.languageCode) return false

            return true
        }

        // Combines the two field hashes with the factor 31, null counting as 0; with both fields
        // null the result is 0, and with only id null it is languageCode's hash alone.
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (languageCode?.hashCode() ?: 0)
            return result
        }

        // Prints both fields as "null" while they are unset, e.g. "StoryShowScreen(id=null,
        // languageCode=null)".
        override fun toString(): String {
            return "StoryShowScreen(id=$id, languageCode=$languageCode)"
        }
    }

    /**
     * StoriesShowScreen and StoryRoute share the same two fields but differ in path and type, so
     * they are never equal.
     */
    data class StoriesShowScreen constructor(
            val id: String,
            val languageCode: String
    ) : SwitipsRoute(path = "/stories")

    data class StoryRoute(
            val id: String,
            val languageCode: String
    ) : SwitipsRoute(path = "/story")

    /**
     * Only this market route defaults category to null; the product routes below take a nullable
     * category but require it to be passed.
     */
    data class ProductCategoriesScreen(
            val category: ProductCategory? = null
    ) : SwitipsRoute(path = "/market/categories")

    data class ProductsScreen(
            val category: ProductCategory?
    ) : SwitipsRoute(path = "/market/products")

    data class ProductsSearchScreen(
            val category: ProductCategory?
    ) : SwitipsRoute(path = "/market/products/search")

    data class ProductsFavoriteScreen(
            val category: ProductCategory?
    ) : SwitipsRoute(path = "/market/products/favorite")

    data class ProductDetailScreen(
            val product: Product
    ) : SwitipsRoute(path = "/market/products/details")

    data class HubDetailsScreen(
            val hub: Hub
    ) : SwitipsRoute(path = "/lifestyle/hub")

    data class MentorListScreen(
            val hub: Hub
    ) : SwitipsRoute(path = "/lifestyle/hub/mentors")

    data class PostDetailsScreen(
            val post: Post,
            val hub: Hub
    ) : SwitipsRoute(path = "/lifestyle/post")

    data class MentorDetailsScreen(
            val mentor: Mentor
    ) : SwitipsRoute(path = "/lifestyle/mentor")

    object ChangePasswordScreen : SwitipsRoute(path = "/settings/change_password")
    /**
     * The path starts with "/setting", not the "/settings" prefix used by ChangePasswordScreen.
     */
    data class SetupPasswordScreen(
        val restartAfterSave: Boolean
    ): SwitipsRoute(path = "/setting/change_password/setup")

    data class AddressListScreen(
        val shopId: String
    ): SwitipsRoute(path = "/address_list")

    /**
     * Carries the picture, promo code text and promotion together, with isFromShop recording where
     * the screen was opened from.
     */
    data class ShowPromocodeScreen(
        val pictureUrl: String,
        val isFromShop: Boolean,
        val promocodeText: String,
        val promotion: Promotion
    ): SwitipsRoute(path = "/promotions/code/show")

    object ProfilePromocodeScreen : SwitipsRoute(path = "/profile/promocode")

    object LocationScreen : SwitipsRoute(path = "/shop/filter/location")

    /**
     * The phone list is part of equality, so the same phones in another order give an unequal
     * route.
     */
    data class PhonesScreen(
        val phones: List<PartnerPhone>
    ): SwitipsRoute(path = "/shop/phones")

    object ConsiderationScreen : SwitipsRoute(path = "/shop/accept/consideration")
    /**
     * msgUser and titleUser may be null, and the purchase is always required.
     */
    data class NoConsiderationScreen(
        val msgUser: String?,
        val titleUser: String?,
        val purchase: Purchase
        ): SwitipsRoute(path = "/shop/accept/no_consideration")
    /**
     * Has the same fields as NoConsiderationScreen under its own path and type.
     */
    data class QrCodeNotActualScreen(
        val msgUser: String?,
        val titleUser: String?,
        val purchase: Purchase
    ): SwitipsRoute(path = "/shop/accept/qr_code_not_actual")
    /**
     * Pairs the purchase with the list of shop ids to search among.
     */
    data class AcceptSearchScreen(
        val purchase: Purchase,
        val shopIds: List<String>
        ): SwitipsRoute(path = "/shop/accept/search")
    data class OpenInMapScreen(
        val purchase: Purchase
        ): SwitipsRoute(path = "/shop/accept/in_map")

    /**
     * Takes no category argument, so the category is not carried by the route.
     */
    object ShopsByCategoryScreen: SwitipsRoute(path = "/shops/shops_by_category")

    object ShopListTiledScreen: SwitipsRoute(path = "/shops/list_tiled")

}
