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
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R
import toothpick.config.Module

class PostDetailsController : ScopedMviController(),
        PostDetailsScreen.View, PostDetailsScreen.ViewRenderer {

    /**
     * The adapter needs the language code and translations when it is built, so it is created once
     * per view, before any render.
     */
    override fun onViewCreated(rootView: View) {
        val languageCode = global<AppPreferencesModel>().languageCode()
        val translate = global<TranslateModel>()

        adapter = PostCarouselAdapter(languageCode, translate)

    }

    // Drops the cached view lookups
    override fun onDestroyView() {
        viewCache?.clear()
    }

    lateinit private var adapter: PostCarouselAdapter
    /**
     * The post comes from the screen key. All other dependencies are resolved from the global
     * scope.
     */
    override fun createPresenter(): MviPresenter<*, *> =
            PostDetailsPresenter(
                    post = screenKey<PostDetailsScreenKey>().post,
                    translateModel = global(),
                    scope = global(),
                    schedulers = global(),
                    router = global(),
                    resourceReader = global(),
                    preferencesModel = global(),
                    lifestyleModel = global()
            )

    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val layoutId: Int = R.layout.post_details_controller
        override val bindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> = listOf()
        override val presenterClass: Class<PostDetailsPresenter> get() = PostDetailsPresenter::class.java
        override val scopeName: String? get() = null
        override val retainScope: Boolean get() = true
    }

    /**
     * The new state and the previous one go to the dispatcher, which calls back into this class.
     * The previous state is null on the first render.
     */
    override fun render(viewState: Any) =
            viewStateDiffDispatcher.dispatch(
                    viewState as PostDetailsScreen.ViewState,
                    previousViewState as PostDetailsScreen.ViewState?
            )

    override fun render(post: Post) {
        val translate = global<TranslateModel>()
        // The hub comes from the screen key, not from the post.
        val hub: Hub = screenKey<PostDetailsScreenKey>().hub

        findCachedView<Toolbar>(R.id.post_details_toolbar)!!.title = post.title

        // The plain body is set first and is overwritten below by the parsed HTML.
        findCachedView<TextView>(R.id.post_details_content_text)!!.text = post.body
        findCachedView<WebView>(R.id.post_details_content_text_web_view)

        // The date parts are string templates, so a null publishedAt shows as the text "null". The
        // day field ends in ", " and the month in a space.
        findCachedView<TextView>(R.id.post_details_date_month)!!.text = "${post.publishedAt?.month?.toText(resources!!, translate)} "

        findCachedView<TextView>(R.id.post_details_date_year)!!.text = "${post.publishedAt?.year}"

        findCachedView<TextView>(R.id.post_details_date_day)!!.text = "${post.publishedAt?.dayOfMonth}, "

        findCachedView<TextView>(R.id.post_details_hub_name)!!.text = hub.name

        // FROM_HTML_MODE_LEGACY exists only from API 24. Older devices use the single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 24) {
            findCachedView<TextView>(R.id.post_details_content_text)!!.text =
                    Html.fromHtml(post.body, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findCachedView<TextView>(R.id.post_details_content_text)!!.text =
                    Html.fromHtml(post.body)
        }

        // The adapter must already exist from onViewCreated. If render runs before that, the
        // lateinit access throws.
        findCachedView<RecyclerView>(R.id.post_details_carousel_list)!!.adapter = adapter
        (findCachedView<RecyclerView>(R.id.post_details_carousel_list)!!.adapter as PostCarouselAdapter)
                .setItems(post.carousels)

        // Glide is bound to the activity. The default image shows while loading and also when the
        // load fails.
        Glide.with(activity!!)
            .load(post.mainImage)
            .apply(RequestOptions.placeholderOf(R.drawable.post_default_image))
            .error(R.drawable.post_default_image)
            .into(findCachedView<ImageView>(R.id.post_details_image)!!)
    }

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher.Builder().target(this).build()

    private var viewCache: SparseArray<View>? = null
    /**
     * Views are looked up once per id and kept until onDestroyView clears them. A null result is
     * stored, but the next call looks it up again, because get returns null for it.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = SparseArray()
        @Suppress("UNCHECKED_CAST")
        var view = viewCache!!.get(id) as T?
        if (view == null) {
            view = containerView?.findViewById<T>(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * This needs the toolbar to exist when the intent is bound. Each subscription emits once per
     * navigation click.
     */
    override fun backIntent(): Observable<Unit> = findCachedView<Toolbar>(R.id.post_details_toolbar)!!
            .navigationClicks()
}
