package ru.ralvodex.switips.repository.paypass

/**
 * Declares no members, so code holding only this type cannot call setupPaypass without casting to
 * PaypassRepositoryImpl.
 */
interface PaypassRepository
