/*
 * Toothpick factory that builds a FeedbackPresenter from the given scope. It targets that scope
 * itself and declares no scope or singleton annotation. Each createInstance call resolves the six
 * constructor dependencies by class, with a null name, and returns a new presenter.
 */
package ru.ralvodex.switips.ui.feedback

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FeedbackPresenter$$Factory` : Factory<FeedbackPresenter> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): FeedbackPresenter {
        val parentScope = getTargetScope(scope) as ScopeImpl
        // Router is looked up by its raw class, so the cast to its generic type is unchecked,
        // which the Suppress annotation covers.
        return FeedbackPresenter(
                parentScope.getInstance(FeedbackType::class.java, null),
                parentScope.getInstance(ProfileModel::class.java, null),
                parentScope.getInstance(ResourceReader::class.java, null),
                parentScope.getInstance(AppPreferencesModel::class.java, null),
                parentScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
                parentScope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
