/*
 * Singleton ScreenEvent without payload, shared by every place that emits it.
 */
package ru.ralvodex.switips.ui.main

object OnCreated : ScreenEvent()
