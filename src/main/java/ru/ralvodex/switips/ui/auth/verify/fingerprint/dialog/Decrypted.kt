/*
 * A ScreenAction carrying one String; equality and hashing compare that value.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

data class Decrypted(val value: String) : ScreenAction()
