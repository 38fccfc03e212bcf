/*
 * A ScreenEvent holding one Mentor; as a plain class, instances compare by identity.
 */
package mentors.search

import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

internal class ChoiceMentorStarted(val item: Mentor): ScreenEvent()
