/*
 * Shows groups and their child contact rows as one flat RecyclerView list. Each flat position is
 * mapped back to a group or child position through d.getUnflattenedPosition. The view type picks a
 * group header holder or a child holder, and binding fills the child row from the group's contacts
 * entry. Child rows are drawn according to the contact's kind: an address line, a contact channel
 * with its icon, an open/closed state with optional weekly hours, or a separator line. The
 * constructor builds one ExpandableList and hands that same object to both the adapter's field d
 * and its ExpandCollapseController e.
 */
package com.thoughtbot.expandablerecyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableList
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.shop.contacts.AddressContactsUI
import ru.ralvodex.switips.ui.shops.shop.contacts.AnyChaildItemHolder
import ru.ralvodex.switips.ui.shops.shop.contacts.AnyTitle
import ru.ralvodex.switips.ui.shops.shop.contacts.ArrowDownAnimationListener
import ru.ralvodex.switips.ui.shops.shop.contacts.ArrowUpAnimationListener
import ru.ralvodex.switips.ui.shops.shop.contacts.DataAddressContact
import ru.ralvodex.switips.ui.shops.shop.contacts.GroupAddressViewHolder
import ru.ralvodex.switips.ui.shops.shop.contacts.ItemClickListener
import ru.ralvodex.switips.ui.shops.shop.contacts.LineSeparator
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopAddressesContactAdapter
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactUI
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopWorkingUI

import s.HourPart
import s.MinutePart
import s.TimeFormatter

