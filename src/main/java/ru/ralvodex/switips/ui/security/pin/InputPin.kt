/*
 * Custom FrameLayout that inflates a layout holding four pin indicator images and tints them with
 * colors from the theme. Three colors are resolved from theme attributes when the view is built.
 * The init block then inflates the layout, collects the four images in order into pinViews, and
 * tints each one with colorError. Every constructor delegates to super, so this same setup runs no
 * matter which constructor is used.
 */
package ru.ralvodex.switips.ui.security.pin

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.ui.auth.pin.R

class InputPin : FrameLayout {
    /**
     * Property initializers run before the init block, in the order they are declared, so
     * colorError already holds its value when init applies the tint.
     */
    private val colorInput = context.getColorFromAttribute(R.attr.colorAccentSecondary)
    private val colorError = context.getColorFromAttribute(android.R.attr.textColorTertiary)
    private val colorAccent = context.getColorFromAttribute(R.attr.colorAccent)

    /**
     * The four indicator images, ordered from input_pin_1 to input_pin_4.
     */
    private val pinViews: Array<ImageView>

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflating must come first, because every findViewById call below looks only among the
        // children added here.
        inflate(context, R.layout.input_pin_view, this)
        val animators = arrayOfNulls<ObjectAnimator>(4)
        animators[0] = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.input_pin_1),
                "colorFilter", ArgbEvaluator(), 0, 0
        ).apply { interpolator = AccelerateInterpolator() }
        animators[1] = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.input_pin_2),
                "colorFilter", ArgbEvaluator(), 0, 0
        ).apply { interpolator = AccelerateInterpolator() }
        animators[2] = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.input_pin_3),
                "colorFilter", ArgbEvaluator(), 0, 0
        ).apply { interpolator = AccelerateInterpolator() }
        animators[3] = ObjectAnimator.ofObject(
                findViewById<ImageView>(R.id.input_pin_4),
                "colorFilter", ArgbEvaluator(), 0, 0
        ).apply { interpolator = AccelerateInterpolator() }

        // Each !! throws if the layout has no view with that id, so the layout must define all
        // four ids.
        pinViews = arrayOf(
                findViewById(R.id.input_pin_1)!!,
                findViewById(R.id.input_pin_2)!!,
                findViewById(R.id.input_pin_3)!!,
                findViewById(R.id.input_pin_4)!!
        )
        
        // All four indicators start tinted with colorError.
        pinViews.forEach {
            it.setColorFilter(colorError)
        }
    }


}
