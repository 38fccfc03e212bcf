/*
 * Shows one post: the title in the toolbar, the HTML body, a split publication date, the hub name,
 * a carousel and a main image. The presenter is built from the post in the screen key plus
 * services from the screen scope. View states pass through render(viewState) to a diff dispatcher
 * that holds this controller as its renderer. Views are found by id once and kept in a SparseArray
 * cache, which onDestroyView empties. Toolbar navigation clicks are exposed as backIntent.
 */
package posts.details

import adapters.postcarusel.PostCarouselAdapter
import android.os.Build
import android.text.Html
import android.util.SparseArray
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.config.Module

class PostDetailsController : ScopedMviController<PostDetailsScreen.ViewState, PostDetailsScreen.View, PostDetailsPresenter>(),
        PostDetailsScreen.View, PostDetailsScreen.ViewRenderer {

    override fun onViewCreated(rootView: View) {
        val languageCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val translate = screenScope.getInstance(TranslateModel::class.java)

        // Built once per created view from the current language code; render(post) attaches this
        // same instance to the carousel each time it runs.
        adapter = PostCarouselAdapter(languageCode, translate)

    }

    // Drops the cached view lookups
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The cached views belong to the destroyed hierarchy, so without clearing, a recreated
        // view would get lookups pointing at detached views.
        viewCache?.clear()
    }

    /**
     * Set only in onViewCreated; reading it earlier, as render(post) does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var adapter: PostCarouselAdapter
    /**
     * The post comes from the screen key. All other dependencies are resolved from the screen
     * scope.
     */
    override fun createPresenter(): PostDetailsPresenter =
            PostDetailsPresenter(
                    post = key<PostDetailsScreenKey>().post,
                    translateModel = screenScope.getInstance(TranslateModel::class.java),
                    scope = screenScope,
                    schedulers = screenScope.getInstance(AppSchedulers::class.java),
                    router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                    resourceReader = screenScope.getInstance(ResourceReader::class.java),
                    preferencesModel = screenScope.getInstance(AppPreferencesModel::class.java),
                    lifestyleModel = screenScope.getInstance(LifestyleModel::class.java)
            )

    /**
     * No modules or extra bindings are added, so every getInstance call here must be satisfied by
     * bindings the screen scope already reaches.
     */
    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.post_details_controller
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> = listOf()
        override val presenterClass: Class<PostDetailsPresenter> get() = PostDetailsPresenter::class.java
        override val scopeName: String? get() = null
        override val shouldRetainViewState: Boolean get() = true
    }

    override fun render(viewState: PostDetailsScreen.ViewState) =
            viewStateDiffDispatcher.dispatch(
                    viewState,
                    previousViewState
            )

    /**
     * The hub comes from the screen key, not the post, and every lookup uses !!, so a missing view
     * id throws.
     */
    override fun render(post: Post) {
        val translate = screenScope.getInstance(TranslateModel::class.java)
        val hub: Hub = key<PostDetailsScreenKey>().hub

        findCachedView<Toolbar>(R.id.post_details_toolbar)!!.title = post.title

        findCachedView<TextView>(R.id.post_details_content_text)!!.text = post.body
        findCachedView<WebView>(R.id.post_details_content_text_web_view)

        // A null publishedAt leaves the date parts empty. The day field ends in ", " and the month
        // in a space.
        findCachedView<TextView>(R.id.post_details_date_month)!!.text = post.publishedAt?.month?.let { "${it.toText(resources!!, translate)} " } ?: ""

        findCachedView<TextView>(R.id.post_details_date_year)!!.text = post.publishedAt?.year?.toString() ?: ""

        // Example: dayOfMonth 5 gives "5, ", and MARCH gives its translated or resource name plus
        // a space.
        findCachedView<TextView>(R.id.post_details_date_day)!!.text = post.publishedAt?.dayOfMonth?.let { "$it, " } ?: ""

        findCachedView<TextView>(R.id.post_details_hub_name)!!.text = hub.name

        // Html.FROM_HTML_MODE_LEGACY exists only from API 24 (N). Either branch replaces the plain
        // body set above with parsed HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findCachedView<TextView>(R.id.post_details_content_text)!!.text =
                    Html.fromHtml(post.body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findCachedView<TextView>(R.id.post_details_content_text)!!.text =
                    Html.fromHtml(post.body)
        }

        // On every render the adapter is reattached and its items are replaced with
        // post.carousels.
        findCachedView<RecyclerView>(R.id.post_details_carousel_list)!!.adapter = adapter
        (findCachedView<RecyclerView>(R.id.post_details_carousel_list)!!.adapter as PostCarouselAdapter)
                .setItems(post.carousels)

        // activity!! throws when the controller is detached. post_default_image shows while
        // loading and again if loading fails.
        Glide.with(activity!!)
            .load(post.mainImage)
            .apply(RequestOptions.placeholderOf(R.drawable.post_default_image))
            .error(R.drawable.post_default_image)
            .into(findCachedView<ImageView>(R.id.post_details_image)!!)
    }

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    private var viewCache: SparseArray<View>? = null
    /**
     * Returns the cached view for the id, otherwise searches containerView and stores the result.
     * Because the cast is unchecked, a wrong T fails at the caller.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = SparseArray()
        @Suppress("UNCHECKED_CAST")
        var view = viewCache!!.get(id) as T?
        if (view == null) {
            view = containerView?.findViewById<T>(id)
            // A null result is stored too, but get returns null again, so a missing view is
            // searched for on every call.
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * The toolbar must exist when the presenter subscribes. Each navigation click emits Unit.
     */
    override fun backIntent(): Observable<Unit> = findCachedView<Toolbar>(R.id.post_details_toolbar)!!
            .navigationClicks()
}
