/*
 * Binds one ProductMentor into the mentor product row: it fills the name and description, picks
 * the go-to-product label and the visibility of both buttons from productClass and status, loads
 * the image with Glide and wires three click callbacks. The row, the buy button and the
 * go-to-product button each call their own listener with the bound product. The label and the
 * visibility come from two separate when blocks over productClass, and the second one sets both
 * buttons for every class, null included, so a recycled row keeps nothing from its earlier bind.
 */
package adapters.products

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.mentor_product_item.view.*

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R

class ListProductMentorDataHolder(
        view: View,
        val resourceReader: ResourceReader,
        languageCode: String,
        val translateModel: TranslateModel,
        val productMentorListener: (ProductMentor) -> Unit,
        val buyProductMentorClickListener: (ProductMentor) -> Unit,
        val goToProductMentorClickListener: (ProductMentor) -> Unit
) : ProductMentorHolder(view) {
    override fun bind(item: BindingViewHolder.Item<ProductMentorUI>) {
        val res = itemView.resources
        val productMentor = item.data.productMentor

        itemView.mentor_product_item_title.text = productMentor.name
        itemView.mentor_product_item_description.text = productMentor.description
        itemView.mentor_product_item_buy.text = "Buy"
        // GOODS and a null class both leave the label empty, while the go-to-product button still
        // stays visible for them.
        var buttonName = ""

        when (productMentor.productClass) {
            ProductMentor.ProductClass.CHANNEL -> {
                buttonName = "To channel"
            }
            ProductMentor.ProductClass.FILE -> {
                buttonName = "Download"
            }
            ProductMentor.ProductClass.GOODS -> {
                buttonName = ""
            }
            null -> {}
        }

        // For example, a FILE in WAITING_FOR_PAYMENT hides buy and shows go-to-product, while a
        // FILE or CHANNEL in any other status shows both. GOODS hides buy for every status. The
        // else branches catch a null status and any value not listed.
        when (productMentor.productClass) {
            ProductMentor.ProductClass.GOODS -> {
                itemView.mentor_product_item_buy.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY, ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.GONE
                    ProductMentor.UserProductStatus.EXPIRED -> View.GONE
                    else -> View.GONE
                }

                // In every class and every status, including null, the go-to-product button ends
                // up visible.
                itemView.mentor_product_item_go_to_product.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY -> View.VISIBLE
                    ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.VISIBLE
                    ProductMentor.UserProductStatus.EXPIRED -> View.VISIBLE
                    else -> View.VISIBLE
                }
            }

            ProductMentor.ProductClass.FILE -> {
                itemView.mentor_product_item_buy.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY -> View.VISIBLE
                    ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.GONE
                    ProductMentor.UserProductStatus.EXPIRED -> View.VISIBLE
                    else -> View.VISIBLE
                }

                itemView.mentor_product_item_go_to_product.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY -> View.VISIBLE
                    ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.VISIBLE
                    ProductMentor.UserProductStatus.EXPIRED -> View.VISIBLE
                    else -> View.VISIBLE
                }
            }

            ProductMentor.ProductClass.CHANNEL -> {
                itemView.mentor_product_item_buy.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY, ProductMentor.UserProductStatus.EXPIRED -> View.VISIBLE
                    ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.GONE
                    else -> View.VISIBLE
                }

                itemView.mentor_product_item_go_to_product.visibility = when (productMentor.status) {
                    ProductMentor.UserProductStatus.READY -> View.VISIBLE
                    ProductMentor.UserProductStatus.WAITING_FOR_PAYMENT -> View.VISIBLE
                    ProductMentor.UserProductStatus.EXPIRED -> View.VISIBLE
                    else -> View.VISIBLE
                }
            }
            // With no class, buy is hidden and go-to-product is shown whatever the status.
            null -> {
                itemView.mentor_product_item_buy.visibility = View.GONE
                itemView.mentor_product_item_go_to_product.visibility = View.VISIBLE
            }
        }

        // The label is set after both when blocks, so the text chosen in the first block applies
        // to every class.
        itemView.mentor_product_item_go_to_product.text = buttonName
        Glide.with(itemView.context)
                .load(productMentor.image)
                .apply(RequestOptions.placeholderOf(R.drawable.hub_default_image))
                .error(R.drawable.hub_default_image)
                .into(itemView.mentor_product_item_image)

        // All three listeners are set again on each bind, so callbacks always carry the product
        // from the latest bind.
        itemView.setOnClickListener {
            productMentorListener(item.data.productMentor)
        }

        itemView.mentor_product_item_buy.setOnClickListener {
            buyProductMentorClickListener(item.data.productMentor)
        }

        itemView.mentor_product_item_go_to_product.setOnClickListener {
            goToProductMentorClickListener(item.data.productMentor)
        }
    }
}
