/*
 * Hosts a shop's promotions list inside this page through a child router bound to
 * shop_actions_container. The shop id comes from the ShopActionsScreenKey this controller was
 * created from. The promotions list is built under this screen's scope name, with
 * DomainPromotionsModule as this screen's module.
 */
package ru.ralvodex.switips.ui.shops.shop.actions

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.shop_actions_controller.*
import ru.ralvodex.base.ui.mvi.core.ScopedController
import ru.ralvodex.switips.domain.promotions.di.DomainPromotionsModule
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreenKey
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R
import toothpick.config.Module

class ShopActionsController : ScopedController(), Page {

  override val titleResId get() = R.string.shop_actions_title
  override val layoutRes get() = R.layout.shop_actions_controller
  override val modules: List<Module> get() =  listOf(DomainPromotionsModule())

  override fun onViewCreated(rootView: View) {
    val promoRouter = getChildRouter(shop_actions_container)
    // The root is set only while the child router is empty, so a recreated view keeps its existing
    // list instead of getting a second one.
    if (!promoRouter.hasRootController()) {
      val promoListKey = ShopPromotionsListScreenKey(getKey<ShopActionsScreenKey>().shop.id)
      val promoListController = promoListKey.newController(screenScope.name as String)
      promoRouter.setRoot(RouterTransaction.with(promoListController))
    }
  }

  override val controller: Controller get() = this
}
