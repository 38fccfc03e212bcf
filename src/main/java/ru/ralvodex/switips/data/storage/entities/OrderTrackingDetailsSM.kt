/*
 * Describes one named step in an order's tracking record, where the status flag and the date may
 * each be absent.
 */
package ru.ralvodex.switips.data.storage.entities

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.data.storage.db.converters.LocalDateTimeDeserialize
import ru.ralvodex.switips.data.storage.db.converters.LocalDateTimeSerialize

/**
 * Jackson maps each field by the listed JSON key, and date is read and written through the
 * project's LocalDateTimeDeserialize and LocalDateTimeSerialize classes rather than Jackson's
 * defaults.
 */
data class OrderTrackingDetailsSM(
    @JsonProperty("name") val name: String,

    @JsonProperty("status") val status: Boolean?,

    @JsonProperty("date")
    @JsonDeserialize(using = LocalDateTimeDeserialize::class)
    @JsonSerialize(using = LocalDateTimeSerialize::class)
    val date: LocalDateTime?
)
