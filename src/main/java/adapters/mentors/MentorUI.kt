/*
 * Wraps a Mentor so paging code can identify it by a string id; EMPTY wraps Mentor.EMPTY.
 */
package adapters.mentors

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

data class MentorUI(val mentor: Mentor) : UniqueData {

    override fun getUniqueId(): String {
        return mentor.id.toString()
    }

    companion object {
        val EMPTY = MentorUI(mentor = Mentor.EMPTY)
    }
}
