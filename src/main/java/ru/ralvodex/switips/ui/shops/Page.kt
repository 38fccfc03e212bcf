/*
 * Describes one pager tab: the controller it shows and its title's string resource id.
 */
package ru.ralvodex.switips.ui.shops

import com.bluelinelabs.conductor.Controller

interface Page {
    val controller: Controller

    val titleResId: Int
}
