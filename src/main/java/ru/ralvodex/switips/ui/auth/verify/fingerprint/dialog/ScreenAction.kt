/*
 * Sealed base type for every action the fingerprint dialog presenter reduces.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

sealed class ScreenAction
