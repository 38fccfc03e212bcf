package ru.ralvodex.switips.ui.core.util

import android.view.View
import com.jakewharton.rxrelay2.PublishRelay

/**
 * [neutralData] to avoid any processing for clicking for this data type
 * */
class ClickListener<DATA>(val relay: PublishRelay<DATA>, val neutralData: DATA? = null) : View.OnClickListener {
    var currentData: DATA? = neutralData

    override fun onClick(v: View?) {
        // With no neutral value, every click emits currentData, even when it is null. Otherwise,
        // clicks are dropped while currentData equals the neutral value.
        if (neutralData == null || currentData != neutralData) {
            @Suppress("UNCHECKED_CAST")
            relay.accept(currentData as DATA)
        }
    }
}
