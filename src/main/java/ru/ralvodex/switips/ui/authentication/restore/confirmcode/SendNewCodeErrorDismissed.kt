/*
 * Screen event with no fields; two instances never compare equal, so handlers match by type.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

class SendNewCodeErrorDismissed : ScreenEvent()
