/*
 * A pager page supplies a title string resource, builds its controller, and receives selection
 * callbacks.
 */
package ru.ralvodex.switips.ui.promocode.profile

import androidx.annotation.StringRes
import com.bluelinelabs.conductor.Controller

interface Page {
  @get:StringRes val titleResId: Int
  fun createController(): Controller
  fun onSelected()
  fun onDeselected()
}
