/*
 * Builds the dialog that asks whether to remember a chosen purchase country. The constructor sets
 * its title and three buttons, and each button runs one callback: positive runs onRemember,
 * negative runs onCancel and neutral runs onSkip. The message is not set here, so the caller
 * supplies it.
 */
package ru.ralvodex.switips.ui.balance.purchase.country

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.ralvodex.switips.ui.balance.R

class RememberCountryDialogBuilder(
    context: Context,
    private val onRemember: () -> Unit,
    private val onCancel: () -> Unit,
    private val onSkip: () -> Unit
) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.remember_country_title)
        setPositiveButton(R.string.remember_country_positive) { _, _ -> onRemember() }
        setNegativeButton(R.string.remember_country_negative) { _, _ -> onCancel() }
        setNeutralButton(R.string.remember_country_neutral) { _, _ -> onSkip() }
    }
}
