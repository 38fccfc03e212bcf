/*
 * Translates each navigation route value into the screen key that identifies the screen to open
 * for it. ScreenKeyFactory is itself a function from SwitipsRoute to ScreenKey, so callers can
 * hand it to code that expects such a function and call it directly. Its single invoke method
 * matches the route's concrete type in one when expression. It then copies the route's fields into
 * the matching key's constructor, converting some payloads into UI models on the way. The class
 * holds no state, so one instance can serve any number of calls in any order.
 */
package ru.ralvodex.switips.routing

import mentors.details.MentorDetailsScreenKey
import mentors.search.SerachMentorListScreenKey
import posts.details.PostDetailsScreenKey
import ru.ralvodex.switips.ui.lifestyle.hubs.details.HubDetailsScreenKey
import ru.ralvodex.switips.ui.marketplace.ProductCategoriesScreenKey
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreenKey
import ru.ralvodex.switips.ui.marketplace.products.favorite.ProductsFavoriteScreenKey
import ru.ralvodex.switips.ui.marketplace.products.productdetails.ProductDetailsScreenKey
import ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreenKey
import pin.enter.PinEnterScreenKey
import pin.setup.PinSetupScreenKey
import ru.ralvodex.base.ui.core.util.cardOrderToUiModel
import ru.ralvodex.base.ui.core.util.cardToUiModel
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.accept.inmap.OpenInMapScreenKey
import ru.ralvodex.switips.ui.accept.search.AcceptSearchScreenKey
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionKey
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.FingerprintDialogKey
import ru.ralvodex.switips.ui.auth.pin.pin.suggestion.PinSetupSuggestionScreenKey
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.FingerprintVerifyDialogKey
import ru.ralvodex.switips.ui.auth.verify.pin.enter.PinVerifyScreenKey
import ru.ralvodex.switips.ui.authentication.login.LoginScreenKey
import ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms.ChangePasswordSmsScreenKey
import ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms.ConfirmCodeSmsScreenKey
import ru.ralvodex.switips.ui.authentication.restore.changepassword.ChangePasswordScreenKey
import ru.ralvodex.switips.ui.authentication.restore.confirmcode.ConfirmCodeScreenKey
import ru.ralvodex.switips.ui.authentication.restore.sendcode.SendCodeScreenKey
import ru.ralvodex.switips.ui.authentication.signup.SignUpScreenKey
import ru.ralvodex.switips.ui.balance.accounts.all.AllAccountsScreenKey
import ru.ralvodex.switips.ui.balance.accounts.converter.ConverterScreenKey
import ru.ralvodex.switips.ui.balance.accounts.select.BalanceSelectScreenKey
import ru.ralvodex.switips.ui.balance.balance.BalanceScreenKey
import ru.ralvodex.switips.ui.balance.balance.details.DetailsBalanceScreenKey
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.ByMonthBalanceScreenKey
import ru.ralvodex.switips.ui.balance.balance.details.filter.FilterDetailsScreenKey
import ru.ralvodex.switips.ui.balance.purchase.country.change.ChangePurchaseCountryScreenKey
import ru.ralvodex.switips.ui.balance.purchase.country.select.SelectPurchaseCountryScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.consideration.ConsiderationScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.manual.ManualPurchaseRegisterScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.manual.accept.ManualPurchaseAcceptScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.manual.photo.PutPhotoScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.noconsideration.NoConsiderationScreenKey
import ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual.QrCodeNotActualScreenKey
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawScreenKey
import ru.ralvodex.switips.ui.balance.withdraw.inapp.country.WithdrawCountryScreenKey
import ru.ralvodex.switips.ui.balance.withdraw.inapp.currency.SelectWithdrawCurrencyScreenKey
import ru.ralvodex.switips.ui.balance.withdraw.inapp.transfer.SuccessTransferScreenKey
import ru.ralvodex.switips.ui.balance.withdraw.inapp.types.WithdrawTypesScreenKey
import ru.ralvodex.switips.ui.cards.CardsPagerScreenKey
import ru.ralvodex.switips.ui.cards.cardlist.cardinfo.CardInfoScreenKey
import ru.ralvodex.switips.ui.cards.cardlist.orderinfo.OrderInfoScreenKey
import ru.ralvodex.switips.ui.cards.cards.CardsScreenKey
import ru.ralvodex.switips.ui.categories.CategoriesScreenKey
import ru.ralvodex.switips.ui.changepassword.setup.PassSetupScreenKey
import ru.ralvodex.switips.ui.changepassword.verify.VerifyPassScreenKey
import ru.ralvodex.switips.ui.core.mappers.promotionToUiModel
import ru.ralvodex.switips.ui.debuginstruments.main.DebugInstrumentsKey
import ru.ralvodex.switips.ui.feedback.FeedbackScreenKey
import ru.ralvodex.switips.ui.location.LocationScreenKey
import ru.ralvodex.switips.ui.main.MainScreenKey
import ru.ralvodex.switips.ui.main.balances.AllBalancesScreenKey
import ru.ralvodex.switips.ui.main.purchases.AllPurchasesScreenKey
import ru.ralvodex.switips.ui.main.service.ServiceScreenKey
import ru.ralvodex.switips.ui.onboarding.OnboardingScreenKey
import ru.ralvodex.switips.ui.payments.allreceivers.AllReceiverScreenKey
import ru.ralvodex.switips.ui.payments.category.CategoryPaymentsScreenKey
import ru.ralvodex.switips.ui.payments.confirmpayment.ConfirmPaymentScreenKey
import ru.ralvodex.switips.ui.payments.convert.ConvertScreenKey
import ru.ralvodex.switips.ui.payments.receiversearch.ReceiverSearchScreenKey
import ru.ralvodex.switips.ui.payments.selectedpayment.SelectedReceiverScreenKey
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreenKey
import ru.ralvodex.switips.ui.payments.successpayment.SuccessPaymentScreenKey
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestoreScreenKey
import ru.ralvodex.switips.ui.paypass.setup.PaypassSetupScreenKey
import ru.ralvodex.switips.ui.paypass.suggestion.PaypassSetupSuggestionScreenKey
import ru.ralvodex.switips.ui.profile.ProfileScreenKey
import ru.ralvodex.switips.ui.profile.about.AppAboutScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.ProfileDataScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.birthday.ProfileBirthdayScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.city.ProfileCityScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.country.ProfileCountryScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.namesurname.ProfileNameSurnameScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.phonenumber.ProfilePhoneNumberScreenKey
import ru.ralvodex.switips.ui.profile.profiledata.sex.ProfileSexScreenKey
import ru.ralvodex.switips.ui.profile.sendsmscode.ProfileSmsCodeScreenKey
import ru.ralvodex.switips.ui.profile.settings.SettingsScreenKey
import ru.ralvodex.switips.ui.profile.settings.language.LanguageScreenKey
import ru.ralvodex.switips.ui.profile.settings.paypass.PayPassScreenKey
import ru.ralvodex.switips.ui.profile.settings.theme.ThemeScreenKey
import ru.ralvodex.switips.ui.profile.silver.SilverScreenKey
import ru.ralvodex.switips.ui.profile.web.RateScreenKey
import ru.ralvodex.switips.ui.promocode.bar.ActionUM
import ru.ralvodex.switips.ui.promocode.bar.ShowPromocodeScreenKey
import ru.ralvodex.switips.ui.promocode.profile.ProfilePromocodeScreenKey
import ru.ralvodex.switips.ui.promotions.PromotionsScreenKey
import ru.ralvodex.switips.ui.promotions.filter.PromotionsFilterScreenKey
import ru.ralvodex.switips.ui.promotions.promotion.PromotionScreenKey
import ru.ralvodex.switips.ui.promotions.search.PromotionsSearchScreenKey
import ru.ralvodex.switips.ui.promotions.shoppromotions.AllShopPromotionsScreenKey
import ru.ralvodex.switips.ui.routing.FilterScreenOwner
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.CountrySelectOrShopsScreenKey
import ru.ralvodex.switips.ui.shops.ShopsScreenKey
import ru.ralvodex.switips.ui.shops.StartShopsScreenKey
import ru.ralvodex.switips.ui.shops.country.CountrySelectScreenKey
import ru.ralvodex.switips.ui.shops.filter.ShopsFilterScreenKey
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopListScreenKey
import ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.ClusterMapShopListScreenKey
import ru.ralvodex.switips.ui.shops.search.ShopsSearchScreenKey
import ru.ralvodex.switips.ui.shops.shop.ShopScreenKey
import ru.ralvodex.switips.ui.shops.shop.addresslist.AddressListScreenKey
import ru.ralvodex.switips.ui.shops.shop.contacts.map.ShopOnMapScreenKey
import ru.ralvodex.switips.ui.shops.shop.phones.PartnerPhoneUI
import ru.ralvodex.switips.ui.shops.shop.phones.PhonesScreenKey
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreenKey
import ru.ralvodex.switips.ui.shops.switplanet.SwitplanetScreenKey
import ru.ralvodex.switips.ui.stories.StoriesScreenKey
import ru.ralvodex.switips.ui.stories.screen.StoryScreenKey
import ru.ralvodex.switips.ui.vouchers.order.OrderScreenKey
import ru.ralvodex.switips.ui.vouchers.voucher.VoucherScreenKey

