/*
 * Hosts one shop's promotions screen. It sets the toolbar title from its screen key, places the
 * promotions list screen in a child router, and emits toolbar navigation clicks as the back intent
 * for the presenter. The dependency config probes the screen scope and adds the domain promotions
 * module only when it is needed. Rendered states are handed to a diff dispatcher together with the
 * previous state.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.all_shop_promotions_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.domain.promotions.di.DomainPromotionsModule
import ru.ralvodex.switips.ui.promotions.R
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreenKey
import toothpick.config.Module
import toothpick.registries.NoFactoryFoundException

class AllShopPromotionsController
    : ScopedMviController<
        AllShopPromotionsScreen.ViewState,
        AllShopPromotionsScreen.View,
        AllShopPromotionsPresenter>(),
        AllShopPromotionsScreen.View,
        AllShopPromotionsScreen.ViewRenderer {

    // Created once per controller with this instance as the renderer, so every render call goes
    // through the same dispatcher.
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config =
        object : ScopedMviController.Config {

            override val layoutRes =
                    R.layout.all_shop_promotions_controller

            override val presenterClass =
                    AllShopPromotionsPresenter::class.java

            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings

            // доменный модуль подключаем, только если PromotionModel ещё не доступна в скоупе
            override val modules: List<Module>
                get() = try {
                    // The returned instance is only a probe and is discarded; success alone means
                    // the scope can already supply PromotionModel.
                    screenScope.getInstance(PromotionModel::class.java)
                    emptyList()
                } catch (e: NoFactoryFoundException) {
                    // Reached only when the lookup has no factory for PromotionModel, so the
                    // domain module becomes the one that provides it.
                    listOf(DomainPromotionsModule())
                }

            override val scopeName: String?
                get() = null

            val createChildScope: Boolean
                get() = true
        }

    override fun onViewCreated(rootView: View) {
        // The child router keeps its backstack when the view is rebuilt, so the root is pushed
        // only the first time and is not stacked again.
        val containerRouter = getChildRouter(all_shop_actions_container)
        if (!containerRouter.hasRootController()) {
            val shopId = getKey<AllShopPromotionsScreenKey>().shopId
            // The list controller is given this screen's scope name, which the cast requires to be
            // a String.
            containerRouter.setRoot(
                RouterTransaction.with(
                    ShopPromotionsListScreenKey(shopId)
                        .newController(screenScope.name as String)
                )
            )
        }

        // Runs on every view creation because the toolbar is part of the rebuilt view, unlike the
        // retained child root.
        all_shop_actions_toolbar.setTitle(getKey<AllShopPromotionsScreenKey>().shopName)
    }

    override fun createPresenter() = screenScope.getInstance(AllShopPromotionsPresenter::class.java)

    override fun backIntent(): Observable<Unit> {
        return all_shop_actions_toolbar.navigationClicks()
    }

    override fun render(viewState: AllShopPromotionsScreen.ViewState) {
        // previousViewState is passed along so the dispatcher can compare it with the new state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }
}
