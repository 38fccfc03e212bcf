package adapters.mentors

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

data class MentorUI(val hub: Mentor) : UniqueData {

    /**
     * List identity comes from the mentor id, not the whole object.
     */
    override fun uniqueId(): String {
        return hub.id.toString()
    }

    companion object {
        val EMPTY = MentorUI(hub = Mentor.EMPTY)
    }
}
