/*
 * The one event the presenter reacts to, emitted for each toolbar back click.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions

class BackStarted: ScreenEvent()
