/*
 * Builds a StoriesPresenter for Toothpick by pulling each constructor argument from the given
 * scope, looked up by class with no name qualifier. The scope itself is one of the arguments, so
 * the presenter can read the scope's name later when it builds a route context.
 */
package ru.ralvodex.switips.ui.stories

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "UNCHECKED_CAST")
class `StoriesPresenter$$Factory` : Factory<StoriesPresenter> {

    override fun createInstance(scope: Scope): StoriesPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are fetched in constructor order. Whatever String the scope binds becomes the
        // language code, and the Router is cast to its full generic type.
        return StoriesPresenter(
            targetScope.getInstance(ShopsFilterModel::class.java, null),
            targetScope.getInstance(String::class.java, null),
            targetScope.getInstance(StoryModel::class.java, null),
            targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(AppSchedulers::class.java, null),
            targetScope.getInstance(Scope::class.java, null)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the scope it was given, so every lookup above uses the caller's scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
