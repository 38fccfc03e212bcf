/*
 * Wraps one FilterScreenOwner in a data class with value equality.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.ui.routing.FilterScreenOwner

data class Params(val owner: FilterScreenOwner)
