/*
 * A ScreenEvent data class carrying an LceStateGeneric with Unit content and String error.
 */
package mentors.search

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class LoadPageMentorsStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
