/*
 * An empty ScreenEvent subtype that carries no data of its own.
 */
package ru.ralvodex.switips.ui.cards

class BackStarted : ScreenEvent() {

}
