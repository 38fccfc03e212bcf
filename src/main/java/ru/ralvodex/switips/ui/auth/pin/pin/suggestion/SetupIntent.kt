/*
 * Event the presenter emits once for each throttled setup-button click.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

class SetupIntent : ScreenEvent()
