/*
 * Sealed, so the nested when over ShowMessage and ClearMessage in reduce stays exhaustive.
 */
package ru.ralvodex.switips.ui.promotions.promotion

sealed class MessageEvent : PromocodeEvent()
