/*
 * Shows a rating as text plus five star icons, and each assignment to rating redraws both.
 */
package ru.ralvodex.switips.ui.shops.shops.raiting

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.properties.Delegates
import ru.ralvodex.switips.ui.core.mappers.inflateLayout
import ru.ralvodex.switips.ui.shops.R

class RatingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        // This must run before starImages is built, because Kotlin runs initialisers in source
        // order and the star lookups would otherwise find nothing.
        this.inflateLayout(R.layout.rating_view)
    }

    private val starImages = listOf<ImageView>(
        this.findViewById<ImageView>(R.id.rating_view_image1),
        this.findViewById<ImageView>(R.id.rating_view_image2),
        this.findViewById<ImageView>(R.id.rating_view_image3),
        this.findViewById<ImageView>(R.id.rating_view_image4),
        this.findViewById<ImageView>(R.id.rating_view_image5)
    )

    /**
     * The observer is not called for the initial 0, so the views keep their layout defaults until
     * rating is first set.
     */
    var rating: Long by Delegates.observable(0L) { _, _, new ->
        val factor = 10
        val ratingView = this.findViewById<TextView>(R.id.rating_view_value)
        ratingView.text = when {
            // For example, 40 shows "4" and 45 shows "4.5".
            new % factor == 0L -> "${new / factor}"
            else -> "${new / 10.0f}"
        }

        starImages.forEachIndexed { i, imageView ->
            val iconRes = when (val v = (i + 1) * 20) {
                in 0..new -> R.drawable.ic_star_on
                else -> R.drawable.ic_star_off
            }

            imageView.setImageResource(iconRes)
        }
    }
}
