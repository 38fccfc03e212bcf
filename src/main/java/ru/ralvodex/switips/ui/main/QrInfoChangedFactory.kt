/*
 * Wraps a QrInfo value in a new QrInfoChanged event on each call.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.fiscal.QrInfo

internal object QrInfoChangedFactory : (QrInfo) -> QrInfoChanged {
        override fun invoke(state: QrInfo) = QrInfoChanged(state)
    }
