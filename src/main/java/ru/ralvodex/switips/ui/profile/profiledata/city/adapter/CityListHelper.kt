/*
 * Turns a RecyclerView into a vertical city list backed by a CityPagingAdapter and feeds it pages
 * of cities. create builds the helper, and its init installs the layout manager and adapter before
 * setPage can append anything.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City

internal class CityListHelper private constructor(
    val recyclerView: RecyclerView,
    private val lightTheme: Boolean,
    resourceReader: ResourceReader
) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
            CityPagingAdapter(resourceReader, lightTheme, 30)
    }

    companion object {
        fun create(
            recyclerView: RecyclerView,
            lightTheme: Boolean,
            resourceReader: ResourceReader
        ) = CityListHelper(recyclerView, lightTheme, resourceReader)
    }

    fun setPage(page: List<City>) {
        // The cast holds only while the adapter set in init is still attached; any other adapter
        // makes this throw ClassCastException.
        val adapter = (recyclerView.adapter as CityPagingAdapter)
        adapter.appendPage(page.map { CityUI(it) })
    }
}
