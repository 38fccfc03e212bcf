/*
 * Shows loaded content rows followed by either a group of TYPE_LOADING_COUNT placeholder rows or a
 * single error row, and publishes page requests for a subscriber to fetch. requestNextPage pushes
 * a Page into a relay, and observeNextPageRequests lets a request through only while no page is in
 * flight, then sets isLoadingPage. appendPage grows loadedItems and rebuilds items from it, adding
 * placeholders again only after a full page. Binding a row asks the loading strategy whether to
 * request more. Each change sends matching RecyclerView range notifications.
 */
package ru.ralvodex.switips.ui.core.paging

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

/**
 * neutralData fills placeholder and error items. onBindViewHolder casts every holder to
 * BindingViewHolder, so subclasses must create those.
 */
abstract class PagingAdapter<DATA : UniqueData>(
    private val pageSize: Int,
    private val neutralData: DATA,
    private val loadingStrategy: PagingLoadingStrategy = NoStartLoadingStrategy,
    private val defaultCurrentPage: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set when a request passes observeNextPageRequests. Cleared by appendPage, showErrorFooter
     * and reset.
     */
    var isLoadingPage = false
        private set

    /**
     * Index of the last appended page. Starting at -1 by default makes the first request ask for
     * page 0.
     */
    var currentPage = defaultCurrentPage
        private set

    /**
     * The same placeholder objects are reused for every loading group.
     */
    private val loadingPlaceholders =
        MutableList(BindingViewHolder.Item.VHType.TYPE_LOADING_COUNT) { BindingViewHolder.Item(neutralData, loading = true) }

    /**
     * Displayed rows: content first, then an optional placeholder group or error row.
     */
    var items: ArrayList<BindingViewHolder.Item<DATA>> = ArrayList()

    /**
     * Content rows only. items is rebuilt from this list whenever trailing placeholders or the
     * error row are replaced.
     */
    private val loadedItems = ArrayList<BindingViewHolder.Item<DATA>>()

    private val nextPageRelay: PublishRelay<Page> = PublishRelay.create()

    /**
     * Maps unique id to index in loadedItems, which equals the adapter position because content
     * rows lead items.
     */
    private val idToPosition: HashMap<String, Int> = hashMapOf()

    override fun getItemCount(): Int = items.size

    fun showLoadingPlaceholders() {
        // do not allow to add two placeholder groups
        if (items.isEmpty() || !items.last().loading) {
            val areErrorPlaceholdersShown = items.isNotEmpty() && items.last().error
            if (areErrorPlaceholdersShown) items = ArrayList(loadedItems)

            items.addAll(loadingPlaceholders)

            // The error row becomes the first placeholder and the other placeholders are inserted
            // after it. For example, with 10 loaded items, row 10 changes and rows 11–13 are
            // inserted.
            if (areErrorPlaceholdersShown) {
                val errorsNumber = loadingPlaceholders.lastIndex
                val errorsStartPosition = items.size - loadingPlaceholders.size
                notifyItemChanged(
                    errorsStartPosition
                )
                notifyItemRangeInserted(
                    errorsStartPosition + 1,
                    errorsNumber
                )
            } else {
                notifyItemRangeInserted(
                    items.size - loadingPlaceholders.size,
                    loadingPlaceholders.size
                )
            }
        }
    }

    fun reset() {
        currentPage = defaultCurrentPage
        isLoadingPage = false
        loadedItems.clear()
        idToPosition.clear()
        // The size is taken before clearing so the removal notification covers every old row.
        val oldItemsSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, oldItemsSize)
    }

    fun hasNoLoadedData() = loadedItems.isEmpty()

    fun isFirstItemLoading() = items.isNotEmpty() && items.first().loading

    /**
     * @return a copy of loadedItems data
     */
    fun getLoadedData(): List<DATA> = loadedItems.map { it.data }

    /**
     * NOTE: Be sure to call appendPage or showErrorFooter when loading next page was finished,
     * otherwise will never obtain page request again
     * @return stream of next page loading requests
     */
    fun observeNextPageRequests(): Observable<Page> = nextPageRelay
        .filter { !isLoadingPage }
        .map { isLoadingPage = true; it }

    fun restart() {
        reset()
        // Leaves the list holding only a placeholder group, as on a fresh start.
        showLoadingPlaceholders()
        observeNextPageRequests()
    }

    fun requestNextPage() {
        // Asks for the page after currentPage. Subscribers of observeNextPageRequests drop it
        // while isLoadingPage is set.
        nextPageRelay.accept(Page(pageSize, currentPage + 1))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<DATA>).bind(item)

        // With AutoStartLoadingStrategy, binding the first placeholder row triggers the next
        // request.
        if (loadingStrategy.shouldLoadNextPage(items[position].loading, position, itemCount)) {
            requestNextPage()
        }
    }

    fun showErrorFooter() {
        isLoadingPage = false

        // Skipped when an error row is already last, so repeated failures show one footer.
        if (items.isEmpty() || !items.last().error) {
            var isLoadingShown = false
            if (items.isNotEmpty() && items.last().loading) {
                isLoadingShown = true
                items = ArrayList(loadedItems)
                // Collapses the placeholder group into the error row. For example, with 10 loaded
                // items, rows 11–13 are removed and row 10 changes to the error.
                notifyItemRangeRemoved(
                    items.size + 1,
                    BindingViewHolder.Item.VHType.TYPE_LOADING_COUNT - 1
                )
            }
            items.add(BindingViewHolder.Item(neutralData, error = true))

            if (isLoadingShown) {
                notifyItemChanged(items.size - 1)
            } else {
                notifyItemInserted(items.size - 1)
            }
        }
    }

    fun appendPage(shops: List<DATA>) {
        isLoadingPage = false
        // Every call counts as one page, even a short or empty one.
        currentPage++

        var counter = loadedItems.size

        val dataToAppend = shops.map { data ->
            BindingViewHolder.Item<DATA>(data)
        }

        loadedItems.addAll(dataToAppend)

        // Indices continue from the previous loadedItems size.
        shops.forEach {
            val position = counter++
            idToPosition[it.getUniqueId()] = position
        }

        // Placeholders trail earlier content. The first new rows replace them, leftover
        // placeholders are removed, and further rows are inserted.
        if (items.size > loadingPlaceholders.size) {
            val loadingStartPosition = items.size - loadingPlaceholders.size

            items = ArrayList(loadedItems)

            notifyItemRangeChanged(
                loadingStartPosition,
                Math.min(loadingPlaceholders.size, shops.size)
            )

            // For example, a page of 2 against placeholders at 20–23 changes rows 20–21 and
            // removes rows 22–23.
            if (shops.size < loadingPlaceholders.size) {
                notifyItemRangeRemoved(
                    loadingStartPosition + shops.size,
                    loadingPlaceholders.size - shops.size
                )
            }

            // For example, with 20 loaded rows and a page of 20, rows 20–23 change and 20 rows are
            // inserted at 24, leaving 44 rows with placeholders at 40–43.
            if (shops.size == pageSize) {
                items.addAll(loadingPlaceholders)
                notifyItemRangeInserted(
                    loadingStartPosition + loadingPlaceholders.size,
                    shops.size
                )
            } else {
                notifyItemRangeInserted(
                    loadingStartPosition + shops.size.coerceAtMost(loadingPlaceholders.size),
                    (shops.size - loadingPlaceholders.size).coerceAtLeast(0)
                )
            }

        } else if (items.isEmpty()) {
            // First page into an empty list is inserted in one range, with placeholders only if
            // the page was full.
            items = ArrayList(loadedItems)
            if (shops.size == pageSize) items.addAll(loadingPlaceholders)
            notifyItemRangeInserted(0, items.size)
        } else {
            // Here items holds at most TYPE_LOADING_COUNT rows, such as the placeholder group
            // shown by restart, so the replacement starts at position 0.
            items = ArrayList(loadedItems)

            notifyItemRangeChanged(
                0,
                Math.min(loadingPlaceholders.size, shops.size)
            )

            if (shops.size < loadingPlaceholders.size) {
                notifyItemRangeRemoved(
                    shops.size,
                    loadingPlaceholders.size - shops.size
                )
            }

            if (shops.size == pageSize) {
                items.addAll(loadingPlaceholders)
                notifyItemRangeInserted(
                    loadingPlaceholders.size,
                    shops.size
                )
            } else {
                notifyItemRangeInserted(
                    shops.size.coerceAtMost(loadingPlaceholders.size),
                    (shops.size - loadingPlaceholders.size).coerceAtLeast(0)
                )
            }
        }
    }

    /**
     * Splits shops into pageSize chunks, each appended as its own page. For example, 45 items with
     * pageSize 20 append 20, 20 and 5, and currentPage advances three times.
     */
    fun addDataInPages(shops: List<DATA>) {
        var currentPosition = 0
        while (currentPosition < shops.size) {
            val page = mutableListOf<DATA>()
            for (i in 0 until pageSize) {
                if (currentPosition + i >= shops.size) break
                page.add(shops[currentPosition + i])
            }
            appendPage(page)
            currentPosition += pageSize
        }
    }

    fun updateItem(item: DATA) {
        val position = idToPosition[item.getUniqueId()]
        // Unknown ids and placeholder or error rows are ignored. The new item goes into both lists
        // and is passed as the change payload.
        if (position != null && position >= 0 && position < items.size && !items[position].loading && !items[position].error) {
            items[position] = BindingViewHolder.Item(item)
            loadedItems[position] = items[position]
            notifyItemChanged(position, items[position])
        }
    }

    /**
     * size is the adapter's pageSize. number is zero-based when defaultCurrentPage is -1.
     */
    data class Page(val size: Int, val number: Int)

}
