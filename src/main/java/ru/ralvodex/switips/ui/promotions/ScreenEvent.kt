/*
 * Abstract base type with no members, used as the common event supertype.
 */
package ru.ralvodex.switips.ui.promotions

abstract class ScreenEvent
