/*
 * A single shared event that starts sending without a partner.
 */
package ru.ralvodex.switips.ui.accept.inmap

object StartSendWithoutPartner : ScreenEvent()
