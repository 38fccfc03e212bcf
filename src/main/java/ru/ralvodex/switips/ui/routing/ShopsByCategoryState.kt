/*
 * Three plain display modes: MAP, LIST or TILE.
 */
package ru.ralvodex.switips.ui.routing

enum class ShopsByCategoryState {
    MAP, LIST, TILE
}
