/*
 * Builds a CardListPresenter for Toothpick by resolving its five constructor dependencies from the
 * scope it is given. That same scope is used unchanged as the lookup scope, and both annotation
 * checks return false.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CardListPresenter$$Factory` : Factory<CardListPresenter> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope?): CardListPresenter {
    val fastFactoryScope = getTargetScope(scope) as ScopeImpl
    val cardModel: CardModel = fastFactoryScope.getInstance(CardModel::class.java, null)
    // Generic arguments are erased at runtime, so the Router fetched by class is cast to the route
    // and context types that the presenter constructor requires.
    val appRouter = fastFactoryScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>
    val resourceReader: ResourceReader = fastFactoryScope.getInstance(ResourceReader::class.java, null)
    val cards: Cards = fastFactoryScope.getInstance(Cards::class.java, null)
    val appSchedulers: AppSchedulers = fastFactoryScope.getInstance(AppSchedulers::class.java, null)
  return CardListPresenter(cardModel, appRouter, resourceReader, cards, appSchedulers)
 }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Returning the caller's scope means dependencies resolve from wherever the presenter is
   * requested.
   */
  override fun getTargetScope(scope: Scope?): Scope? {
    return scope
  }
}
