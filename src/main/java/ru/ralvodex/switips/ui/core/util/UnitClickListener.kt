/*
 * Emits Unit into the relay on every click, whichever view it is.
 */
package ru.ralvodex.switips.ui.core.util

import android.view.View
import com.jakewharton.rxrelay2.PublishRelay

class UnitClickListener(val relay: PublishRelay<Unit>) : View.OnClickListener {

    override fun onClick(v: View?) {
        relay.accept(Unit)
    }
}
