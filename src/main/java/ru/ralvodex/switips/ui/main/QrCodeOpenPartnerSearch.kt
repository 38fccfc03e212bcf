/*
 * Screen event with no payload, declared as an object, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.main

internal object QrCodeOpenPartnerSearch : ScreenEvent()
