package ru.ralvodex.switips.repository.shops

/**
 * Repository interface describing API for interaction with shops filter
 */
interface ShopsFilterRepository
