package ru.ralvodex.switips.domain.entities.location

/**
 * This entity represents a Country or City
 * @property CITY represents a city
 * @property COUNTRY represents a country
 */
enum class LocationType {
    /**
     * Declaration order fixes ordinals, so reordering changes ordinal and compareTo results.
     */
    COUNTRY, CITY
}
