/*
 * Builds a PromotionPresenter on each request from nine bindings of the requesting scope. These
 * include the Promotion being shown and a ClipboardManager, so the screen's scope must bind both
 * before the presenter is asked for.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.content.ClipboardManager
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PromotionPresenter$$Factory` : Factory<PromotionPresenter> {

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Needed for the unchecked cast of the raw Router lookup.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): PromotionPresenter {
    val targetScope = getTargetScope(scope)
    // Nine positional arguments in the constructor's order. Each has a distinct type, so a
    // reordered constructor fails to compile rather than mixing values up.
    return PromotionPresenter(
      targetScope.getInstance(Promotion::class.java),
      targetScope.getInstance(ClipboardManager::class.java),
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(PromocodeModel::class.java),
      targetScope.getInstance(ShopModel::class.java),
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(Scope::class.java),
      targetScope.getInstance(AppPreferencesModel::class.java),
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
