/*
 * Screen event with no fields, told apart from other events only by its type.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

class SendNewCodeRequested : ScreenEvent()
