/*
 * Contract for a pager tab: its controller and title string resource.
 */
package ru.ralvodex.switips.ui.payments.balance

import com.bluelinelabs.conductor.Controller

interface Page {
    fun getController(): Controller

    fun getTitleRes(): Int
}
