/*
 * Mirrors a nested data.create_guid.guid shape in which every level is nullable, so readers must
 * null-check each step.
 */
package ru.ralvodex.switips.data.network.models.gql

data class CreateGuidNM(
    val data: CreateGuidData?
) {
    data class CreateGuidData(
        val create_guid: CreateGuidDataCreateGuid?
    ) {
        data class CreateGuidDataCreateGuid(
            val guid: String?
        )
    }
}
