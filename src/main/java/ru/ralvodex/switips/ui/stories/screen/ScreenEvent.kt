/*
 * A closed set of events for the story screen; only FilterChanged and LoadPicture carry data, a
 * shops filter and a picture resource.
 */
package ru.ralvodex.switips.ui.stories.screen

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

sealed class ScreenEvent
class CloseScreen : ScreenEvent()
class RestartViewStory: ScreenEvent()
class StoryClick: ScreenEvent()
class GotoOrderRendered: ScreenEvent()
class FilterChange: ScreenEvent()
data class FilterChanged(val filter: ShopsFilter): ScreenEvent()

data class LoadPicture(val picture: Int): ScreenEvent()
class BackStarted: ScreenEvent()
