// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview

import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener
import com.thoughtbot.expandablerecyclerview.models.ExpandableList

class ExpandCollapseController(
  private val expandableList: ExpandableList,
  private val listener: ExpandCollapseListener?
) {
  fun isGroupExpanded(flatPos: Int): Boolean =
    expandableList.expandedGroupIndexes[expandableList.getUnflattenedPosition(flatPos).groupPos]

  /** Expands or collapses the group whose row is at [flatPos]; returns whether it is now expanded. */
  fun toggleGroup(flatPos: Int): Boolean {
    val group = expandableList.getUnflattenedPosition(flatPos).groupPos
    val expanded = !expandableList.expandedGroupIndexes[group]
    expandableList.expandedGroupIndexes[group] = expanded
    val start = expandableList.getFlattenedGroupIndex(group) + 1
    val count = expandableList.groups[group].itemCount
    if (expanded) listener?.onGroupExpanded(start, count) else listener?.onGroupCollapsed(start, count)
    return expanded
  }
}
