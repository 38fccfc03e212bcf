/*
 * Screen event wrapping login credentials, with data-class value equality and copy.
 */
package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials

data class CredentialsChanged(val credentials: LoginCredentials) : ScreenEvent()
