/*
 * Sealed base type that the dialog package's action objects and data classes extend.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

sealed class ScreenAction
