/*
 * Registers Toothpick bindings so that requests for the card repository and card model interfaces
 * resolve to their implementations, with one shared instance of each per scope.
 */
package ru.ralvodex.switips.domain.cards.di

import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.repository.cards.CardRepository
import ru.ralvodex.switips.repository.cards.CardRepositoryImpl
import toothpick.config.Module

class DomainCardsModule : Module() {
    init  {
        bind(CardRepository::class.java)
            .to(CardRepositoryImpl::class.java)
            .singletonInScope()
        bind(CardModel::class.java).to(CardModelImpl::class.java).singletonInScope()
    }
}
