/*
 * Screen event with no payload for the password setup screen.
 */
package ru.ralvodex.switips.ui.changepassword.setup

class BackStarted : ScreenEvent()