/**
 * The class declares GVH and CVH type parameters, but the holders it creates and binds are always
 * the concrete GroupAddressViewHolder and AnyChaildItemHolder. The adapter passes itself to its
 * controller and to every group holder, using its ExpandCollapseListener and OnGroupClickListener
 * roles.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(groups: List<ExpandableGroup<*>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandCollapseListener, OnGroupClickListener {

    /**
     * Holds the ExpandableList built from the constructor's groups. getItemCount, getItemViewType
     * and onBindViewHolder all read positions and groups from this one object.
     */
    @JvmField
    var d: ExpandableList

    /**
     * The ExpandCollapseController built on the same list object as d, with this adapter passed to
     * it as the second argument.
     */
    @JvmField
    var e: ExpandCollapseController

    /**
     * The list is created once and that single instance goes to both fields, so the adapter and
     * the controller refer to the same object rather than two copies.
     */
    init {
        val list = ExpandableList(groups)
        d = list
        e = ExpandCollapseController(list, this)
    }

    /**
     * Sums d.b(index) over every group index. For example, three groups whose b values are 1, 1
     * and 4 give 6 rows. With no groups the loop body never runs and the count is 0.
     */
    override fun getItemCount(): Int {
        val expandableList = this.d
        var count = 0

        for (index in 0 until expandableList.groups.size) {
            count += expandableList.b(index)
        }

        return count
    }

    /**
     * Returns the type of the unflattened position. onCreateViewHolder branches on the same GROUP
     * and CHILD constants, so a position of any other type makes it throw
     * IllegalArgumentException.
     */
    override fun getItemViewType(flatPosition: Int): Int {
        val expandablePosition = d.getUnflattenedPosition(flatPosition)
        return expandablePosition.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, flatPosition: Int) {
        // Converts the adapter's flat position into a group index plus type, then reads the group.
        // Only the CHILD branch below uses the group.
        val expandableListPosition = this.d.getUnflattenedPosition(flatPosition)
        val group = this.d.groups[expandableListPosition.groupPos]
        when (expandableListPosition.type) {
            ExpandableListPosition.GROUP -> {
                // The cast goes to a nullable type, but holder is never null here, so a holder of
                // another class still throws ClassCastException. bind is called with no arguments,
                // so no data from the group reaches the header in this step.
                val groupViewHolder = holder as GroupAddressViewHolder?
                groupViewHolder?.bind()
            }
            ExpandableListPosition.CHILD -> {
                // childPos indexes the group's contacts list directly. It must stay within that
                // list's size, or the lookup below throws.
                val childPos = expandableListPosition.childPos
                // The shop contacts adapter is the only implementation bound here
                val adapter = this as ShopAddressesContactAdapter
                // onCreateViewHolder makes this type for CHILD rows, so the cast matches any
                // holder it produced. A holder of another class throws ClassCastException.
                val childViewHolder = holder as AnyChaildItemHolder
                // Entries in contacts may be null. A null entry hides every section and clears the
                // click listener left by an earlier bind.
                val contact: DataAddressContact? = (group as AnyTitle).contacts[childPos]
                // Every non-null branch sets the visibility of the sections it uses. Holders are
                // recycled, so a row may arrive with any section left visible by an earlier bind
                // of a different contact kind.
                if (contact != null) {
                    // Read once and handed to the ItemClickListener set at the end, whatever the
                    // contact's kind.
                    val listener = adapter.clickListener
                    // Address rows reuse the phones layout as a single line with a fixed group
                    // icon and the address title. The state, days and separator sections are
                    // hidden.
                    if (contact is AddressContactsUI) {
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_phones_layout).visibility = View.VISIBLE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_state_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<View>(R.id.line_separator).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                .setImageResource(R.drawable.ic_group_12)
                        childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_list_item_title).text = contact.title
                    } else if (contact is ShopContactUI) {
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_phones_layout).visibility = View.VISIBLE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_state_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<View>(R.id.line_separator).visibility = View.GONE
                        // Channel rows show value as the title and pick the icon by type. A Kotlin
                        // when on a String compares with equals, so the match is exact and
                        // case-sensitive. For example, "Email" or a null type falls to else and
                        // gets ic_empty.
                        val type = contact.type
                        val value = contact.value
                        childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_list_item_title).text = value
                        when (type) {
                            "telegram" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_telegram)
                            "email" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_email)
                            "phone" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_phone)
                            "skype" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_skype)
                            "viber" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_viber)
                            "whatsapp" -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_group_whatsapp)
                            else -> childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_contact_list_item_image)
                                    .setImageResource(R.drawable.ic_empty)
                        }
                    } else if (contact is ShopWorkingUI) {
                        // Working-hours rows show the state layout. The days layout is set to GONE
                        // here and may be made visible again by the showDays check below.
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_phones_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_state_layout).visibility = View.VISIBLE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<View>(R.id.line_separator).visibility = View.GONE
                        // open is compared with true and false explicitly because it may be null.
                        // A null value leaves the state title and the time text empty.
                        childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_state_item_title).text = ""
                        childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_time_item_title).text = ""
                        // When open is true, the title reads the open string in mid_green and the
                        // time line reads will_be_closed, a space, then the value of time. When
                        // open is false, it reads closed in red and uses will_be_open. For
                        // example, open true with time "18:00" gives the will_be_closed text
                        // followed by " 18:00".
                        if (contact.open == true) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_state_item_title)
                                    .setText(R.string.open)
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_state_item_title)
                                    .setTextColor(childViewHolder.context.resources.getColor(R.color.mid_green))
                            // The time line is only written when time is non-null. Otherwise it
                            // stays empty.
                            if (contact.time != null) {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_time_item_title).text =
                                        childViewHolder.context.getString(R.string.will_be_closed) + " " + contact.time
                            }
                        } else if (contact.open == false) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_state_item_title)
                                    .setText(R.string.closed)
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_state_item_title)
                                    .setTextColor(childViewHolder.context.resources.getColor(R.color.red))
                            if (contact.time != null) {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_time_item_title).text =
                                        childViewHolder.context.getString(R.string.will_be_open) + " " + contact.time
                            }
                        }
                        // showDays opens the days layout and runs the expand animation on the
                        // arrow, paired with ArrowUpAnimationListener. Otherwise the days layout
                        // is hidden and the collapse animation runs, paired with
                        // ArrowDownAnimationListener. clearAnimation first stops whatever
                        // animation the recycled arrow view was still holding.
                        if (contact.showDays) {
                            childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).clearAnimation()
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).animation = childViewHolder.expandAnimation
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).startAnimation(childViewHolder.expandAnimation)
                            childViewHolder.expandAnimation.setAnimationListener(ArrowUpAnimationListener(childViewHolder))
                        } else {
                            childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).clearAnimation()
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).animation = childViewHolder.collapseAnimation
                            childViewHolder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).startAnimation(childViewHolder.collapseAnimation)
                            childViewHolder.collapseAnimation.setAnimationListener(ArrowDownAnimationListener(childViewHolder))
                        }
                        // Working hours for each day number 1..7; start and end are in minutes
                        val day1 = contact.hours?.firstOrNull { it.day == 1 }
                        // firstOrNull keeps only the first entry for each day, so a later
                        // duplicate for the same day is ignored. When hours is null, all seven
                        // values are null and all seven day rows are hidden.
                        val day2 = contact.hours?.firstOrNull { it.day == 2 }
                        val day3 = contact.hours?.firstOrNull { it.day == 3 }
                        val day4 = contact.hours?.firstOrNull { it.day == 4 }
                        val day5 = contact.hours?.firstOrNull { it.day == 5 }
                        val day6 = contact.hours?.firstOrNull { it.day == 6 }
                        val day7 = contact.hours?.firstOrNull { it.day == 7 }
                        // A day with an entry has its rows shown. A day with no entry has its
                        // rows hidden.
                        if (day1 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_time_item).visibility = View.VISIBLE
                            // start is copied to a local val for the null check. The time text is
                            // cleared unless both start and end are present.
                            val start = day1.start
                            // The pattern pads each of the four numbers to two digits. They are
                            // passed in pattern order: the hour and minute parts of start, then
                            // the hour and minute parts of end. HourPart takes start from the
                            // checked local, while MinutePart reads day1.start again.
                            if (start != null && day1.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day1.start, 60),
                                        HourPart.of(day1.end, 60), MinutePart.of(day1.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                // Only the time text is written. The label text of the day row
                                // comes from the layout, so this branch only toggles its
                                // visibility.
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day1_time_item).visibility = View.GONE
                        }
                        // Day 2 repeats the day 1 steps with its own pair of views. Each day's
                        // rows are shown or hidden on every bind, so a recycled row never keeps a
                        // previous shop's days.
                        if (day2 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_time_item).visibility = View.VISIBLE
                            val start = day2.start
                            if (start != null && day2.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day2.start, 60),
                                        HourPart.of(day2.end, 60), MinutePart.of(day2.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day2_time_item).visibility = View.GONE
                        }
                        if (day3 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_time_item).visibility = View.VISIBLE
                            val start = day3.start
                            if (start != null && day3.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day3.start, 60),
                                        HourPart.of(day3.end, 60), MinutePart.of(day3.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day3_time_item).visibility = View.GONE
                        }
                        // Day 4 follows the same show, format or clear sequence. The time text is
                        // cleared whenever start or end is null, even though the row stays
                        // visible.
                        if (day4 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_time_item).visibility = View.VISIBLE
                            val start = day4.start
                            if (start != null && day4.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day4.start, 60),
                                        HourPart.of(day4.end, 60), MinutePart.of(day4.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day4_time_item).visibility = View.GONE
                        }
                        if (day5 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_time_item).visibility = View.VISIBLE
                            val start = day5.start
                            if (start != null && day5.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day5.start, 60),
                                        HourPart.of(day5.end, 60), MinutePart.of(day5.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day5_time_item).visibility = View.GONE
                        }
                        // Day 6 uses the same four-part pattern. For example, a day with only an
                        // end value shows its label and an empty time text.
                        if (day6 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_time_item).visibility = View.VISIBLE
                            val start = day6.start
                            if (start != null && day6.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day6.start, 60),
                                        HourPart.of(day6.end, 60), MinutePart.of(day6.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day6_time_item).visibility = View.GONE
                        }
                        // Day 7 is the last number checked. An entry whose day is outside 1..7
                        // matches none of the seven lookups and is never shown.
                        if (day7 != null) {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_item).visibility = View.VISIBLE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_time_item).visibility = View.VISIBLE
                            val start = day7.start
                            if (start != null && day7.end != null) {
                                val time = TimeFormatter.format(arrayOf<Any?>(HourPart.of(start, 60), MinutePart.of(day7.start, 60),
                                        HourPart.of(day7.end, 60), MinutePart.of(day7.end, 60)), 4, "%02d:%02d-%02d:%02d",
                                        "java.lang.String.format(format, *args)")
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_time_item).text = time
                            } else {
                                childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_time_item).text = ""
                            }
                        } else {
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_item).visibility = View.GONE
                            childViewHolder.itemView.findViewById<TextView>(R.id.addresses_contact_day7_time_item).visibility = View.GONE
                        }
                    } else if (contact is LineSeparator) {
                        // Separator rows show only the line and hide the phones, state and days
                        // sections.
                        childViewHolder.itemView.findViewById<View>(R.id.line_separator).visibility = View.VISIBLE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_phones_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_state_layout).visibility = View.GONE
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                    } else {
                        // Any other DataAddressContact subtype hides the whole root layout of the
                        // row rather than individual sections.
                        childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_root).visibility = View.GONE
                    }
                    // Every non-null contact gets a new ItemClickListener built from the holder,
                    // the adapter's listener and the contact. This includes separators and rows
                    // with a hidden root.
                    childViewHolder.itemView.setOnClickListener(ItemClickListener(childViewHolder, listener, contact))
                } else {
                    // Null entries remove the click listener so a recycled row cannot report a
                    // click for the contact it showed before. All four sections are hidden,
                    // leaving the row visually empty.
                    childViewHolder.itemView.setOnClickListener(null)
                    childViewHolder.itemView.findViewById<View>(R.id.line_separator).visibility = View.GONE
                    childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_phones_layout).visibility = View.GONE
                    childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_state_layout).visibility = View.GONE
                    childViewHolder.itemView.findViewById<ConstraintLayout>(R.id.addresses_contact_days_layout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a holder for the view type returned by getItemViewType. Only GROUP and CHILD are
     * accepted, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ExpandableListPosition.GROUP -> {
                // attachToRoot is false because RecyclerView attaches item views itself. Passing
                // parent still lets the layout params of the inflated root be resolved against it.
                val view = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.addresses_group_list_item, parent, false)
                // Only group holders get the adapter as their click listener. Child rows get their
                // click handling later, in onBindViewHolder, via ItemClickListener.
                val vh: GroupViewHolder = GroupAddressViewHolder(view)
                vh.setOnGroupClickListener(this)
                return vh
            }
            ExpandableListPosition.CHILD -> {
                val view = LayoutInflater.from(parent?.context)
                        .inflate(R.layout.addresses_contact_child_list_item, parent, false)
                // The child holder is returned as built. Every section's visibility and listener
                // is decided at bind time, not here.
                return AnyChaildItemHolder(view)
            }
            else -> throw IllegalArgumentException("viewType is not valid")
        }
    }
}
