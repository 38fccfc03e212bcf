/*
 * Kind 0 leaves the paypass restore screen and opens a feedback screen for a paypass restore
 * request. Kind 1 only invokes the target as a function. Both return null, and any other kind
 * throws NullPointerException.
 */
package unnamed

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestorePresenter
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.ScopeNode

class PaypassRestoreLambda(
    val kind: Int,
    val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            val restorePresenter = target as PaypassRestorePresenter
            (restorePresenter.router as ConductorAppRouter).back().invoke()
            restorePresenter.router
                .navigateTo(
                    SwitipsRoute.FeedbackScreen(FeedbackType.PAYPASS_RESTORE),
                    RouteContext(
                        (restorePresenter.scope as ScopeNode).parentScope.name as String,
                        RouterTransitionType.Fade
                    )
                )
                .invoke()
            null
        }
        1 -> {
            (target as Function0<*>).invoke()
            null
        }
        else -> throw NullPointerException()
    }
}
