/*
 * ScreenEvent carrying the channel load's LceStateGeneric<Unit, String> for the screen to apply.
 */
package mentors.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageChannelsMentorStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
