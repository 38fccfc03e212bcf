/*
 * Picks the LCE state for the snackbar renderer; a null changePasswordState becomes idle with Unit
 * content, never null.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ChangePasswordLceSelector : (ChangePasswordScreen.ViewState) -> LceStateGeneric<Unit, String> {
    override fun invoke(state: ChangePasswordScreen.ViewState): LceStateGeneric<Unit, String> =
            state.changePasswordState ?: LceStateGeneric.idle(Unit)
}
