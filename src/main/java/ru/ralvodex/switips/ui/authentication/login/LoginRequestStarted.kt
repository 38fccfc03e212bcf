/*
 * Screen event that carries the credentials of a login request that has started.
 */
package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials

class LoginRequestStarted(val credentials: LoginCredentials) : ScreenEvent()
