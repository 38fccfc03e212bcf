/*
 * Wraps the story list in a LoadStoryUiModel event. Reduce copies it unchanged into the state's
 * stories field.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

object ToLoadStoryUiModel : Function<List<StoryUiModel>, LoadStoryUiModel> {
    override fun apply(p1: List<StoryUiModel>): LoadStoryUiModel {
        return LoadStoryUiModel(p1)
    }

}
