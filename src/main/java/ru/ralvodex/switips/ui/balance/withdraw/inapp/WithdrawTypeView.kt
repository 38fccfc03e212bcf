/*
 * Compound view showing a withdraw method's title, description and icon. Each constructor inflates
 * withdraw_type_view into the view first, so the findViewById calls in the setters can resolve.
 * XML attributes supply the initial values, and setLogo can later replace the icon with a remote
 * image loaded by Picasso.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.ralvodex.switips.ui.balance.R

class WithdrawTypeView : FrameLayout {
  /**
   * Initialized before the constructor bodies run, so it is ready whenever setLogo is called.
   */
  val picasso: Picasso = Picasso.get()

  fun setDescription(description: String) {
    findViewById<TextView>(R.id.withdraw_type_description)
      .text = description
  }

  fun setLogo(logo: String) {
    // The card drawable shows while the image loads and stays in place if loading fails.
    picasso.load(logo).run {
      placeholder(R.drawable.ic_withdraw_card)
      error(R.drawable.ic_withdraw_card)
    }.into(findViewById<ImageView>(R.id.withdraw_type_icon))
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.withdraw_type_title)
      .text = title
  }

  fun initAttributes(attributes: AttributeSet?) {
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout.withdraw_type_view, this)
    attributes?.let {
      val a = context.theme.obtainStyledAttributes(
          it,
          R.styleable.WithdrawTypeView,
          0, 0);
      val title = a.getString(R.styleable.WithdrawTypeView_title)
      findViewById<TextView>(R.id.withdraw_type_title)!!.setText(title)
      val description = a.getString(R.styleable.WithdrawTypeView_description)
      findViewById<TextView>(R.id.withdraw_type_description)!!.setText(description)
      // Falls back to the card drawable when no icon attribute is given.
      val icon = a.getResourceId(R.styleable.WithdrawTypeView_icon, R.drawable.ic_withdraw_card)
      findViewById<ImageView>(R.id.withdraw_type_icon)!!.setImageResource(icon)
      // The TypedArray is recycled only after all three attributes have been read.
      a.recycle()
    }
  }

  fun setIcon(iconRes: Int) {
    findViewById<ImageView>(R.id.withdraw_type_icon)!!.setImageResource(iconRes)
  }

  constructor(context: Context) : super(context) {
    initAttributes(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initAttributes(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    initAttributes(attrs)
  }
}
