/*
 * Null-check helper for mappers that returns the receiver or throws ModelMapException naming the
 * field.
 */
package ru.ralvodex.switips.repository.datamappers

import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException

fun <T : Any> T?.requireField(name: String): T = this ?: throw ModelMapException("$name is required")
