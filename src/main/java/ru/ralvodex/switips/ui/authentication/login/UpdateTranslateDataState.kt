package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Screen event wrapping an LceStateGeneric parameterised by Unit and String.
 */
data class UpdateTranslateDataState(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
