/*
 * Data-class ScreenEvent carrying a non-null LceStateGeneric<Unit, String>, the same type as the
 * nullable ViewState.signUpState.
 */
package ru.ralvodex.switips.ui.authentication.signup

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class SignUpStateChanged(
    val model: LceStateGeneric<Unit, String>
) : ScreenEvent()
