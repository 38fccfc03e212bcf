/*
 * Event raised when the user asks for a new SMS code.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

class SendNewCodeRequested : ScreenEvent()
