/*
 * Screen event wrapping one QrInfo value, and its data class equality follows that info.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.fiscal.QrInfo

internal data class QrInfoChanged(val info: QrInfo) : ScreenEvent()
