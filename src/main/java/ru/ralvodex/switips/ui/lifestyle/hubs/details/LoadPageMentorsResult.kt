/*
 * An event that carries the list of mentors returned for one page.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

internal data class LoadPageMentorsResult(val mentors: List<Mentor>) : ScreenEvent()
