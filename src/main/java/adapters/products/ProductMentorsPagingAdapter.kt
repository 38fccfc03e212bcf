/*
 * Supplies pages of product mentor cards to a paging list and picks a data, loading or error
 * holder for each item. Paging itself is inherited from PagingAdapter, with ProductMentorUI.EMPTY
 * as neutral data and automatic start of loading. Clicks on data cards become
 * ProductMentorAdapterEvent values and are pushed to the events relay, which callers subscribe to.
 */
package adapters.products

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R

class ProductMentorsPagingAdapter(
  val resourceReader: ResourceReader,
  isLightTheme: Boolean,
  val languageCode: String,
  val translateModel: TranslateModel,
  pageSize: Int
) : PagingAdapter<ProductMentorUI>(
  pageSize = pageSize,
  neutralData = ProductMentorUI.EMPTY,
  loadingStrategy = AutoStartLoadingStrategy
) {

  /**
   * A PublishRelay never terminates and delivers only to current subscribers, so clicks made
   * before anyone subscribes are dropped.
   */
  val events = PublishRelay.create<ProductMentorAdapterEvent>()

  // View types: 1 = data, 2 = loading, 3 = error
  override fun getItemViewType(position: Int): Int {
    // Reads the wrapped item from PagingAdapter's items list, whose flags decide the holder type.
    val holderData = items[position]
    return when {
      // Loading is checked before isContent, so an item still loading never shows as data. Items
      // neither loading nor holding data get the error view.
      holderData.isLoading -> 2
      holderData.isContent -> 1
      else -> 3
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      // Data holders get three callbacks, for a card tap, a buy tap and a go-to-product tap. Each
      // one wraps its argument in the matching event.
      1 -> ListProductMentorDataHolder(
        view = LayoutInflater.from(parent.context)
          .inflate(R.layout.mentor_product_item, parent, false),
        resourceReader = resourceReader,
        languageCode = languageCode,
        translateModel = translateModel,
        productMentorListener = { events.accept(ProductMentorAdapterEvent.ProductMentorClick(it)) },
        buyProductMentorClickListener = { events.accept(ProductMentorAdapterEvent.ProductMentorBuyClick(it)) },
        goToProductMentorClickListener = { events.accept(ProductMentorAdapterEvent.ProductMentorGoToProductClick(it)) }
      )
      // Any viewType other than 1 or 2 falls through to the error holder below.
      2 -> ListProductMentorLoadHolder(
        view = LayoutInflater.from(parent.context).inflate(
          R.layout.product_mentor_loading_item,
          parent,
          false
        )
      )
      else -> ListProductMentorErrorHolder(
        view = LayoutInflater.from(parent.context).inflate(
          R.layout.product_mentor_error_item,
          parent,
          false
        )
      )
    }
}
