/*
 * Shows Carousel items as images loaded with Glide, with a default drawable as placeholder and on
 * load failure, and publishes the tapped item on a relay. The adapter creates one ViewHolder per
 * inflated row. Each holder owns a CarouselClickListener that feeds the adapter's single relay.
 * bindItem casts to that holder and binds it, which swaps the listener's current item, so a
 * recycled row reports the item it now shows.
 */
package adapters.postcarusel

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.lifestyle.Carousel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R

class PostCarouselAdapter(private val languageCode: String,
                          private val translateModel: TranslateModel
) : ItemListAdapter<Carousel, RecyclerView.ViewHolder>(R.layout.post_carousel_item) {

    /**
     * Emits each tapped Carousel. A PublishRelay delivers only to subscribers present at the tap
     * and does not replay earlier taps.
     */
    val clicks = PublishRelay.create<Carousel>()

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(clicks, itemView, languageCode, translateModel)
    }

    /**
     * Holders must come from createViewHolder; anything else fails the cast.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Carousel) {
        (holder as ViewHolder).bind(item)
    }

    class CarouselClickListener(
        private val clicks: PublishRelay<Carousel>
    ) : View.OnClickListener {
        /**
         * Set on every bind; while it is still null, a click emits nothing.
         */
        var carousel: Carousel? = null
        override fun onClick(view: View?) {
            carousel?.also { clicks.accept(it) }
        }
    }

    class ViewHolder(clicks: PublishRelay<Carousel>,
                     itemView: View,
                     languageCode: String,
                     private val translateModel: TranslateModel
    ) : RecyclerView.ViewHolder(itemView) {

        private val clickListener = CarouselClickListener(clicks)

        fun bind(item: Carousel){
            itemView.resources
            // The also block starts the image load from the item's carousel field and then yields
            // the item itself, so the listener always holds the most recently bound item.
            clickListener.carousel = item.also { carousel ->

                Glide.with(itemView.context)
                    .load(carousel.carousel)
                    .apply(RequestOptions.placeholderOf(R.drawable.product_mentor_default_image))
                    .error(R.drawable.product_mentor_default_image)
                    .into(itemView.findViewById<AppCompatImageView>(R.id.post_carousel_image))
            }
            // Every bind sets the same listener instance for this holder; only its carousel field
            // changes.
            itemView.setOnClickListener(clickListener)
        }
    }

}
