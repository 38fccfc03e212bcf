/*
 * Kind 0 runs presenter as a function, and kind 1 starts the timer of the StoriesPresenter's
 * StoryModelImpl. Other kinds throw NullPointerException, and a presenter of the wrong type fails
 * the cast.
 */
package unnamed

import ru.ralvodex.switips.domain.story.StoryModelImpl
import ru.ralvodex.switips.ui.stories.StoriesPresenter

class StoriesRefreshAction(val kind: Int, val presenter: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val block = presenter as () -> Unit
                block.invoke()
            }
            1 -> ((this.presenter as StoriesPresenter).storyModel as StoryModelImpl).startTimer()
            else -> throw NullPointerException()
        }
    }
}
