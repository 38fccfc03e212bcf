/*
 * A data-class ScreenEvent wrapping a FingerprintStoreState, so equal states give equal events.
 */
package ru.ralvodex.switips.ui.profile.settings

import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

data class FingerprintUseResult(val isFingerprintUse: FingerprintStoreState) : ScreenEvent()