/**
 * Implements the function type (SwitipsRoute) -> ScreenKey, so an instance can be passed wherever
 * that function is expected and called as factory(route). With no fields and no constructor
 * parameters, every result depends only on the route argument. Mapping the same route twice builds
 * two separate key objects with equal arguments, because each branch calls a constructor.
 */
class ScreenKeyFactory : (SwitipsRoute) -> ScreenKey {

    /**
     * Most branches either build a key with no arguments or forward the route's fields unchanged;
     * the rest reshape data first. PromotionScreen, CardScreen and CardOrderScreen run their
     * payload through promotionToUiModel, cardToUiModel or cardOrderToUiModel. ShowPromocodeScreen
     * copies thirteen fields of route.promotion into an ActionUM in constructor order.
     * PhonesScreen maps each phone to a PartnerPhoneUI and turns its id into a string, so an empty
     * phone list yields a key with an empty list. CardScreen always passes false as the key's
     * second argument, while CardOrderScreen passes route.continueAvailable.
     */
    override fun invoke(route: SwitipsRoute): ScreenKey {
        // The when is the returned value and has no else branch, so the compiler requires a branch
        // for every subtype of SwitipsRoute, and a new route type will not compile until it is
        // mapped here. Several routes share a key: ClusterShopsScreen and ClusterMapShopsScreen
        // both give ClusterMapShopListScreenKey(route.shopIds). StoryShowScreen and StoryRoute
        // both give StoryScreenKey, replacing a null id or languageCode with an empty string,
        // while StoriesShowScreen passes both unchanged. The short shop filter fixes withSort =
        // false and owner LIST_SCREEN; the long one sets withSort = true and takes its owner from
        // route.forScreen.
        return when (route) {
            is SwitipsRoute.LoginScreen -> LoginScreenKey(
                showSessionExpired = route.showSessionExpired
            )

            is SwitipsRoute.SignUpScreen -> SignUpScreenKey()

            is SwitipsRoute.BalanceScreen -> BalanceScreenKey()
            is SwitipsRoute.WithdrawScreen -> WithdrawScreenKey(route.currency)

            is SwitipsRoute.ProfileScreen -> ProfileScreenKey()
            is SwitipsRoute.SilverScreen -> SilverScreenKey()
            is SwitipsRoute.ProfileDataScreen -> ProfileDataScreenKey()
            is SwitipsRoute.ProfileAppAboutScreen -> AppAboutScreenKey()
            is SwitipsRoute.ProfileCountryScreen -> ProfileCountryScreenKey()
            is SwitipsRoute.WithdrawCountryScreen -> WithdrawCountryScreenKey()
            is SwitipsRoute.ProfileCityScreen -> ProfileCityScreenKey()
            is SwitipsRoute.ProfileSexScreen -> ProfileSexScreenKey()
            is SwitipsRoute.ProfileBirthdayScreen -> ProfileBirthdayScreenKey()
            is SwitipsRoute.ProfilePhoneNumberScreen -> ProfilePhoneNumberScreenKey()
            is SwitipsRoute.ProfileSmsCodeScreen -> ProfileSmsCodeScreenKey()
            is SwitipsRoute.ProfileNameSurnameScreen -> ProfileNameSurnameScreenKey()
            is SwitipsRoute.CountrySelectOrShopsScreen -> CountrySelectOrShopsScreenKey()
            is SwitipsRoute.CountrySelectScreen -> CountrySelectScreenKey()
            is SwitipsRoute.CategoriesScreen -> CategoriesScreenKey(route.owner, route.next)
            is SwitipsRoute.ShopsScreen -> ShopsScreenKey()
            is SwitipsRoute.StartShopsScreen -> StartShopsScreenKey()
            is SwitipsRoute.ShopsSearchScreen -> ShopsSearchScreenKey()
            is SwitipsRoute.ShopsFilterScreenShort -> ShopsFilterScreenKey(
                withSort = false,
                owner = FilterScreenOwner.LIST_SCREEN
            )

            is SwitipsRoute.ShopsFilterScreenLong -> ShopsFilterScreenKey(
                withSort = true,
                owner = route.forScreen
            )

            is SwitipsRoute.ShopScreen -> ShopScreenKey(
                shopId = route.shopId,
                needToUpdate = route.needToUpdate,
                page = route.page
            )
            is SwitipsRoute.FeedbackScreen -> FeedbackScreenKey(
                type = route.type,
                body = route.text
            )
            is SwitipsRoute.DebugInstrumentsScreen -> DebugInstrumentsKey()
            is SwitipsRoute.RestorePasswordSendCode -> SendCodeScreenKey()
            is SwitipsRoute.RestorePasswordConfirmCode -> ConfirmCodeScreenKey(route.login)
            is SwitipsRoute.RestorePasswordChangePassword -> ChangePasswordScreenKey()
            is SwitipsRoute.RestorePasswordConfirmCodeSms -> ConfirmCodeSmsScreenKey(route.phone)
            is SwitipsRoute.RestorePasswordChangePasswordSms -> ChangePasswordSmsScreenKey()
            is SwitipsRoute.PromotionsScreen -> PromotionsScreenKey()
            is SwitipsRoute.AllShopPromotionsScreen ->
                AllShopPromotionsScreenKey(route.shopId, route.shopName)
            is SwitipsRoute.PromotionScreen -> PromotionScreenKey(route.promotion.promotionToUiModel(), route.onlyShow)
            is SwitipsRoute.PromotionsFilterScreen -> PromotionsFilterScreenKey()
            is SwitipsRoute.PromotionsSearchScreen -> PromotionsSearchScreenKey()
            is SwitipsRoute.OnboardingScreen -> OnboardingScreenKey()
            is SwitipsRoute.ServiceScreen -> ServiceScreenKey()
            is SwitipsRoute.ShopOnMapScreen ->
                ShopOnMapScreenKey(route.shopId, route.title, route.addressInFocus)

            is SwitipsRoute.CardsScreen -> CardsScreenKey()
            is SwitipsRoute.CardsPagerScreen -> CardsPagerScreenKey()
            is SwitipsRoute.CardScreen -> CardInfoScreenKey(cardToUiModel(route.card), false)
            is SwitipsRoute.CardOrderScreen ->
                OrderInfoScreenKey(cardOrderToUiModel(route.order), route.continueAvailable)
            is SwitipsRoute.AllAccountsScreen -> AllAccountsScreenKey()
            is SwitipsRoute.ConverterScreen -> ConverterScreenKey()
            is SwitipsRoute.BalanceSelectScreen ->
                BalanceSelectScreenKey(
                    selectedCurrency = route.selectedCurrency,
                    disabledCurrency = route.disabledCurrency,
                    isFromCurrency = route.isFromCurrency
                )
            is SwitipsRoute.ClusterShopsScreen -> ClusterMapShopListScreenKey(route.shopIds)
            is SwitipsRoute.ClusterMapShopsScreen -> ClusterMapShopListScreenKey(route.shopIds)
            is SwitipsRoute.MainScreen -> MainScreenKey(route.screenState)
            is SwitipsRoute.SettingsScreen -> SettingsScreenKey()
            is SwitipsRoute.LanguageScreen -> LanguageScreenKey()
            is SwitipsRoute.PayPassScreen -> PayPassScreenKey()
            is SwitipsRoute.ThemeScreen -> ThemeScreenKey()
            is SwitipsRoute.WithdrawTypesScreen -> WithdrawTypesScreenKey()
            is SwitipsRoute.SuccessTransferScreen -> SuccessTransferScreenKey()
            is SwitipsRoute.SelectPurchaseCountryScreen -> SelectPurchaseCountryScreenKey()
            is SwitipsRoute.ChangePurchaseCountryScreen -> ChangePurchaseCountryScreenKey()
            is SwitipsRoute.ManualPurchaseRegisterScreen -> ManualPurchaseRegisterScreenKey(route.country)
            is SwitipsRoute.PutPhotoScreen -> PutPhotoScreenKey(route.purchase)
            is SwitipsRoute.ManualPurchaseAcceptScreen -> ManualPurchaseAcceptScreenKey(route.purchase)
            is SwitipsRoute.SelectWithdrawCurrencyScreen -> SelectWithdrawCurrencyScreenKey()
            is SwitipsRoute.PaypassSetupSuggestionScreen -> PaypassSetupSuggestionScreenKey()
            is SwitipsRoute.PaypassSetupScreen -> PaypassSetupScreenKey(route.restartAfterSave)
            is SwitipsRoute.PaypassRestoreScreen -> PaypassRestoreScreenKey()
            is SwitipsRoute.PinSetupScreen -> PinSetupScreenKey(route.pinViewState, route.fromSetup)
            is SwitipsRoute.PinEnterScreen -> PinEnterScreenKey(route.pinViewState, route.autoOpenFingerprint)
            is SwitipsRoute.PinVerifyScreen -> PinVerifyScreenKey(
                autoOpenFingerprint = route.autoOpenFingerprint,
                nextScreenAfterAuth = route.nextScreenAfterAuth
            )
            is SwitipsRoute.FingerprintVerifyDialogScreen -> FingerprintVerifyDialogKey(route.mode, route.nextScreenAfterAuth)
            is SwitipsRoute.PinSetupSuggestionScreen -> PinSetupSuggestionScreenKey()
            is SwitipsRoute.FingerprintSetupSuggestionScreen -> FingerprintFeatureDescriptionKey()
            is SwitipsRoute.FingerprintDialogScreen -> FingerprintDialogKey(route.mode)
            is SwitipsRoute.AllPurchasesScreen -> AllPurchasesScreenKey()
            is SwitipsRoute.AllBalancesScreen -> AllBalancesScreenKey()
            is SwitipsRoute.StoryShowScreen -> StoryScreenKey(
                idStory = route.id.orEmpty(),
                languageCode = route.languageCode.orEmpty()
            )
            is SwitipsRoute.StoriesShowScreen -> StoriesScreenKey(
                idStory = route.id,
                languageCode = route.languageCode
            )
            is SwitipsRoute.StoryRoute -> StoryScreenKey(
                idStory = route.id.orEmpty(),
                languageCode = route.languageCode.orEmpty()
            )
            is SwitipsRoute.ProductCategoriesScreen -> ProductCategoriesScreenKey(route.category)
            is SwitipsRoute.ProductsScreen -> ProductsScreenKey(route.category)
            is SwitipsRoute.ProductsSearchScreen -> ProductsSearchScreenKey(route.category)
            is SwitipsRoute.ProductsFavoriteScreen -> ProductsFavoriteScreenKey(route.category)
            is SwitipsRoute.ProductDetailScreen -> ProductDetailsScreenKey(route.product)
            is SwitipsRoute.HubDetailsScreen -> HubDetailsScreenKey(route.hub)
            is SwitipsRoute.MentorListScreen -> SerachMentorListScreenKey(route.hub)
            is SwitipsRoute.PostDetailsScreen -> PostDetailsScreenKey(route.post, route.hub)
            is SwitipsRoute.MentorDetailsScreen -> MentorDetailsScreenKey(route.mentor)
            is SwitipsRoute.ChangePasswordScreen -> VerifyPassScreenKey()
            is SwitipsRoute.SetupPasswordScreen -> PassSetupScreenKey(route.restartAfterSave)
            is SwitipsRoute.AddressListScreen -> AddressListScreenKey(route.shopId)
            is SwitipsRoute.ShowPromocodeScreen -> ShowPromocodeScreenKey(
                route.pictureUrl,
                route.promocodeText,
                route.isFromShop,
                ActionUM(
                    route.promotion.id,
                    route.promotion.title,
                    route.promotion.logo,
                    route.promotion.expiryDate,
                    route.promotion.activeRef,
                    route.promotion.shopId,
                    route.promotion.promocode,
                    route.promotion.details,
                    route.promotion.extraBenefits,
                    route.promotion.shopName,
                    route.promotion.isNew,
                    route.promotion.isGold,
                    route.promotion.typeActions
                )
            )
            is SwitipsRoute.ProfilePromocodeScreen -> ProfilePromocodeScreenKey()
            is SwitipsRoute.LocationScreen -> LocationScreenKey()
            is SwitipsRoute.PhonesScreen -> PhonesScreenKey(
                route.phones.map { PartnerPhoneUI(it.id.toString(), it.name, it.phone, it.address) }
            )
            is SwitipsRoute.AcceptSearchScreen -> AcceptSearchScreenKey(route.purchase, route.shopIds)
            is SwitipsRoute.OpenInMapScreen -> OpenInMapScreenKey(route.purchase)
            is SwitipsRoute.ConsiderationScreen -> ConsiderationScreenKey()
            is SwitipsRoute.NoConsiderationScreen -> NoConsiderationScreenKey(
                route.msgUser,
                route.titleUser,
                route.purchase
            )
            is SwitipsRoute.QrCodeNotActualScreen -> QrCodeNotActualScreenKey(
                route.msgUser,
                route.titleUser,
                route.purchase
            )
            is SwitipsRoute.ShopsByCategoryScreen -> ShopsByCategoryScreenKey()
            is SwitipsRoute.ShopListTiledScreen -> ShopListScreenKey()
            is SwitipsRoute.CategoryPaymentsScreen -> CategoryPaymentsScreenKey()
            is SwitipsRoute.AllReceiverScreen -> AllReceiverScreenKey(route.categoryPayment)
            is SwitipsRoute.ReceiverSearchScreen -> ReceiverSearchScreenKey(route.categoryPayment)
            is SwitipsRoute.SelectedPaymentScreen -> SelectedReceiverScreenKey(route.paymentReceiver)
            is SwitipsRoute.SuccessPaymentScreen -> SuccessPaymentScreenKey(route.paymentConfirm,
                                                                             route.currency,route.paymentReceiver)
            is SwitipsRoute.SuccessConvertScreen -> SuccessConvertScreenKey()
            is SwitipsRoute.ConvertScreen -> ConvertScreenKey()
            is SwitipsRoute.ConfirmPaymentScreen -> ConfirmPaymentScreenKey(
                                                            route.paymentConfirm, route.currency,route.paymentReceiver)
            is SwitipsRoute.ShopsSwitplanetScreen -> SwitplanetScreenKey()
            is SwitipsRoute.OrderScreen -> OrderScreenKey(route.order)
            is SwitipsRoute.VoucherScreen -> VoucherScreenKey(route.voucher)
            is SwitipsRoute.RateScreen -> RateScreenKey()
            is SwitipsRoute.DetailsBalanceScreen -> DetailsBalanceScreenKey(route.item, route.currency)
            is SwitipsRoute.ByMonthBalanceScreen -> ByMonthBalanceScreenKey(route.currency)
            is SwitipsRoute.FilterDetailsScreen -> FilterDetailsScreenKey()
        }
    }
}
