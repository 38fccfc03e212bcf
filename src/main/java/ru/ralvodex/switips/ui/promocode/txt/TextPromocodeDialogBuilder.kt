/*
 * Builds an AlertDialog that shows a promo code with positive and negative buttons and reports
 * results through relays. The positive button emits on positiveRelay. Every dismissal, including
 * cancel, emits on dismissRelay.
 */
package ru.ralvodex.switips.ui.promocode.txt

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.promocode.R

class TextPromocodeDialogBuilder(
    positiveRelay: PublishRelay<Unit>,
    dismissRelay: PublishRelay<Unit>,
    private val promocode: String,
    context: Context
) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.text_promocode_dialog_title)
        setView(R.layout.text_promocode_dialog)
        setPositiveButton(R.string.text_promocode_dialog_positive) { _, _ ->
            positiveRelay.accept(Unit)
        }
        setNegativeButton(R.string.text_promocode_dialog_negative) { dialog, _ ->
            dialog.cancel()
        }
        // A standard AlertDialog button dismisses the dialog after its click, so dismissRelay
        // fires after positiveRelay too.
        setOnDismissListener {
            dismissRelay.accept(Unit)
            it.dismiss()
        }
    }

    override fun show(): AlertDialog {
        return super.show().apply {
            // The custom view exists only once the dialog has been shown, so the code text is set
            // after super.show().
            findViewById<TextView>(R.id.action_promocode_dialog_promocode)!!.text = promocode
        }
    }
}
