package ru.ralvodex.switips.domain.entities.analytic

/**
 * Data class for sending to analytics event.
 * @property transactionID - Transaction id.
 * @property userID - User id.
 * @property referrerID - Referrer id.
 * @property created - created event date.
 * @property marketID - market id.
 * @property platform - platform.
 * @property userLogin - user login.
 * @property inviteLogin - referrer user login.
 * @property storeID - store id.
 * @property storeName - store name.
 * @property browser - browser
 * @property mobile - is mobile.
 * @property desktop - is desktop.
 * @property tablet - is tablet.
 * @property sourceOs - system OS.
 * @property versionOs - system version.
 * @property version - current app version.
 */
data class ActivateEvent(
    val transactionID: String,
    val userID: String,
    val referrerID: String,
    val created: String,
    val marketID: Int,
    val platform: String,
    val userLogin: String,
    val inviteLogin: String,
    val storeID: Int,
    val storeName: String,
    val browser: String,
    val mobile: Int,
    val desktop: Int,
    val tablet: Int,
    val sourceOs: String,
    val versionOs: String,
    val version: String
)
