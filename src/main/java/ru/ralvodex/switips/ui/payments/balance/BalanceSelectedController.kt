/*
 * Shows one account balance held in its BalanceSelectedScreenKey. The key's nullable balance
 * decides whether the formatted amount row or the empty message is visible, and its write-off flag
 * picks the title resource. As a Page it returns itself and that title resource to PagerAdapter,
 * which roots it in a pager tab. Every value is read again from the key on each call.
 */
package ru.ralvodex.switips.ui.payments.balance

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.payments.R

class BalanceSelectedController : BaseController(), Page {

    override fun getController(): Controller {
        return this
    }

    override fun getTitleRes(): Int {
        val screenKey = getKey<BalanceSelectedScreenKey>()
        // The key's flag defaults to true, so a key built with only a balance shows the
        // write_off_account title.
        return if (screenKey.isWriteOffAccount) {
            R.string.write_off_account
        } else {
            R.string.proceeds_account
        }
    }

    override fun onViewCreated(rootView: View) {
        val balance = getKey<BalanceSelectedScreenKey>().balance
        // The amount is formatted from available and currency; with no balance the text is set to
        // null.
        rootView.findViewById<TextView>(R.id.balance_value)!!.text = balance?.let { formatMoneyLong(it.available, it.currency) }

        if (balance == null) {
            rootView.findViewById<TextView>(R.id.empty_message)!!.visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.ll_balance_value)!!.visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(R.id.empty_message)!!.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.ll_balance_value)!!.visibility = View.VISIBLE
        }

        // The heading reuses getTitleRes, so it always matches the tab title.
        rootView.findViewById<TextView>(R.id.balance_title)!!.setText(getTitleRes())
    }

    override val layoutRes: Int
        get() = R.layout.balance_selected_controller

    /**
     * Returns only the currency code, not the amount, and null when the key has no balance.
     */
    fun getBalanceText(): String? {
        return getKey<BalanceSelectedScreenKey>().balance?.currency
    }
}
