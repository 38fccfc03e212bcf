/*
 * Reducing this clears textPromocode; mapping it falls through to no command.
 */
package ru.ralvodex.switips.ui.promotions.promotion

class DismissCopyTextPromocodeStarted : PromocodeEvent()
