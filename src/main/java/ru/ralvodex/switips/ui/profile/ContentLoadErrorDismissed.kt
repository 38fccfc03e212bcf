/*
 * Plain class without equals, so separate instances never compare equal.
 */
package ru.ralvodex.switips.ui.profile

class ContentLoadErrorDismissed: ScreenEvent()
