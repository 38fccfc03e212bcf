/*
 * ScreenEvent that carries the Post passed in as its post property.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.switips.domain.entities.lifestyle.Post

class ChoicePostStarted(item: Post) : ScreenEvent() {
    val post = item
}
