package ru.ralvodex.switips.repository.datamappers.errors

/**
 * Represents a data model mapping exception with a custom message.
 */
class ModelMapException(message: String) : RuntimeException(message)
