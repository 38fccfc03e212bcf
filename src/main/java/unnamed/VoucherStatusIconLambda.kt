/*
 * Loads the status icon for a voucher status row, chosen by kind: 0 loads ic_ellipse, 1
 * ic_elipse_green and 2 ic_elipse_red. Unlike the other actions, this one returns the drawable it
 * builds.
 */
package unnamed

import androidx.core.graphics.drawable.DrawableCompat.wrap as wrapDrawable
import androidx.core.content.ContextCompat
import ru.ralvodex.switips.ui.vouchers.R
import ru.ralvodex.switips.ui.vouchers.voucher.VoucherStatusAdapter

class VoucherStatusIconLambda(val kind: Int, val holder: Any) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            val old = (holder as VoucherStatusAdapter.ViewHolder).itemView
            var drawable = ContextCompat.getDrawable(old.context, R.drawable.ic_ellipse)
            // The drawable is mutated before it is wrapped, so later changes such as tinting do
            // not affect other users of the same resource. If the resource cannot be loaded, the
            // non-null assertion throws.
            wrapDrawable(drawable!!.mutate())
        }
        1 -> {
            val old = (holder as VoucherStatusAdapter.ViewHolder).itemView
            var drawable = ContextCompat.getDrawable(old.context, R.drawable.ic_elipse_green)
            wrapDrawable(drawable!!.mutate())
        }
        2 -> {
            val old = (holder as VoucherStatusAdapter.ViewHolder).itemView
            var drawable = ContextCompat.getDrawable(old.context, R.drawable.ic_elipse_red)
            wrapDrawable(drawable!!.mutate())
        }
        else -> throw NullPointerException()
    }
}
