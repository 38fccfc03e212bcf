/*
 * Defines the click events the mentor list adapter publishes to observers.
 */
package adapters.mentors

import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

sealed class  MentorAdapterEvent {
    data class MentorClick(val mentor: Mentor) : MentorAdapterEvent()
}
