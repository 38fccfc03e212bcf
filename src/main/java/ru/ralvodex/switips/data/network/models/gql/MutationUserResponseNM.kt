/*
 * Wraps a nullable integer uid inside a data object.
 */
package ru.ralvodex.switips.data.network.models.gql

data class MutationUserResponseNM(
    val data: DataMutationUserResponseNM
) {
    data class DataMutationUserResponseNM(
        val uid: Int?
    )
}
