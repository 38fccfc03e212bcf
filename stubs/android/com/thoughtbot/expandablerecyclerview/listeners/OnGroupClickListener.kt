// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners

interface OnGroupClickListener {
  /** Returns whether the group is expanded after the click. */
  fun onGroupClick(flatPos: Int): Boolean
}
