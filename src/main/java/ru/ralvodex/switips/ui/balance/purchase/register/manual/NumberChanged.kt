package ru.ralvodex.switips.ui.balance.purchase.register.manual

// intents
data class NumberChanged(val number: String) : ScreenEvent()
