/*
 * Toothpick factory that builds a CardsPresenter, resolving its CardModel, ResourceReader and
 * AppSchedulers from the scope it is given.
 */
package ru.ralvodex.switips.ui.cards.cards

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.cards.CardModel
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the name "<class>$$Factory"
class `CardsPresenter$$Factory`: Factory<CardsPresenter> {

    /**
     * Returns the caller's scope unchanged, so all three dependencies resolve from there.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): CardsPresenter {
        val targetScope = getTargetScope(scope)
        return CardsPresenter(
            targetScope.getInstance(CardModel::class.java, null),
            targetScope.getInstance(ResourceReader::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Both flags are false, so no scope or singleton binding is declared for the presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
