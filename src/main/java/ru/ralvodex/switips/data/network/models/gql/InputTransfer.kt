/*
 * Holds transfer inputs, including a free-form props map; all are nullable with no defaults, so
 * each must be passed.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputTransfer(
    val output_method: String?,
    val currency: String?,
    val amount: Double?,
    val props: Map<String, Any>?,
    val paypass: String?
)
