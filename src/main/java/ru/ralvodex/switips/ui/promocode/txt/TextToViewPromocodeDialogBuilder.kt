/*
 * Builds a promo code dialog whose custom layout holds its own copy, rules, go-to-shop and cancel
 * controls instead of standard buttons. All listeners are attached in show(), after the layout is
 * inflated. Each action button emits on its relay and then cancels the dialog, which triggers the
 * dismiss listener and so emits on dismissRelay as well.
 */
package ru.ralvodex.switips.ui.promocode.txt

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.switips.ui.promocode.R

class TextToViewPromocodeDialogBuilder(
    private val copyRelay: PublishRelay<Unit>,
    private val ruleRaley: PublishRelay<Unit>,
    private val gotoShopRelay: PublishRelay<Unit>,
    dismissRelay: PublishRelay<Unit>,
    private val promocode: String,
    context: Context
) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.text_promocode_dialog_title)
        setView(R.layout.text_to_view_promocode_dialog)
        setOnDismissListener {
            dismissRelay.accept(Unit)
            it.dismiss()
        }
    }

    override fun show(): AlertDialog {
        return super.show().apply {
            findViewById<TextView>(R.id.action_promocode_dialog_promocode)!!.text = promocode
            // Inside apply, cancel() is called on the shown AlertDialog, not on the builder.
            findViewById<TextView>(R.id.action_promocode_dialog_action_cancel)!!.setOnClickListener { cancel() }
            // Indexes 0, 1 and 2 pick copyRelay, ruleRaley and gotoShopRelay in
            // ButtonClickListener.
            findViewById<TextView>(R.id.action_promocode_dialog_save)!!.setOnClickListener(ButtonClickListener(0, this@TextToViewPromocodeDialogBuilder, this))
            findViewById<TextView>(R.id.action_promocode_dialog_action_rule)!!.setOnClickListener(ButtonClickListener(1, this@TextToViewPromocodeDialogBuilder, this))
            findViewById<TextView>(R.id.action_promocode_dialog_goto_shop)!!.setOnClickListener(ButtonClickListener(2, this@TextToViewPromocodeDialogBuilder, this))
        }
    }

    /**
     * As a nested, not inner, class it gets the builder explicitly, and through it reads the
     * builder's private relays. It also gets the dialog it must close.
     */
    private class ButtonClickListener(
        private val index: Int,
        private val builder: TextToViewPromocodeDialogBuilder,
        private val dialog: AlertDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The relay is accepted before cancel(), so its subscribers run before dismissRelay
            // emits. Any other index does nothing.
            when(index) {
                0 -> {
                    builder.copyRelay.accept(Unit)
                    dialog.cancel()
                }
                1 -> {
                    builder.ruleRaley.accept(Unit)
                    dialog.cancel()
                }
                2 -> {
                    builder.gotoShopRelay.accept(Unit)
                    dialog.cancel()
                }
            }
        }
    }
}
