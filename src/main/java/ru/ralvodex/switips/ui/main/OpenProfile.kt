/*
 * A payload-free ScreenEvent declared as a singleton, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.main

object OpenProfile
    : ScreenEvent()
