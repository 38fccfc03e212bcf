/*
 * Carries one transfer error: a message, a path and optional extension details.
 */
package ru.ralvodex.switips.domain.entities.withdraw

data class TransferError(
    val message: String?,
    val path: List<String?>?,
    val extensions: TransferExtension?
) {
    data class TransferExtension(
        val expr: String?,
        val field: String?
    )
}
