/*
 * A payload-free ScreenEvent declared as a plain class, so each instance equals only itself.
 */
package ru.ralvodex.switips.ui.main.purchases

class DataUpdated: ScreenEvent()
