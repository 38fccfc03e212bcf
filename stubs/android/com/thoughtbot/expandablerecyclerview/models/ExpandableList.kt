// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models

class ExpandableList(@JvmField val groups: List<ExpandableGroup<*>>) {
  @JvmField
  val expandedGroupIndexes = BooleanArray(groups.size)

  /** Rows the group takes in the flat list: 1, plus its items while expanded. */
  fun numberOfVisibleItemsInGroup(group: Int): Int =
    if (expandedGroupIndexes[group]) groups[group].itemCount + 1 else 1

  fun getUnflattenedPosition(flatPos: Int): ExpandableListPosition {
    var remaining = flatPos
    for (group in groups.indices) {
      val size = numberOfVisibleItemsInGroup(group)
      if (remaining == 0) return ExpandableListPosition(ExpandableListPosition.GROUP, group, -1)
      if (remaining < size) return ExpandableListPosition(ExpandableListPosition.CHILD, group, remaining - 1)
      remaining -= size
    }
    throw IndexOutOfBoundsException("Unknown flat position $flatPos")
  }

  /** Flat position of the group row. */
  fun getFlattenedGroupIndex(group: Int): Int = (0 until group).sumOf { numberOfVisibleItemsInGroup(it) }
}
