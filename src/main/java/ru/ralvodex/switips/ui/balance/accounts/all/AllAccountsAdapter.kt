/*
 * Feeds an ExpandableListView with one group per balance, followed by a converter button group
 * when there are two or more balances. A balance gets a single child row only when its awaiting or
 * rejected amount is not zero. Group views are built once per position and cached in balanceViews
 * and converterViews, then rebound on every call. Taps are passed out through the callbacks given
 * to the constructor: expand or collapse goes to balanceClickListener, pin taps go to
 * pinBalanceRelay and converter taps go to converterClickListener. Pin icons depend on currencies,
 * which the owner sets before calling notifyDataSetChanged.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.core.util.formatFloat
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.formattedAvailable
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.UnitClickListener
import ru.ralvodex.switips.ui.core.views.BalanceView

class AllAccountsAdapter(
    private val balances: List<Balance>,
    private val context: Context,
    private val balanceClickListener: (Int, Boolean) -> Unit,
    private val pinBalanceRelay: PublishRelay<Balance>,
    private val converterClickListener: UnitClickListener
) : BaseExpandableListAdapter() {

    /**
     * Currency codes of pinned balances; a balance whose currency is in this list gets the
     * accent-tinted pin.
     */
    var currencies: List<String> = emptyList()

    /**
     * Returns true only for position balances.size, where the converter group sits when it is
     * shown.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return groupPosition == balances.size
    }

    companion object {
        /**
         * Group id for the converter group; balance groups use their currency's hash instead.
         */
        private val converterGroupId = "converter".hashCode().toLong()

        /**
         * Marker objects returned by getGroup and getChild where there is no Balance to return.
         */
        private object CONVERTER_BUTTON

        private object CHILD_OBJECT
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any = CHILD_OBJECT


    /**
     * Compares formatted text rather than raw values, so an amount counts as zero when it formats
     * the same as "0". Result is 0 or 1. It indexes balances directly, so groupPosition must be
     * below balances.size.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val zero = formatFloat("0").toString()
        val awaiting = formatFloat(balances[groupPosition].awaiting).toString()
        val rejected = formatFloat(balances[groupPosition].rejected).toString()

        return if (awaiting == zero && rejected == zero) 0 else 1
    }

    override fun hasStableIds(): Boolean = false

    override fun getGroup(groupPosition: Int): Any =
        if (groupPosition == balances.size) CONVERTER_BUTTON else balances[groupPosition]


    /**
     * Child id comes from the balance's awaiting and rejected values, so it changes when either
     * one changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return (balances[groupPosition].awaiting + balances[groupPosition].rejected).hashCode().toLong()
    }

    override fun getGroupId(groupPosition: Int): Long =
        if (groupPosition == balances.size) converterGroupId else balances[groupPosition].currency.hashCode()
            .toLong()

    // With more than one balance an extra converter group is shown after the balances
    override fun getGroupCount(): Int =
        if (balances.size > 1)
            /**
             * For example, 3 balances give 4 groups with the converter at position 3, while 1
             * balance gives 1 group and no converter.
             */
            balances.size + 1
        else balances.size

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.balance_list_child_item, parent, false)

        // Uses the same formatted-zero test as getChildrenCount, so the child shows exactly the
        // rows that caused it to exist.
        val zero = formatFloat("0").toString()
        val awaiting = formatFloat(balances[groupPosition].awaiting).toString()
        val rejected = formatFloat(balances[groupPosition].rejected).toString()

        view.findViewById<TextView>(R.id.balance_list_child_awaiting_amount)!!.visibility =
            if (awaiting != zero) View.VISIBLE else View.GONE

        // Text is set only when the row is visible, so a hidden row in a recycled view can keep
        // old text.
        if (awaiting != zero) {
            view.findViewById<TextView>(R.id.balance_list_child_awaiting_amount)!!.text =
                parent.context.getString(
                    R.string.balance_awaiting_label,
                    formatMoneyLong(balances[groupPosition].awaiting, balances[groupPosition].currency)
                )
        }

        view.findViewById<TextView>(R.id.balance_list_child_rejected_amount)!!.visibility =
            if (rejected != zero) View.VISIBLE else View.GONE

        if (rejected != zero) {
            view.findViewById<TextView>(R.id.balance_list_child_rejected_amount)!!.text =
                parent.context.getString(
                    R.string.balance_rejected_label,
                    formatMoneyLong(balances[groupPosition].rejected, balances[groupPosition].currency)
                )
        }

        return view
    }

    /**
     * mutate() keeps this tint from spreading to other users of the same drawable resource. wrap()
     * lets DrawableCompat apply the tint. Both pin drawables are built on first use and then
     * reused for every row.
     */
    private val pinnedDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pin_white)!!
            .mutate()
            .let(DrawableCompat::wrap)
            .apply {
                DrawableCompat.setTint(this, context.getColorFromAttribute(R.attr.colorAccentSecondary))
            }
    }

    private val notPinnedDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_pin_white)!!
            .mutate()
            .let(DrawableCompat::wrap)
            .apply {
                DrawableCompat.setTint(this, context.getColorFromAttribute(android.R.attr.textColorHint))
            }
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var balanceView: View? = null
        // convertView is ignored. Each balance position gets its own view from balanceViews, and
        // the list is grown until the index exists. The converter group always reuses the single
        // view in converterViews. The returned view is named converterView but holds either kind.
        val converterView = if (groupPosition != balances.size) {
            while (groupPosition >= balanceViews.size) {
                balanceViews.add(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.all_accounts_list_item, parent, false)
                )
            }
            val v = balanceViews[groupPosition]
            balanceView = v
            v
        } else {
            if (converterViews.isEmpty()) {
                converterViews.add(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.all_accounts_list_item_converter, parent, false)
                )
            }
            converterViews[0].setOnClickListener(converterClickListener)
            converterViews[0]
        }

        // Rebinding happens on every call, so state changes such as expansion or pins show up
        // after notifyDataSetChanged.
        if (groupPosition != balances.size) {
            balanceView?.let {
                it.findViewById<BalanceView>(R.id.all_accounts_list_item_balance)!!.apply {
                    setCurrency(balances[groupPosition].currency)
                    val balance: Balance = balances[groupPosition]

                    setTitle(parent.context.getString(ru.ralvodex.switips.ui.core.R.string.available_balance))
                    setValue(
                        balance.formattedAvailable()
                    )
                    // Passes !isExpanded to the callback, so a tap asks the owner to toggle the
                    // group.
                    if (isExpanded) expand() else collapse()
                    // The expand arrow is hidden for balances with no child row.
                    setExpandVisible(getChildrenCount(groupPosition) != 0)

                    setOnClickListener {
                        balanceClickListener.invoke(groupPosition, !isExpanded)
                    }
                }
                // Pin state is read from currencies at bind time.
                if (currencies.contains(balances[groupPosition].currency))
                    it.findViewById<ImageView>(R.id.all_accounts_list_item_pin)!!.setImageDrawable(pinnedDrawable)
                else
                    it.findViewById<ImageView>(R.id.all_accounts_list_item_pin)!!.setImageDrawable(notPinnedDrawable)
                it.findViewById<ImageView>(R.id.all_accounts_list_item_pin)!!.setOnClickListener { _ ->
                    pinBalanceRelay.accept(balances[groupPosition])
                }
            }
        }

        return converterView
    }

    /**
     * View caches indexed by group position. They live only as long as this adapter instance.
     */
    val balanceViews = mutableListOf<View>()
    val converterViews = mutableListOf<View>()
}
