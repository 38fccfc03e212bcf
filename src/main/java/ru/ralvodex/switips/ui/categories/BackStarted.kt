/*
 * An empty ScreenEvent subclass that carries no data, so only its type tells it apart.
 */
package ru.ralvodex.switips.ui.categories

class BackStarted : ScreenEvent()
