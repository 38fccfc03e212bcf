/*
 * Presenter whose state is only the post it was given. Back intents from the view become
 * BackIntent events. reduce leaves the state unchanged for them, and commandReducer turns each one
 * into a router back command.
 */
package posts.details

import io.reactivex.Observable
import posts.details.PostDetailsScreen.ViewState
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class PostDetailsPresenter(
        val post: Post,
        val lifestyleModel: LifestyleModel,
        val scope: Scope,
        val preferencesModel: AppPreferencesModel,
        val resourceReader: ResourceReader,
        private val router: Router<SwitipsRoute, RouteContext>,
        val translateModel: TranslateModel,
        schedulers: AppSchedulers
) : BaseMviPresenter<PostDetailsScreen.View, ViewState, ScreenEvent>(
        schedulers = schedulers) {

    /**
     * A getter, so each read builds a fresh ViewState from the constructor's post.
     */
    override val initialState: ViewState get() = ViewState(post = post)

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Each emission of the view's backIntent is mapped to a new BackIntent.
        val backIntent = intent(PostDetailsScreen.View::backIntent)
                .map { BackIntent() }
        return listOf(backIntent)
    }

    /**
     * Every event, BackIntent included, returns the previous state, so the shown post never
     * changes. Navigation happens only through commandReducer.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState =
            when (event) {
                is BackIntent -> previousState
                else -> previousState
            }

    // The router command is built right away and run later
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent) =
            when (event) {
                is BackIntent -> router.back().let { back -> { back() } }
                else -> null
            }

}
