/*
 * Declares the story screen's MVI contract: the user and lifecycle events the view emits as Rx
 * streams, the render callbacks for each piece of state, and the immutable ViewState the view
 * renders through MviView.
 */
package ru.ralvodex.switips.ui.stories.screen

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface StoryScreen {

    interface ViewRenderer {
        fun showPicture(id: Int)
        fun showGotoUrl(url: String?)
        fun showFinish(finish: Boolean)
        fun showTime(progress: Int)
    }

    interface View: MviView<ViewState> {
        fun onRestartViewStory(): Observable<Unit>
        fun onCloseClicks(): Observable<Unit>
        fun onGotoOrderRendered(): Observable<Unit>
        fun onStoryClicks(): Observable<Unit>
    }

    data class ViewState(
            val time: Int,
            val finish: Boolean,
            val picture: Int,
            val gotoUrl: String?
    )
}
