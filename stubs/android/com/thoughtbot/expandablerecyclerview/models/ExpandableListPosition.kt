// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.models

/** A flat adapter position as group index plus child index (-1 for the group row itself). */
class ExpandableListPosition(@JvmField val type: Int, @JvmField val groupPos: Int, @JvmField val childPos: Int) {
  companion object {
    const val CHILD = 1
    const val GROUP = 2
  }
}
