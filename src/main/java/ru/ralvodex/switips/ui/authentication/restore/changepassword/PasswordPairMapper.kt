/*
 * Holds RxJava functions tagging a string with its source field, giving a (field, text) pair;
 * fieldChanges() uses one per field so merged emissions stay distinguishable.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField

internal class PasswordPairMapper {
    companion object {
        val PASSWORD = Function<String, Pair<ChangePasswordInputField, String>> {
            ChangePasswordInputField.Password to it
        }
        val CONFIRMATION = Function<String, Pair<ChangePasswordInputField, String>> {
            ChangePasswordInputField.PasswordConfirmation to it
        }
    }
}
