package ru.ralvodex.switips.ui.authentication.common.utils

/**
 * Username input filter: keeps the characters a login, e-mail or phone number is made of.
 */
class LoginFilter : android.text.LoginFilter.UsernameFilterGeneric()
