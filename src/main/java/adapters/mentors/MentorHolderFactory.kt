/*
 * Abstracts how mentor list rows are built, so one adapter can show mentor, loading and default
 * rows in interchangeable layouts; the factory also prepares the RecyclerView itself.
 */
package adapters.mentors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.preferences.TranslateModel

interface MentorHolderFactory {
    /**
     * The adapter passes a hubClicks callback that turns the clicked Mentor into a MentorClick
     * event.
     */
    fun createMentorHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        isLightTheme: Boolean,
        hubClicks : (Mentor)->Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): MentorHolder

    fun createDefaultHolder(parent: ViewGroup): MentorHolder
    fun createLoadingHolder(parent: ViewGroup): MentorHolder

    fun setupRecyclerView(recyclerView: RecyclerView)

}
