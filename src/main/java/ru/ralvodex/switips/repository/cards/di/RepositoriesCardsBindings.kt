/*
 * Registers CardRepositoryImpl as the class Toothpick supplies wherever CardRepository is
 * injected, through the ToothpickModuleBindings contract.
 */
package ru.ralvodex.switips.repository.cards.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.cards.CardRepository
import ru.ralvodex.switips.repository.cards.CardRepositoryImpl
import toothpick.config.Module

object RepositoriesCardsBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(CardRepository::class.java).to(CardRepositoryImpl::class.java)
    }
}
