/*
 * Wraps an AppCompat AlertDialog built from a custom layout that holds an icon, a title, a message
 * and a content container. Callers set the Builder's fields, directly or through its chained
 * setters, and then call create(). create() inflates the layout, hides each optional part that is
 * unset, attaches the content view and the buttons, and returns the wrapper. show() does the same
 * and shows the result at once. The wrapper itself only forwards dismissal and positive-button
 * enabling to the built dialog.
 */
package ru.ralvodex.switips.ui.core.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import ru.ralvodex.switips.ui.core.R

/**
 * The private constructor means instances come only from Builder.create().
 */
class SwitipsAlertDialog private constructor(
    val dialog: AlertDialog
) {

    fun dismiss() {
        dialog.dismiss()
    }

    @Suppress("UNUSED")
    fun setPositiveButtonEnabled(isEnabled: Boolean) {
        // AlertDialog creates its buttons when the dialog is first shown, so call this after
        // show() on the wrapped dialog.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = isEnabled
    }

    class Builder(
        context: Context
    ) {

        /**
         * Every view inflated by create() uses this light app theme, whatever theme the caller's
         * context carries.
         */
        private val context = ContextThemeWrapper(context, R.style.AppThemeLight)

        /**
         * In the resource ids below, 0 means "not set". create() hides the icon, title or message,
         * or skips the positive or negative button, on 0.
         */
        @DrawableRes
        var iconRes: Int = 0
        @StringRes
        var titleRes: Int = 0
        @StringRes
        var messageRes: Int = 0
        @StringRes
        var positiveTextRes: Int = 0
        @StringRes
        var negativeTextRes: Int = 0
        var contentView: View? = null

        /**
         * JvmName renames the generated setters so they do not clash on the JVM with
         * setTitle(CharSequence) and setMessage(CharSequence) below, which return Builder.
         */
        @set:JvmName("assignTitle") var title: CharSequence? = null
        @set:JvmName("assignMessage") var message: CharSequence? = null
        var positiveListener: (() -> Unit)? = null
        var negativeListener: (() -> Unit)? = null
        var dismissListener: (() -> Unit)? = null

        /**
         * When false, the back button and taps outside the dialog do not close it.
         */
        var cancelable: Boolean = true

        fun setTitle(text: CharSequence): Builder {
            this.title = text
            return this
        }

        fun setMessage(text: CharSequence): Builder {
            this.message = text
            return this
        }

        fun setIconRes(@DrawableRes res: Int) = apply { iconRes = res }
        fun setTitleRes(@StringRes res: Int) = apply { titleRes = res }
        fun setMessageRes(@StringRes res: Int) = apply { messageRes = res }
        fun setPositiveButton(@StringRes res: Int, listener: (() -> Unit)?) = apply { positiveTextRes = res; positiveListener = listener }
        fun setNegativeButton(@StringRes res: Int, listener: (() -> Unit)?) = apply { negativeTextRes = res; negativeListener = listener }

        fun setOnDismissListener(listener: () -> Unit): Builder {
            dismissListener = listener
            return this
        }

        /**
         * Each call builds a new dialog and throws away its wrapper; use create() when the caller
         * needs to dismiss the dialog or toggle its button later.
         */
        fun show() {
            create().dialog.show()
        }

        fun create(): SwitipsAlertDialog {
            val dialogBuilder =
                AlertDialog.Builder(context, R.style.SwitipsAlertDialog).setCancelable(cancelable)
            val inflater = LayoutInflater.from(context)

            val dialogView = inflater.inflate(R.layout.switips_alert_dialog_view, null)
            // The !! calls require the layout to define all four ids; if one is missing, create()
            // throws.
            val iconImageView = dialogView.findViewById<ImageView>(R.id.alert_dialog_icon)!!
            val titleTextView = dialogView.findViewById<TextView>(R.id.alert_dialog_title)!!
            val messageTextView = dialogView.findViewById<TextView>(R.id.alert_dialog_message)!!
            val contentContainer = dialogView.findViewById<FrameLayout>(R.id.alert_dialog_content)!!

            iconImageView.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
            iconImageView.setImageResource(iconRes)

            if (title.isNullOrEmpty() && titleRes == 0) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.VISIBLE
                // A non-null title takes precedence over titleRes; with title = "Hi" and titleRes
                // also set, the view shows Hi.
                titleTextView.text = this.title ?: dialogView.resources.getString(titleRes)
            }

            if (message.isNullOrEmpty() && messageRes == 0) {
                messageTextView.visibility = View.GONE
            } else {
                messageTextView.visibility = View.VISIBLE
                messageTextView.text = this.message ?: dialogView.resources.getString(messageRes)
            }

            contentView?.let {
                // Any views already in the container are cleared so the caller's view is its only
                // child.
                contentContainer.removeAllViews()
                contentContainer.addView(it)
            }

            dialogBuilder.setView(dialogView)

            // Fires on every dismissal, whether it comes from a button press, a cancel or
            // dismiss().
            dialogBuilder.setOnDismissListener {
                dismissListener?.invoke()
            }

            // The positive button is added only when its label resource is set. A null listener
            // still adds it; pressing it just closes the dialog.
            if (positiveTextRes != 0) {
                // Adapts the no-argument lambda to the platform listener, ignoring the dialog and
                // button index it receives.
                val positiveClickListener = positiveListener?.let { listener ->
                    DialogInterface.OnClickListener { _, _ -> listener() }
                }
                dialogBuilder.setPositiveButton(positiveTextRes, positiveClickListener)
            }

            // Follows the same rule as the positive button.
            if (negativeTextRes != 0) {
                val negativeClickListener = negativeListener?.let { listener ->
                    DialogInterface.OnClickListener { _, _ -> listener() }
                }
                dialogBuilder.setNegativeButton(negativeTextRes, negativeClickListener)
            }
            val dialog = dialogBuilder.create()
            return SwitipsAlertDialog(dialog)
        }
    }
}
