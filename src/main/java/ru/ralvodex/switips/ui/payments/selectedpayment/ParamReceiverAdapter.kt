/*
 * Shows one masked text field per receiver parameter and reports what the user types. Binding sets
 * the title, input type and mask, then pre-fills the field from the shared paramValues map. Edits
 * pass through the mask library into CustomEditTextListener, which stores the unmasked value in
 * that map and emits it on paramChanges. Assign paramValues before any holders are created,
 * because each holder keeps the map reference it was given.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.ui.core.util.hideKeyboard
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.param_receiver_item.*
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.ui.core.formatters.InputTypeHelper
import ru.ralvodex.switips.ui.payments.R

class ParamReceiverAdapter : ItemListAdapter<Any, RecyclerView.ViewHolder>(R.layout.param_receiver_item) {

    /**
     * Emits parameter and unmasked value pairs without replay, so subscribers only see edits made
     * after they subscribe.
     */
    val paramChanges = PublishRelay.create<Pair<ParamReceiver, String>>()
    var paramValues: MutableMap<ParamReceiver, String>? = null

    override fun createViewHolder(view: View): RecyclerView.ViewHolder =
        ViewHolder(view, CustomEditTextListener(), paramValues)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as ViewHolder).bind(item as ParamReceiver)
    }

    class ViewHolder(
        itemView: View,
        var valueListener: CustomEditTextListener,
        var paramsPayment: MutableMap<ParamReceiver, String>?
    ) :
        RecyclerView.ViewHolder(itemView), LayoutContainer {
        var param: ParamReceiver? = null
        private var maskListener: MaskedTextChangedListener? = null

        override val containerView: View
            get() = itemView

        fun bind(paramReceiver: ParamReceiver) {
            param = paramReceiver
            param_title.text = param?.title
            // The listener indexes items by this position, so it must match the bound item or
            // edits land on the wrong parameter.
            this.valueListener.position = this.adapterPosition
            param_text_input.setInputType(InputTypeHelper.toInputType(param?.valueType))

            param_text_input
                .setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        param_text_input.clearFocus()
                        hideKeyboard(containerView.context, containerView)
                        true
                    } else {
                        false
                    }
                }

            val placeholders = arrayListOf<String>()
            // With no mask, an empty primary format plus a catch-all placeholder accepts free
            // text; with a mask, it is both the primary and the only affine format.
            if (param?.valueMask == null) {
                placeholders.add("[\u2026]")
            }
            val primaryFormat = param?.valueMask ?: ""
            param?.valueMask?.let { placeholders.add(it) }
            // A recycled holder already has a watcher installed; without removing it, each
            // keystroke would reach two listeners.
            maskListener?.let { param_text_input.removeTextChangedListener(it) }
            val l = MaskedTextChangedListener.installOn(
                param_text_input,
                primaryFormat,
                placeholders,
                AffinityCalculationStrategy.WHOLE_STRING,
                this.valueListener
            )
            maskListener = l

            param_text_input.setHint(l.placeholder())
            // This runs after the listener is installed, so setText fires onTextChanged and writes
            // the value, or an empty string, back into the map.
            if (paramsPayment?.get(paramReceiver) != null) {
                param_text_input.setText(
                    paramsPayment?.get(paramReceiver)
                )
            }else{
                param_text_input.setText(
                    ""
                )
            }

        }
    }

    inner class CustomEditTextListener : MaskedTextChangedListener.ValueListener {
        var position = 0

        override fun onTextChanged(
            maskFilled: Boolean,
            extractedValue: String,
            formattedValue: String
        ) {
            paramValues?.put((items[position] as ParamReceiver), extractedValue)
            paramChanges.accept((items[position] as ParamReceiver) to extractedValue)
        }
    }
}
