/*
 * Three plain constants that name the screens owning a filter screen.
 */
package ru.ralvodex.switips.ui.routing

enum class FilterScreenOwner {
    START_SCREEN, CATEGORY_SCREEN, LIST_SCREEN
}
