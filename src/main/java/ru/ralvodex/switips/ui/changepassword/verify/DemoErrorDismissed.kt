/*
 * Verify screen event without data; instances compare only by identity.
 */
package ru.ralvodex.switips.ui.changepassword.verify

class DemoErrorDismissed : ScreenEvent()
