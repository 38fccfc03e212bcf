/*
 * Feeds an expandable list with one group row per Balance and at most one child row listing its
 * approved, awaiting and rejected amounts. Group rows are inflated once per position and cached in
 * groupViews instead of being recycled, and tapping a group row emits that Balance on
 * balanceClicks. Whether a child exists, and which of its lines show, is decided by comparing each
 * amount's formatFloatLong text with the text for "0". As a result, any amount that formats the
 * same as zero is treated as zero.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.core.util.formatFloatLong
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.formattedAvailable
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.views.BalanceView

class BalanceAdapter : BaseExpandableListAdapter() {

  var balances: List<Balance> = emptyList()

  /**
   * Index i holds the view for group i. The list only grows, so cached views outlive a shrinking
   * balances list and are reused when those positions come back.
   */
  private val groupViews: MutableList<BalanceView> = mutableListOf()

  val balanceClicks: PublishRelay<Balance> = PublishRelay.create()

  override fun getGroup(groupPosition: Int) = balances[groupPosition]

  override fun getGroupCount() = balances.size

  override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

  /**
   * Every child returns the same marker object, because getChildView reads the child's content
   * straight from balances.
   */
  override fun getChild(groupPosition: Int, childPosition: Int): Any = CHILD_OBJECT

  /**
   * Returns 1 when awaiting or rejected formats differently from "0", and 0 otherwise. Approved
   * alone never creates a child, although getChildView shows approved once a child exists. For
   * example, awaiting and rejected both formatting like "0" gives no child even when approved is
   * non-zero.
   */
  override fun getChildrenCount(groupPosition: Int): Int {
    val zeroedAmount = formatFloatLong("0").toString()
    val awaitingAmount = formatFloatLong(balances[groupPosition].awaiting).toString()
    val rejectedAmount = formatFloatLong(balances[groupPosition].rejected).toString()
    val hasChildren = awaitingAmount != zeroedAmount || rejectedAmount != zeroedAmount
    return if (hasChildren) 1 else 0
  }

  override fun hasStableIds() = false

  /**
   * The id is the currency's hash, so two balances in the same currency get the same id.
   * hasStableIds reports false.
   */
  override fun getGroupId(groupPosition: Int) = balances[groupPosition].currency.hashCode().toLong()

  /**
   * Hashes awaiting, rejected and approved joined in that order, so the id changes whenever any of
   * the three amounts changes.
   */
  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    val balance = balances[groupPosition]
    val amounts = "${balance.awaiting}${balance.rejected}${balance.approved}"
    return amounts.hashCode().toLong()
  }

  override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
    @Suppress("NAME_SHADOWING") var convertView = convertView
    // Inflates rows until the cache reaches groupPosition and ignores the incoming convertView.
    // Inflating with a null parent requires the layout root to be a BalanceView, or the cast
    // throws.
    while (groupPosition >= groupViews.size) {
      convertView = LayoutInflater.from(parent.context).inflate(R.layout.balance_list_item, null)
      groupViews += convertView as BalanceView
    }

    val view = groupViews[groupPosition]
    view.setCurrency(balances[groupPosition].currency)
    view.setValue(balances[groupPosition].formattedAvailable())

    if (isExpanded) view.collapse() else view.expand()
    // The expand indicator appears only when getChildrenCount reports a child for this balance.
    view.setExpandVisible(getChildrenCount(groupPosition) != 0)
    // The listener is replaced on every bind and reads balances when the tap happens, so it emits
    // whatever balance sits at this position at that moment.
    view.setOnClickListener { balanceClicks.accept(balances[groupPosition]) }

    return view
  }

  override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
    @Suppress("NAME_SHADOWING") var convertView = convertView
    // Unlike group rows, child rows are recycled through convertView.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.context).inflate(R.layout.balance_list_child_item, parent, false)
    }
    val zeroedAmount = formatFloatLong("0").toString()
    val approvedAmount = formatFloatLong(balances[groupPosition].approved).toString()
    val awaitingAmount = formatFloatLong(balances[groupPosition].awaiting).toString()
    val rejectedAmount = formatFloatLong(balances[groupPosition].rejected).toString()

    // Each of the three lines is shown only when its amount formats differently from "0", and its
    // text is set only in that case. A hidden line keeps whatever text it had before.
    convertView!!.findViewById<TextView>(R.id.balance_list_child_approved_amount)!!.visibility = if (approvedAmount != zeroedAmount) View.VISIBLE else View.GONE
    if (approvedAmount != zeroedAmount) {
      convertView.findViewById<TextView>(R.id.balance_list_child_approved_amount)!!.text = parent.context.getString(R.string.balance_approved_label, balances[groupPosition].approved.formatMoneyLong(balances[groupPosition].currency))
    }
    convertView.findViewById<TextView>(R.id.balance_list_child_awaiting_amount)!!.visibility = if (awaitingAmount != zeroedAmount) View.VISIBLE else View.GONE
    if (awaitingAmount != zeroedAmount) {
      convertView.findViewById<TextView>(R.id.balance_list_child_awaiting_amount)!!.text = parent.context.getString(R.string.balance_awaiting_label, balances[groupPosition].awaiting.formatMoneyLong(balances[groupPosition].currency))
    }
    convertView.findViewById<TextView>(R.id.balance_list_child_rejected_amount)!!.visibility = if (rejectedAmount != zeroedAmount) View.VISIBLE else View.GONE
    if (rejectedAmount != zeroedAmount) {
      convertView.findViewById<TextView>(R.id.balance_list_child_rejected_amount)!!.text = parent.context.getString(R.string.balance_rejected_label, balances[groupPosition].rejected.formatMoneyLong(balances[groupPosition].currency))
    }

    return convertView
  }

  private companion object {
    object CHILD_OBJECT
  }
}
