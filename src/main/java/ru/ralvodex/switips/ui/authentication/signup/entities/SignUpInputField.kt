/*
 * Names the input fields of the sign-up form, one constant per field.
 */
package ru.ralvodex.switips.ui.authentication.signup.entities

enum class SignUpInputField {
    Login,
    Email,
    Password,
    InviteLogin
}
