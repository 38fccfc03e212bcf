/*
 * Defines the MVI contract of the stories screen. ViewState is what gets rendered, ViewRenderer
 * has one method per rendered part, and View exposes the user actions and render acknowledgements
 * as Observables.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

interface StoriesScreen {

    interface ViewRenderer {
        fun showCurrentStories(currentStories: Int?)
        fun showGotoUrl(gotoUrl: String?)
        fun showTime(time: Int)
        fun showStories(stories: List<StoryUiModel>?)
    }

    /**
     * Every field except time is nullable, so renderers must handle null.
     */
    data class ViewState(
        val time: Int,
        val current: Int?,
        val currentStories: Int?,
        val gotoUrl: String?,
        val stories: List<StoryUiModel>?

    )

    interface View: MviView<ViewState> {

        fun storyChanges(): Observable<Int>

        fun nextStoryClicks(): Observable<Unit>

        fun closeClicks(): Observable<Unit>

        fun gotoOrderRendered(): Observable<Unit>

        fun storyClicks(): Observable<StoryUiModel>
    }

}
