/*
 * Builds a PIN-style keypad from an inflated layout of ten digit buttons plus exit, backspace and
 * fingerprint buttons, and exposes their presses as Rx streams. Construction reads XML attributes
 * for button height, text size and text appearance and pushes them onto the child views. Callers
 * drive visibility through the write-only state and fingerprintState properties or the individual
 * set*Visible methods, and the last setter to touch a button wins. Every lookup goes through
 * findViewById with !!, so the inflated layout must contain each referenced id or the call throws.
 */
package ru.ralvodex.base.ui.numericboard

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import authentication.PinViewState
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.JvmOverloads
import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

class NumericBoardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the keypad layout with this view as its parent, so every findViewById below
        // finds the buttons as direct descendants.
        inflate(context, R.layout.numeric_board_view, this)

        // Default style attribute and default style resource are both 0, so only attributes on the
        // element itself, or in a style it names, are read.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NumericBoardView, 0, 0)

        try {
            // When buttonsHeight is absent the fallback is 70 raw pixels, not a density-scaled
            // value.
            val buttonsHeight: Int = attributes.getDimensionPixelSize(R.styleable.NumericBoardView_buttonsHeight, 70)
            // The fallback is 37 scaled pixels converted to pixels, e.g. 37 × scaledDensity 2.0 =
            // 74 px; the result is already in pixels, which is why setButtonsTextSize passes
            // COMPLEX_UNIT_PX.
            val buttonsTextSize = attributes.getDimension(R.styleable.NumericBoardView_android_textSize, 37f * context.resources.displayMetrics.scaledDensity)
            // A result of 0 means no appearance was given, and the check below skips it.
            val buttonsTextAppearance = attributes.getResourceId(R.styleable.NumericBoardView_android_textAppearance, 0)

            // Width 0 is MATCH_CONSTRAINT in ConstraintLayout, so each button's width comes from
            // its layout constraints while its height is fixed.
            setButtonSize(0, buttonsHeight)

            setButtonsTextSize(buttonsTextSize)

            // Runs after the explicit size, so whatever the appearance applies is set last on the
            // digit buttons.
            if (buttonsTextAppearance != 0) {
                setButtonsTextAppearance(buttonsTextAppearance)
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            attributes.recycle()
        }
    }

    /**
     * Touches only the ten digit buttons; the exit button keeps the appearance given in the
     * layout.
     */
    private fun setButtonsTextAppearance(@StyleRes textAppearanceId: Int) {
        findViewById<TextView>(R.id.numeric_board_view_button_0)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_1)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_2)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_3)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_4)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_5)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_6)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_7)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_8)!!.setTextAppearanceCompat(textAppearanceId)
        findViewById<TextView>(R.id.numeric_board_view_button_9)!!.setTextAppearanceCompat(textAppearanceId)
    }

    /**
     * Covers the same ten digit buttons, and the size is in pixels because the caller reads it
     * with getDimension.
     */
    private fun setButtonsTextSize(textSize: Float) {
        findViewById<TextView>(R.id.numeric_board_view_button_0)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_1)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_2)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_3)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_4)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_5)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_6)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_7)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_8)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.numeric_board_view_button_9)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Unlike the text setters, this resizes thirteen buttons: the digits plus exit, backspace and
     * fingerprint. Assigning layoutParams back goes through setLayoutParams and requests a new
     * layout, so a call made after the view is laid out also takes effect.
     */
    fun setButtonSize(width: Int, height: Int) {
        findViewById<TextView>(R.id.numeric_board_view_button_0)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_1)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_2)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_3)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_4)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_5)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_6)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_7)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_8)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        findViewById<TextView>(R.id.numeric_board_view_button_9)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        findViewById<TextView>(R.id.numeric_board_view_button_exit)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        findViewById<ImageView>(R.id.numeric_board_view_button_backspace)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }

        findViewById<ImageView>(R.id.numeric_board_view_button_fingerprint)!!.apply {
            layoutParams = layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
    }

    /**
     * Each access builds new streams over the ten digit buttons, and subscribing attaches their
     * click listeners. Each press becomes its character, e.g. button_0 goes through digitZero =
     * DigitMapper(1) and emits '0'. The mappers are shared, stateless objects, so the same
     * instances serve every keypad.
     */
    val digitClicks: Observable<Char>
        get() = Observable.merge(
                listOf(
                        findViewById<TextView>(R.id.numeric_board_view_button_0)!!.clicks().map(DigitMapper.digitZero),
                        findViewById<TextView>(R.id.numeric_board_view_button_1)!!.clicks().map(DigitMapper.digitOne),
                        findViewById<TextView>(R.id.numeric_board_view_button_2)!!.clicks().map(DigitMapper.digitTwo),
                        findViewById<TextView>(R.id.numeric_board_view_button_3)!!.clicks().map(DigitMapper.digitThree),
                        findViewById<TextView>(R.id.numeric_board_view_button_4)!!.clicks().map(DigitMapper.digitFour),
                        findViewById<TextView>(R.id.numeric_board_view_button_5)!!.clicks().map(DigitMapper.digitFive),
                        findViewById<TextView>(R.id.numeric_board_view_button_6)!!.clicks().map(DigitMapper.digitSix),
                        findViewById<TextView>(R.id.numeric_board_view_button_7)!!.clicks().map(DigitMapper.digitSeven),
                        findViewById<TextView>(R.id.numeric_board_view_button_8)!!.clicks().map(DigitMapper.digitEight),
                        findViewById<TextView>(R.id.numeric_board_view_button_9)!!.clicks().map(DigitMapper.digitNine)
                )
        )

    /**
     * Like the other click getters, this returns a new stream on each access rather than a cached
     * one.
     */
    val backspaceClicks: Observable<Unit>
        get() {
            return findViewById<ImageView>(R.id.numeric_board_view_button_backspace)!!.clicks()
        }

    val exitClicks: Observable<Unit>
        get() {
            return findViewById<TextView>(R.id.numeric_board_view_button_exit)!!.clicks()
        }

    val fingerprintClicks: Observable<Unit>
        get() {
            return findViewById<ImageView>(R.id.numeric_board_view_button_fingerprint)!!.clicks()
        }

    /**
     * GONE, unlike the INVISIBLE used for exit and fingerprint, makes the backspace button take no
     * space in the layout.
     */
    fun setBackspaceVisible(value: Boolean) {
        findViewById<ImageView>(R.id.numeric_board_view_button_backspace)!!.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Forwards the flag to direct children only; views nested deeper are not touched here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = enabled
        }
    }

    /**
     * INVISIBLE keeps the button's size in the layout, so neighbouring buttons do not shift when
     * it is hidden.
     */
    fun setExitVisible(value: Boolean) {
        findViewById<TextView>(R.id.numeric_board_view_button_exit)!!.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    // Not stored: the getter always returns null
    var fingerprintState: FingerprintStoreState?
        get() = null
        set(value) {
            // Only InUse shows the fingerprint button; null and every other value hide it.
            when (value) {
                FingerprintStoreState.InUse -> setFingerprintVisible(true)
                else -> setFingerprintVisible(false)
            }
        }

    fun setFingerprintVisible(value: Boolean) {
        findViewById<ImageView>(R.id.numeric_board_view_button_fingerprint)!!.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    // Not stored: the getter always returns null
    var state: PinViewState?
        get() = null
        set(value) {
            // Each branch sets only some buttons and leaves the rest as they were, so the result
            // depends on call order. Enter does not touch fingerprint, so after fingerprintState =
            // InUse the button stays visible. A previous Setup, EnterNotEmpty, Verify or Clear has
            // already hidden it, and Enter will not bring it back.
            when(value) {
                // Setup leaves backspace visibility as it was.
                PinViewState.Setup -> {
                    setFingerprintVisible(false)
                    setExitVisible(false)
                }
                PinViewState.Enter -> {
                    setBackspaceVisible(false)
                    setExitVisible(true)
                }
                PinViewState.EnterNotEmpty -> {
                    setFingerprintVisible(false)
                    setBackspaceVisible(true)
                    setExitVisible(true)
                }
                // Verify and Clear set the same three buttons in the same way.
                PinViewState.Verify -> {
                    setFingerprintVisible(false)
                    setExitVisible(false)
                    setBackspaceVisible(true)
                }
                PinViewState.Clear -> {
                    setFingerprintVisible(false)
                    setExitVisible(false)
                    setBackspaceVisible(true)
                }
                // Null changes nothing, leaving every button as it is.
                null -> Unit
            }
        }

    // Maps a click to the digit selected by the index (0 stands for '9', 1..9 for '0'..'8')
    private class DigitMapper(private val index: Int) : Function<Unit, Char> {

        /**
         * The index comes only from the companion instances, which use 0..9, so the else branch is
         * not reached through them.
         */
        override fun apply(value: Unit): Char {
            return when (index) {
                0 -> '9'
                1 -> '0'
                2 -> '1'
                3 -> '2'
                4 -> '3'
                5 -> '4'
                6 -> '5'
                7 -> '6'
                8 -> '7'
                9 -> '8'
                else -> throw NullPointerException()
            }
        }

        companion object {

            /**
             * Created once when the companion initializes and reused by every digitClicks stream;
             * e.g. digitNine holds index 0, which apply maps to '9'.
             */
            val digitNine = DigitMapper(0)
            val digitZero = DigitMapper(1)
            val digitOne = DigitMapper(2)
            val digitTwo = DigitMapper(3)
            val digitThree = DigitMapper(4)
            val digitFour = DigitMapper(5)
            val digitFive = DigitMapper(6)
            val digitSix = DigitMapper(7)
            val digitSeven = DigitMapper(8)
            val digitEight = DigitMapper(9)
        }
    }
}
