/*
 * Holds one process-wide, mutable language code, starting as the system language's code.
 */
package ru.ralvodex.switips.data.network

import ru.ralvodex.switips.domain.entities.profile.Language

object PROFILE_DATA {
    var language: String = Language.SYS.code.toString()

}
