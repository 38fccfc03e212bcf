/*
 * Builds the list variant of mentor holders: rows, loading placeholders and an error item,
 * inflated from their own layouts. It also gives the list a vertical layout manager. The error
 * layout is the same one the grid factory uses.
 */
package adapters.mentors.list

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

class ListMentorHolderFactory(
    languageCode: String,
    private val translateModel: TranslateModel
) : MentorHolderFactory {

    /**
     * Each call inflates a fresh mentor_item row and hands the click callback to the holder as
     * hubListener.
     */
    override fun createMentorHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        isDynamicTranslationSystem: Boolean,
        mentorClickListener: (Mentor) -> Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): MentorHolder {

        // attachToRoot is false because RecyclerView attaches holder views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_item, parent, false)
        return ListMentorDataHolder(view, resourceReader, languageCode, translateModel, mentorClickListener)
    }

    override fun createLoadingHolder(parent: ViewGroup): MentorHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_loading_item, parent, false)
        return ListMentorLoadHolder(view)
    }

    override fun createDefaultHolder(parent: ViewGroup): MentorHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mentor_error_item, parent, false)
        return ListMentorErrorHolder(view)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // The single-argument LinearLayoutManager constructor gives a vertical, non-reversed
        // layout, so rows stack top to bottom.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

}
