/*
 * Screen action that wraps a load state whose error type is Throwable.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

 data class LogoutState(
    val state: LceStateGeneric<Unit, Throwable>
): ScreenAction()
