/*
 * Send-code event with no fields; two instances never compare equal, so match by type.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

class SendCodeErrorDismissed : ScreenEvent()
