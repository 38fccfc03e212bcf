/*
 * ScreenEvent that carries the Mentor passed in as its mentor property.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

class ChoiceMentorStarted(item: Mentor) : ScreenEvent() {
    val mentor = item
}
