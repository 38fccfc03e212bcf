package ru.ralvodex.switips.ui.promotions.promotion

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.promotions.R

class PromocodeDialogBuilder(
    positiveRelay: PublishRelay<Unit>,
    negativeRelay: PublishRelay<Unit>,
    private val promocode: String,
    context: Context
) : AlertDialog.Builder(context) {

    /**
     * The positive button's dialog is dismissed by AlertDialog itself; the negative one cancels it
     * first, so cancel listeners run before the relay fires.
     */
    init {
        setTitle(R.string.promocode_dialog_title)
        setView(R.layout.promocode_dialog)
        setPositiveButton(R.string.promocode_dialog_positive) { _, _ -> positiveRelay.accept(Unit) }
        setNegativeButton(R.string.promocode_dialog_negative) { dialog, _ ->
            dialog.cancel()
            negativeRelay.accept(Unit)
        }
    }

    /**
     * A layout set by resource id is inflated only on show, so the promocode text is set after
     * super.show(). The !! throws if the layout lacks the id.
     */
    override fun show(): AlertDialog {
        val dialog = super.show()
        dialog.findViewById<TextView>(R.id.action_promocode_dialog_promocode)!!.text = promocode
        return dialog
    }
}
