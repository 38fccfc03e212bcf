/*
 * Builds the grid variant of mentor holders: a data card, a loading placeholder and an error item,
 * each inflated from its own layout. It also gives the hosting RecyclerView a horizontal layout
 * manager.
 */
package adapters.mentors.grid

import adapters.mentors.MentorHolder
import adapters.mentors.MentorHolderFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R

class GridMentorHolderFactory(
    languageCode: String,
    private val translateModel: TranslateModel
) : MentorHolderFactory {
    /**
     * The view is inflated without attaching it, because RecyclerView adds the returned view to
     * the parent itself. The parent still supplies the layout params.
     */
    override fun createDefaultHolder(parent: ViewGroup): MentorHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_error_item, parent, false)
        return GridMentorErrorHolder(view)
    }

    override fun createLoadingHolder(parent: ViewGroup): MentorHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_loading_gird_item, parent, false)
        return GridMentorLoadHolder(view)
    }

    override fun createMentorHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        isDynamicTranslationSystem: Boolean,
        mentorClickListener: (Mentor) -> Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): MentorHolder {
        // Inflates a fresh card for each call. The click callback becomes the holder's hubListener
        // and is invoked with the tapped mentor.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_grid_item, parent, false)
        return GridMentorDataHolder(view, resourceReader, languageCode, translateModel, mentorClickListener)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Horizontal and not reversed, so cards run from the start edge in adapter order and the
        // strip scrolls sideways.
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.layoutManager = layoutManager
    }


}
