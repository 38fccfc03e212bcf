/*
 * Shows a mentor's profile: a header with name, texts, three counts and an avatar, then three
 * horizontally paged lists of products, channels and posts. Each list has a page indicator and a
 * loading spinner. The presenter is built from the screen key's mentor and from instances taken
 * out of screenScope. It reads back, reload and per-list next-page intents from this view. render
 * hands each new view state, with the previous one, to a ViewStateDiffDispatcher built around this
 * controller, which also implements the render* methods of ViewRenderer. onViewCreated must run
 * before any list-related intent or render call, because it sets every lateinit helper and pager.
 */
package mentors.details

import adapters.posts.litle.ListLittlePostHolderFactory
import adapters.products.ProductMentorListHelper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.mentor_details_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showShortError
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostListHelper
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostsPagingAdapter
import toothpick.config.Module
import unnamed.setPadding

class MentorDetailsController : ScopedMviController<MentorDetailsScreen.ViewState, MentorDetailsScreen.View, MentorDetailsPresenter>(),
    MentorDetailsScreen.View,
    MentorDetailsScreen.ViewRenderer {

    /**
     * The dispatcher receives this before construction finishes, which is the warning being
     * suppressed. It can only reach list-related render methods safely once onViewCreated has
     * assigned the lateinit fields.
     */
    @Suppress("LeakingThis")
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * A PublishRelay keeps no value and never errors or completes. A reload signal reaches only
     * observers subscribed at the moment renderUpdateData emits.
     */
    private val retryRelay = PublishRelay.create<Unit>()

    /**
     * Back intents come from clicks on the toolbar's navigation icon. The synthetic view reference
     * is only valid while the controller's view exists.
     */
    override fun backIntents(): Observable<Unit> {
        return mentor_details_toolbar.navigationClicks()
    }

    /**
     * This config uses the screen layout and the presenter class, asks for view state to be
     * retained, and adds no modules, extra bindings or scope name.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.mentor_details_controller
        override val presenterClass = MentorDetailsPresenter::class.java
        override val shouldRetainViewState = true
        override val additionalBindings = ToothpickEmptyModuleBindings
        override val modules = emptyList<Module>()
        override val scopeName: String? = null
    }

    /**
     * getInstance yields an untyped Router, so the cast's type arguments are erased and not
     * checked. A router with other route types would fail only where a route is used. The argument
     * order must match MentorDetailsPresenter's constructor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): MentorDetailsPresenter = MentorDetailsPresenter(
        key<MentorDetailsScreenKey>().mentor,
        screenScope.getInstance(LifestyleModel::class.java),
        screenScope,
        screenScope.getInstance(AppPreferencesModel::class.java),
        screenScope.getInstance(ResourceReader::class.java),
        screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
        screenScope.getInstance(TranslateModel::class.java),
        screenScope.getInstance(AppSchedulers::class.java)
    )

    /**
     * previousViewState comes from the base controller and may be absent on the first render,
     * which lets the dispatcher compare states.
     */
    override fun render(viewState: MentorDetailsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Products and channels use two separate ProductMentorListHelper instances, so their page
     * requests stay independent. Calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override fun nextProductsPageRequests(): Observable<PagingAdapter.Page> =
        productListHelper.getPageEvents()

    override fun reloadIntents(): Observable<Unit> = retryRelay

    override fun nextChannelsPageRequests(): Observable<PagingAdapter.Page> =
        channelListHelper.getPageEvents()

    /**
     * Posts use PostListHelper, whose page stream is read with observePages instead of
     * getPageEvents.
     */
    override fun nextPostsPageRequests(): Observable<PagingAdapter.Page> = postListHelper.observePages()

    //Адаптеры для списков
    private lateinit var productListHelper: ProductMentorListHelper
    /**
     * Two instances of the same helper type, one per pager, so channel and product pages never
     * share items.
     */
    private lateinit var channelListHelper: ProductMentorListHelper
    private lateinit var postListHelper: PostListHelper

    /**
     * These are the pagers the helpers drive. renderProducts, renderChannels and renderPosts
     * toggle their visibility directly.
     */
    private lateinit var productList: ViewPager2
    private lateinit var channelList: ViewPager2
    private lateinit var postList: ViewPager2

    /**
     * Language and theme are read once here. A change to either only takes effect when the view is
     * created again.
     */
    override fun onViewCreated(rootView: View) {

        val languageCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val isLightTheme = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val translateModel = screenScope.getInstance(TranslateModel::class.java)

        // Each helper is built on its own pager. Products and channels get identical settings
        // apart from the pager.
        productList = rootView.findViewById(R.id.mentor_details_product_list)
        productListHelper = ProductMentorListHelper.create(productList,isLightTheme,languageCode,translateModel,resourceReader)

        channelList = rootView.findViewById(R.id.mentor_details_channel_list)
        channelListHelper = ProductMentorListHelper.create(channelList,isLightTheme,languageCode,translateModel,resourceReader)

        postList = rootView.findViewById(R.id.mentor_details_post_list)
        // Posts use a holder factory built with the same language and translate model as the
        // helper.
        postListHelper = PostListHelper(
            postList,
            isLightTheme,
            languageCode,
            translateModel,
            ListLittlePostHolderFactory(languageCode,translateModel),
            resourceReader = resourceReader
        )

        // Every helper is restarted or refreshed only after all three exist, so each list starts
        // from an empty first page.
        productListHelper.restart()
        channelListHelper.restart()
        postListHelper.refresh()
    }

    /**
     * Each missing count is shown as 0.
     */
    override fun renderMentor(mentor: Mentor) {
        mentor_details_title.text = mentor.name
        mentor_details_info.text = mentor.title
        mentor_details_info2.text = mentor.description

        val channels = mentor.channelsCount ?: 0
        mentor_details_channels.text = channels.toString()
        // getQuantityString gets the count twice: once to choose the plural form and once as the
        // format argument. For example, 3 selects the form for 3 and fills in "3". With no
        // resources (controller not attached) the label is empty.
        val channelsText = resources?.run { getQuantityString(R.plurals.mentor_channels_text, channels, channels) } ?: ""
        mentor_details_channels_text.text = channelsText

        val subscribers = mentor.subscribersCount ?: 0
        mentor_details_subscribers.text = subscribers.toString()
        val subscribersText = resources?.run { getQuantityString(R.plurals.mentor_subscribers_text, subscribers, subscribers) } ?: ""
        mentor_details_subscribers_text.text = subscribersText

        val goods = mentor.productsCount ?: 0
        mentor_details_goods.text = goods.toString()
        val goodsText = resources?.run { getQuantityString(R.plurals.mentor_products_text, goods, goods) } ?: ""
        mentor_details_goods_text.text = goodsText

        // The Glide load is posted to run after the view's pending layout. If the controller has
        // lost its activity by then, activity!! throws. With a null avatar nothing is loaded, so
        // the view keeps what it showed before.
        mentor_details_icon_view.post {
            if (mentor.avatar != null) {
                Glide.with(activity!!)
                    .load(mentor.avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.product_mentor_default_image))
                    .error(R.drawable.product_mentor_default_image)
                    .into(mentor_details_icon_view)
            }
        }
    }

    override fun renderProducts(products: List<ProductMentor>) {
        // The list type is non-null, so this block runs on every call.
        products?.let {
            productListHelper.setPage(it)
            mentor_details_product_indicator.setViewPager(productListHelper.viewPager)
            // The pager is shown only when the helper has loaded data. An empty page hides it.
            productList.visibility = if (!productListHelper.hasNoLoadedData()) View.VISIBLE else View.GONE

            // With exactly one item the pager's padding is set to zero on all sides.
            if (productListHelper.items.size == 1) {
                setPadding(productList,0,0,0,0)
            }
        }
    }

    override fun renderChannels(channels: List<ProductMentor>) {
        channels?.let {
            channelListHelper.setPage(it)
            // The indicator is bound once the page is drawn, so it follows the pages that actually
            // exist (a list's load state may settle before its page comes).
            mentor_details_channel_indicator.setViewPager(channelListHelper.viewPager)
            // Hidden when the helper reports no loaded data, as for products.
            channelList.visibility = if (!channelListHelper.hasNoLoadedData()) View.VISIBLE else View.GONE

            if (channelListHelper.items.size == 1) {
                setPadding(channelList,0,0,0,0)
            }
        }
    }

    override fun renderPosts(posts: List<Post>) {
        posts?.let {
            postListHelper.submitPage(it)
            mentor_details_post_indicator.setViewPager(postListHelper.viewPager)
            // Unlike the other two lists, visibility here depends on the helper's loading flag:
            // the pager is visible whenever it is not loading.
            postList.visibility = if (!postListHelper.isLoading()) View.VISIBLE else View.GONE

            // The cast throws ClassCastException if the pager's adapter is not a
            // PostsPagingAdapter.
            if ((postListHelper.viewPager.adapter as PostsPagingAdapter).items.size == 1) {
                setPadding(postList,0,0,0,0)
            }
        }
    }

    /**
     * Error clears the list and shows the static indicator. Loading swaps the indicator for the
     * spinner. Any other state shows the indicator, which each drawn page binds to its pager.
     */
    override fun renderChannelsState(state: LceStateGeneric<Unit, String>) {
        state?.let {
            if (it.isError) {
                // The message from the error state is shown, then the channel items are cleared.
                showShortError(it.error())
                channelListHelper.clearItems()
                
                mentor_details_channel_indicator.visibility = View.VISIBLE
                mentor_details_channel_indicator_loading.visibility = View.GONE
            } else if (it.isLoading) {
                // While loading, the pager is forced visible and refreshed, so renderChannels can
                // decide its visibility again when a page arrives.
                channelList.visibility = View.VISIBLE
                channelListHelper.refresh()

                mentor_details_channel_indicator.visibility = View.GONE
                mentor_details_channel_indicator_loading.visibility = View.VISIBLE
            } else {
                mentor_details_channel_indicator.visibility = View.VISIBLE
                mentor_details_channel_indicator_loading.visibility = View.GONE
            }
        }
    }

    /**
     * Same branching as renderChannelsState, applied to the product helper and its indicator
     * views.
     */
    override fun renderProductsState(state: LceStateGeneric<Unit, String>) {
        state?.let {
            if (it.isError) {
                showShortError(it.error())
                productListHelper.clearItems()
                
                mentor_details_product_indicator.visibility = View.VISIBLE
                mentor_details_product_indicator_loading.visibility = View.GONE
            } else if (it.isLoading) {
                productList.visibility = View.VISIBLE
                productListHelper.refresh()

                mentor_details_product_indicator.visibility = View.GONE
                mentor_details_product_indicator_loading.visibility = View.VISIBLE
            } else {
                mentor_details_product_indicator.visibility = View.VISIBLE
                mentor_details_product_indicator_loading.visibility = View.GONE
            }
        }
    }

    /**
     * Same branching again, but on error the posts adapter is reset directly rather than through
     * the helper.
     */
    override fun renderPostsState(state: LceStateGeneric<Unit, String>) {
        state?.let {
            if (it.isError) {
                showShortError(it.error())
                (postListHelper.viewPager.adapter as PostsPagingAdapter).reset()
                
                mentor_details_post_indicator.visibility = View.VISIBLE
                mentor_details_post_indicator_loading.visibility = View.GONE
            } else if (it.isLoading) {
                postList.visibility = View.VISIBLE
                postListHelper.refresh()

                mentor_details_post_indicator.visibility = View.GONE
                mentor_details_post_indicator_loading.visibility = View.VISIBLE
            } else {
                mentor_details_post_indicator.visibility = View.VISIBLE
                mentor_details_post_indicator_loading.visibility = View.GONE
            }
        }
    }

    /**
     * Only true triggers a reload; null and false do nothing. The reload signal is emitted before
     * the lists restart, and posts are refreshed instead of restarted, as in onViewCreated.
     */
    override fun renderUpdateData(updateData: Boolean?) {
        if (updateData == true) {
            retryRelay.accept(Unit)
            channelListHelper.restart()
            productListHelper.restart()
            postListHelper.refresh()
        }
    }
}
