/*
 * Screen event carrying the raw login or email text the user submitted.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

data class SendCodeRequested(val loginOrEmail: String) : ScreenEvent()
