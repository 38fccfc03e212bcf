/*
 * A payload-free ScreenEvent singleton, so every use shares one instance and compares equal.
 */
package ru.ralvodex.switips.ui.marketplace

object BackStarted
    : ScreenEvent()
