/*
 * Builds SearchMentorListPresenter for toothpick by pulling each constructor argument from the
 * given scope. The factory reports no scope annotation and no singleton annotation, and each
 * createInstance call constructs a new presenter.
 */
package mentors.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `SearchMentorListPresenter$$Factory` : Factory<SearchMentorListPresenter> {
    override fun hasScopeAnnotation(): Boolean = false
    /**
     * Because no scope annotation is reported, the presenter is resolved in whatever scope asks
     * for it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): SearchMentorListPresenter {
        // The arguments follow the constructor order. The Router cast is unchecked, because
        // Router::class.java carries no type arguments.
        return SearchMentorListPresenter(
            scope.getInstance(Hub::class.java),
            scope.getInstance(LifestyleModel::class.java),

            scope.getInstance(Scope::class.java),
            scope.getInstance(AppPreferencesModel::class.java),
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            scope.getInstance(TranslateModel::class.java),
            scope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * With no singleton flag, nothing in this factory asks the scope to reuse one presenter
     * between requests.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
