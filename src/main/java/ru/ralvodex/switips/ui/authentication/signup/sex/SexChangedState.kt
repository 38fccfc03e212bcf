/*
 * Screen event that wraps a state value typed over Unit and String.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SexChangedState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
