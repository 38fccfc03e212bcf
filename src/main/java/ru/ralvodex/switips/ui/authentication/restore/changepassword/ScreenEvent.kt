/*
 * Sealed base type for the events this screen's flow passes around.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

internal sealed class ScreenEvent
