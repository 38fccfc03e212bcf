/*
 * Names the two password form fields, used as keys for values and validation.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword.entities

enum class ChangePasswordInputField { Password, PasswordConfirmation }
