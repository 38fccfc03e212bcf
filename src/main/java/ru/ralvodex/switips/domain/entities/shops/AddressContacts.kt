/*
 * Describes one shop address: its text, optional coordinates, and optional lists of contacts and
 * working-hour entries.
 */
package ru.ralvodex.switips.domain.entities.shops

/**
 * Every field except address is nullable, so consumers must handle a missing id, coordinates or
 * lists.
 */
data class AddressContacts(
    val id: Int?,
    val address: String,
    val lat: Double?,
    val lng: Double?,
    val shopContacts: List<ShopContact>?,
    val shopWorkingHours: List<ShopWorkingHour>?
) {
    data class ShopContact(
        val id: Int?,
        val shopId: Int?,
        val name: String?,
        val contactType: String?,
        val contact: String?
    )

    /**
     * Each entry has an optional week day and an optional date, and both may be absent.
     */
    data class ShopWorkingHour(
        val weekDay: Int?,
        val workStartMin: Int?,
        val workEndMin: Int?,
        val date: String?
    )
}
