/*
 * Maps each NextScreenAfterAuth value to a deferred navigation command built from the given
 * Router. The caller runs the returned lambda to navigate.
 */
package ru.ralvodex.switips.ui.auth.verify.mapper

import authentication.NextScreenAfterAuth
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

fun NextScreenAfterAuth.toCommand(
    router: Router<SwitipsRoute, in RouteContext>,
    scope: Scope,
    authentication: PinCodeModel?
): () -> Unit = when (this) {
    NextScreenAfterAuth.MainScreen -> {
        // Makes the shop start screen the new root, using a fade transition.
        router.newRootCommand(SwitipsRoute.StartShopsScreen, RouteContext(null, RouterTransitionType.Fade))
    }
    NextScreenAfterAuth.PayPassSetupScreen -> {
        // Pushes the setup screen with false and removes stack entries until the predicate matches
        // the "/settings" route.
        router.pushAndRemoveUntil(
            route = SwitipsRoute.PaypassSetupScreen(false),
            predicate = { it == "/settings" }
        )
    }
    NextScreenAfterAuth.PinClear -> {
        // Runs at mapping time, before the returned command is invoked. It is skipped when
        // authentication is null.
        authentication?.disablePinCode()
        router.back()
    }
    NextScreenAfterAuth.PayPassRestoreScreen -> {
        router.pushAndRemoveUntil(
            route = SwitipsRoute.PaypassRestoreScreen,
            predicate = { it == "/settings" }
        )
    }
}
