/*
 * Builds a fresh drawable for an OrderStatusAdapter.ViewHolder, picking a resource by kind: 0 is
 * ic_ellipse, 1 is ic_elipse_green and 2 is ic_elipse_red. The result is passed through
 * DrawableCompat.wrap, imported as tinted, and any other kind throws NullPointerException.
 */
package unnamed

import androidx.core.graphics.drawable.DrawableCompat.wrap as tinted

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import ru.ralvodex.switips.ui.vouchers.R
import ru.ralvodex.switips.ui.vouchers.order.OrderStatusAdapter

class DrawableTintAction(val kind: Int, val holder: Any) : () -> Drawable? {
    override fun invoke(): Drawable? {
        when (kind) {
            0 -> {
                val context = (holder as OrderStatusAdapter.ViewHolder).itemView.getContext()
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource; the !! throws if the resource cannot be
                // loaded.
                val mutate = ContextCompat.getDrawable(context, R.drawable.ic_ellipse)!!.mutate()
                return tinted(mutate)
            }
            1 -> {
                val context = (holder as OrderStatusAdapter.ViewHolder).itemView.getContext()
                val mutate = ContextCompat.getDrawable(context, R.drawable.ic_elipse_green)!!.mutate()
                return tinted(mutate)
            }
            2 -> {
                val context = (holder as OrderStatusAdapter.ViewHolder).itemView.getContext()
                val mutate = ContextCompat.getDrawable(context, R.drawable.ic_elipse_red)!!.mutate()
                return tinted(mutate)
            }
            else -> throw NullPointerException()
        }
    }
}
