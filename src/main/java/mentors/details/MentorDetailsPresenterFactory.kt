/*
 * Toothpick factory that builds MentorDetailsPresenter by pulling each constructor argument from
 * the scope it is given. Each createInstance call constructs a new presenter. The three flag
 * overrides report no scope annotation and no singleton, and the target scope is the given scope
 * itself.
 */
package mentors.details

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `MentorDetailsPresenter$$Factory` : Factory<MentorDetailsPresenter> {
    override fun createInstance(scope: Scope): MentorDetailsPresenter {
        // Mentor is fetched like any service, so the screen's mentor must be bound in the scope
        // before this runs. Router is looked up by its raw class and cast without a check to the
        // generic Router type, because generic arguments are erased at runtime.
        return MentorDetailsPresenter(
            mentor = scope.getInstance(Mentor::class.java),
            lifestyleModel = scope.getInstance(LifestyleModel::class.java),
            scope = scope.getInstance(Scope::class.java),
            preferencesModel = scope.getInstance(AppPreferencesModel::class.java),
            resourceReader = scope.getInstance(ResourceReader::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            translateModel = scope.getInstance(TranslateModel::class.java),
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * False, so the scope does not keep one presenter; each request gets a new one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    /**
     * The presenter is built in the scope it is asked from, which matches having no scope
     * annotation.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun hasScopeAnnotation(): Boolean = false
}
