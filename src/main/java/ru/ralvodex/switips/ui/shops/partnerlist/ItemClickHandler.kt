/*
 * Maps a PartnerAdapterEvent from the partner list to a () -> Unit action. Favorite and
 * promo-count events are deferred: the returned lambda calls ShopModel only when the caller
 * invokes it. Each navigation event instead calls router.navigateTo at once, while
 * createClickAction is still running, and whatever navigateTo returns becomes the result.
 * Navigation contexts use scopeName, except the address screen, which takes its name from scope.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.routing.ShopScreenPage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ItemClickHandler {
    companion object {
        fun createClickAction(
            shopsModel: ShopModel,
            scopeName: String,
            scope: Scope,
            router: Router<SwitipsRoute, in RouteContext>,
            partnerAdapterEvent: PartnerAdapterEvent
        ) : () -> Unit {
            // The when is an expression over a sealed class, so adding a PartnerAdapterEvent
            // subtype will not compile until it gets a branch here.
            return when (partnerAdapterEvent) {
                is PartnerAdapterEvent.FavoriteClick -> {
                    // This return exits createClickAction with the lambda itself, so the favorite
                    // does not change until the caller invokes it.
                    return { shopsModel.changeFavorite(partnerAdapterEvent.partner) }
                }
                is PartnerAdapterEvent.PartnerClick -> {
                    router.navigateTo(
                        SwitipsRoute.ShopScreen(partnerAdapterEvent.partnerId, page = ShopScreenPage.INFO),
                        RouteContext(scopeName, transitionType = RouterTransitionType.Fade)
                    )
                }
                is PartnerAdapterEvent.AddressClick -> {
                    // Unlike the other navigations, this one uses scope.name with no Fade
                    // transition; the cast throws ClassCastException if the name is not a String.
                    router.navigateTo(
                        SwitipsRoute.AddressListScreen(partnerAdapterEvent.partnerId),
                        RouteContext(scope.name as String)
                    )
                }
                is PartnerAdapterEvent.PromoClick -> {
                    router.navigateTo(
                        SwitipsRoute.PromotionScreen(partnerAdapterEvent.promo),
                        RouteContext(scopeName, transitionType = RouterTransitionType.Fade)
                    )
                }
                is PartnerAdapterEvent.PromoListClick -> {
                    router.navigateTo(
                        SwitipsRoute.ShopScreen(partnerAdapterEvent.partnerId, page = ShopScreenPage.PROMO),
                        RouteContext(scopeName, transitionType = RouterTransitionType.Fade)
                    )
                }
                is PartnerAdapterEvent.LoadPromoCount -> {
                    return { shopsModel.loadPromoCount(partnerAdapterEvent.shop) }
                }
            }
        }
    }
}
