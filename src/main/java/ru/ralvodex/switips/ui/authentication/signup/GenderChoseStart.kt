/*
 * Sign-up screen event marking the start of choosing a gender.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class GenderChoseStart : ScreenEvent()
