/*
 * Screen event object, sent to request sending a code to the login phone.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

object SendCodetoLoginPhone : ScreenEvent()
