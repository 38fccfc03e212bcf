/*
 * Describes one table: its owning schema, name, create SQL and indices.
 */
package dev.matrix.roomigrant.model

data class TableInfo(
    @JvmField val scheme: SchemeInfo,
    @JvmField val name: String,
    @JvmField val createSql: String,
    @JvmField val indices: Map<String, Any>
)
