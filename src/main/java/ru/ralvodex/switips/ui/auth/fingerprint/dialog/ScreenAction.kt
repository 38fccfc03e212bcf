/*
 * Root type of every action the fingerprint dialog presenter handles.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

sealed class ScreenAction
