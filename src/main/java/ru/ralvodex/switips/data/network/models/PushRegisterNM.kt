/*
 * Wraps a single non-null device_id string for push registration.
 */
package ru.ralvodex.switips.data.network.models

data class PushRegisterNM(val device_id: String)
