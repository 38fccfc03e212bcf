/*
 * Shows a paged list of promotions in a RecyclerView, with neutralPromotion as the placeholder
 * item for PagingAdapter. Each row holds content, loading or error state, and that state decides
 * which child views are visible. Taps on a content row are pushed into openActionRelay, and expiry
 * text is formatted by the shared PromotionDelegate. The next page is requested when the loading
 * row is bound, or when the user taps refresh on an error row.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.promocode_list_item.*
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.promocode.R

class PromotionsAdapter(
    pageSize: Int = 10,
    promotionDelegate: PromotionDelegate = PromotionDelegate()
) : PagingAdapter<Promotion>(
        pageSize,
        Promotion.neutralPromotion(),
        defaultCurrentPage = 0
) {

    // External view callbacks
    val openActionRelay: PublishRelay<Promotion> = PublishRelay.create<Promotion>()

    private val promotionDelegate: PromotionDelegate = promotionDelegate

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.promocode_list_item, parent, false)
        // Each holder gets its own ClickListener, seeded with neutralPromotion, whose data bind()
        // replaces. The lambda lets an error row retry through requestNextPage.
        return ViewHolder(
                item,
                ClickListener(openActionRelay, Promotion.neutralPromotion()),
                { requestNextPage() },
                promotionDelegate
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        // A page is requested only when the bound item is in loading state and sits at itemCount
        // minus TYPE_LOADING_COUNT.
        if (item.isLoading && position == itemCount - BindingViewHolder.Item.VHType.TYPE_LOADING_COUNT) {
            requestNextPage()
        }
    }

    class ViewHolder(
        itemView: View,
        private val openPromotionListener: ClickListener<Promotion>,
        private val onRepeatAction: () -> Unit,
        private val promotionDelegate: PromotionDelegate
    ) : BindingViewHolder<Promotion>(itemView), LayoutContainer {

        init {
            itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
        }

        /**
         * The synthetic actions_list_item_* accessors resolve and cache views inside this
         * container.
         */
        override val containerView: View? get() = itemView

        /**
         * Holders are recycled, so currentData is overwritten on every bind to keep a tap tied to
         * the row's present item.
         */
        override fun bind(item: BindingViewHolder.Item<Promotion>) {
            with(actions_list_item_content) {
                this.setOnClickListener(openPromotionListener)
                openPromotionListener.currentData = item.data
            }
            actions_list_item_error_layout.visibility =
                    if (item.isError) View.VISIBLE else View.GONE
            actions_list_item_content.visibility =
                    if (item.isContent || item.isLoading) View.VISIBLE else View.GONE
            // INVISIBLE, unlike GONE, keeps the space of the title and expiry on loading rows, so
            // a placeholder row keeps its height.
            actions_list_item_expiry.visibility =
                    if (item.isContent) View.VISIBLE else View.INVISIBLE
            actions_list_item_title.visibility =
                    if (!item.isContent) View.INVISIBLE else View.VISIBLE
            if (item.isContent) {
                val promotion: Promotion = item.data
                promotionDelegate.setExpiryText(actions_list_item_expiry, promotion)
                actions_list_item_title.text = promotion.title
                actions_list_item_text.text = promotion.details
            }
            if (item.isError) {
                actions_item_error_refresh.setOnClickListener {
                    onRepeatAction()
                }
            }
        }
    }
}
