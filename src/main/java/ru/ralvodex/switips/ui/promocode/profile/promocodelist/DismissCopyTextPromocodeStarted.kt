/*
 * Promocode event that makes reduce clear the shown text code, without copying.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

class DismissCopyTextPromocodeStarted: PromocodeEvent()
