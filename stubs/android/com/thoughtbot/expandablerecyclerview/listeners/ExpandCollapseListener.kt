// Stand-in for thoughtbot expandablerecyclerview (not served by any registry): only the members this app calls.
package com.thoughtbot.expandablerecyclerview.listeners

interface ExpandCollapseListener {
  fun onGroupExpanded(positionStart: Int, itemCount: Int)

  fun onGroupCollapsed(positionStart: Int, itemCount: Int)
}
