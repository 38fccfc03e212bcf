/*
 * ScreenEvent without data; as a plain class, instances compare by identity.
 */
package ru.ralvodex.switips.ui.promotions.filter

class CloseStarted : ScreenEvent()
