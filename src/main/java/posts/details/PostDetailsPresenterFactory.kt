/*
 * Toothpick factory that builds PostDetailsPresenter by resolving every constructor argument from
 * the given scope. This includes the Post itself, unlike the controller, which takes the post from
 * its screen key.
 */
package posts.details

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PostDetailsPresenter$$Factory` : Factory<PostDetailsPresenter> {
    /**
     * Router is resolved as a raw type and cast to its generic form. The cast is unchecked, so a
     * mismatched router shows up only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope) = PostDetailsPresenter(
            post = scope.getInstance(Post::class.java),
            lifestyleModel = scope.getInstance(LifestyleModel::class.java),
            scope = scope.getInstance(Scope::class.java),
            preferencesModel = scope.getInstance(AppPreferencesModel::class.java),
            resourceReader = scope.getInstance(ResourceReader::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            translateModel = scope.getInstance(TranslateModel::class.java),
            schedulers = scope.getInstance(AppSchedulers::class.java)
          )

    /**
     * No singleton or scope annotation is reported, so getTargetScope returns the requesting scope
     * and the presenter is built there without singleton caching.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
}
