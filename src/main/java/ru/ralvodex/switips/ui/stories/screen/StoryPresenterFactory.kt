/*
 * Toothpick factory that builds a StoryPresenter by pulling each constructor argument from the
 * given scope in constructor order. It resolves against the passed scope itself. It reports no
 * scope or singleton annotation, so created presenters are not tied to a scope.
 */
package ru.ralvodex.switips.ui.stories.screen

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

internal class `StoryPresenter$$Factory`: Factory<StoryPresenter> {
    override fun createInstance(scope: Scope): StoryPresenter {
        val targetScope = getTargetScope(scope)
        val shopsFilterModel = targetScope.getInstance<ShopsFilterModel>(ShopsFilterModel::class.java)
        val idStory = targetScope.getInstance<String>(String::class.java)
        val languageCode = targetScope.getInstance<String>(String::class.java)
        val storyModel = targetScope.getInstance<StoryModel>(StoryModel::class.java)
        // The scope lookup only yields a raw Router, so it is cast unchecked to the projected type
        // the constructor expects.
        val appRouter = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>
        val appSchedulers = targetScope.getInstance<AppSchedulers>(AppSchedulers::class.java)
        val scope = targetScope.getInstance<Scope>(Scope::class.java)
        return StoryPresenter(shopsFilterModel, idStory, languageCode, storyModel, appRouter, appSchedulers, scope)
    }

    /**
     * No parent scope is searched for; lookups use exactly the scope handed in.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
