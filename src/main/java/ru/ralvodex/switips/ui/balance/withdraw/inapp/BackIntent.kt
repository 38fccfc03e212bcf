/*
 * Event without data; as a plain class, each instance equals only itself.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class BackIntent : ScreenEvent()
