/*
 * Fills a RecyclerView with the stories for one language, inflating a stories_item row for each
 * entry and binding it through StoriesViewHolder. The stories list is fixed at construction. Every
 * holder shares the click relay and one StoriesPersistence, which is fetched from appScope only
 * when the first view holder is created.
 */
package ru.ralvodex.switips.ui.stories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import ru.ralvodex.switips.ui.stories.R
import ru.ralvodex.switips.ui.stories.storiesForLanguage
import toothpick.Scope

class StoriesAdapter(
        languageCode: String,
        private val listenerIcon: PublishRelay<String>,
        private val appScope: Scope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var stories: List<StoryUiModel> = storiesForLanguage(languageCode)
    private lateinit var persistence: StoriesPersistence

    override fun getItemCount() = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The isInitialized check makes the scope lookup happen once; every later holder reuses
        // the same persistence instance.
        if (!(::persistence.isInitialized)) persistence = appScope.getInstance(StoriesPersistence::class.java)

        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.stories_item, parent, false)

        return StoriesViewHolder(view, listenerIcon, persistence)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates StoriesViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoriesViewHolder).bind(stories[position])
    }
}
