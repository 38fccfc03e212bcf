/*
 * Keeps only the storyId of a clicked story, because the presenter's branches compare ids with
 * IdStory values.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

object ToStoryClick : Function<StoryUiModel, StoryClick> {
    override fun apply(p1: StoryUiModel): StoryClick {
        return StoryClick(p1.storyId)
    }

}
