package ru.ralvodex.switips.ui.promocode.profile

/**
 * Event requesting active promocodes; as a plain class, instances compare by identity.
 */
class OpenActivePromocodes : PromocodeScreenEvent()
