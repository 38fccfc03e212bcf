/*
 * Holds a transfer reply that can carry a result, errors, or both, all nullable; data.transfer
 * gives output_method, and each error has a message, path and extensions with expr and field.
 */
package ru.ralvodex.switips.data.network.models.gql

data class TransferNM(
    val data: TransferData?,
    val errors: List<TransferErrorNM>?
) {
    data class TransferData(
        val transfer: TransferDataTransfer?
    ) {
        data class TransferDataTransfer(
            val output_method: String?
        )
    }

    data class TransferErrorNM(
        val message: String?,
        val path: List<String>?,
        val extensions: TransferExtensionNM?
    ) {
        data class TransferExtensionNM(
            val expr: String?,
            val field: String?
        )
    }
}
