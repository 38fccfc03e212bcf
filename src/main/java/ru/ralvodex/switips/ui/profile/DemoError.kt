/*
 * Sealed event with two singleton cases, so a when over DemoError is exhaustive.
 */
package ru.ralvodex.switips.ui.profile

sealed class DemoError: ScreenEvent() {
    object Show: DemoError()
    object Clear: DemoError()
}
