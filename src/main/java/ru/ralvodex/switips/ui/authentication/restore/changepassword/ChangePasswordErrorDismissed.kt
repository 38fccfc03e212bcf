/*
 * Defines a ScreenEvent subtype that carries no data.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

internal class ChangePasswordErrorDismissed : ScreenEvent()
