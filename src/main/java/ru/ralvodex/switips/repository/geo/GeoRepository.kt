/*
 * Marker interface with no members, implemented by GeoRepositoryImpl.
 */
package ru.ralvodex.switips.repository.geo

interface GeoRepository
