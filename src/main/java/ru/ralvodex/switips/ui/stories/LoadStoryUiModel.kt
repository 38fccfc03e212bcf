/*
 * Stories screen event carrying the list of story UI models to load.
 */
package ru.ralvodex.switips.ui.stories

import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

class LoadStoryUiModel(val stories: List<StoryUiModel>) : ScreenEvent()
