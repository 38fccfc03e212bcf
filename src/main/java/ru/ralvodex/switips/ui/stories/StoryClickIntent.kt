/*
 * Exposes the view's stream of clicked story models. ToStoryClick later keeps only each model's
 * storyId.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

object StoryClickIntent : Function1<StoriesScreen.View, Observable<StoryUiModel>> {
    override fun invoke(p1: StoriesScreen.View): Observable<StoryUiModel> {
        return p1.storyClicks()
    }
}
