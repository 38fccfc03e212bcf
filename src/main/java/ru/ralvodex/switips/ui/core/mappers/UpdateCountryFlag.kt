package ru.ralvodex.switips.ui.core.mappers

import ru.ralvodex.switips.MainActivity

/**
 * Called by MainActivity when a login has succeeded. No country flag view is left in the
 * activity; what stays is leading on to the signed-in screens, as when onboarding ends with a
 * session.
 */
fun MainActivity.updateCountryFlag() = finishOnboarding()
