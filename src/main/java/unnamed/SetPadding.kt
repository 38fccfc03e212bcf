/*
 * Sets a view's padding in pixels, in the order left, top, right, bottom.
 */
package unnamed

import android.view.View

fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)
