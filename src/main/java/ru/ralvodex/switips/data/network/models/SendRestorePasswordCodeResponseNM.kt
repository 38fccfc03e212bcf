/*
 * Holds an optional list of User entries, and each entry's login may also be null.
 */
package ru.ralvodex.switips.data.network.models

data class SendRestorePasswordCodeResponseNM(val user: List<User>?) {
    data class User(val login: String?)
}
