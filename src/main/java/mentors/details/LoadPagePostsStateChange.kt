/*
 * ScreenEvent carrying the posts load's LceStateGeneric<Unit, String> for the screen to apply.
 */
package mentors.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPagePostsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
