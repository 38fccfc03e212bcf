/*
 * Event with no payload, signalling that the restore success message was dismissed.
 */
package ru.ralvodex.switips.ui.authentication.login

class RestoreSuccessMessageDismissed : ScreenEvent()
