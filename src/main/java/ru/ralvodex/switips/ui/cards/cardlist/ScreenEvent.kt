package ru.ralvodex.switips.ui.cards.cardlist

/**
 * Base class for the card list screen's intents and results
 */
sealed class ScreenEvent
