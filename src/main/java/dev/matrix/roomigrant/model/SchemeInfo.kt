/*
 * Holds a schema version together with its tables keyed by name.
 */
package dev.matrix.roomigrant.model

data class SchemeInfo(
    @JvmField val version: Int,
    @JvmField val tables: Map<String, TableInfo>
)
