/*
 * A ScreenEvent carrying a mutable Mentor list; data-class equality compares the list contents.
 */
package mentors.search

import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

internal data class LoadPageMentorsResult(
    val mentors: MutableList<Mentor>
) : ScreenEvent()
