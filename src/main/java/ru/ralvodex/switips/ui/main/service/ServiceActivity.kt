/*
 * Contract the hosting activity must implement so the service screen can close itself.
 */
package ru.ralvodex.switips.ui.main.service

interface ServiceActivity {
    fun finishService()
}
