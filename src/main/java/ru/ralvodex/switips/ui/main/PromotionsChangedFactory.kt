package ru.ralvodex.switips.ui.main

object PromotionsChangedFactory : (List<*>) -> PromotionsChanged {

        /**
         * Wraps the list as it is in a PromotionsChanged event.
         */
        override fun invoke(state: List<*>) = PromotionsChanged(state)
    }
