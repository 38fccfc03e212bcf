/*
 * Expandable group holding address contacts under one title, for the thoughtbot expandable
 * RecyclerView adapter.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class AnyTitle(title: String, items: List<DataAddressContact>) : ExpandableGroup<DataAddressContact>(title, items)
