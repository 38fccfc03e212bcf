/*
 * A stateless singleton event in the web story screen's event hierarchy.
 */
package ru.ralvodex.switips.ui.stories.web

object BackStarted : ScreenEvent()
