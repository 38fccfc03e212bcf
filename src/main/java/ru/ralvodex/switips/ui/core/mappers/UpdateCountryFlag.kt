package ru.ralvodex.switips.ui.core.mappers

import android.app.Activity

/**
 * Called by MainActivity after a login. What it refreshed is not in this tree (no flag view is
 * left in the activity), so it does nothing.
 */
fun Activity.updateCountryFlag() {
}
