/*
 * A ScreenEvent carrying a deviceId string, but as a plain class two equal ids still compare
 * unequal.
 */
package ru.ralvodex.switips.ui.profile.settings

class DeviceIdLoaded(val deviceId: String) : ScreenEvent()
