/*
 * Hosts the categories screen in an MVI setup, exposing user intents as observables to
 * CategoriesPresenter and drawing the view states it sends back. The scoped config binds the
 * screen key's owner and next-screen values into the Toothpick scope, where the presenter is later
 * fetched. Each render is handed, with the previous state, to ViewStateDiffDispatcher, which was
 * given this controller as its renderer. List taps reach the presenter through categorySelectRelay
 * as a category paired with an optional subcategory.
 */
package ru.ralvodex.switips.ui.categories

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.categories_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.routing.CategoryNext
import toothpick.config.Module

class CategoriesController :
    ScopedMviController<CategoriesScreen.ViewState, CategoriesScreen.View, CategoriesPresenter>(),
    CategoriesScreen.View,
    CategoriesScreen.ViewRenderer {

    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.categories_controller
        override val presenterClass: Class<CategoriesPresenter> =
            CategoriesPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings
            get() {
                return object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // Named bindings let dependencies in this scope ask for these two values
                        // by name; both are read from the screen key each time the getter runs.
                        module.bind(String::class.java).withName("OwnerModel")
                            .toInstance(key<CategoriesScreenKey>().owner)
                        module.bind(CategoryNext.Next::class.java).withName("NextScreen")
                            .toInstance(key<CategoriesScreenKey>().next)
                    }
                }
            }
    }

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * A PublishRelay never terminates and passes taps only to current subscribers, so a selection
     * made before the presenter subscribes is not delivered.
     */
    private val categorySelectRelay = PublishRelay.create<Pair<Category, Subcategory?>>()

    override fun categorySelections(): Observable<Pair<Category, Subcategory?>> =
        categorySelectRelay

    override fun navigationClicks(): Observable<Unit> =
        categories_toolbar.navigationClicks()

    override fun retryClicks(): Observable<Unit> =
        categories_refresh.clicks()

    override fun onViewCreated(rootView: View) {
        categories_list
            .setOnGroupClickListener { _, _, groupPosition, _ ->
                if (groupPosition == 0) {
                    (categories_list.expandableListAdapter as CategoriesAdapter)
                            .let {
                        categorySelectRelay.accept((it.getGroup(0) as Category) to null)
                    }
                    true
                } else {
                    false
                }
            }
        categories_list
            .setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
                (categories_list.expandableListAdapter as CategoriesAdapter)
                    .let {
                        categorySelectRelay.accept(
                            it.categories[groupPosition] to it.getChild(
                                groupPosition,
                                childPosition
                            ) as Subcategory
                        )
                    }
                // The selection has already been pushed to the relay, and false leaves the click
                // unconsumed.
                false
            }
    }

    override fun renderCategoriesState(categoriesState: LceStateGeneric<Unit, String>) {
        // Each view's visibility follows its own flag, so error layout, list and progress bar are
        // shown or hidden independently.
        categories_error_layout
            .apply { visibility = if (categoriesState.isError) View.VISIBLE else View.GONE }
        categories_list
            .apply { visibility = if (categoriesState.isContent) View.VISIBLE else View.GONE }
        categories_progress_bar
            .apply { visibility = if (categoriesState.isLoading) View.VISIBLE else View.GONE }
        // Every error render also shows a short Snackbar with the error text, as long as the
        // controller's view exists.
        if (categoriesState.isError) {
            val message = categoriesState.error
            view?.let {
                Snackbar.make(it, message!!, Snackbar.LENGTH_SHORT)
                    .showThemed(null)
            }
        }
    }

    override fun renderCategories(
        categories: List<Category>,
        categorySelectedId: String,
        subcategorySelectedId: String
    ) {
        // A new adapter replaces the old one on each call, because the selected ids are fixed when
        // the adapter is built.
        categories_list
            .setAdapter(
                CategoriesAdapter(
                    categories = categories,
                    categorySelectedId = categorySelectedId,
                    subcategoriesSelectedId = subcategorySelectedId
                )
            )
    }

    override fun render(viewState: CategoriesScreen.ViewState) {
        // Passing previousViewState lets the dispatcher compare against the last rendered state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun createPresenter(): CategoriesPresenter =
        screenScope.getInstance(CategoriesPresenter::class.java)
}
