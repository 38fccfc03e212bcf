/*
 * Screen event with no payload, shared as a single object instance.
 */
package ru.ralvodex.switips.ui.accept.search

object StartSendWithoutPartner: ScreenEvent()
