/*
 * Identifies a story screen by story id and language code, and creates its controller.
 */
package ru.ralvodex.switips.ui.stories.screen

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize

data class StoryScreenKey(val idStory: String, val languageCode: String) : ScreenKey() {

    override fun createController(): Controller = StoryController()

}
