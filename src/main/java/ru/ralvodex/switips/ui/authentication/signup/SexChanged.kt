/*
 * Sign-up screen event that carries the newly chosen sex value.
 */
package ru.ralvodex.switips.ui.authentication.signup

import ru.ralvodex.switips.domain.entities.profile.Sex

internal class SexChanged internal constructor(val sex: Sex) : ScreenEvent()
