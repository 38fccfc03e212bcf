/*
 * Feedback-screen event carrying an LceStateGeneric of Unit and String, compared by value.
 */
package ru.ralvodex.switips.ui.feedback

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ContentStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
