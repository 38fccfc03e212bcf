/*
 * Inflates a shop logo layout with an image, a flag and four labels (top 10, action, VIP, gold),
 * then toggles and fades them. The inactive field is shared state: setInactive hides the flag at
 * once, but each label setter reads the field only when called, so labels obey it only if set
 * afterwards. fadeOut and fadeIn animate the labels' and flag's alpha over 100 ms and never touch
 * the logo image.
 */
package ru.ralvodex.switips.ui.core.shops

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.switips.ui.core.R

class ShopLogoView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  init {
    // Passing this as root attaches the layout's children to this view, so every later
    // findViewById lookup resolves here.
    inflate(context, R.layout.shop_logo_view, this)
  }

  // While inactive, the flag and all labels stay hidden and are not animated.
  private var inactive = false

  fun setInactive(inactive: Boolean) {
    this.inactive = inactive
    findViewById<ImageView>(R.id.shop_logo_view_flag)!!.visibility = if (inactive) GONE else VISIBLE
  }

  fun setVipLabelVisible(visible: Boolean) {
    // Example: setVipLabelVisible(true) while inactive still yields GONE.
    findViewById<TextView>(R.id.shop_logo_view_vip_label)!!.visibility = if (visible && !inactive) VISIBLE else GONE
  }

  /**
   * Each access repeats the lookup, and !! throws if the layout lacks the id.
   */
  val flagView: ImageView get() = findViewById(R.id.shop_logo_view_flag)!!
  val imageView: ImageView get() = findViewById(R.id.shop_logo_view_image)!!

  fun setTop10LabelVisible(visible: Boolean) {
    findViewById<TextView>(R.id.shop_logo_view_top10_label)!!.visibility = if (visible && !inactive) VISIBLE else GONE
  }

  fun setGoldLabelVisible(visible: Boolean) {
    findViewById<TextView>(R.id.shop_logo_view_gold_label)!!.visibility = if (visible && !inactive) VISIBLE else GONE
  }

  fun setActionLabelVisible(visible: Boolean) {
    findViewById<TextView>(R.id.shop_logo_view_action_label)!!.visibility = if (visible && !inactive) VISIBLE else GONE
  }

  fun fadeOut() {
    if (inactive) return
    // Alpha is independent of visibility, so a label shown after fadeOut stays invisible at alpha
    // 0 until fadeIn runs.
    findViewById<TextView>(R.id.shop_logo_view_top10_label)!!.animate().setDuration(100).alpha(0f)
    findViewById<TextView>(R.id.shop_logo_view_action_label)!!.animate().setDuration(100).alpha(0f)
    findViewById<TextView>(R.id.shop_logo_view_vip_label)!!.animate().setDuration(100).alpha(0f)
    findViewById<TextView>(R.id.shop_logo_view_gold_label)!!.animate().setDuration(100).alpha(0f)
    findViewById<ImageView>(R.id.shop_logo_view_flag)!!.animate().setDuration(100).alpha(0f)
  }

  fun fadeIn() {
    if (inactive) return
    findViewById<TextView>(R.id.shop_logo_view_top10_label)!!.animate().setDuration(100).alpha(1f)
    findViewById<TextView>(R.id.shop_logo_view_action_label)!!.animate().setDuration(100).alpha(1f)
    findViewById<TextView>(R.id.shop_logo_view_vip_label)!!.animate().setDuration(100).alpha(1f)
    findViewById<TextView>(R.id.shop_logo_view_gold_label)!!.animate().setDuration(100).alpha(1f)
    findViewById<ImageView>(R.id.shop_logo_view_flag)!!.animate().setDuration(100).alpha(1f)
  }
}
