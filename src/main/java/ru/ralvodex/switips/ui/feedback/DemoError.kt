/*
 * Data-free feedback event; as a plain class, separate instances never compare equal.
 */
package ru.ralvodex.switips.ui.feedback

class DemoError : ScreenEvent()
