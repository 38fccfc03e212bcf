/*
 * Carries a content state typed LceStateGeneric with Unit and String arguments.
 */
package ru.ralvodex.switips.ui.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ContentStateChanged(val state: LceStateGeneric<Unit, String>): ScreenEvent()
